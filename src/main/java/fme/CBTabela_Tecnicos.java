/*
 * Defines the project's technical staff table: a 31-column grid where each row holds one person's
 * entity, category, qualification level, staff class, salary, social charge rate and, for each
 * year, months and allocation rate, from which yearly and total costs are computed. initialize
 * builds the column model, attaches the table handler and combos, and builds the two-level header
 * through on_external_update. on_update keeps each code column in step with its description column
 * and recomputes a row's costs, and that recomputation also writes the table total into the
 * project's inv_pessoal field. validar checks each row against a per-column mask whose month and
 * rate entries depend on the project years. When CTabelas.RubPessoalAll exists, row 0 is fixed
 * with staff class "11": it cannot be deleted, nothing can be inserted at it, and its class cannot
 * be edited.
 */
package fme;

import javax.swing.JOptionPane;

class CBTabela_Tecnicos extends CBTabela {

  @Override
  public String getPagina() {
    return "Tecnicos";
  }
  
  /**
   * Page that owns the JTable and scroll pane. Both constructors set it before initialize, which
   * dereferences it at once.
   */
  Frame_Tecnicos PAG;
  
  /**
   * Combo returned for the coprom_d column. It is kept so other code can reach the entity list.
   */
  public SteppedComboBox cboEntidades=null; 
  public SteppedComboBox cboEstabs=null; 
  /**
   * Labels for the five year columns, index 0 for year -1 through index 4 for year 3.
   * on_external_update replaces them with calendar years once ano_cand is positive; for example,
   * 2024 gives 2023 to 2027.
   */
  String [] anos = {"Ano -1", "Ano 0", "Ano 1", "Ano 2", "Ano 3"};
  /**
   * True when the config key "excepcao" is "S". It decides whether the year -1 columns are
   * configured, shown in the header and checked.
   */
  boolean excepcao = false;
  /**
   * Table used to translate between staff class code and description. initialize swaps it for
   * RubPessoalAll when that table exists.
   */
  CTabela tab_classe_pessoal = CTabelas.RubPessoal;
  /**
   * Number of leading rows that cannot be deleted or inserted at: 1 when RubPessoalAll exists,
   * otherwise 0.
   */
  int nRows_fxd = 0;; // nº linhas fixas

  /**
   * Looks up the page registered under the tag. If none is found, initialize is skipped, so this
   * object never sets started or its columns.
   */
  CBTabela_Tecnicos() {
    tag = "Tecnicos";
    PAG =(Frame_Tecnicos)fmeApp.Paginas.getPage(tag);
    if (PAG==null) return;

    initialize();
  }

   CBTabela_Tecnicos(Frame_Tecnicos p) {
    tag = "Tecnicos";
    PAG = p;

    initialize();
  }
   
