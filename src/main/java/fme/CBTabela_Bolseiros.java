/*
 * Holds the grant-holder rows of the "Bolseiros" page as a 28-column table bound to that page's
 * JTable. It keeps each id column paired with its description column through lookup tables. It
 * derives yearly costs as the monthly value times the months per year, then pushes the sum of all
 * row totals to the page's total field. When the candidate year changes it relabels the year
 * columns and rebuilds a two-row grouped header. Validation requires the month columns only for
 * years inside the project's date range.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_Bolseiros extends CBTabela
{
	Frame_Bolseiros PAG;
    public String getPagina(){return "Bolseiros";}
    
	public SteppedComboBox cboEntidades     = null;
	public SteppedComboBox cboEstabs        = null;
    String[] anos = {"Ano 0","Ano 1","Ano 2","Ano 3"};
	
	//=========================================================================
	//	Construtor e relacionados
	
	CBTabela_Bolseiros()
	{
        tag = "Bolseiros";
        // If the page is not registered, initialize is skipped and PAG stays null; started is set
        // to true only inside initialize, so on_external_update and validar then do nothing.
        PAG = (Frame_Bolseiros) fmeApp.Paginas.getPage("Bolseiros");
		if (PAG == null) return;
		initialize();
	}

	/**
	 * The page must be non-null, because initialize dereferences PAG straight away.
	 */
	CBTabela_Bolseiros(Frame_Bolseiros p)
	{
        tag = "Bolseiros";
        PAG = p;
		initialize();
	}
	
    /**
     * The steps must run in this order: columns first, so getColIndex works, then data, handler
     * and header, and the candidate-year binding last.
     */
    void initialize()
    {
		// Internal
        PAG.CBData_Bolseiros = this;

		// Defs
		force_xml = true;
		// This must be true before on_external_update("") below, which otherwise returns without
		// building the header.
		started   = true;

		// Cols
		cols = new CHTabColModel[28];
		// The array index of each column is relied on elsewhere: numerar(0), the 28-character mask
		// in validar and the handler.set_col_* indices all assume this exact order, so inserting a
		// column shifts every one of them.
		cols[ 0] = new CHTabColModel("n_ordem","Nº",true,false,true,null);
		cols[ 1] = new CHTabColModel("nif","NIF",true,true,true,CFLib.VLD_NIF);
		cols[ 2] = new CHTabColModel("nome","Nome",true,true,true,null);
		cols[ 3] = new CHTabColModel("coprom","Entidade<br>Beneficiária (id)",true,true,false,null);
		cols[ 4] = new CHTabColModel("coprom_d","Entidade<br>Beneficiária",false,true,true,null);
		cols[ 5] = new CHTabColModel("cat_prof",null,false,false,false,null);
		cols[ 6] = new CHTabColModel("cat_prof_d","Categoria<br>Profissional",false,true,false,null);
		cols[ 7] = new CHTabColModel("funcao","Função no projeto",true,true,true,null);
		cols[ 8] = new CHTabColModel("nivel",null,true,false,false,null);
		cols[ 9] = new CHTabColModel("nivel_d","Nível de<br>Qualificação",false,true,true,null);
		cols[10] = new CHTabColModel("classe_pessoal",null,false,false,false,null);
		cols[11] = new CHTabColModel("classe_pessoal_d","Classificação de<br>Pessoal",false,true,false,null);
		// venc_mes and the four n_meses_* columns are the only inputs to calc_custo_tecnico;
		// custo_0..custo_3 and custo_total are overwritten by it.
		cols[12] = new CHTabColModel("venc_mes","Valor Mensal<br>com o Bolseiro",true,true,true,CFLib.VLD_VALOR);
		cols[13] = new CHTabColModel("taxa_segs","Taxa de<br>Encargos<br>Sociais",false,true,false,CFLib.VLD_PERC_0);
		cols[14] = new CHTabColModel("n_meses_0","Nº Meses<br>de duração<br>do projeto<br>ano 0",true,true,true,CFLib.VLD_VALOR_0);
		cols[15] = new CHTabColModel("n_meses_1","Nº Meses<br>de duração<br>do projeto<br>ano 1",true,true,true,CFLib.VLD_VALOR_0);
		cols[16] = new CHTabColModel("n_meses_2","Nº Meses<br>de duração<br>do projeto<br>ano 2",true,true,true,CFLib.VLD_VALOR_0);
		cols[17] = new CHTabColModel("n_meses_3","Nº Meses<br>de duração<br>do projeto<br>ano 3",true,true,true,CFLib.VLD_VALOR_0);
		cols[18] = new CHTabColModel("taxa_imput_0","Taxa de<br>Imputação<br>ano 0",false,true,false,CFLib.VLD_PERC_0);
		cols[19] = new CHTabColModel("taxa_imput_1","Taxa de<br>Imputação<br>ano 1",false,true,false,CFLib.VLD_PERC_0);
		cols[20] = new CHTabColModel("taxa_imput_2","Taxa de<br>Imputação<br>ano 2",false,true,false,CFLib.VLD_PERC_0);
		cols[21] = new CHTabColModel("taxa_imput_3","Taxa de<br>Imputação<br>ano 3",false,true,false,CFLib.VLD_PERC_0);
		cols[22] = new CHTabColModel("n_horas_sem","Nº Horas<br>semanais",false,true,false,CFLib.VLD_VALOR_0);
		cols[23] = new CHTabColModel("custo_0","Custo total<br>ano 0",true,false,true,CFLib.VLD_VALOR);
		cols[24] = new CHTabColModel("custo_1","Custo total<br>ano 1",true,false,true,CFLib.VLD_VALOR);
		cols[25] = new CHTabColModel("custo_2","Custo total<br>ano 2",true,false,true,CFLib.VLD_VALOR);
		cols[26] = new CHTabColModel("custo_3","Custo total<br>ano 3",true,false,true,CFLib.VLD_VALOR);
		cols[27] = new CHTabColModel("custo_total","Custo total",true,false,true,CFLib.VLD_VALOR);
        	
		// GUI
        init_dados(1);
		init_handler(PAG.getJTable_Bolseiros());
        PAG.getJTable_Bolseiros().addKeyListener(new TableKeyListener(this));
		// The width fractions given to set_col_* below are fractions of this value, the scroll
		// pane width minus 20 pixels.
		handler.width = PAG.getJScrollPane_Bolseiros().getWidth() - 20;
		// The tag is not "ano_cand", so the header is built with the default labels "Ano 0".."Ano
		// 3" until a candidate year arrives.
		on_external_update("");
		// definir o alinhamento e as larguras
		handler.set_col_text(0, 0.05, "C");
		handler.set_col_text(1, 0.1,  null);
		handler.set_col_text(2, 0.3,  null);		
		// The combo offers column 1 of CTabelas.Empresas, the same column that on_update maps back
		// to an id with lookup(1,v,0).
		cboEntidades = handler.set_col_comboS(4, 0.12, null,CTabelas.Empresas,1,200);
		handler.set_col_text(7, 0.3,  null);
		handler.set_col_comboS(9, 0.1,  null,CTabelas.NiveisQual,1,100);
		handler.set_col_text(12,0.13,"R");
		handler.set_col_text(14,0.07,"R");
		handler.set_col_text(15,0.07,"R");
		handler.set_col_text(16,0.07,"R");
		handler.set_col_text(17,0.07,"R");
		handler.set_col_text(23,0.11,"R");
		handler.set_col_text(24,0.11,"R");
		handler.set_col_text(25,0.11,"R");
		handler.set_col_text(26,0.11,"R");
		handler.set_col_text(27,0.11,"R");	
		
		// CBs
		CBData.Params.bind_ano_cand_update(this);
    }
	
	//=========================================================================
	//	Botoes
    
    boolean on_del_row(boolean cascade)
    {
        // Closes any open cell editor before the selection is read and a row is removed.
        handler.stop_editing();
        int n = handler.j.getSelectedRow(), m = handler.j.getRowCount();
        // -1 means nothing is selected; n>=m also rejects a selection index past the last row.
        if (n>=m || n==-1)
        {
            JOptionPane.showMessageDialog(null, "Não selecionou nenhuma linha na tabela!", "Apagar Linha", JOptionPane.INFORMATION_MESSAGE,null);
            return false;
        }
        // The default button is "Não" (options[1]); only "Sim" returns 0, so closing the dialog,
        // which returns -1, also cancels.
        Object[] options = {"   Sim   ","   Não   "};
        int q = JOptionPane.showOptionDialog(null
            ,  "<html>A linha selecionada "
                + (cascade ? "<strong><u>e toda a informação associada</u></strong> " : "")
                + "será eliminada. Pretende continuar?</html>"
            ,  "Apagar Linha",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,options,options[1]);
        if (q==0) { del_row_at(n); handler.j.revalidate(); handler.j.repaint(); return true; }
        return false;
    }
    
    /**
     * Always appends at the end and always reports success, whatever the selection.
     */
    boolean on_add_row()
    {
        add_row();
		handler.j.revalidate();
		handler.j.repaint();
		return true;
    }

    /**
     * Unlike on_del_row, no selection just returns false without showing a message.
     */
    boolean on_ins_row(boolean remove_empty)
	{
		handler.stop_editing();
		int n = handler.j.getSelectedRow();
		if (n>=0)
		{
			ins_row_at(n,remove_empty);
			handler.j.revalidate();
			handler.j.repaint();
			return true;
		}
		return false;
	}

	//=========================================================================
	//	Listeners e Validators

	public void xmlBegin(String path)
    {
        // Acrescenta uma nova linha automaticamente para cada linha lida
        idx_xml++;
        // Grows the table as XML rows are read. For example, with one row present, the read that
        // makes idx_xml equal 1 appends a second row to receive it.
        if (idx_xml>=dados.size()) add_row();
    }

	//========================================
	//	Local event handlers
	
	void numerar(int nCol) // Recalcular os números de ordem
    {
		// Rewrites the column with a 1-based sequence in row order. After the middle one of three
		// rows is deleted, the remaining rows read 1 and 2.
		for (int i=0,n=0; i<dados.size(); i++)
		{
			n++;
			String[] row = (String[]) dados.elementAt(i);
			row[nCol] = Integer.toString(n);
		}
    }
    
	/**
	 * Runs after every cell change; renumbering each time keeps "Nº" contiguous after inserts and
	 * deletes.
	 */
	void on_update(String colname, int nRow, String v)
    {
        // numerar na primeira coluna
        numerar(0);

		// nivel
		if (colname.equals("nivel"))
			setColValue("nivel_d",nRow,v.length()>0 ? CTabelas.NiveisQual.lookup(0,v, 1) : "");
		// Each id/description pair is kept in step in both directions; lookup(1,v,0) is the
		// reverse of lookup(0,v,1), and an empty value clears the partner column.
		if (colname.equals("nivel_d"))
			setColValue("nivel",nRow,v.length()>0 ? CTabelas.NiveisQual.lookup(1,v, 0) : "");

		// coprom
		if (colname.equals("coprom_d"))
			setColValue("coprom",nRow,v.length()>0 ? CTabelas.Empresas.lookup(1,v, 0) : "");
		// Costs are recomputed only for the entity description, the monthly value or a month
		// column, and never while XML is being read or the page is being cleared.
		if (colname.equals("coprom"))
			setColValue("coprom_d",nRow,v.length()>0 ? CTabelas.Empresas.lookup(0,v, 1) : "");

        //  Calcular valores
        if ((colname.equals("coprom_d") || colname.equals("venc_mes") || colname.startsWith("n_meses_")) && !CBData.reading_xml && !CBData.clear_pg) calc_custo_tecnico(nRow);
    }

    /**
     * Sums one column over rows whose coprom equals ent, skipping blank cells and rows with a
     * blank entity, and rounds after each addition. For example, values 100.5 and 200 for entity
     * "3" give 300.5; a non-numeric cell makes Double.parseDouble throw.
     */
    double getSumEntidade(String colName,String ent)
    {
        double v=0;
        int n = getColIndex(colName), ent_col = getColIndex("coprom"), nRows=dados.size();

        for (int i=0; i<nRows; i++)
        {
            String s = ((String[]) dados.elementAt(i))[n];
            if (s.length()>0)
            {
                String e = ((String[]) dados.elementAt(i))[ent_col];
                if( e.length()!=0 && e.equals(ent))
                {
                    v = _lib.round(v + Double.parseDouble(s));
                }
            }
        }
        return v;
    }

	//=========================================================================
	//  Contas
    
    void calc_custo_tecnico(int nRow)
    {
        // A blank monthly value or month count is taken as 0, so a half-filled row gets costs of 0
        // rather than a parse error.
        double venc_mes=0;
        if(!getColValue("venc_mes",nRow).equals(""))
            venc_mes = Double.parseDouble(getColValue("venc_mes",nRow));

        double
            n_meses_0=0,n_meses_1=0,n_meses_2=0,n_meses_3=0;
        if(!getColValue("n_meses_0",nRow).equals(""))
            n_meses_0 = Double.parseDouble(getColValue("n_meses_0",nRow));
        if(!getColValue("n_meses_1",nRow).equals(""))
            n_meses_1 = Double.parseDouble(getColValue("n_meses_1",nRow));
        if(!getColValue("n_meses_2",nRow).equals(""))
            n_meses_2 = Double.parseDouble(getColValue("n_meses_2",nRow));
        if(!getColValue("n_meses_3",nRow).equals(""))
            n_meses_3 = Double.parseDouble(getColValue("n_meses_3",nRow));

        //-------------------------- Calcular linha ------------------------------
        double custo_0 = _lib.round(venc_mes * n_meses_0);
        double custo_1 = _lib.round(venc_mes * n_meses_1);
        double custo_2 = _lib.round(venc_mes * n_meses_2);
        double custo_3 = _lib.round(venc_mes * n_meses_3);
        double custo_total = _lib.round(custo_0 + custo_1 + custo_2 + custo_3);

        setColValue("custo_0",nRow,_lib.to_string(custo_0));
        setColValue("custo_1",nRow,_lib.to_string(custo_1));
        setColValue("custo_2",nRow,_lib.to_string(custo_2));
        setColValue("custo_3",nRow,_lib.to_string(custo_3));

        setColValue("custo_total",nRow,_lib.to_string(custo_total));

        //------------------- Calcular Total -------------
        ((Frame_Bolseiros) fmeApp.Paginas.getPage("Bolseiros")).getJTextField_Total().setText(_lib.to_format(getSum("custo_total")));
    }

    /**
    * Método para calcular ou recalcular os custos do pessoal.
    */
    void calc_custo_pessoal()
    {
        // Every row is recalculated first, so calc_dados_projecto then sees the current costs.
        for (int i=0; i<dados.size(); i++)
            calc_custo_tecnico(i);
        CBData.QInv.calc_dados_projecto();
    }

	//=========================================================================
	//	Leitura / Escrita no ficheiro
	
	String on_xml(String tag, int row, String v)
	{
		// Writing an id column also emits its description element, so the file carries both
		// values; every other tag adds nothing.
		String s = "";
		
		// nivel
		if (tag.equals("nivel"))
			s += _lib.xml_encode("nivel_d", getColValue("nivel_d",row));
		
		// coprom
		if (tag.equals("coprom"))
			s += _lib.xml_encode("coprom_d", getColValue("coprom_d",row));
		
		return s;
	}

	//=========================================================================
	//	Dados Globais -> Dados Locais e vice-versa

	public void on_external_update(String tag)
	{
		if (!started) return;
        if (tag.equals("ano_cand"))
        {
            // Values of 0 or less keep the previous labels. Candidate year Y gives labels Y, Y+1,
            // Y+2, Y+3.
            int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
            if (ano>0)
            {
                anos[3] = Integer.toString(ano+3);
                anos[2] = Integer.toString(ano+2);
                anos[1] = Integer.toString(ano+1);
                anos[0] = Integer.toString(ano);
            }
        }
        // The col_name values are updated together with the grouped header built below, so both
        // show the same years.
        cols[getColIndex("n_meses_0")].col_name = "Nº Meses de duração do projeto - " + anos[0];
        cols[getColIndex("n_meses_1")].col_name = "Nº Meses de duração do projeto - " + anos[1];
        cols[getColIndex("n_meses_2")].col_name = "Nº Meses de duração do projeto - " + anos[2];
        cols[getColIndex("n_meses_3")].col_name = "Nº Meses de duração do projeto - " + anos[3];
        cols[getColIndex("custo_0")  ].col_name = "Custo Total - " + anos[0];
        cols[getColIndex("custo_1")  ].col_name = "Custo Total - " + anos[1];
        cols[getColIndex("custo_2")  ].col_name = "Custo Total - " + anos[2];
        cols[getColIndex("custo_3")  ].col_name = "Custo Total - " + anos[3];

		// The header UI is recreated on every call, which discards the previous labels.
		ui = new GroupableTableHeaderUI();
		ui.setH(2, PAG.getJTable_Bolseiros());

		// The first argument counts visible columns, 0 to 15, not model indices: position 6 is
		// venc_mes (model column 12) and positions 11–15 are the custo columns. A row-0 cell
		// spanning 4 or 5 positions sits over the row-1 year cells.
		ui.add_col(0,0,1,2,"Nº");
		ui.add_col(1,0,1,2,"NIF");
		ui.add_col(2,0,1,2,"Nome");		
		ui.add_col(3,0,1,2,"<html><center>Entidade<br>Beneficiária</center></html>");
		ui.add_col(4,0,1,2,"<html><center>Função no projeto</center></html>");
        ui.add_col(5,0,1,2,"<html><center>Nível de<br>Qualificação</center></html>");	
		ui.add_col(6,0,1,2,"<html><center>Valor Mensal<br>com o Bolseiro<br>(1)</center></html>");
		ui.add_col(7,0,4,1,"<html><center>Nº Meses de duração do projeto (2)</center></html>");
        ui.add_col(7,1,1,1,"<html><center>" + anos[0] + "</center></html>");
        ui.add_col(8,1,1,1,"<html><center>" + anos[1] + "</center></html>");
        ui.add_col(9,1,1,1,"<html><center>" + anos[2] + "</center></html>");
        ui.add_col(10,1,1,1,"<html><center>" + anos[3] + "</center></html>");
		// This spans five positions: the four yearly costs plus "Total" at position 15.
		ui.add_col(11,0,5,1,"<html><center>Custo Total</center></html>");
        ui.add_col(11,1,1,1,"<html><center>" + anos[0] + "</center></html>");
        ui.add_col(12,1,1,1,"<html><center>" + anos[1] + "</center></html>");
        ui.add_col(13,1,1,1,"<html><center>" + anos[2] + "</center></html>");	
        ui.add_col(14,1,1,1,"<html><center>" + anos[3] + "</center></html>");		
		ui.add_col(15,1,1,1,"<html><center>Total</center></html>");

		PAG.getJTable_Bolseiros().getTableHeader().setUI(ui);
	}

	//=========================================================================
	//	Validação
	
    CHValid_Grp validar(CHValid_Grp err_list) { return validar(err_list,""); }
    
	CHValid_Grp validar(CHValid_Grp err_list, String nt) // Validação local
	{
		if ( err_list == null) err_list = new CHValid_Grp(this, "Bolseiros a afetar ao projeto" + nt);
        // Before initialization, an empty error group is returned.
        if (!started) return err_list;

        String dt_inicio = CBData.DadosProjecto.getByName("dt_inicio").v;
        String dt_fim = CBData.DadosProjecto.getByName("dt_fim").v;
        // There is one character per column; 'R' marks nome, coprom_d, funcao, nivel_d and
        // venc_mes, at indices 2, 4, 7, 9 and 12, as required for every non-empty row.
        StringBuffer mask = new StringBuffer("--R-R--R-R--R---------------");

        // Without a full 10-character date, both ends of the range fall back to ano_cand − 1. With
        // such a date, its first four characters give the year.
        int ano_i = _lib.to_int(CBData.Params.getByName("ano_cand").v) - 1;
        int ano_f = _lib.to_int(CBData.Params.getByName("ano_cand").v) - 1;
        String dt_act_i = CBData.DadosProjecto.getByName("dt_inicio").v;
        if (dt_act_i.length()==10) ano_i = _lib.to_int(dt_act_i.substring(0,4));
        String dt_act_f = CBData.DadosProjecto.getByName("dt_fim").v;
        if (dt_act_f.length()==10) ano_f = _lib.to_int(dt_act_f.substring(0,4));

        // Os meses só são obrigatórios nos anos dentro do período do projeto
        int aux = -1;
        // The month columns, in order, map to anos[0]..anos[3]. With candidate year Y and a
        // project running Y to Y+1, the first two become 'R' and the last two 'N'.
        for(int i=0; i<cols.length; i++)
        {
            if (cols[i].col_tag.startsWith("n_meses_"))
            {
                aux++;
                if(_lib.to_int(anos[aux])>=ano_i && _lib.to_int(anos[aux])<=ano_f)
                    mask.setCharAt(i, 'R');
                else
                    mask.setCharAt(i, 'N');
            }
        }

        for(int j=0; j<dados.size(); j++)
        {

            // Blank rows are ignored entirely, so trailing empty rows never produce errors.
            if (isRowEmpty(j)) continue;
            TabError [] e = isIncompletAll(j, mask.toString());
            for (int ii=0; e!=null && ii<e.length; ii++)
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o","Linha %L: %T - Neste Caso Não Preenche")));
        }

		// UNIQUE
		if (!isUnique("nif")) err_list.add_msg(new CHValid_Msg("unique","Não podem existir NIFs repetidos"));

		return err_list;
	}
}
