/*
 * Generic controller for a selection-criteria page whose number of text areas, limits and captions
 * come from the frame named by the given tag. It registers one field per panel (texto_1 to
 * texto_n) and copies limite into each panel's limit slot. It then keeps a remaining-character
 * label per panel. On validation, it reports empty or over-long texts using a plain-text version
 * of each panel's caption.
 */
package fme;

import javax.swing.JTextArea;

// -----------------------------------------------------------------------------
// Pagina de Critérios de Selecção
// -----------------------------------------------------------------------------
class CBRegisto_CriteriosSelecao extends CBRegisto
{
    Frame_CriteriosSelecao P;
    /**
     * The page name is the tag passed to the constructor, so one class serves several criteria
     * pages.
     */
    public String getPagina() { return tag; }

    // Numero máximo de carateres nas caixas de texto dinamicas
    int  limite=20000;

    // -------------------------------------------------------------------------
    // Construtor
    // -------------------------------------------------------------------------
    CBRegisto_CriteriosSelecao(String _tag)
    {
        tag=_tag;
        // The tag doubles as the page key; an unknown key leaves P null and the constructor
        // registers nothing.
        P = (Frame_CriteriosSelecao)fmeApp.Paginas.getPage(tag);
        if (P==null) { return; }
        started = true;

        for ( int i=0 ; i < P.n_panels ; i++ )
        {
            Campos.add(new CHCampo_TextArea  ("texto_"+(i+1),   P.getjTextArea_Txt(i)  ,this       ));
            // From here on, counters and validation read the frame's per-panel limit, not limite,
            // so a panel limit changed in the frame takes effect in both.
            P.jInt_Limite[i] = limite;
        }
    }

    // -------------------------------------------------------------------------
    // Método chamado ao actualizar campos
    // -------------------------------------------------------------------------
    void on_update(String tag)
    {
        // Update events for fields not named texto... are ignored before any lookup.
        if(!tag.startsWith("texto") ) { return; }

        CHCampo chc = getByName(tag);
        if (chc instanceof CHCampo_TextArea)
        {
            CHCampo_TextArea chct = (CHCampo_TextArea)chc;
            JTextArea jta = chct.jcomp;

            int n = jta.getText().length();

            // Maps the name back to its panel index, with texto_1 at index 0; a name beyond
            // n_panels updates no label.
            for ( int i=0 ; i < P.n_panels ; i++ )
            {
                if(tag.equals("texto_"+(i+1)))
                {
                    P.jLabel_Count[i].setText((P.jInt_Limite[i]-n)+"/"+P.jInt_Limite[i]);
                }
            }
        }
    }

    // -------------------------------------------------------------------------
    // Método chamado após a abertura
    // -------------------------------------------------------------------------
    void after_open()
    {
        // Inicializar os contadores de caracteres
        for ( int i=0 ; i < P.n_panels ; i++ )
        {
            on_update("texto_"+(i+1));
        }
    }

    // -------------------------------------------------------------------------
    // Validar dados
    // -------------------------------------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list)
    {
        // -- criar grupo de erros
        if (err_list==null) { err_list = new CHValid_Grp(this,P.jLabel_Design.getText()); }
        // -- ler dados do ecran
        extract();

         for ( int i=0 ; i < P.n_panels ; i++ )
        {
            // Uses this panel's own limit, which may differ between panels.
            String erro = "Texto demasiado extenso. Por favor, abrevie até "+P.jInt_Limite[i]+" caracteres.";

            String tag ="texto_"+(i+1);

            String label=P.jString_SubDesign[i];
            // Cuts at the first <br> only when it is past position 0, then strips strong tags; for
            // example, "<strong>C1. Impacto</strong><br>detalhe" becomes "C1. Impacto", while a
            // caption starting with <br> is kept whole.
            if(label.indexOf("<br>")>0)
            {
                label=label.substring(0,label.indexOf("<br>"));
            }
            label=label.replace("<strong>","");
            label=label.replace("</strong>","");

            if(getByName(tag).isEmpty())
               err_list.add_msg(new CHValid_Msg(tag,label+" - %o")) ;

            // Guarded by non-emptiness, so each panel yields at most one message: required or too
            // long.
            if(!getByName(tag).isEmpty() && getByName(tag).v.length()>P.jInt_Limite[i])
               err_list.add_msg(new CHValid_Msg(tag,label+" - "+erro)) ;
        }
        return err_list;
    }
}
