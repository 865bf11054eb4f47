/*
 * Binds a combo box to a reference table: the box lists descriptions, while v holds the matching
 * code. read and show translate between the two by lookup. Every selection event runs vldOnline,
 * which reads the code and notifies the record when it changed.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

//-----------------------------------------------------------------------------------------------
// Lista de escolha de uma tabela de referência: mostra a designação, guarda o código
//-----------------------------------------------------------------------------------------------
class CHCampo_Combo extends CHCampo
{
  JComboBox jcomp;
  CTabela tabela;

  CHCampo_Combo(String _tag, String tabname, JComboBox _jcomp, CBRegisto _dh)
  {
    tag = _tag; jcomp = _jcomp; dh = _dh;
    tabela = CTabelas.getTabela(tabname);
    // When no table is found, the box is left unfilled and read always yields an empty code.
    if (tabela != null) tabela._populateComboBox(jcomp);
    jcomp.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { vldOnline(); }
    });
  }

  boolean read(boolean interact)
  {
    Object o = jcomp.getSelectedItem();
    String d = (o == null) ? "" : o.toString();
    // An empty selection, an unknown description or a missing table all give an empty code, so
    // read never rejects.
    String c = (d.length() == 0 || tabela == null) ? null : tabela.lookup(tabela.dCol, d, tabela.cCol);
    v = (c == null) ? "" : c;
    return true;
  }

  void show()
  {
    String d = (v.length() == 0 || tabela == null) ? null : tabela.lookup(tabela.cCol, v, tabela.dCol);
    // A filtered table may hide the stored code, so the filter is cleared and the box refilled
    // before a second lookup.
    if (d == null && v.length() > 0 && tabela instanceof CTabelaF2)
    {
      ((CTabelaF2) tabela).clear_filter();
      tabela._populateComboBox(jcomp);
      d = tabela.lookup(tabela.cCol, v, tabela.dCol);
    }
    // A code with no description selects the empty item.
    jcomp.setSelectedItem(d == null ? "" : d);
  }
}
