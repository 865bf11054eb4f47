/*
 * Binds the four text areas of the operation-impact criteria page to fields texto_1 to texto_4.
 * Each area gets a counter label of remaining characters out of limite. Each text is also
 * validated as required and at most limite long. The flow is: the constructor locates the page and
 * registers the fields, after_open primes every counter, on_update refreshes the counter of the
 * edited field, and validar pulls screen values with extract before checking them.
 */
package fme;

import javax.swing.JTextArea;

// -----------------------------------------------------------------------------
// Pagina de Critérios de Selecção - Impacto de Operação
// -----------------------------------------------------------------------------
class CBRegisto_CritSelB extends CBRegisto
{
    /**
     * Frame with the four text areas and their count labels; null if the page lookup fails.
     */
    Frame_CriteriosSelecaoB P;
    public String getPagina() { return "CriteriosSelecaoB"; }

    // Numero máximo de carateres nas caixas de texto dinamicas
    int  limite=20000;

    // -------------------------------------------------------------------------
    // Construtor
    // -------------------------------------------------------------------------
    CBRegisto_CritSelB()
    {
        // A missing page makes the constructor stop early, so no fields are registered and started
        // is not set.
        P = (Frame_CriteriosSelecaoB)fmeApp.Paginas.getPage("CriteriosSelecaoB");
        if (P==null) { return; }
        initialize();
    }

    // -------------------------------------------------------------------------
    // Construção do controlador
    // -------------------------------------------------------------------------
    void initialize()
    {
        // Fixes this controller's identifier before the fields are created with a reference back
        // to it.
        tag="CritSelB";
        started = true;
        // Each field name is reused by on_update and validar through getByName, so renaming one
        // here means renaming it there too.
        Campos.add(new CHCampo_TextArea  ("texto_1",   P.jTextArea_Txt_1  ,this       ));
        Campos.add(new CHCampo_TextArea  ("texto_2",   P.jTextArea_Txt_2  ,this       ));
        Campos.add(new CHCampo_TextArea  ("texto_3",   P.jTextArea_Txt_3  ,this       ));
        Campos.add(new CHCampo_TextArea  ("texto_4",   P.jTextArea_Txt_4  ,this       ));
    }

    // -------------------------------------------------------------------------
    // Método chamado após a abertura
    // -------------------------------------------------------------------------
    void after_open()
    {
        // Refreshes all four counters once after opening, so they reflect any text already
        // present.
        on_update("texto_1");
        on_update("texto_2");
        on_update("texto_3");
        on_update("texto_4");
    }

     // -------------------------------------------------------- on_update -----
     void on_update(String tag)
     {
         CHCampo chc = getByName(tag);
         if (chc instanceof CHCampo_TextArea)
         {
            CHCampo_TextArea chct = (CHCampo_TextArea)chc;
            JTextArea jta = chct.jcomp;

            // Counts characters straight from the text area; with 150 characters the label for
            // that area reads "19850/20000", and past the limit the first number goes negative.
            int n = jta.getText().length();

            // The name picks which of the four labels to update; a name outside texto_1 to texto_4
            // changes nothing.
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
            if(tag.equals("texto_4"))
            {
                P.jLabel_Count_4.setText((limite-n)+"/"+limite);
            }
         }
    }

    // -------------------------------------------------------------------------
    // Validar dados
    // -------------------------------------------------------------------------
    CHValid_Grp validar(CHValid_Grp err_list)
    {
        // -- criar grupo de erros
        String tit = "B. Impacto da Operação";
        // A group supplied by the caller is reused as is, so the section title is only applied to
        // a newly created group.
        if (err_list==null) { err_list = new CHValid_Grp(this,tit); }
        // -- ler dados do ecran
        extract();

        // Built once from limite so every over-length message shows the same cap.
        String erro="Texto demasiado extenso. Por favor, abrevie até "+limite+" caracteres.";

        if(getByName("texto_1").isEmpty())
            err_list.add_msg(new CHValid_Msg("texto_1","B1. Efeitos de demonstração e de disseminação dos resultados no tecido empresarial - %o")) ;
        // The non-empty guard keeps an empty text from getting a length message in addition to the
        // required one.
        if(!getByName("texto_1").isEmpty() && getByName("texto_1").v.length()>limite)
            err_list.add_msg(new CHValid_Msg("texto_1",erro)) ;

        if(getByName("texto_2").isEmpty())
            err_list.add_msg(new CHValid_Msg("texto_2","B2. Grau de relevância dos resultados e efeitos coletivos ou públicos - %o")) ;
        if(!getByName("texto_2").isEmpty() && getByName("texto_2").v.length()>limite)
            err_list.add_msg(new CHValid_Msg("texto_2",erro)) ;

        if(getByName("texto_3").isEmpty())
            err_list.add_msg(new CHValid_Msg("texto_3","B3. Contributo do projeto para a competitividade nacional/regional - %o")) ;
        if(!getByName("texto_3").isEmpty() && getByName("texto_3").v.length()>limite)
            err_list.add_msg(new CHValid_Msg("texto_3",erro)) ;

        if(getByName("texto_4").isEmpty())
            err_list.add_msg(new CHValid_Msg("texto_4","B4. Impacto estrutural do projeto... - %o")) ;
        if(!getByName("texto_4").isEmpty() && getByName("texto_4").v.length()>limite)
            err_list.add_msg(new CHValid_Msg("texto_4",erro)) ;

        // Returns the group with up to one message per text area, either required or too long.
        return err_list;
    }
}
