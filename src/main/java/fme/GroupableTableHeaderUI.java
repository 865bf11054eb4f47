/*
 * Paints a table header as a grid of nRows rows, where each registered cell may span several
 * columns and header rows. Any column that no registered cell covers is drawn by that column's
 * normal header renderer over the full header height. Callers set the row count with setH and
 * register cells with add_col using view column indexes. Column edges are recomputed from the
 * column model on each paint. Each cell's label shrinks its font to fit, and the fit is cached
 * until the font or the cell's size changes. getPreferredSize uses JTable_Tip.headerH when it is
 * positive; otherwise it sizes the rows from the wrapped HTML heights of the labels.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.text.View;

/**
 * Cabeçalho de tabela com células agrupadas (várias linhas, células a ocupar
 * várias colunas e/ou linhas do cabeçalho)
 */
class GroupableTableHeaderUI extends BasicTableHeaderUI
{
	int nRows = 1;
	JTable table = null;
	Vector<Celula> celulas = new Vector<Celula>();

	/**
	 * fit_h, fit_w and base hold the last fit, so prepare only redoes the font search when one of
	 * them changes.
	 */
	static class Celula
	{
		int col, row, ncols, nrows;
		String text;
		JLabel label = new JLabel();
		Font base = null;		// fonte do cabeçalho usada no último ajuste
		int fit_h = -1, fit_w = -1;	// dimensões do último ajuste
	}

	void setH(int nRows, JTable table)
	{
		// At least one row, so paint's division by nRows is never by zero.
		this.nRows = Math.max(1, nRows);
		this.table = table;
	}

	void add_col(int viewCol, int row, int ncols, int nrows, String text)
	{
		Celula c = new Celula();
		c.col = viewCol;
		c.row = row;
		c.ncols = Math.max(1, ncols);
		c.nrows = Math.max(1, nrows);
		c.text = text == null ? "" : text;
		c.label.setText(c.text);
		c.label.setHorizontalAlignment(SwingConstants.CENTER);
		c.label.setVerticalAlignment(SwingConstants.TOP);
		c.label.setOpaque(true);
		celulas.add(c);
	}

	private JTable getTable()
	{
		// Falls back to the table given to setH while the header is not yet attached to a table.
		return header.getTable() != null ? header.getTable() : table;
	}

	private Border cellBorder()
	{
		Border b = UIManager.getBorder("TableHeader.cellBorder");
		return b != null ? b : BorderFactory.createRaisedBevelBorder();
	}

	private Font headerFont()
	{
		Font f = header.getFont();
		return f != null ? f : UIManager.getFont("TableHeader.font");
	}

	/* altura necessária para o texto da label com a largura w (o html é quebrado em linhas) */
	private static int altura(JLabel l, int w)
	{
		Insets in = l.getInsets();
		View v = (View) l.getClientProperty(BasicHTML.propertyKey);
		// Only HTML text gets a View under BasicHTML.propertyKey. Plain text, or a width of zero
		// or less, falls back to the label's preferred height.
		if (v == null || w <= 0) return l.getPreferredSize().height;
		v.setSize(Math.max(1, w - in.left - in.right), 0);
		return (int) Math.ceil(v.getPreferredSpan(View.Y_AXIS)) + in.top + in.bottom;
	}

	/* prepara a label da célula: diminui a letra se o texto não couber e centra-o na vertical */
	private JLabel prepare(Celula c, int w, int h)
	{
		JLabel l = c.label;
		Font f = headerFont();
		l.setBackground(header.getBackground());
		l.setForeground(header.getForeground());
		// Colors are refreshed on every call, but the font search reruns only when the font or the
		// target size changes.
		if (f != null && (!f.equals(c.base) || h != c.fit_h || w != c.fit_w)) {
			c.base = f;
			c.fit_h = h;
			c.fit_w = w;
			Font ff = f;
			l.setBorder(cellBorder());
			l.setFont(ff);
			int a = altura(l, w);
			// Shrinks by 1 point at a time while the text is taller than the cell, stopping at 8
			// points. A 12-point font needs at most 4 steps.
			while (h > 0 && a > h && ff.getSize2D() > 8f) {
				ff = ff.deriveFont(ff.getSize2D() - 1f);
				l.setFont(ff);
				a = altura(l, w);
			}
			// Centers the text vertically with top padding: h = 40 and a = 24 give a pad of 8.
			// Text that still does not fit gets a pad of 0.
			int pad = Math.max(0, (h - a) / 2);
			l.setBorder(BorderFactory.createCompoundBorder(cellBorder(), BorderFactory.createEmptyBorder(pad, 0, 0, 0)));
		}
		return l;
	}

