/*
 * Shows the project typologies on the "Proj_1" page as a list with one checkbox per typology,
 * filled from CTabelas.TipoProjAux whenever the table is cleared. Each row holds the id, the text
 * turned into HTML with a row height that fits its line count, and the "select" flag. after_open
 * removes rows whose id is no longer found in TipoProj, and validar requires at least one checked
 * row. The constructor returns early, leaving the table unstarted, if TipoProj or the page is
 * missing.
 */
package fme;

class CBTabela_Tipologia extends CBTabela {
	Frame_Proj_1 P;
	public String getPagina() { return "Proj_1"; } 
	
	CBTabela_Tipologia() {
		
		if (CTabelas.TipoProj == null) return;
		
		P = (Frame_Proj_1) fmeApp.Paginas.getPage("Proj_1");
		if (P == null) return;
		
		started = true;
		
		tag = "Tipologia";
		
		force_xml = true;

		cols = new CHTabColModel[3];
		
		cols[0] = new CHTabColModel("tipologia", "Tipologia (id)", true, false, false, null);							
		cols[1] = new CHTabColModel("tipologia_d", "Tipologia", true, false, true, null);
		cols[2] = new CHTabColModel("select", "", true, true, true, null);
		
		cols[2].is_check = true;
		
		// No rows are created here; they are created by Clear from the lookup table.
		init_handler(P.getJTable_Tipologia());
		
		P.getJTable_Tipologia().addKeyListener(new TableKeyListener(this));


		handler.width = P.getJScrollPane_Tipologia().getWidth() - 2;
		keyCol = 0;
		// Text and checkbox columns take 0.955 and 0.05 of the scroll pane width less 2.
		handler.set_col_text(1, 0.955, null);
		handler.set_col_check(2, 0.05);

	}
	
	/**
	 * Left empty on purpose: this table has no derived columns to recompute.
	 */
	void on_update(String colname, int nRow, String v) {
	}
	
	
	public void Clear() {
		super.Clear();
		
		// One row per TipoProjAux entry: item[0] is the id and item[1] the text.
		int n = CTabelas.TipoProjAux.data_table.size();
		init_dados(n);
		
		String[] item = new String[] {"", ""};
		int height = 0;
		for (int i = 0; i < n; i++) {
			item = (String[]) CTabelas.TipoProjAux.data_table.elementAt(i);
			// Counts the literal two-character "\n" markers: removing each one shortens the text
			// by 2. For example, two markers cut 4 characters, giving lines = 2 and a height of 18
			// + 15·2 = 48.
			int lines = (item[1].length() - item[1].replace("\\n", "").length())/2;
			int h = 18 + 15 * lines;
			P.getJTable_Tipologia().setRowHeight(i, h);
			height += h;
			((String[]) dados.elementAt(i))[0] = item[0];
			((String[]) dados.elementAt(i))[1] = "<html>" + item[1].replace("\\n", "<br>") + "</html>";
		}
		P.repaint_panels(n, height - n);
		

		
	}
	
	
	void after_open() {
		// Each deletion shifts the later rows, so the scan restarts from row 0; the outer loop
		// ends only when a full pass deletes nothing and i reaches dados.size().
		for (int i = 0; i < dados.size(); ) {
			i = 0;
			for (i = 0; i < dados.size(); i++) {
				String tipologia = getColValue("tipologia", i);

				if (CTabelas.TipoProj.lookup(0,tipologia, 1) == null) {
					del_row_at(i);
					break;
				}
			}
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		
		if (err_list == null) err_list = new CHValid_Grp(this, "Tipologia(s)");
		
		boolean selected = false;
		
		// A single row with "S" in select is enough to pass.
		for (int i = 0; i < dados.size(); i++) {
			if (getColValue("select", i).equals("S"))
				selected = true;
		}
		if (!selected)
			err_list.add_msg(new CHValid_Msg("q_invest", "Tipologia(s) - %o"));
		
		
		return err_list;
	}

}
