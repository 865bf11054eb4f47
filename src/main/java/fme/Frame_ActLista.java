/*
 * Shows the list of project activities in a table, with buttons that copy, swap, add, insert or
 * delete rows. Every row change is delegated to CBData.ActLista, and the table is set up inside a
 * scroll pane within a bordered block. Clearing and validation also go through CBData.ActLista.
 * Printing creates a CHPrint that the later print callback uses. tirar_titulo hides the title
 * labels and moves the block up when the frame is embedded without its heading.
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
import javax.swing.DebugGraphics;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

public class Frame_ActLista extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_ActLista = null;
	private JLabel jLabel_ActLista = null;
	private JScrollPane jScrollPane_ActLista = null;
	private JTableX jTable_ActLista = null;
	private JButton jButton_ActListaCopy = null;
	private JButton jButton_ActListaUp = null;
	private JButton jButton_ActListaAdd = null;
	private JButton jButton_ActListaIns = null;
	private JButton jButton_ActListaDel = null;
	
	String tag = "";	
	
	/**
	 * Reports a fixed 630 by 345 whatever bounds initialize sets.
	 */
	public Dimension getSize() {
		return (new Dimension ( 630, 345 )); 
	}

	public Frame_ActLista() {
		super();
		initialize();
	}
	
	/**
	 * Moves c up by n pixels while keeping its size; for example, a panel at y = 50 moves to y =
	 * 20 when n is 30.
	 */
	void up_component(Component c, int n){
		Rectangle r = c.getBounds();		
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * The hidden labels keep their space, so the block is shifted up 30 pixels from y = 50 to
	 * close part of the gap.
	 */
	public void tirar_titulo(){
		jLabel_Titulo.setVisible( false );
		jLabel_PT2020.setVisible( false );
		up_component( jPanel_ActLista, 30 );
	}
	
	public void set_params(String _tag, HashMap params) {
		tag = _tag;
	}

	private void initialize() {
		this.setSize(fmeApp.width-35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false );
		this.setBorder(null);		
		this.getContentPane().setLayout(null);		
		this.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);		
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();	
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO PROJETO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_ActLista(), null);
		}
		return jContentPane;
	}
		
	private JPanel getJPanel_ActLista() {
		if (jPanel_ActLista == null) {
			jLabel_ActLista = new JLabel();
			jLabel_ActLista.setBounds(new Rectangle(12, 10, 415, 18));
			jLabel_ActLista.setText("Identificação das Atividades do Projeto");
			jLabel_ActLista.setFont(fmeComum.letra_bold);
			jButton_ActListaCopy = new JButton(fmeComum.copiarLinha);
			jButton_ActListaCopy.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActListaCopy.addMouseListener(new Frame_ActLista_jButton_ActListaCopy_mouseAdapter(this));
			jButton_ActListaCopy.setToolTipText("Copiar Linha");
			// Each button is 30 pixels wide, and they are spaced 40 pixels apart from the right
			// edge inward. With fmeApp.width 1000, Copy starts at x 735, Up at 775, Add at 815,
			// Insert at 855 and Delete at 895.
			jButton_ActListaCopy.setBounds(new Rectangle(fmeApp.width - 90 + 15 + 10 - 200, 11, 30, 22));			
			jButton_ActListaUp = new JButton(fmeComum.subirLinha);
			jButton_ActListaUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActListaUp.addMouseListener(new Frame_ActLista_jButton_ActListaUp_mouseAdapter(this));
			jButton_ActListaUp.setToolTipText("Trocar Linhas");
			jButton_ActListaUp.setBounds(new Rectangle(fmeApp.width - 90 + 15 + 10 - 160, 11, 30, 22));			
			jButton_ActListaAdd = new JButton(fmeComum.novaLinha);
			jButton_ActListaAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActListaAdd.addMouseListener(new Frame_ActLista_jButton_ActListaAdd_mouseAdapter(this));
			jButton_ActListaAdd.setToolTipText("Nova Linha");
			jButton_ActListaAdd.setBounds(new Rectangle(fmeApp.width - 90 + 15 + 10 - 120, 11, 30, 22));			
			jButton_ActListaIns = new JButton(fmeComum.inserirLinha);
			jButton_ActListaIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActListaIns.addMouseListener(new Frame_ActLista_jButton_ActListaIns_mouseAdapter(this));
			jButton_ActListaIns.setToolTipText("Inserir Linha");
			jButton_ActListaIns.setBounds(new Rectangle(fmeApp.width - 90 + 15 + 10 - 80, 11, 30, 22));			
			jButton_ActListaDel = new JButton(fmeComum.apagarLinha);
			jButton_ActListaDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_ActListaDel.addMouseListener(new Frame_ActLista_jButton_ActListaDel_mouseAdapter(this));			
			jButton_ActListaDel.setToolTipText("Apagar Linha");
			jButton_ActListaDel.setBounds(new Rectangle(fmeApp.width - 90 + 15 + 10 - 40, 11, 30, 22));			
			
			jPanel_ActLista = new JPanel();
			jPanel_ActLista.setLayout(null);
			jPanel_ActLista.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 225));
			jPanel_ActLista.setBorder(fmeComum.blocoBorder);
			jPanel_ActLista.add(jLabel_ActLista, null);
			jPanel_ActLista.add(jButton_ActListaAdd, null);
			jPanel_ActLista.add(jButton_ActListaIns, null);
			jPanel_ActLista.add(jButton_ActListaDel, null);
			jPanel_ActLista.add(getJScrollPane_ActLista(), null);
		}
		return jPanel_ActLista;
	}

	public JScrollPane getJScrollPane_ActLista() {
		if (jScrollPane_ActLista == null) {
			jScrollPane_ActLista = new JScrollPane();
			// The bounds must be set before the table is created on the next line, because
			// getJTable_ActLista reads this scroll pane's width.
			jScrollPane_ActLista.setBounds(new Rectangle(15, 36, fmeApp.width-(90), 172));
			jScrollPane_ActLista.setViewportView(getJTable_ActLista());
			jScrollPane_ActLista.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ActLista.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_ActLista;
	}

	/**
	 * It must be called only after jScrollPane_ActLista exists, since the table is built with that
	 * pane's width; called first, it throws a NullPointerException. Single selection keeps the
	 * row-level buttons working on one row at a time.
	 */
	public JTable getJTable_ActLista() {
		if (jTable_ActLista == null) {
			jTable_ActLista = new JTableX(40, jScrollPane_ActLista.getWidth());
			jTable_ActLista.setFont(fmeComum.letra);
			jTable_ActLista.setRowHeight(18);
			jTable_ActLista.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_ActLista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}
		return jTable_ActLista;
	}

	void jButton_ActListaCopy_mouseClicked(MouseEvent e) {
		CBData.ActLista.on_copy_row();
	}
	
	void jButton_ActListaUp_mouseClicked(MouseEvent e) {
		CBData.ActLista.on_up_row();
	}

	void jButton_ActListaAdd_mouseClicked(MouseEvent e) {
		CBData.ActLista.on_add_row();
	}

	/**
	 * The row is deleted only when del_ins_ok("Apagar") returns true.
	 */
	void jButton_ActListaDel_mouseClicked(MouseEvent e) {		
		if ( CBData.ActLista.del_ins_ok("Apagar") ) CBData.ActLista.on_del_row();		
	}	

	/**
	 * The row is inserted only when del_ins_ok("Inserir") returns true.
	 */
	void jButton_ActListaIns_mouseClicked(MouseEvent e) {		
		if ( CBData.ActLista.del_ins_ok("Inserir") ) CBData.ActLista.on_ins_row();		
	}

	/**
	 * Each call replaces print_handler, so print always uses the settings from the latest call.
	 * The output is scaled to 105 % of the block width; for example, a 940-pixel block prints 987
	 * pixels wide. The header and page footer come from the caption, and the promoter name comes
	 * from CBData.Promotor.
	 */
	public void print_page(){
		String caption = fmeApp.Paginas.getCaption(tag); 
		print_handler = new CHPrint(this); 	
		print_handler.start();
		print_handler.scaleToWidth((int)(1.05*jPanel_ActLista.getWidth()));
		print_handler.margem_y = 50; 
		print_handler.header = _lib.get_titulo( caption );
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina( caption );
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;		
		print_handler.print_page();			
	}

	/**
	 * print_handler is assigned only in print_page, so this callback needs print_page to have run
	 * first.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex ) {
		return print_handler.print(g, pf, pageIndex);
	}
	
	/**
	 * In the "toolbar" context nothing is cleared; otherwise the whole activity list is emptied.
	 */
	public void clear_page(){
		if ( !fmeApp.contexto.equals( "toolbar" ) ){ 
			CBData.ActLista.Clear();   	
		}
	}

	public CHValid_Grp validar_pg(){
		CHValid_Grp grp = new CHValid_Grp( fmeApp.Paginas.getCaption( tag ) );
		grp.add_grp( CBData.ActLista.validar( null ) );		
		return grp;
	}
}
