/*
 * Binds rows held as String[] elements of t.dados to the JTable j through an anonymous
 * AbstractTableModel, and sets each column's width, alignment, check box or combo-box editor.
 * Columns marked invisible are removed from the view only, so every index handled here is a model
 * index. Edits reach set_valor from the model's setValueAt. set_valor validates through the
 * column's CFType, writes into the row array, calls t.on_update and then refresh, which uses the
 * cached n_linhas to pick the table event to fire. Widths are fractions of width, so width must be
 * set before the set_col methods run.
 */
package fme;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

//-----------------------------------------------------------------------------------------------
// Liga uma CBTabela a uma JTable: modelo, colunas visíveis, larguras, editores e combos
//-----------------------------------------------------------------------------------------------
class CHTabela
{
  CBTabela t;
  JTable j;
  int width = 0;
  /**
   * Row count last reported to the JTable. It is -1 until the constructor stores the initial size,
   * and refresh compares it with t.dados to detect added or removed rows.
   */
  int n_linhas = -1;
  AbstractTableModel model;

  CHTabela(CBTabela _t, JTable _j)
  {
    t = _t; j = _j;
    model = new AbstractTableModel() {
      public int getRowCount() { return t.dados.size(); }
      public int getColumnCount() { return t.cols.length; }
      public String getColumnName(int c)
      {
        String s = t.cols[c].col_name;
        // The html wrapper makes the header text centred; a null name gives an empty header.
        return s == null ? "" : "<html><center>" + s + "</center></html>";
      }
      // Reporting Boolean for check columns makes JTable pick its check-box renderer and editor
      // for them.
      public Class getColumnClass(int c) { return t.cols[c].is_check ? Boolean.class : String.class; }
      public boolean isCellEditable(int r, int c) { return t.isCellEditable(r, c); }
      public Object getValueAt(int r, int c)
      {
        String s = ((String[]) t.dados.elementAt(r))[c];
        // Only the exact string "S" counts as ticked; null or any other value shows as unticked.
        if (t.cols[c].is_check) return Boolean.valueOf("S".equals(s));
        return s;
      }
      public void setValueAt(Object o, int r, int c) { set_valor(o, r, c); }
    };
    j.setModel(model);
    j.setSurrendersFocusOnKeystroke(true);
    j.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
    // Hidden columns leave only the view's column model, so getValueAt and set_valor still receive
    // model column indexes.
    for (int i = t.cols.length - 1; i >= 0; i--)
      if (!t.cols[i].visible && coluna(i) != null) j.removeColumn(coluna(i));
    n_linhas = t.dados.size();
  }

  // valor escrito pelo utilizador: validado, guardado e comunicado à tabela
  void set_valor(Object o, int r, int c)
  {
    // Rows at or beyond the current data size are ignored.
    if (r >= t.dados.size()) return;
    String s = (o == null) ? "" : o.toString();
    // For check columns the editor's Boolean becomes "S" or "", whatever its toString gives.
    if (t.cols[c].is_check) s = Boolean.TRUE.equals(o) ? "S" : "";
    CFType vld = t.cols[c].vld;
    if (vld != null)
    {
      // If setText rejects the trimmed text, the edit is dropped and the cell keeps its old value.
      // Otherwise the string from getString is stored instead of the typed text.
      if (!vld.setText(s.trim(), true)) return;
      s = vld.getString();
    }
    String[] linha = (String[]) t.dados.elementAt(r);
    // Unchanged values stop here, so on_update and refresh fire only for real changes.
    if (s.equals(linha[c])) return;
    linha[c] = s;
    // on_update is called after the row array already holds the new value.
    t.on_update(t.cols[c].col_tag, r, s);
    refresh();
  }

  // coluna da vista correspondente à coluna col do modelo
  TableColumn coluna(int col)
  {
    // Searches the view columns by model index and returns null for a hidden column; the set_col
    // methods then do nothing.
    for (int i = 0; i < j.getColumnModel().getColumnCount(); i++)
      if (j.getColumnModel().getColumn(i).getModelIndex() == col) return j.getColumnModel().getColumn(i);
    return null;
  }

