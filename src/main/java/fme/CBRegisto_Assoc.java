/*
 * Binds the association checkboxes of the IdProm_A page to a record tagged Assoc, made of one
 * two-valued territorial level, five regional flags and seven sectoral flags. on_update enables
 * the regional boxes only while the level is R, and clears and disables them otherwise. after_open
 * reapplies that rule once data is loaded. validar requires a level, at least one region when the
 * level is R, and at least one sector.
 */
package fme;

// Registo da Representatividade Sectorial dos Associados
class CBRegisto_Assoc extends CBRegisto
{
    public String getPagina()
    { return "IdProm_A"; }

    Frame_IdProm_A P01 = null;
    int tab_index = 0;

    /**
     * Looks the page up by name; if it is not loaded, P01 stays null and initialize is skipped, so
     * no fields are registered.
     */
    CBRegisto_Assoc()
    {	// Copia referência da Frame e inicializa registo
        P01 = (Frame_IdProm_A)fmeApp.Paginas.getPage("IdProm_A");
        if(P01 == null) return;     // Não inicializa se Janela não carregada

        initialize();
    }

    /**
     * Takes the page directly, so initialize always runs; idx is kept in tab_index.
     */
    CBRegisto_Assoc(Frame_IdProm_A p, int idx)
    {   // Copia referência da Frame e inicializa indice na matriz
        P01 = p;
        tab_index = idx;

        initialize();
    }

    /**
     * Needs P01 non-null, since it reads the page's checkboxes and stores this record in
     * P01.cbd_assoc before adding the fields to Campos.
     */
    void initialize()
    {
        // Identificação do Registo
        tag = "Assoc";

        // Manter referência do Registo no Frame
        P01.cbd_assoc = this;

        // One array holding the single value S is shared by every flag field built below.
        String[] opt_vl;

        // Campo do tipo opção (uma tag, apenas uma será incluída)
        // opção de âmbito nacional/regional
        CHCampo_Opt opt_niv = new CHCampo_Opt("nivel_territorial",this);
        // Options and components are given in the same order: N goes with the national box, R with
        // the regional box.
        opt_niv.setOptions("N","R");
        opt_niv.addComponent(P01.getJCheckBox_Nac());   opt_niv.addComponent(P01.getJCheckBox_Reg());
        opt_niv.dummy = P01.jCheckBox_NivelClear;
        Campos.add(opt_niv);

        // Opções individuais; cada campo tem uma tag, mas apenas será incluída se estiver ligado
        opt_vl = new String[]{"S"};

        // opção norte
        CHCampo_Opt opt_n = new CHCampo_Opt("norte",opt_vl,this);
        opt_n.addComponent(P01.getJCheckBox_Norte()); opt_n.dummy = P01.jCheckBox_NorteClear;
        Campos.add(opt_n);

        // opção centro
        CHCampo_Opt opt_c = new CHCampo_Opt("centro",opt_vl,this);
        opt_c.addComponent(P01.getJCheckBox_Centro());  opt_c.dummy = P01.jCheckBox_CentroClear;
        Campos.add(opt_c);

        // opção lvt
        CHCampo_Opt opt_l = new CHCampo_Opt("lvt",opt_vl,this);
        opt_l.addComponent(P01.getJCheckBox_LVT());  opt_l.dummy = P01.jCheckBox_LVTClear;
        Campos.add(opt_l);

        // opção alentejo
        CHCampo_Opt opt_al = new CHCampo_Opt("alentejo",opt_vl,this);
        opt_al.addComponent(P01.getJCheckBox_Alentejo());    opt_al.dummy = P01.jCheckBox_AlentejoClear;
        Campos.add(opt_al);

        // opção algarve
        CHCampo_Opt opt_alg = new CHCampo_Opt("algarve",opt_vl,this);
        opt_alg.addComponent(P01.getJCheckBox_Algarve());   opt_alg.dummy = P01.jCheckBox_AlgarveClear;
        Campos.add(opt_alg);

        // ÂMBITO SECTORIAL
        // opção indústria
        CHCampo_Opt opt_i = new CHCampo_Opt("industria",opt_vl,this);
        // Sector flags do not depend on the territorial level; on_update never disables or clears
        // them.
        opt_i.addComponent(P01.getJCheckBox_Industria()); opt_i.dummy = P01.jCheckBox_IndustriaClear;
        Campos.add(opt_i);

        // opção construção
        CHCampo_Opt opt_cons = new CHCampo_Opt("construcao",opt_vl,this);
        opt_cons.addComponent(P01.getJCheckBox_Construcao());  opt_cons.dummy = P01.jCheckBox_ConstrucaoClear;
        Campos.add(opt_cons);

        // opção comercio
        CHCampo_Opt opt_com = new CHCampo_Opt("comercio",opt_vl,this);
        opt_com.addComponent(P01.getJCheckBox_Comercio());  opt_com.dummy = P01.jCheckBox_ComercioClear;
        Campos.add(opt_com);

        // opção turismo
        CHCampo_Opt opt_t = new CHCampo_Opt("turismo",opt_vl,this);
        opt_t.addComponent(P01.getJCheckBox_Turismo());  opt_t.dummy = P01.jCheckBox_TurismoClear;
        Campos.add(opt_t);

        // opção servicos
        CHCampo_Opt opt_s = new CHCampo_Opt("servicos",opt_vl,this);
        opt_s.addComponent(P01.getJCheckBox_Servicos());  opt_s.dummy = P01.jCheckBox_ServicosClear;
        Campos.add(opt_s);

        // opção transportes
        CHCampo_Opt opt_tr = new CHCampo_Opt("transportes",opt_vl,this);
        opt_tr.addComponent(P01.getJCheckBox_Transportes());  opt_tr.dummy = P01.jCheckBox_TransportesClear;
        Campos.add(opt_tr);

        // opção outros
        CHCampo_Opt opt_o = new CHCampo_Opt("outros",opt_vl,this);
        opt_o.addComponent(P01.getJCheckBox_Outros());  opt_o.dummy = P01.jCheckBox_OutrosClear;
        Campos.add(opt_o);
    }

