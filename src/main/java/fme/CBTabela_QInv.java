/*
 * Table model behind the investment page "QInv". Each row is one expense, and most coded columns
 * come in pairs: an id column and a description column ending in "_d". on_update keeps each pair
 * in step through CTabelas lookups and cascades a location change from establishment to parish,
 * municipality and NUTS II. After every edit outside XML loading, calc_dados_projecto pushes
 * totals and per-year sums into the shared CBData tables (project data, financing tables, NUTS
 * shares). validar and preenche_amortizacoes read the same rows to build the error list and to
 * rebuild the depreciation table from rows of class "202".
 */
package fme;

import java.util.Vector;

class CBTabela_QInv extends CBTabela
{
    public String getPagina() {return "QInv";}


    /**
     * Combo editors returned by the handler for columns 11, 18, 20 and 23 are kept in these
     * fields; the other combo columns don't keep theirs.
     */
    public SteppedComboBox cboEstabs = null;
    public SteppedComboBox cboEntidades = null;
    public SteppedComboBox cboRubricas = null;
    public SteppedComboBox cboActiv = null;
    /**
     * Page that supplies the JTable and scroll pane; when it is null the constructor returns
     * before any column exists.
     */
    Frame_QInv P12;
    /**
     * Needed by preenche_amortizacoes, which creates CAmortizacoes items through this instance as
     * their enclosing object.
     */
    Frame_Amortizacoes PgAmort;

    /**
     * Field initializers run before the constructor body, so this value is already set when column
     * 14 is built. It decides whether column 14 gets a combo editor and whether validar requires
     * and checks the operation type.
     */
    boolean tip_51_53 = true;

    /**
     * Builds the 31 column models in the fixed order that validar's 31-character mask follows
     * position by position. It then binds the table to the page's JTable and installs one editor
     * or text setup per visible column.
     */
    CBTabela_QInv () {
		
        tag="Inv2";
		P12 = (Frame_QInv)fmeApp.Paginas.getPage("QInv");
        PgAmort = (Frame_Amortizacoes)fmeApp.Paginas.getPage("Amortizacoes");
		// Only tag, P12 and PgAmort are set on this path; started stays unset and no columns are
		// created.
		if (P12==null) return;
        started=true;
	
        cols = new CHTabColModel[31];
		cols[0] = new CHTabColModel("n_ordem", "Nº",                    true, false,   true, CFLib.VLD_INT);
		cols[1] = new CHTabColModel("design",  "Designação",            true,  true,   true, null);
        cols[2] = new CHTabColModel("calendario",  "Aquisição<br>(ano)", true,  true,   true, CFLib.VLD_ANO);
		cols[3] = new CHTabColModel("quantidade",       "Quantidade",       false,  true,  false, CFLib.VLD_VALOR);
		cols[4] = new CHTabColModel("custo_unit",       "Custo<br>Unitário",  false,  true,  false, CFLib.VLD_VALOR);
        cols[5] = new CHTabColModel("investimento", "Investimento<br>a)",  true,  true,   true, CFLib.VLD_VALOR);
        cols[6] = new CHTabColModel("elegivel",     "Elegível<br>a)",      true,  true,   true, CFLib.VLD_VALOR_0);
		cols[7] = new CHTabColModel("classe",          "Classifica\u00e7\u00e3o das Despesas (id)", true,  true, false, null);
		cols[8] = new CHTabColModel("classe_d",         "Classifica\u00e7\u00e3o das Despesas",      false,  true, true, null);
		cols[9] = new CHTabColModel("area",            "\u00c1rea de Projeto (id)", true, false, false, null);
		cols[10] = new CHTabColModel("area_d",          "\u00c1rea de Projeto",      false,  true, false, null);
		cols[11] = new CHTabColModel("actividade",      "Atividade",        true,  true,  true, null);
		cols[12] = new CHTabColModel("actividade_d",    "Atividade",        false,  true,  false, null);
		cols[13] = new CHTabColModel("tipologia",      "Tipologia da Opera\u00e7\u00e3o (id)",      true,  true,  false, null);
		// The third flag of this column is tip_51_53 rather than a literal, so it follows the same
		// switch as the combo setup below.
		cols[14] = new CHTabColModel("tipologia_d",     "Tipologia da Opera\u00e7\u00e3o",           false,  false, tip_51_53, null);
		cols[15] = new CHTabColModel("pais",           "Mercado Alvo (id)",       true, true, false, null);
		cols[16] = new CHTabColModel("pais_d",          "Mercado<br>Alvo",            false,  true, true, null);
		cols[17] = new CHTabColModel("coprom",         "Entidade<br>Beneficiária (id)", true,  true, false, null);
		cols[18] = new CHTabColModel("coprom_d",        "Entidade<br>Beneficiária",       false,  true, true, null);
		cols[19] = new CHTabColModel("snc",            "Rubrica do SNC/POCP (id)", true,  true, false, null);
		cols[20] = new CHTabColModel("snc_d",           "Rubrica do SNC/POCP",      false,  true, true, null);
        cols[21] = new CHTabColModel("imputacao",       "% imputável<br>às empresas<br>b)",      false,  true, false, CFLib.VLD_PERC_0);
        cols[22] = new CHTabColModel("imputacao0",       "% imputável<br>a pequenas<br>empresas<br>c)",      false,  true, false, CFLib.VLD_PERC_0);
        cols[23] = new CHTabColModel("estab",          "Local.",              true,  true,  true, null);
		cols[24] = new CHTabColModel("concelho",        "Concelho (id)",            true,  true, false, null);
        cols[25] = new CHTabColModel("concelho_d",      "Concelho",                 false,  false, true, null);
        cols[26] = new CHTabColModel("freguesia",       "Freguesia (id)",           true,  true, false, null);
        cols[27] = new CHTabColModel("freguesia_d",     "Freguesia",                false,  false, true, null);
        cols[28] = new CHTabColModel("nuts_ii",         "NUTS II (id)",             false,  true, false, null);
        cols[29] = new CHTabColModel("nuts_ii_d",       "NUTS II",                  false,  false, true, null);
        cols[30] = new CHTabColModel("calculado",       "Calculado",                true,  true, false, null);

        init_dados(14);
        init_handler(P12.getJTable_QInv());
        P12.getJTable_QInv().addKeyListener(new TableKeyListener(this));

		// The width is taken from the scroll pane before the column calls below, which all receive
		// fractional widths.
		handler.width = P12.getJScrollPane_QInv().getWidth();
		handler.set_col_text(0, 0.07, "C");
		handler.set_col_text (1, 0.25, null);
		handler.set_col_text (2, 0.08, "C");
		handler.set_col_text (5, 0.15, "R");
		handler.set_col_text (6, 0.15, "R");
		// Descriptions chosen here come from TipoDesp, while on_update maps classe and classe_d
		// through TipoDespAll.
		handler.set_col_comboS(8, 0.25, null, CTabelas.TipoDesp, 1, 500);
		cboActiv = handler.set_col_comboD(11, 0.1, "C", CTabelas.Actividades, 0, 280);
        // Without the flag, column 14 gets no combo editor.
        if(tip_51_53)
            handler.set_col_comboS(14, 0.25, null, CTabelas.TipoProj, 1, 650);
		handler.set_col_comboS(16, 0.15, null, CTabelas.Pais, 1, 200);
        cboEntidades = handler.set_col_comboS(18, 0.15, null, CTabelas.Empresas, 1, 200);
		cboRubricas = handler.set_col_comboF(20, 0.25, null, CTabelas.Rubricas, 1, 300);
		cboEstabs = handler.set_col_comboD(23, 0.075, "C", CTabelas.Estabs, 0, 300);
		handler.set_col_text (25, 0.20, null);
		handler.set_col_text (27, 0.20, null);
		handler.set_col_text (29, 0.15, null);

		started=true;
	}	