	private int[] colX(TableColumnModel cm)
	{
		int n = cm.getColumnCount();
		int[] xs = new int[n + 1];
		// xs[i] is the left edge of column i and xs[n] the total width. Widths 50 and 80 give {0,
		// 50, 130}.
		for (int i = 0; i < n; i++) xs[i + 1] = xs[i] + cm.getColumn(i).getWidth();
		return xs;
	}

	private Component defaultRenderer(int col)
	{
		TableColumn tc = header.getColumnModel().getColumn(col);
		TableCellRenderer r = tc.getHeaderRenderer();
		if (r == null) r = header.getDefaultRenderer();
		return r.getTableCellRendererComponent(getTable(), tc.getHeaderValue(), false, false, -1, col);
	}

	public void paint(Graphics g, JComponent c)
	{
		TableColumnModel cm = header.getColumnModel();
		int n = cm.getColumnCount();
		if (n <= 0) return;
		int[] xs = colX(cm);
		int hh = header.getHeight();
		// Integer division. The last row absorbs the remainder (see the h computation below): hh =
		// 50 with 3 rows gives rowH 16, and a cell in row 2 gets 50 - 32 = 18.
		int rowH = hh / nRows;
		boolean[] coberta = new boolean[n];
		Rectangle clip = g.getClipBounds();

		for (int i = 0; i < celulas.size(); i++) {
			Celula cel = celulas.elementAt(i);
			if (cel.col < 0 || cel.col >= n || cel.row >= nRows) continue;
			int c2 = Math.min(n, cel.col + cel.ncols);
			// Columns are marked covered before the clip test, so a cell outside the clip still
			// keeps the default renderer off its columns.
			for (int k = cel.col; k < c2; k++) coberta[k] = true;
			int y = cel.row * rowH;
			int h = cel.row + cel.nrows >= nRows ? hh - y : cel.nrows * rowH;
			Rectangle r = new Rectangle(xs[cel.col], y, xs[c2] - xs[cel.col], h);
			if (r.width <= 0 || (clip != null && !r.intersects(clip))) continue;
			rendererPane.paintComponent(g, prepare(cel, r.width, h), header, r.x, r.y, r.width, r.height, true);
		}

		for (int k = 0; k < n; k++) {
			if (coberta[k]) continue;
			Rectangle r = new Rectangle(xs[k], 0, xs[k + 1] - xs[k], hh);
			if (r.width <= 0 || (clip != null && !r.intersects(clip))) continue;
			rendererPane.paintComponent(g, defaultRenderer(k), header, r.x, r.y, r.width, r.height, true);
		}
		// Detaches the painted renderers from rendererPane once painting is done.
		rendererPane.removeAll();
	}

	public Dimension getPreferredSize(JComponent c)
	{
		TableColumnModel cm = header.getColumnModel();
		int[] xs = colX(cm);
		int w = xs[xs.length - 1];

		JTable t = getTable();
		if (t instanceof JTable_Tip && ((JTable_Tip) t).headerH > 0)
			return new Dimension(w, ((JTable_Tip) t).headerH);

		Font f = headerFont();
		// The starting row height is two text lines plus 6: a 16-pixel font gives 38.
		int rowH = (f != null ? header.getFontMetrics(f).getHeight() : 14) * 2 + 6;	// 2 linhas
		for (int i = 0; i < celulas.size(); i++) {
			Celula cel = celulas.elementAt(i);
			JLabel l = cel.label;
			l.setFont(f);
			l.setBorder(cellBorder());
			// Clearing base forces prepare to refit, because the font and border were just reset
			// here.
			cel.base = null;
			int h = l.getPreferredSize().height;
			if (cel.col >= 0 && cel.col < xs.length - 1)
				h = altura(l, xs[Math.min(xs.length - 1, cel.col + cel.ncols)] - xs[cel.col]);
			// Spreads a cell's height over its rows, rounding up: 70 over 2 rows needs 35 per row.
			rowH = Math.max(rowH, (h + cel.nrows - 1) / cel.nrows);
		}
		return new Dimension(w, nRows * rowH);
	}

	public Dimension getMinimumSize(JComponent c)
	{
		return getPreferredSize(c);
	}

	public Dimension getMaximumSize(JComponent c)
	{
		Dimension d = getPreferredSize(c);
		// Only the height is limited; the width may grow without bound.
		d.width = Integer.MAX_VALUE;
		return d;
	}
}