  void refresh()
  {
    // Example: with n_linhas 3 and 5 rows, a full data change is fired and n_linhas becomes 5.
    // With 3 rows still, rows 0 to 2 are reported updated. With 0 rows no event fires.
    if (t.dados.size() != n_linhas) { n_linhas = t.dados.size(); model.fireTableDataChanged(); }
    else if (n_linhas > 0) model.fireTableRowsUpdated(0, n_linhas - 1);
    j.revalidate();
    j.repaint();
  }

  void repaint() { j.repaint(); }

  void set_col_text(int col, double w, String align)
  {
    TableColumn tc = coluna(col);
    if (tc == null) return;
    // Example: w 0.25 with width 800 gives 200 pixels; while width is 0 every column gets 0.
    tc.setPreferredWidth((int) (w * width));
    // Alignments other than "C" and "R" leave the column's renderer unchanged.
    if ("C".equals(align)) tc.setCellRenderer(CFLib.TCRenderer_Center);
    if ("R".equals(align)) tc.setCellRenderer(CFLib.TCRenderer_Rigth);
  }

  void set_col(int col, double w, String align) { set_col_text(col, w, align); }

  void set_col_check(int col, double w)
  {
    TableColumn tc = coluna(col);
    if (tc == null) return;
    tc.setPreferredWidth((int) (w * width));
    // Uses the table's own Boolean renderer and editor, so the column shows and edits as a check
    // box.
    tc.setCellRenderer(j.getDefaultRenderer(Boolean.class));
    tc.setCellEditor(j.getDefaultEditor(Boolean.class));
  }

  SteppedComboBox combo(int col, double w, String align, CTabela tab, int tcol, int popup_w)
  {
    SteppedComboBox cbo = new SteppedComboBox();
    cbo.setFont(j.getFont());
    // A null tab leaves the combo empty and skips filling it from the table.
    if (tab != null) tab._populateComboBox(cbo, tcol);
    cbo.setPopupWidth(popup_w);
    set_col_text(col, w, align);
    return cbo;
  }

  // combo com os valores da coluna tcol
  SteppedComboBox set_col_comboS(int col, double w, String align, CTabela tab, int tcol, int popup_w)
  {
    SteppedComboBox cbo = combo(col, w, align, tab, tcol, popup_w);
    TableColumn tc = coluna(col);
    // A hidden column gets no editor, but the combo is still returned to the caller.
    if (tc != null) tc.setCellEditor(new DefaultCellEditor(cbo));
    return cbo;
  }

  // combo de códigos; a lista mostra também a designação
  SteppedComboBox set_col_comboD(int col, double w, String align, final CTabela tab, final int tcol, int popup_w)
  {
    SteppedComboBox cbo = set_col_comboS(col, w, align, tab, tcol, popup_w);
    cbo.setRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList l, Object v, int i, boolean sel, boolean foc)
      {
        String s = (v == null) ? "" : v.toString();
        // Example: item "1234" with tcol 0 and dCol 1 shows "1234 - " followed by the value lookup
        // returns from column dCol. Empty items, a null tab, tcol equal to dCol or no match show
        // the code alone.
        String d = (s.length() == 0 || tab == null || tab.dCol == tcol) ? null : tab.lookup(tcol, s, tab.dCol);
        return super.getListCellRendererComponent(l, d == null ? s : s + " - " + d, i, sel, foc);
      }
    });
    return cbo;
  }

  // combo preenchida ao editar, filtrada pela linha (FreguesiaCellEditor)
  SteppedComboBox set_col_comboF(int col, double w, String align, CTabela tab, int tcol, int popup_w)
  {
    SteppedComboBox cbo = combo(col, w, align, tab, tcol, popup_w);
    TableColumn tc = coluna(col);
    if (tc != null) tc.setCellEditor(new FreguesiaCellEditor(cbo));
    return cbo;
  }

  void stop_editing()
  {
    // Stopping the editor commits its pending value through setValueAt and set_valor before the
    // caller goes on.
    if (j.isEditing() && j.getCellEditor() != null) j.getCellEditor().stopCellEditing();
  }
}
