package fme;

//Registo de Dados para Apuramento da Situação Líquida Positiva
class CBRegisto_AutoFin extends CBRegisto
{
    public String getPagina()
    { return "IdProm_A"; }

    Frame_IdProm_A P02 = null;
    int tab_index = 0;

    CBRegisto_AutoFin()
    {	// Copia referência da Frame e inicializa registo
        P02 = (Frame_IdProm_A)fmeApp.Paginas.getPage("IdProm_A");
        if(P02 == null) return;     // Não inicializa se Janela não carregada

        initialize();
    }

    CBRegisto_AutoFin(Frame_IdProm_A p, int idx)
    {	// Copia referência da Frame e inicializa registo
        P02 = p;
        tab_index = idx;

        initialize();
    }

    void initialize()
    {
        tag = "AutonomiaFinanc";

        started = true;

        // Campos
        Campos.add(new CHCampo_Text("act_liq", P02.getJTextField_Activo(), CFLib.VLD_VALOR_S0));
        Campos.add(new CHCampo_Text("cap_prop", P02.getJTextField_CapProp(), CFLib.VLD_VALOR_S0));
    }

    CHValid_Grp validar(CHValid_Grp err_list, String cp)
    {
        String titulo = "Dados para o Apuramento da Situação Líquida Positiva";

        // Complemento do titulo
        if(cp.length()>0) titulo += cp;
        // Stays empty; prefixes the messages below.
        String msg = ""; // Complemento das mensagens

	// Prepara lista de mensagens de erro, se necessário
        if(err_list==null) err_list = new CHValid_Grp(this, titulo);
        extract();

        // Refreshes the main promoter from its page so an edited start date is seen, even when a
        // co-promoter is used below.
        CBData.Promotor.extract(); // Actualiza os dados da CBData.Promotor a partir dos campos da página

        // tab_index 0 is the main promoter; k > 0 is co-promoter k-1.
        CBRegisto_Promotor promotor = (tab_index==0)?
                    CBData.Promotor :
                    (CBRegisto_Promotor)CBData.ListaCoProm.Lista_Promotor.get(tab_index-1);

        // Se a actividade iniciou antes do ano da candidatura, Ativo e Capital Próprio são obrigatórios
        String data = promotor.getByName("dt_inicio_act").v, ano_cand = CBData.Params.getByName("ano_cand").v;
        // Only a full 10-character date counts. Its year is compared as a string with ano_cand,
        // which holds for 4-digit years. For example, a start in 2019 with ano_cand 2020 makes
        // both fields required. An incomplete date or a missing ano_cand skips the requirement.
        if(data.length()==10 && ano_cand.length()>0 && data.substring(0,4).compareTo(ano_cand)<0)
        { if (getByName("act_liq").isEmpty())
            err_list.add_msg(new CHValid_Msg("act_liq", msg+"Ativo - %o"));
          if (getByName("cap_prop").isEmpty())
            err_list.add_msg(new CHValid_Msg("cap_prop", msg+"Capital Próprio - %o"));
        }

        return err_list;
    }
}
