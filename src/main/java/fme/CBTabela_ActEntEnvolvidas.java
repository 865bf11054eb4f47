/*
 * Holds a three-column table pairing each beneficiary entity with the other entities involved,
 * bound to the JTable of the ActEntEnvolvidas page. The entity id and its display name are kept in
 * step through the CTabelas.Empresas lookup, the name is written next to the id in XML, and
 * validar checks each row against a mask.
 */
package fme;

class CBTabela_ActEntEnvolvidas extends CBTabela
{
	@Override
	public String getPagina() {return "ActEntEnvolvidas";}
	Frame_ActEntEnvolvidas PAG;
	/**
	 * Appended to the JTable name as "_" plus this value; stays 0 with the no-argument
	 * constructor.
	 */
	int index = 0;
	CBTabela_ActEntEnvolvidas()
	{
		PAG = (Frame_ActEntEnvolvidas)fmeApp.Paginas.getPage("ActEntEnvolvidas");if (PAG==null) return;
		initialize();
	}
	CBTabela_ActEntEnvolvidas(Frame_ActEntEnvolvidas p, int idx)
	{
		index = idx;
		PAG=p;
		initialize();
	}
	void initialize()
	{
		// Registers this object on the page before the table is wired, so the page refers to the
		// instance being set up.
		PAG.CBData_ActEntEnvolvidas = this;
		tag = "ActEntEnvolvidas";
		started = true;
		cols = new CHTabColModel[3];

		cols[0] = new CHTabColModel("coprom", "Entidade Beneficiária (id)",true,true,false,null);
		cols[1] = new CHTabColModel("coprom_d", "Entidade Beneficiária",false,true,true,null);
		cols[2] = new CHTabColModel("outras_ent", "Outras Entidades envolvidas",true,true,true,null);

		init_dados(8);
		init_handler(PAG.getJTable_EntEnvolvidas());
		PAG.getJTable_EntEnvolvidas().addKeyListener(new fme.TableKeyListener(this));
		// Width given to the handler is the scroll pane width less 20 pixels.
		handler.width = PAG.getJScrollPane_EntEnvolvidas().getWidth()-20;
		
		PAG.getJTable_EntEnvolvidas().setName(PAG.getJTable_EntEnvolvidas().getName()+"_"+index);
		
		this.on_external_update("");
		// Column 1 becomes a combo fed from CTabelas.Empresas; a chosen name then fills the id
		// column through on_update.
		cboEntidades = handler.set_col_comboS(1,0.5,null,CTabelas.Empresas,1,0 );
		handler.set_col_text(2, 0.5, null);
		
		CBData.Params.bind_ano_cand_update(this);
	}
	public SteppedComboBox cboEntidades = null;
	/**
	 * Choosing a name looks up its id (lookup from column 1 to 0), and setting an id looks up its
	 * name; an empty value clears the other column.
	 */
	@Override void on_update(String colname, int nRow, String v) {
		if (colname.equals("coprom_d"))
		{
			String coprom = "";
			if (v.length()>0)coprom = CTabelas.Empresas.lookup(1,v,0);
			setColValue("coprom",nRow,coprom);
		}
		if (colname.equals("coprom"))
		{
			String coprom_d = "";
			if (v.length()>0)coprom_d = CTabelas.Empresas.lookup(0,v,1);
			setColValue("coprom_d",nRow,coprom_d);
		}
	}
	@Override
	String on_xml( String tag,int row, String v)
	{
	String s="";
	// Adds a coprom_d element right after coprom for each row; other columns add nothing extra.
	if (tag.equals("coprom")) s+=_lib.xml_encode("coprom_d",getColValue("coprom_d",row));	// acrescentar a empresa_d que será o nome do coprom
	return s;
	};
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		return validar(err_list,"");
	}
	CHValid_Grp validar(CHValid_Grp err_list, String nt)
	{
		if (err_list==null) err_list = new CHValid_Grp(this, "Entidades Beneficiárias Envolvidas"+nt);
		
		// A table that never finished initialize reports no errors.
		if (!started) return err_list;
		// lista vazia
		if (isEmpty()) err_list.add_msg(new CHValid_Msg("actrecursosint","Lista vazia"));
		
		for (int j=0;j<dados.size();j++)
		{
			String mask ="-R-";
			// The three-character mask lines up with the three columns; each entry returned is
			// added with the message template filled in by TabError.msg.
			TabError []e=isIncompletAll(j,mask.toString());
			for (int k = 0; e!=null && k < e.length; k++) 
			{
			err_list.add_msg(new CHValid_Msg("incomplet",e[k].msg("Linha %L incompleta: %T - %o")));
			}	
		}
		return err_list; 
	}
}
