/*
 * Holds the project contact details that may differ from the beneficiary's address: an S/N
 * contacto answer plus address, phone, e-mail and web fields bound to the IdProm_1 page.
 * on_update() keeps the distrito and concelho combos consistent, treating the first two characters
 * of a concelho code as its distrito code. on_xml() adds readable distrito and concelho
 * descriptions to the XML output. validar() demands the details when contacto is S and rejects
 * them when it is N.
 */
package fme;

//===================================================
class CBRegisto_Contacto extends CBRegisto
{
	@Override public String getPagina() { return "IdProm_1"; }
	Frame_IdProm_1 P01;
    int tab_index=0;
	//---------------------------------------------------
	CBRegisto_Contacto()
	{
		// Without the page, initialize() is skipped and no fields are registered.
		P01=(Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
		if (P01==null) return;
		initialize();
	}
	//---------------------------------------------------
	CBRegisto_Contacto(Frame_IdProm_1 p, int idx)
	{
		tab_index=idx;
		P01=p;
		initialize();
	}
	//---------------------------------------------------
	void initialize()
	{
		tag="Contacto";
	    started=true;

		CHCampo_Opt opt_c = new CHCampo_Opt("contacto",this);
		opt_c.setOptions("S", "N");
		opt_c.addComponent(P01.getJCheckBox_CSim());
		opt_c.addComponent(P01.getJCheckBox_CNao());
		opt_c.dummy=P01.jCheckBox_CContactoClear;
		Campos.add(opt_c);
	    Campos.add(new CHCampo_Text("morada",P01.getJTextField_CMorada(),null));
	    Campos.add(new CHCampo_Text("localidade",P01.getJTextField_CLocalidade(),null));
	    // Only cod_postal and email get a validator from CFLib; the other text fields take none.
	    Campos.add(new CHCampo_Text("cod_postal",P01.getJTextField_CCodPostal(),CFLib.VLD_COD_POSTAL));
	    Campos.add(new CHCampo_Text("cod_postal_loc",P01.getJTextField_CCodPostalLocal(),null));
	    Campos.add(new CHCampo_Combo("distrito","Distritos",P01.getJComboBox_CDistrito(),this));
	    // concelho lists from ConcelhosF2, the table that on_update() filters by distrito;
	    // distrito uses the Distritos table.
	    Campos.add(new CHCampo_Combo("concelho","ConcelhosF2",P01.getJComboBox_CConcelho(),this));
	    Campos.add(new CHCampo_Text("telefone",P01.getJTextField_CTelefone(),null));
	    Campos.add(new CHCampo_Text("telefax",P01.getJTextField_CTelefax(),null));
	    Campos.add(new CHCampo_Text("email",P01.getJTextField_CEmail(),CFLib.VLD_EMAIL));
	    Campos.add(new CHCampo_Text("url",P01.getJTextField_CUrl(),null));
	}
	//---------------------------------------------------
	void on_update(String tag)
	{
		// Picking a concelho sets distrito from its first two characters, so concelho 0312 gives
		// distrito 03. An empty concelho leaves distrito as it is.
		if (tag.equals("concelho"))
		{
			String concelho=getByName("concelho").getStringValue();
			if (concelho.length()>0)
				getByName("distrito").setStringValue(concelho.substring(0,2)); 
		}
		if (tag.equals("distrito"))
		{
			String distrito=getByName("distrito").getStringValue();
			String concelho=getByName("concelho").getStringValue();
			
			// With no distrito, the concelho choice is cleared and the combo is refilled from the
			// unfiltered table.
			if (distrito.length()==0)
			{
				//se nao tiver distrito selecionado
				getByName("concelho").setStringValue(""); //limpo o concelho
		    	CTabelaF2 tabela = (CTabelaF2) CTabelas.ConcelhosF2;
		    	tabela.clear_filter();
         		tabela._populateComboBox(P01.getJComboBox_CConcelho());
				
			}
			else
			{
		    	// The concelho list is only refiltered when concelho is empty or its prefix
		    	// differs from distrito. With concelho 0312 under distrito 03, the combo is not
		    	// rebuilt.
		    	boolean ok=true;
		    	if (concelho.length()==0) ok=false;
		    	else if (!distrito.equals(concelho.substring(0,2))) ok=false;
		    	if (!ok)
		    	{
			    	CTabelaF2 tabela = (CTabelaF2) CTabelas.ConcelhosF2;
			        // Column 3 of ConcelhosF2 is matched against the distrito code.
			        tabela.set_filter(3,distrito);
	         		tabela._populateComboBox(P01.getJComboBox_CConcelho());
		    	}
			}
		}
	}
	//----------------------------------------------------
	String on_xml(String tag)
	{
		// Returns an extra fragment only for concelho and distrito; every other tag gets an empty
		// string. An empty code writes an empty element; otherwise the code's description from the
		// full Concelhos or Distritos table is written.
		String s="";
		if (tag.equals("concelho"))
		{
			String c=getByName(tag).getStringValue();
			if (c.length()==0)
				s+="<concelho_d/>\n";
			else
				s+=_lib.xml_encode("concelho_d",CTabelas.Concelhos.getDesign(c));
		}
		if (tag.equals("distrito"))
		{
			String d=getByName(tag).getStringValue();
			if (d.length()==0)
				s+="<distrito_d/>\n";
			else
				s+=_lib.xml_encode("distrito_d",CTabelas.Distritos.getDesign(d));
		}
		return s;
	}
	//---------------------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list,String cp)
	{
		String titulo="Contactos do Beneficiário para efeitos do projeto";
		if (cp.length()>0) titulo+=cp;
		if (err_list==null) err_list=new CHValid_Grp(this,titulo);
		extract();
		
		// contacto must be answered; its value then decides whether the details are required (S)
		// or must be blank (N).
		if (getByName("contacto").isEmpty())
		{
			err_list.add_msg(new CHValid_Msg("contacto","Dados de contacto diferentes dos da Morada do Beneficiário? - %o"));
		}
		else if (getByName("contacto").v.equals("S")) //if “sim” answer SIM
		{
			
			//so se for diferente dos dados de morada
			if (getByName("morada").isEmpty()) err_list.add_msg(new CHValid_Msg("morada","Morada - %o"));
			if (getByName("localidade").isEmpty()) err_list.add_msg(new CHValid_Msg("localidade","Localidade - %o"));
			if (getByName("cod_postal").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal","Código Postal - %o"));
			if (getByName("cod_postal_loc").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal_loc","Código Postal (localidade) - %o"));
			if (getByName("distrito").isEmpty()) err_list.add_msg(new CHValid_Msg("distrito","Distrito - %o"));
			if (getByName("concelho").isEmpty()) err_list.add_msg(new CHValid_Msg("concelho","Concelho - %o"));
			if (getByName("telefone").isEmpty()) err_list.add_msg(new CHValid_Msg("telefone","Telefone(s) - %o"));
			if (getByName("email").isEmpty()) err_list.add_msg(new CHValid_Msg("email","E-mail - %o"));
		}
		else if (getByName("contacto").v.equals("N")) //resposta Nao
		{
			//se tiver alguma coisa preenchida deve dar erro.
			String s="Neste Caso Não Preenche";
			// Each filled field gets its own message. telefax and url are not checked here, just
			// as they are not required under S.
			if (!getByName("morada").isEmpty()) err_list.add_msg(new CHValid_Msg("morada","Morada - "+s));
			if (!getByName("localidade").isEmpty()) err_list.add_msg(new CHValid_Msg("localidade","Localidade - "+s));
			if (!getByName("cod_postal").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal","Código Postal - "+s));
			if (!getByName("cod_postal_loc").isEmpty()) err_list.add_msg(new CHValid_Msg("cod_postal_loc","Código Postal (localidade) - "+s));
			if (!getByName("distrito").isEmpty()) err_list.add_msg(new CHValid_Msg("distrito","Distrito - "+s));
			if (!getByName("concelho").isEmpty()) err_list.add_msg(new CHValid_Msg("concelho","Concelho - "+s));
			if (!getByName("telefone").isEmpty()) err_list.add_msg(new CHValid_Msg("telefone","Telefone(s) - "+s));
			if (!getByName("email").isEmpty()) err_list.add_msg(new CHValid_Msg("email","E-mail - "+s));
		}
		return err_list;
	}
}
