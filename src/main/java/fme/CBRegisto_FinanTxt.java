/*
 * Controls the text area where financing sources are described on the financing page. It registers
 * itself on the frame, keeps a remaining-character counter, and validates the text as required and
 * at most 32000 characters. It can be built either by looking up the page or from a given frame
 * together with a tab index.
 */
package fme;

import javax.swing.JTextArea;

// -----------------------------------------------------------------------------
// Pagina Fundamentos financeiros Txt
// -----------------------------------------------------------------------------
class CBRegisto_FinanTxt extends CBRegisto
{
    public String getPagina() { return "Financ"; }
    Frame_Financ P;
    /**
     * Set only by the frame-and-index constructor; the other constructor leaves it at 0.
     */
    int tab_index=0;
    int  limite    = 32000;

    // -------------------------------------------------------------------------
    // Construtor
    // -------------------------------------------------------------------------
    CBRegisto_FinanTxt()
    {
      tag = "TxtFinanc";
      P = (Frame_Financ)fmeApp.Paginas.getPage("Financ");
      if (P==null) { return; }
      started = true;
      // Stores this controller on the frame so the frame can reach it.
      P.CBData_FinanTxt=this;
      Campos.add(new CHCampo_TextArea  ("texto",    P.getJTextArea_Fundam()  ,this   ));
    }

    /**
     * Takes the frame directly and does no null check, so p must not be null or the assignment to
     * its field fails.
     */
    CBRegisto_FinanTxt(Frame_Financ p, int idx)
    {
      tab_index = idx;
      tag     = "TxtFinanc";
      P = p;
      started = true;
      P.CBData_FinanTxt=this;
      Campos.add(new CHCampo_TextArea  ("texto",    P.getJTextArea_Fundam()  ,this   ));
    }

    //----------------------------------------------------------- on_update -----
    @Override
    void on_update(String tag)
     {
         CHCampo chc = getByName(tag);
         if (chc instanceof CHCampo_TextArea)
         {
            CHCampo_TextArea chct = (CHCampo_TextArea)chc;
            JTextArea jta = chct.jcomp;

            int n = jta.getText().length();
            // The counter shows limit minus typed length, e.g. "31500/32000" after 500 characters.
            P.jLabel_Count_Fundam.setText((limite-n)+"/"+limite);
         }
    }

    // -------------------------------------------------------------------------
    // Validar dados "ecran 1"
    // -------------------------------------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list,String cp)
    {
        String titulo="Descrição das Fontes de Financiamento";
        // The suffix cp is appended to the title only when non-empty, and the title is used only
        // when a new group is created.
        if(cp.length()>0)titulo+=cp;

        // -- criar grupo de erros
        if (err_list==null) { err_list = new CHValid_Grp(this,titulo); }
        // -- ler dados do ecran
        extract();
        // -- validar
        // -- texto --  obrigatório

        String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";

        // An empty text gets only the required message, because the length check below is guarded
        // by non-emptiness.
        if(getByName("texto").isEmpty())
           err_list.add_msg(new CHValid_Msg("texto","%o")) ;

        if(!getByName("texto").isEmpty() && getByName("texto").v.length()>limite)
           err_list.add_msg(new CHValid_Msg("texto",erro)) ;

       return err_list;
     }
}
