/*
 * Rebuilds, from the technician and grant-holder cost tables, a per-year list of personnel
 * expenses and mirrors each entry into the main investment table CBData.QInv. custos_pessoal_xml
 * starts from zero rows, takes each person's yearly costs and either adds them to a row with the
 * same designation, year, entity, class and account or appends a new row. For each entry it calls
 * qinv, which writes or overwrites the matching QInv row and marks it calculado = "S". Technicians
 * are processed first, then grant holders, and only when the application year parameter is
 * non-zero. on_xml adds the derived description columns.
 */
package fme;

class CBTabela_QInv_CP extends CBTabela {
	Frame_Tecnicos P;
	public String getPagina() { return "Tecnicos"; } 
	
	CBTabela_QInv_CP() {
		// The tag is set before the page lookup, so it is set even when the constructor returns
		// early.
		tag = "Inv_CP";
		
		P = (Frame_Tecnicos) fmeApp.Paginas.getPage("Tecnicos");
		if (P == null) return;
		started = true;

		// Only some of the 27 columns get a set_col_text call below; the rest have no width in the
		// handler.
		cols = new CHTabColModel[27];
		cols[0] = new CHTabColModel("n_ordem", "Nº", true, true, true, CFLib.VLD_INT);
		cols[1] = new CHTabColModel("design", "Designação", true, true, true, null); 							
		cols[2] = new CHTabColModel("calendario", "Aquisição<br>(ano)", true, true, true, CFLib.VLD_ANO);

		cols[3] = new CHTabColModel("quantidade","Quantidade", false , true, false, CFLib.VLD_VALOR);
		cols[4] = new CHTabColModel("custo_unit","Custo<br>Unitário", false , true, false, CFLib.VLD_VALOR);

		
		cols[5] = new CHTabColModel("investimento", "Investimento"        , true, true, true, CFLib.VLD_VALOR);
		cols[6] = new CHTabColModel("elegivel",     "Elegível"            , true, true, true, CFLib.VLD_VALOR_0);
		cols[7] = new CHTabColModel("classe",       "Classificação das Despesas (id)", true, true, false, null);
		cols[8] = new CHTabColModel("classe_d",     "Classificação das Despesas"     , true, true, true, null);
		cols[9] = new CHTabColModel("area",         "Área de Intervenção (id)", true, false, false, null);
		cols[10] = new CHTabColModel("area_d",      "Área de<br>Intervenção"        , true, true, true, null);
		cols[11] = new CHTabColModel("actividade",   "Atividade", true, true, true, null);
		cols[12] = new CHTabColModel("actividade_d", "Atividade", true, true, false, null);
		cols[13] = new CHTabColModel("pais",        "Mercado Alvo (id)", true, true, false, null);
		cols[14] = new CHTabColModel("pais_d",      "Mercado<br>Alvo"        , true, true, true, null);
		cols[15] = new CHTabColModel("coprom",      "Entidade<br>Beneficiária"        , true, true, true, null);
		cols[16] = new CHTabColModel("snc",         "Rubrica do POC/POCP (id)", true, true, false, null);
		cols[17] = new CHTabColModel("snc_d",       "Rubrica do POC/POCP"        , true, true, true, null);
		
		cols[18] = new CHTabColModel("imputacao",  "% da Despesa<br>Elegível<br>imputável às<br>Empresas", false, true, false, CFLib.VLD_PERC_0);
		cols[19] = new CHTabColModel("imputacao0", "% da Despesa<br>Elegível<br>imputável às<br>Empresas", false, true, false, CFLib.VLD_PERC_0);
		

		
		cols[20] = new CHTabColModel("estab",       "Local.", true, true, true, null);
		cols[21] = new CHTabColModel("concelho",    "Concelho (id)", true, true, false, null);
		cols[22] = new CHTabColModel("concelho_d",  "Concelho", false, false, true, null);
		cols[23] = new CHTabColModel("freguesia",   "Freguesia (id)", true, true, false, null);
		cols[24] = new CHTabColModel("freguesia_d", "Freguesia", false, false, true, null);
		cols[25] = new CHTabColModel("nuts_ii",     "NUTS II (id)", false, true, false, null);
		cols[26] = new CHTabColModel("nuts_ii_d",   "NUTS II", false, false, true, null);
			
		init_dados(0);
		init_handler(P.getJTable_QInv());
		P.getJTable_QInv().addKeyListener(new TableKeyListener(this));
		
		
		// The width here is the full scroll pane width, and the fractions below add up to 2.505 of
		// it.
		handler.width = P.getJScrollPane_QInv().getWidth();
		handler.set_col_text(0, 0.08, "C");
		handler.set_col_text(1, 0.25,null);
		handler.set_col_text(2, 0.10,null);
		
		handler.set_col_text(5, 0.15, "R");
		handler.set_col_text(6, 0.15, "R");
		handler.set_col_text(8, 0.25, null);
		handler.set_col_text(10, 0.25, null);
		
		handler.set_col_text(11, 0.10, "C");
		handler.set_col_text(14, 0.15, null);
		handler.set_col_text(15, 0.15, null);
		handler.set_col_text(17, 0.25, null);
		handler.set_col_text(20, 0.075, null);
		handler.set_col_text(22, 0.20, null);
		handler.set_col_text(23, 0.20, null);
		handler.set_col_text(24, 0.15, "R");

		
		started = true;
	}