    /**
     * Removes every row whose calculado is "S", then hands over to
     * CBData.QInv_CP.custos_pessoal_xml and refreshes the JTable. validar calls this before it
     * checks any row.
     */
    void calc_custos_indirectos(){

        // Editing is stopped first so an open cell editor doesn't write into a row index that the
        // deletions below have shifted. Deletion runs from the last row to the first, so removing
        // row i never moves a row that is still to be visited.
        handler.stop_editing();

        // remover custos indirectos existentes
        for(int i=dados.size()-1; i>=0; i--){
            if(getColValue("calculado", i).equals("S")){
                del_row_at(i);
            }
        }

        CBData.QInv_CP.custos_pessoal_xml();

        handler.j.revalidate();
        handler.j.repaint();
    }


    /**
     * A visible column in a row marked calculado "S" is always read-only. Every other cell falls
     * back to the column's own editable flag; for example, a hidden column in a calculated row
     * still follows cols[ic].editable.
     */
    boolean isCellEditable(int ir, int ic) {
    	
        if (!cols[ic].visible || !getColValue("calculado", ir).equals("S"))
            return cols[ic].editable;
        else
            return false;
    }


    /**
     * Rebuilds CBData.Amortizacoes from the rows of class "202". The rate and dates already typed
     * there are carried over when n_ordem, design and classe all match. Amortization rows with no
     * matching investment row are dropped, and the result follows the order of this table.
     */
    void preenche_amortizacoes(){
        Vector<Frame_Amortizacoes.CAmortizacoes> tab_amortizacoes = new Vector<Frame_Amortizacoes.CAmortizacoes>();

        // percorrer todas as linhas no quadro de investimentos e juntar todas as linhas de amortizações 
        // num vector
        for(int i=0; i<dados.size(); i++)
        {
            // Only class "202" rows take part; n_ordem goes through _lib.to_int and elegivel
            // through _lib.to_double before being stored.
            if(getColValue("classe", i).equals("202"))
            {
                int n_ordem = _lib.to_int(getColValue("n_ordem", i));
                String design = getColValue("design", i);
                String classe = getColValue("classe", i);
                double eleg = _lib.to_double(getColValue("elegivel", i));
                tab_amortizacoes.add(PgAmort.new CAmortizacoes(n_ordem, design, classe, eleg));
            }
        }

        // percorrer o vector das amortizações e percorrer a tabela das amortizações para identificar a
        // taxa anual, data de início e data fim 
        for(int i=0; i < tab_amortizacoes.size(); i++)
        {
           for(int j=0; j < CBData.Amortizacoes.dados.size(); j++)
           {
               // The match compares n_ordem as text, so "3" in the depreciation table matches
               // n_ordem 3 here. The inner loop doesn't break, so if several rows match, the last
               // one's values win.
               if(CBData.Amortizacoes.getColValue("n_ordem", j).equals("" + tab_amortizacoes.get(i).n_ordem) &&
                    CBData.Amortizacoes.getColValue("design", j).equals(tab_amortizacoes.get(i).design) &&
                    CBData.Amortizacoes.getColValue("classe", j).equals(tab_amortizacoes.get(i).classe))
              {
                 tab_amortizacoes.get(i).taxa = CBData.Amortizacoes.getColValue("tx_anual", j);
                 tab_amortizacoes.get(i).data_inicio = CBData.Amortizacoes.getColValue("dt_inicio", j);
                 tab_amortizacoes.get(i).data_fim = CBData.Amortizacoes.getColValue("dt_fim", j);
              }

           }
        }

        // tudo associado e consolidado está na tab_amortizações (vector) necessário reconstruir a tabela

        // remover todas as linhas na tabela das amortizações
        CBData.Amortizacoes.Clear();

        // inserir todas as linhas depois de consolidadas
        for(int i=0; i < tab_amortizacoes.size(); i++)
        {
            // The table was just cleared, so row i is appended in the same order as
            // tab_amortizacoes.
            CBData.Amortizacoes.ins_row_at(i);
            CBData.Amortizacoes.setColValue("n_ordem", i, "" + tab_amortizacoes.get(i).n_ordem);
            CBData.Amortizacoes.setColValue("design", i, "" + tab_amortizacoes.get(i).design);
            // An eligible value of exactly 0 is written as an empty cell instead of "0.0".
            CBData.Amortizacoes.setColValue("elegivel", i, tab_amortizacoes.get(i).elegivel != 0 ? "" + tab_amortizacoes.get(i).elegivel : "");
            CBData.Amortizacoes.setColValue("classe", i, "" + tab_amortizacoes.get(i).classe);
            CBData.Amortizacoes.setColValue("classe_d", i, CTabelas.TipoDesp.lookup(0, "" + tab_amortizacoes.get(i).classe, 1));
            // A missing or empty rate stays empty. Any other rate is passed through to_double and
            // written back as a double, so the text "5" is stored as "5.0".
            if(tab_amortizacoes.get(i).taxa == null || tab_amortizacoes.get(i).taxa.length()<=0)
               CBData.Amortizacoes.setColValue("tx_anual", i,  "");
            else
            {
               double taxa = _lib.to_double(tab_amortizacoes.get(i).taxa);
               CBData.Amortizacoes.setColValue("tx_anual", i,  "" + taxa);
            }
            CBData.Amortizacoes.setColValue("dt_inicio", i,  "" + tab_amortizacoes.get(i).data_inicio);
            CBData.Amortizacoes.setColValue("dt_fim", i,  "" + tab_amortizacoes.get(i).data_fim);

        }

        CBData.Amortizacoes.handler.j.revalidate();
        CBData.Amortizacoes.handler.j.repaint();
    }


