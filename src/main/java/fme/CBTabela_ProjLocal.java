/*
 * Table of project locations on page Proj_1. Concelho and freguesia are each held as a code plus a
 * description, alongside the NUTS II code and the address. Editing either the code or the
 * description fills in the other by looking it up in the CTabelas reference tables. Every change
 * renumbers the filled rows and rebuilds CTabelas.Estabs. That table feeds the location combo of
 * the investment table, QInv. validar() requires at least one filled row and, for each filled row,
 * the columns its mask marks as required.
 */
package fme;

import java.util.Vector;

class CBTabela_ProjLocal extends CBTabela {

	Frame_Proj_1 P;
	public String getPagina() { return "Proj_1"; }

	SteppedComboBox cboConcelhos = null;
	SteppedComboBox cboFreguesias = null;

	CBTabela_ProjLocal () {

		P = (Frame_Proj_1) fmeApp.Paginas.getPage(getPagina()); // frame
		// Without the page, started stays false and no columns are defined.
		if (P==null) return;
		started = true;
		tag="ProjLocal";
		force_xml=true;

		cols = new CHTabColModel [7];
		cols[0] = new CHTabColModel ("estab", "Local.", true, false, true, CFLib.VLD_INT);
		cols[1] = new CHTabColModel ("concelho", "Concelho (id)", true, false, false, null);
		cols[2] = new CHTabColModel ("concelho_d", "Concelho", false, true, true, null);
		cols[3] = new CHTabColModel ("freguesia", "Freguesia (id)", true, false, false, null);
		cols[4] = new CHTabColModel ("freguesia_d", "Freguesia", false, true, true, null);
		cols[5] = new CHTabColModel ("nuts_ii", "NUTS II (id)", true, false, false, null);
		cols[6] = new CHTabColModel ("morada", "Morada", true, true, true, null);

		init_dados(4);

		// FreguesiaCellEditor filtra as freguesias quando o nome da tabela começa por "ProjLocal"
		if (P.getJTable_ProjLocal().getName()==null || !P.getJTable_ProjLocal().getName().startsWith("ProjLocal"))
			P.getJTable_ProjLocal().setName("ProjLocal_Tabela");

		init_handler(P.getJTable_ProjLocal());
		P.getJTable_ProjLocal().addKeyListener(new TableKeyListener(this));

		handler.width = P.getJScrollPane_ProjLocal().getWidth()-20;

		// The four column shares (0.10, 0.26, 0.30, 0.34) add up to 1.0.
		handler.set_col_text (0, 0.10, "C");
		cboConcelhos = handler.set_col_comboS(2, 0.26, null, CTabelas.Concelhos, 1, 250);
		cboFreguesias = handler.set_col_comboF(4, 0.30, null, null, 1, 350);
		handler.set_col_text (6, 0.34, null);
	}

	// linha com dados (o nº do local é automático)
	boolean linha_preenchida(int row) {
		// The estab column is left out because numerar writes it. Otherwise a row holding only its
		// number would count as filled and would keep its number forever.
		return getColValue("concelho", row).length()>0 || getColValue("concelho_d", row).length()>0
				|| getColValue("freguesia", row).length()>0 || getColValue("freguesia_d", row).length()>0
				|| getColValue("morada", row).length()>0;
	}

	// nº do local = nº da linha, só nas linhas preenchidas
	void numerar(int nCol) {
		if (dados==null) return;
		for (int i = 0; i < dados.size(); i++)
			((String[]) dados.elementAt(i))[nCol] = linha_preenchida(i) ? Integer.toString(i+1) : "";
	}

	boolean existe_estab(String estab) {
		if (estab==null || estab.length()==0 || dados==null) return false;
		for (int i = 0; i < dados.size(); i++)
			if (getColValue("estab", i).equals(estab) && linha_preenchida(i)) return true;
		return false;
	}

