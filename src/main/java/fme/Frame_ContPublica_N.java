/*
 * A fixed-size internal frame showing one tab per co-promoter, each tab holding a
 * Frame_ContPublica page inside a null-layout panel. Printing, clearing and validating act on
 * every co-promoter row when fmeApp.contexto is not "toolbar", and only on the selected tab when
 * it is. Tab index i is used directly as the row index into CBData.ListaCoProm's lists, so tabs
 * and rows must stay in the same order. Selecting a tab moves the data list to that row through
 * on_row. The tabbed pane is built during construction, so nova_pagina and remove_pagina can rely
 * on jTabbedPane existing.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicInternalFrameUI;

public class Frame_ContPublica_N extends JInternalFrame implements  Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
    private JPanel jContentPane = null;
	String tag = ""; 
	
    public JTabbedPane jTabbedPane = null;
    
    private JPanel jPanel_1 = null;
    private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
    
	
	/**
	 * Construtor
	 */
	public Frame_ContPublica_N() 
	{
		super();
		
		initialize();
	}
	
	/**
	 * Overrides Component.getSize, so every caller gets this computed size rather than the current
	 * bounds. A throwaway page supplies y and h, and the extra 50 leaves room for the tab pane's
	 * top offset.
	 */
	public Dimension getSize()
	{
		Frame_ContPublica pg = new Frame_ContPublica();
		
		return new Dimension(fmeApp.width-35,pg.y+pg.h+50);
	}
	
	/**
	 * The params map is ignored; only the tag is kept, and it is copied onto each page before
	 * printing.
	 */
	public void set_params(String _tag,HashMap params)
	{
		tag = _tag;
	}
	
	private void initialize() 
	{
		// The size is set before the content is built because getJTabbedPane also sizes itself
		// from getSize.
		this.setSize(getSize());
		
		this.setContentPane(getJContentPane());
		
		this.setResizable(false);
		this.setBorder(null);
		
		// With a null layout, the children keep the bounds they set themselves.
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE,java.lang.Integer.MAX_VALUE));
	}

	private JPanel getJContentPane() 
	{
		if(jContentPane == null) 
         {
         	jLabel_PT2020 = new Label2020();
             jLabel_Titulo = new LabelTitulo("COPROMOTORES (Contratos Públicos)");

			 jContentPane = new JPanel();
			 jContentPane.setLayout(null);
			 jContentPane.setBorder(BorderFactory.createEmptyBorder()); 
			 jContentPane.add(getJTabbedPane(), null);
			 jContentPane.add(jLabel_Titulo, null);
	         jContentPane.add(jLabel_PT2020, null);
		}
		return jContentPane;
	}

	public void print_page()
	{
		Component p;
		Frame_ContPublica frame;
		
		if (!fmeApp.contexto.equals("toolbar"))
		{
			// The loop assumes one tab per row in dados.
			for (int i=0;i<CBData.ListaCoProm.dados.size();i++)
			{
				p = getJTabbedPane().getComponentAt(i);
				// The point (100,100) inside the tab's panel falls on the page that nova_pagina
				// placed at 0,0.
				p = p.getComponentAt(100,100);
				frame = (Frame_ContPublica)p;
				frame.tag = tag;
				frame.print_page();
			}
		}
		else
		{
			int i = getJTabbedPane().getSelectedIndex();
			
			p = getJTabbedPane().getComponentAt(i);
			p = p.getComponentAt(100,100);
			frame = (Frame_ContPublica)p;
			frame.tag = tag;
			frame.print_page();						
		}
	}
	
	public int print(Graphics g,PageFormat pf,int pageIndex)
	{
		return print_handler.print(g,pf,pageIndex);
	}
	
    public void clear_page()
    {
    	if (!fmeApp.contexto.equals("toolbar"))
    	{
        	for (int i=0;i<CBData.ListaCoProm.dados.size();i++)
        	{
        		clear_page(i);
        	}
    	}
    	else
    	{
    		int i = getJTabbedPane().getSelectedIndex();
    		clear_page(i);
    	}
    }

    /**
     * The contract record is cleared and then re-prepared with after_open, and the financing
     * record at the same index is cleared too.
     */
    public void clear_page(int i)
    {
		((CBRegisto_ContPubl)CBData.ListaCoProm.Lista_ContPubl.elementAt(i)).Clear();
	    ((CBRegisto_ContPubl)CBData.ListaCoProm.Lista_ContPubl.elementAt(i)).after_open();
	    ((CBRegisto_AferirFinanc)CBData.ListaCoProm.Lista_AferirFinanc.elementAt(i)).Clear();
    }

    public CHValid_Grp validar_pg()
    {	
    	CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
    	String cp;

		 if (!fmeApp.contexto.equals("toolbar"))
		 {
			 for (int i=0;i<CBData.ListaCoProm.dados.size();i++)
			 {
				 // Empty rows are skipped, so they add no validation messages.
				 if (!CBData.ListaCoProm.isRowEmpty(i))
				 {
					 // The label counts from 2, so row 0 is "copromotor nº 2" and i=1 gives "nº
					 // 3".
					 cp = " - copromotor nº "+(i+2);
					 grp.add_grp(((CBRegisto_ContPubl)CBData.ListaCoProm.Lista_ContPubl.elementAt(i)).validar(null,cp));				 
					 grp.add_grp(((CBRegisto_AferirFinanc)CBData.ListaCoProm.Lista_AferirFinanc.elementAt(i)).validar(null,cp));		

				 }
			 }
		 }
		 else
		 {
			 int i = getJTabbedPane().getSelectedIndex();
			 if (!CBData.ListaCoProm.isRowEmpty(i))
			 {
				 cp = " - copromotor nº "+(i+2);
				 grp.add_grp(((CBRegisto_ContPubl)CBData.ListaCoProm.Lista_ContPubl.elementAt(i)).validar(null,cp));
				 grp.add_grp(((CBRegisto_AferirFinanc)CBData.ListaCoProm.Lista_AferirFinanc.elementAt(i)).validar(null,cp));		
			 }
		 }
		 
    	return grp;
    }
    
    public JTabbedPane getJTabbedPane()
    {
        if(jTabbedPane == null)
        {
        	jTabbedPane = new JTabbedPane();
        	
        	Frame_ContPublica pg = new Frame_ContPublica();
        	// The pane starts 50 pixels down, below the title labels, and is as tall as one page.
        	jTabbedPane.setBounds(new Rectangle(0, 50,getSize().width+10,pg.y+pg.h));
        	jTabbedPane.setBorder(BorderFactory.createEmptyBorder());
        	jTabbedPane.setFont(fmeComum.letra);
        	jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        	
        	jTabbedPane.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent evt)
				{
					int sel = ((JTabbedPane) evt.getSource()).getSelectedIndex();

					// Any exception from on_row is swallowed, so a failing row switch never
					// interrupts the tab change. This includes the -1 index reported when no tab
					// is left.
					try {
						CBData.ListaCoProm.on_row(sel);
					}catch(Exception e){}
				}
			});
		}
            
        return jTabbedPane;
    }
    
    /**
     * Inserts a tab titled s at position n. The page's title bar is removed so only its content
     * shows, and it is wrapped in a 2000-pixel-high panel.
     */
    public Frame_ContPublica nova_pagina(String s,int n)
    {
		Frame_ContPublica pg = new Frame_ContPublica();
        Dimension d = pg.getSize(); 
        pg.setPreferredSize(d);
        pg.setBounds(new Rectangle(0, 0, fmeApp.width-20,pg.y+pg.h));
        
        BasicInternalFrameUI ui = (BasicInternalFrameUI) pg.getUI();
        ui.setNorthPane(null);
        
        pg.setVisible(true);
        pg.setBackground(Color.green);
        
        pg.tirar_titulo();
        
        JPanel jp = new JPanel();
        jp.setLayout(null);
        jp.setBounds(new Rectangle(0, 0,fmeApp.width-20,2000));
        jp.add(pg, null);
        jp.setBorder(BorderFactory.createEmptyBorder());

        jTabbedPane.insertTab(s, null, jp, null, n);
        jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
        
        return pg;
    }
    
    public void remove_pagina(int n)
    {
    	// Only the tab is removed; the matching co-promoter data rows are left untouched here.
    	jTabbedPane.removeTabAt(n);
    }
}
