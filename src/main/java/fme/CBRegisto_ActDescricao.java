package fme;

import javax.swing.JTextArea;

class CBRegisto_ActDescricao extends CBRegisto
{   /** Identificação da página associada */
    public String getPagina() { return "ActEntEnvolvidas"; }

    Frame_ActEntEnvolvidas PAG = null;      // Página associada

    int index = 0; // Indice para saber se é 2ª, 3ª, ... actividade
    /**
     * Used both as the validation limit and in the remaining-characters label.
     */
    int limite = 32000; // Limite do texto e do contador de caracteres

    CBRegisto_ActDescricao()
    {   PAG = (Frame_ActEntEnvolvidas)fmeApp.Paginas.getPage("ActEntEnvolvidas");
        if(PAG == null) return;     // Não inicializa se Janela não carregada
        initialize();
    }

    CBRegisto_ActDescricao(Frame_ActEntEnvolvidas p, int idx)
    {   PAG = p; index = idx;
        initialize();
    }

    void initialize()
    {   // Manter referência do Registo no Frame
        PAG.CBData_ActDescricao = this;

        // Identificação do Registo
        tag = "ActDescricao";
        started = true;

        // Campos
        Campos.add(new CHCampo_Text("activ_d", PAG.getJTextField_Actividade(), null, this));
        Campos.add(new CHCampo_Text("data_ini", PAG.getJTextField_DataIni(), CFLib.VLD_DATA, this));
        Campos.add(new CHCampo_Text("data_fim", PAG.getJTextField_DataFim(), CFLib.VLD_DATA, this));
        Campos.add(new CHCampo_Text("duracao", PAG.getJTextField_Duracao(), CFLib.VLD_VALOR, this));

        Campos.add(new CHCampo_TextArea("objectivos", PAG.getJTextArea_ActObjectivos(), this));
        Campos.add(new CHCampo_TextArea("descricao", PAG.getJTextArea_ActDescricao(), this));
    }

    void on_update(String tag)
    {
        if (tag.equals("data_ini") || tag.equals("data_fim"))
        {
            String dt_inicio = getByName("data_ini").v;
            String dt_fim = getByName("data_fim").v;

            // The string compare and the substrings below rely on a fixed yyyy-mm-dd layout. Empty
            // or reversed dates clear duracao instead.
            if (dt_inicio.length()==0 || dt_fim.length()==0 || dt_fim.compareTo(dt_inicio) < 0)
            {
                getByName("duracao").setStringValue("");
                return;
            }

            int ano_i = Integer.parseInt(dt_inicio.substring(0, 4));
            int ano_f = Integer.parseInt(dt_fim.substring(0, 4));

            int mes_i = Integer.parseInt(dt_inicio.substring(5, 7));
            int mes_f = Integer.parseInt(dt_fim.substring(5, 7));

            int dia_i = Integer.parseInt(dt_inicio.substring(8, 10));
            int dia_f = Integer.parseInt(dt_fim.substring(8, 10));

            // Whole months strictly between the first and last month. Example: 2020-01-15 to
            // 2020-03-10 gives 1 here, plus 17/31 for January and 10/31 for March, about 1.871.
            double n_meses = (12 * (ano_f - ano_i)) + (mes_f - mes_i - 1); // menos um mes pq o primeiro sera contado aqui como um todo, em baixo
            double mes = mes_i;
            double d = 0;
            if (mes == 1 || mes == 3 || mes == 5 || mes == 7 || mes == 8 || mes == 10 || mes == 12)
                d = 31;
            if (mes == 4 || mes == 6 || mes == 9 || mes == 11)
                d = 30;
            // A leap year is decided only by ano % 4.
            if (mes ==2 && ano_i %4 ==0)
                d = 29;
            if (mes ==2 && ano_i %4 !=0)
                d = 28;
            n_meses += ((d - dia_i + 1) / d); // valor em falta ao primeiro mes

            mes = mes_f;
            if (mes == 1 || mes == 3 || mes == 5 || mes == 7 || mes == 8 || mes == 10 || mes == 12)
                d = 31;
            if (mes == 4 || mes == 6 || mes == 9 || mes == 11)
                d = 30;
            if (mes ==2 && ano_f%4 ==0)
                d = 29;
            if (mes ==2 && ano_f%4 !=0)
                d = 28;

            // The last month counts dia_f days. Within one month the -1 above cancels out:
            // 2020-01-10 to 2020-01-20 gives -1 + 22/31 + 20/31 = 11/31, which is 11 days
            // inclusive.
            n_meses += (dia_f / d); // acrescenta a ultima

            getByName("duracao").setStringValue(Double.toString(n_meses));
        }

        // Contador de caracteres
        if (tag.equals("descricao"))
        { CHCampo chc = getByName(tag);
            if (chc instanceof CHCampo_TextArea)
            { JTextArea jta = ((CHCampo_TextArea)chc).jcomp;
                int n = jta.getText().length();
                // Shows remaining/limit, for example "31990/32000". The remaining count goes
                // negative when the text exceeds the limit.
                PAG.jLabel_Count_ActDescricao.setText(String.valueOf(limite-n)+"/"+String.valueOf(limite));
}}   }

    String on_xml(String tag)
    {
        return "";
    }

    // Por omissão: Descrição da Atividade de I&DT
    CHValid_Grp validar(CHValid_Grp err_list)
    {   return validar(err_list," de I&DT");
    }

    /**
     * nt is appended to the group title. Only descricao is checked: it must be present and at most
     * limite characters.
     */
    CHValid_Grp validar(CHValid_Grp err_list, String nt)
    { // Prepara lista de mensagens de erro, se necessário
        if(err_list==null) err_list = new CHValid_Grp(this, "Descrição da Atividade"+nt);
        extract();

        // Validações

        // Limite do texto
        String erro = "Texto demasiado extenso. Por favor, abrevie até "+String.valueOf(limite)+" caracteres.";

        // Descrição - Obrigatória
        if (getByName("descricao").isEmpty())
        { err_list.add_msg(new CHValid_Msg("descricao", "%o")); }
        // Limite do texto
        if (!getByName("descricao").isEmpty() && getByName("descricao").v.length()>limite)
        { err_list.add_msg(new CHValid_Msg("descricao", erro)); }

        return err_list;
    }
}