  /**
   * Order matters here. The columns must exist before init_dados and init_handler, and started
   * must be true before on_external_update builds the header.
   */
  void initialize() {
    
    // Back-reference so the page can reach this data model.
    PAG.CBData_Tecnicos=this;

    force_xml = true;
    started = true; // booleano para controlo de execução múltipla
    
    // Verificar se há que definir um ano de exceção para indicação de dados

    if (CParseConfig.hconfig.get("excepcao") != null && CParseConfig.hconfig.get("excepcao").toString().equals("S"))
      excepcao = true;

    // Column order is fixed. getColIndex, the validation mask in validar and the header built in
    // on_external_update all assume these 31 positions. The year -1 columns pass excepcao where
    // the other columns pass true, and validar relies on that when it counts visible month and
    // rate columns.
    cols = new CHTabColModel[31];
    cols[0] = new CHTabColModel("n_ordem","Nº",true,false,true,null);
    cols[1] = new CHTabColModel("nif","NIF",true,true,true,CFLib.VLD_NIF);
    cols[2] = new CHTabColModel("nome","Nome",true,true,true,null);
    cols[3] = new CHTabColModel("coprom","Entidade<br>Beneficiária (id)",true,true,false,null);
    cols[4] = new CHTabColModel("coprom_d","Entidade<br>Beneficiária",false,true,true,null);
    cols[5] = new CHTabColModel("cat_prof",null,true,false,false,null);
    cols[6] = new CHTabColModel("cat_prof_d","Categoria<br>Profissional",false,true,true,null);
    cols[7] = new CHTabColModel("funcao","Função no projeto",true,true,true,null);
    cols[8] = new CHTabColModel("nivel",null,true,false,false,null);
    cols[9] = new CHTabColModel("nivel_d","Nível de<br>Qualificação",false,true,true,null);  
    cols[10] = new CHTabColModel("classe_pessoal",null,true,false,false,null);
    cols[11] = new CHTabColModel("classe_pessoal_d","Classificação de<br>Pessoal",false,true,true,null);
    cols[12] = new CHTabColModel("venc_mes","Salário Base Mensal<br>(sem Subsídio<br>Refeição)",true,true,true,CFLib.VLD_VALOR);
    cols[13] = new CHTabColModel("taxa_segs","Taxa de<br>Encargos<br>Sociais",true,true,true,CFLib.VLD_PERC_0);
    cols[14] = new CHTabColModel("n_meses_p1","Nº Meses<br>de duração<br>do projeto<br>ano -1",true,true,excepcao,CFLib.VLD_VALOR_0);
    cols[15] = new CHTabColModel("n_meses_0","Nº Meses<br>de duração<br>do projeto<br>ano 0",true,true,true,CFLib.VLD_VALOR_0);
    cols[16] = new CHTabColModel("n_meses_1","Nº Meses<br>de duração<br>do projeto<br>ano 1",true,true,true,CFLib.VLD_VALOR_0);
    cols[17] = new CHTabColModel("n_meses_2","Nº Meses<br>de duração<br>do projeto<br>ano 2",true,true,true,CFLib.VLD_VALOR_0);
    cols[18] = new CHTabColModel("n_meses_3","Nº Meses<br>de duração<br>do projeto<br>ano 3",true,true,true,CFLib.VLD_VALOR_0);
    cols[19] = new CHTabColModel("taxa_imput_p1","Taxa de<br>Imputação<br>ano -1",true,true,excepcao,CFLib.VLD_PERC_0);
    cols[20] = new CHTabColModel("taxa_imput_0","Taxa de<br>Imputação<br>ano 0",true,true,true,CFLib.VLD_PERC_0);
    cols[21] = new CHTabColModel("taxa_imput_1","Taxa de<br>Imputação<br>ano 1",true,true,true,CFLib.VLD_PERC_0);
    cols[22] = new CHTabColModel("taxa_imput_2","Taxa de<br>Imputação<br>ano 2",true,true,true,CFLib.VLD_PERC_0);
    cols[23] = new CHTabColModel("taxa_imput_3","Taxa de<br>Imputação<br>ano 3",true,true,true,CFLib.VLD_PERC_0);
    cols[24] = new CHTabColModel("n_horas_sem","Nº Horas<br>semanais",true,true,true,CFLib.VLD_VALOR_0);
    cols[25] = new CHTabColModel("custo_p1","Custo total<br>ano -1",true,false,excepcao,CFLib.VLD_VALOR);
    cols[26] = new CHTabColModel("custo_0","Custo total<br>ano 0",true,false,true,CFLib.VLD_VALOR);
    cols[27] = new CHTabColModel("custo_1","Custo total<br>ano 1",true,false,true,CFLib.VLD_VALOR);
    cols[28] = new CHTabColModel("custo_2","Custo total<br>ano 2",true,false,true,CFLib.VLD_VALOR);
    cols[29] = new CHTabColModel("custo_3","Custo total<br>ano 3",true,false,true,CFLib.VLD_VALOR);
    cols[30] = new CHTabColModel("custo_total","Custo total",true,false,true,CFLib.VLD_VALOR);
    
    // Starts with one row, which init_Gestor may turn into the fixed row.
    init_dados(1); // nº de linhas iniciais

    init_handler(PAG.getJTable_Tecnicos()); 

    // ---------------- text area custom listeners ------------
    PAG.getJTable_Tecnicos().addKeyListener(new TableKeyListener(this));

    // mandatory after table init
    handler.width = PAG.getJScrollPane_Tecnicos().getWidth() - 20;

    // triggers on external update
    on_external_update("");

    handler.set_col_text(0, 0.05, "C");
    handler.set_col_text(1, 0.10, null);
    handler.set_col_text(2, 0.30, null);
    
    // Only the description columns (4, 6, 9, 11) get combos. Picking a description reaches
    // on_update, which fills the hidden code column beside it.
    cboEntidades = handler.set_col_comboS(4, 0.12, null, CTabelas.Empresas, 1, 200);
    handler.set_col_comboS(6, 0.20, null, CTabelas.CatProfissional, 1, 150);
    handler.set_col_text(7, 0.30, null);
    handler.set_col_comboS(9, 0.10, null, CTabelas.NiveisQual, 1, 100);
    handler.set_col_comboS(11, 0.20, null, CTabelas.RubPessoal, 1, 200);
    handler.set_col_text(12, 0.13, "R");
    handler.set_col_text(13, 0.09, "R");
    // The year -1 columns get a width only when excepcao is on, which matches the header built in
    // on_external_update.
    if (excepcao) handler.set_col_text(14, 0.07, "R");
    handler.set_col_text(15, 0.07, "R");
    handler.set_col_text(16, 0.07, "R");
    handler.set_col_text(17, 0.07, "R");
    handler.set_col_text(18, 0.07, "R");
    if (excepcao) handler.set_col_text(19, 0.07, "R");
    handler.set_col_text(20, 0.07, "R");
    handler.set_col_text(21, 0.07, "R");
    handler.set_col_text(22, 0.07, "R");
    handler.set_col_text(23, 0.07, "R");
    handler.set_col_text(24, 0.09, "R");
    if (excepcao) handler.set_col_text(25, 0.11, "R");
    
    handler.set_col_text(26, 0.11, "R");
    handler.set_col_text(27, 0.11, "R");
    handler.set_col_text(28, 0.11, "R");
    handler.set_col_text(29, 0.11, "R");
    handler.set_col_text(30, 0.11, "R");
    
    // Registers this table for ano_cand changes, which arrive through on_external_update with tag
    // "ano_cand".
    CBData.Params.bind_ano_cand_update(this);
    
    // define quais as linhas fixas
    if (CTabelas.RubPessoalAll != null){
      tab_classe_pessoal = CTabelas.RubPessoalAll;
      init_Gestor();
      nRows_fxd=1;
    }
  }
  
