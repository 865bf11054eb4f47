/*
 * Builds the investment-table page: one bordered block holding a scrolling table plus Calcular,
 * add, insert and delete buttons, all placed absolutely relative to fmeApp.width. Each button's
 * mouse adapter calls back into a handler here. Every handler works on the shared CBData.QInv
 * record, does nothing until that record exists and is started, and ends by calling repaint_QInv.
 * Row edits renumber rows from 0; among the buttons, only Calcular and a successful deletion
 * recompute the project figures. Printing follows the same prepare-then-delegate order as the
 * other pages, but in landscape and widened to the full table.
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
import javax.swing.ScrollPaneConstants;

// QUADRO DE INVESTIMENTOS

public class Frame_QInv extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_QInv = null;
	private JLabel jLabel_QInv = null;
	private JScrollPane jScrollPane_QInv = null;
	private JTable_Tip jTable_QInv = null;
	private JButton jButton_QInvCalc = null;
	private JButton jButton_QInvAdd = null;
	private JButton jButton_QInvIns = null;
	private JButton jButton_QInvDel = null;
	private JLabel jLabel_Nota = null;

	/**
	 * Page key from set_params, used for the validation group caption and for the print header and
	 * footer.
	 */
	String tag = "";

	/**
	 * This is the default constructor
	 */
	public Frame_QInv()
	{
		super();
		initialize();
	}

	@Override
	public Dimension getSize()
	{
		return new Dimension(fmeApp.width - 35, 600);
	}

	@Override
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		this.setSize(fmeApp.width - 35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_QInv(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_QInv
	 */
	private JPanel getJPanel_QInv()
	{
		if (jPanel_QInv == null)
		{
			jLabel_QInv = new JLabel();
			jLabel_QInv.setBounds(new Rectangle(12, 10, 400, 18));
			jLabel_QInv.setText("Quadro de Investimentos");
			jLabel_QInv.setFont(fmeComum.letra_bold);

			jButton_QInvAdd = new JButton(fmeComum.novaLinha);
			jButton_QInvAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInvAdd.addMouseListener(new Frame_QInv_jButton_QInvAdd_mouseAdapter(this));
			jButton_QInvAdd.setToolTipText("Nova Linha");
			// The four buttons share x = fmeApp.width - 65 minus an offset. With width 900,
			// Calcular spans 635 to 705, then add sits at 715, insert at 755 and delete at 795,
			// each 30 px wide with 10 px gaps, ending 15 px inside the 840 px block.
			jButton_QInvAdd.setBounds(new Rectangle(fmeApp.width - 90 + 15 + 10 - 120, 11, 30, 22));

			jButton_QInvIns = new JButton(fmeComum.inserirLinha);
			jButton_QInvIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInvIns.addMouseListener(new Frame_QInv_jButton_QInvIns_mouseAdapter(this));
			jButton_QInvIns.setToolTipText("Inserir Linha");
			jButton_QInvIns.setBounds(new Rectangle(fmeApp.width - 90 + 15 + 10 - 80, 11, 30, 22));

			jButton_QInvDel = new JButton(fmeComum.apagarLinha);
			jButton_QInvDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInvDel.addMouseListener(new Frame_QInv_jButton_QInvDel_mouseAdapter(this));
			jButton_QInvDel.setToolTipText("Apagar Linha");
			jButton_QInvDel.setBounds(new Rectangle(fmeApp.width - 90 + 15 + 10 - 40, 11, 30, 22));

			jLabel_Nota = new JLabel();
			jLabel_Nota.setBounds(new Rectangle(15, 495, fmeApp.width - 90, 40));
			jLabel_Nota.setText("<html>a) Valores em euros.<br>"
					+ "As linhas de custos com pessoal são geradas a partir dos quadros de Pessoal técnico e de Bolseiros "
					+ "e não são editáveis; utilize o botão \"Calcular\" para as atualizar.</html>");
			jLabel_Nota.setFont(fmeComum.letra_pequena);

			jPanel_QInv = new JPanel();
			jPanel_QInv.setLayout(null);
			jPanel_QInv.setName("QInv_Quadro");
			jPanel_QInv.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 540));
			jPanel_QInv.setBorder(fmeComum.blocoBorder);
			jPanel_QInv.add(jLabel_QInv, null);
			jPanel_QInv.add(getJButton_QInvCalc(), null);
			jPanel_QInv.add(jButton_QInvAdd, null);
			jPanel_QInv.add(jButton_QInvIns, null);
			jPanel_QInv.add(jButton_QInvDel, null);
			jPanel_QInv.add(getJScrollPane_QInv(), null);
			jPanel_QInv.add(jLabel_Nota, null);
		}
		return jPanel_QInv;
	}

	/**
	 * This method initializes jButton_QInvCalc
	 */
	public JButton getJButton_QInvCalc()
	{
		if (jButton_QInvCalc == null)
		{
			jButton_QInvCalc = new JButton("Calcular");
			jButton_QInvCalc.setBounds(new Rectangle(fmeApp.width - 90 + 15 + 10 - 200, 11, 70, 22));
			jButton_QInvCalc.setBackground(new Color(228, 228, 228));
			jButton_QInvCalc.setFont(fmeComum.letra);
			jButton_QInvCalc.setMargin(new Insets(0, 0, 0, 0));
			jButton_QInvCalc.setToolTipText("Recalcular os custos com pessoal e os totais do projeto");
			jButton_QInvCalc.addMouseListener(new Frame_QInv_jButton_QInvCalc_mouseAdapter(this));
		}
		return jButton_QInvCalc;
	}

	/**
	 * This method initializes jScrollPane_QInv
	 */
	public JScrollPane getJScrollPane_QInv()
	{
		if (jScrollPane_QInv == null)
		{
			jScrollPane_QInv = new JScrollPane();
			jScrollPane_QInv.setName("QInv_ScrollPane");
			jScrollPane_QInv.setBounds(new Rectangle(15, 40, fmeApp.width - 90, 450));
			// Both scroll bars are always shown; with auto-resize off, the table keeps its column
			// widths and may be wider than this viewport, which print_page measures.
			jScrollPane_QInv.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_QInv.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			// Bounds are set before the table is created because getJTable_QInv reads this pane's
			// width; its nested call to getJScrollPane_QInv returns the already-assigned field
			// instead of recursing further.
			jScrollPane_QInv.setViewportView(getJTable_QInv());
		}
		return jScrollPane_QInv;
	}

	/**
	 * This method initializes jTable_QInv
	 */
	public JTable getJTable_QInv()
	{
		if (jTable_QInv == null)
		{
			// The width passed here is the pane's fmeApp.width - 90, already set by the caller.
			jTable_QInv = new JTable_Tip(40, getJScrollPane_QInv().getWidth());
			jTable_QInv.setName("QInv_Tabela");
			jTable_QInv.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_QInv.setRowHeight(18);
			jTable_QInv.setFont(fmeComum.letra);
		}
		return jTable_QInv;
	}

	// recalcula os custos com pessoal (linhas calculadas) e os dados do projeto
	void jButton_QInvCalc_mouseClicked(MouseEvent e)
	{
		// Ignored until QInv exists and is started; otherwise it runs calc_custos_indirectos, then
		// calc_dados_projecto, then repaints.
		if (CBData.QInv == null || !CBData.QInv.started) return;
		CBData.QInv.calc_custos_indirectos();
		CBData.QInv.calc_dados_projecto();
		repaint_QInv();
	}

	void jButton_QInvAdd_mouseClicked(MouseEvent e)
	{
		if (CBData.QInv == null || !CBData.QInv.started) return;
		// After adding a row, numerar(0) renumbers from the first row, while the project figures
		// are left unchanged.
		CBData.QInv.on_add_row();
		CBData.QInv.numerar(0);
		repaint_QInv();
	}

	void jButton_QInvIns_mouseClicked(MouseEvent e)
	{
		if (CBData.QInv == null || !CBData.QInv.started) return;
		// Same sequence as add, using on_ins_row instead.
		CBData.QInv.on_ins_row();
		CBData.QInv.numerar(0);
		repaint_QInv();
	}

	void jButton_QInvDel_mouseClicked(MouseEvent e)
	{
		if (CBData.QInv == null || !CBData.QInv.started) return;
		// on_del_row reports whether a row was removed; renumbering and the project figures are
		// redone only then, but the table is repainted either way.
		if (CBData.QInv.on_del_row())
		{
			CBData.QInv.numerar(0);
			CBData.QInv.calc_dados_projecto();
		}
		repaint_QInv();
	}

	void repaint_QInv()
	{
		// Skips repainting when QInv has no handler or the handler has no component j yet; QInv
		// itself must already exist.
		if (CBData.QInv.handler != null && CBData.QInv.handler.j != null)
		{
			CBData.QInv.handler.j.revalidate();
			CBData.QInv.handler.j.repaint();
		}
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint(this);
		print_handler.start();

		// mudar a orientação para Paisagem
		print_handler.setOrientation(PageFormat.LANDSCAPE);

		// largura que a tabela excede o seu scrollPane
		print_handler.dx_expand = jTable_QInv.getWidth() - jScrollPane_QInv.getWidth();
		// Clamped so that a table narrower than its viewport doesn't shrink the print width.
		if (print_handler.dx_expand < 0) print_handler.dx_expand = 0;
		// Example: with block 840, viewport 810 and table 1200, dx_expand is 390, w is 1230 and
		// the scale width is 1291; a 600 px table gives dx_expand 0 and w 840.
		int w = jPanel_QInv.getWidth() + print_handler.dx_expand;

		// ajustar a largura para imprimir a tabela completa, sem barras de scroll
		print_handler.scaleToWidth((int) (1.05 * w));

		print_handler.margem_x = 10;
		print_handler.margem_y = 50;

		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// Requires CBData.Promotor and its "nome" entry to exist.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Valid only after print_page has set print_handler.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		CBData.QInv.Clear();
		repaint_QInv();
		// atualiza os totais do projeto e o quadro de financiamento
		try
		{
			// Recomputes the project figures after clearing; any exception is caught and ignored,
			// so clearing still finishes.
			CBData.QInv.calc_dados_projecto();
		}
		catch (Exception e)
		{
		}
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// Requires CBData.QInv to exist; returns the table's own validation group under this
		// page's caption.
		grp.add_grp(CBData.QInv.validar(null));
		return grp;
	}
}
