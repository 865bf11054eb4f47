/*
 * Builds a fixed-layout page of three bordered blocks stacked top to bottom: an entities table
 * with row buttons, a conditions table shown only when the configured tipologia is "51", and an
 * observations text area. arrumar stacks the blocks 10 px apart from y0 and skips the conditions
 * block when it is hidden. The condicoes flag records which layout was applied, so getSize,
 * atualizar_condicoes and getJTable_Condicoes restack when the configuration changes. The
 * conditions table sizes its rows from the <br> count of its HTML cells, ajustar_condicoes refits
 * its block, and print needs print_page to have created the handler first.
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

public class Frame_EntidadesAT extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_EntidadesAT = null;
	private JLabel jLabel_EntidadesAT = null;
	private JButton jButton_EntidadesATAdd = null;
	private JButton jButton_EntidadesATIns = null;
	private JButton jButton_EntidadesATDel = null;
	private JScrollPane jScrollPane_EntidadesAT = null;
	private JTable_Tip jTable_EntidadesAT = null;

	private JPanel jPanel_Condicoes = null;
	private JLabel jLabel_Condicoes = null;
	private JScrollPane jScrollPane_Condicoes = null;
	private JTable_Tip jTable_Condicoes = null;

	private JPanel jPanel_Obs = null;
	private JLabel jLabel_Obs = null;
	private JScrollPane jScrollPane_Obs = null;
	private JTextArea jTextArea_Obs = null;
	public JLabel jLabel_Count_Obs = null;

	String tag = "";
	// posição do primeiro painel (40 px acima sem título)
	int y0 = 50;
	/**
	 * True while the conditions block is laid out as visible; comparing it with tipologia_51()
	 * detects a configuration change since the last arrumar.
	 */
	boolean condicoes = false;

	public Frame_EntidadesAT()
	{
		super();
		initialize();
	}

	// o quadro das condições só existe na tipologia 51
	boolean tipologia_51()
	{
		// The comparison is made on the literal, so a missing "tipologia" entry counts as not 51.
		return "51".equals(CParseConfig.hconfig.get("tipologia"));
	}

	public Dimension getSize()
	{
		// Before the observations block exists, a 600 px default height is returned.
		if (jPanel_Obs == null) return new Dimension(fmeApp.width-35, 600);
		// getSize has a side effect: if the tipologia changed since the last layout, it restacks
		// the blocks before measuring.
		if (condicoes != tipologia_51()) arrumar();
		// With y0 = 50 and the initial block heights, this gives 797 + 250 + 10 = 1057 with
		// conditions shown, or 331 + 250 + 10 = 591 without.
		return new Dimension(fmeApp.width-35, jPanel_Obs.getY() + jPanel_Obs.getHeight() + 10);
	}

	// coloca os painéis uns por baixo dos outros
	void arrumar()
	{
		// Does nothing until all three blocks exist; getJContentPane calls it once they have all
		// been built.
		if (jPanel_EntidadesAT == null || jPanel_Condicoes == null || jPanel_Obs == null) return;
		// Stored before any bounds change, so the visibility set below and later getSize checks
		// agree on the layout applied.
		condicoes = tipologia_51();
		int y = y0;
		Rectangle r = jPanel_EntidadesAT.getBounds();
		r.y = y;
		jPanel_EntidadesAT.setBounds(r);
		// Each block keeps its own height and only its y moves; with y0 = 50 the 271 px entities
		// block leaves y at 331.
		y += r.height + 10;

		// Besides hiding the block, y advances only when the block is shown, so the observations
		// block takes its place when it is hidden.
		jPanel_Condicoes.setVisible(condicoes);
		if (condicoes) {
			r = jPanel_Condicoes.getBounds();
			r.y = y;
			jPanel_Condicoes.setBounds(r);
			y += r.height + 10;
		}

		r = jPanel_Obs.getBounds();
		r.y = y;
		jPanel_Obs.setBounds(r);
	}

	// chamado quando a tipologia pode ter mudado (config lida depois das páginas)
	void atualizar_condicoes()
	{
		// Returns early when nothing is built yet or the layout already matches the configuration.
		if (jPanel_Obs == null || condicoes == tipologia_51()) return;
		arrumar();
		setSize(getSize());
		setPreferredSize(getSize());
		revalidate();
		repaint();
	}

	public void tirar_titulo()
	{
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		// Using 10 instead of 50 moves the whole stack 40 px up into the space the hidden title
		// used.
		y0 = 10;
		arrumar();
		setSize(getSize());
		setPreferredSize(getSize());
	}

	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
		// The layout and frame size are recomputed here with the tipologia known at this point.
		arrumar();
		setSize(getSize());
		setPreferredSize(getSize());
	}

	private void initialize()
	{
		// Provisional height; set_params and tirar_titulo later resize the frame from getSize.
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
			jLabel_Titulo = new LabelTitulo("CARACTERIZA\u00c7\u00c3O DO PROJETO");

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_EntidadesAT(), null);
			jContentPane.add(getJPanel_Condicoes(), null);
			jContentPane.add(getJPanel_Obs(), null);
			// Each block was created at y0; this first pass stacks them with the tipologia known
			// at this point.
			arrumar();
		}
		return jContentPane;
	}

	/* ------ ENTIDADES ------- */
	private JPanel getJPanel_EntidadesAT()
	{
		if (jPanel_EntidadesAT == null)
		{
			jLabel_EntidadesAT = new JLabel();
			jLabel_EntidadesAT.setBounds(new Rectangle(12, 10, 550, 18));
			jLabel_EntidadesAT.setText("Entidades de Assist\u00eancia T\u00e9cnica, Cient\u00edfica e Consultoria");
			jLabel_EntidadesAT.setFont(fmeComum.letra_bold);

			jButton_EntidadesATAdd = new JButton(fmeComum.novaLinha);
			jButton_EntidadesATAdd.setBounds(new Rectangle(fmeApp.width-90 +15+10-120, 10, 30, 22));
			jButton_EntidadesATAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_EntidadesATAdd.setToolTipText("Nova Linha");
			jButton_EntidadesATAdd.addMouseListener(new Frame_EntidadesAT_jButton_EntidadesATAdd_mouseAdapter(this));
			jButton_EntidadesATIns = new JButton(fmeComum.inserirLinha);
			jButton_EntidadesATIns.setBounds(new Rectangle(fmeApp.width-90 +15+10-80, 10, 30, 22));
			jButton_EntidadesATIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_EntidadesATIns.setToolTipText("Inserir Linha");
			jButton_EntidadesATIns.addMouseListener(new Frame_EntidadesAT_jButton_EntidadesATIns_mouseAdapter(this));
			jButton_EntidadesATDel = new JButton(fmeComum.apagarLinha);
			jButton_EntidadesATDel.setBounds(new Rectangle(fmeApp.width-90 +15+10-40, 10, 30, 22));
			jButton_EntidadesATDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_EntidadesATDel.setToolTipText("Apagar Linha");
			jButton_EntidadesATDel.addMouseListener(new Frame_EntidadesAT_jButton_EntidadesATDel_mouseAdapter(this));

			jPanel_EntidadesAT = new JPanel();
			jPanel_EntidadesAT.setLayout(null);
			jPanel_EntidadesAT.setName("EntidadesAT_Quadro");
			jPanel_EntidadesAT.setBorder(fmeComum.blocoBorder);
			jPanel_EntidadesAT.add(jLabel_EntidadesAT, null);
			jPanel_EntidadesAT.add(jButton_EntidadesATAdd, null);
			jPanel_EntidadesAT.add(jButton_EntidadesATIns, null);
			jPanel_EntidadesAT.add(jButton_EntidadesATDel, null);
			jPanel_EntidadesAT.add(getJScrollPane_EntidadesAT(), null);
			// Height is 36 + 223 + 12 = 271, the scroll pane bottom plus a 12 px margin; y0 is
			// only a start value that arrumar replaces.
			jPanel_EntidadesAT.setBounds(new Rectangle(15, y0, fmeApp.width-60,
					getJScrollPane_EntidadesAT().getY() + getJScrollPane_EntidadesAT().getHeight() + 12));
		}
		return jPanel_EntidadesAT;
	}

	public JScrollPane getJScrollPane_EntidadesAT()
	{
		if (jScrollPane_EntidadesAT == null)
		{
			jScrollPane_EntidadesAT = new JScrollPane();
			jScrollPane_EntidadesAT.setName("EntidadesAT_ScrollPane");
			// A 40 px header plus ten 18 px rows plus 3 gives 223 px.
			jScrollPane_EntidadesAT.setBounds(new Rectangle(15, 36, fmeApp.width-90, 40 + 10*18 + 3));
			jScrollPane_EntidadesAT.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_EntidadesAT.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_EntidadesAT.setViewportView(getJTable_EntidadesAT());
		}
		return jScrollPane_EntidadesAT;
	}

	public JTable getJTable_EntidadesAT()
	{
		if (jTable_EntidadesAT == null)
		{
			// The table width comes from the scroll pane, which sets its bounds before it asks for
			// this table.
			jTable_EntidadesAT = new JTable_Tip(40, getJScrollPane_EntidadesAT().getWidth());
			jTable_EntidadesAT.setName("EntidadesAT_Tabela");
			jTable_EntidadesAT.setRowHeight(18);
			jTable_EntidadesAT.setFont(fmeComum.letra);
			jTable_EntidadesAT.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_EntidadesAT.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_EntidadesAT;
	}

	/* ------ CONDICOES (tipologia 51) ------- */
	private JPanel getJPanel_Condicoes()
	{
		if (jPanel_Condicoes == null)
		{
			jLabel_Condicoes = new JLabel();
			jLabel_Condicoes.setBounds(new Rectangle(12, 10, fmeApp.width-90, 34));
			jLabel_Condicoes.setText("<html>Condi\u00e7\u00f5es e capacidades existentes para acolhimento e est\u00edmulo ao esp\u00edrito empresarial com vista \u00e0 cria\u00e7\u00e3o de novas empresas</html>");
			jLabel_Condicoes.setVerticalAlignment(SwingConstants.TOP);
			jLabel_Condicoes.setFont(fmeComum.letra_bold);

			jPanel_Condicoes = new JPanel();
			jPanel_Condicoes.setLayout(null);
			jPanel_Condicoes.setName("Condicoes_Quadro");
			jPanel_Condicoes.setBorder(fmeComum.blocoBorder);
			jPanel_Condicoes.add(jLabel_Condicoes, null);
			jPanel_Condicoes.add(getJScrollPane_Condicoes(), null);
			jPanel_Condicoes.setBounds(new Rectangle(15, y0, fmeApp.width-60,
					getJScrollPane_Condicoes().getY() + getJScrollPane_Condicoes().getHeight() + 12));
			// Stays hidden until arrumar finds tipologia 51.
			jPanel_Condicoes.setVisible(false);
		}
		return jPanel_Condicoes;
	}

	public JScrollPane getJScrollPane_Condicoes()
	{
		if (jScrollPane_Condicoes == null)
		{
			jScrollPane_Condicoes = new JScrollPane();
			jScrollPane_Condicoes.setName("Condicoes_ScrollPane");
			// 11 condições: 7 linhas de 2 ou mais linhas de texto
			jScrollPane_Condicoes.setBounds(new Rectangle(15, 48, fmeApp.width-90, 30 + 11*18 + 11*15 + 3));
			// The bar appears only when the rows outgrow the pane; ajustar_condicoes resizes the
			// pane to the summed row heights plus the header.
			jScrollPane_Condicoes.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Condicoes.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Condicoes.setViewportView(getJTable_Condicoes());
		}
		return jScrollPane_Condicoes;
	}

	public JTable getJTable_Condicoes()
	{
		if (jTable_Condicoes == null)
		{
			// altura das linhas conforme o texto das condições (várias linhas)
			jTable_Condicoes = new JTable_Tip(30, getJScrollPane_Condicoes().getWidth()) {
				private static final long serialVersionUID = 1L;
				// Every model change recomputes the row heights and refits the block, so a row
				// whose text gains a <br> grows by 15 px.
				public void tableChanged(TableModelEvent e) { super.tableChanged(e); ajustar_alturas(this); ajustar_condicoes(); }
				// Repeated when the table is added to a displayed hierarchy, so the fit is also
				// applied at that point.
				public void addNotify() { super.addNotify(); ajustar_alturas(this); ajustar_condicoes(); }
			};
			jTable_Condicoes.setName("Condicoes_Tabela");
			jTable_Condicoes.setRowHeight(18);
			jTable_Condicoes.setFont(fmeComum.letra);
			jTable_Condicoes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Condicoes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		else atualizar_condicoes();
		// After the first call, each fetch of this table also restacks the page through
		// atualizar_condicoes if the tipologia changed.
		return jTable_Condicoes;
	}

	// ajusta o quadro das condições à altura das linhas
	void ajustar_condicoes()
	{
		// The null checks also cover tableChanged calls that arrive while the table is still being
		// built, before jTable_Condicoes is assigned.
		if (jScrollPane_Condicoes == null || jTable_Condicoes == null || jPanel_Condicoes == null || jPanel_Obs == null) return;
		int hh = 0;
		// Sums the per-row heights that ajustar_alturas set; an empty table sums to 0 and leaves
		// the block as it is.
		for (int i = 0; i < jTable_Condicoes.getRowCount(); i++) hh += jTable_Condicoes.getRowHeight(i);
		if (hh == 0) return;
		int hd = 30;
		// The header may be taller than 30 px; if asking for its size throws, the 30 px floor is
		// kept.
		try { hd = Math.max(hd, jTable_Condicoes.getTableHeader().getPreferredSize().height); } catch (RuntimeException e) { }
		Rectangle r = jScrollPane_Condicoes.getBounds();
		// Stopping when the height already fits avoids restacking and resizing the frame on every
		// tableChanged or addNotify call.
		if (r.height == hh + hd + 3) return;
		// Example: ten plain 18 px rows plus one 48 px row with two <br> tags give 228 + 30 + 3 =
		// 261, and the block becomes 48 + 261 + 12 = 321 px tall.
		r.height = hh + hd + 3;
		jScrollPane_Condicoes.setBounds(r);
		Rectangle p = jPanel_Condicoes.getBounds();
		p.height = r.y + r.height + 12;
		jPanel_Condicoes.setBounds(p);
		// The block's new height moves the observations block, so the stack and the frame size are
		// recomputed.
		arrumar();
		setSize(getSize());
		setPreferredSize(getSize());
		revalidate();
		repaint();
	}

	// altura de cada linha conforme o nº de linhas (<br>) dos textos html, como nas tabelas de dados
	static void ajustar_alturas(JTable t)
	{
		// If a runtime exception occurs, the pass stops silently and rows already handled keep
		// their new heights.
		try {
			int n = t.getRowCount();
			for (int i = 0; i < n; i++) {
				int lines = 0;
				for (int c = 0; c < t.getColumnCount(); c++) {
					Object o = t.getValueAt(i, c);
					if (!(o instanceof String)) continue;
					String s = (String) o;
					if (!s.startsWith("<html>")) continue;
					// Each "<br>" is 4 characters long, so the length lost by removing them,
					// divided by 4, is their count; "<html>a<br>b<br>c</html>" gives 2. Only cells
					// starting with "<html>" count, and the row takes the largest count among its
					// columns.
					lines = Math.max(lines, (s.length() - s.replace("<br>", "").length()) / 4);
				}
				// 18 px for the first line and 15 px for each break: two breaks give 48 px, and a
				// row with no HTML gets 18.
				int h = 18 + 15 * lines;
				// Set only when the height differs, which avoids needless resize and repaint of
				// the table.
				if (t.getRowHeight(i) != h) t.setRowHeight(i, h);
			}
		} catch (RuntimeException e) {
		}
	}

	/* ------ OBSERVACOES ------- */
	private JPanel getJPanel_Obs()
	{
		if (jPanel_Obs == null)
		{
			jLabel_Obs = new JLabel();
			jLabel_Obs.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_Obs.setText("Observa\u00e7\u00f5es");
			jLabel_Obs.setFont(fmeComum.letra_bold);

			jPanel_Obs = new JPanel();
			jPanel_Obs.setLayout(null);
			jPanel_Obs.setName("EntidadesAT_Obs");
			jPanel_Obs.setBorder(fmeComum.blocoBorder);
			// 250 px tall: the 35 px offset and the 200 px scroll pane, plus a 15 px bottom
			// margin.
			jPanel_Obs.setBounds(new Rectangle(15, y0, fmeApp.width-60, 250));

			jLabel_Count_Obs = new JLabel("");
			// Right-aligned in a 200 px box that ends 15 px before the block's right edge, at y =
			// 35 - 18 = 17 just above the text area; this call also creates the scroll pane and
			// text area early.
			jLabel_Count_Obs.setBounds(new Rectangle(jPanel_Obs.getWidth()-200-15, getJScrollPane_Obs().getY()-18, 200, 20));
			jLabel_Count_Obs.setFont(fmeComum.letra_pequena);
			jLabel_Count_Obs.setForeground(Color.GRAY);
			jLabel_Count_Obs.setHorizontalAlignment(SwingConstants.RIGHT);

			jPanel_Obs.add(jLabel_Obs, null);
			jPanel_Obs.add(jLabel_Count_Obs, null);
			jPanel_Obs.add(getJScrollPane_Obs(), null);
		}
		return jPanel_Obs;
	}

	private JScrollPane getJScrollPane_Obs()
	{
		if (jScrollPane_Obs == null)
		{
			jScrollPane_Obs = new JScrollPane();
			jScrollPane_Obs.setBounds(new Rectangle(15, 35, fmeApp.width-90, 200));
			jScrollPane_Obs.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Obs.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Obs.setViewportView(getJTextArea_Obs());
		}
		return jScrollPane_Obs;
	}

	public JTextArea getJTextArea_Obs()
	{
		if (jTextArea_Obs == null)
		{
			jTextArea_Obs = new JTextArea();
			jTextArea_Obs.setFont(fmeComum.letra);
			jTextArea_Obs.setLineWrap(true);
			jTextArea_Obs.setWrapStyleWord(true);
			jTextArea_Obs.setMargin(new Insets(5, 5, 5, 5));
			// contador de caracteres (também ao abrir e ao limpar)
			jTextArea_Obs.getDocument().addDocumentListener(new DocumentListener()
			{
				// Every insertion, removal or attribute change in the text goes through contar.
				public void insertUpdate(DocumentEvent e) { contar(); }
				public void removeUpdate(DocumentEvent e) { contar(); }
				public void changedUpdate(DocumentEvent e) { contar(); }
			});
		}
		return jTextArea_Obs;
	}

	void jButton_EntidadesATAdd_mouseClicked(MouseEvent e)
	{
		CBData.EntidadesAT.on_add_row();
	}

	void jButton_EntidadesATIns_mouseClicked(MouseEvent e)
	{
		CBData.EntidadesAT.on_ins_row();
	}

	void jButton_EntidadesATDel_mouseClicked(MouseEvent e)
	{
		CBData.EntidadesAT.on_del_row();
	}

	void contar()
	{
		// Nothing happens while CBData.EntidadesATTxt is null.
		if (CBData.EntidadesATTxt != null) CBData.EntidadesATTxt.on_update("texto");
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint(this);
		print_handler.start();
		// The printed page is scaled to 5% wider than the entities block, which has the same width
		// as the other blocks.
		print_handler.scaleToWidth((int)(1.05*jPanel_EntidadesAT.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Uses the handler created by the latest print_page, so that call must come first.
		return print_handler.print(g, pf, pageIndex);
	}

	// limpa só as respostas das condições: as linhas (alíneas) são fixas
	void clear_condicoes()
	{
		CBTabela_Condicoes t = CBData.Condicoes;
		// There is nothing to clear unless the conditions data has been started and holds a row
		// list.
		if (t == null || !t.started || t.dados == null) return;
		// An open editor is cancelled first, so its pending value is discarded instead of being
		// written back into a row that was just blanked.
		if (getJTable_Condicoes().isEditing()) getJTable_Condicoes().getCellEditor().cancelCellEditing();
		// getColIndex may give an index outside a row, such as a negative one for an absent
		// column; the bounds check below skips those.
		int[] c = { t.getColIndex("resposta"), t.getColIndex("resposta_d"), t.getColIndex("texto") };
		for (int i = 0; i < t.dados.size(); i++) {
			String[] r = (String[]) t.dados.elementAt(i);
			for (int k = 0; k < c.length; k++) if (c[k] >= 0 && c[k] < r.length) r[c[k]] = "";
		}
		// The rows in dados are changed in place, so the view is refreshed directly.
		getJTable_Condicoes().revalidate();
		getJTable_Condicoes().repaint();
	}

	public void clear_page()
	{
		CBData.EntidadesAT.Clear();
		clear_condicoes();
		if (CBData.EntidadesATTxt != null) {
			CBData.EntidadesATTxt.Clear();
			CBData.EntidadesATTxt.on_update("texto");
		}
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.EntidadesAT.validar(null));
		// Conditions are validated only once their data has been started, and the observation text
		// only when it exists.
		if (CBData.Condicoes != null && CBData.Condicoes.started) grp.add_grp(CBData.Condicoes.validar(null));
		if (CBData.EntidadesATTxt != null) grp.add_grp(CBData.EntidadesATTxt.validar(null));
		return grp;
	}
}
