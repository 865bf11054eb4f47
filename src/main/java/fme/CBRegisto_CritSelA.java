/*
 * Binds the three text areas of the operation-quality criteria page to the named fields texto_1 to
 * texto_3. It keeps a "remaining/limit" counter label under each area and validates each text as
 * required and no longer than limite characters. The constructor finds the page and builds the
 * field list. after_open then primes the counters, on_update refreshes one counter per edit, and
 * validar reads the screen into the fields before checking them.
 */
package fme;

import javax.swing.JTextArea;

// -----------------------------------------------------------------------------
// Pagina de Critérios de Selecção - Critérios de Qualidade da Operação
// -----------------------------------------------------------------------------
class CBRegisto_CritSelA extends CBRegisto
{
    /**
     * Page holding the text areas and count labels; stays null when the page is not registered,
     * and then nothing else is set up.
     */
    Frame_CriteriosSelecaoA P;
    public String getPagina() { return "CriteriosSelecaoA"; }

    // Numero máximo de carateres nas caixas de texto dinamicas
    int  limite=20000;

    // -------------------------------------------------------------------------
    // Construtor
    // -------------------------------------------------------------------------
    CBRegisto_CritSelA()
    {
        // Returning before initialize leaves started unset and Campos without these fields.
        P = (Frame_CriteriosSelecaoA)fmeApp.Paginas.getPage("CriteriosSelecaoA");
        if (P==null) { return; }
        initialize();
    }

    // -------------------------------------------------------------------------
    // Construção do controlador
    // -------------------------------------------------------------------------
    void initialize()
    {
        tag="CritSelA";
        started = true;
        // The names given here are the keys that on_update and validar look up with getByName, so
        // they must match exactly.
        Campos.add(new CHCampo_TextArea  ("texto_1",   P.jTextArea_Txt_1  ,this       ));
        Campos.add(new CHCampo_TextArea  ("texto_2",   P.jTextArea_Txt_2  ,this       ));
        Campos.add(new CHCampo_TextArea  ("texto_3",   P.jTextArea_Txt_3  ,this       ));
    }

    // -------------------------------------------------------------------------
    // Método chamado após a abertura
    // -------------------------------------------------------------------------
    void after_open()
    {
        // Running each name through on_update makes the counters show the loaded text rather than
        // the label's initial state.
        on_update("texto_1");
        on_update("texto_2");
        on_update("texto_3");
    }

     // -------------------------------------------------------- on_update -----
     void on_update(String tag)
     {
         CHCampo chc = getByName(tag);
         if (chc instanceof CHCampo_TextArea)
         {
            CHCampo_TextArea chct = (CHCampo_TextArea)chc;
            JTextArea jta = chct.jcomp;

            // The count comes from the live text area, not from the field value, so it follows
            // typing before extract runs; for example, 19950 characters shows "50/20000", and
            // 20010 shows "-10/20000".
            int n = jta.getText().length();

            if(tag.equals("texto_1"))
            {
                P.jLabel_Count_1.setText((limite-n)+"/"+limite);
            }
            if(tag.equals("texto_2"))
            {
                P.jLabel_Count_2.setText((limite-n)+"/"+limite);
            }
            if(tag.equals("texto_3"))
            {
                P.jLabel_Count_3.setText((limite-n)+"/"+limite);
            }
         }
    }

    // -------------------------------------------------------------------------
    // Validar dados
    // -------------------------------------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list)
    {
        // -- criar grupo de erros
        String tit = "A. Qualidade da Operação";
        // When a caller passes an existing group, messages are appended to it and the title above
        // is not used.
        if (err_list==null) { err_list = new CHValid_Grp(this,tit); }
        // -- ler dados do ecran
        extract();

        // Shared by all three length checks, with the current limite embedded in the text.
        String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";

        if(getByName("texto_1").isEmpty())
            err_list.add_msg(new CHValid_Msg("texto_1","A1. Coerência e racionalidade do projeto - %o")) ;
        // The length check is guarded by non-emptiness, so an empty text gets only the required
        // message, never both.
        if(!getByName("texto_1").isEmpty() && getByName("texto_1").v.length()>limite)
            err_list.add_msg(new CHValid_Msg("texto_1",erro)) ;

        if(getByName("texto_2").isEmpty())
            err_list.add_msg(new CHValid_Msg("texto_2","A2. Grau de inovação à abordagem visada - %o")) ;
        if(!getByName("texto_2").isEmpty() && getByName("texto_2").v.length()>limite)
            err_list.add_msg(new CHValid_Msg("texto_2",erro)) ;

        if(getByName("texto_3").isEmpty())
            err_list.add_msg(new CHValid_Msg("texto_3","A3. Grau de resposta a fatores críticos de competitividade - %o")) ;
        if(!getByName("texto_3").isEmpty() && getByName("texto_3").v.length()>limite)
            err_list.add_msg(new CHValid_Msg("texto_3",erro)) ;

        // The same group that came in, or the new one, now carries any messages from the three
        // areas.
        return err_list;
    }
}
