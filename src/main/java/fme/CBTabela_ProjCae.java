/*
 * Manages the economic activity (CAE) table on the "Proj_1" page. Editing a code fills its
 * designation from CTabelas.Cae, and the code in row 0 is copied to CBData.cae. Any change to a
 * code or a percentage recomputes CBData.turismo, which is the summed percentage of rows whose
 * code matches the tourism pattern. validar requires unique codes, complete rows, a total of 100
 * and percentages in non-increasing order.
 */
package fme;

class CBTabela_ProjCae extends CBTabela {

	public String getPagina() { return "Proj_1"; }
	Frame_Proj_1 P07;

	CBTabela_ProjCae () {
		P07 = (Frame_Proj_1) fmeApp.Paginas.getPage(getPagina()); // frame
		if (P07==null) return;

		started = true;

		tag="ProjCae";

		cols = new CHTabColModel [3];

		cols[0] = new CHTabColModel ("cae", "CAE", true, true, true, null);
		cols[1] = new CHTabColModel ("cae_d", "Designação", false, false, true, null);
		cols[2] = new CHTabColModel ("perc", "%", true, true, true, CFLib.VLD_PERC);

		init_dados(4);

		init_handler(P07.getJTable_CAE());
		P07.getJTable_CAE().addKeyListener(new TableKeyListener(this));

		handler.width = P07.getJScrollPane_CAE().getWidth()-2;

		// The code column is a combo fed from CTabelas.Cae. The designation column is display-only
		// and is filled by on_update.
		handler.set_col_comboD(0, 0.1, null, CTabelas.Cae, 0, 450);
		handler.set_col(1, 0.80, null);
		handler.set_col_text(2, 0.10, "R");
	}

	void on_update(String tag, int row, String v) {
		if (tag.equals("cae")) {
			String design = "";
			// Clearing a code also clears its designation.
			if (v.length()>0) design = CTabelas.Cae.lookup(0, v, 1);
			setColValue ("cae_d", row, design); 
			if (row == 0) CBData.cae=v;
		}
		if (tag.equals("cae") || tag.equals("perc")) upd_caes();
	}

	void upd_caes() {
		double turismo=0.0;

		// Grupos CAE que definem Turismo
		String lista_turismo = 
			"55.*|561.*|563.*|" +    // Alojamento + Restauração	c/ bebidas
			"771.*|79.*|77210|"+  // Aluguer de Automóveis + Agências de viagens
			"82300|90.*|91.*|" +     // Organização de feiras + Atividades culturais
			"93110|93192|93210|" +  // Salas de dança + Atividades recreativas n.e. + Atividades de parques temáticos
			"93292|93293|"+		          // ... Operação de minigolfes e bowling , Operação de praias
			"93294|" +         		          // ... Atividades de lazer não especificadas anteriormente
			"96040";			              // ... Aluguer de atrações e equipamentos para parques de diversões
		
		// String.matches must cover the whole code, so "55.*" takes any code starting with 55 and
		// "77210" takes only that code. For example, rows 55101 at 60 and 47111 at 40 give a total
		// of 60.
		for (int i = 0; i < dados.size(); i++) {
			String cae = getColValue ("cae", i);
			if (cae.equals("")) continue;
			if (cae.matches(lista_turismo)) turismo += _lib.to_double(getColValue ("perc", i));			
		}
		// An exact zero is stored as "0" rather than being formatted.
		CBData.turismo = turismo==0.0? "0": _lib.to_string(turismo);
	}


	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp (this, "Atividade(s) Económica(s) do Projeto");

		if ( !isUnique ("cae")) err_list.add_msg(new CHValid_Msg ("unique", "Não podem existir CAE's repetidas") );

		// The code and the percentage are required, and the designation is not checked.
		TabError e = isIncomplet("R-R"); 
		if (e!=null) err_list.add_msg(new CHValid_Msg ("incomplet", e.msg ("Linha %L incompleta: %T - %o", ""), e.row, e.col));

		// The sum is rounded, so small floating-point error still reaches exactly 100.
		if (_lib.round(getSum("perc"))!=100) {
			err_list.add_msg(new CHValid_Msg ("100%", "Deve indicar as CAE's correspondentes a 100% da atividade"));			
		}

		double v=0.0,v_anterior=-1;
		String s;

		int nRows=dados.size();
		for (int i=0;i<nRows;i++) {
			s=((String[])dados.elementAt(i))[getColIndex("perc")];
			if (s.length()>0) v=Double.parseDouble(s);
			else continue;

			// The first filled percentage sets the baseline, and empty cells are skipped without
			// resetting it.
			if (v_anterior<0) {
				v_anterior=v;
				continue;
			}
			// For example, 50, 30 and then 40 reports "(30 < 40)". Only the first break in the
			// order is reported.
			if (_lib.round(v)>_lib.round(v_anterior)) {
				err_list.add_msg(new CHValid_Msg ("ordem",
						"Deve indicar as CAE's por ordem decrescente de % ("+_lib.to_format(v_anterior)+" < "+_lib.to_format(v)+")"));			
				break;
			}
			v_anterior=v;
		}
		return err_list;
	}


	String on_xml (String tag, int row, String v) {
		String s = "";
		if (tag.equals("cae")) s += _lib.xml_encode("cae_d", getColValue ("cae_d", row));
		return s;
	}
}