	String on_xml(String tag, int row, String v) {
		String s = "";
		
		// A concelho entry also writes its description and both NUTS II columns, so each row's
		// location is carried in full.
		if (tag.equals("concelho")) {
 			s += _lib.xml_encode("concelho_d", getColValue("concelho_d", row));
			s += _lib.xml_encode("nuts_ii", getColValue("nuts_ii", row));
			s += _lib.xml_encode("nuts_ii_d", getColValue("nuts_ii_d", row));
		}
		
		if (tag.equals("freguesia")) {
 			s += _lib.xml_encode("freguesia_d", getColValue("freguesia_d", row));
		}
		
		
		// coprom_d is not a column; it is looked up in Empresas (column 0 to column 1) while
		// writing, and stays empty when no entity is set.
		if (tag.equals("coprom")) {
			String coprom_d = "";
			String coprom = getColValue("coprom", row);
			if (coprom.length() > 0) {
				coprom_d = CTabelas.Empresas.lookup(0, coprom, 1);
			}
 			s += _lib.xml_encode("coprom_d", coprom_d);
		}
		
		
		return s;
	}

		
	/**
	 * Recomputes the whole table each call. The table is reset first, and every non-zero yearly
	 * cost is merged or appended here and pushed into QInv through qinv.
	 */
	void custos_pessoal_xml() {
		
		// Resets the rows with a count of 0, so earlier results are not added into the new totals.
		init_dados(0);
		
		String xml = "";
		String design;
		
		int ano_cand = _lib.numUnNull(CBData.Params.getByName("ano_cand").v);
		
		// A missing or zero year leaves the table as reset above and QInv untouched.
		if (ano_cand == 0) return;
		
		
		// Técnicos
 		design = "Pessoal técnico";
		
		for (int i = 0 ; i < CBData.Tecnicos.dados.size(); i++ ) {
			
			CBTabela_Tecnicos t = CBData.Tecnicos;
			
			t.getColValue("n_ordem", i);
			String coprom = t.getColValue("coprom", i);
			

			
			t.getColValue("classe_pessoal", i);
			// Every technician entry uses class "114" and account "s632". Together with design,
			// year and entity these form the key used to merge rows.
			String classe = "114";
			String classe_d = "Despesas com pessoal técnico do beneficiário";
							
			boolean excepcao = false;
			// With excepcao = "S" the year range starts one year earlier and reads custo_p1. For a
			// year N it covers N-1 to N+3, five years; without it, N to N+3, four years, from
			// custo_0 to custo_3.
			if (CParseConfig.hconfig.get("excepcao") != null && CParseConfig.hconfig.get("excepcao").toString().equals("S")) excepcao = true;
			
			int ii = (excepcao ? ano_cand - 1 : ano_cand);
			for ( ; ii <= ano_cand + 3; ii++) {
				double inv = 0;
				if (excepcao && ii == ano_cand - 1) inv = _lib.to_double(t.getColValue("custo_p1", i));
				if (ii == ano_cand    ) 	inv = _lib.to_double(t.getColValue("custo_0", i));
				if (ii == ano_cand + 1) 	inv = _lib.to_double(t.getColValue("custo_1", i));
				if (ii == ano_cand + 2) 	inv = _lib.to_double(t.getColValue("custo_2", i));
				if (ii == ano_cand + 3) 	inv = _lib.to_double(t.getColValue("custo_3", i));

				
				// Years with zero cost create no row and are not written to QInv.
				if (inv == 0) continue;

				boolean existe = false;
				int qi = 0;
				// Looks for a row with the same key. If one is found, inv becomes the running
				// total, for example two technicians of one entity costing 1000 and 500 in year N
				// give a single row of 1500, and elegivel is kept equal to investimento.
				for (qi = 0; qi < dados.size(); qi++) {
											
					if (
							getColValue("design", qi).equals(design)
					&& getColValue("calendario", qi).equals(""+ii)
					&& getColValue("coprom", qi).equals(coprom)	
					&& getColValue("snc", qi).equals("s632")
					&& getColValue("classe", qi).equals(classe)
					) 
					{				
						existe = true;
						inv += _lib.to_double(getColValue("investimento", qi));
						setColValue("investimento", qi, _lib.to_string(inv));
						setColValue("elegivel", qi, _lib.to_string(inv));
						break;
					}
					
				}

				// insere na tabela de investimento qinv
				qinv(design, inv, classe, classe_d, coprom, ""+ii, existe);
				if (existe) continue;
				
				// New rows go at the end; n1 is that last index and every descriptive column is
				// filled, so the key comparison above finds it later.
				add_row();
				int n1 = dados.size()-1;
				
				setColValue("design", n1, design);
				setColValue("calendario", n1, "" + ii);
				setColValue("investimento", n1, _lib.to_string(inv) );
				setColValue("elegivel", n1, _lib.to_string(inv) );
				
				setColValue("classe", n1, classe);
				setColValue("classe_d",n1, classe_d);
				setColValue("area", n1, "");
				setColValue("area_d",n1, "");
				setColValue("actividade", n1, "");
				setColValue("actividade_d", n1, "");
				setColValue("snc", n1, "s632");	
				setColValue("snc_d", n1, "63.2 Remunerações do Pessoal");
				setColValue("pais", n1, "");	
				setColValue("pais_d", n1, "");
				setColValue("coprom", n1, coprom);
			}
			
		}
		 
		// The design label changes only when the grant-holder table is started, and the loop below
		// runs under the same condition.
		if (CBData.Bolseiros.started)
		 design = "Bolseiros"; 
		
		 if (CBData.Bolseiros.started)
		 for (int i = 0; i  < CBData.Bolseiros.dados.size(); i++ ) {
		
		 CBTabela_Bolseiros t = CBData.Bolseiros;
		
		 t.getColValue("n_ordem", i);
		 String coprom = t.getColValue("coprom", i);
		
		 t.getColValue("classe_pessoal", i);
				
		 // Grant holders use class "203" and always cover N to N+3; the excepcao extension does
		 // not apply to them.
		 String classe = "203";
		 String classe_d = "Despesas com recursos humanos dedicados a actividades de I&D relacionadas com a disseminação e demonstração," +
		 			"incluindo encargos com bolseiros directamente suportados pelo beneficiário";

		 for (int ii = ano_cand; ii <= ano_cand + 3; ii++) {
				double inv = 0;
				if (ii == ano_cand)
					inv = _lib.to_double(t.getColValue("custo_0", i));
				if (ii == ano_cand + 1)
					inv = _lib.to_double(t.getColValue("custo_1", i));
				if (ii == ano_cand + 2)
					inv = _lib.to_double(t.getColValue("custo_2", i));
				if (ii == ano_cand + 3)
					inv = _lib.to_double(t.getColValue("custo_3", i));
		
				if (inv == 0)
					continue;
		
				boolean existe = false;
				int qi = 0;
				for (qi = 0; qi < dados.size(); qi++) {
					if (getColValue("design", qi).equals(design)
							&& getColValue("calendario", qi).equals(	"" + ii)
							&& getColValue("coprom", qi).equals(coprom)
							&& getColValue("snc", qi).equals("s632")
							&& getColValue("classe", qi).equals(classe)
									) {
						existe = true;
						inv += _lib.to_double(getColValue("investimento", qi));
						setColValue("investimento", qi, _lib.to_string(inv));
						setColValue("elegivel", qi, _lib.to_string(inv));
						break;
					}
				}
		
				qinv(design, inv, classe, classe_d, coprom, "" + ii, existe);
				if (existe)	continue;
		
				add_row();
				int n1 = dados.size() - 1;
		
				setColValue("design", n1, design);
				setColValue("calendario", n1, "" + ii);
				setColValue("investimento", n1, _lib.to_string(inv));
				setColValue("elegivel", n1, _lib.to_string(inv));
		
				setColValue("classe", n1, classe);
				setColValue("classe_d",n1, classe_d);
				setColValue("area", n1, "");
				setColValue("area_d", n1, "");
				setColValue("actividade", n1, "");
				setColValue("actividade_d", n1, "");
				setColValue("snc", n1, "s632");
				setColValue("snc_d", n1, "63.2 Remunerações do Pessoal");
				setColValue("pais", n1, "");
				setColValue("pais_d", n1, "");
				setColValue("coprom", n1, coprom);
			}	
		}
		 
		// Refreshes the table once, after all rows have been changed.
		handler.j.revalidate();
		handler.j.repaint();
		
	}	
	