  /**
   * Sets row 0 to staff class "11". Calling on_update straight after also fills its description
   * and renumbers the rows.
   */
  void init_Gestor(){
    // a 1a linha fica com a classe de pessoal "11"
    if (CTabelas.RubPessoalAll == null) return;
    setColValue("classe_pessoal", 0, "11");
    on_update("classe_pessoal", 0, "11");
  }; 
  
  @Override
  boolean on_del_row(boolean cascade){
    // Ends any cell edit before the selection is read.
    handler.stop_editing();
    int n = handler.j.getSelectedRow(), m = handler.j.getRowCount();
    // getSelectedRow gives -1 with no selection. The n>=m test also catches a selection past the
    // last row.
    if (n>=m || n==-1) {
      JOptionPane.showMessageDialog(null, "Não selecionou nenhuma linha na tabela!", "Apagar Linha", JOptionPane.INFORMATION_MESSAGE, null);
      return false;
    } else { 
      // confirmar:

      if (n<nRows_fxd) return false;
      
      final Object[] options = {"   Sim   ", "   Não   "};

      // The default button is "Não". Only the first option (index 0, "Sim") proceeds; closing the
      // dialog returns -1 and cancels.
      int q = JOptionPane.showOptionDialog(null, 
        "<html>A linha selecionada "+
          (cascade ? "<strong><u>e toda a informação associada</u></strong> ": "")+
          "será eliminada. Pretende continuar?</html>", 
        "Apagar Linha", 
        JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);

      if (q!=0 ) return false;
      del_row_at(n);
      handler.j.revalidate();
      handler.j.repaint();
    }
    return true;
}

