/*
 * Keeps the project's activity list (number, name, start and end dates, operation type) and, for
 * each row, a matching description record, involved-entities table and outputs table shown on one
 * tab of the ActEntEnvolvidas_N page. Adding, inserting or deleting a row first goes through the
 * superclass, then keeps the three per-activity Vectors and the tabs in the same order, renumbers
 * the rows and resets each object's index. Edits to the name, dates or type are copied to the
 * description record, to matching QInv and EntidadesAT rows, and to the tab labels. XML loading
 * counts Reg elements so each nested section reaches the objects of the right row. Validation
 * checks required cells, activity dates against the project dates, and whether each row's type is
 * selected in Tipologia.
 */
package fme;

import java.util.Date;
import java.util.Vector;

import javax.swing.JOptionPane;

class CBTabela_ActLista extends CBTabela {

	@Override
	public String getPagina() {
		return "ActLista";
	}

	/**
	 * These three Vectors run parallel to dados: element i of each belongs to row i.
	 * adicionar_linha inserts into all three and del_activ removes from all three and the tab at
	 * the same position, so they must always change together.
	 */
	Vector Lista_Descricao = new Vector();
	Vector Lista_ActEntEnvolvidas = new Vector();
	Vector Lista_ActOutputs = new Vector();

	Frame_ActLista PAG;
	/**
	 * When true, the type description column is shown with a combo, column 1 is narrowed, and
	 * validar makes tipologia_d required and checks that the type is selected.
	 */
	boolean tip_51_53 = true;

	CBTabela_ActLista() {
		tag = "ActLista";
		PAG = ((Frame_ActLista) (fmeApp.Paginas.getPage("ActLista")));
		// Without the page, initialize is skipped, so cols and handler stay unset.
		if (PAG == null)
			return;
		initialize();
	}

	CBTabela_ActLista(Frame_ActLista frame) {
		tag = "ActLista";
		PAG = frame;
		initialize();
	}

	void initialize() {
		force_xml = true;
		started = true;

		// tipologia holds the type id and tipologia_d its description; on_update keeps the two in
		// step through TipoProj lookups.
		cols = new CHTabColModel[6];
		cols[0] = new CHTabColModel("n_ordem", "Nº<br>Ativid.", true, false,
				true, null);
		cols[1] = new CHTabColModel("activ_d", "Designação da Atividade", true,
				true, true, null);
		cols[2] = new CHTabColModel("data_ini", "Data de<br>Início", true,
				true, true, CFLib.VLD_DATA);
		cols[3] = new CHTabColModel("data_fim", "Data de<br>Fim", true, true,
				true, CFLib.VLD_DATA);
		cols[4] = new CHTabColModel("tipologia", "Tipologia da Operação (id)",
				true, true, false, null);
		cols[5] = new CHTabColModel("tipologia_d", "Tipologia da Operação",
				false, true, tip_51_53, null);
		init_dados(1);

		init_handler(PAG.getJTable_ActLista());
		PAG.getJTable_ActLista().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_ActLista().getWidth() - 20;
		handler.set_col_text(0, .08, "C");
		// With the type column shown, column 1 drops from 0.68 to 0.43, so 0.08 + 0.43 + 0.12 +
		// 0.12 + 0.25 still makes 1.0.
		handler.set_col_text(1, .68 - (tip_51_53 ? 0.25f : 0), null);
		handler.set_col_text(2, .12, "C");
		handler.set_col_text(3, .12, "C");
		if (tip_51_53)
			handler.set_col_comboS(5, .25, null, CTabelas.TipoProj, 1, 650);

		// Builds the per-activity objects and tab for each row already in dados.
		for (int i = 0; i < dados.size(); i++)
			adicionar_linha(i);
	}

	public void Clear() {
		// Reset so the next XML load starts again at row 0.
		xml_input_counter = -1;
		super.Clear();
		// Row 0 is kept; each later row loses its per-activity objects and tab before the row
		// itself is removed.
		while (dados.size() > 1) {
			del_activ(1);
			del_row_at(1);
		}
		handler.j.revalidate();
		handler.j.repaint();
	}

