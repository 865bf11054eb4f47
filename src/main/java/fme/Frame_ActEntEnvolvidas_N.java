/*
 * Shows one tab per activity, each holding a Frame_ActEntEnvolvidas page inside a wrapper panel.
 * Tab position i stands for row i of CBData.ActLista and of its Lista_Descricao,
 * Lista_ActEntEnvolvidas and Lista_ActOutputs vectors. Printing, clearing and validation act on
 * every activity unless fmeApp.contexto is "toolbar", in which case they act only on the selected
 * tab. Changing the selected tab passes its index to CBData.ActLista.on_row. nova_pagina builds
 * and inserts the tabs, and print_page finds each page again through its wrapper panel.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DebugGraphics;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class Frame_ActEntEnvolvidas_N extends JInternalFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	public JTabbedPane jTabbedPane = null;
	
	String tag = "";	
	
	/**
	 * Reports a fixed height of 860 although initialize sets 1000; getJTabbedPane sizes the tab
	 * pane from this value, not from the real bounds.
	 */
	public Dimension getSize() {
		return (new Dimension ( fmeApp.width-35, 860 )); 
	}

	public Frame_ActEntEnvolvidas_N() {
		super();
		initialize();
	}

	/**
	 * Only the tag is kept; it later gives the page caption and is copied to each child page
	 * before printing.
	 */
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
			jContentPane.setBorder(BorderFactory.createEmptyBorder());
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
		}
		return jContentPane;
	}

	/**
	 * Outside the "toolbar" context, it prints every activity page in tab order. Otherwise it
	 * prints only the selected one. Each child page gets this frame's tag first, so it prints
	 * under this page's caption.
	 */
	public void print_page(){
		int i; 
		Component p; 
		Frame_ActEntEnvolvidas frame; 
		
		if ( !fmeApp.contexto.equals( "toolbar" ) ){
			// The loop bound is the data row count, so there must be at least that many tabs, or
			// getComponentAt throws.
			for (i=0; i<CBData.ActLista.dados.size(); i++){				
				p = getJTabbedPane().getComponentAt(i); 
				// the tab holds a panel wrapping the activity frame
				p = p.getComponentAt( 100,100 );
				// The cast holds because nova_pagina puts the page at 0,0 with a size of about
				// fmeApp.width-20 by 1400, so the point 100,100 falls inside it.
				frame = (Frame_ActEntEnvolvidas) p;
				frame.tag = tag; 
				frame.print_page();	
			}
			return;
		}
		
		i = getJTabbedPane().getSelectedIndex();
		p = getJTabbedPane().getComponentAt(i); 
		p = p.getComponentAt( 100,100 );
		frame = (Frame_ActEntEnvolvidas) p;
		frame.tag = tag; 
		frame.print_page();					
	}

	public int print(Graphics g, PageFormat pf, int pageIndex )	{
		return print_handler.print(g, pf, pageIndex);
	}
	
	/**
	 * Each activity's description is emptied and then sent through on_update("descricao"), so the
	 * description's update handling runs on the cleared value. Its entity and output tables are
	 * emptied too.
	 */
	public void clear_page(){
		int i; 

		if ( !fmeApp.contexto.equals( "toolbar" ) ){
			for ( i=0; i<CBData.ActLista.dados.size(); i++ ){
				((CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt( i )).Clear();
				((CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt( i )).on_update("descricao");
				((CBTabela_ActEntEnvolvidas) (CBData.ActLista.Lista_ActEntEnvolvidas).elementAt( i )).Clear();
				((CBTabela_ActOutputs) (CBData.ActLista.Lista_ActOutputs).elementAt( i )).Clear();
			}
			return;
		}		
		
		i = getJTabbedPane().getSelectedIndex();
		((CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt( i )).Clear();
		((CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt( i )).on_update("descricao");
		((CBTabela_ActEntEnvolvidas) (CBData.ActLista.Lista_ActEntEnvolvidas).elementAt( i )).Clear();
		((CBTabela_ActOutputs) (CBData.ActLista.Lista_ActOutputs).elementAt( i )).Clear();
		// Outside the loop branch, the selected row's activ_d, data_ini and data_fim values are
		// read and passed back unchanged through on_update. This makes the update handling for
		// those columns run again after the clear; the values themselves stay the same.
		String actividade = CBData.ActLista.getColValue( "activ_d", i ); 
		CBData.ActLista.on_update( "activ_d", i, actividade );
		String dt_inicio = CBData.ActLista.getColValue( "data_ini", i ); 
		CBData.ActLista.on_update( "data_ini", i, dt_inicio );
		String dt_fim = CBData.ActLista.getColValue( "data_fim", i ); 
		CBData.ActLista.on_update( "data_fim", i, dt_fim );
	}

	public CHValid_Grp validar_pg(){
		int i;
		
		// All messages are collected under the caption that the page tag maps to.
		CHValid_Grp grp = new CHValid_Grp( fmeApp.Paginas.getCaption( tag ) );
		
		if ( !fmeApp.contexto.equals( "toolbar" ) ){
			for ( i=0; i<CBData.ActLista.Lista_Descricao.size(); i++){
				// Empty rows are skipped, so a blank trailing activity produces no messages.
				if ( !(CBData.ActLista.isRowEmpty(i)) ){				
					// The suffix numbers activities from 1; for example, index 2 gives " - n.º 3".
					String na = " - n.º " + ( i + 1 );	
					grp.add_grp( ((CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt( i )).validar( null, na ) );
					grp.add_grp( ((CBTabela_ActEntEnvolvidas) (CBData.ActLista.Lista_ActEntEnvolvidas).elementAt( i )).validar( null, na ) );
					grp.add_grp( ((CBTabela_ActOutputs) (CBData.ActLista.Lista_ActOutputs).elementAt( i )).validar( null, na ) );
				}
			}
			return grp;
		}
		
		i = getJTabbedPane().getSelectedIndex();
		
		if ( !(CBData.ActLista.isRowEmpty(i)) ){			
			String na = " - n.º " + ( i + 1 );	
			grp.add_grp( ((CBTabela_ActEntEnvolvidas) (CBData.ActLista.Lista_ActEntEnvolvidas).elementAt( i )).validar( null, na ) );
			grp.add_grp( ((CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt( i )).validar( null, na ) );
			grp.add_grp( ((CBTabela_ActOutputs) (CBData.ActLista.Lista_ActOutputs).elementAt( i )).validar( null, na ) );
		}
		return grp; 
	}
	
	public JTabbedPane getJTabbedPane() {
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			// The tab pane starts below the 50-pixel title strip and is 10 pixels wider than
			// getSize. For example, with fmeApp.width 1000, it sits at (0, 50) and measures 975 by
			// 810.
			jTabbedPane.setBounds(new Rectangle(0, 50, this.getSize().width+10, this.getSize().height-50 ));
			jTabbedPane.setBorder(BorderFactory.createEmptyBorder() );
			jTabbedPane.setFont(fmeComum.letra);
			jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			jTabbedPane.addChangeListener(new javax.swing.event.ChangeListener() { 
				public void stateChanged(javax.swing.event.ChangeEvent evt) {					
					// getSelectedIndex returns -1 when no tab is selected. Any exception thrown by
					// on_row for that index or any other is caught and ignored, so tab switching
					// never fails.
					int sel = ((JTabbedPane) evt.getSource()).getSelectedIndex(); 
					try{
						CBData.ActLista.on_row( sel );	
					} catch (Exception ex) {
					}					
				}
			});			
		}
		return jTabbedPane;
	}
	
	/**
	 * Builds an activity page at tab position n with label s and returns it so the caller can fill
	 * it. Clearing the north pane removes the internal frame's title bar. This relies on the look
	 * and feel's UI being a BasicInternalFrameUI, or the cast throws.
	 */
	public Frame_ActEntEnvolvidas nova_pagina(String s, int n){
		Frame_ActEntEnvolvidas pg = new Frame_ActEntEnvolvidas();
		javax.swing.plaf.basic.BasicInternalFrameUI bi; 
		Dimension d = pg.getSize(); 
		pg.setPreferredSize( d );		
		pg.setBounds(new Rectangle(0, 0, fmeApp.width-20, 1400));
		bi = (javax.swing.plaf.basic.BasicInternalFrameUI)pg.getUI();
		bi.setNorthPane(null);  
		pg.setVisible(true);		
		pg.tirar_titulo();
		
		// The null-layout wrapper holds the page at 0,0. print_page depends on this when it looks
		// the page up with getComponentAt(100,100).
		JPanel jp = new JPanel();
		jp.setLayout(null);
		jp.setBounds(new Rectangle(0, 0, fmeApp.width-20, 1400));
		jp.add( pg, null );
		jp.setBorder( BorderFactory.createEmptyBorder() );
		this.jTabbedPane.insertTab(s, null, jp, null, n);
		jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
				
		return pg;
	}
	
}