 @Override
 boolean on_add_row(){
   add_row();
   handler.j.revalidate();
   handler.j.repaint();
   return true;
 }
  
 @Override
 boolean on_ins_row(boolean remove_empty){
   handler.stop_editing();
   int n = handler.j.getSelectedRow();
   // With no selection (-1) or the fixed row selected, nothing is inserted, because -1 is below
   // nRows_fxd whether it is 0 or 1.
   if (n<nRows_fxd) return false;
    if (n>=0) {
      ins_row_at(n, remove_empty);
      handler.j.revalidate();
      handler.j.repaint();
      return true;
    } 
    return false;
}

  // xml parse: called on parsing begin
  @Override
  public void xmlBegin(String path) {
      // Each XML record advances idx_xml. Existing rows, such as the one from init_dados(1), are
      // reused, and a row is added only when the index reaches the current row count.
      idx_xml++;
      if (idx_xml >= dados.size())
              add_row(); // expand lists dimensions
  }

 // autoincremented row number (from 1 to n)
 @Override
 void numerar(int nCol){
   int n = 0;
   for (int i=0; i<dados.size(); i++) {
     n++;
     ((String[])this.dados.elementAt(i))[nCol] = Integer.toString(n);
   }
 }

  // a classificação de pessoal da 1a linha não é editável quando há linhas fixas
  boolean isCellEditable(int i, int j){
    if (cols[j].col_tag.matches("classe_pessoal_d") && i<1 && CTabelas.RubPessoalAll != null)
      return false;
    return cols[j].editable;
  }

  // triggered from CHTab
  // update all combo dependent text
  @Override
  void on_update(String colname, int nRow, String v){
    
    // numerar sempre que há alguma alteração à tabela
    numerar(0); // nº de ordem está na col0

    // Each pair of code and description columns is synced both ways. lookup(0, v, 1) goes from
    // code to description and lookup(1, v, 0) goes back. An empty value clears the partner column
    // without a lookup.
    if (colname.equals("classe_pessoal")) {
      String classe_pessoal_d = ""; 
      if (v.length()>0)
        classe_pessoal_d = tab_classe_pessoal.lookup(0, v, 1);
      setColValue("classe_pessoal_d", nRow, classe_pessoal_d);
    }

    if (colname.equals("classe_pessoal_d")) {
      String classe_pessoal = ""; 
      if (v.length()>0)
        classe_pessoal = tab_classe_pessoal.lookup(1, v, 0);
    setColValue("classe_pessoal", nRow, classe_pessoal);
    }

    if (colname.equals("cat_prof")) {
      String cat_prof_d = ""; 
      if (v.length()>0)
        cat_prof_d = CTabelas.CatProfissional.lookup(0, v, 1);
      setColValue("cat_prof_d", nRow, cat_prof_d);
    }

    if (colname.equals("cat_prof_d")) {
      String cat_prof = ""; 
      if (v.length()>0)
        cat_prof = CTabelas.CatProfissional.lookup(1, v, 0);
    setColValue("cat_prof", nRow, cat_prof);
    }

    if (colname.equals("nivel")) {
      String nivel_d = ""; 
      if (v.length()>0)
        nivel_d = CTabelas.NiveisQual.lookup(0, v, 1);
      setColValue("nivel_d", nRow, nivel_d);
    }

    if (colname.equals("nivel_d")) {
      String nivel = ""; 
      if (v.length()>0)
        nivel = CTabelas.NiveisQual.lookup(1, v, 0);
    setColValue("nivel", nRow, nivel);
    }

    if (colname.equals("coprom_d")) {
      String coprom = ""; 
      if (v.length()>0)
        coprom = CTabelas.Empresas.lookup(1, v, 0);
      setColValue("coprom", nRow, coprom);
    }

    if (colname.equals("coprom")) {
      String coprom_d = ""; 
      if (v.length()>0)
        coprom_d = CTabelas.Empresas.lookup(0, v, 1);
      setColValue("coprom_d", nRow, coprom_d);
    }

    // atualizar valores quando de altera algum dos parâmetros do cálculo
    if ((colname.equals("coprom_d") || colname.equals("classe_pessoal_d") 
      || colname.equals("venc_mes") || colname.equals("taxa_segs") 
      || colname.startsWith("n_meses_") || colname.startsWith("taxa_imput_"))
        && !CBData.reading_xml && !CBData.clear_pg)
      calc_custo_tecnico(nRow);
  }
  
