/*
 * Beneficiary identification record whose fields are bound to the text fields of a Frame_IdProm_1
 * page. The no-argument constructor uses the main IdProm_1 page with tab index 0. The second
 * constructor takes a given page and index. Both call initialize() once to add the fields. When
 * the name changes on tab 0, on_update refreshes the co-promoter list. Clear2 empties every field
 * except the NIF. validar() requires NIF and name.
 */
package fme;

//===================================================
// Identificação do Beneficiário (líder: CBData.Promotor; copromotores: ListaCoProm.Lista_Promotor)
class CBRegisto_Promotor extends CBRegisto
{
	@Override public String getPagina() { return "IdProm_1"; }
	Frame_IdProm_1 P01;
	int tab_index=0;
	//---------------------------------------------------
	CBRegisto_Promotor()
	{
		P01=(Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
		// Without the page, started stays false and Campos stays empty, so getByName returns null
		// for every tag.
		if (P01==null) return;
		initialize();
	}
	//---------------------------------------------------
	CBRegisto_Promotor(Frame_IdProm_1 p, int idx)
	{
		tab_index=idx;
		P01=p;
		initialize();
	}
	//---------------------------------------------------
	void initialize()
	{
		tag="Promotor";
		started=true;

		Campos.add(new CHCampo_Text("nif",P01.getJTextField_NIF(),CFLib.VLD_NIF,this));
		Campos.add(new CHCampo_Text("nome",P01.getJTextField_Nome(),null,this));
		Campos.add(new CHCampo_Text("natureza_juridica",P01.getJTextField_NatJuridica(),null));
		Campos.add(new CHCampo_Text("dt_inicio_act",P01.getJTextField_DtInicioAct(),CFLib.VLD_DATA,this));
		Campos.add(new CHCampo_Text("morada",P01.getJTextField_Morada(),null));
		Campos.add(new CHCampo_Text("localidade",P01.getJTextField_Localidade(),null));
		Campos.add(new CHCampo_Text("cod_postal",P01.getJTextField_CodPostal(),CFLib.VLD_COD_POSTAL));
		Campos.add(new CHCampo_Text("cod_postal_loc",P01.getJTextField_CodPostalLocal(),null));
		Campos.add(new CHCampo_Text("telefone",P01.getJTextField_Telefone(),null));
		Campos.add(new CHCampo_Text("email",P01.getJTextField_Email(),CFLib.VLD_EMAIL));
		Campos.add(new CHCampo_Text("url",P01.getJTextField_Url(),null));
	}
	//---------------------------------------------------
	void on_update(String tag)
	{
		// o nome do líder aparece nas listas de entidades (Empresas) das outras páginas
		if (tag.equals("nome") && tab_index==0)
		{
			// CBData.init creates Promotor before ListaCoProm, so a name update that arrives
			// before that would reach a null field. Any exception from the refresh is swallowed
			// here.
			try
			{
				CBData.ListaCoProm.upd_lista_co_prom();
			}
			catch (Exception e)
			{
			}
		}
	}
	//---------------------------------------------------
	// limpa todos os campos exceto o NIF
	void Clear2()
	{
		for (int i=0; i<Campos.size(); i++)
		{
			CHCampo c=Campos.elementAt(i);
			if (!c.tag.equals("nif")) c.clear();
		}
	}
	//---------------------------------------------------
	CHValid_Grp validar(CHValid_Grp err_list,String cp)
	{
		String titulo="Identificação do Beneficiário";
		// The suffix cp is appended to the group title; an empty string leaves the plain title.
		if (cp.length()>0) titulo+=cp;
		if (err_list==null) err_list=new CHValid_Grp(this,titulo);
		// Reads the components first, so the emptiness checks see what is currently on screen
		// rather than older values.
		extract();

		if (getByName("nif").isEmpty()) err_list.add_msg(new CHValid_Msg("nif","NIF - %o"));
		if (getByName("nome").isEmpty()) err_list.add_msg(new CHValid_Msg("nome","Nome ou Designação Social - %o"));
		return err_list;
	}
}
