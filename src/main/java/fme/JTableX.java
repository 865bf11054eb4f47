/*
 * Adds to the tooltip table a button that saves the table's visible contents as a CSV file. The
 * button calls exportar, which commits any open edit, proposes a file name from the component
 * name, asks where to save and whether to overwrite, then hands the file to exportar_csv.
 * exportar_csv builds the whole text in memory from the visible columns only and writes it in one
 * go. Along the way, col_title, cell_text and strip_html turn headers and HTML-formatted cells
 * into plain text, and csv_field quotes them where needed.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;

/**
 * JTable_Tip com exportação para folha de cálculo (CSV)
 */
class JTableX extends JTable_Tip
{
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until addExcelButton is called.
	 */
	JButton jButton_Excel = null;

	JTableX(int headerH)
	{
		super(headerH);
	}

	JTableX(int headerH, int width)
	{
		super(headerH, width);
	}

	void addExcelButton(JPanel panel, int x, int y, int size)
	{
		// The icon is drawn four pixels smaller than the button so it fits inside the etched
		// border.
		jButton_Excel = new JButton(new IconFolha(size));
		jButton_Excel.setBorder(BorderFactory.createEtchedBorder());
		jButton_Excel.setFocusable(false);
		jButton_Excel.setToolTipText("Exportar para folha de cálculo");
		// setBounds positions the button only when the panel has a null layout.
		jButton_Excel.setBounds(new Rectangle(x, y, size, size));
		jButton_Excel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				exportar();
			}
		});
		panel.add(jButton_Excel, null);
	}

	/* pede o ficheiro e exporta */
	void exportar()
	{
		// Stops an active edit first so a value typed but not yet committed is included in the
		// file.
		if (isEditing() && getCellEditor() != null) getCellEditor().stopCellEditing();

		String nome = getName();
		if (nome == null || nome.trim().length() == 0) nome = "tabela";
		// Drops the 7-character suffix, so a table named Quadro1_Tabela proposes Quadro1.csv.
		if (nome.endsWith("_Tabela")) nome = nome.substring(0, nome.length() - 7);

		JFileChooser fc = new JFileChooser();
		fc.setDialogTitle("Exportar para folha de cálculo");
		fc.setFileFilter(new FileNameExtensionFilter("Ficheiros CSV (*.csv)", "csv"));
		fc.setSelectedFile(new File(nome + ".csv"));
		if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) return;

		File f = fc.getSelectedFile();
		// Only a name with no dot at all gets .csv appended; a name like dados.v2 is kept as
		// typed.
		if (f.getName().indexOf('.') < 0) f = new File(f.getParentFile(), f.getName() + ".csv");
		if (f.exists()) {
			int r = JOptionPane.showConfirmDialog(this, "O ficheiro " + f.getName() + " já existe. Deseja substituí-lo?",
					"Exportar para folha de cálculo", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
			if (r != JOptionPane.YES_OPTION) return;
		}
		try {
			exportar_csv(f);
		} catch (IOException ex) {
			JOptionPane.showMessageDialog(this, "Não foi possível gravar o ficheiro " + f.getName() + ":\n" + ex.getMessage(),
					"Exportar para folha de cálculo", JOptionPane.ERROR_MESSAGE);
		}
	}

	/* escreve a tabela em CSV (UTF-8 com BOM, separador ';') */
	void exportar_csv(File f) throws IOException
	{
		int nc = getColumnCount();
		boolean[] vis = new boolean[nc];
		// Columns hidden by a zero width are left out of both the header and the rows; vis is
		// computed once so both skip the same columns.
		for (int c = 0; c < nc; c++) vis[c] = getColumnModel().getColumn(c).getWidth() > 0;

		StringBuffer sb = new StringBuffer();
		boolean first = true;
		for (int c = 0; c < nc; c++) {
			if (!vis[c]) continue;
			// first tracks whether a separator is due, so skipped hidden columns never leave empty
			// fields.
			if (!first) sb.append(';');
			sb.append(csv_field(col_title(c)));
			first = false;
		}
		sb.append("\r\n");

		for (int r = 0; r < getRowCount(); r++) {
			first = true;
			for (int c = 0; c < nc; c++) {
				if (!vis[c]) continue;
				if (!first) sb.append(';');
				// Takes view row and column indices, matching the column-model order used for the
				// titles.
				sb.append(csv_field(cell_text(getValueAt(r, c))));
				first = false;
			}
			sb.append("\r\n");
		}

		// FileOutputStream truncates an existing file; overwriting was already confirmed in
		// exportar.
		Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8");
		try {
			// The byte order mark comes first so spreadsheet programs that look for it read the
			// file as UTF-8.
			w.write('\uFEFF');
			w.write(sb.toString());
		} finally {
			w.close();
		}
	}

	/**
	 * An empty model used only for its inherited getColumnName, which gives the default letter
	 * names A, B, ..., Z, AA for a model index.
	 */
	private static final AbstractTableModel nomes_omissao = new AbstractTableModel() {
		private static final long serialVersionUID = 1L;
		public int getRowCount() { return 0; }
		public int getColumnCount() { return 0; }
		public Object getValueAt(int r, int c) { return null; }
	};

	/* título da coluna (vista): nome do modelo ou, na falta, o valor do cabeçalho */
	String col_title(int viewCol)
	{
		TableColumn tc = getColumnModel().getColumn(viewCol);
		String s = getColumnName(viewCol);
		// Falls back to the header value when the name is empty or is just the default letter
		// name, e.g. model index 2 giving C means no real title was set.
		if (s == null || s.trim().length() == 0 || s.equals(nomes_omissao.getColumnName(tc.getModelIndex()))) {
			Object hv = tc.getHeaderValue();
			if (hv != null && hv.toString().trim().length() > 0) s = hv.toString();
		}
		return strip_html(s == null ? "" : s);
	}

	static String cell_text(Object v)
	{
		if (v == null) return "";
		// Booleans are exported as S or N rather than true or false.
		if (v instanceof Boolean) return ((Boolean) v).booleanValue() ? "S" : "N";
		String s = v.toString();
		// A case-insensitive prefix check: only text starting with <html> is stripped, so plain
		// text containing < stays as it is.
		if (s.regionMatches(true, 0, "<html>", 0, 6)) s = strip_html(s);
		return s;
	}

	static String strip_html(String s)
	{
		// Line breaks become spaces before the other tags are removed, so the words on either side
		// stay separated.
		s = s.replaceAll("(?i)<br\\s*/?>", " ");
		s = s.replaceAll("<[^>]*>", "");
		// &amp; is decoded last, so the text &amp;lt; becomes &lt; rather than <.
		s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
		s = s.replaceAll("[\\s\u00a0]+", " ");
		return s.trim();
	}

	static String csv_field(String s)
	{
		// Fields containing the separator, a quote or a line break are quoted and their inner
		// quotes doubled, e.g. a"b;c becomes "a""b;c".
		if (s.indexOf(';') >= 0 || s.indexOf('"') >= 0 || s.indexOf('\n') >= 0 || s.indexOf('\r') >= 0)
			return "\"" + s.replace("\"", "\"\"") + "\"";
		return s;
	}

	/* ícone de folha de cálculo desenhado */
	static class IconFolha implements Icon
	{
		int n;

		IconFolha(int size)
		{
			// The icon is at least 6 pixels so the grid drawing has room; a 28-pixel button gives
			// a 24-pixel icon.
			n = Math.max(6, size - 4);
		}

		public int getIconWidth() { return n; }
		public int getIconHeight() { return n; }

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			Color verde = new Color(33, 115, 70);
			g.setColor(Color.white);
			g.fillRect(x, y, n - 1, n - 1);
			g.setColor(verde);
			// The green band is a quarter of the height, but at least 2 pixels.
			g.fillRect(x, y, n - 1, Math.max(2, n / 4));
			g.setColor(new Color(150, 190, 165));
			for (int i = 1; i < 3; i++) {
				// The lines split the area below the band into three rows and the full width into
				// three columns; for n = 24 the band is 6, so the lines fall at y+12, y+18, x+7
				// and x+15.
				int yy = y + Math.max(2, n / 4) + i * (n - Math.max(2, n / 4)) / 3;
				g.drawLine(x, yy, x + n - 1, yy);
				int xx = x + i * (n - 1) / 3;
				g.drawLine(xx, y, xx, y + n - 1);
			}
			g.setColor(verde);
			// The border is drawn last so it covers the ends of the grid lines.
			g.drawRect(x, y, n - 1, n - 1);
		}
	}
}
