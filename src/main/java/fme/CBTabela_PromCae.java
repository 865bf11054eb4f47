/*
 * Keeps the beneficiary's economic activity codes (CAE), each with a designation and a percentage,
 * in a table on the "IdProm_1" page. One constructor looks the page up itself, and the other
 * receives the frame and an index; both build the table through initialize. on_update fills the
 * designation from the Cae lookup table, and on_xml writes it next to the code. validar reports
 * repeated codes, the first incomplete row, and percentages whose rounded total is not 100.
 */
package fme;

class CBTabela_PromCae extends CBTabela {
	Frame_IdProm_1 P01;
	public String getPagina() { return "IdProm_1"; } 
	
	int tab_index = 0;
	String lst_caes_pos = "";


	
	CBTabela_PromCae() {
		P01 = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
		// Without the page, initialize is never called, so started stays false.
		if (P01 == null) return;
		initialize();
	}
	
	CBTabela_PromCae(Frame_IdProm_1 p, int idx) {
		P01 = p;
		tab_index = idx;
		initialize();
	}
	

	
	void initialize() {

		tag = "PromCae";
		started = true;
		force_xml = true;

		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("cae", "CAE", true, false, true, null);							
		cols[1] = new CHTabColModel("cae_d","Designação", false, false, true, null);		
		cols[2] = new CHTabColModel("perc", "%", true, false, true, CFLib.VLD_PERC);


		init_dados(4);
		init_handler(P01.getJTable_CAE());
		
		P01.getJTable_CAE()
				.addKeyListener(new TableKeyListener(this));

		// The three fractions add up to exactly the scroll pane width less 2.
		handler.width = P01.getJScrollPane_CAE().getWidth() - 2;
		handler.set_col_comboD(0, 0.10, null, CTabelas.Cae,0,450);
		handler.set_col(1, 0.80, null);
		handler.set_col_text(2, 0.10, "R");

	}
	
	void on_update(String tag, int row, String v) {
		if (tag.equals("cae")) {
			String design = "";
			if (v.length() > 0)
				design = CTabelas.Cae.lookup(0, v, 1);
			setColValue("cae_d", row, design);
		}
	}

	CHValid_Grp validar(CHValid_Grp err_list, String cp) {
		
		// cp is appended to the group title only when it is non-empty, and the title is used only
		// if the caller passes no group.
		String titulo = "Atividade(s) Económica(s) do Beneficiário";
		if (cp.length() > 0) {
			titulo += cp;
		}
		
		if (err_list == null) err_list = new CHValid_Grp(this, titulo);
		
		if (!isUnique("cae"))
			err_list.add_msg(new CHValid_Msg("unique", "Não podem existir CAE's repetidas"));

		
		// cae and perc are marked 'R' and the derived designation '-'; a single TabError comes
		// back, so at most one incomplete cell is reported, with its row and column.
		TabError e = isIncomplet("R-R");
		if (e != null)
			err_list.add_msg(new CHValid_Msg("incomplet", e.msg("Linha %L incompleta: %T - %o", ""), e.row, e.col));			
		

		// The sum is rounded and then compared exactly: rows of 60 and 40 pass, while rows of 60
		// and 30 give 90 and are reported.
		if (_lib.round(getSum("perc")) != 100.0)
			err_list.add_msg(new CHValid_Msg("100%", "Deve indicar a CAE correspondente a 100% da atividade"));
					
		
		return err_list;
}
	

	String on_xml(String tag, int row, String v) {
		String s = "";
		if (tag.equals("cae")) {
			s += _lib.xml_encode("cae_d", getColValue("cae_d", row));
		}
		return s;
	}
	
	/**
	 * Each cell is blanked and then passed through on_update, so blanking "cae" also clears its
	 * designation.
	 */
	void clearRow(int i) {
		for (int j = 0; j < cols.length; j++) {						
			((String[]) dados.elementAt(i))[j] = "";
				if (((String[]) dados.elementAt(i))[j] == null) ((String[]) dados.elementAt(i))[j] = "";
				on_update(cols[j].col_tag, i, "");
		}
	}



	
}