    /**
     * Called with the changed column name, row and new value. Every id/"_d" pair is resolved in
     * both directions: a description is looked up in column 1 of its CTabelas table to get column
     * 0, and an id in column 0 to get column 1. An empty value clears the partner cell. The
     * cascade is driven by the explicit recursive calls below, and each nested call also runs this
     * method's tail (numerar, project recalculation, repaint) again.
     */
    void on_update(String colname, int nRow, String v){
	

        // Renumbering runs on every call, nested ones included.
        numerar(0);
        // actualização dos id's correspondestes
        if(colname.equals("actividade_d"))
        {
            String actividade = "";
            if(v.length() > 0)
                actividade = CTabelas.Actividades.lookup(1, v, 0);
            setColValue("actividade", nRow, actividade);
        }
        if(colname.equals("actividade"))
        {
            String actividade_d = "";
            if(v.length() > 0)
                actividade_d = CTabelas.Actividades.lookup(0, v, 1);
            setColValue("actividade_d", nRow, actividade_d);
            // Outside XML loading, choosing an activity also sets its operation type from column 2
            // of Actividades and recurses so tipologia_d follows. While a file is being read, the
            // stored tipologia is kept as it is.
            if(!CBData.reading_xml)
            {
                String tipologia = "";
                if(v.length() > 0)
                    tipologia = CTabelas.Actividades.lookup(0, v, 2);
                setColValue("tipologia", nRow, tipologia);
                on_update("tipologia", nRow, tipologia);
            }
        }

        if(colname.equals("tipologia_d"))
        {
            String tipologia = "";
            if(v.length() > 0)
                tipologia = CTabelas.TipoProj.lookup(1, v, 0);
            setColValue("tipologia", nRow, tipologia);
        }
        if(colname.equals("tipologia"))
        {
            String tipologia_d = "";
            if(v.length() > 0)
                tipologia_d = CTabelas.TipoProj.lookup(0, v, 1);
            setColValue("tipologia_d", nRow, tipologia_d);
        }

        // Class ids and descriptions are mapped through TipoDespAll in both directions.
        if(colname.equals("classe_d"))
        {
            String classe = "";
            if(v.length() > 0)
                classe = CTabelas.TipoDespAll.lookup(1, v, 0);
            setColValue("classe", nRow, classe);
        }
        if(colname.equals("classe"))
        {
            String classe_d = "";
            if(v.length() > 0)
                classe_d = CTabelas.TipoDespAll.lookup(0, v, 1);
            setColValue("classe_d", nRow, classe_d);
        }
        if(colname.equals("coprom_d"))
        {
            String coprom = "";
            if(v.length() > 0)
                coprom = CTabelas.Empresas.lookup(1, v, 0);
            setColValue("coprom", nRow, coprom);
        }
        if(colname.equals("coprom"))
        {
            String coprom_d = "";
            if(v.length() > 0)
                coprom_d = CTabelas.Empresas.lookup(0, v, 1);
            setColValue("coprom_d", nRow, coprom_d);
        }
        if(colname.equals("snc_d"))
        {
            String snc = "";
            if(v.length() > 0)
                snc = CTabelas.Rubricas.lookup(1, v, 0);
            setColValue("snc", nRow, snc);
        }
        if(colname.equals("snc"))
        {
            String snc_d = "";
            if(v.length() > 0)
                snc_d = CTabelas.Rubricas.lookup(0, v, 1);
            setColValue("snc_d", nRow, snc_d);
        }
        if(colname.equals("pais_d"))
        {
            String pais = "";

            if(v.length() > 0)
                pais = CTabelas.Pais.lookup(1, v, 0);
            setColValue("pais", nRow, pais);
        }
        if(colname.equals("pais"))
        {
            String pais_d = "";
            if(v.length() > 0)
                pais_d = CTabelas.Pais.lookup(0, v, 1);
            setColValue("pais_d", nRow, pais_d);
        }



        if(colname.equals("estab")){
        	
            boolean existe = false;
            // Applies only while CBData.reading_xml is set: a loaded establishment that
            // CBData.ProjLocal doesn't know is wiped.
            if(CBData.reading_xml) // apagar o valor do estabelecimento se não existir
            {
                if(v.length() > 0) // apenas quando estamos a ler o ficheiro XML
                {
                    existe = CBData.ProjLocal.existe_estab(v);
                    if(!existe)
                    {
						// The recursive call with an empty value first clears parish, municipality
						// and NUTS II. Then estab itself is blanked and the method returns without
						// running the tail.
						on_update("estab", nRow, ""); // causar efeito na coluna do concelho
                        setColValue("estab", nRow, "");
                        return;
                    }
                }
            }

            // Example: for estab "3", the parish is column 2 of the Estabs row whose column 0 is
            // "3". That parish then fills freguesia_d and the municipality, and the municipality
            // fills NUTS II.
            if(v.length() > 0)
            {
                String freguesia = CTabelas.Estabs.lookup(0, v, 2);
                setColValue("freguesia", nRow, freguesia);
                on_update("freguesia", nRow, freguesia); // causar efeito na coluna do concelho
            }
            else
            {
                setColValue("freguesia", nRow, "");
                on_update("freguesia", nRow, ""); // causar efeito na coluna do concelho
            }
        }

        if(colname.equals("freguesia"))
        {
            String freguesia_d = "";
            if(v.length() > 0)
                freguesia_d = CTabelas.Freguesias.lookup(0, v, 1);
            setColValue("freguesia_d", nRow, freguesia_d);

            if(v.length() > 0)
            {
                // The municipality is column 2 of the Freguesias row. When it is empty, both
                // municipality cells are cleared directly and no deeper recursion happens.
                String concelho = CTabelas.Freguesias.lookup(0, v, 2);
                if(concelho.length() > 0)
                {
                    setColValue("concelho", nRow, concelho);
                    on_update("concelho", nRow, concelho); // causar efeito na coluna do concelho
                }
                else
                {
                    setColValue("concelho", nRow, "");
                    setColValue("concelho_d", nRow, "");
                }
            }
            else
            {
                setColValue("concelho", nRow, "");
                on_update("concelho", nRow, ""); // causar efeito na coluna do concelho
            }
        }

        if(colname.equals("concelho"))
        {
            String concelho_d = "";
            if(v.length() > 0)
                concelho_d = CTabelas.Concelhos.lookup(0, v, 1);
            setColValue("concelho_d", nRow, concelho_d);

            if(v.length() > 0)
            {
                // The row read is one past the index that getIndexFromCode returns.
                int idx = CTabelas.Concelhos.getIndexFromCode(v) + 1;
                // The NUTS II code is the first two characters of column 2 of that row, so that
                // value needs at least two characters. A result of "99" is treated like an empty
                // code and clears both NUTS II cells.
                String nuts = CTabelas.Concelhos.getColFromIndex(idx, 2).substring(0, 2);
                if(nuts.length() > 0 && !nuts.equals("99"))
                {
                    setColValue("nuts_ii", nRow, nuts);
                    on_update("nuts_ii", nRow, nuts);
                }
                else
                {
                    setColValue("nuts_ii", nRow, "");
                    setColValue("nuts_ii_d", nRow, "");
                }
            }
            else
            {
                setColValue("nuts_ii", nRow, "");
                on_update("nuts_ii", nRow, "");
            }
        }

        if(colname.equals("nuts_ii"))
        {
            String nuts_ii_d = "";
            if(v.length() > 0)
                nuts_ii_d = CTabelas.NUTS_II.lookup(0, v, 1);
            setColValue("nuts_ii_d", nRow, nuts_ii_d);
        }

        // não se pode actualizar os dados do projecto enquanto os dados forem lidos do ficheiro XML
        if(!CBData.reading_xml)
        {
            // Recalculation reads every row's amounts and regions, so it is deferred until XML
            // loading has finished.
            calc_dados_projecto();
        }

        handler.j.repaint();

    }



