/*
 * Builds a fixed-layout internal page holding a technical staff table and a hidden personnel-cost
 * investment table, and implements Pagina_Base so the page can be printed, cleared and validated.
 * Components are created lazily by the getJ... getters, reached once from initialize through
 * getJContentPane; each scroll pane gets its bounds before its table is built, because each
 * table's constructor reads that pane's width. Button clicks arrive through small mouse adapters
 * and act on CBData_Tecnicos, which must be assigned from outside before any click or validation.
 * The tag stored by set_params names the page for captions in printing and validation.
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class Frame_Tecnicos extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by each print_page call; print delegates to it, so print is only usable after
	 * print_page has run.
	 */
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Tecnicos = null;
	private JLabel jLabel_Tecnicos = null;
	private JScrollPane jScrollPane_Tecnicos = null;
	private JTableX jTable_Tecnicos = null;
	private JButton jButton_TecnicosAdd = null;
	private JButton jButton_TecnicosIns = null;
	private JButton jButton_TecnicosDel = null;
	private JLabel jLabel_nota = null;
	private JLabel jLabel_Total = null;
	private JFormattedTextField jTextField_Total = null;
	/**
	 * Row data behind the staff table; it is not assigned in this class, so every button handler
	 * and validar_pg depend on the caller setting it first.
	 */
	public CBTabela_Tecnicos CBData_Tecnicos = null;
	private JPanel jPanel_QInv = null;
	private JLabel jLabel_QInv = null;
	private JButton jButton_QInv_Refresh = null;
	private JScrollPane jScrollPane_QInv = null;
	private JTable_Tip jTable_QInv = null;
	
	/**
	 * Page key passed to fmeApp.Paginas.getCaption; stays empty until set_params is called.
	 */
	String tag = "";
	
	/**
	 * This is the default constructor
	 */
	public Frame_Tecnicos()
	{
		super();
		initialize();
	}
	
	/**
	 * Reports a width tied to fmeApp.width and a fixed height of 485, whatever size initialize
	 * set; with fmeApp.width 1000 this gives 965 by 485.
	 */
	public Dimension getSize()
	{
		return new Dimension(fmeApp.width-35, 485);
	}
	
	/**
	 * Moves a component up by n pixels keeping its x, width and height; a negative n moves it
	 * down. It relies on the null layouts used here, which keep bounds as set.
	 */
	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}
	
	/**
	 * Hides the title and shifts only the staff panel 30 pixels up into the freed space; the
	 * investment panel keeps its position.
	 */
	public void tirar_titulo()
	{
		jLabel_Titulo.setVisible(false);
		up_component(jPanel_Tecnicos,30);
	}
	
	/**
	 * Only the tag is kept; the params map is not read.
	 */
	public void set_params(String _tag,HashMap params)
	{
		tag = _tag;
	}
	
	/**
	 * This method initializes this
	 *   
	 */
	private void initialize()
	{
        // With a null layout every child is placed by the absolute bounds given in the getters
        // below.
        this.setSize(1260,1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		setMaximumSize(new Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
	}
	
	/**
	 * This method initializes jContentPane
	 *   
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO PROJETO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_Tecnicos(), null);
			jContentPane.add(getJPanel_QInv(), null);
		}
		return jContentPane;
	}
	
	/**
	 * This method initializes jPanel_Tecnicos	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_Tecnicos()
	{
		if (jPanel_Tecnicos == null)
		{
			jLabel_Tecnicos = new JLabel();
			jLabel_Tecnicos.setBounds(new Rectangle(12, 10, 478, 18));
			jLabel_Tecnicos.setText("Pessoal técnico do(s) beneficiário(s) a afetar ao projeto");
			jLabel_Tecnicos.setFont(fmeComum.letra_bold);
			jButton_TecnicosAdd = new JButton(fmeComum.novaLinha);
			jButton_TecnicosAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_TecnicosAdd.addMouseListener(new Frame_Tecnicos_jButton_TecnicosAdd_mouseAdapter(this));
			jButton_TecnicosAdd.setToolTipText("Nova Linha");
			// Buttons sit at fmeApp.width-185, -145 and -105, each 30 wide with 10-pixel gaps;
			// with fmeApp.width 1000 they span 815-845, 855-885 and 895-925, ending at the scroll
			// pane's right edge (15 + 910 = 925).
			jButton_TecnicosAdd.setBounds(new Rectangle(fmeApp.width-90+15+10-120, 11, 30, 22));
			jButton_TecnicosIns = new JButton(fmeComum.inserirLinha);
			jButton_TecnicosIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_TecnicosIns.addMouseListener(new Frame_Tecnicos_jButton_TecnicosIns_mouseAdapter(this));
			jButton_TecnicosIns.setToolTipText("Inserir Linha");
			jButton_TecnicosIns.setBounds(new Rectangle(fmeApp.width-90+15+10-80, 11, 30, 22));
			jButton_TecnicosDel = new JButton(fmeComum.apagarLinha);
			jButton_TecnicosDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_TecnicosDel.addMouseListener(new Frame_Tecnicos_jButton_TecnicosDel_mouseAdapter(this));
			jButton_TecnicosDel.setToolTipText("Apagar Linha");
			jButton_TecnicosDel.setBounds(new Rectangle(fmeApp.width-90+15+10-40, 11, 30, 22));
			jLabel_nota = new JLabel();
			jLabel_nota.setBounds(new Rectangle(15, 392, 400, 30));
			jLabel_nota.setText("<html>(1) O “Nº de meses do projeto” refere-se ao nº de meses de execução do projeto nos quais o técnico irá participar e não ao nº de meses de remuneração</html>");
			jLabel_nota.setFont(fmeComum.letra_pequena);
			jLabel_Total = new JLabel();
			jLabel_Total.setBounds(new Rectangle(445, 392, 200, 18));
			jLabel_Total.setText("Total dos Custos com Pessoal");
			jLabel_Total.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_Total.setFont(fmeComum.letra);
			// The panel is assigned before getJScrollPane_Tecnicos runs below, because the table
			// getter attaches its Excel button to this panel.
			jPanel_Tecnicos = new JPanel();
			jPanel_Tecnicos.setLayout(null);
			jPanel_Tecnicos.setName("Tecnicos_Quadro");
			jPanel_Tecnicos.setBounds(new Rectangle(15, 50, fmeApp.width-60, 425));
			jPanel_Tecnicos.setBorder(fmeComum.blocoBorder);
			jPanel_Tecnicos.add(jLabel_Tecnicos, null);
			jPanel_Tecnicos.add(jButton_TecnicosAdd, null);
			jPanel_Tecnicos.add(jButton_TecnicosIns, null);
			jPanel_Tecnicos.add(jButton_TecnicosDel, null);
			jPanel_Tecnicos.add(getJScrollPane_Tecnicos(), null);
			jPanel_Tecnicos.add(jLabel_nota, null);
			jPanel_Tecnicos.add(jLabel_Total, null);
			jPanel_Tecnicos.add(getJTextField_Total(), null);
		}
		return jPanel_Tecnicos;
	}
	
	/**
	 * This method initializes jScrollPane_Tecnicos	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Tecnicos()
	{
		if (jScrollPane_Tecnicos == null)
		{
			jScrollPane_Tecnicos = new JScrollPane();
		    jScrollPane_Tecnicos.setName("Tecnicos_ScrollPane");
			// Bounds must be set before getJTable_Tecnicos runs, since the table is sized from
			// this pane's width; calling getJTable_Tecnicos before this getter would dereference a
			// null pane.
			jScrollPane_Tecnicos.setBounds(new Rectangle(15, 36, fmeApp.width-90, 350));
			jScrollPane_Tecnicos.setViewportView(getJTable_Tecnicos());
			jScrollPane_Tecnicos.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Tecnicos.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Tecnicos;
	}
	
	/**
	 * This method initializes jTable_Tecnicos	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getJTable_Tecnicos()
	{
		if (jTable_Tecnicos == null)
		{
			jTable_Tecnicos = new JTableX(60,jScrollPane_Tecnicos.getWidth());
			// The Excel button is placed in the staff panel at x 477, y 11, beside the section
			// label.
			jTable_Tecnicos.addExcelButton(jPanel_Tecnicos,477,11,14);
			jTable_Tecnicos.setFont(fmeComum.letra);
			jTable_Tecnicos.setRowHeight(18);
			jTable_Tecnicos.setName("Tecnicos_Tabela");
			// Auto-resize is off so columns keep their widths and the always-shown horizontal
			// scroll bar can reach the overflow, which print_page measures.
			jTable_Tecnicos.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Tecnicos.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Tecnicos;
	}
	
	/**
	 * Adds a row without renumbering or recalculating, unlike the insert and delete handlers.
	 */
	void jButton_TecnicosAdd_mouseClicked(MouseEvent e)
	{
		CBData_Tecnicos.on_add_row();
	}
	
	/**
	 * Removes a row, then recalculates personnel cost and renumbers from 0, in that order.
	 */
	void jButton_TecnicosDel_mouseClicked(MouseEvent e)
	{
		CBData_Tecnicos.on_del_row();
		CBData_Tecnicos.calc_custo_pessoal();
		CBData_Tecnicos.numerar(0);
	}
	
	/**
	 * Inserts a row and renumbers from 0; no cost recalculation runs here.
	 */
	void jButton_TecnicosIns_mouseClicked(MouseEvent e)
	{
		CBData_Tecnicos.on_ins_row(false);
		CBData_Tecnicos.numerar(0);
	}
	
	/**
	 * This method initializes jTextField_Total	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_Total()
	{
		if (jTextField_Total == null)
		{
			jTextField_Total = new JFormattedTextField();
			jTextField_Total.setEditable(false);
			jTextField_Total.setFocusable(false);
			jTextField_Total.setBounds(new Rectangle(655, 392, 100, 18));
			jTextField_Total.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_Total;
	}
	
	/**
	 * This method initializes jPanel_QInv	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanel_QInv()
	{
		if (jPanel_QInv == null)
		{
			jLabel_QInv = new JLabel();
			jLabel_QInv.setBounds(new Rectangle(12, 10, 345, 18));
			jLabel_QInv.setText("Quadro de Investimentos - Custos com Pessoal");
			jLabel_QInv.setFont(fmeComum.letra_bold);
			// The icon is looked up as a resource beside fmeFrame's class.
			jButton_QInv_Refresh = new JButton(new ImageIcon(fmeFrame.class.getResource("tabela_refresh.gif")));
			jButton_QInv_Refresh.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInv_Refresh.addMouseListener(new Frame_Tecnicos_jButton_QInv_Refresh_mouseAdapter(this));
			jButton_QInv_Refresh.setToolTipText("Atualizar Tabela");
			// The button at 597-627 lines up with the right edge of the 620-wide scroll pane that
			// starts at x 10.
			jButton_QInv_Refresh.setBounds(new Rectangle(597, 11, 30, 22));
			jPanel_QInv = new JPanel();
			jPanel_QInv.setLayout(null);
			jPanel_QInv.setName("QInv2_Quadro");
			// Placed at y 480, just below the staff panel's bottom edge (50 + 425 = 475).
			jPanel_QInv.setBounds(new Rectangle(15, 480, fmeApp.width-60, 380));
			jPanel_QInv.setBorder(fmeComum.blocoBorder);
			jPanel_QInv.add(jLabel_QInv, null);
			jPanel_QInv.add(jButton_QInv_Refresh, null);
			jPanel_QInv.add(getJScrollPane_QInv(), null);
			// The panel starts hidden; nothing in this class makes it visible.
			jPanel_QInv.setVisible(false);
		}
		return jPanel_QInv;
	}
	
	/**
	 * This method initializes jScrollPane_QInv	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_QInv()
	{
		if (jScrollPane_QInv == null)
		{
			jScrollPane_QInv = new JScrollPane();
			// Bounds are set before the table is built because getJTable_QInv sizes the table from
			// this pane's width of 620.
			jScrollPane_QInv.setBounds(new Rectangle(10, 40, 620, 328));
			jScrollPane_QInv.setViewportView(getJTable_QInv());
		    jScrollPane_QInv.setName("QInv2_ScrollPane");
			jScrollPane_QInv.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_QInv;
	}
	
	/**
	 * This method initializes jTable_QInv	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getJTable_QInv()
	{
		if (jTable_QInv == null)
		{
			jTable_QInv = new JTable_Tip(40,jScrollPane_QInv.getWidth());
			jTable_QInv.setRowHeight(18);
			jTable_QInv.setFont(fmeComum.letra);
			jTable_QInv.setName("QInv2_Tabela");
			jTable_QInv.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_QInv;
	}
	
	/**
	 * Regenerates the personnel-cost investment data through CBData.QInv_CP; the click event
	 * itself is not used.
	 */
	void jButton_QInv_Refresh_mouseClicked(MouseEvent e)
	{
		CBData.QInv_CP.custos_pessoal_xml();
	}
	
	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		
		// A fresh handler bound to this frame, which print later renders through.
		print_handler = new CHPrint(this);
		print_handler.start();
		
		//mudar a orientaçao para Paisagem
		print_handler.setOrientation(PageFormat.LANDSCAPE);
		
		//ajustar a tabela Tecnicos a largura da pagina
		print_handler.scaleToWidth((int)(1.05*jPanel_Tecnicos.getWidth()));
		
		//set margens
		print_handler.margem_y = 50;
		
		//largura que a tabela Tecnicos excede o seu scrollPane
		print_handler.dx_expand = jTable_Tecnicos.getWidth()-jScrollPane_Tecnicos.getWidth();
		// Example: a 940-wide panel whose table is 1200 wide inside a 910 pane gives dx_expand 290
		// and w 1230, scaled to (int)(1.05*1230) = 1291, so the page holds the whole table rather
		// than its scrolled view.
		int w = jPanel_Tecnicos.getWidth()+print_handler.dx_expand;
		
		//reajustar a largura para termos as tabelas sem scrollings e sem termos as barras horizontais de scroll dos tablescrollPanes no output de impressao
		print_handler.scaleToWidth((int)(1.05*w));
		
		//set margens
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		
		//set header
		print_handler.header = _lib.get_titulo(caption);
		
		//set footer
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer combines the common title, a page label derived from the caption and the
		// promoter name held in CBData.Promotor.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		// All handler settings must be in place before this call starts printing.
		print_handler.print_page();
	}
	
	/**
	 * Only valid after print_page, since print_handler is null until then; page count and
	 * rendering come entirely from the handler.
	 */
	public int print(Graphics g,PageFormat pf,int pageIndex)
	{
		return print_handler.print(g,pf,pageIndex);
	}
	
	public void clear_page()
	{
		// Runs only when the application context is "menu"; in any other context the page is left
		// untouched.
		if ( fmeApp.contexto.equals("menu") )
		{
			// clear_pg is raised only around the reset of CBData.Tecnicos and lowered before the
			// investment data is regenerated and recalculated.
			CBData.clear_pg = true;
			CBData.Tecnicos.Clear();
			CBData.Tecnicos.init_dados(1);
			CBData.Tecnicos.init_Gestor();
			// The table reached through the handler is revalidated and repainted so the reset rows
			// appear at once.
			CBData.Tecnicos.handler.j.revalidate();
			CBData.Tecnicos.handler.j.repaint();
			CBData.clear_pg = false;
			// Investment costs are regenerated first and project data recalculated after, so the
			// totals follow the reset staff data.
			CBData.QInv_CP.custos_pessoal_xml();
			CBData.QInv.calc_dados_projecto();
		}
	}
	
	public CHValid_Grp validar_pg()
	{
		// Collects the staff table's validation results in a group labelled with this page's
		// caption; validar is given null.
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData_Tecnicos.validar(null));
		return grp;
	}
}
