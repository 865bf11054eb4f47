/*
 * Builds a fixed-layout page with two bordered blocks, each holding a scrollable table. One block
 * is for societal challenges and has new, insert and delete row buttons; the other is for priority
 * domains and has only a new row button. Every widget has absolute bounds, and getJPanel_Dominios
 * places its block below the challenges block through the shared y and h fields, so the frame
 * height is read off the bottom of the domains block. Button clicks, clearing and validation are
 * handed to CBData.DesafiosSocietais and CBData.DominiosPrioritarios, and print_page must run
 * before print because it creates the handler that print delegates to.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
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
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class Frame_CriteriosSelecaoC extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by each print_page call; print reuses the handler from the latest call.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Desafios = null;
	public JLabel jLabel_Desafios = null;
	private JLabel jLabel_Desafios_Obs = null;
	private JButton jButton_DesafiosSocietaisAdd = null;
	private JButton jButton_DesafiosSocietaisIns = null;
	private JButton jButton_DesafiosSocietaisDel = null;
	public JScrollPane jScrollPane_Desafios = null;
	public JTable jTable_Desafios = null;

	private JPanel jPanel_Dominios = null;
	public JLabel jLabel_Dominios = null;
	private JLabel jLabel_Dominios_Obs = null;
	private JButton jButton_DominiosPrioritariosAdd = null;
	public JScrollPane jScrollPane_Dominios = null;
	public JTable jTable_Dominios = null;

	// altura do cabeçalho e nº de linhas visíveis das tabelas
	static final int h_header = 40;
	/**
	 * With these values each scroll pane is 40 + 7*18 + 3 = 169 px tall, matching the 18 px row
	 * height set in getJTable.
	 */
	static final int n_linhas = 7;

	String tag = "";
	/**
	 * Running layout cursor shared by the two block builders: getJPanel_Desafios sets y to its
	 * block's top and h to its height, and getJPanel_Dominios places its block at y + h + 10.
	 */
	int y = 0;
	int h = 0;

	public Frame_CriteriosSelecaoC()
	{
		super();
		initialize();
	}

	public Dimension getSize()
	{
		// Before the domains block exists, a 600 px default height is returned.
		if (jPanel_Dominios == null) return new Dimension(fmeApp.width-35, 600);
		// The height runs to 10 px below the domains block; with the title shown that block sits
		// at 297 and is 251 tall, giving 558.
		return new Dimension(fmeApp.width-35, jPanel_Dominios.getY() + jPanel_Dominios.getHeight() + 10);
	}

	/**
	 * Moves the component up by n pixels and keeps its x, width and height; a negative n moves it
	 * down.
	 */
	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	public void tirar_titulo()
	{
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		// The 40 px shift moves the blocks into the space the hidden title used, e.g. the
		// challenges block goes from y = 50 to 10.
		up_component(jPanel_Desafios, 40);
		up_component(jPanel_Dominios, 40);
		// Both setters use the overridden getSize, so the frame shrinks by the same 40 px, from
		// 558 to 518.
		setSize(getSize());
		setPreferredSize(getSize());
	}

	public void set_params(String _tag, HashMap params)
	{
		// Only the tag is kept; it is the key for looking up the page caption when printing and
		// validating.
		tag = _tag;
	}

	private void initialize()
	{
		// Provisional height until the frame is resized from getSize, as tirar_titulo does.
		this.setSize(fmeApp.width-35, 600);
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
			jLabel_Titulo = new LabelTitulo("M\u00c9RITO DO PROJETO");

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setOpaque(false);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// construídos de imediato: as tabelas de dados procuram estes componentes
			jContentPane.add(getJPanel_Desafios(), null);
			// Added after the challenges block; getJPanel_Dominios relies on that builder having
			// set y and h.
			jContentPane.add(getJPanel_Dominios(), null);
		}
		return jContentPane;
	}

	private JButton getJButtonLinha(javax.swing.Icon icon, String tip, int dx)
	{
		JButton b = new JButton(icon);
		// x works out to fmeApp.width - 65 - dx, so dx = 40, 80 and 120 give 30 px buttons 40 px
		// apart, with the rightmost ending at fmeApp.width - 75, the right edge of the scroll
		// pane.
		b.setBounds(new Rectangle(fmeApp.width-90 +15+10-dx, 10, 30, 22));
		b.setBorder(BorderFactory.createEtchedBorder());
		b.setToolTipText(tip);
		return b;
	}

	private JTable getJTable(String nome, JScrollPane scroll)
	{
		// The table width is read from the scroll pane, so the pane must already have its bounds,
		// as getJScrollPane sets them.
		JTable_Tip t = new JTable_Tip(h_header, scroll.getWidth());
		t.setRowHeight(18);
		t.setFont(fmeComum.letra);
		t.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		t.setName(nome);
		return t;
	}

	private JScrollPane getJScrollPane(int y0)
	{
		JScrollPane s = new JScrollPane();
		// The pane runs from x = 15 to fmeApp.width - 75 inside its block; the vertical bar is
		// always shown and horizontal scrolling is off, matching AUTO_RESIZE_OFF on the table.
		s.setBounds(new Rectangle(15, y0, fmeApp.width-90, h_header + n_linhas*18 + 3));
		s.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		s.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		return s;
	}

	/* ------ DESAFIOS SOCIETAIS ------- */
	public JPanel getJPanel_Desafios()
	{
		if (jPanel_Desafios == null)
		{
			jLabel_Desafios = new JLabel("Desafios Societais");
			jLabel_Desafios.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_Desafios.setFont(fmeComum.letra_bold);

			jLabel_Desafios_Obs = new JLabel("<html>Identifique os desafios societais a que o projeto d\u00e1 resposta e, para cada um, a principal linha de atua\u00e7\u00e3o e a respetiva justifica\u00e7\u00e3o</html>");
			jLabel_Desafios_Obs.setBounds(new Rectangle(12, 32, fmeApp.width-90, 18));
			jLabel_Desafios_Obs.setVerticalAlignment(SwingConstants.TOP);
			jLabel_Desafios_Obs.setFont(fmeComum.letra);

			jButton_DesafiosSocietaisAdd = getJButtonLinha(fmeComum.novaLinha, "Nova Linha", 120);
			jButton_DesafiosSocietaisAdd.addMouseListener(new Frame_CriteriosSelecaoC_jButton_DesafiosSocietaisAdd_mouseAdapter(this));
			jButton_DesafiosSocietaisIns = getJButtonLinha(fmeComum.inserirLinha, "Inserir Linha", 80);
			jButton_DesafiosSocietaisIns.addMouseListener(new Frame_CriteriosSelecaoC_jButton_DesafiosSocietaisIns_mouseAdapter(this));
			jButton_DesafiosSocietaisDel = getJButtonLinha(fmeComum.apagarLinha, "Apagar Linha", 40);
			jButton_DesafiosSocietaisDel.addMouseListener(new Frame_CriteriosSelecaoC_jButton_DesafiosSocietaisDel_mouseAdapter(this));

			jScrollPane_Desafios = getJScrollPane(56);
			jScrollPane_Desafios.setName("DesafiosSocietais_ScrollPane");
			jTable_Desafios = getJTable("DesafiosSocietais_Tabela", jScrollPane_Desafios);
			jScrollPane_Desafios.setViewportView(jTable_Desafios);

			jPanel_Desafios = new JPanel();
			jPanel_Desafios.setLayout(null);
			jPanel_Desafios.setOpaque(false);
			jPanel_Desafios.setName("DesafiosSocietais_Quadro");
			// y is set to 50 and h to 56 + 169 + 12 = 237, which is the scroll pane bottom plus a
			// 12 px margin; getJPanel_Dominios reads these values.
			jPanel_Desafios.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=jScrollPane_Desafios.getY()+jScrollPane_Desafios.getHeight()+12));
			jPanel_Desafios.setBorder(fmeComum.blocoBorder);
			jPanel_Desafios.add(jLabel_Desafios, null);
			jPanel_Desafios.add(jLabel_Desafios_Obs, null);
			jPanel_Desafios.add(jButton_DesafiosSocietaisAdd, null);
			jPanel_Desafios.add(jButton_DesafiosSocietaisIns, null);
			jPanel_Desafios.add(jButton_DesafiosSocietaisDel, null);
			jPanel_Desafios.add(jScrollPane_Desafios, null);
		}
		return jPanel_Desafios;
	}

	/* ------ DOMINIOS PRIORITARIOS (ENEI) ------- */
	public JPanel getJPanel_Dominios()
	{
		if (jPanel_Dominios == null)
		{
			// Makes sure the challenges block exists first, so y and h hold its position and
			// height before they are used below.
			getJPanel_Desafios();

			jLabel_Dominios = new JLabel("Dom\u00ednios Priorit\u00e1rios da Estrat\u00e9gia Nacional de Investiga\u00e7\u00e3o e Inova\u00e7\u00e3o (ENEI)");
			jLabel_Dominios.setBounds(new Rectangle(12, 10, fmeApp.width-200, 18));
			jLabel_Dominios.setFont(fmeComum.letra_bold);

			jLabel_Dominios_Obs = new JLabel("<html>Identifique os dom\u00ednios priorit\u00e1rios da Estrat\u00e9gia de Investiga\u00e7\u00e3o e Inova\u00e7\u00e3o para uma Especializa\u00e7\u00e3o Inteligente em que o projeto se enquadra e, para cada um, a principal \u00e1rea de atua\u00e7\u00e3o e a respetiva justifica\u00e7\u00e3o</html>");
			jLabel_Dominios_Obs.setBounds(new Rectangle(12, 32, fmeApp.width-90, 32));
			jLabel_Dominios_Obs.setVerticalAlignment(SwingConstants.TOP);
			jLabel_Dominios_Obs.setFont(fmeComum.letra);

			// This block has only a new row button, in the rightmost slot (dx = 40).
			jButton_DominiosPrioritariosAdd = getJButtonLinha(fmeComum.novaLinha, "Nova Linha", 40);
			jButton_DominiosPrioritariosAdd.addMouseListener(new Frame_CriteriosSelecaoC_jButton_DominiosPrioritariosAdd_mouseAdapter(this));

			// Starts lower than in the challenges block (70 instead of 56) because the note label
			// here is 32 px tall, two lines.
			jScrollPane_Dominios = getJScrollPane(70);
			jScrollPane_Dominios.setName("DominiosPrioritarios_ScrollPane");
			jTable_Dominios = getJTable("DominiosPrioritarios_Tabela", jScrollPane_Dominios);
			jScrollPane_Dominios.setViewportView(jTable_Dominios);

			jPanel_Dominios = new JPanel();
			jPanel_Dominios.setLayout(null);
			jPanel_Dominios.setOpaque(false);
			jPanel_Dominios.setName("DominiosPrioritarios_Quadro");
			// With y = 50 and h = 237 from the challenges block, this block goes to y = 297, and h
			// becomes 70 + 169 + 12 = 251.
			jPanel_Dominios.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=jScrollPane_Dominios.getY()+jScrollPane_Dominios.getHeight()+12));
			jPanel_Dominios.setBorder(fmeComum.blocoBorder);
			jPanel_Dominios.add(jLabel_Dominios, null);
			jPanel_Dominios.add(jLabel_Dominios_Obs, null);
			jPanel_Dominios.add(jButton_DominiosPrioritariosAdd, null);
			jPanel_Dominios.add(jScrollPane_Dominios, null);
		}
		return jPanel_Dominios;
	}

	void jButton_DesafiosSocietaisAdd_mouseClicked(MouseEvent e)
	{
		CBData.DesafiosSocietais.on_add_row();
	}

	void jButton_DesafiosSocietaisIns_mouseClicked(MouseEvent e)
	{
		CBData.DesafiosSocietais.on_ins_row();
	}

	void jButton_DesafiosSocietaisDel_mouseClicked(MouseEvent e)
	{
		CBData.DesafiosSocietais.on_del_row();
	}

	void jButton_DominiosPrioritariosAdd_mouseClicked(MouseEvent e)
	{
		CBData.DominiosPrioritarios.on_add_row();
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint(this);
		print_handler.start();
		// The printed page is scaled to 5% wider than the challenges block.
		print_handler.scaleToWidth((int)(1.05*jPanel_Desafios.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Delegates to the handler set up by print_page and does not build one itself.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		CBData.DesafiosSocietais.Clear();
		CBData.DominiosPrioritarios.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// o preenchimento dos desafios societais não é obrigatório
		grp.add_grp(CBData.DesafiosSocietais.validar(null, false));
		// The domains table uses the one-argument validation, unlike the challenges call above.
		grp.add_grp(CBData.DominiosPrioritarios.validar(null));
		return grp;
	}
}