    // xml tag 
    String on_xml(String tag, int row, String v){
        // Returns extra XML written after an id column's own element: the matching "_d"
        // description, and for concelho also nuts_ii and nuts_ii_d. Any other tag yields an empty
        // string.
        String s="";
        if(tag.equals("classe"))
            s+= _lib.xml_encode("classe_d", getColValue("classe_d", row));
        if(tag.equals("actividade"))
            s+= _lib.xml_encode("actividade_d", getColValue("actividade_d", row));
        if(tag.equals("tipologia"))
            s+= _lib.xml_encode("tipologia_d", getColValue("tipologia_d", row));
        if(tag.equals("snc"))
            s+= _lib.xml_encode("snc_d", getColValue("snc_d", row));
        if(tag.equals("pais"))
            s+= _lib.xml_encode("pais_d", getColValue("pais_d", row));
        if(tag.equals("area"))
            s+= _lib.xml_encode("area_d", getColValue("area_d", row));
        if(tag.equals("coprom"))
            s+= _lib.xml_encode("coprom_d", getColValue("coprom_d", row));
        if(tag.equals("concelho"))
        {
            s+= _lib.xml_encode("concelho_d", getColValue("concelho_d", row));
            s+= _lib.xml_encode("nuts_ii", getColValue("nuts_ii", row));
            s+= _lib.xml_encode("nuts_ii_d", getColValue("nuts_ii_d", row));
        }
        if(tag.equals("freguesia"))
            s+= _lib.xml_encode("freguesia_d", getColValue("freguesia_d", row));
        return s;
    }