  /**
   * Sums column colName over rows whose coprom equals ent. Rows with an empty value or no entity
   * are skipped, and the running sum is rounded at each step. For example, rows (A, 100.5), (B,
   * 50) and (A, 20) give 120.5 for ent "A". A non-numeric cell makes parseDouble throw.
   */
  double getSumEntidade(String colName, String ent){
    double v = 0;
    int n = getColIndex(colName);
    int ent_col = getColIndex("coprom");
    int nRows = dados.size();
    for (int i = 0; i < nRows; i++) {
      String s = ((String[])this.dados.elementAt(i))[n];
      if (s.length()>0){ 
        String e = ((String[])this.dados.elementAt(i))[ent_col];
        if (e.length()==0) continue;  // skip row without entity
        if (e.equals(ent))
          v = _lib.round(v + Double.parseDouble(s)); }
    }
    return v;
  }

  /**
   * Reads each input cell, treating an empty cell as 0, then computes yearly costs from the
   * monthly salary with charges spread over 14/12. For example, salary 1200 with 23.75% gives 1200
   * × 1.2375 × 14 / 12 = 1732.5, and 12 months at 50% then costs 10395.
   */
  void calc_custo_tecnico(int nRow){

    /**  
      Vp = Vencimento pessoal x 14 / 12
      TSS = Taxa de Segurança Social pessoal / 100
      Vm = Vp + (Vp x TSS)
      Vm x n_meses x %Afetação = Total
     */

    double taxa_segs = 0;
    if (!getColValue("taxa_segs", nRow).equals(""))
       taxa_segs = Double.parseDouble(getColValue("taxa_segs", nRow));
    double venc_mes = 0;
    if (!getColValue("venc_mes", nRow).equals(""))
      venc_mes = Double.parseDouble(getColValue("venc_mes", nRow));
    // limite do vencimento base mensal
    // se existir o parâmetro e foi ultrapassado, calcula com o seu máximo
    if (CParseConfig.hconfig.get("limite_rbm") != null && !((String)CParseConfig.hconfig.get("limite_rbm")).equals("")) {
      double limite_rbm = _lib.to_double((String)CParseConfig.hconfig.get("limite_rbm"));
      if (getColValue("classe_pessoal", nRow).equals("11"))
        limite_rbm = 4000;
     if (limite_rbm > 0 && venc_mes > limite_rbm) venc_mes = limite_rbm;
    }; 

    // vencimento mensal com encargos sociais, repartido por 12 meses
    double SB_tss = (venc_mes * (1 + taxa_segs / 100.0 )) * 14 / 12.0;
    
    double n_meses_p1 = 0;
    if (!getColValue("n_meses_p1", nRow).equals(""))
       n_meses_p1 = Double.parseDouble(getColValue("n_meses_p1", nRow));    

    double n_meses_0 = 0;
    if (!getColValue("n_meses_0", nRow).equals(""))
       n_meses_0 = Double.parseDouble(getColValue("n_meses_0", nRow));    

    double n_meses_1 = 0;
    if (!getColValue("n_meses_1", nRow).equals(""))
       n_meses_1 = Double.parseDouble(getColValue("n_meses_1", nRow));    


    double n_meses_2 = 0;
    if (!getColValue("n_meses_2", nRow).equals(""))
       n_meses_2 = Double.parseDouble(getColValue("n_meses_2", nRow));    

    double n_meses_3 = 0;
    if (!getColValue("n_meses_3", nRow).equals(""))
       n_meses_3 = Double.parseDouble(getColValue("n_meses_3", nRow));    
    
    double taxa_imput_p1 = 0;
    if (!getColValue("taxa_imput_p1", nRow).equals(""))
      taxa_imput_p1 = Double.parseDouble(getColValue("taxa_imput_p1", nRow));    

    double taxa_imput_0 = 0;
    if (!getColValue("taxa_imput_0", nRow).equals(""))
      taxa_imput_0 = Double.parseDouble(getColValue("taxa_imput_0", nRow));    

    double taxa_imput_1 = 0;
    if (!getColValue("taxa_imput_1", nRow).equals(""))
      taxa_imput_1 = Double.parseDouble(getColValue("taxa_imput_1", nRow));    

    double taxa_imput_2 = 0;
    if (!getColValue("taxa_imput_2", nRow).equals(""))
      taxa_imput_2 = Double.parseDouble(getColValue("taxa_imput_2", nRow));    
    
    double taxa_imput_3 = 0;
    if (!getColValue("taxa_imput_3", nRow).equals(""))
      taxa_imput_3 = Double.parseDouble(getColValue("taxa_imput_3", nRow));    
    
    // Each year's cost is rounded by round4 and then round. The total sums these already rounded
    // yearly values and is rounded again.
    double custo_p1 = _lib.round(_lib.round4(SB_tss * n_meses_p1 * (taxa_imput_p1 / 100)));
    double custo_0 = _lib.round(_lib.round4(SB_tss * n_meses_0 * (taxa_imput_0 / 100)));
    double custo_1 = _lib.round(_lib.round4(SB_tss * n_meses_1 * (taxa_imput_1 / 100)));
    double custo_2 = _lib.round(_lib.round4(SB_tss * n_meses_2 * (taxa_imput_2 / 100)));
    double custo_3 = _lib.round(_lib.round4(SB_tss * n_meses_3 * (taxa_imput_3 / 100)));
    double custo_total = _lib.round(custo_p1 + custo_0 + custo_1 + custo_2 + custo_3);

    // valor final do orçamento pessoal
    setColValue("custo_p1", nRow, _lib.to_string(custo_p1));
    setColValue("custo_0", nRow, _lib.to_string(custo_0));
    setColValue("custo_1", nRow, _lib.to_string(custo_1));
    setColValue("custo_2", nRow, _lib.to_string(custo_2));
    setColValue("custo_3", nRow, _lib.to_string(custo_3));
    setColValue("custo_total", nRow, _lib.to_string(custo_total));
    
    // atualiza o investimento em pessoal nos dados do projeto
    CBData.DadosProjecto.getByName("inv_pessoal").setStringValue(Double.toString(getSum("custo_total")));  
  } // calc_custo_tecnico

