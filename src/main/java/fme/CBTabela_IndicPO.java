/*
 * Drives the six-column table of programme indicators on the "Indic" page, which is left unstarted
 * when that page is missing. Clear fills the rows from CTabelas.IndicPO when it exists, or else
 * falls back to two built-in indicators numbered 1 and 2. A source row whose third field is "-"
 * has its columns after the description locked by isCellEditable, is skipped by validar, and is
 * listed in the note that Clear sends to the frame. nRows_fxd counts the rows Clear filled.
 */
package fme;

class CBTabela_IndicPO extends CBTabela {

	public String getPagina () { return "Indic"; }
	Frame_Indic P;

	int nRows_fxd=0;

	/**
	 * Returns before started is set when the page is missing, so no columns, rows or handler are
	 * created.
	 */
	CBTabela_IndicPO () {
		tag="IndicPO";
		P = (Frame_Indic) fmeApp.Paginas.getPage(getPagina()); // frame
		if (P==null) return;
		started = true;

		cols = new CHTabColModel [6];

		cols[0] = new CHTabColModel ("indicador", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel ("indicador_d", "Indicador", false, false, true, null);
		cols[2] = new CHTabColModel ("met_calc", "Método de cálculo", true, true, true, null);
		cols[3] = new CHTabColModel ("unidade", "Unidade", true, true, true, null);
		cols[4] = new CHTabColModel ("ref_partida", "<html>Referencial<br>de partida</html>", true, true, true, null);
		cols[5] = new CHTabColModel ("meta", "Meta a atingir", true, true, true, null);

		// Two rows match the two built-in indicators that Clear writes when no source table
		// exists.
		init_dados(2);

		init_handler(P.getJTable_IndicPO());
		P.getJTable_IndicPO().addKeyListener(new TableKeyListener(this));

		handler.width = P.getJScrollPane_IndicPO().getWidth()-2;

		// Widths are fractions of the scroll pane width less 2 pixels, and together they add up to
		// 0.982 of it.
		handler.set_col_text (0, 0.04, "C");
		handler.set_col_text (1, 0.392, null);
		handler.set_col_text (2, 0.20, null);
		handler.set_col_text (3, 0.11, "C");
		handler.set_col_text (4, 0.12, null);
		handler.set_col_text (5, 0.12, null);

		keyCol=0;
	}

	boolean isCellEditable(int i, int j) {
		// Only met_calc through meta (indexes 2 to 5) can be locked, and only on the row whose own
		// source entry carries "-".
		if (j>getColIndex("indicador_d") && CTabelas.IndicPO!=null) {
			int n=CTabelas.IndicPO.data_table.size();
			String [] item = {"","",""};
			int max_lines=0;
			int height=0;
			for (int ii=0;ii<n;ii++) {
				item=(String[])CTabelas.IndicPO.data_table.elementAt(ii);
				if (item.length>2 && item[2].equals("-")&& i==ii) return false;
			}
		}

		return cols[j].editable;
	}


	public void Clear() {
		super.Clear();
		nRows_fxd=0;

		if (CTabelas.IndicPO!=null) {
			int n=CTabelas.IndicPO.data_table.size();
			init_dados(n);

			String [] item = {"",""};
			int max_lines=0;
			int height=0;
			String nota="";
			for (int i=0;i<n;i++) {
				item=(String[])CTabelas.IndicPO.data_table.elementAt(i);

				if (item.length>2 && item[2].equals("-")) {
					if (nota.length()>0) nota=nota+",";
					nota=nota+item[0];
				}

				// Each "\\n" literal is the two characters backslash and n, so the length drop
				// divided by 2 counts the markers. For example, a text with two markers gives
				// lines=2 and h=18+15*2=48 pixels.
				int lines=(item[1].length() - item[1].replace("\\n", "").length())/2;
				int h=18+15*lines;
				P.getJTable_IndicPO().setRowHeight(i, h);
				height += h;

				((String[])dados.elementAt(i))[0]=item[0];
				((String[])dados.elementAt(i))[1]= "<html>"+item[1].replace("\\n","<br>")+"</html>";
				nRows_fxd++;

			}
			// For example, rows "2" and "4" marked "-" give the note "(2,4)".
			if (nota.length()>0) nota="<u>Nota</u>: (" + nota + ") Resultado final a apresentar em documento autónomo";
			// The frame gets the row count, the summed pixel height and the note, so it can size
			// its panels.
			P.repaint_panels(n,height,nota);
			return;
		}


		nRows_fxd++;

		// Numbers the rows from 1, and the two descriptions that follow rely on at least two rows
		// being present.
		for (int i=0;i<dados.size();i++) ((String[])dados.elementAt(i))[0]=Integer.toString(i+1);
		((String[])dados.elementAt(0))[1] = "<html>Percentagem de pessoas, por inquirição, que<br>percecionam a incorporação de valor nos produtos e<br>serviços aderentes ao selo</html>";
		((String[])dados.elementAt(1))[1] = "<html>Percentagem de empresas com inovação de produto/<br>serviço que aderiram ao selo face ao total de empresas<br>aderentes ao selo</html>";
	}



	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp (this, "Contributo para indicadores do PO");

		// One message is added for an empty table unless CBData.indic_po is set, and no per-row
		// check runs in that case.
		if (isEmpty() && ! CBData.indic_po) {
			err_list.add_msg(new CHValid_Msg("indicador", "%o"));			
		} else {
			// There is one R for each of the six columns, and isIncompletAll may return several
			// errors for a row, each of which becomes its own message.
			String mask="RRRRRR";

			for (int j = 0; j < dados.size(); j++) {
				String [] item;
				if (CTabelas.IndicPO!=null && j<CTabelas.IndicPO.data_table.size()) {
					item=(String[])CTabelas.IndicPO.data_table.elementAt(j);
					if (item.length>2 && item[2].equals("-")) continue;
				}
				// With CBData.indic_po set, empty rows are still checked, so every open row must
				// be filled in.
				if (isRowEmpty(j) && !CBData.indic_po) continue;

				TabError [] e = isIncompletAll (j,mask.toString());

				for (int ii=0;e !=null && ii<e.length;ii++) {
					err_list.add_msg(new CHValid_Msg ("incomplet", e[ii].msg ("Linha %L incompleta: %T - %o")));				
				}

			}
		}
		return err_list;
	}

	String on_xml(String tag, int row, String v) {
		String s = "";
		// Writing the indicador column also emits the row's description, encoded as an indicador_d
		// entry.
		if (tag.equals("indicador")) s += _lib.xml_encode("indicador_d", getColValue ("indicador_d", row));
		return s;
	}

}