	void adicionar_linha(int n) {
		Frame_ActEntEnvolvidas_N actT_N = ((Frame_ActEntEnvolvidas_N) fmeApp.Paginas
				.getPage("ActEntEnvolvidas_N"));
		// The tab title starts as "n+1 - " and the three objects below get index n+1, the 1-based
		// activity number.
		Frame_ActEntEnvolvidas actT = actT_N.nova_pagina((n + 1) + " - ", n);

		Lista_Descricao.insertElementAt(new CBRegisto_ActDescricao(actT, n + 1),
				n);
		Lista_ActEntEnvolvidas.insertElementAt(new CBTabela_ActEntEnvolvidas(
				actT, n + 1), n);
		Lista_ActOutputs.insertElementAt(new CBTabela_ActOutputs(actT, n + 1),
				n);

		// The name on the tab page is read-only because it is written from the activ_d column.
		actT.getJTextField_Actividade().setEditable(false);
		CBData.Params.on_update("ano_cand");
	}

	void on_row(int n) {
		if (n < 0)
			return;

		// Selecting row n also selects tab n, since tabs follow row order.
		PAG.getJTable_ActLista().getSelectionModel().setSelectionInterval(n, n);
		((Frame_ActEntEnvolvidas_N) fmeApp.Paginas
				.getPage("ActEntEnvolvidas_N")).jTabbedPane.setSelectedIndex(n);
	}

	boolean on_add_row() {
		// Read before the superclass appends, so n is the new row's index: with 3 rows the new row
		// is 3.
		int n = dados.size();
		if (!super.on_add_row())
			return false;

		adicionar_linha(n);
		numerar(0);
		on_row(n);
		CTabelas.Empresas.refresh();
		return true;
	}

	boolean on_copy_row() {
		return false;
	}

	boolean on_ins_row() {
		// The selected row is read before the superclass inserts; the new objects go in at that
		// position.
		int n = handler.j.getSelectedRow();
		if (!super.on_ins_row(false))
			return false;

		adicionar_linha(n);
		// Objects after the inserted one shift down by one, so their index fields are reset from
		// n+1 on.
		upd_tab_index(n + 1);

		numerar(0);
		on_row(n);
		return true;
	}

	boolean on_up_row() {
		return false;
	}

	void del_activ(int n) {
		Lista_Descricao.remove(n);
		Lista_ActEntEnvolvidas.remove(n);
		Lista_ActOutputs.remove(n);

		((Frame_ActEntEnvolvidas_N) fmeApp.Paginas
				.getPage("ActEntEnvolvidas_N")).jTabbedPane.removeTabAt(n);
	}

	boolean on_del_row() {
		int n = handler.j.getSelectedRow();
		if (!super.on_del_row(true))
			return false;
		del_activ(n);

		// When the lists fall below df_nlines, a new set is created for the last row of dados.
		if (Lista_Descricao.size() < df_nlines)
			adicionar_linha(dados.size() - 1);

		// Rows after n moved up, so indexes are reset from n and the tab labels rebuilt.
		upd_tab_index(n);
		actualizar();

		return true;
	}

	@Override
	void numerar(int nCol) {
		// Writes 1, 2, 3, … into column nCol of every row, whatever the row holds.
		int n = 1;
		for (int i = 0; i < dados.size(); i++)
			((String[]) dados.elementAt(i))[nCol] = Integer.toString(n++);
	}

	void actualizar() {
		numerar(0);
		for (int i = 0; i < dados.size(); i++)
			actualizar(i);
	}

	void actualizar(int nRow) {
		String _nome = getColValue("activ_d", nRow);
		String nome = _nome;
		// Tab titles keep 8 characters plus "..." for names over 11: "Desenvolvimento" becomes
		// "Desenvol..."; the tooltip keeps the full name.
		if (nome.length() > 11)
			nome = _nome.substring(0, 8) + "...";
		Frame_ActEntEnvolvidas_N actT_N = ((Frame_ActEntEnvolvidas_N) fmeApp.Paginas
				.getPage("ActEntEnvolvidas_N"));
		Frame_ActEntEnvolvidas actT = ((CBRegisto_ActDescricao) Lista_Descricao
				.get(nRow)).PAG;
		actT.CBData_ActDescricao.getByName("activ_d").setStringValue(_nome);
		actT.getJTextField_Actividade().setText(_nome);

		actT_N.jTabbedPane.setToolTipTextAt(nRow, (nRow + 1) + " - " + _nome);
		actT_N.jTabbedPane.setTitleAt(nRow, (nRow + 1) + " - " + nome);
	}