  /**
   * recalcula os custos de todas as linhas e os dados do projeto
   */
  void calc_custo_pessoal(){
    // Each call also rewrites inv_pessoal, and the value left after the last row reflects every
    // row. QInv then derives the project data from it.
    for (int i = 0; i<dados.size(); i++) {
      calc_custo_tecnico(i);
    }
    CBData.QInv.calc_dados_projecto();
  }

  // called on XML Export
  @Override
  String on_xml(String tag, int row, String v) {
        String s = "";
        if (tag.equals("classe_pessoal")) {
          s += _lib.xml_encode("classe_pessoal_d", getColValue("classe_pessoal_d", row));
          
        }
        if (tag.equals("cat_prof")) {
          s += _lib.xml_encode("cat_prof_d", getColValue("cat_prof_d", row));
          
        }
        if (tag.equals("nivel")) {
          s += _lib.xml_encode("nivel_d", getColValue("nivel_d", row));
          
        }
        if (tag.equals("coprom")) {
          s += _lib.xml_encode("coprom_d", getColValue("coprom_d", row));
          
        }

        return s;
    }


  // update colums header triger
  @Override
  public void on_external_update(String tag) {
    // Skipped until initialize sets started. initialize calls this with an empty tag, which keeps
    // the current labels and only builds the header.
    if (!started) return;

    if (tag.equals("ano_cand")) {
      int ano = (int)CBData.Params.getByName("ano_cand").valueAsDouble();
      // A zero or negative ano_cand keeps the previous labels, either the "Ano -1" texts or
      // earlier years.
      if (ano>0) {
      anos[4] = Integer.toString(ano+3);
      anos[3] = Integer.toString(ano+2);
      anos[2] = Integer.toString(ano+1);
      anos[1] = Integer.toString(ano);
      anos[0] = Integer.toString(ano-1);}
    }

    
   // Column names take the "label - year" form. The grouped header below is built separately from
   // these names.
   cols[getColIndex("n_meses_p1")].col_name = "Nº Meses de duração do projeto - "+anos[0]; 
   cols[getColIndex("n_meses_0")].col_name = "Nº Meses de duração do projeto - "+anos[1]; 
   cols[getColIndex("n_meses_1")].col_name = "Nº Meses de duração do projeto - "+anos[2]; 
   cols[getColIndex("n_meses_2")].col_name = "Nº Meses de duração do projeto - "+anos[3]; 
   cols[getColIndex("n_meses_3")].col_name = "Nº Meses de duração do projeto - "+anos[4]; 
   
   cols[getColIndex("taxa_imput_p1")].col_name = "Taxa de Imputação - "+anos[0]; 
   cols[getColIndex("taxa_imput_0")].col_name = "Taxa de Imputação - "+anos[1]; 
   cols[getColIndex("taxa_imput_1")].col_name = "Taxa de Imputação - "+anos[2]; 
   cols[getColIndex("taxa_imput_2")].col_name = "Taxa de Imputação - "+anos[3]; 
   cols[getColIndex("taxa_imput_3")].col_name = "Taxa de Imputação - "+anos[4]; 
   
   cols[getColIndex("custo_p1")].col_name = "Custo Total - "+anos[0]; 
   cols[getColIndex("custo_0")].col_name = "Custo Total - "+anos[1]; 
   cols[getColIndex("custo_1")].col_name = "Custo Total - "+anos[2]; 
   cols[getColIndex("custo_2")].col_name = "Custo Total - "+anos[3];
   cols[getColIndex("custo_3")].col_name = "Custo Total - "+anos[4]; 
   
   // Rebuilt on each call so the year cells show the current labels. Header positions i count only
   // the columns added here, so the hidden code columns 3, 5, 8 and 10 take no header slot.
   ui = new GroupableTableHeaderUI();
   ui.setH(2, PAG.getJTable_Tecnicos());
   
   int i = 0;
   ui.add_col(i++, 0, 1, 2, "Nº"); // nº de ordem
   ui.add_col(i++, 0, 1, 2, "NIF"); // nif
   ui.add_col(i++, 0, 1, 2, "Nome"); // nome
   ui.add_col(i++, 0, 1, 2, "<html><center>Entidade<br>Beneficiária</center></html>");
   ui.add_col(i++, 0, 1, 2, "<html><center>Categoria Profissional</center></html>");
   ui.add_col(i++, 0, 1, 2, "<html><center>Função no projeto</center></html>"); // função
   ui.add_col(i++, 0, 1, 2, "<html><center>Nível de<br>Qualificação</center></html>"); // nivel 
   ui.add_col(i++, 0, 1, 2, "<html><center>Classificação de<br>Pessoal</center></html>");
   
   ui.add_col(i++, 0, 1, 2, "<html><center>Salário Base<br>Mensal<br>(sem Subsídio<br>de Refeição)</center></html>");
   ui.add_col(i++, 0, 1, 2, "<html><center>Taxa de<br>Encargos<br>Sociais</center></html>");
   
   // números de meses em regime de afetação ao orçamento do projeto

   ui.add_col(i, 0, excepcao ? 5 : 4, 1, "<html><center>Nº Meses de duração do projeto (1)</center></html>"); 
   if (excepcao) ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[0]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[1]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[2]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[3]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[4]+"</center></html>");