    /**
     * Writes the total investment and eligible amounts to DadosProjecto and CBData, spreads
     * per-year sums into the financing tables, and computes the NUTS II shares. Without an
     * ano_cand, only the totals are written.
     */
    void calc_dados_projecto(){


        // The financing row positions are looked up before the started check and reused for the
        // main promoter. Inside the co-promoter loop they are reassigned to each co-promoter's own
        // table.
        int row_inv  = CBData.Finan.linha_cod(CBTabela_Finan.L_INV);
        int row_eleg = CBData.Finan.linha_cod(CBTabela_Finan.L_ELEG);

        // c_pessoal stays 0 here, so the CBData strings below equal the rounded totals.
        double c_pessoal = 0;


        // nem lê os dados
        if(!CBData.Finan.started) return;

        // Calcula os dados do projecto
        double inv  = _lib.round(getSum("investimento"));
        double eleg = _lib.round(getSum("elegivel"));
        String dt_inicio = new String();

        // Both totals come from getSum over the whole table and are rounded before being stored as
        // text.
        CBData.DadosProjecto.getByName("investimento").setStringValue(_lib.to_string(inv));
        CBData.DadosProjecto.getByName("elegivel").setStringValue(_lib.to_string(eleg));

        CBData.investimento = _lib.to_string(inv + c_pessoal);
        CBData.elegivel = _lib.to_string(eleg + c_pessoal);

        //repartir valores pelos ano de candidatura

        String ano_cand = CBData.Params.getByName("ano_cand").getStringValue();

        // An empty reference year skips the per-year split and the NUTS II shares, leaving the
        // previous CBData shares unchanged.
        if(ano_cand.length() > 0)
        {
            // ano_cand must be a plain integer; Integer.parseInt throws on anything else.
            int ano = Integer.parseInt(ano_cand);
            String inv_1="";
            String eleg_1="";
            // Column 2 (year before the reference year) is filled only when Finan.excepcao is set.
            // Columns 3 to 7 hold the reference year up to reference year + 4.
            if(CBData.Finan.excepcao){
                inv_1  = _lib.to_string(_lib.round(getSumEntidade("investimento", "1", Integer.toString(ano - 1))));
                ((String[])CBData.Finan.dados.elementAt(row_inv))[2] = inv_1;
                eleg_1 = _lib.to_string(_lib.round(getSumEntidade("elegivel", "1", Integer.toString(ano - 1))));
                ((String[])CBData.Finan.dados.elementAt(row_eleg))[2] = eleg_1;				
            }			
            // Example: with ano_cand 2024, the rows of entity "1" whose calendario starts with
            // "2024" are summed into column 3, and "2025" into column 4.
            String inv0  = _lib.to_string(_lib.round(getSumEntidade("investimento", "1", Integer.toString(ano))));
            ((String[])CBData.Finan.dados.elementAt(row_inv))[3] = inv0;

            String eleg0 = _lib.to_string(_lib.round(getSumEntidade("elegivel", "1", Integer.toString(ano))));
            ((String[])CBData.Finan.dados.elementAt(row_eleg))[3] = eleg0;

            String inv1  = _lib.to_string(_lib.round(getSumEntidade("investimento", "1", Integer.toString(ano + 1))));
            ((String[])CBData.Finan.dados.elementAt(row_inv))[4] = inv1;

            String eleg1 = _lib.to_string(_lib.round(getSumEntidade("elegivel", "1", Integer.toString(ano + 1))));
            ((String[])CBData.Finan.dados.elementAt(row_eleg))[4] = eleg1;

            String inv2  = _lib.to_string(_lib.round(getSumEntidade("investimento", "1", Integer.toString(ano + 2))));
            ((String[])CBData.Finan.dados.elementAt(row_inv))[5] = inv2;

            String eleg2 = _lib.to_string(_lib.round(getSumEntidade("elegivel", "1", Integer.toString(ano + 2))));
            ((String[])CBData.Finan.dados.elementAt(row_eleg))[5] = eleg2;

            String inv3  = _lib.to_string(_lib.round(getSumEntidade("investimento", "1", Integer.toString(ano + 3))));
            ((String[])CBData.Finan.dados.elementAt(row_inv))[6] = inv3;

            String eleg3 = _lib.to_string(_lib.round(getSumEntidade("elegivel", "1", Integer.toString(ano + 3))));
            ((String[])CBData.Finan.dados.elementAt(row_eleg))[6] = eleg3;

            String inv4  = _lib.to_string(_lib.round(getSumEntidade("investimento", "1", Integer.toString(ano + 4))));
            ((String[])CBData.Finan.dados.elementAt(row_inv))[7] = inv4;

            String eleg4 = _lib.to_string(_lib.round(getSumEntidade("elegivel", "1", Integer.toString(ano + 4))));
            ((String[])CBData.Finan.dados.elementAt(row_eleg))[7] = eleg4;

            // After the cells are written directly, on_update on "val_p1" is fired for both rows
            // of the financing table.
            CBData.Finan.on_update("val_p1", row_inv, "");
            CBData.Finan.on_update("val_p1", row_eleg, "");

            // Co-promoter i uses the financing table at position i of Lista_Financiamento and
            // entity code i+2. For example, the first co-promoter sums the rows whose coprom is
            // "2".
            for(int i=0; i < CBData.ListaCoProm.dados.size(); i++)
            {
                CBTabela_Finan fin = (CBTabela_Finan)CBData.ListaCoProm.Lista_Financiamento.elementAt(i);

                row_inv  = fin.linha_cod(CBTabela_Finan.L_INV);
                row_eleg = fin.linha_cod(CBTabela_Finan.L_ELEG);

                if(CBData.Finan.excepcao){
                    // The year-before column for co-promoters also depends on
                    // CBData.Finan.excepcao, not on the co-promoter's own table.
                    inv_1  = _lib.to_string(_lib.round(getSumEntidade("investimento", ""+(i+2), Integer.toString(ano - 1))));
                    ((String[])fin.dados.elementAt(row_inv))[2] = inv_1;
                    eleg_1 = _lib.to_string(_lib.round(getSumEntidade("elegivel", ""+(i+2), Integer.toString(ano - 1))));
                    ((String[])fin.dados.elementAt(row_eleg))[2] = eleg_1;				
                }					
                inv0  = _lib.to_string(_lib.round(getSumEntidade("investimento", ""+(i+2), Integer.toString(ano))));
                ((String[])fin.dados.elementAt(row_inv))[3] = inv0;

                eleg0 = _lib.to_string(_lib.round(getSumEntidade("elegivel", ""+(i+2), Integer.toString(ano))));
                ((String[])fin.dados.elementAt(row_eleg))[3] = eleg0;

                inv1  = _lib.to_string(_lib.round(getSumEntidade("investimento", ""+(i+2), Integer.toString(ano + 1))));
                ((String[])fin.dados.elementAt(row_inv))[4] = inv1;

                eleg1 = _lib.to_string(_lib.round(getSumEntidade("elegivel", ""+(i+2), Integer.toString(ano + 1))));
                ((String[])fin.dados.elementAt(row_eleg))[4] = eleg1;

                inv2  = _lib.to_string(_lib.round(getSumEntidade("investimento", ""+(i+2), Integer.toString(ano + 2))));
                ((String[])fin.dados.elementAt(row_inv))[5] = inv2;

                eleg2 = _lib.to_string(_lib.round(getSumEntidade("elegivel", ""+(i+2), Integer.toString(ano + 2))));
                ((String[])fin.dados.elementAt(row_eleg))[5] = eleg2;

                inv3  = _lib.to_string(_lib.round(getSumEntidade("investimento", ""+(i+2), Integer.toString(ano + 3))));
                ((String[])fin.dados.elementAt(row_inv))[6] = inv3;

                eleg3 = _lib.to_string(_lib.round(getSumEntidade("elegivel", ""+(i+2), Integer.toString(ano + 3))));
                ((String[])fin.dados.elementAt(row_eleg))[6] = eleg3;

                inv4  = _lib.to_string(_lib.round(getSumEntidade("investimento", ""+(i+2), Integer.toString(ano + 4))));
                ((String[])fin.dados.elementAt(row_inv))[7] = inv4;

                eleg4 = _lib.to_string(_lib.round(getSumEntidade("elegivel", ""+(i+2), Integer.toString(ano + 4))));
                ((String[])fin.dados.elementAt(row_eleg))[7] = eleg4;

                fin.on_update("val_p1", row_inv, "");
                fin.on_update("val_p1", row_eleg, "");
            }

            // calcular as quotas NUTS
            double internac = 0;
            double nute_norte = 0;
            double nute_centro = 0;
            double nute_lisboa = 0;
            double nute_alentejo = 0;
            double nute_algarve = 0;
            double nute_azores = 0;
            double nute_madeira = 0;
            double inv_0=0;

            // inv_0 adds the raw investment of all rows without rounding, so it can differ
            // slightly from the rounded inv above.
            for(int i=0; i < dados.size(); i++)
            {
                inv_0+= _lib.to_double(getColValue("investimento", i));

                // Each two-character code adds to one regional total: "11" norte, "16" centro,
                // "17" lisboa, "18" alentejo, "15" algarve, "20" azores, "30" madeira. Rows with
                // any other code count only toward inv_0.
                if(getColValue("nuts_ii", i).equals("11"))
                    nute_norte+= _lib.to_double(getColValue("investimento", i));
                if(getColValue("nuts_ii", i).equals("16"))
                    nute_centro+= _lib.to_double(getColValue("investimento", i));
                if(getColValue("nuts_ii", i).equals("17"))
                    nute_lisboa+= _lib.to_double(getColValue("investimento", i));
                if(getColValue("nuts_ii", i).equals("18"))
                    nute_alentejo+= _lib.to_double(getColValue("investimento", i));
                if(getColValue("nuts_ii", i).equals("15"))
                    nute_algarve+= _lib.to_double(getColValue("investimento", i));
                if(getColValue("nuts_ii", i).equals("20"))
                    nute_azores+= _lib.to_double(getColValue("investimento", i));
                if(getColValue("nuts_ii", i).equals("30"))
                    nute_madeira+= _lib.to_double(getColValue("investimento", i));
            }

            // setar valores às variáveis do projecto
            double perc_internac = inv > 0 ? internac / inv * 100 : 0;

            // internac is never increased in this method, so the share written here is 0.
            CBData.perc_internac = _lib.to_string(perc_internac);

            // Example: 600 in "11" and 400 in "16" give inv_0 = 1000, so norte is 60 and centro is
            // 40. Shares that are not above 0 are stored as empty strings. With inv_0 = 0 the
            // quotients are NaN, which fail the > 0 test, so every share becomes empty.
            double norte  = nute_norte / inv_0 * 100;
            CBData.nuts_ii_norte = (norte>0 ? _lib.to_string(norte) : "");

            double centro  = nute_centro / inv_0 * 100;
            CBData.nuts_ii_centro = (centro >0 ? _lib.to_string(centro) : "");

            double lisboa  = nute_lisboa / inv_0 * 100;
            CBData.nuts_ii_lisboa = (lisboa>0 ? _lib.to_string(lisboa) : "");

            double alentejo  = nute_alentejo / inv_0 * 100;
            CBData.nuts_ii_alentejo = (alentejo>0 ? _lib.to_string(alentejo) : "");

            double algarve  = nute_algarve / inv_0 * 100;
            CBData.nuts_ii_algarve = (algarve>0 ? _lib.to_string(algarve) : "");

            double azores  = nute_azores / inv_0 * 100;
            CBData.nuts_ii_azores = (azores>0 ? _lib.to_string(azores) : "");

            double madeira  = nute_madeira / inv_0 * 100;
            CBData.nuts_ii_madeira = (madeira>0 ? _lib.to_string(madeira) : "");
        }
    }



