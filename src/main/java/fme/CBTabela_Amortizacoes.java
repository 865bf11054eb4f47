/*
 * Keeps the depreciation table, whose rows are built from the investment table and are never added
 * by hand here. The user edits only the annual rate and the start and end dates, and only on rows
 * that already carry an order number, a designation or a class. Setting the class looks up its
 * description, which is written to XML after the class. Validation checks, row by row, that these
 * three fields are filled and that the dates are in order.
 */
package fme;

import java.util.Date;

class CBTabela_Amortizacoes extends CBTabela {

	Frame_Amortizacoes P;
	public String getPagina() { return "Amortizacoes"; }

	CBTabela_Amortizacoes () {

		P = (Frame_Amortizacoes) fmeApp.Paginas.getPage(getPagina()); // frame
		if (P==null) return;
		started = true;
		tag="Amortizacoes";
		force_xml=true; // as linhas ainda sem taxa nem datas também se guardam

		// linhas preenchidas por CBData.QInv.preenche_amortizacoes() (botão "Atualizar")
		cols = new CHTabColModel [8];
		cols[0] = new CHTabColModel ("n_ordem", "Nº<br>(Quadro de<br>Investimentos)", true, false, true, CFLib.VLD_INT);
		cols[1] = new CHTabColModel ("design", "Designação", true, false, true, null);
		cols[2] = new CHTabColModel ("elegivel", "Elegível", true, false, true, CFLib.VLD_VALOR_0);
		cols[3] = new CHTabColModel ("classe", "Classificação das Despesas (id)", true, false, false, null);
		cols[4] = new CHTabColModel ("classe_d", "Classificação das Despesas", false, false, true, null);
		cols[5] = new CHTabColModel ("tx_anual", "Taxa Anual<br>de Amortização<br>(%)", true, true, true, CFLib.VLD_PERC);
		cols[6] = new CHTabColModel ("dt_inicio", "Data de Início", true, true, true, CFLib.VLD_DATA);
		cols[7] = new CHTabColModel ("dt_fim", "Data de Fim", true, true, true, CFLib.VLD_DATA);

		// Starts with no rows, because rows come only from the investment table.
		init_dados(0);

		init_handler(P.getJTable_Amortizacoes());
		P.getJTable_Amortizacoes().addKeyListener(new TableKeyListener(this));

		handler.width = P.getJScrollPane_Amortizacoes().getWidth()-20;

		// Column 3 (classe) gets no width call here, unlike the other seven.
		handler.set_col_text (0, 0.08, "C");
		handler.set_col_text (1, 0.31, null);
		handler.set_col_text (2, 0.12, "R");
		handler.set_col_text (4, 0.17, null);
		handler.set_col_text (5, 0.10, "C");
		handler.set_col_text (6, 0.11, "C");
		handler.set_col_text (7, 0.11, "C");
	}

	// a tabela é reconstruída a partir do quadro de investimentos: limpar remove as linhas
	public void Clear() {
		if (handler!=null) handler.stop_editing();
		dados.removeAllElements();
		// Resets the XML row index along with the rows it pointed into.
		idx_xml = -1;
		refresh();
	}

	// linha vinda do quadro de investimentos
	boolean linha_preenchida(int row) {
		// A row with only a rate or dates, and no order number, designation or class, counts as
		// empty and is neither editable nor validated.
		return getColValue("n_ordem", row).length()>0 || getColValue("design", row).length()>0
				|| getColValue("classe", row).length()>0;
	}

	// só a taxa e as datas das linhas existentes se editam
	boolean isCellEditable(int row, int col) {
		if (!cols[col].editable) return false;
		return linha_preenchida(row);
	}

	void on_update(String colname, int nRow, String v) {
		if (colname.equals("classe")) {
			String classe_d = "";
			// Finds v in column 0 of the expense-type table and takes column 1. A blank class, a
			// missing table or a null lookup all leave the description blank.
			if (v.length()>0 && CTabelas.TipoDesp!=null) classe_d = CTabelas.TipoDesp.lookup(0, v, 1);
			if (classe_d==null) classe_d = "";
			setColValue ("classe_d", nRow, classe_d);
		}
	}

	String on_xml(String tag, int row, String v) {
		String s = "";
		if (tag.equals("classe")) s += _lib.xml_encode("classe_d", getColValue ("classe_d", row));
		return s;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {

		if (err_list==null) err_list = new CHValid_Grp (this, "Investimentos sujeitos a Amortizações");

		for (int i = 0; i < dados.size(); i++) {
			if (!linha_preenchida(i)) continue;

			// One character per column, in column order. The three R's mark tx_anual, dt_inicio
			// and dt_fim as required, so a filled row with a blank rate gets one incomplete-line
			// message.
			String mask = "-----RRR";

			TabError [] e = isIncompletAll (i,mask.toString());

			for (int ii=0;e !=null && ii<e.length;ii++) {
				err_list.add_msg(new CHValid_Msg ("incomplet", e[ii].msg ("Linha %L incompleta: %T - %o")));
			}

			// parse_date gives null for blank or invalid text, so the order check runs only when
			// both dates are real. Equal dates pass, because after is strict.
			Date dt_inicio = CFType_Data.parse_date(getColValue("dt_inicio", i));
			Date dt_fim = CFType_Data.parse_date(getColValue("dt_fim", i));
			if (dt_inicio!=null && dt_fim!=null && dt_inicio.after(dt_fim)) {
				err_list.add_msg(new CHValid_Msg ("incomplet", "Linha "+(i+1)+": Data de Início não pode ser posterior à Data de Fim"));
			}
		}

		return err_list;
	}
}