    /**
     * Replays the level update so the regional boxes' enabled state and the frame border match the
     * loaded value.
     */
    void after_open()
    { // Actualiza o estado das opções regionais
        on_update("nivel_territorial");
    }

    /**
     * Only the nivel_territorial tag acts here. With R, the five region boxes are enabled and the
     * frame label gets border_1. With N or an empty value they are unchecked and disabled, so
     * switching to N wipes any regions picked earlier, and the label goes back to
     * fmeComum.fieldBorder.
     */
    void on_update(String tag)
    { if(tag.equals("nivel_territorial"))
      { if(getByName("nivel_territorial").v.equals("R"))
        { P01.getJCheckBox_Norte().setEnabled(true);
          P01.getJCheckBox_Centro().setEnabled(true);
          P01.getJCheckBox_LVT().setEnabled(true);
          P01.getJCheckBox_Alentejo().setEnabled(true);
          P01.getJCheckBox_Algarve().setEnabled(true);
          P01.jLabel_Frame.setBorder(P01.border_1);
        } else
        { P01.getJCheckBox_Norte().setEnabled(false);
          P01.getJCheckBox_Norte().setSelected(false);
          P01.getJCheckBox_Centro().setEnabled(false);
          P01.getJCheckBox_Centro().setSelected(false);
          P01.getJCheckBox_LVT().setEnabled(false);
          P01.getJCheckBox_LVT().setSelected(false);
          P01.getJCheckBox_Alentejo().setEnabled(false);
          P01.getJCheckBox_Alentejo().setSelected(false);
          P01.getJCheckBox_Algarve().setEnabled(false);
          P01.getJCheckBox_Algarve().setSelected(false);
          P01.jLabel_Frame.setBorder(fmeComum.fieldBorder);
    }   }   }


    /**
     * extract runs before any field value is read. The group title gets cp appended when cp is not
     * empty, and a new group is created only when err_list is null. If no sector flag is set, one
     * message is reported against the industria field, whatever the level.
     */
    CHValid_Grp validar(CHValid_Grp err_list, String cp)
    {
        String titulo = "Representatividade Sectorial dos Associados";

        // Complemento do titulo
        if(cp.length()>0) titulo += cp;

        // Prepara lista de mensagens de erro, se necessário
        if(err_list==null) err_list = new CHValid_Grp(this, titulo);
        extract();

        // Nível Territorial - Obrigatório
        if (getByName("nivel_territorial").isEmpty())
                err_list.add_msg(new CHValid_Msg("nivel_territorial", "Nível Territorial - %o"));
        else if (!getByName("nivel_territorial").isEmpty() && getByName("nivel_territorial").v.equals("R"))
        { // Nível Territorial regional - pelo menos uma região
            // Example: level R with all five regions unchecked adds one message on
            // nivel_territorial. Level N never reaches this check.
            if (getByName("norte").isEmpty() && getByName("centro").isEmpty() && getByName("lvt").isEmpty() && getByName("alentejo").isEmpty() && getByName("algarve").isEmpty())
                    err_list.add_msg(new CHValid_Msg("nivel_territorial", "Nível Territorial - tem de escolher pelo menos uma das regiões"));
        }

        // Âmbito Sectorial - Obrigatório
        if (getByName("industria").isEmpty() && getByName("construcao").isEmpty() && getByName("comercio").isEmpty() &&
            getByName("turismo").isEmpty() && getByName("servicos").isEmpty() && getByName("transportes").isEmpty() && getByName("outros").isEmpty() ) 
            err_list.add_msg(new CHValid_Msg("industria", "Âmbito Sectorial - %o"));

        // Returns the list it was given, or the one created above, with any messages added.
        return err_list;
    }
}
