/*
 * Keeps the financing table as seven fixed rows, identified by the code in column 0. Only rows 29
 * to 32 are editable. Each row's total is the sum of its year columns, and row 33 sums rows 29 to
 * 32, column by column. The "Ano -1" column takes part only when the configuration sets excepcao
 * to "S". The year headers follow ano_cand from CBData.Params, which calls this table back once it
 * is bound. XML reading places values by row code, and validation recalculates everything before
 * comparing row 33 with row 27, year by year.
 */
package fme;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

// -----------------------------------------------------------------------------
// Quadro de Financiamento do Projeto (quadro de linhas fixas)
//   linhas identificadas pelo código (coluna "cod"):
//     27 - Investimento total       (calculado a partir do Quadro de Investimentos)
//     28 - Investimento elegível    (calculado a partir do Quadro de Investimentos)
//     29..32 - fontes de financiamento (editáveis)
//     33 - Total do financiamento   (soma das linhas 29..32)
//   colunas: cod, design, val_p1 (ano-1, só se excepcao), val_0..val_4, total
// -----------------------------------------------------------------------------
class CBTabela_Finan extends CBTabela
{
  @Override
  public String getPagina() { return "Financ"; }

  Frame_Financ P;
  int tab_index = 0;
  /**
   * Set once in initialize from the configuration; it decides whether column val_p1 is editable,
   * summed and validated.
   */
  boolean excepcao = false;

  // códigos e designações das linhas fixas
  static final int L_INV     = 27;
  static final int L_ELEG    = 28;
  static final int L_TOTAL   = 33;
  /**
   * Index i here matches designacoes[i]; init_linhas writes both pairs into row i.
   */
  static final int[] codigos = { 27, 28, 29, 30, 31, 32, 33 };
  static final String[] designacoes = {
    "Investimento total",
    "Investimento elegível",
    "Incentivo solicitado",
    "Capitais próprios",
    "Empréstimos bancários",
    "Outros",
    "Total do financiamento"
  };

  // colunas de valores (por ano)
  static final String[] col_anos = { "val_p1", "val_0", "val_1", "val_2", "val_3", "val_4" };
  /**
   * Model index of each year column is COL_V1 plus its position in col_anos, and anos is indexed
   * the same way: column 4 (val_1) is col_anos[2] and anos[2].
   */
  static final int COL_V1    = 2;   // primeira coluna de valores (val_p1)
  static final int COL_VN    = 7;   // última coluna de valores (val_4)
  static final int COL_TOTAL = 8;

  String[] anos = { "Ano -1", "Ano 0", "Ano 1", "Ano 2", "Ano 3", "Ano 4" };

  // ---------------------------------------------------------------------------
  // Construtores
  // ---------------------------------------------------------------------------
  CBTabela_Finan()
  {
    tag = "Financ";
    P = (Frame_Financ) fmeApp.Paginas.getPage("Financ");
    if (P == null) return;
    initialize();
  }

  CBTabela_Finan(Frame_Financ p, int idx)
  {
    tag = "Financ";
    tab_index = idx;
    P = p;
    if (P == null) return;
    initialize();
  }

  void initialize()
  {
    // Registers this table on its frame before anything else uses the frame.
    P.CBData_Financ = this;
    force_xml = true;

    if (CParseConfig.hconfig.get("excepcao") != null && CParseConfig.hconfig.get("excepcao").toString().equals("S"))
      excepcao = true;

    cols = new CHTabColModel[9];
    cols[0] = new CHTabColModel("cod",    "Linha",        true, false, false,    null);
    cols[1] = new CHTabColModel("design", "Designação",   true, false, true,     null);
    cols[2] = new CHTabColModel("val_p1", "Ano -1",       true, true,  excepcao, CFLib.VLD_VALOR_0);
    cols[3] = new CHTabColModel("val_0",  "Ano 0",        true, true,  true,     CFLib.VLD_VALOR_0);
    cols[4] = new CHTabColModel("val_1",  "Ano 1",        true, true,  true,     CFLib.VLD_VALOR_0);
    cols[5] = new CHTabColModel("val_2",  "Ano 2",        true, true,  true,     CFLib.VLD_VALOR_0);
    cols[6] = new CHTabColModel("val_3",  "Ano 3",        true, true,  true,     CFLib.VLD_VALOR_0);
    cols[7] = new CHTabColModel("val_4",  "Ano 4",        true, true,  true,     CFLib.VLD_VALOR_0);
    cols[8] = new CHTabColModel("total",  "Total",        true, false, true,     CFLib.VLD_VALOR_0);

    keyCol = 0;
    // Creates exactly seven rows and then writes their codes and labels.
    init_dados(codigos.length);
    init_linhas();

    init_handler(P.getJTable_Financ());
    P.getJTable_Financ().addKeyListener(new TableKeyListener(this));

    handler.width = P.getJScrollPane_Financ().getWidth() - 3;

    // Widths add up to the whole table: 0.28 + 6 × 0.10 + 0.12 = 1.00 with the extra year, and
    // 0.30 + 5 × 0.11 + 0.15 = 1.00 without it, where val_p1 gets no width.
    if (excepcao) {
      handler.set_col(1, 0.28, null);
      for (int i = COL_V1; i <= COL_VN; i++) handler.set_col_text(i, 0.10, "R");
      handler.set_col_text(COL_TOTAL, 0.12, "R");
    } else {
      handler.set_col(1, 0.30, null);
      for (int i = COL_V1 + 1; i <= COL_VN; i++) handler.set_col_text(i, 0.11, "R");
      handler.set_col_text(COL_TOTAL, 0.15, "R");
    }

    // Must be set before the next call, which returns early while started is false.
    started = true;

    on_external_update("ano_cand");
    CBData.Params.bind_ano_cand_update(this);
  }