	/**
	 * Sums colName over rows whose coprom equals ent and whose calendario starts with ano; rows
	 * with an empty value or empty coprom are skipped. Example: rows ("1", "2024", 100.5), ("1",
	 * "2025", 50) and ("2", "2024", 30) give 100.5 for ent "1" and ano "2024".
	 */
	double getSumEntidade(String colName, String ent, String ano) {
        double v=0;
        int n = getColIndex(colName);
		 int classe = getColIndex("classe");
        int calend = getColIndex("calendario");
		int ent_col = getColIndex("coprom");

	    int nRows = dados.size();

	    for (int i = 0; i < nRows; i++) {
    	    // The row value is parsed with Double.parseDouble, so a non-empty cell must hold plain
    	    // numeric text.
    	    String s = ((String[])dados.elementAt(i))[n];
        	if (s.length() != 0) {
	        	String e = ((String[])dados.elementAt(i))[ent_col];
				if (e.length() != 0) {
					if (e.equals(ent)) {
						//se for string e a coluna for o valor elegivel apenas considerar o valor se a classe n for = 999 (despesas não elegiveis)
						boolean consider = true;
						// This test applies only when summing "elegivel"; investment sums include
						// class 999 rows.
						if(colName.equals("elegivel") && ((String[])dados.elementAt(i))[classe].equals("999"))
							consider = false;
						if(consider){	
							String s1 = ((String[])dados.elementAt(i))[calend];
							 // A non-empty calendario is cut to its first four characters, so it
							 // needs at least four; only an exact year-string match counts.
							 if (s1.length()>0 && s1.substring(0, 4).equals(ano))
								v = _lib.round(v + Double.parseDouble(s));
						}
					}    
    	        }
            }
        }
	    // The running sum is rounded after each addition, not only at the end.
	    return v;
	}

