/*
 * Holds the outputs table of one activity: result, availability date and quantity, all required,
 * starting with five rows and bound to the outputs JTable of the given activity page. The index
 * set by the activity list gives each table's name a suffix and is reset when activities move.
 * Validation reports an empty list and each incomplete row.
 */
package fme;

class CBTabela_ActOutputs extends CBTabela {
	@Override
	public String getPagina() {
		return "ActOutputs";
	}

	Frame_ActEntEnvolvidas PAG;
	/**
	 * 1-based activity number, reset by the activity list's upd_tab_index.
	 */
	int index = 0;

	public SteppedComboBox cboEntidades = null;

	CBTabela_ActOutputs() {
		PAG = ((Frame_ActEntEnvolvidas) (fmeApp.Paginas
				.getPage("ActEntEnvolvidas")));
		if (PAG == null)
			return;
		initialize();
	}

	CBTabela_ActOutputs(Frame_ActEntEnvolvidas frame, int idx) {
		index = idx;
		PAG = frame;
		initialize();
	}

	void initialize() {
		// Registers itself on the page so the page reaches this table.
		PAG.CBData_ActOutputs = this;
		tag = "ActOutputs";
		started = true;
		cols = new CHTabColModel[3];
		cols[0] = new CHTabColModel("output", "Resultado", true, true, true,
				null);
		cols[1] = new CHTabColModel("data", "<html>Data de<br>Disponibilização</html>",
				true, true, true, CFLib.VLD_DATA);
		cols[2] = new CHTabColModel("quantidade", "Quantificação", true, true,
				true, CFLib.VLD_INT);
		init_dados(5);

		init_handler(PAG.getJTable_Outputs());
		PAG.getJTable_Outputs().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_Outputs().getWidth() - 20;
		// The index suffix keeps table names apart across the activity tabs.
		PAG.getJTable_Outputs().setName(
				PAG.getJTable_Outputs().getName() + "_" + index);
		on_external_update("");

		handler.set_col_text(0, .7, null);
		handler.set_col_text(1, .15, "C");
		handler.set_col_text(2, .15, "C");

		CBData.Params.bind_ano_cand_update(this);
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		return validar(err_list, "");
	}

	/**
	 * nt is appended to the group title; unlike the activity list, an empty table still has its
	 * rows checked.
	 */
	CHValid_Grp validar(CHValid_Grp err_list, String nt) {
		if (err_list == null)
			err_list = new CHValid_Grp(this, "Resultado(s) da Atividade" + nt);
		if (!started)
			return err_list;
		if (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("actoutputs", "Lista vazia"));
		}

		for (int j = 0; j < dados.size(); j++) {
			String mask = "RRR";
			TabError[] e = isIncompletAll(j, mask.toString());
			for (int ii = 0; e != null && ii < e.length; ii++) {
				err_list
						.add_msg(new CHValid_Msg("incomplet",
								e[ii].msg("Linha %L incompleta: %T - %o")));
			}
		}
		return err_list;
	}

}
