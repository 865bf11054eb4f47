/*
 * Keeps an editable list of other projects on the "Proj_1" page, each with an operational
 * programme, project number, execution rate, start and end dates and notes. The constructor builds
 * the seven-column model and binds it to the page's JTable; if the page is not found it returns
 * early and the table stays unstarted. on_update keeps the programme id and description columns
 * consistent through PO_QREN lookups, on_xml writes the description next to the id, and validar
 * gathers incomplete-row and date-order errors into one group.
 */
package fme;

class CBTabela_ProjQREN extends CBTabela {
	Frame_Proj_1 P;
	public String getPagina() { return "Proj_1"; } 
	
	CBTabela_ProjQREN() {
		
		P = (Frame_Proj_1) fmeApp.Paginas.getPage("Proj_1");
		
		// Returning here leaves started false and cols unset, so nothing below runs without the
		// page.
		if (P == null) return;
		started = true;
		
		tag = "ProjQREN";
		
		force_xml = true;

		
		// Column order matters: the handler calls below address columns by index 1 to 6, and the
		// mask in validar has one character per column.
		cols = new CHTabColModel[7];
		
		cols[0] = new CHTabColModel("programa", "Programa<br>Operacional (id)", true, false, false, null);							
		cols[1] = new CHTabColModel("programa_d", "Programa<br>Operacional", false, true, true, null);
		cols[2] = new CHTabColModel("nproj", "Nº Proj.", true, true, true, CFLib.VLD_NUM);
		cols[3] = new CHTabColModel("tx_execucao", "Grau de<br>Execução<br>Financeira", true, true, true, CFLib.VLD_PERC_0);		
		cols[4] = new CHTabColModel("dt_inicio", "Data de Início", true, true, true, CFLib.VLD_DATA);	
		cols[5] = new CHTabColModel("dt_fim", "Data de Fim", true, true, true, CFLib.VLD_DATA);
		cols[6] = new CHTabColModel("obs", "Observações", true, true, true, null);		
		
		
		init_dados(4);
		init_handler(P.getJTable_ProjQREN());
		
		P.getJTable_ProjQREN().addKeyListener(new TableKeyListener(this));


		// Widths are fractions of the scroll pane width less 2; columns 1 to 6 take 0.975 of it,
		// and column 0 gets no set_col call here.
		handler.width = P.getJScrollPane_ProjQREN().getWidth() - 2;
		handler.set_col_comboS(1, 0.12, null, CTabelas.PO_QREN, 1, 200);
		handler.set_col_text(2, 0.10, "C");
		handler.set_col_text(3, 0.12, "C");
		handler.set_col_text(4, 0.13, "C");
		handler.set_col_text(5, 0.13, "C");
		handler.set_col_text(6, 0.375, null);
		

	}
	
	
	void on_update(String colname, int nRow, String v) {
		// Each branch writes the other column: a description is looked up in PO_QREN column 1 to
		// get the id from column 0, and an id goes the opposite way. An empty value clears the
		// partner column instead of looking it up.
		if (colname.equals("programa_d")) {
			String programa = "";
			if (v.length() > 0)
				programa = CTabelas.PO_QREN.lookup(1,v, 0);
			setColValue("programa", nRow, programa);	
		}
		if (colname.equals("programa")) {
			String programa_d = "";
			if (v.length() > 0)
				programa_d = CTabelas.PO_QREN.lookup(0,v, 1);
			setColValue("programa_d", nRow, programa_d);	

		}
	}
	
	String on_xml(String tag, int row, String v) {
		String s = "";
	
		// Only the "programa" tag adds extra output, so the description is written right after the
		// id; every other tag returns an empty string.
		if (tag.equals("programa")) {
			s += _lib.xml_encode("programa_d", getColValue("programa_d",row));
		}
		
		return s;
	}

	
	
	CHValid_Grp validar(CHValid_Grp err_list) {

		if (err_list == null) err_list = new CHValid_Grp(this, "Complementaridade com outros projetos no âmbito do QREN");

		for (int i = 0; i< dados.size(); i++) {
			// The seven mask positions line up with the seven columns: programa and obs carry '-',
			// the five columns between them carry 'R'.
			String mask = "-RRRRR-";
			TabError[] e = isIncompletAll(i,mask.toString());
			for (int ii=0; e != null && ii < e.length; ii++)
				err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			
			String dt_inicio = getColValue("dt_inicio", i);
			String dt_fim    = getColValue("dt_fim",    i);
			
			// The order check is skipped when either date is empty; a missing date is already
			// reported by the mask check above.
			if (!dt_inicio.equals("") && !dt_fim.equals("")) {
				// Plain string comparison, so the order is right only when both dates share a
				// format that sorts as text. Equal dates give 0 and are also reported.
				if (dt_inicio.compareTo(dt_fim) >= 0)
					err_list.add_msg(new CHValid_Msg("incomplet",
							"Linha "+(i+1)+": Data de Fim tem de ser posterior à Data de Início"));
			}
				
			
		}
			
		return err_list;


}
	

}
