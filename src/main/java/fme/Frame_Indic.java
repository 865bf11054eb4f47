/*
 * Builds the indicators page as three stacked blocks: a table of PO indicators, a table of other
 * indicators with add, insert and delete buttons, and a justification text area. The sizes are
 * dynamic. Callers report a table's content height through repaint_panels or repaint_panels2.
 * These resize the scroll pane, show or hide a note under it, refit the block with arrumar_painel,
 * and restack every block with arrumar, which also resets the frame size from the last block.
 * ajustar_alturas sets each row's height from the <br> count of its HTML cell text, running
 * whenever a table's model changes or the table becomes displayable. CBData.IndicPO, OutrosIndic
 * and IndicTxt hold the data that the buttons, the text listener, clear and validate act on.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;

public class Frame_Indic extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set by print_page and read by print; it stays null until print_page has run.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_IndicPO = null;
	private JLabel jLabel_IndicPO = null;
	private JScrollPane jScrollPane_IndicPO = null;
	private JTable_Tip jTable_IndicPO = null;
	private JLabel jLabel_NotaIndicPO = null;

	private JPanel jPanel_OutrosIndic = null;
	private JLabel jLabel_OutrosIndic = null;
	private JButton jButton_OutrosIndicAdd = null;
	private JButton jButton_OutrosIndicIns = null;
	private JButton jButton_OutrosIndicDel = null;
	private JScrollPane jScrollPane_OutrosIndic = null;
	private JTable_Tip jTable_OutrosIndic = null;
	private JLabel jLabel_NotaOutrosIndic = null;

	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;
	public JLabel jLabel_Count_Fundam = null;

	// altura do cabeçalho das tabelas
	static final int h_header = 40;
	// posição da tabela dentro do painel
	static final int y_tabela = 36;

	/**
	 * Key received through set_params and used to look up the caption for validation and printing.
	 */
	String tag = "";
	// posição do primeiro painel (40 px acima sem título)
	int y0 = 50;

	public Frame_Indic()
	{
		super();
		initialize();
	}

	/**
	 * Returns 900 until the justification block exists. After that the height is the bottom of
	 * that block plus 10, e.g. 473 + 300 + 10 = 783 with the default blocks and the title shown.
	 */
	public Dimension getSize()
	{
		if (jPanel_Fundam == null) return new Dimension(fmeApp.width-35, 900);
		return new Dimension(fmeApp.width-35, jPanel_Fundam.getY() + jPanel_Fundam.getHeight() + 10);
	}

	/**
	 * Changes the start position and restacks from scratch, so repeated calls give the same
	 * layout. The blocks end up 40 pixels higher than with the title shown, 10 instead of 50.
	 */
	public void tirar_titulo()
	{
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		y0 = 10;
		arrumar();
	}

	public void set_params(String _tag, HashMap params)
	{
		// Keeps only the tag; params is not read.
		tag = _tag;
	}

	private void initialize()
	{
		// This 1000-pixel height is replaced in the next line, because building the content pane
		// ends with arrumar, which sets the size from getSize.
		this.setSize(fmeApp.width-35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("INDICADORES");

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_IndicPO(), null);
			jContentPane.add(getJPanel_OutrosIndic(), null);
			jContentPane.add(getJPanel_Fundam(), null);
			// Each block's height has to be fitted before arrumar stacks them, because stacking
			// uses those heights. Both notes start hidden, so each block ends 12 pixels below its
			// table.
			arrumar_painel(jPanel_IndicPO, jScrollPane_IndicPO, jLabel_NotaIndicPO);
			arrumar_painel(jPanel_OutrosIndic, jScrollPane_OutrosIndic, jLabel_NotaOutrosIndic);
			arrumar();
		}
		return jContentPane;
	}

	// ajusta a altura do painel à tabela e à nota
	private void arrumar_painel(JPanel p, JScrollPane s, JLabel nota)
	{
		// Worked example: the default PO pane is at y 36 with a height of 140, so yy is 176 and
		// the block becomes 188 high. A visible note 18 high would be placed at y 181 and make the
		// block 188 + 23 = 211.
		int yy = s.getY() + s.getHeight();
		if (nota.isVisible()) {
			nota.setBounds(new Rectangle(15, yy + 5, fmeApp.width-90, nota.getHeight()));
			yy += 5 + nota.getHeight();
		}
		Rectangle r = p.getBounds();
		r.height = yy + 12;
		p.setBounds(r);
	}

	// coloca os painéis uns por baixo dos outros e acerta o tamanho da página
	void arrumar()
	{
		// Does nothing until all three blocks exist.
		if (jPanel_IndicPO == null || jPanel_OutrosIndic == null || jPanel_Fundam == null) return;
		int y = y0;
		JPanel[] p = { jPanel_IndicPO, jPanel_OutrosIndic, jPanel_Fundam };
		// Stacks the blocks with 10-pixel gaps. With the defaults and y0 at 50, the PO block sits
		// at 50, the other indicators at 50 + 188 + 10 = 248, and the justification block at 248 +
		// 215 + 10 = 473.
		for (int i = 0; i < p.length; i++) {
			Rectangle r = p[i].getBounds();
			r.y = y;
			p[i].setBounds(r);
			y += r.height + 10;
		}
		// Resetting both the size and the preferred size from getSize lets the container holding
		// this frame pick up the new height.
		setSize(getSize());
		setPreferredSize(getSize());
		revalidate();
		repaint();
	}

	private int altura_header(JTable t)
	{
		int hh = 0;
		// Uses the header's preferred height but never less than h_header. If reading the header
		// throws, 40 is used.
		try { hh = t.getTableHeader().getPreferredSize().height; } catch (RuntimeException e) { }
		return Math.max(h_header, hh);
	}

	private void set_nota(JLabel l, String nota)
	{
		// A null or empty note hides the label, and arrumar_painel then leaves no space for it.
		// Any other text is wrapped in html so it can wrap.
		if (nota == null || nota.length() == 0) {
			l.setText("");
			l.setVisible(false);
			return;
		}
		l.setText("<html>" + nota + "</html>");
		l.setVisible(true);
	}

	// redimensiona a tabela para n linhas com altura total height
	private void redimensionar(JPanel p, JScrollPane s, JTable t, JLabel l, int n, int height, String nota)
	{
		// Does nothing until the block is built. The pane height is the content height (at least
		// 18) plus the header height plus 4, e.g. 96 + 40 + 4 = 140, while 0 becomes 18 + 40 + 4 =
		// 62.
		if (p == null) return;
		Rectangle r = s.getBounds();
		r.height = Math.max(height, 18) + altura_header(t) + 4;
		s.setBounds(r);
		set_nota(l, nota);
		arrumar_painel(p, s, l);
		arrumar();
	}

	public void repaint_panels(int n, int height, String nota)
	{
		// The getters build the pane and table if they are missing, but redimensionar still
		// returns early while the PO block itself is null.
		redimensionar(jPanel_IndicPO, getJScrollPane_IndicPO(), getJTable_IndicPO(), jLabel_NotaIndicPO, n, height, nota);
	}

	public void repaint_panels2(int n, int height, String nota)
	{
		redimensionar(jPanel_OutrosIndic, getJScrollPane_OutrosIndic(), getJTable_OutrosIndic(), jLabel_NotaOutrosIndic, n, height, nota);
	}

	private JLabel getJLabelNota()
	{
		JLabel l = new JLabel("");
		// Starts hidden at y 0 with a height of 18. arrumar_painel moves it under the table only
		// while it is visible, and the height stays 18.
		l.setBounds(new Rectangle(15, 0, fmeApp.width-90, 18));
		l.setVerticalAlignment(SwingConstants.TOP);
		l.setFont(fmeComum.letra_pequena);
		l.setVisible(false);
		return l;
	}

	private JTable_Tip getJTable(String nome, JScrollPane s)
	{
		// altura das linhas conforme o texto dos indicadores (várias linhas)
		JTable_Tip t = new JTable_Tip(h_header, s.getWidth()) {
			private static final long serialVersionUID = 1L;
			// super runs first so that the model's new rows exist before the row heights are
			// recomputed.
			public void tableChanged(TableModelEvent e) { super.tableChanged(e); ajustar_alturas(this); }
			// Recomputing on addNotify covers rows that were loaded before the table was
			// displayable.
			public void addNotify() { super.addNotify(); ajustar_alturas(this); }
		};
		t.setName(nome);
		t.setRowHeight(18);
		t.setFont(fmeComum.letra);
		// Columns keep their own widths, and only one row can be selected at a time.
		t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		return t;
	}

	private JScrollPane getJScrollPane(String nome, int height)
	{
		JScrollPane s = new JScrollPane();
		s.setName(nome);
		// The pane height is the header allowance plus the content height plus 4 pixels.
		s.setBounds(new Rectangle(15, y_tabela, fmeApp.width-90, h_header + height + 4));
		s.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		s.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		return s;
	}

	/* ------ INDICADORES DO PO ------- */
	private JPanel getJPanel_IndicPO()
	{
		if (jPanel_IndicPO == null)
		{
			jLabel_IndicPO = new JLabel();
			jLabel_IndicPO.setBounds(new Rectangle(12, 10, 600, 18));
			jLabel_IndicPO.setText("Contributo para indicadores do PO");
			jLabel_IndicPO.setFont(fmeComum.letra_bold);

			jLabel_NotaIndicPO = getJLabelNota();

			jPanel_IndicPO = new JPanel();
			jPanel_IndicPO.setLayout(null);
			jPanel_IndicPO.setName("IndicPO_Quadro");
			jPanel_IndicPO.setBounds(new Rectangle(15, y0, fmeApp.width-60, 200));
			jPanel_IndicPO.setBorder(fmeComum.blocoBorder);
			jPanel_IndicPO.add(jLabel_IndicPO, null);
			jPanel_IndicPO.add(getJScrollPane_IndicPO(), null);
			jPanel_IndicPO.add(jLabel_NotaIndicPO, null);
		}
		return jPanel_IndicPO;
	}

	public JScrollPane getJScrollPane_IndicPO()
	{
		if (jScrollPane_IndicPO == null)
		{
			// por omissão: 2 indicadores com 3 linhas de texto
			jScrollPane_IndicPO = getJScrollPane("IndicPO_ScrollPane", 2*(18+2*15));
			// The pane was just sized 40 + 96 + 4 = 140 pixels. The table is created only now,
			// inside it, so it gets that pane's width.
			jScrollPane_IndicPO.setViewportView(getJTable_IndicPO());
		}
		return jScrollPane_IndicPO;
	}

	public JTable getJTable_IndicPO()
	{
		if (jTable_IndicPO == null)
		{
			jTable_IndicPO = getJTable("IndicPO_Tabela", getJScrollPane_IndicPO());
		}
		return jTable_IndicPO;
	}

	/* ------ OUTROS INDICADORES ------- */
	private JPanel getJPanel_OutrosIndic()
	{
		if (jPanel_OutrosIndic == null)
		{
			jLabel_OutrosIndic = new JLabel();
			jLabel_OutrosIndic.setBounds(new Rectangle(12, 10, 600, 18));
			jLabel_OutrosIndic.setText("Indicadores relevantes na perspetiva do benefici\u00e1rio/projeto");
			jLabel_OutrosIndic.setFont(fmeComum.letra_bold);

			jButton_OutrosIndicAdd = new JButton(fmeComum.novaLinha);
			// The three 30-pixel buttons are spaced 10 pixels apart and measured back from the
			// table's right edge (15 + fmeApp.width - 90). The delete button's x is that edge
			// minus 30, so it ends exactly at the table's right edge.
			jButton_OutrosIndicAdd.setBounds(new Rectangle(fmeApp.width-90 +15+10-120, 10, 30, 22));
			jButton_OutrosIndicAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_OutrosIndicAdd.setToolTipText("Nova Linha");
			jButton_OutrosIndicAdd.addMouseListener(new Frame_Indic_jButton_OutrosIndicAdd_mouseAdapter(this));
			jButton_OutrosIndicIns = new JButton(fmeComum.inserirLinha);
			jButton_OutrosIndicIns.setBounds(new Rectangle(fmeApp.width-90 +15+10-80, 10, 30, 22));
			jButton_OutrosIndicIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_OutrosIndicIns.setToolTipText("Inserir Linha");
			jButton_OutrosIndicIns.addMouseListener(new Frame_Indic_jButton_OutrosIndicIns_mouseAdapter(this));
			jButton_OutrosIndicDel = new JButton(fmeComum.apagarLinha);
			jButton_OutrosIndicDel.setBounds(new Rectangle(fmeApp.width-90 +15+10-40, 10, 30, 22));
			jButton_OutrosIndicDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_OutrosIndicDel.setToolTipText("Apagar Linha");
			jButton_OutrosIndicDel.addMouseListener(new Frame_Indic_jButton_OutrosIndicDel_mouseAdapter(this));

			jLabel_NotaOutrosIndic = getJLabelNota();

			jPanel_OutrosIndic = new JPanel();
			jPanel_OutrosIndic.setLayout(null);
			jPanel_OutrosIndic.setName("OutrosIndic_Quadro");
			jPanel_OutrosIndic.setBounds(new Rectangle(15, y0, fmeApp.width-60, 200));
			jPanel_OutrosIndic.setBorder(fmeComum.blocoBorder);
			jPanel_OutrosIndic.add(jLabel_OutrosIndic, null);
			jPanel_OutrosIndic.add(jButton_OutrosIndicAdd, null);
			jPanel_OutrosIndic.add(jButton_OutrosIndicIns, null);
			jPanel_OutrosIndic.add(jButton_OutrosIndicDel, null);
			jPanel_OutrosIndic.add(getJScrollPane_OutrosIndic(), null);
			jPanel_OutrosIndic.add(jLabel_NotaOutrosIndic, null);
		}
		return jPanel_OutrosIndic;
	}

	public JScrollPane getJScrollPane_OutrosIndic()
	{
		if (jScrollPane_OutrosIndic == null)
		{
			// por omissão: 1 indicador fixo com 2 linhas de texto e 5 linhas livres
			jScrollPane_OutrosIndic = getJScrollPane("OutrosIndic_ScrollPane", 33 + 5*18);
			// This pane gets 40 + 33 + 90 + 4 = 167 pixels, and the block becomes 36 + 167 + 12 =
			// 215 high.
			jScrollPane_OutrosIndic.setViewportView(getJTable_OutrosIndic());
		}
		return jScrollPane_OutrosIndic;
	}

	public JTable getJTable_OutrosIndic()
	{
		if (jTable_OutrosIndic == null)
		{
			jTable_OutrosIndic = getJTable("OutrosIndic_Tabela", getJScrollPane_OutrosIndic());
		}
		return jTable_OutrosIndic;
	}

	/**
	 * These handlers are wired as mouse listeners, so only mouse clicks reach them. Each one hands
	 * the row operation to CBData.OutrosIndic.
	 */
	void jButton_OutrosIndicAdd_mouseClicked(MouseEvent e)
	{
		CBData.OutrosIndic.on_add_row();
	}

	void jButton_OutrosIndicIns_mouseClicked(MouseEvent e)
	{
		CBData.OutrosIndic.on_ins_row();
	}

	void jButton_OutrosIndicDel_mouseClicked(MouseEvent e)
	{
		CBData.OutrosIndic.on_del_row();
	}

	// altura de cada linha conforme o nº de linhas (<br>) dos textos html, como nas tabelas de dados
	static void ajustar_alturas(JTable t)
	{
		// For each row, it counts "<br>" in every String cell that starts with "<html>" and keeps
		// the largest count. Each "<br>" removed shortens the string by 4, which gives the count.
		// For example, a cell "<html>a<br>b<br>c</html>" gives 2, so the row is 18 + 15 * 2 = 48
		// high. Rows without such cells go back to 18. Any runtime exception stops the pass
		// silently.
		try {
			int n = t.getRowCount();
			for (int i = 0; i < n; i++) {
				int lines = 0;
				for (int c = 0; c < t.getColumnCount(); c++) {
					Object o = t.getValueAt(i, c);
					if (!(o instanceof String)) continue;
					String s = (String) o;
					if (!s.startsWith("<html>")) continue;
					lines = Math.max(lines, (s.length() - s.replace("<br>", "").length()) / 4);
				}
				int h = 18 + 15 * lines;
				// Sets the height only when it differs, which avoids relayout for rows that are
				// already correct.
				if (t.getRowHeight(i) != h) t.setRowHeight(i, h);
			}
		} catch (RuntimeException e) {
		}
	}

	/* ------ FUNDAMENTACAO ------- */
	private JPanel getJPanel_Fundam()
	{
		if (jPanel_Fundam == null)
		{
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(12, 10, 600, 18));
			jLabel_Fundam.setText("Fundamenta\u00e7\u00e3o da quantifica\u00e7\u00e3o dos indicadores");
			jLabel_Fundam.setFont(fmeComum.letra_bold);

			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setName("Indic_Fundam");
			jPanel_Fundam.setBounds(new Rectangle(15, y0, fmeApp.width-60, 300));
			jPanel_Fundam.setBorder(fmeComum.blocoBorder);

			jLabel_Count_Fundam = new JLabel("");
			// Right-aligned at x = panel width - 215 and sitting 18 pixels above the text pane, at
			// y 35 - 18 = 17.
			jLabel_Count_Fundam.setBounds(new Rectangle(jPanel_Fundam.getWidth()-200-15, getJScrollPane_Fundam().getY()-18, 200, 20));
			jLabel_Count_Fundam.setFont(fmeComum.letra_pequena);
			jLabel_Count_Fundam.setForeground(Color.GRAY);
			jLabel_Count_Fundam.setHorizontalAlignment(SwingConstants.RIGHT);

			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(jLabel_Count_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

	private JScrollPane getJScrollPane_Fundam()
	{
		if (jScrollPane_Fundam == null)
		{
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(new Rectangle(15, 35, fmeApp.width-90, 250));
			jScrollPane_Fundam.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Fundam.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
		}
		return jScrollPane_Fundam;
	}

	public JTextArea getJTextArea_Fundam()
	{
		if (jTextArea_Fundam == null)
		{
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeComum.letra);
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
			// contador de caracteres (também ao abrir e ao limpar)
			jTextArea_Fundam.getDocument().addDocumentListener(new DocumentListener()
			{
				// Every document change goes through contar, including text set without typing.
				public void insertUpdate(DocumentEvent e) { contar(); }
				public void removeUpdate(DocumentEvent e) { contar(); }
				public void changedUpdate(DocumentEvent e) { contar(); }
			});
		}
		return jTextArea_Fundam;
	}

	/**
	 * Refreshes "texto" on CBData.IndicTxt when it exists. Because it is driven by document
	 * events, keys that change nothing do not trigger it.
	 */
	void contar()
	{
		if (CBData.IndicTxt != null) CBData.IndicTxt.on_update("texto");
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the output to 5% wider than the PO block.
		print_handler.scaleToWidth((int)(1.05*jPanel_IndicPO.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// IndicPO and OutrosIndic are used without a null check, unlike IndicTxt. Refreshing
		// "texto" after clearing keeps anything derived from the text in step with the emptied
		// content.
		CBData.IndicPO.Clear();
		CBData.OutrosIndic.Clear();
		if (CBData.IndicTxt != null) {
			CBData.IndicTxt.Clear();
			CBData.IndicTxt.on_update("texto");
		}
	}

	public CHValid_Grp validar_pg()
	{
		// Uses the one-argument validar form of each data object and adds IndicTxt only when it
		// exists.
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.IndicPO.validar(null));
		grp.add_grp(CBData.OutrosIndic.validar(null));
		if (CBData.IndicTxt != null) grp.add_grp(CBData.IndicTxt.validar(null));
		return grp;
	}
}