  // quadro de linhas fixas
  @Override
  void init_handler(JTable j)
  {
    // Uses the fixed-row handler in place of the one the base class would build.
    handler = new CHTabQuadro(this, j);
  }

  // códigos e designações das linhas fixas
  void init_linhas()
  {
    if (dados == null) return;
    // Rebuilds the rows if their count differs from the seven codes, so the loop below stays
    // within range.
    if (dados.size() != codigos.length) init_dados(codigos.length);
    for (int i = 0; i < codigos.length; i++) {
      String[] r = (String[]) dados.elementAt(i);
      r[0] = Integer.toString(codigos[i]);
      r[1] = designacoes[i];
    }
  }

  // ---------------------------------------------------------------------------
  // índice da linha com o código n (-1 se não existir)
  // ---------------------------------------------------------------------------
  int linha_cod(int n)
  {
    if (dados == null) return -1;
    String cod = Integer.toString(n);
    for (int i = 0; i < dados.size(); i++) {
      if (cod.equals(((String[]) dados.elementAt(i))[0])) return i;
    }
    return -1;
  }

  // código da linha de índice row
  int cod(int row)
  {
    // Returns -1 for a null table or an out-of-range row, which no code constant matches.
    if (dados == null || row < 0 || row >= dados.size()) return -1;
    return _lib.to_int(((String[]) dados.elementAt(row))[0]);
  }

  // ---------------------------------------------------------------------------
  // Leitura do XML: linhas fixas (não se acrescentam linhas), localizadas pelo código
  // ---------------------------------------------------------------------------
  @Override
  public void xmlBegin(String path)
  {
    // Advances the row index by default; a cod value read inside the element then moves it to the
    // matching row.
    idx_xml++;
  }

  @Override
  public void xmlValue(String path, String tag, String v)
  {
    // Rows are found by code, so their order in the file does not matter. An unknown code leaves
    // the index where xmlBegin put it.
    if (tag.equals("cod")) {
      int r = linha_cod(_lib.to_int(v));
      if (r >= 0) idx_xml = r;
      return;
    }
    // Designations are not read from the file, so the fixed labels stay.
    if (tag.equals("design")) return;
    super.xmlValue(path, tag, v);
  }

  // ---------------------------------------------------------------------------
  // Limpar: mantém as linhas fixas (código e designação)
  // ---------------------------------------------------------------------------
  @Override
  public void Clear()
  {
    super.Clear();
    if (!started) return;
    init_linhas();
    for (int i = 0; i < dados.size(); i++) {
      String[] r = (String[]) dados.elementAt(i);
      // Blanks every value column and the total, but keeps the code and designation.
      for (int c = COL_V1; c < r.length; c++) r[c] = "";
    }
    refresh();
  }

  // ---------------------------------------------------------------------------
  // só as fontes de financiamento são editáveis
  // ---------------------------------------------------------------------------
  boolean isCellEditable(int row, int col)
  {
    int c = cod(row);
    // Rows 27, 28 and 33 are read-only in every column.
    if (c == L_INV || c == L_ELEG || c == L_TOTAL) return false;
    // "Ano -1" stays closed unless excepcao is set, whatever the column model says.
    if (col == COL_V1 && !excepcao) return false;
    return cols[col].editable;
  }

  // ---------------------------------------------------------------------------
  // recalcula o total da linha e a linha do total do financiamento
  // ---------------------------------------------------------------------------
  @Override
  void on_update(String colname, int nRow, String v)
  {
    if (dados == null) return;
    // Without excepcao, val_p1 is blanked in every row, so a value loaded from a file never
    // reaches the totals.
    if (!excepcao) {
      for (int i = 0; i < dados.size(); i++) ((String[]) dados.elementAt(i))[COL_V1] = "";
    }
    // A row outside the table, such as -1 from validar, recalculates the totals of all rows.
    if (nRow >= 0 && nRow < dados.size()) calc_total_linha(nRow);
    else for (int i = 0; i < dados.size(); i++) calc_total_linha(i);
    calc_total_financiamento();
    refresh();
  }