	void upd_tab_labels() {
		// Same work as actualizar(int) for every row, but without renumbering.
		for (int i = 0; i < dados.size(); i++) {
			String _nome = getColValue("activ_d", i);
			String nome = _nome;
			if (nome.length() > 11)
				nome = _nome.substring(0, 8) + "...";
			Frame_ActEntEnvolvidas actT = ((CBRegisto_ActDescricao) Lista_Descricao
					.get(i)).PAG;
			actT.CBData_ActDescricao.getByName("activ_d").setStringValue(_nome);
			actT.getJTextField_Actividade().setText(_nome);

			Frame_ActEntEnvolvidas_N actT_N = ((Frame_ActEntEnvolvidas_N) fmeApp.Paginas
					.getPage("ActEntEnvolvidas_N"));

			actT_N.jTabbedPane.setToolTipTextAt(i, (i + 1) + " - " + _nome);
			actT_N.jTabbedPane.setTitleAt(i, (i + 1) + " - " + nome);

		}
	}

	void on_update(String colname, int nRow, String v) {
		// Numbers are rewritten first so n_ordem below is current.
		numerar(0); // n_ordem

		CBRegisto_ActDescricao act_desc;

		if (colname.equals("activ_d")) {
			CTabelas.Actividades.refresh(); // o novo nome, para as linhas que o procuram
			String n_ordem = getColValue("n_ordem", nRow);
			// Rows that reference this activity by number get the new name in actividade_d.
			for (int i = 0; i < CBData.QInv.dados.size(); i++) {
				String act = CBData.QInv.getColValue("actividade", i);
				if (act.length() != 0) {
					if (act.equals(n_ordem)) {
						CBData.QInv.setColValue("actividade_d", i, v);
						CBData.QInv.on_update("actividade_d", i, v);
					}
				}
			}
			for (int i = 0; i < CBData.EntidadesAT.dados.size(); i++) {
				String act = CBData.EntidadesAT.getColValue("actividade", i);
				if (act.length() != 0) {
					if (act.equals(n_ordem)) {
						CBData.EntidadesAT.setColValue("actividade_d", i, v);
						CBData.EntidadesAT.on_update("actividade_d", i, v);
					}
				}
			}
		}

		if (colname.equals("data_ini") || colname.equals("data_fim")) {
			// The stored cell value is used, not v, then the description record runs its own
			// update for that date.
			v = getColValue(colname, nRow);
			act_desc = ((CBRegisto_ActDescricao) ((CBData.ActLista.Lista_Descricao
					.get(nRow))));
			act_desc.getByName(colname).setStringValue(v);
			act_desc.on_update(colname);
		}

		if (colname.equals("tipologia_d")) {
			String tipologia = "";
			if (v.length() > 0)
				tipologia = CTabelas.TipoProj.lookup(1, v, 0);
			setColValue("tipologia", nRow, tipologia);

			// atualizar a tipologia nas linhas do Quadro de Investimentos desta atividade
			String atividade = getColValue("n_ordem", nRow);
			if (atividade.length() > 0)
				for (int i = 0; i < CBData.QInv.dados.size(); i++) {
					String accao_qi = CBData.QInv.getColValue("actividade", i);
					if (accao_qi.equals(atividade)) {
						CBData.QInv.setColValue("tipologia", i, tipologia);
						CBData.QInv.on_update("tipologia", i, tipologia);
					}

				}
		}
		if (colname.equals("tipologia")) {
			String tipologia_d = "";
			if (v.length() > 0)
				tipologia_d = CTabelas.TipoProj.lookup(0, v, 1);
			setColValue("tipologia_d", nRow, tipologia_d);
		}
		// Any column change refreshes the Actividades table and all tab labels.
		CTabelas.Actividades.refresh();
		upd_tab_labels();
	}

