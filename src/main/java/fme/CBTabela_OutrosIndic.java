/*
 * Drives the table of beneficiary or project indicators on the "Indic" page. The first nRows_fxd
 * rows are fixed rows taken from CTabelas.OutrosIndic, or a single row from the config or a
 * default text. Free rows follow them, and the user may add, insert or delete only those. Fixed
 * rows keep their description locked, and rows marked "-" also lock the columns after it. Custom
 * row heights set by Clear are kept across row insertions by reset_height, and every edit runs
 * numerar(0).
 */
package fme;

import javax.swing.JTable;

class CBTabela_OutrosIndic extends CBTabela {

	public String getPagina() { return "Indic"; }
	Frame_Indic P;

	int nRows_fxd=0;

	CBTabela_OutrosIndic () {
		tag="OutrosIndic";
		P = (Frame_Indic) fmeApp.Paginas.getPage(getPagina()); // frame
		if (P==null) return;
		started = true;

		cols = new CHTabColModel [6];

		cols[0] = new CHTabColModel ("indicador", "Nº", true, false, true, null);
		cols[1] = new CHTabColModel ("indicador_d", "Indicador", true, true, true, null);
		cols[2] = new CHTabColModel ("met_calc", "Método de cálculo", true, true, true, null);
		cols[3] = new CHTabColModel ("unidade", "Unidade", true, true, true, null);
		cols[4] = new CHTabColModel ("ref_partida", "<html>Referencial<br>de partida</html>", true, true, true, null);
		cols[5] = new CHTabColModel ("meta", "Meta a atingir", true, true, true, null);

		// Six rows are the starting size, and Clear later resizes the table to the fixed rows plus
		// free ones.
		init_dados(6);

		init_handler(P.getJTable_OutrosIndic());
		P.getJTable_OutrosIndic().addKeyListener(new TableKeyListener(this));

		handler.width = P.getJScrollPane_OutrosIndic().getWidth()-2;

		handler.set_col_text (0, 0.04, "C");
		handler.set_col_text (1, 0.392, null);
		handler.set_col_text (2, 0.20, null);
		handler.set_col_text (3, 0.11, "C");
		handler.set_col_text (4, 0.12, null);
		handler.set_col_text (5, 0.12, null);
	}

	public boolean on_del_row(boolean cascade) {

		handler.stop_editing();

		int n = handler.j.getSelectedRow();
		int m = handler.j.getRowCount();
		// Refuses deletion when the selection is row 0 or lies within the fixed rows. With no
		// selection (-1) or an out-of-range index, the request goes on to the parent.
		if (n<m && n != -1 && (n==0 || n<nRows_fxd)) return false; // nao permite apagar se houver fixos

		return super.on_del_row(cascade);
	}

	boolean on_ins_row(boolean remove_empty) {

		handler.stop_editing();

		int n = handler.j.getSelectedRow();

		// A selection is required, and it must be a free row. For example, with nRows_fxd=3 a
		// selection of 2 is refused and 3 is accepted. Row 0 is always refused, even when there
		// are no fixed rows.
		if (n>=1 && n>nRows_fxd-1) { // deve existir seleção
			ins_row_at(n, remove_empty);	
			handler.j.revalidate();
			handler.j.repaint();
			return true;
		}	
		return false;
	}

	public void add_row() {
		super.add_row();
		reset_height();
	}

	public void ins_row_at(int n, boolean b) {
		super.ins_row_at(n,b);
		reset_height();
	}

	/**
	 * JTable.setRowHeight(int) sets one height for all rows and drops per-row heights. The heights
	 * are therefore saved first, with a floor of 18, and then put back, so the taller fixed rows
	 * survive while new rows get 18.
	 */
	private void reset_height() {
		JTable tab = P.getJTable_OutrosIndic();
		int[] h = new int [tab.getRowCount()];

		for (int i=0;i<h.length;i++) h[i]=Math.max(tab.getRowHeight(i),18);

		tab.setRowHeight(18);
		for (int i=0;i<h.length;i++) tab.setRowHeight(i,h[i]);
	}

