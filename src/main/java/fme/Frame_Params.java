/*
 * Builds a fixed-size, absolutely positioned page with two bordered blocks: a read-only candidacy
 * year field and a pair of mutually exclusive scope check boxes. The constructor runs initialize
 * and getJContentPane, whose lazy getters create every widget, so all fields are set once the
 * constructor returns. Clicking either scope box asks CBData.Params to validate its "ambito" entry
 * at once. The page's clear, validate and print actions also work on CBData.Params, the shared
 * data record. Printing is two-step: print_page prepares a CHPrint handler, and print later
 * delegates page rendering to it.
 */
package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

// PARÂMETROS DA CANDIDATURA

public class Frame_Params extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Params = null;
	private JLabel jLabel_Params = null;
	private JLabel jLabel_AnoCand = null;
	private JTextField jTextField_AnoCand = null;

	private JPanel jPanel_Ambito = null;
	private JLabel jLabel_Ambito = null;
	private JCheckBox jCheckBox_Individual = null;
	private JCheckBox jCheckBox_Copromocao = null;
	/**
	 * Never added to a panel, so it stays hidden; because it sits in the same ButtonGroup as the
	 * visible boxes, selecting it deselects both of them, which clicking alone cannot do.
	 */
	public JCheckBox jCheckBox_AmbitoClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Ambito = null;
	private JLabel jLabel_AmbitoNota = null;

	/**
	 * Page key received in set_params and used to look up the caption for the validation group and
	 * the printed header and footer; empty until set_params runs.
	 */
	String tag = "";

	/**
	 * This is the default constructor
	 */
	public Frame_Params()
	{
		super();
		initialize();
	}

	public Dimension getSize()
	{
		// Fixed height: the scope block ends at y 255 (135 + 120), leaving 5 px below it; the
		// width is 35 px less than the application width.
		return new Dimension(fmeApp.width - 35, 260);
	}

	public void set_params(String _tag, HashMap params)
	{
		// Only the tag is kept; the params map is ignored here.
		tag = _tag;
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		this.setSize(this.getSize());
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("AVISO E ÂMBITO DA CANDIDATURA");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(getJPanel_Params(), null);
			jContentPane.add(getJPanel_Ambito(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Params
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Params()
	{
		if (jPanel_Params == null)
		{
			jLabel_Params = new JLabel();
			jLabel_Params.setBounds(new Rectangle(12, 10, 400, 18));
			jLabel_Params.setText("Aviso de Abertura de Candidaturas");
			jLabel_Params.setFont(fmeComum.letra_bold);
			jLabel_AnoCand = new JLabel();
			jLabel_AnoCand.setBounds(new Rectangle(25, 40, 150, 18));
			jLabel_AnoCand.setText("Ano de Candidatura");
			jLabel_AnoCand.setFont(fmeComum.letra);
			jPanel_Params = new JPanel();
			jPanel_Params.setLayout(null);
			jPanel_Params.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 75));
			jPanel_Params.setBorder(fmeComum.blocoBorder);
			jPanel_Params.add(jLabel_Params, null);
			jPanel_Params.add(jLabel_AnoCand, null);
			jPanel_Params.add(getJTextField_AnoCand(), null);
		}
		return jPanel_Params;
	}

	/**
	 * This method initializes jTextField_AnoCand
	 *
	 * @return javax.swing.JTextField
	 */
	public JTextField getJTextField_AnoCand()
	{
		if (jTextField_AnoCand == null)
		{
			jTextField_AnoCand = new JTextField();
			jTextField_AnoCand.setBounds(new Rectangle(180, 40, 60, 18));
			jTextField_AnoCand.setHorizontalAlignment(SwingConstants.CENTER);
			jTextField_AnoCand.setFont(fmeComum.letra);
			jTextField_AnoCand.setBorder(fmeComum.fieldBorder);
			// Read-only, so the user cannot type the year in this field.
			jTextField_AnoCand.setEditable(false);
		}
		return jTextField_AnoCand;
	}

	/**
	 * This method initializes jPanel_Ambito
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Ambito()
	{
		if (jPanel_Ambito == null)
		{
			jLabel_Ambito = new JLabel();
			jLabel_Ambito.setBounds(new Rectangle(12, 10, 400, 18));
			jLabel_Ambito.setText("Âmbito do Projeto");
			jLabel_Ambito.setFont(fmeComum.letra_bold);
			jLabel_AmbitoNota = new JLabel();
			jLabel_AmbitoNota.setBounds(new Rectangle(25, 90, fmeApp.width - 110, 18));
			jLabel_AmbitoNota.setText("Num projeto em copromoção deve identificar os restantes beneficiários na página \"Outros Beneficiários\".");
			jLabel_AmbitoNota.setFont(fmeComum.letra_pequena);
			jPanel_Ambito = new JPanel();
			jPanel_Ambito.setLayout(null);
			jPanel_Ambito.setBounds(new Rectangle(15, 135, fmeApp.width - 60, 120));
			jPanel_Ambito.setBorder(fmeComum.blocoBorder);
			jPanel_Ambito.add(jLabel_Ambito, null);
			jPanel_Ambito.add(getJCheckBox_Individual(), null);
			jPanel_Ambito.add(getJCheckBox_Copromocao(), null);
			// Called only for its side effect of grouping the scope boxes; the lazy getters let
			// this run before or after the boxes are added to the panel.
			getJButtonGroup_Ambito();
			jPanel_Ambito.add(jLabel_AmbitoNota, null);
		}
		return jPanel_Ambito;
	}

	/**
	 * This method initializes jCheckBox_Individual
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Individual()
	{
		if (jCheckBox_Individual == null)
		{
			jCheckBox_Individual = new JCheckBox();
			jCheckBox_Individual.setBounds(new Rectangle(25, 38, 250, 18));
			jCheckBox_Individual.setText("Projeto individual");
			jCheckBox_Individual.setFont(fmeComum.letra);
			jCheckBox_Individual.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						// Validates the scope entry immediately on each click; any exception,
						// including the NullPointerException when CBData.Params is null, is caught
						// and ignored, so the click still completes.
						CBData.Params.getByName("ambito").vldOnline();
					}
					catch (Exception e1)
					{
					}
				}
			});
		}
		return jCheckBox_Individual;
	}

	/**
	 * This method initializes jCheckBox_Copromocao
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Copromocao()
	{
		if (jCheckBox_Copromocao == null)
		{
			jCheckBox_Copromocao = new JCheckBox();
			jCheckBox_Copromocao.setBounds(new Rectangle(25, 62, 250, 18));
			jCheckBox_Copromocao.setText("Projeto em copromoção");
			jCheckBox_Copromocao.setFont(fmeComum.letra);
			jCheckBox_Copromocao.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						// Same immediate validation as the individual box, so choosing either
						// option re-checks the scope entry.
						CBData.Params.getByName("ambito").vldOnline();
					}
					catch (Exception e1)
					{
					}
				}
			});
		}
		return jCheckBox_Copromocao;
	}

	/**
	 * This method initializes jButtonGroup_Ambito
	 *
	 * @return javax.swing.ButtonGroup
	 */
	private ButtonGroup getJButtonGroup_Ambito()
	{
		if (jButtonGroup_Ambito == null)
		{
			jButtonGroup_Ambito = new ButtonGroup();
			jButtonGroup_Ambito.add(getJCheckBox_Individual());
			jButtonGroup_Ambito.add(getJCheckBox_Copromocao());
			// A ButtonGroup keeps at most one member selected, so the two visible boxes behave as
			// radio buttons, and the hidden third member gives the "neither" state.
			jButtonGroup_Ambito.add(jCheckBox_AmbitoClear);
		}
		return jButtonGroup_Ambito;
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales so that 1.05 times the scope block width fits the page; for example, a block 840
		// px wide (application width 900) is scaled as 882 px, leaving a small side margin.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Ambito.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// An empty footer name is used when no promoter record exists yet.
		print_handler.footer_promotor = (CBData.Promotor == null) ? "" : CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		// Relies on print_page having created print_handler first.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// Does nothing when no Params record is loaded.
		if (CBData.Params != null) CBData.Params.Clear();
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// With no Params record, the group is returned empty, carrying only the page caption.
		if (CBData.Params != null) grp.add_grp(CBData.Params.validar(null));
		return grp;
	}
}