	void upd_tab_index(int n) {
		// From row n to the end, each object's index becomes its row number plus one.
		for (int i = n; i < dados.size(); i++) {
			CBRegisto_ActDescricao desc_act = ((CBRegisto_ActDescricao) Lista_Descricao
					.elementAt(i));
			desc_act.index = i + 1;
			CBTabela_ActEntEnvolvidas ent_env = (CBTabela_ActEntEnvolvidas) Lista_ActEntEnvolvidas
					.elementAt(i);
			ent_env.index = i + 1;
			CBTabela_ActOutputs outputs = (CBTabela_ActOutputs) Lista_ActOutputs
					.elementAt(i);
			outputs.index = i + 1;
		}
	}

	// verificar se pode apagar linhas ou inserir linhas
	boolean del_ins_ok(String option) {
		handler.stop_editing();
		boolean emp_ok = false;
		String msg = "";
		int n = handler.j.getSelectedRow();
		int max = handler.j.getRowCount();
		// With an empty number on the selected row, the change is allowed.
		String n_ordem = getColValue("n_ordem", n);

		if (n_ordem.length() > 0) {
			for (int j = 0; j < CBData.QInv.dados.size(); j++) {
				String act = CBData.QInv.getColValue("actividade", j);
				if (act.length() > 0
						&& Integer.parseInt(act) >= Integer.parseInt(n_ordem)) {
					emp_ok = true;
					msg = "Já existem linhas no Quadro de Investimentos definidas para a Atividade com o Nº "
							+ n_ordem
							+ " ou superior.\n"
							+ "Impossível "
							+ option + " Linha!";
					break;
				}
			}
			if (emp_ok) {
				JOptionPane.showMessageDialog(null, msg, option + " Linha", JOptionPane.ERROR_MESSAGE,
						null);
				return false;
			}

			// Same rule for EntidadesAT; emp_ok is still false here, since a true value returned
			// above.
			for (int j = 0; j < CBData.EntidadesAT.dados.size(); j++) {
				String act = CBData.EntidadesAT.getColValue("actividade", j);
				if (act.length() > 0
						&& Integer.parseInt(act) >= Integer.parseInt(n_ordem)) {
					emp_ok = true;
					msg = "Já existem linhas nas Entidades de Assistência Técnica, Científica e Consultoria definidas para a Atividade com o Nº "
							+ n_ordem
							+ " ou superior.\n"
							+ "Impossível "
							+ option + " Linha!";
					break;
				}
			}
			if (emp_ok) {
				JOptionPane.showMessageDialog(null, msg, option + " Linha", JOptionPane.ERROR_MESSAGE,
						null);
				return false;
			}
		}
		return true;
	}

	String xmlPrintInternal(int row) {
		String xml = "";
		// The row's description, entities and outputs are written as three nested elements in this
		// fixed order.
		xml += "<Descricao>\n";
		xml += ((CBRegisto_ActDescricao) Lista_Descricao.elementAt(row))
				.xmlPrint();
		xml += "</Descricao>\n";

		xml += "<EntEnvolvidas>\n";
		xml += ((CBTabela_ActEntEnvolvidas) Lista_ActEntEnvolvidas
				.elementAt(row)).xmlPrint();
		xml += "</EntEnvolvidas>\n";

		xml += "<Outputs>\n";
		xml += ((CBTabela_ActOutputs) Lista_ActOutputs.elementAt(row))
				.xmlPrint();
		xml += "</Outputs>\n";
		return xml;
	}

	/**
	 * Index of the Reg element being read; -1 means none read yet.
	 */
	int xml_input_counter = -1;

	public void xmlBegin(String path) {
		if (path.endsWith("/ActLista/Reg")) {
			xml_input_counter++;
			// The nth Reg goes to row n; when dados is too short a row is added, for example a
			// second Reg with one row gives counter 1 and adds row 1.
			if (dados.size() < (xml_input_counter + 1))
				on_add_row();
			super.xmlBegin(path);
		}
	}

