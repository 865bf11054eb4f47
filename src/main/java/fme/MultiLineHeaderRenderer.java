package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

/**
 * Classe para permitir colocar texto com várias linhas no Header da Table,
 * com cada linha centrada
 */


@SuppressWarnings("unchecked")
class MultiLineHeaderRenderer extends JList implements TableCellRenderer {
  /**
   * Renderer
   *
   */
  public MultiLineHeaderRenderer(){
    Color cor1 = new Color(212,208,200);
    Border border = BorderFactory.createBevelBorder(BevelBorder.RAISED,
						new Color(237,236,233), new Color(212,208,200),
						new Color(103,101,98), new Color(212,208,200));

    // Opaque so the grey background is painted behind the header text.
    setOpaque(true);

    setBackground(cor1);
    setBorder(border);

    // A JList's default cell renderer is a JLabel, so these casts hold; each header line is
    // centred and 18 px tall.
    ListCellRenderer renderer = getCellRenderer();
    ((JLabel) renderer).setHorizontalAlignment(JLabel.CENTER);
    ((JLabel) renderer).setPreferredSize(new Dimension(((JLabel) renderer).getWidth(), 18));
    setCellRenderer(renderer);
  }

  /**
   * getTableCellRendererComponent
   * @param table JTable
   * @param value Object
   * @param isSelected boolean
   * @param hasFocus boolean
   * @param row int
   * @param column int
   * @return Component
   */
  public Component getTableCellRendererComponent(JTable table, Object value,boolean isSelected, boolean hasFocus, int row, int column) {
    setFont(fmeComum.letra_pequena);
    // A null header value renders as an empty header with no lines.
    String str = (value == null) ? "" : value.toString();
    BufferedReader br = new BufferedReader(new StringReader(str));
    String line;
    Vector v = new Vector();

    try {
      // readLine splits on \n, \r or \r\n; a trailing line break adds no empty line.
      while((line=br.readLine())!=null)
	v.addElement(line);
    } catch(IOException ex) {
        ex.printStackTrace();
    }
    setListData(v);
    // The same instance serves every header cell, so the list data is replaced on each call.
    return this;
  }
}
