/*
 * Shows one financing page per co-promoter, each on a tab of a JTabbedPane inside a fixed-layout
 * internal frame. nova_pagina wraps each Frame_Financ in a JPanel and inserts it as a tab.
 * get_pagina recovers that page from the panel. Printing, clearing and validating cover every row
 * of CBData.ListaCoProm unless fmeApp.contexto is "toolbar", in which case only the selected tab
 * is handled. Tab i matches row i of ListaCoProm and element i of its Lista_Financiamento and
 * Lista_FinanciamentoTxt vectors. Selecting a tab calls ListaCoProm.on_row with the new index.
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

// FINANCIAMENTO DO PROJETO - COPROMOTORES

public class Frame_Financ_N extends JInternalFrame implements Pagina_Base
{

	private static final long	serialVersionUID	= 1L;
	CHPrint					print_handler;
	private JPanel			jContentPane		= null;
	String					tag					= "";
	public JTabbedPane		jTabbedPane			= null;
	private JLabel			jLabel_Titulo		= null;
	private JLabel			jLabel_PT2020		= null;

	public Frame_Financ_N()
	{
		initialize();
	}

	public Dimension getSize()
	{
		// The width follows fmeApp.width minus 35 and the height is fixed at 680. initialize and
		// getJTabbedPane size themselves from this.
		return new Dimension(fmeApp.width - 35, 680);
	}

	public void set_params(String _tag, HashMap params)
	{
		// guarda a tag
		tag = _tag;
	}

	private void initialize()
	{
		this.setSize(this.getSize());
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if(jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("PROJETO EM COPROMOÇÃO - Financiamento do Projeto");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(getJTabbedPane(), null);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
		}
		return jContentPane;
	}

	// página (Frame_Financ) do separador i
	Frame_Financ get_pagina(int i)
	{
		Component p = getJTabbedPane().getComponentAt(i);
		// The page is taken as whatever component covers point (100,100) of the tab's panel.
		// nova_pagina places it at (0,0) with full size; any other component there makes the cast
		// fail.
		p = p.getComponentAt(100, 100);
		return (Frame_Financ) p;
	}

	public void print_page()
	{
		Frame_Financ frame;

		if(!fmeApp.contexto.equals("toolbar"))
		{
			// The loop runs over ListaCoProm rows, so a tab must exist for every row before
			// printing.
			for(int i = 0; i < CBData.ListaCoProm.dados.size(); i++)
			{
				frame = get_pagina(i);
				frame.tag = this.tag;
				frame.print_page();
			}
		}
		else
		{
			int i = getJTabbedPane().getSelectedIndex();
			if(i < 0) return;
			frame = get_pagina(i);
			frame.tag = this.tag;
			frame.print_page();
		}
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	void clear_page(int i)
	{
		((CBTabela_Finan) CBData.ListaCoProm.Lista_Financiamento.elementAt(i)).Clear();
		CBRegisto_FinanTxt txt = (CBRegisto_FinanTxt) CBData.ListaCoProm.Lista_FinanciamentoTxt.elementAt(i);
		txt.Clear();
		// Signals the emptied "texto" field after Clear, so anything tied to that field sees the
		// cleared value.
		txt.on_update("texto");
	}

	public void clear_page()
	{
		if(!fmeApp.contexto.equals("toolbar"))
		{
			for(int i = 0; i < CBData.ListaCoProm.dados.size(); i++)
				clear_page(i);
		}
		else
		{
			int i = getJTabbedPane().getSelectedIndex();
			if(i >= 0) clear_page(i);
		}

		// repõe o investimento total / elegível calculado a partir do Quadro de Investimentos
		try
		{
			// The totals are only recalculated once the investment table has started; any
			// exception from the recalculation is ignored.
			if(CBData.QInv != null && CBData.QInv.started) CBData.QInv.calc_dados_projecto();
		}
		catch(Exception e)
		{
		}
	}

	void validar_pg(CHValid_Grp grp, int i)
	{
		// Empty co-promoter rows produce no validation group.
		if(CBData.ListaCoProm.isRowEmpty(i)) return;

		// Row 0 is labelled co-promoter 2, so the label for row i is i plus 2; for example row 1
		// gives " - copromotor n.º 3".
		String cp = " - copromotor n.º " + (i + 2);

		grp.add_grp(((CBTabela_Finan) CBData.ListaCoProm.Lista_Financiamento.elementAt(i))
				.validar(null, cp));
		grp.add_grp(((CBRegisto_FinanTxt) CBData.ListaCoProm.Lista_FinanciamentoTxt.elementAt(i))
				.validar(null, cp));
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));

		if(!fmeApp.contexto.equals("toolbar"))
		{
			for(int i = 0; i < CBData.ListaCoProm.dados.size(); i++)
				validar_pg(grp, i);
		}
		else
		{
			int i = getJTabbedPane().getSelectedIndex();
			if(i >= 0) validar_pg(grp, i);
		}

		return grp;
	}

	public JTabbedPane getJTabbedPane()
	{
		if(jTabbedPane == null)
		{
			jTabbedPane = new JTabbedPane();
			// The tab pane starts 50 pixels down, below the title labels, and is 10 pixels wider
			// than the frame.
			jTabbedPane.setBounds(new Rectangle(0, 50, this.getSize().width + 10,
					this.getSize().height - 50));

			jTabbedPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jTabbedPane.setFont(fmeComum.letra);
			jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
			jTabbedPane.addChangeListener(new ChangeListener()
			{
				public void stateChanged(ChangeEvent evt)
				{
					int sel = ((JTabbedPane) evt.getSource()).getSelectedIndex();

					try
					{
						// Exceptions from on_row are swallowed, including when the selection
						// becomes -1 after the last tab is removed.
						CBData.ListaCoProm.on_row(sel);
					}
					catch(Exception e)
					{

					}
				}
			});
		}
		return jTabbedPane;
	}

	public Frame_Financ nova_pagina(String s, int n)
	{
		Frame_Financ pg = new Frame_Financ();

		Dimension d = pg.getSize();
		pg.setPreferredSize(d);

		pg.setBounds(new Rectangle(0, 0, fmeApp.width - 20, 1400));
		((BasicInternalFrameUI) pg.getUI()).setNorthPane(null);
		pg.setVisible(true);
		pg.setBackground(Color.green);
		pg.tirar_titulo();

		JPanel jp = new JPanel();
		jp.setLayout(null);
		jp.setBounds(new Rectangle(0, 0, fmeApp.width - 20, 1400));

		jp.add(pg, null);
		jp.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

		// The tab is inserted at index n, so n must match the co-promoter row the page belongs to.
		jTabbedPane.insertTab(s, null, jp, null, n);
		jTabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		return pg;
	}

	public void remove_pagina(int n)
	{
		jTabbedPane.removeTabAt(n);
	}

}