	public XMLDataHandler getHandler(String path) {

		// Nested sections go to the objects of the current Reg row, so xmlBegin must have run for
		// the enclosing Reg first.
		if (path.endsWith("/Descricao"))
			return (CBRegisto_ActDescricao) Lista_Descricao
					.elementAt(xml_input_counter);
		else if (path.endsWith("/EntEnvolvidas"))
			return (CBTabela_ActEntEnvolvidas) Lista_ActEntEnvolvidas
					.elementAt(xml_input_counter);
		else if (path.endsWith("/Outputs"))
			return ((CBTabela_ActOutputs) Lista_ActOutputs
					.elementAt(xml_input_counter));
		else
			return null;
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null)
			err_list = new CHValid_Grp(this,
					"Identificação das Atividades do Projeto");
		if (!started)
			return err_list;

		// An empty list gives one message and skips the row checks.
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("actlista", "Lista vazia"));
			return err_list;
		}
		Date dt_inicio_op = CFType_Data.parse_date(CBData.DadosProjecto
				.getByName("dt_inicio").v);
		Date dt_fim_op = CFType_Data.parse_date(CBData.DadosProjecto
				.getByName("dt_fim").v);
		for (int j = 0; j < dados.size(); j++) {
			// One character per column, R for required: name, start and end date, plus the type
			// description when it is shown.
			StringBuffer mask = new StringBuffer("-RRR--");
			if (tip_51_53)
				mask.setCharAt(getColIndex("tipologia_d"), 'R');

			TabError[] e = isIncompletAll(j, mask.toString());
			for (int ii = 0; e != null && ii < e.length; ii++) {
				err_list
						.add_msg(new CHValid_Msg("incomplet",
								e[ii].msg("Linha %L incompleta: %T - %o")));
			}

			Date dt_inicio = CFType_Data.parse_date(this
					.getColValue("data_ini", j));
			Date dt_fim = CFType_Data.parse_date(this.getColValue("data_fim",
					j));

			// A missing date skips every comparison that uses it.
			if (dt_inicio != null && dt_inicio_op != null
					&& dt_inicio_op.after(dt_inicio))
				err_list
						.add_msg(new CHValid_Msg(
								"dt_inicio",
								"Linha "
										+ (j + 1)
										+ ": A Data de Início da Atividade não pode ser anterior à Data de Início do Projeto"));
			if (dt_fim != null && dt_fim_op != null && dt_fim.after(dt_fim_op))
				err_list
						.add_msg(new CHValid_Msg(
								"dt_inicio",
								"Linha "
										+ (j + 1)
										+ ": A Data de Fim da Atividade não pode ser posterior à Data de Fim do Projeto"));
			if (dt_inicio != null && dt_fim != null
					&& dt_inicio.after(dt_fim))
				err_list.add_msg(new CHValid_Msg("dt_inicio", "Linha "
						+ (j + 1)
						+ ": A Data de Início não pode ser posterior à Data de Fim"));

			if (tip_51_53) {
				String tip = getColValue("tipologia", j);
				boolean tip_selected = false;
				// The id must match a Tipologia row whose select is "S"; an id that is not found
				// also raises the message, while an empty id passes here.
				if (!tip.equals("")) {
					for (int ii = 0; ii < CBData.Tipologia.dados.size(); ii++)
						if (tip.equals(CBData.Tipologia.getColValue(
								"tipologia", ii))) {
							if (CBData.Tipologia.getColValue("select", ii)
									.equals("S"))
								tip_selected = true;
							break;
						}
				} else
					tip_selected = true;
				if (!tip_selected)
					err_list
							.add_msg(new CHValid_Msg(
									"tipologia",
									"Linha "
											+ (j + 1)
											+ ": Tipologia de Operação não selecionada na página de Dados do Projeto"));
			}
		}
		return err_list;
	}

	String on_xml(String tag, int row, String v) {
		String s = "";
		// A tipologia cell also writes the tipologia_d description next to it.
		if (tag.equals("tipologia"))
			s += _lib.xml_encode("tipologia_d", getColValue("tipologia_d", row));
		return s;
	}
}