	/**
	 * Appends problems for the whole table to err_list and returns it, creating a new group when
	 * null is passed. It checks required cells, year range, the eligible-to-investment relation,
	 * the chosen operation type and, once at the end, the NUTS II regions.
	 */
	CHValid_Grp validar(CHValid_Grp err_list) {

        handler.stop_editing();

  		if (err_list==null) err_list = new CHValid_Grp(this, "Quadro de Investimentos");
        TabError e[];
        // An empty table gets one message, and the per-row loop then simply doesn't run.
        if (isEmpty())
            err_list.add_msg(new CHValid_Msg("q_invest", "Lista vazia"));

        // This runs before the loop, so the rows checked are the ones left after the calculated
        // rows are removed and custos_pessoal_xml has run.
        calc_custos_indirectos();

	    for (int i=0; i<dados.size(); i++) {
            // One character per column in cols order; 'R' marks a required cell. The base mask
            // requires design, calendario, investimento, elegivel, classe_d, coprom_d and snc_d.
            StringBuffer mask = new StringBuffer("-RR--RR-R---------R-R----------");
            // Rows whose calculado is empty also require n_ordem, actividade, estab, concelho_d
            // and freguesia_d, plus tipologia_d when tip_51_53 is set.
            if (tip_51_53){
                if (getColValue("calculado", i).equals(""))
                    mask.setCharAt(getColIndex("tipologia_d"),'R');
                }
            if (getColValue("calculado", i).equals(""))
                mask.setCharAt(getColIndex("n_ordem"),'R');
            if (getColValue("calculado", i).equals(""))
                mask.setCharAt(getColIndex("actividade"),'R');
            if (getColValue("calculado", i).equals(""))
                mask.setCharAt(getColIndex("estab"),'R');
            if (getColValue("calculado", i).equals(""))
                mask.setCharAt(getColIndex("concelho_d"),'R');
            if (getColValue("calculado", i).equals(""))
                mask.setCharAt(getColIndex("freguesia_d"),'R');
            
            // isIncompletAll returns the errors for this row and mask, or null; each one becomes
            // an "incomplet" message.
            e = isIncompletAll(i, mask.toString());
		    for (int ii=0; e!=null && ii<e.length; ii++) {
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
			}
	
            // Column index and row values are taken from CBData.QInv rather than from this.
            int col_calend = CBData.QInv.getColIndex("calendario");
			String dt_inicio = CBData.DadosProjecto.getByName("dt_inicio").v;
			String dt_fim    = CBData.DadosProjecto.getByName("dt_fim").v;
            String calend = ((String[])dados.elementAt(i))[col_calend];

            // Date checks run only when the project date has ten characters and the row's year has
            // four. The years are compared as strings, which orders plain four-digit years
            // correctly.
            if (dt_inicio.length()==10) {
                String dt_qi=dt_inicio;
                if (calend.length()==4) {
                    dt_qi = calend;
                    // A year before the start year gives a message marked 'W'.
                    if (dt_qi.compareTo(dt_inicio.substring(0,4))<0) {
                        err_list.add_msg(new CHValid_Msg("dt_inicio", 'W', "Linha "+(i+1)+": Calendarização (ano) anterior à Data de Início do Projeto"));
                    }
                }
            }
            if (dt_fim.length()==10) {
                String dt_qi=dt_fim;
                if (calend.length()==4) {
                    dt_qi = calend;
                    // A year after the end year gives a message built without the 'W' argument.
                    if (dt_fim.substring(0,4).compareTo(dt_qi)<0)
                        err_list.add_msg(new CHValid_Msg("dt_fim", "Linha "+(i+1)+": Calendarização (ano) posterior à Data de Fim do Projeto"));
                }
            }

			// An empty ano_cand skips the year-range check for this row.
			String a  = CBData.Params.getByName("ano_cand").v;
			if (!a.equals(""))
			{
				int ano_cand = Integer.parseInt(a);
				int ano_cand_i = ano_cand;
				String ano_ref_i = "(Ano de Referência)";
				// The lower limit drops by one year only when the configuration entry "excepcao"
				// is "S". Example: with ano_cand 2024 and "S", 2023 passes, 2022 is reported, and
				// 2028 is reported because the upper limit is 2027.
				if(CParseConfig.hconfig.get("excepcao") != null && CParseConfig.hconfig.get("excepcao").toString().equals("S"))
				{
					ano_cand_i = ano_cand_i - 1;
					ano_ref_i = "(Ano de Referência - 1)";
				}

                if (calend.length() > 0)
                {
					String ano_calend = calend.substring(0, 4);
					// The first four characters of calendario must parse as an integer here.
					if(Integer.parseInt(ano_calend) > (ano_cand + 3))
						err_list.add_msg(new CHValid_Msg("calendario", "Linha "+(i+1)+
                                                        ": Calendarização (ano) - ano posterior a "+(ano_cand + 3)+" (Ano de Referência + 3)"));
					if(Integer.parseInt(ano_calend) < ano_cand_i)
						err_list.add_msg(new CHValid_Msg("calendario", "Linha "+(i+1)+
                                                        ": Calendarização (ano) - ano anterior a "+ano_cand_i+" "+ano_ref_i));
				}
			}

			// Both amounts are rounded before comparing, so differences beyond the rounding
			// precision are not reported.
			double inv  = _lib.to_double(((String[])CBData.QInv.dados.elementAt(i))[CBData.QInv.getColIndex("investimento")]);
            double eleg = _lib.to_double(((String[])CBData.QInv.dados.elementAt(i))[CBData.QInv.getColIndex("elegivel")]);
			

            if (_lib.round(eleg)>_lib.round(inv))
                err_list.add_msg(new CHValid_Msg("elegivel", "Linha "+(i+1)+": o Elegível não pode ser superior ao Investimento"));
            // Reported as a warning under the "calendario" key, although the test is on classe and
            // elegivel.
            if (eleg > 0 && getColValue("classe", i).equals("999")) {
                err_list.add_msg(new CHValid_Msg("calendario", 'W',
                        "Linha " + (i+1) + ": despesa classificada como " +
                        "'Despesas não elegíveis' com valor Elegível > 0"));
            }

            // The row's tipologia must appear in CBData.Tipologia with select "S". An empty
            // tipologia passes. An id that isn't found leaves tip_selected false and is reported.
            if(this.tip_51_53)
            {
                String tip = getColValue("tipologia", i);
                boolean tip_selected = false;
                if(!tip.equals(""))
                {
                    for(int ii=0; ii < CBData.Tipologia.dados.size(); ii++)
                    {
                        if(tip.equals(CBData.Tipologia.getColValue("tipologia", ii)))
                        {
                            if(CBData.Tipologia.getColValue("select", ii).equals("S"))
                                tip_selected = true;
                            else
                                tip_selected = false;
                            // The first row with a matching tipologia decides the result.
                            break; // encontrou
                        }
                    }
                }
                else
                    tip_selected = true;
                if(!tip_selected)
                    err_list.add_msg(new CHValid_Msg("tipologia", "Linha "+(i+1)+
                                                    ": Tipologia de Operação não selecionada na página de Dados do Projeto"));
            }
	}		

        // Reported once per validation, not per row.
        String aviso_n_pode_lx_alg = "Nos termos do Aviso de Abertura, o projeto não deverá incluir investimentos" +
                                    " (incluindo custos com pessoal) localizados nas regiões NUTS II Lisboa," +
                                    " Algarve, Regiões Autónomas da Madeira e dos Açores";

        // The shares are read as last stored by calc_dados_projecto; validar doesn't recompute
        // them. Empty shares convert to values that are not above 0 and don't trigger the warning.
        if(_lib.to_double(CBData.nuts_ii_lisboa) > 0 || _lib.to_double(CBData.nuts_ii_algarve) > 0 ||
            _lib.to_double(CBData.nuts_ii_azores) > 0 || _lib.to_double(CBData.nuts_ii_madeira) > 0)
            err_list.add_msg(new CHValid_Msg("concelho", 'W', aviso_n_pode_lx_alg));

        // The same group that came in, or the one created above, holding all messages added in
        // this call.
        return err_list;

	}
}
