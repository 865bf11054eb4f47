/*
 * Listens for the Delete key on a CBTabela's table and, through its handler, sets every selected
 * cell that the tabela reports as editable to an empty string.
 */
package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

//-----------------------------------------------------------------------------------------------
// Teclas na tabela: Delete apaga o conteúdo das células selecionadas (editáveis)
//-----------------------------------------------------------------------------------------------
class TableKeyListener extends KeyAdapter
{
  CBTabela t;

  TableKeyListener(CBTabela _t) { t = _t; }

  public void keyPressed(KeyEvent e)
  {
    // Ignored while a cell editor is open, so Delete then acts on the editor's text instead.
    if (e.getKeyCode() != KeyEvent.VK_DELETE || t.handler == null || t.handler.j.isEditing()) return;
    int[] rows = t.handler.j.getSelectedRows();
    int[] vcols = t.handler.j.getSelectedColumns();
    for (int r = 0; r < rows.length; r++)
      for (int c = 0; c < vcols.length; c++)
      {
        // Selected columns are view indices, while isCellEditable and set_valor take the model
        // index.
        int col = t.handler.j.convertColumnIndexToModel(vcols[c]);
        if (t.isCellEditable(rows[r], col)) t.handler.set_valor("", rows[r], col);
      }
  }
}