	// combo das freguesias da linha: só as do concelho da linha
	void _filter_populate_freguesias(SteppedComboBox cbo, int row) {
		if (cbo==null) return;
		String concelho = getColValue("concelho", row);
		String freguesia_d = getColValue("freguesia_d", row);

		// Rebuilt on every call. The leading "" item lets the user clear the freguesia. Freguesia
		// rows are read as [code, name, concelho code], and only those whose third column matches
		// this row's concelho are listed.
		cbo.removeAllItems();
		cbo.addItem("");
		if (concelho.length()>0 && CTabelas.Freguesias!=null) {
			Vector t = CTabelas.Freguesias.data_table;
			for (int i = 0; i < t.size(); i++) {
				String[] r = (String[]) t.elementAt(i);
				if (r.length>2 && concelho.equals(r[2])) cbo.addItem(r[1]);
			}
		}
		// Reselects the row's current name so that rebuilding the list does not change the row's
		// value.
		cbo.setSelectedItem(freguesia_d);
	}

	// procura em todas as linhas da tabela (sem o filtro de CTabelaF2); "" se não existe
	String _lookup(CTabela t, int col, String v, int rcol) {
		if (t==null || v==null || v.length()==0) return "";
		Vector d = t.data_table;
		for (int i = 0; i < d.size(); i++) {
			String[] r = (String[]) d.elementAt(i);
			// Returns the requested column from the first row that matches. Both a missing row and
			// a column beyond the row's length give "".
			if (r!=null && col<r.length && v.equals(r[col])) return (rcol<r.length && r[rcol]!=null) ? r[rcol] : "";
		}
		return "";
	}

	boolean tem_freguesias(String concelho) {
		// An empty concelho counts as having freguesias. A non-empty one returns false when the
		// reference table is missing or has no row for it.
		if (concelho.length()==0 || CTabelas.Freguesias==null) return concelho.length()==0;
		Vector t = CTabelas.Freguesias.data_table;
		for (int i = 0; i < t.size(); i++) {
			String[] r = (String[]) t.elementAt(i);
			if (r.length>2 && concelho.equals(r[2])) return true;
		}
		return false;
	}

	// freguesia (nome) do concelho -> código
	String cod_freguesia(String concelho, String freguesia_d) {
		if (CTabelas.Freguesias==null || freguesia_d.length()==0) return "";
		Vector t = CTabelas.Freguesias.data_table;
		for (int i = 0; i < t.size(); i++) {
			String[] r = (String[]) t.elementAt(i);
			// With an empty concelho, the first freguesia with that name in any concelho is used.
			if (r.length>2 && freguesia_d.equals(r[1]) && (concelho.length()==0 || concelho.equals(r[2]))) return r[0];
		}
		return "";
	}

	String nuts_ii_de(String concelho) {
		if (concelho.length()==0 || CTabelas.Concelhos==null) return "";
		String nuts = _lookup(CTabelas.Concelhos, 0, concelho, 2);
		// Keeps the first two characters of the looked-up value and returns "" for anything
		// shorter; the value "99" is also turned into "".
		if (nuts.length()<2) return "";
		nuts = nuts.substring(0, 2);
		return nuts.equals("99") ? "" : nuts;
	}

	void on_update(String colname, int nRow, String v) {
		if (v==null) v = "";

		if (colname.equals("concelho_d")) {
			String concelho = _lookup(CTabelas.Concelhos, 1, v, 0);
			String concelho_old = getColValue("concelho", nRow);
			setColValue ("concelho", nRow, concelho);
			setColValue ("nuts_ii", nRow, nuts_ii_de(concelho));
			// Changing the concelho clears the freguesia so the row cannot keep a freguesia from
			// the old concelho. Picking the same concelho again keeps it.
			if (!concelho.equals(concelho_old)) {
				setColValue ("freguesia", nRow, "");
				setColValue ("freguesia_d", nRow, "");
			}
		}
		// A code set directly (for example, read from a file) fills the description and NUTS II
		// but does not clear the freguesia.
		if (colname.equals("concelho")) {
			setColValue ("concelho_d", nRow, _lookup(CTabelas.Concelhos, 0, v, 1));
			setColValue ("nuts_ii", nRow, nuts_ii_de(v));
		}
		if (colname.equals("freguesia_d")) {
			// The name is turned into a code within the row's concelho, so the same name in
			// another concelho is not picked.
			setColValue ("freguesia", nRow, cod_freguesia(getColValue("concelho", nRow), v));
		}
		if (colname.equals("freguesia")) {
			setColValue ("freguesia_d", nRow, _lookup(CTabelas.Freguesias, 0, v, 1));
		}

		numerar(0);
		upd_estabs();
		if (handler!=null && handler.j!=null) handler.j.repaint();
	}

