package fme;

//Registo de Aferição do Financiamento (Conta Pública)
class CBRegisto_AferirFinanc extends CBRegisto
{
    public String getPagina()
    { return "ContPublica"; }

    Frame_ContPublica P = null;
    int tab_index = 0;

    CBRegisto_AferirFinanc()
    {	// Copia referência da Frame e inicializa registo
        P = (Frame_ContPublica)fmeApp.Paginas.getPage("ContPublica");
        if(P == null) return;     // Não inicializa se Janela não carregada

        initialize();
    }

    CBRegisto_AferirFinanc(Frame_ContPublica p, int idx)
    {	// Copia referência da Frame e inicializa registo
        P = p;
        tab_index = idx;

        initialize();
    }

    void initialize()
    {
        tag = "AferirFinanc";

        // Manter referência do Registo no Frame
        P.cbd_af_financ = this;

        started = true;

        Campos.add(new CHCampo_Text("conta_593", P.getJTextField_593(), CFLib.VLD_VALOR_S0, this));
        Campos.add(new CHCampo_Text("conta_75", P.getJTextField_75(), CFLib.VLD_VALOR_S0, this));
        Campos.add(new CHCampo_Text("conta_7883", P.getJTextField_7883(), CFLib.VLD_VALOR_S0, this));
        Campos.add(new CHCampo_Text("conta_7", P.getJTextField_7(), CFLib.VLD_VALOR_S0, this));
        
        // Unlike the conta_ fields, no registo is passed; these hold values computed in on_update.
        Campos.add(new CHCampo_Text("total", P.getJTextField_Total(), CFLib.VLD_VALOR_S0));
        Campos.add(new CHCampo_Text("perc", P.getJTextField_Perc(), CFLib.VLD_PERC_0));
    }

    void on_update(String tag)
    {   if(tag.startsWith("conta_"))
        { double v_593 = _lib.to_double(getByName("conta_593").v);
          double v_75 = _lib.to_double(getByName("conta_75").v);
          double v_7883 = _lib.to_double(getByName("conta_7883").v);
          double v_7 = _lib.to_double(getByName("conta_7").v);
          
          // total = 593 + class 7, and perc is the share of 593 + 75 + 7883 in it. Example: 100,
          // 50, 10 and 400 give total 500, total_aux 160 and perc 32.
          double total = _lib.round(v_593 + v_7);
          double total_aux = _lib.round(v_593 + v_75 + v_7883);
          // A zero total yields perc 0, avoiding division by zero. Zero results are then shown as
          // empty fields.
          double perc = total > 0 ? _lib.round((total_aux/total)*100): 0;
          
          // Actualiza valores calculados
          getByName("total").setStringValue(total>0?total+"":"");
          getByName("perc").setStringValue(perc>0?perc+"":"");
   }  }
    
    CHValid_Grp validar(CHValid_Grp err_list, String cp)
    {
        String titulo = "Quadro Auxiliar para Aferição do Financiamento";

        // Complemento do titulo
        if(cp.length()>0) titulo += cp;

        // Prepara lista de mensagens de erro, se necessário
        if(err_list==null) err_list = new CHValid_Grp(this, titulo);
        extract();

        // Se a empresa tem mais do que uma participante, usa a informação presente no registo do promotor correcto
        CBRegisto_ContPubl cb_cp = CBData.ContPubl;
        // tab_index 0 uses the main ContPubl record; k > 0 uses co-promoter entry k-1.
        if (tab_index > 0)
            cb_cp = (CBRegisto_ContPubl) CBData.ListaCoProm.Lista_ContPubl.elementAt(tab_index - 1);
        
        // Contas obrigatórias apenas se nenhuma das opções cp_01 da Contabilidade Pública estiver assinalada
        if( cb_cp.getByName("cp_01_a").v.equals("N") && cb_cp.getByName("cp_01_b").v.equals("N") && cb_cp.getByName("cp_01_c").v.equals("N") &&
            cb_cp.getByName("cp_01_d").v.equals("N") && cb_cp.getByName("cp_01_e").v.equals("N") && cb_cp.getByName("cp_01_f").v.equals("N") )
        { 
            if (getByName("conta_593").isEmpty())
                err_list.add_msg(new CHValid_Msg("conta_593", "593 - Outras Variações no Capital Próprio - Subsídios - %o"));
            if (getByName("conta_75").isEmpty())
                err_list.add_msg(new CHValid_Msg("conta_75", "75 - Subsídios à Exploração (públicos) - %o"));
            if (getByName("conta_7883").isEmpty())
                err_list.add_msg(new CHValid_Msg("conta_7883", "7883 - Outros Rendimentos e Ganhos - Imputação de Subsídios para Investimentos - %o"));
            if (getByName("conta_7").isEmpty())
                err_list.add_msg(new CHValid_Msg("conta_7", "Classe 7 - Rendimentos - %o"));
        }

        return err_list;
    }
}