  // total (por linha) = soma dos anos
  void calc_total_linha(int row)
  {
    String[] r = (String[]) dados.elementAt(row);
    double t = 0;
    boolean vazio = true;
    // With val_0 = "100", val_1 blank and val_2 = "50.5", the total is 150.5. If every summed cell
    // is blank, the total is blank rather than 0.
    for (int c = COL_V1; c <= COL_VN; c++) {
      if (c == COL_V1 && !excepcao) continue;
      if (r[c] != null && r[c].length() > 0) {
        vazio = false;
        t += _lib.to_double(r[c]);
      }
    }
    r[COL_TOTAL] = vazio ? "" : _lib.to_string(_lib.round(t));
  }

  // linha 33 = soma das linhas 29..32
  void calc_total_financiamento()
  {
    int row_tt = linha_cod(L_TOTAL);
    if (row_tt < 0) return;
    String[] rt = (String[]) dados.elementAt(row_tt);
    // Covers each year column and the total column. Without excepcao, row 33's val_p1 is blanked
    // instead of summed.
    for (int c = COL_V1; c <= COL_TOTAL; c++) {
      if (c == COL_V1 && !excepcao) { rt[c] = ""; continue; }
      double t = 0;
      boolean vazio = true;
      for (int i = 0; i < dados.size(); i++) {
        int cd = cod(i);
        // Only codes strictly between 28 and 33, that is 29 to 32, are summed; rows 27, 28 and 33
        // are skipped.
        if (cd <= L_ELEG || cd >= L_TOTAL) continue;
        // Row totals are refreshed first, so row 33's total sums current values.
        if (c == COL_TOTAL) calc_total_linha(i);
        String s = ((String[]) dados.elementAt(i))[c];
        if (s != null && s.length() > 0) {
          vazio = false;
          t += _lib.to_double(s);
        }
      }
      rt[c] = vazio ? "" : _lib.to_string(_lib.round(t));
    }
  }

  // ---------------------------------------------------------------------------
  // cabeçalhos dos anos segundo o ano de candidatura
  // ---------------------------------------------------------------------------
  @Override
  public void on_external_update(String tag)
  {
    if (!started) return;

    if (tag.equals("ano_cand")) {
      // An ano_cand of N gives headers N-1 to N+4. A value that fails to read, or one of 0 or
      // less, brings back the "Ano" labels.
      int ano = 0;
      try { ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble(); }
      catch (Exception e) { ano = 0; }
      if (ano > 0) {
        for (int i = 0; i < anos.length; i++) anos[i] = Integer.toString(ano - 1 + i);
      } else {
        anos = new String[] { "Ano -1", "Ano 0", "Ano 1", "Ano 2", "Ano 3", "Ano 4" };
      }
    }

    // The model names are rewritten on every call, whatever the tag.
    for (int i = 0; i < col_anos.length; i++)
      cols[getColIndex(col_anos[i])].col_name = anos[i];

    // Without a built table, only the model names change.
    if (handler == null || handler.j == null) return;
    try {
      JTableHeader th = handler.j.getTableHeader();
      TableColumnModel cm = handler.j.getColumnModel();
      // Counts only visible model columns, so that view matches the table's column position when a
      // model column is hidden. Only the six year columns get a new header.
      int view = 0;
      for (int i = 0; i < cols.length; i++) {
        if (!cols[i].visible) continue;
        if (view >= cm.getColumnCount()) break;
        if (i >= COL_V1 && i <= COL_VN)
          cm.getColumn(view).setHeaderValue("<html><center>" + cols[i].col_name + "</center></html>");
        view++;
      }
      if (th != null) th.repaint();
    } catch (Exception e) { }
  }

  // ---------------------------------------------------------------------------
  // Validação: total do financiamento = investimento total, por ano
  // ---------------------------------------------------------------------------
  CHValid_Grp validar(CHValid_Grp err_list)
  {
    return validar(err_list, "");
  }

  /**
   * cp is appended to the group title, so several tables can report under separate titles.
   */
  CHValid_Grp validar(CHValid_Grp err_list, String cp)
  {
    String titulo = "Financiamento do Projeto";
    if (cp != null && cp.length() > 0) titulo += cp;
    if (err_list == null) err_list = new CHValid_Grp(this, titulo);
    if (!started) return err_list;

    // Commits any cell still being edited, so its value is counted below.
    if (handler != null) handler.stop_editing();

    // Row -1 makes on_update recalculate every row total and row 33 before the comparison.
    on_update("", -1, "");

    int row_inv = linha_cod(L_INV);
    int row_tt  = linha_cod(L_TOTAL);
    if (row_inv < 0 || row_tt < 0) return err_list;

    String[] ri = (String[]) dados.elementAt(row_inv);
    String[] rt = (String[]) dados.elementAt(row_tt);

    for (int c = COL_V1; c <= COL_VN; c++) {
      if (c == COL_V1 && !excepcao) continue;
      // Both sides are rounded before comparison, so differences in the last binary digits of the
      // sums do not raise a message.
      double inv = _lib.round(_lib.to_double(ri[c]));
      double fin = _lib.round(_lib.to_double(rt[c]));
      if (inv != fin) {
        err_list.add_msg(new CHValid_Msg(cols[c].col_tag,
            "Total do financiamento diferente do investimento total (ano " + anos[c - COL_V1] + ")"));
      }
    }
    return err_list;
  }
}
