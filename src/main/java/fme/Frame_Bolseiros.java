/*
 * Builds the internal page where grant holders assigned to the project are listed and edited. It
 * has add, insert and delete row buttons, a read-only total field and explanatory notes, plus a
 * second, initially hidden panel with a personnel-cost investment table and a refresh button.
 * Components are built lazily, each getter relying on its parent panel and scroll pane already
 * existing. Row edits and validation go through the CBData_Bolseiros field, while clear_page works
 * on the shared CBData.Bolseiros and then recalculates the investment data. Printing is split
 * between print_page, which prepares a CHPrint handler, and print, which hands pages to it.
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
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class Frame_Bolseiros extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set only by print_page; print depends on it having run.
	 */
	CHPrint print_handler;
	
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Bolseiros = null;
	private JLabel jLabel_Bolseiros = null;
	private JScrollPane jScrollPane_Bolseiros = null;
	private JTableX jTable_Bolseiros = null;
	private JButton jButton_BolseirosAdd = null;
	private JButton jButton_BolseirosIns = null;
	private JButton jButton_BolseirosDel = null;
	private JLabel jLabel_nota = null;
	private JLabel jLabel_Total = null;
	private JFormattedTextField jTextField_Total = null;
	/**
	 * Table data used by the row buttons and validar_pg; this class never assigns it, so it must
	 * be set from outside before those run.
	 */
	public CBTabela_Bolseiros CBData_Bolseiros = null;

	private JPanel jPanel_QInv = null;
	private JLabel jLabel_QInv = null;
	private JButton jButton_QInv_Refresh = null;
	private JScrollPane jScrollPane_QInv = null;
	private JTable_Tip jTable_QInv = null;
	
	public Frame_Bolseiros()
	{
	    initialize();
	}
	
	/**
	 * Fixed 530 px height and a width 35 px below the application width, whatever size initialize
	 * set.
	 */
	@Override
	public Dimension getSize()
	{
	    return new Dimension(fmeApp.width-35, 530);
	}

	/**
	 * Moves a component up by n pixels and keeps its size, so a negative n moves it down; e.g. y
	 * 50 with n 30 becomes 20.
	 */
	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}
	
	/**
	 * Hides the title and raises the grid panel 30 px into its space; each further call raises the
	 * panel another 30 px.
	 */
	public void tirar_titulo()
	{
		jLabel_Titulo.setVisible(false);
		up_component(jPanel_Bolseiros, 30);
	}
	
	/**
	 * Page key set by set_params and used for caption lookup when printing and validating.
	 */
	String tag="";
	@Override
	public void set_params(String _tag, HashMap parametros)
	{
		tag = _tag;
	}
	
	private void initialize()
	{
	    this.setSize(1260, 1000);
	    this.setContentPane(getJContentPane());
	    this.setResizable(false);
	    this.setBorder(null);
	    this.getContentPane().setLayout(null);
	    this.setDebugGraphicsOptions(0);
	    this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane()
	{
	    if (jContentPane == null)
	    {
	    	jLabel_PT2020 = new Label2020();
	    	jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO PROJETO");
	    	    
	    	jContentPane = new JPanel();
		    jContentPane.setLayout(null);
		    jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
	
		    jContentPane.add(jLabel_Titulo, null);
		    	    	
		    jContentPane.add(jLabel_PT2020, null);
		
		    jContentPane.add(getJPanel_Bolseiros(), null);
		    // The hidden investment panel is added after the grid panel, so its getter chain runs
		    // second.
		    jContentPane.add(getJPanel_QInv(), null);
	    }
	    return jContentPane;
	}
	
	
	private JPanel getJPanel_Bolseiros()
	{
		if (jPanel_Bolseiros == null)
		{
			jLabel_Bolseiros = new JLabel();
			jLabel_Bolseiros.setBounds(new Rectangle(12, 10, 478, 18));
			jLabel_Bolseiros.setText("Bolseiros a afetar ao projeto");
			jLabel_Bolseiros.setFont(fmeComum.letra_bold);

			
			jButton_BolseirosAdd = new JButton(fmeComum.novaLinha);
			jButton_BolseirosAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_BolseirosAdd.addMouseListener(new Frame_Bolseiros_jButton_BolseirosAdd_mouseAdapter(this));
			jButton_BolseirosAdd.setToolTipText("Nova Linha");
			// The add, insert and delete buttons sit 40 px apart at width-185, width-145 and
			// width-105. With width 1000 they are at x 815, 855 and 895, and the last ends at 925,
			// flush with the scroll pane's right edge (15 + 910).
			jButton_BolseirosAdd.setBounds(new Rectangle(fmeApp.width-90+15+10-90-30, 11, 30, 22));

			jButton_BolseirosIns = new JButton(fmeComum.inserirLinha);
			jButton_BolseirosIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_BolseirosIns.addMouseListener(new Frame_Bolseiros_jButton_BolseirosIns_mouseAdapter(this));
			jButton_BolseirosIns.setToolTipText("Inserir Linha");
			jButton_BolseirosIns.setBounds(new Rectangle(fmeApp.width-90+15+10-50-30, 11, 30, 22));
			
			jButton_BolseirosDel = new JButton(fmeComum.apagarLinha);
			jButton_BolseirosDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_BolseirosDel.addMouseListener(new Frame_Bolseiros_jButton_BolseirosDel_mouseAdapter(this));
			jButton_BolseirosDel.setToolTipText("Apagar Linha");
			jButton_BolseirosDel.setBounds(new Rectangle(fmeApp.width-90+15+10-10-30, 11, 30, 22));

			jLabel_nota = new JLabel();
			jLabel_nota.setBounds(new Rectangle(15, 417, fmeApp.width-90, 75));
			// The notice reference from fmeApp.comum.aviso() is read once, when the panel is
			// built.
			jLabel_nota.setText("<html>(1) O “Valor Mensal com o Bolseiro” inclui: o valor da bolsa mensal, o valor dos encargos sociais (aplicáveis caso o bolseiro adira ao regime de segurança social voluntário nos termos previstos no Estatuto do Bolseiro) e o valor mensal do seguro de acidentes pessoais<br>(2) O “Nº de meses do projeto” refere-se ao nº de meses de execução do projeto nos quais o bolseiro irá participar<br>(3) Os bolseiros deverão ser imputados exclusivamente ao projeto, conforme previsto no ponto 1.2 do Anexo C ao aviso "+fmeApp.comum.aviso()+"</html>");
			jLabel_nota.setFont(fmeComum.letra_pequena);

			jLabel_Total = new JLabel();
			// Right-aligned so its text ends at x 645, 10 px before the total field at 655 on the
			// same row.
			jLabel_Total.setBounds(new Rectangle(445, 392, 200, 18));
			jLabel_Total.setText("Total dos Custos com Pessoal");
			jLabel_Total.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_Total.setFont(fmeComum.letra);

			jPanel_Bolseiros = new JPanel();
		    jPanel_Bolseiros.setLayout(null);
		    jPanel_Bolseiros.setName("Bolseiros_Quadro");
		    jPanel_Bolseiros.setBounds(new Rectangle(15, 50, fmeApp.width-60, 495));
		    		    
		    jPanel_Bolseiros.setBorder(fmeComum.blocoBorder);
		    jPanel_Bolseiros.add(jLabel_Bolseiros, null);
		    jPanel_Bolseiros.add(jButton_BolseirosAdd, null);
		    
		   jPanel_Bolseiros.add(jButton_BolseirosIns, null);
		    
		    jPanel_Bolseiros.add(jButton_BolseirosDel, null);
		    // The scroll pane is built only after jPanel_Bolseiros exists, because the table
		    // getter attaches its Excel button to that panel.
		    jPanel_Bolseiros.add(getJScrollPane_Bolseiros(), null);
		    jPanel_Bolseiros.add(jLabel_nota, null);
		    jPanel_Bolseiros.add(jLabel_Total, null);
		    jPanel_Bolseiros.add(getJTextField_Total(), null);
		}
		return jPanel_Bolseiros;
	}

	/**
	 * This method initializes jScrollPane_Bolseiros	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Bolseiros()
	{
		// inicializar componentes da ScrollPane
		if (jScrollPane_Bolseiros == null)
		{
			jScrollPane_Bolseiros = new JScrollPane();
			jScrollPane_Bolseiros.setName("Bolseiros_ScrollPane");
			jScrollPane_Bolseiros.setBounds(new Rectangle(15, 36, fmeApp.width-90, 350));
			jScrollPane_Bolseiros.setViewportView(getJTable_Bolseiros());
			// Both bars are always shown; with auto-resize off the table can be wider than the
			// pane, and print_page measures that extra width.
			jScrollPane_Bolseiros.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
			jScrollPane_Bolseiros.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_Bolseiros;
	}

	/**
	 * This method initializes jTable_Bolseiros	
	 * 	
	 * @return javax.swing.JTable	
	 */
	public JTable getJTable_Bolseiros()
	{
		// inicializar componentes de JTable
		if (jTable_Bolseiros == null)
		{
			// Uses the scroll pane's width and places a button on jPanel_Bolseiros, so both must
			// already exist; getJScrollPane_Bolseiros sets its bounds before calling here.
			jTable_Bolseiros = new JTableX(60, jScrollPane_Bolseiros.getWidth());
			jTable_Bolseiros.addExcelButton(jPanel_Bolseiros, 477, 11, 14);
			jTable_Bolseiros.setFont(fmeComum.letra);
			jTable_Bolseiros.setRowHeight(18);
			jTable_Bolseiros.setName("Bolseiros_Tabela");
		    jTable_Bolseiros.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		    jTable_Bolseiros.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_Bolseiros;
	}




	// eventos de click no botão de add Linha
	void jButton_BolseirosAdd_mouseClicked(MouseEvent e)
	{
		// Adds a row without the cost recalculation or renumbering done by delete and insert.
		CBData_Bolseiros.on_add_row();
	}

	void jButton_BolseirosDel_mouseClicked(MouseEvent e)
	{
		// The row is removed first, then calc_custo_pessoal and numerar(0) run on the table as it
		// stands after the deletion.
		CBData_Bolseiros.on_del_row();
		CBData_Bolseiros.calc_custo_pessoal();
        
		CBData_Bolseiros.numerar(0);
	}

	void jButton_BolseirosIns_mouseClicked(MouseEvent e)
	{
		// Inserts with false as argument and then calls numerar(0); no cost recalculation runs
		// here.
		CBData_Bolseiros.on_ins_row(false);
        
		CBData_Bolseiros.numerar(0);	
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
			// Display-only, neither editable nor focusable, so its value can only be written by
			// code.
			jTextField_Total.setEditable(false);
			jTextField_Total.setFocusable(false);
			jTextField_Total.setBounds(new Rectangle(655, 392, 100, 18));
			jTextField_Total.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_Total;
	}
	
	private JPanel getJPanel_QInv()
	{		
		if (jPanel_QInv == null)
		{				
			// quadros de investimento
			jLabel_QInv = new JLabel();

			jLabel_QInv.setBounds(new Rectangle(12, 10, 345, 18));
			jLabel_QInv.setText("Quadro de Investimentos - Custos com Pessoal");
			jLabel_QInv.setFont(fmeComum.letra_bold);

			jButton_QInv_Refresh = new JButton(new ImageIcon(fmeFrame.class.getResource("tabela_refresh.gif")));
			jButton_QInv_Refresh.setBorder(BorderFactory.createEtchedBorder());
			jButton_QInv_Refresh.addMouseListener(new Frame_Bolseiros_jButton_QInv_Refresh_mouseAdapter(this));
			jButton_QInv_Refresh.setToolTipText("Atualizar Tabela");
			jButton_QInv_Refresh.setBounds(new Rectangle(597, 11, 30, 22));
			
			jPanel_QInv = new JPanel();
		    jPanel_QInv.setLayout(null);
		    jPanel_QInv.setName("QInv2_Quadro");
		    // 480=40 + 380 + 60
		    jPanel_QInv.setBounds(new Rectangle(15, 480, fmeApp.width - 60, 380));
		    
		    jPanel_QInv.setBorder(fmeComum.blocoBorder);
		    jPanel_QInv.add(jLabel_QInv, null);
		    jPanel_QInv.add(jButton_QInv_Refresh, null);
		    jPanel_QInv.add(getJScrollPane_QInv(), null);

		    // Starts hidden; nothing in this class makes it visible.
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
			// Fixed 620 px width; only the vertical policy is set, so the horizontal bar keeps
			// Swing's as-needed default.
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
			// Depends on jScrollPane_QInv already having bounds, which getJScrollPane_QInv sets
			// before calling here.
			jTable_QInv =new JTable_Tip(40, jScrollPane_QInv.getWidth());
			jTable_QInv.setRowHeight(18);
			jTable_QInv.setFont(fmeComum.letra);
			jTable_QInv.setName("QInv2_Tabela");
			jTable_QInv.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		}
		return jTable_QInv;
	}

	void jButton_QInv_Refresh_mouseClicked(MouseEvent e)
	{
		// The event is unused; the recalculation is handed to the shared personnel-cost data.
		CBData.QInv_CP.custos_pessoal_xml();
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.setOrientation(PageFormat.LANDSCAPE);
		print_handler.scaleToWidth(((int)(1.05*jPanel_Bolseiros.getWidth())));
		print_handler.margem_y=50;
		
		// dx_expand is how much wider the table is than its viewport. With fmeApp.width 1000, a
		// 1300 px table in a 910 px pane gives 390, so w = 940 + 390 = 1330 and the page is scaled
		// to 1396.
		print_handler.dx_expand = jTable_Bolseiros.getWidth() - jScrollPane_Bolseiros.getWidth();
		int w = jPanel_Bolseiros.getWidth() + print_handler.dx_expand;
		// Scales again using the widened width w.
		print_handler.scaleToWidth(((int)(1.05*w)));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	
	public int print(Graphics g, PageFormat pf, int page)
	{
		return print_handler.print(g, pf, page);
	}

	public void clear_page()
	{
		// Clearing happens only in the "menu" context; in any other context the page is left as it
		// is.
		if(fmeApp.contexto.equals("menu"))
		{
			// The flag is raised while the rows are cleared, re-initialised with init_dados(1) and
			// repainted, and lowered before the investment recalculations run.
			CBData.clear_pg = true;
			
			CBData.Bolseiros.Clear();
			CBData.Bolseiros.init_dados(1);
					
			// Revalidates and repaints the table through the data's handler so the view shows the
			// cleared rows.
			CBData.Bolseiros.handler.j.revalidate();
			CBData.Bolseiros.handler.j.repaint();
			
			CBData.clear_pg = false;

			// Recalculates the personnel-cost investment data first, then the project data in
			// CBData.QInv.
			CBData.QInv_CP.custos_pessoal_xml();
			CBData.QInv.calc_dados_projecto();
		}
	}

	public CHValid_Grp validar_pg()
	{	
		// The caption comes from tag, so set_params must have run for the group to carry the page
		// name.
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));

		// Validation runs on the CBData_Bolseiros field, with a null argument.
		grp.add_grp(CBData_Bolseiros.validar(null));
		
		return grp;
	}
	
}