   // taxa de imputação
   ui.add_col(i, 0, excepcao ? 5 : 4 , 1, "<html><center>Taxa de Imputação</center></html>");
   if (excepcao) ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[0]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[1]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[2]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[3]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[4]+"</center></html>");
   
   // número de horas semanais
   ui.add_col(i++, 0, 1, 2, "<html><center>Nº Horas<br>semanais</center></html>");
   
   // custo total
   ui.add_col(i, 0, excepcao ? 6 : 5, 1, "<html><center>Custo Total</center></html>");
   if (excepcao) ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[0]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[1]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[2]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[3]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>"+anos[4]+"</center></html>");
   ui.add_col(i++, 1, 1, 1, "<html><center>Total</center></html>");
   
   // The header UI is replaced on the live table, so changes to ano_cand show without rebuilding
   // the page.
   PAG.getJTable_Tecnicos().getTableHeader().setUI(ui);

  }
  
  CHValid_Grp validar(CHValid_Grp err_list){
    return validar(err_list,"");
  }
  
  CHValid_Grp validar(CHValid_Grp err_list, String nt) {
    // The error group is created only when the caller passes none, and nt is appended to its
    // title. Before initialize, the group is returned unchecked.
    if (err_list == null) err_list = new CHValid_Grp(this,"Pessoal técnico do(s) beneficiário(s) a afetar ao projeto"+nt);
    if (!started) return err_list;
    
    String dt_inicio = CBData.DadosProjecto.getByName("dt_inicio").v;
    String dt_fim = CBData.DadosProjecto.getByName("dt_fim").v;

    // mascaras de campos permitidos    
    StringBuffer mask = new StringBuffer("--R-R-RR-R-RRR----------R------"); 

    // definir ano inicial e final
    int ano_i = _lib.to_int(CBData.Params.getByName("ano_cand").v);
    int ano_f = _lib.to_int(CBData.Params.getByName("ano_cand").v);
    // Re-reads the config into a local flag. With excepcao on, the first accepted year moves back
    // by one.
    boolean excepcao = false;
    if (CParseConfig.hconfig.get("excepcao") != null  && CParseConfig.hconfig.get("excepcao").toString().equals("S")) {
      excepcao = true; ano_i--; // desconta um ano por ser ano de exceção
    }
    // as datas do projeto, se preenchidas, definem os anos inicial e final
    String dt_act_i = CBData.DadosProjecto.getByName("dt_inicio").v;
    // A 10-character date replaces the year bound with its first four characters. For example,
    // dates starting "2024" and "2026" with ano_cand 2024 mark 2024, 2025 and 2026 'R' and 2027
    // 'N'.
    if (dt_act_i.length() == 10) ano_i = _lib.to_int(dt_act_i.substring(0,4));
    String dt_act_f = CBData.DadosProjecto.getByName("dt_fim").v; if(dt_act_f.length() == 10) ano_f = _lib.to_int(dt_act_f.substring(0,4));
    int aux = -1;
    for (int i = 0; i < cols.length; i++){
      if (cols[i].col_tag.startsWith("n_meses_") && cols[i].visible) {
        aux ++;
        // Visible month columns are counted in order. Without excepcao, year -1 is not counted, so
        // count 0 maps to anos[1]; with excepcao, count 0 maps to anos[0].
        if (_lib.to_int(anos[excepcao ? aux : aux+1]) >= ano_i && _lib.to_int(anos[excepcao ? aux : aux+1]) <= ano_f)
          mask.setCharAt(i, 'R');
        else 
           mask.setCharAt(i, 'N');
      }
    }

        aux = -1;
    for (int i = 0; i < cols.length; i++){
      if (cols[i].col_tag.startsWith("taxa_imput_") && cols[i].visible) {
        aux ++;
        if (_lib.to_int(anos[excepcao ? aux : aux+1]) >= ano_i && _lib.to_int(anos[excepcao ? aux : aux+1]) <= ano_f)
          mask.setCharAt(i, 'R');
        else 
           mask.setCharAt(i, 'N');
      }
    }

    for (int j=0;j < dados.size();j++) {
        // Rows with nothing filled are not checked at all.
        if (isRowEmpty(j)) continue;
        TabError[] e;
        // valida o preenchimento da linha segundo a máscara
        e = isIncompletAll(j, mask.toString());
        for (int ii=0; e!=null && ii<e.length; ii++)  
        err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o","Linha %L: %T - Neste Caso Não Preenche")));  
      }
    
    // verifica NIFS únicos
    if (!isUnique("nif"))
      err_list.add_msg(new CHValid_Msg("unique","Não podem existir NIFs repetidos"));
    
    return err_list;
  }
}
