/*
 * Builds a fixed-layout internal page that shows investments subject to amortization in a
 * scrollable table, with an "Atualizar" button that asks CBData.QInv to refill the data.
 * Components are created lazily by getters chained from initialize: content pane, then bordered
 * panel, then scroll pane, then table, so each getter relies on its parent having been built
 * first. Through Pagina_Base the page prints through a CHPrint handler it keeps between print_page
 * and print. It also clears CBData.Amortizacoes and wraps that data's validation in a group named
 * after the page caption.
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
import javax.swing.border.TitledBorder;

public class Frame_Amortizacoes extends JInternalFrame implements Pagina_Base
{
	/**
	 * Created anew by each print_page call and reused by print, so print only works after
	 * print_page has run.
	 */
	CHPrint print_handler;
	
	/**
	 * Row value holding an order number, description, class and eligible amount; the constructor
	 * starts both dates empty and leaves taxa unset.
	 */
	class CAmortizacoes implements Comparable<CAmortizacoes>
	{
		int n_ordem;
		String design;
		double elegivel;
		String taxa;
		String classe;
		String data_inicio;
		String data_fim;
		
		public CAmortizacoes(int n_ordem, String design, String classe, double elegivel)
		{
			this.n_ordem = n_ordem;
			this.design = design;
			this.elegivel = elegivel;
			this.classe = classe;
			data_inicio = "";
			data_fim = "";
		}

		/**
		 * Orders rows by n_ordem ascending: 3 against 5 returns -1, 5 against 3 returns 1, and
		 * equal numbers return 0. Comparing rather than subtracting avoids int overflow for
		 * extreme order numbers.
		 */
		@Override
		public int compareTo(CAmortizacoes leasing)
		{
	        int ordem=this.n_ordem;
	        int outraOrdem=leasing.n_ordem;

	        if(outraOrdem<ordem) return 1;
	        if(outraOrdem>ordem) return -1;
		    		    
	        return 0;
		}
		
	}

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Amortizacoes = null;
	private JLabel jLabel_Amortizacoes = null;
	private JScrollPane jScrollPane_Amortizacoes = null;
	private JTable_Tip jTable_Amortizacoes = null;
	private JButton jButton_AmortizacoesCalc = null;
	JLabel jLabel14 = new JLabel();
	TitledBorder titledBorder1;
	private JButton jButton_RTF = null;
	
	public Frame_Amortizacoes()
	{
	    initialize();
	}
	
	/**
	 * Reports a fixed 440 px height and a width 35 px below the application width, whatever size
	 * initialize set; e.g. fmeApp.width 1000 gives 965x440.
	 */
	@Override
	public Dimension getSize()
	{
	    return new Dimension(fmeApp.width-35, 440);
	}

	
	/**
	 * Page key received through set_params; print_page uses it to look up the caption.
	 */
	String tag="";
	@Override
	public void set_params(String _tag, HashMap parametros)
	{
		tag = _tag;
	}
	
	
	private void initialize()
	{
	    // The content pane and the panels use null layout, so every child is placed only by the
	    // explicit bounds set in the getters.
	    this.setSize(800, 1500);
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
	    	jLabel_Titulo = new LabelTitulo("DADOS DO PROJETO");
	    	    
	    	jContentPane = new JPanel();
		    jContentPane.setLayout(null);
		    jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		    jContentPane.setAutoscrolls(true);
	
		    jContentPane.add(jLabel_Titulo, null);
		    	    	
		    jContentPane.add(jLabel_PT2020, null);
		
		    // Building the panel here creates the label, scroll pane, table and button in that
		    // order.
		    jContentPane.add(getJPanel_Amortizacoes(), null);
	    }
	    return jContentPane;
	}
	private JPanel getJPanel_Amortizacoes()
	{
		if (jPanel_Amortizacoes == null)
		{
			jLabel_Amortizacoes = new JLabel();
			jLabel_Amortizacoes.setBounds(new Rectangle(12, 10, 541, 18));
			jLabel_Amortizacoes.setText("<html>Investimentos sujeitos a Amortizações</html>");
			jLabel_Amortizacoes.setFont(fmeComum.letra_bold);
			
			jPanel_Amortizacoes = new JPanel();
		    jPanel_Amortizacoes.setLayout(null);
		    // The panel is 60 px narrower than the application, and the scroll pane inside is 90
		    // px narrower at x 10, which leaves 20 px free on its right.
		    jPanel_Amortizacoes.setBounds(new Rectangle(15, 50, fmeApp.width-60, 380));
		    
		    jPanel_Amortizacoes.setBorder(fmeComum.blocoBorder);
		    jPanel_Amortizacoes.add(jLabel_Amortizacoes, null);
		    jPanel_Amortizacoes.add(getJScrollPane_Amortizacoes(), null);
		    jPanel_Amortizacoes.add(getJButton_AmortizacoesCalc(), null);
		}
		return jPanel_Amortizacoes;
	}
	
	public JButton getJButton_AmortizacoesCalc()
	{
		if (jButton_AmortizacoesCalc == null)
		{
			jButton_AmortizacoesCalc = new JButton("Atualizar");
			
			jButton_AmortizacoesCalc.setBounds(new Rectangle(558, 10, 64, 22));
			jButton_AmortizacoesCalc.setBackground(new Color(228,228,228));
			jButton_AmortizacoesCalc.setFont(fmeComum.letra);

			jButton_AmortizacoesCalc.setMargin(new Insets(0,0,0,0));
			// Click handling is delegated to an adapter object constructed with this frame.
			jButton_AmortizacoesCalc.addMouseListener(new P_Amortizacoes_jButton_AmortizacoesCalc_mouseAdapter(this));
			
		}
		return jButton_AmortizacoesCalc;
	}

	public JScrollPane getJScrollPane_Amortizacoes()
	{
		// inicializar componentes da ScrollPane
		if (jScrollPane_Amortizacoes == null)
		{
			jScrollPane_Amortizacoes = new JScrollPane();
			jScrollPane_Amortizacoes.setName("Leasings_ScrollPane");
			jScrollPane_Amortizacoes.setBounds(new Rectangle(10, 40, fmeApp.width-90, 328));
			// The vertical bar is always shown and the horizontal bar never, so only vertical
			// scrolling is offered.
			jScrollPane_Amortizacoes.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Amortizacoes.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// setBounds must come before getJTable_Amortizacoes, which reads this pane's width
			// when it builds the table.
			jScrollPane_Amortizacoes.setViewportView(getJTable_Amortizacoes());
		}
		return jScrollPane_Amortizacoes;
	}

	public JTable_Tip getJTable_Amortizacoes()
	{
		// inicializar componentes de JTable
		if (jTable_Amortizacoes == null)
		{
			// Reads jScrollPane_Amortizacoes, so this getter must only run once the scroll pane
			// exists and has its bounds; if called first, the field is still null.
			jTable_Amortizacoes = new JTable_Tip(50, jScrollPane_Amortizacoes.getWidth());
			jTable_Amortizacoes.setName("Amortizacoes_Tabela");
		    jTable_Amortizacoes.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		    jTable_Amortizacoes.setRowHeight(18);
		    jTable_Amortizacoes.setFont(fmeComum.letra);
		}
		
		return jTable_Amortizacoes;
	}

	// eventos de click no botão Atualizar
	void jButton_AmortizacoesCalc_mouseClicked(MouseEvent e)
	{
		// The event is ignored; the whole refresh is handed to the shared investment data.
		CBData.QInv.preenche_amortizacoes();
	}
	

	
	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales to 5% more than the panel width, truncated to int; e.g. a 940 px panel prints 987
		// px wide.
		print_handler.scaleToWidth(((int)(1.05*jPanel_Amortizacoes.getWidth())));
		print_handler.margem_y=50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	
	public int print(Graphics g, PageFormat pf, int page)
	{
		// Delegates to the handler made by print_page; before any print_page call, print_handler
		// is null.
		return print_handler.print(g, pf, page);
	}

	public void clear_page()
	{
		CBData.Amortizacoes.Clear();
	}

	public CHValid_Grp validar_pg()
	{	
		// The caption comes from the fixed key "Amortizacoes", not from tag.
		String caption = fmeApp.Paginas.getCaption("Amortizacoes");
		
		CHValid_Grp grp = new CHValid_Grp(caption);
		// Passes null to validar and adds the result as a sub-group of this page's group.
		grp.add_grp(CBData.Amortizacoes.validar(null));
		
		return grp;
	}
	
}
