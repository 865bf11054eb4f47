/*
 * Builds and drives the public-procurement part of the form. A constructor binds the class to its
 * page, and initialize() registers one field per widget. after_open() fills the fixed texts and
 * brings the page state in line with the loaded values. on_update() reacts to each field change,
 * and validar() reports what is missing. The adjudicante S/N answer gates the procedimento
 * question and the whole set of cp_ options. Ticking a top-level cp_ option clears all the others.
 * The groups cp_01_i_, cp_02_a_ and cp_02_d_ each have a main option whose sub-options are only
 * enabled while that main option is ticked.
 */
package fme;

//===================================================
class CBRegisto_ContPubl extends CBRegisto
{
    @Override public String getPagina() { return "ContPublica"; }
	Frame_ContPublica P;
    int tab_index=0;
	//---------------------------------------------------
	CBRegisto_ContPubl()
	{
		// When the page is not registered, the constructor returns before initialize(), so no
		// fields are added and P stays null.
		P=(Frame_ContPublica) fmeApp.Paginas.getPage("ContPublica");
		if (P==null) return;
		initialize();
	}
	//---------------------------------------------------
	CBRegisto_ContPubl(Frame_ContPublica p, int idx)
	{
		P=p;
		tab_index=idx;
		initialize();
	}
	//---------------------------------------------------
	void initialize()
	{
		tag="ContPublicos";
		// Links the page back to this register through its cbd_cont_publ field.
		P.cbd_cont_publ=this;
		//Geral
	    Campos.add(new CHCampo_TextArea("regime",P.getJTextArea_Regime(),null));
        Campos.add(new CHCampo_Text("ano",P.getJTextField_Ano(),null));
        //Entidade Adjudicante
	    String opt_v[]={"S"};
        // adjudicante and procedimento are two-way S/N answers, each bound to a Sim and a Nao
        // checkbox plus its own clear checkbox.
        CHCampo_Opt opt_g = new CHCampo_Opt("adjudicante",this);opt_g.setOptions("S", "N");opt_g.addComponent(P.jCheckBox_Adjudicante_Sim);opt_g.addComponent(P.jCheckBox_Adjudicante_Nao);opt_g.dummy=P.jCheckBox_Adjudicante_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("procedimento",this);opt_g.setOptions("S", "N");opt_g.addComponent(P.jCheckBox_Procedimento_Sim);opt_g.addComponent(P.jCheckBox_Procedimento_Nao);opt_g.dummy=P.jCheckBox_Procedimento_Clear;Campos.add(opt_g);
        //(i)
        opt_g = new CHCampo_Opt("cp_01_a",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_a);opt_g.dummy=P.jCheckBox_1_a_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_01_b",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_b);opt_g.dummy=P.jCheckBox_1_b_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_01_c",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_c);opt_g.dummy=P.jCheckBox_1_c_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_01_d",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_d);opt_g.dummy=P.jCheckBox_1_d_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_01_e",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_e);opt_g.dummy=P.jCheckBox_1_e_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_01_f",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_f);opt_g.dummy=P.jCheckBox_1_f_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_01_g",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_g);opt_g.dummy=P.jCheckBox_1_g_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_01_h",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_h);opt_g.dummy=P.jCheckBox_1_h_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_01_i_i",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_i_i);opt_g.dummy=P.jCheckBox_1_i_i_Clear;Campos.add(opt_g);
        //(ii)
        opt_g = new CHCampo_Opt("cp_01_i_ii",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_i_ii);opt_g.dummy=P.jCheckBox_1_i_ii_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_01_i_iii",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_i_iii);opt_g.dummy=P.jCheckBox_1_i_iii_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_01_i_iv",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_1_i_iv);opt_g.dummy=P.jCheckBox_1_i_iv_Clear;Campos.add(opt_g);
        //2
        //(a)
        opt_g = new CHCampo_Opt("cp_02_a_i",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_2_a_i);opt_g.dummy=P.jCheckBox_2_a_i_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_02_a_ii",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_2_a_ii);opt_g.dummy=P.jCheckBox_2_a_ii_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_02_a_iii",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_2_a_iii);opt_g.dummy=P.jCheckBox_2_a_iii_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_02_a_iv",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_2_a_iv);opt_g.dummy=P.jCheckBox_2_a_iv_Clear;Campos.add(opt_g);
        //(b)
        opt_g = new CHCampo_Opt("cp_02_b",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_2_b);opt_g.dummy=P.jCheckBox_2_b_Clear;Campos.add(opt_g);
        //(c)
        opt_g = new CHCampo_Opt("cp_02_d_i",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_2_d_i);opt_g.dummy=P.jCheckBox_2_d_i_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_02_d_ii",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_2_d_ii);opt_g.dummy=P.jCheckBox_2_d_ii_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_02_d_iii",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_2_d_iii);opt_g.dummy=P.jCheckBox_2_d_iii_Clear;Campos.add(opt_g);
        opt_g = new CHCampo_Opt("cp_02_d_iv",opt_v,this);opt_g.addComponent(P.jCheckBox_Sim_2_d_iv);opt_g.dummy=P.jCheckBox_2_d_iv_Clear;Campos.add(opt_g);
        //==============
        started=true;
	}
	//---------------------------------------------------
	void after_open()
	{
	    // regime is set from a fixed text on every open, whatever value was loaded.
	    getByName("regime").setStringValue("Decreto-Lei nº 111- B/2017, de 31 de agosto (retificado pelas declarações de retificação nº 36-A/2017, de 30 de outubro, e nº 42/2017, de 30 de novembro)");
	    // The year comes from the ano_cand configuration entry.
	    getByName("ano").setStringValue(CParseConfig.hconfig.get("ano_cand").toString());
	    // Replays the adjudicante change so the enabled state of the procedimento checkboxes
	    // matches the opened value.
	    on_update("adjudicante");
	}
	//---------------------------------------------------
	void on_update(String tag)
	{
		
		// Procedimento can only be answered when the entity is adjudicante; any other value, empty
		// included, disables both boxes and clears the answer.
		if (tag.equals("adjudicante"))
		{
		    if (getByName("adjudicante").v.equals("S"))
		    {
		    	P.getJCheckBox_Procedimento_Sim().setEnabled(true);
		    	P.getJCheckBox_Procedimento_Nao().setEnabled(true);
		    }
		    else
		    {
		    	P.getJCheckBox_Procedimento_Sim().setEnabled(false);
		    	P.getJCheckBox_Procedimento_Nao().setEnabled(false);
		    	getByName("procedimento").clear();
		    }
		}
		if (tag.equals("procedimento"))
		{
			// A change of procedimento asks the uploads register to recompute which items apply.
			CBData.Uploads.update_aplicaveis();
		}
		// Top-level options are cp_01_a to cp_01_h, cp_02_b, and the three group mains cp_01_i_i,
		// cp_02_a_i and cp_02_d_i, which are the only cp_ tags ending in _i. Sub-options such as
		// cp_01_i_ii do not match. Ticking one of these options clears every other field whose tag
		// starts with cp_0, sub-options included; unticking clears nothing.
		if (tag.matches("cp_01_[abcdefgh]")||tag.equals("cp_02_b")||tag.endsWith("_i")) 
		{
			String cond_b=getByName(tag).v;
			if (cond_b.equals("S")) //So caso seja Sim, apaga os outros
				for (int i = 0; i < Campos.size(); i++)
				{
					if (!Campos.elementAt(i).tag.equals(tag)&&Campos.elementAt(i).tag.startsWith("cp_0")) Campos.elementAt(i).clear();
				}				
		}
		// While the group's main option is not S, its three sub-options are disabled and blanked,
		// so they can only hold S under a ticked main option. The next two blocks repeat this
		// pattern for cp_02_a_ and cp_02_d_.
		if (tag.equals("cp_01_i_i"))
		{
			String cond_b=getByName(tag).v;
			//habilita ou nao as opcoes
			P.jCheckBox_Sim_1_i_ii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_1_i_iii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_1_i_iv.setEnabled(cond_b.equals("S"));
			if (!cond_b.equals("S")) 
				getByName("cp_01_i_ii").setStringValue("");
			if (!cond_b.equals("S")) 
				getByName("cp_01_i_iii").setStringValue("");
			if (!cond_b.equals("S")) 
				getByName("cp_01_i_iv").setStringValue("");
			

				
		}
		if (tag.equals("cp_02_a_i"))
		{
			String cond_b=getByName(tag).v;
			//habilita ou nao as opcoes
			P.jCheckBox_Sim_2_a_ii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_2_a_iii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_2_a_iv.setEnabled(cond_b.equals("S"));
			if (!cond_b.equals("S")) 
				getByName("cp_02_a_ii").setStringValue("");
			if (!cond_b.equals("S")) 
				getByName("cp_02_a_iii").setStringValue("");
			if (!cond_b.equals("S")) 
				getByName("cp_02_a_iv").setStringValue("");
		}
		if (tag.equals("cp_02_d_i"))
		{
			String cond_b=getByName(tag).v;
			//habilita ou nao as opcoes
			P.jCheckBox_Sim_2_d_ii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_2_d_iii.setEnabled(cond_b.equals("S"));
			P.jCheckBox_Sim_2_d_iv.setEnabled(cond_b.equals("S"));
			if (!cond_b.equals("S")) 
				getByName("cp_02_d_ii").setStringValue("");
			if (!cond_b.equals("S")) 
				getByName("cp_02_d_iii").setStringValue("");
			if (!cond_b.equals("S")) 
				getByName("cp_02_d_iv").setStringValue("");
		}
		// um "Sim" fora de cada grupo limpa a opcao principal do grupo (e as suas sub-opcoes)
		if (tag.startsWith("cp_") && !tag.startsWith("cp_01_i_"))
		{
			String cond_b=getByName(tag).v;
			if (cond_b.equals("S")) 
			{
				getByName("cp_01_i_i").setStringValue("");
				on_update("cp_01_i_i");
			}
		}
		if (tag.startsWith("cp_") && !tag.startsWith("cp_02_a_"))
		{
			String cond_b=getByName(tag).v;
			if (cond_b.equals("S")) 
			{
				getByName("cp_02_a_i").setStringValue("");
				on_update("cp_02_a_i");
			}
		}
		if (tag.startsWith("cp_") && !tag.startsWith("cp_02_d_"))
		{
			String cond_b=getByName(tag).v;
			if (cond_b.equals("S")) 
			{
				getByName("cp_02_d_i").setStringValue("");
				on_update("cp_02_d_i");
			}
		}
	}
	//---------------------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list,String cp)
	{
		// A non-empty cp is appended to the group title.
		String titulo="Contratos Públicos";
	 	if (cp.length()>0) titulo+=cp;
		// A null err_list starts a new group; otherwise messages go into the caller's group, which
		// is returned either way.
		if (err_list==null) err_list=new CHValid_Grp(this, titulo);
		extract();
		
		// Nothing beyond this check is made unless adjudicante is S.
		if (getByName("adjudicante").isEmpty()) err_list.add_msg(new CHValid_Msg("adjudicante","É Entidade Adjudicante...? - %o"));
		if (getByName("adjudicante").v.equals("S"))
		{
			// The procedimento message reuses the page label's text. Below, the entity-type
			// message is raised only when all 21 cp_ fields are empty, and it is attached to
			// adjudicante.
			if (getByName("procedimento").isEmpty()) err_list.add_msg(new CHValid_Msg("procedimento",P.jLabel_Procedimento.getText()+" - %o"));
			//investigar para ver se pelo menos uma das opcoes foi preenchida
			if (getByName("cp_01_a").isEmpty()&&
			    getByName("cp_01_b").isEmpty()&&
			    getByName("cp_01_c").isEmpty()&&
			    getByName("cp_01_d").isEmpty()&&
			    getByName("cp_01_e").isEmpty()&&
			    getByName("cp_01_f").isEmpty()&&
			    getByName("cp_01_g").isEmpty()&&
			    getByName("cp_01_h").isEmpty()&&
			    getByName("cp_01_i_i").isEmpty() &&
			    getByName("cp_01_i_ii").isEmpty()&&
			    getByName("cp_01_i_iii").isEmpty()&&
			    getByName("cp_01_i_iv").isEmpty()&&
			    getByName("cp_02_a_i").isEmpty() &&
			    getByName("cp_02_a_ii").isEmpty()&&
			    getByName("cp_02_a_iii").isEmpty()&&
			    getByName("cp_02_a_iv").isEmpty()&&
			    getByName("cp_02_b").isEmpty()&&
			    getByName("cp_02_d_i").isEmpty() &&
			    getByName("cp_02_d_ii").isEmpty()&&
			    getByName("cp_02_d_iii").isEmpty()&&
			    getByName("cp_02_d_iv").isEmpty()) err_list.add_msg(new CHValid_Msg("adjudicante","P.f., identifique o Tipo de Entidade Adjudicante"));
		}
		return err_list;
	}
}