	public void Clear() {


		super.Clear();
		nRows_fxd=0;

		if (CTabelas.OutrosIndic!=null) {
			int n=CTabelas.OutrosIndic.data_table.size();
			// Five empty free rows follow the n fixed rows.
			init_dados(n+5);

			String [] item = {"",""};
			int max_lines=0;
			int height=0;
			String nota="";
			for (int i=0;i<n;i++) {
				item=(String[])CTabelas.OutrosIndic.data_table.elementAt(i);

				if (item.length>2 && item[2].equals("-")) {
					if (nota.length()>0) nota=nota+",";
					nota=nota+item[0];
				}				

				// Counts the two-character "\\n" markers, as the IndicPO table does. For example,
				// one marker gives 18+15=33 pixels.
				int lines=(item[1].length() - item[1].replace("\\n", "").length())/2;
				int h=18+15*lines;
				P.getJTable_OutrosIndic().setRowHeight(i, h);
				height += h;

				((String[])dados.elementAt(i))[0]=item[0];
				((String[])dados.elementAt(i))[1]= "<html>"+item[1].replace("\\n","<br>")+"</html>";
				nRows_fxd++;

			}
			
			if (nota.length()>0) nota="<u>Nota</u>: (" + nota + ") Resultado final a apresentar em documento autónomo";
			// The free rows are added to the height at 18 pixels each. For example, n=3 with
			// heights 48, 18 and 33 and 8 rows in total gives 99+18*5=189.
			P.repaint_panels2(dados.size(),height+18*(dados.size()-n),nota);
			return;			
		}

		// The fallback has exactly one fixed row, at index 0.
		nRows_fxd++;

		// A config "indicador" value replaces the default description. Only the default branch
		// calls repaint_panels2, with one fixed row at 33 pixels.
		if (CParseConfig.hconfig.get("indicador")!=null) {
			String indicador = CParseConfig.hconfig.get("indicador").toString();
			int lines=(indicador.length() - indicador.replace("\\n", "").length())/2;
			int h=18+15*lines;
			setColValue("indicador_d", 0, "<html>"+indicador.replace("\\n","<br>")+"</html>");			
			P.getJTable_OutrosIndic().setRowHeight(0, h);
		} else {
			setColValue("indicador_d", 0, "<html>Nº de mercados alvo, comunitários e terceiros, objeto de<br>intervenção relevante</html>");
			P.getJTable_OutrosIndic().setRowHeight(0, 33);
			P.repaint_panels2(1,33+18*(dados.size()-1),"");
		}

		numerar(0);

	}

	boolean isCellEditable(int i, int j) {
		// Descriptions of fixed rows stay read-only, while free rows are editable in every column
		// their model allows.
		if (j==getColIndex("indicador_d") && i<nRows_fxd) return false;

		if (j>getColIndex("indicador_d") && CTabelas.OutrosIndic!=null) {
			int n=CTabelas.OutrosIndic.data_table.size();
			String [] item = {"","",""};
			int max_lines=0;
			int height=0;
			for (int ii=0;ii<n;ii++) {
				item=(String[])CTabelas.OutrosIndic.data_table.elementAt(ii);
				if (item.length>2 && item[2].equals("-")&& i==ii) return false;
			}
		}

		return cols[j].editable;
	}

	/**
	 * Ignores cells that isCellEditable reports as locked, so a fixed row counts as empty when all
	 * of its editable cells hold "".
	 */
	boolean isRowFixedEmpty(int i) {
		for (int j=0;j<cols.length;j++) {
			if (!isCellEditable(i,j)) continue;
			if (!getColValue(cols[j].col_tag,i).equals("")) return false;			
		}
		return true;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list==null) err_list = new CHValid_Grp (this, "Indicadores relevantes na perspetiva do beneficiário/projeto");

		boolean fixed_empty = true;
		for (int i=0 ; i<nRows_fxd;i++) { 
			if (!isRowFixedEmpty(i)) {
				fixed_empty = false;
				break;
			}
		}

		// A single message is enough when no fixed row has any entry, unless CBData.outros_indic
		// is set.
		if (fixed_empty && !CBData.outros_indic) { 
			err_list.add_msg(new CHValid_Msg("indicador", "Indicadores fixos - deve preencher pelo menos um"));
		}

		for (int j = 0; j < dados.size(); j++) {

			String [] item;
			if (CTabelas.OutrosIndic!=null && j<CTabelas.OutrosIndic.data_table.size()) {
				item=(String[])CTabelas.OutrosIndic.data_table.elementAt(j);
				if (item.length>2 && item[2].equals("-")) continue;
			}

			String mask="RRRRRR";
			// Empty fixed rows are skipped unless CBData.outros_indic is set. Free rows are always
			// passed to isIncompletAll.
			if (j<nRows_fxd && !CBData.outros_indic && isRowFixedEmpty(j)) continue;

			TabError [] e = isIncompletAll (j,mask.toString());

			for (int ii=0;e !=null && ii<e.length;ii++) {
				err_list.add_msg(new CHValid_Msg ("incomplet", e[ii].msg ("Linha %L incompleta: %T - %o")));				
			}
		}
		return err_list;
	}

	void on_update(String colname, int nRow, String v) {
		// Runs after any edit, so numerar(0) also follows row changes made by typing.
		numerar(0);
	}

}