	// CTabelas.Estabs: [estab, concelho, freguesia, descrição] das linhas preenchidas
	// (a descrição é o que a combo dos locais do quadro de investimentos mostra)
	@SuppressWarnings("unchecked")
	void upd_estabs() {
		if (!started || CTabelas.Estabs==null) return;
		Vector t = CTabelas.Estabs.data_table;
		// Rebuilt from scratch each time. cCol 0 and dCol 3 make the estab number the code and the
		// built text the description.
		t.removeAllElements();
		CTabelas.Estabs.cCol = 0;
		CTabelas.Estabs.dCol = 3;
		for (int i = 0; i < dados.size(); i++) {
			if (!linha_preenchida(i)) continue;
			String[] r = new String[4];
			r[0] = getColValue("estab", i);
			r[1] = getColValue("concelho", i);
			r[2] = getColValue("freguesia", i);
			String d = getColValue("concelho_d", i);
			// For example, concelho "X" and freguesia "Y" give "X, Y". With no concelho the result
			// is just "Y", and with no freguesia just "X".
			if (getColValue("freguesia_d", i).length()>0) d += (d.length()>0 ? ", " : "") + getColValue("freguesia_d", i);
			r[3] = d;
			t.add(r);
		}
		// The investment table's combo is refilled only when that table has been built and has its
		// combo.
		if (CBData.QInv!=null && CBData.QInv.started && CBData.QInv.cboEstabs!=null)
			CTabelas.Estabs._populateComboBox(CBData.QInv.cboEstabs, 0);
	}

	boolean on_add_row() {
		// The parent changes the rows first, then numbering and Estabs are brought in line with
		// the new row positions.
		boolean r = super.on_add_row();
		numerar(0);
		upd_estabs();
		return r;
	}

	boolean on_ins_row() {
		boolean r = super.on_ins_row();
		numerar(0);
		upd_estabs();
		return r;
	}

	boolean on_del_row() {
		boolean r = super.on_del_row();
		numerar(0);
		upd_estabs();
		return r;
	}

	public void Clear() {
		super.Clear();
		// The parent Clear runs even when not started. Numbering and Estabs are only updated for a
		// built table.
		if (!started) return;
		numerar(0);
		upd_estabs();
	}

	void after_open() {
		if (!started) return;
		numerar(0);
		upd_estabs();
	}

	String on_xml(String tag, int row, String v) {
		String s = "";
		// Each description is written right after its code element, so the file carries both.
		if (tag.equals("concelho")) s += _lib.xml_encode("concelho_d", getColValue ("concelho_d", row));
		if (tag.equals("freguesia")) s += _lib.xml_encode("freguesia_d", getColValue ("freguesia_d", row));
		return s;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {

		if (err_list==null) err_list = new CHValid_Grp (this, "Localização do Projeto");

		boolean vazio = true;
		for (int i = 0; i < dados.size(); i++) {
			if (!linha_preenchida(i)) continue;
			vazio = false;

			// a freguesia só é pedida se o concelho tiver freguesias na tabela (ex.: local no estrangeiro)
			String mask = tem_freguesias(getColValue("concelho", i)) ? "--R-R-R" : "--R---R";

			TabError [] e = isIncompletAll (i,mask.toString());

			for (int ii=0;e !=null && ii<e.length;ii++) {
				err_list.add_msg(new CHValid_Msg ("incomplet", e[ii].msg ("Linha %L incompleta: %T - %o")));
			}
		}
		// Rows without data are skipped. An empty table produces this single message instead of
		// per-row errors.
		if (vazio) err_list.add_msg(new CHValid_Msg ("ProjLocal", "Indique pelo menos um local de execução do projeto"));

		return err_list;
	}
}