	/**
	 * For a new entry (existe false), scans QInv from the bottom for the last non-empty row and
	 * inserts a row right after it. For example, if rows 3 and 4 are empty and row 2 is filled, a
	 * row is inserted at 3. If every row is empty, the scan ends with linha = 0 and row 0 is
	 * written without an insert. For a merged entry it scans for a row marked calculado "S" with
	 * the same design, class, year and entity.
	 */
	void qinv(String design, double inv, String classe, String classe_d, String coprom, String calend, boolean existe) {
		
		int linha = CBData.QInv.dados.size() - 1;

		for (int i = linha; i >= 0; i--) {
			
			if (!existe ) {
				 // nova linha inserida a seguir a ultima linha preenchida
				 if (!CBData.QInv.isRowEmpty(i)) {
					linha = i;
					linha++;
					CBData.QInv.ins_row_at(linha);
					break;
				}
				linha = i;
				
				continue;
			}
			// Only rows this method marked as calculated can be matched, so rows typed in by the
			// user are never overwritten by the merge branch.
			if (!CBData.QInv.getColValue("calculado", i).equals("S"))
				continue;
			if (    CBData.QInv.getColValue("design", i).equals(design)
				&&  CBData.QInv.getColValue("classe", i).equals(classe)
				&&  CBData.QInv.getColValue("calendario", i).equals(calend)
				&&  CBData.QInv.getColValue("coprom", i).equals(coprom) ) {
						linha = i;			
						break;
					}

				
				
		}

		CBData.QInv.setColValue("design", linha, design);
		CBData.QInv.setColValue("calendario", linha, calend);
		CBData.QInv.setColValue("investimento", linha, _lib.to_string(inv));
		CBData.QInv.setColValue("elegivel", linha, _lib.to_string(inv));		
		
		CBData.QInv.setColValue("classe", linha, classe);
		CBData.QInv.setColValue("classe_d",linha, classe_d);
		CBData.QInv.setColValue("area", linha, "");
		CBData.QInv.setColValue("area_d",linha, "");
		CBData.QInv.setColValue("actividade", linha, "");

		CBData.QInv.setColValue("actividade_d", linha, "");
		CBData.QInv.setColValue("snc", linha, "s632");	
		CBData.QInv.setColValue("snc_d", linha, "63.2 - Remunerações do pessoal");
		CBData.QInv.setColValue("coprom", linha, coprom);
		// Runs QInv's own update for the entity column, so any columns it derives from coprom
		// follow the value just written.
		CBData.QInv.on_update("coprom", linha, coprom);
		
		
		CBData.QInv.setColValue("pais", linha, "");
		CBData.QInv.setColValue("pais_d", linha, "");
		
		// Marks the row so that a later merged entry can find it in the loop above.
		CBData.QInv.setColValue("calculado", linha, "S");
	}	
	
	
	
}
