/*
 * Backs the EntidadesAT page's grid of technical-assistance entities. It defines nine columns,
 * attaches the page's JTable to the inherited handler with combo editors fed from CTabelas lookup
 * tables, and keeps each id column in step with its description column. Edits arrive in on_update,
 * on_xml writes each description beside its id, and validar reports incomplete non-empty rows.
 * Both constructors need the page set before initialize runs.
 */
package fme;

class CBTabela_EntidadesAT extends CBTabela
{
	@Override
	public String getPagina(){ return "EntidadesAT"; }
	
	String p3  = "";
	String p2  = "";
	String rubrica   = "";
	int tab_index = 0;
	
	public SteppedComboBox cboEntidades = null;
	public SteppedComboBox cboActiv     = null;
	
	Frame_EntidadesAT P = null;
	
	CBTabela_EntidadesAT()
	{
		P = (Frame_EntidadesAT) fmeApp.Paginas.getPage("EntidadesAT");
		// initialize dereferences P, so when the page registry has no EntidadesAT page the table
		// is left uninitialised.
		if(P==null) return;
		initialize();
	}

	CBTabela_EntidadesAT(Frame_EntidadesAT pagina,int idx)
	{
		P = pagina;
		tab_index = idx;
		initialize();
	}
	
	void initialize()
	{
		tag="EntidadesAT";
		started = true;

	cols = new CHTabColModel[9];
	cols[0] = new CHTabColModel("n_ordem",		"Nº",					true,false,true, null);
	cols[1] = new CHTabColModel("nif",			"NIF",					true,true, true, CFLib.VLD_NIF);
	cols[2] = new CHTabColModel("nome",			"Designação da Entidade",	true,true, true, null);
	cols[3] = new CHTabColModel("tipologia",	"Tipologia (id)",		true,false,false, null);
	cols[4] = new CHTabColModel("tipologia_d",	"Tipologia",			false,true,true, null);
	cols[5] = new CHTabColModel("actividade",	"Atividade<br>Associada",		true,true,true, null);
	cols[6] = new CHTabColModel("actividade_d",	"Atividade",		false,true,false, null);
	cols[7] = new CHTabColModel("coprom",		"Entidade<br>Beneficiária (id)",true,true,false,null);
	cols[8] = new CHTabColModel("coprom_d",		"Entidade<br>Beneficiária",false,true,true,null);

		init_dados(10);

		init_handler(P.getJTable_EntidadesAT());
		P.getJTable_EntidadesAT().addKeyListener(new TableKeyListener(this));
		// The width is set before the column sizes below. Those fractions add up to 0.98, which
		// leaves a small margin.
		handler.width = P.getJScrollPane_EntidadesAT().getWidth() - 1;
		handler.set_col_text(0,0.05,"C");
		handler.set_col_text(1,0.10,null);
		handler.set_col_text(2,0.34,null);
		handler.set_col_comboS(4,0.20,null,CTabelas.TipEntExt,1,190);
		cboActiv     = handler.set_col_comboD(5,0.10,"C",CTabelas.Actividades,0,280);
		cboEntidades = handler.set_col_comboS(8,0.19,null,CTabelas.Empresas,1,200);
		CBData.Params.bind_ano_cand_update(this);
	}

	@Override
	void on_update(String colname,int nRow,String v)
	{
		// Column 0 is renumbered on every update, whatever column changed.
		numerar(0);

		if(colname.equals("tipologia_d"))
		{
			String tipologia = "";
			// An empty value clears the paired column instead of being looked up. The reverse
			// branch swaps the two column indexes passed to lookup.
			if(v.length() > 0)
				tipologia = CTabelas.TipEntExt.lookup(1,v,0);
			this.setColValue("tipologia",nRow,tipologia);
		}
		if(colname.equals("tipologia"))
		{
			String tipologia_d = "";
			if(v.length() > 0)
				tipologia_d = CTabelas.TipEntExt.lookup(0,v,1);
			this.setColValue("tipologia_d",nRow,tipologia_d);
		}
		if(colname.equals("actividade_d"))
		{
			String actividade = "";
			if(v.length() > 0)
				actividade = CTabelas.Actividades.lookup(1,v,0);
			this.setColValue("actividade",nRow,actividade);
		}
		if(colname.equals("actividade"))
		{
			String actividade_d = "";
			if(v.length() > 0)
				actividade_d = CTabelas.Actividades.lookup(0,v,1);
			this.setColValue("actividade_d",nRow,actividade_d);
		}
		if(colname.equals("coprom_d"))
		{
			String coprom = "";
			if(v.length() > 0)
				coprom = CTabelas.Empresas.lookup(1,v,0);
			this.setColValue("coprom",nRow,coprom);
		}
		if(colname.equals("coprom"))
		{
			String coprom_d = "";
			if(v.length() > 0)
				coprom_d = CTabelas.Empresas.lookup(0,v,1);
			this.setColValue("coprom_d",nRow,coprom_d);
		}
	}

	@Override
	String on_xml(String tag,int row,String v)
	{
		String s = "";
		// Only id tags get the matching description element appended, so the output carries both.
		// Any other tag adds an empty string.
		if(tag.equals("tipologia"))  s += _lib.xml_encode("tipologia_d", this.getColValue("tipologia_d",row));
		if(tag.equals("actividade")) s += _lib.xml_encode("actividade_d",this.getColValue("actividade_d",row));
		if(tag.equals("coprom"))     s += _lib.xml_encode("coprom_d",    this.getColValue("coprom_d",row));
		return s;
	}
	
	CHValid_Grp validar(CHValid_Grp err_list)
	{
		String titulo = "Entidades de Assistência Técnica, Científica e Consultoria";
			
		// A null list starts a new group under titulo. Otherwise messages are appended to the
		// caller's group.
		if(err_list == null) err_list = new CHValid_Grp(this,titulo);
		for(int j=0; j<this.dados.size(); j++)
		{
			// Blank rows are skipped, so only rows with some content are checked.
			if(this.isRowEmpty(j)) continue;

			// Each character lines up with a column index. The R positions 2, 4, 5 and 8 are nome,
			// tipologia_d, actividade and coprom_d, the columns checked here; nif at index 1 is
			// not.
			String mask = "--R-RR--R";
			TabError[] e = this.isIncompletAll(j, mask.toString());
			for(int ii=0; e!=null && ii<e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o")));
		}
		return err_list;
	}
}
