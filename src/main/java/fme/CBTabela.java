package fme;

import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;

//-----------------------------------------------------------------------------------------------
// Secção em tabela: linhas (String[]) de dados com as colunas de cols
//-----------------------------------------------------------------------------------------------
class CBTabela extends XMLDataHandler
{
  /**
   * Holds the element name this table is saved under; subclasses set it.
   */
  String tag = "";
  boolean started = false;
  boolean force_xml = false;
  CHTabColModel[] cols = new CHTabColModel[0];
  Vector dados = new Vector();
  CHTabela handler = null;
  int keyCol = 0;
  int idx_xml = -1;
  int df_nlines = 0;
  GroupableTableHeaderUI ui = null;

  public String getPagina() { return ""; }

  /**
   * Builds a new array on each call, so rows never share storage. It has one "" per column.
   */
  String[] linha_vazia()
  {
    String[] r = new String[cols.length];
    for (int i = 0; i < r.length; i++) r[i] = "";
    return r;
  }

  /**
   * Replaces every row with n blank ones. n also becomes the minimum row count that on_del_row
   * keeps.
   */
  void init_dados(int n)
  {
    df_nlines = n;
    dados.removeAllElements();
    for (int i = 0; i < n; i++) dados.addElement(linha_vazia());
    refresh();
  }

  void init_handler(JTable j) { handler = new CHTabela(this, j); }

  void refresh() { if (handler != null) handler.refresh(); }

  /**
   * Returns the first column whose tag matches, or -1 when none does.
   */
  int getColIndex(String col)
  {
    for (int i = 0; i < cols.length; i++)
      if (cols[i].col_tag.equals(col)) return i;
    return -1;
  }

  // título da coluna, para as mensagens (a coluna escondida usa o da sua descrição)
  String getColTitle(int c)
  {
    String s = cols[c].col_name;
    if (s == null && c + 1 < cols.length && cols[c + 1].col_name != null) s = cols[c + 1].col_name;
    if (s == null) s = cols[c].col_tag;
    // "<br>" becomes a space before the other tags are removed, so "Data<br>de Início" reads "Data
    // de Início" rather than "DatadeInício".
    return s.replaceAll("<br>", " ").replaceAll("<[^>]*>", "").trim();
  }

  String getColValue(String col, int row)
  {
    int c = getColIndex(col);
    // An unknown column or an out-of-range row reads as "", the same as a blank cell.
    if (c < 0 || row < 0 || row >= dados.size()) return "";
    String s = ((String[]) dados.elementAt(row))[c];
    return s == null ? "" : s;
  }

  void setColValue(String col, int row, String v)
  {
    int c = getColIndex(col);
    // Out-of-range writes are dropped. This path does not call on_update, so derived columns are
    // not recalculated.
    if (c < 0 || row < 0 || row >= dados.size()) return;
    ((String[]) dados.elementAt(row))[c] = (v == null) ? "" : v;
    // Only repaints, because the row count does not change here.
    if (handler != null) handler.repaint();
  }

  /**
   * Only editable columns count, so a row holding just fixed text is blank. Whitespace-only cells
   * are blank too. row must be a valid index.
   */
  boolean isRowEmpty(int row)
  {
    String[] r = (String[]) dados.elementAt(row);
    for (int i = 0; i < cols.length; i++)
      if (cols[i].editable && r[i] != null && r[i].trim().length() > 0) return false;
    return true;
  }

  boolean isEmpty()
  {
    for (int i = 0; i < dados.size(); i++)
      if (!isRowEmpty(i)) return false;
    return true;
  }

  /**
   * Blank values are ignored. The comparison is exact, so case and spaces matter.
   */
  boolean isUnique(String col)
  {
    Vector vistos = new Vector();
    for (int i = 0; i < dados.size(); i++)
    {
      String v = getColValue(col, i);
      if (v.length() == 0) continue;
      if (vistos.contains(v)) return false;
      vistos.add(v);
    }
    return true;
  }

  double getSum(String col)
  {
    double s = 0;
    for (int i = 0; i < dados.size(); i++) s += _lib.to_double(getColValue(col, i));
    return s;
  }

  // mask: uma letra por coluna, R = obrigatória, N = deve ficar vazia, - = livre
  TabError[] isIncompletAll(int row, String mask)
  {
    if (isRowEmpty(row)) return null; // uma linha em branco não está incompleta
    Vector e = new Vector();
    String[] r = (String[]) dados.elementAt(row);
    for (int i = 0; i < cols.length && i < mask.length(); i++)
    {
      boolean vazio = r[i] == null || r[i].trim().length() == 0;
      char m = mask.charAt(i);
      if ((m == 'R' && vazio) || (m == 'N' && !vazio))
        e.add(new TabError(row, i, m, getColTitle(i)));
    }
    // null rather than an empty array, so callers must test for null.
    if (e.size() == 0) return null;
    return (TabError[]) e.toArray(new TabError[e.size()]);
  }

  // primeiro erro das linhas não vazias
  TabError isIncomplet(String mask)
  {
    // Stops at the first row that has any error and reports only that row's first error.
    for (int i = 0; i < dados.size(); i++)
    {
      TabError[] e = isIncompletAll(i, mask);
      if (e != null) return e[0];
    }
    return null;
  }

  /**
   * Overwrites col with the 1-based position: the third row gets "3". The numbers are only current
   * right after this runs.
   */
  void numerar(int col)
  {
    for (int i = 0; i < dados.size(); i++)
      ((String[]) dados.elementAt(i))[col] = Integer.toString(i + 1);
  }

