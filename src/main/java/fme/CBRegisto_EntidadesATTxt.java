/*
 * Controls the free-text observations area on the entities page. It shows the remaining characters
 * out of a 32000 limit and reports an error only when the text exceeds that limit. The text itself
 * is optional.
 */
package fme;

import javax.swing.JTextArea;

// -----------------------------------------------------------------------------
// Pagina de Entidades a trabalhar no AT Txt
// -----------------------------------------------------------------------------
class CBRegisto_EntidadesATTxt extends CBRegisto
{
    public String getPagina() { return "EntidadesAT"; }
    /**
     * Page supplying the observations area and its count label; null when the page is not found.
     */
    Frame_EntidadesAT P;
    int  limite    = 32000;

    // -------------------------------------------------------------------------
    // Construtor
    // -------------------------------------------------------------------------
    CBRegisto_EntidadesATTxt()
    {
      tag = "TxtEntidadesAT";
      P = (Frame_EntidadesAT)fmeApp.Paginas.getPage("EntidadesAT");
      // Without the page, no field is registered and started stays unset.
      if (P==null) { return; }
      started = true;

      Campos.add(new CHCampo_TextArea  ("texto",    P.getJTextArea_Obs()  ,this   ));
    }

    //----------------------------------------------------------- on_update -----
     void on_update(String tag)
     {
         CHCampo chc = getByName(tag);
         if (chc instanceof CHCampo_TextArea)
         {
            CHCampo_TextArea chct = (CHCampo_TextArea)chc;
            JTextArea jta = chct.jcomp;

            int n = jta.getText().length();
            // Every text-area field updates the same observations label, since this controller
            // registers only one; 31990 characters shows "10/32000".
            P.jLabel_Count_Obs.setText((limite-n)+"/"+limite);
         }
    }

    // -------------------------------------------------------------------------
    // Validar dados
    // -------------------------------------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list)
    {
      // -- criar grupo de erros
      if (err_list==null) { err_list = new CHValid_Grp(this,"Observações"); }
      // -- ler dados do ecran
      extract();
      // -- validar

        String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";

        // An empty text produces no message, so only length is enforced here.
        if(!getByName("texto").isEmpty() && getByName("texto").v.length()>limite)
           err_list.add_msg(new CHValid_Msg("texto",erro)) ;

       return err_list;
     }
}
