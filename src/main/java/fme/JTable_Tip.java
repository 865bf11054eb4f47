package fme;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * JTable que mostra em tooltip o texto completo da célula sob o rato
 */
class JTable_Tip extends JTable
{
	private static final long serialVersionUID = 1L;

	int headerH = 0;	// altura do cabeçalho (0 = a de omissão)
	int width = 0;		// largura do scroll pane que contém a tabela

	JTable_Tip()
	{
		this(0, 0);
	}

	JTable_Tip(int headerH)
	{
		this(headerH, 0);
	}

	JTable_Tip(int headerH, int width)
	{
		super();
		this.headerH = headerH;
		this.width = width;
		getTableHeader().setReorderingAllowed(false);
		if (headerH > 0) getTableHeader().revalidate();
	}


	/* o cabeçalho mantém a largura das colunas e usa a altura pedida */
	protected JTableHeader createDefaultTableHeader()
	{
		return new JTableHeader(columnModel) {
			private static final long serialVersionUID = 1L;

			public Dimension getPreferredSize()
			{
				Dimension d = super.getPreferredSize();
				if (headerH > 0 && !isPreferredSizeSet()) d.height = headerH;
				return d;
			}
		};
	}

	public String getToolTipText(MouseEvent e)
	{
		Point p = e.getPoint();
		int row = rowAtPoint(p);
		int col = columnAtPoint(p);
		if (row < 0 || col < 0) return null;
		Object v = getValueAt(row, col);
		if (v == null || v instanceof Boolean) return null;
		String s = v.toString().trim();
		if (s.length() == 0) return null;
		if (s.regionMatches(true, 0, "<html>", 0, 6)) return s;
		if (s.length() <= 80 && s.indexOf('\n') < 0) return s;
		return "<html>" + wrap(s, 80) + "</html>";
	}

	/* texto em html, com quebras de linha a cada n caracteres (aprox.) */
	static String wrap(String s, int n)
	{
		StringBuffer sb = new StringBuffer();
		String[] linhas = s.replace("\r", "").split("\n", -1);
		for (int l = 0; l < linhas.length; l++) {
			if (l > 0) sb.append("<br>");
			String[] pal = linhas[l].split(" ");
			int len = 0;
			for (int i = 0; i < pal.length; i++) {
				if (len > 0 && len + pal[i].length() + 1 > n) {
					sb.append("<br>");
					len = 0;
				} else if (i > 0) {
					sb.append(' ');
					len++;
				}
				sb.append(escape(pal[i]));
				len += pal[i].length();
			}
		}
		return sb.toString();
	}

	static String escape(String s)
	{
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