  // XML: uma linha <Reg> por linha da tabela (as vazias só com force_xml)
  public String xmlPrint()
  {
    // Ends any edit in progress first, so a value still in the cell editor is committed before it
    // is read.
    if (handler != null) handler.stop_editing();
    String s = "";
    for (int row = 0; row < dados.size(); row++)
    {
      // Blank rows are dropped unless force_xml is set, so a reload may give fewer rows than were
      // saved.
      if (!force_xml && isRowEmpty(row)) continue;
      s += "<Reg>\n";
      for (int i = 0; i < cols.length; i++)
      {
        if (!cols[i].xml) continue;
        String v = getColValue(cols[i].col_tag, row);
        s += _lib.xml_encode(cols[i].col_tag, v) + on_xml(cols[i].col_tag, row, v);
      }
      s += xmlPrintInternal(row);
      s += "</Reg>\n";
    }
    return s;
  }

  String xmlPrintInternal(int row) { return ""; }

  public void xmlBegin(String path)
  {
    // Each <Reg> moves to the next row and appends one when the file has more rows. Rows past the
    // file's count are kept. idx_xml must start at -1, which Clear restores.
    idx_xml++;
    if (idx_xml >= dados.size()) add_row();
  }

  public void xmlValue(String path, String tag, String v)
  {
    int c = getColIndex(tag);
    // Only values found directly under a Reg are taken, so same-named tags elsewhere in the file
    // do not land in the table.
    if (c < 0 || idx_xml < 0 || idx_xml >= dados.size() || !path.endsWith("/Reg/" + tag)) return;
    ((String[]) dados.elementAt(idx_xml))[c] = v;
    // Lets subclasses recompute derived columns for the value just loaded.
    on_update(tag, idx_xml, v);
    refresh();
  }

  void after_open() { }

  public void Clear()
  {
    if (handler != null) handler.stop_editing();
    // Keeps the row count and blanks each row.
    for (int i = 0; i < dados.size(); i++) dados.setElementAt(linha_vazia(), i);
    idx_xml = -1;
    refresh();
  }

  public void add_row()
  {
    dados.addElement(linha_vazia());
    refresh();
  }

  void del_row_at(int row)
  {
    dados.removeElementAt(row);
    refresh();
  }

  public void ins_row_at(int row, boolean remove_empty)
  {
    dados.insertElementAt(linha_vazia(), row);
    // With remove_empty, a trailing blank row is dropped, so an insert does not grow the table. At
    // least one row always remains.
    if (remove_empty && dados.size() > 1 && isRowEmpty(dados.size() - 1))
      dados.removeElementAt(dados.size() - 1);
    refresh();
  }

  void ins_row_at(int row) { ins_row_at(row, false); }

  int linha_selecionada(String op)
  {
    if (handler != null) handler.stop_editing();
    int n = (handler == null) ? -1 : handler.j.getSelectedRow();
    if (n < 0 || n >= dados.size())
    {
      JOptionPane.showMessageDialog(null, "Não selecionou nenhuma linha na tabela!", op + " Linha", JOptionPane.INFORMATION_MESSAGE, null);
      return -1;
    }
    return n;
  }

  boolean on_add_row()
  {
    if (handler != null) handler.stop_editing();
    add_row();
    return true;
  }

  boolean on_ins_row() { return on_ins_row(false); }

  boolean on_ins_row(boolean remove_empty)
  {
    int n = linha_selecionada("Inserir");
    if (n < 0) return false;
    ins_row_at(n, remove_empty);
    return true;
  }

  boolean on_del_row() { return on_del_row(false); }

  boolean on_del_row(boolean cascade)
  {
    int n = linha_selecionada("Apagar");
    if (n < 0) return false;
    // The default button is "Não". Closing the dialog also returns a value other than 0, so it
    // cancels too.
    final Object[] options = {"   Sim   ", "   Não   "};
    int q = JOptionPane.showOptionDialog(null,
      "<html>A linha selecionada " + (cascade ? "<strong><u>e toda a informação associada</u></strong> " : "")
        + "será eliminada. Pretende continuar?</html>",
      "Apagar Linha", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, options, options[1]);
    if (q != 0) return false;
    del_row_at(n);
    // A delete removes one row, so one add is enough to keep df_nlines rows.
    if (dados.size() < df_nlines) add_row();
    return true;
  }

  boolean on_copy_row()
  {
    int n = linha_selecionada("Copiar");
    if (n < 0) return false;
    // A cloned String[] gives an independent row, because Strings are immutable.
    dados.insertElementAt(((String[]) dados.elementAt(n)).clone(), n + 1);
    refresh();
    return true;
  }

  boolean on_up_row()
  {
    int n = linha_selecionada("Subir");
    // The top row cannot move up, and n is -1 when nothing is selected.
    if (n < 1) return false;
    Object r = dados.elementAt(n);
    dados.setElementAt(dados.elementAt(n - 1), n);
    dados.setElementAt(r, n - 1);
    refresh();
    return true;
  }

  boolean isCellEditable(int row, int col) { return cols[col].editable; }

  // chamado quando o utilizador altera a célula (row, col)
  void on_update(String col, int row, String v) { }

  // XML extra a escrever depois da coluna tag
  String on_xml(String tag, int row, String v) { return ""; }

  // chamado quando muda um parâmetro exterior (ex.: "ano_cand")
  public void on_external_update(String tag) { }
}
