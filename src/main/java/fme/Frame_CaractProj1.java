/*
 * Builds the continuation page of the project characterisation as a fixed-size internal frame with
 * two stacked blocks. Each block holds a heading, a remaining-characters counter and a
 * word-wrapping text area in a scroll pane. Components are created lazily by getters. Each text
 * area's document listener keeps its counter equal to limite minus the current text length.
 * Printing goes through CHPrint, and clearing and validation go through the CBData.CaractProj1
 * record.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Caracterização do projeto (continuação)
 */
public class Frame_CaractProj1 extends JInternalFrame implements Pagina_Base
{

	private static final long serialVersionUID = 1L;
	/**
	 * Assigned by print_page; the print callback relies on it, so print_page must run first.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Impacto = null;
	public JLabel jLabel_Impacto = null;
	private JScrollPane jScrollPane_Impacto = null;
	private JTextArea jTextArea_Impacto = null;
	public JLabel jLabel_Count_Impacto = null;

	private JPanel jPanel_PlanoSustent = null;
	public JLabel jLabel_PlanoSustent = null;
	private JScrollPane jScrollPane_PlanoSustent = null;
	private JTextArea jTextArea_PlanoSustent = null;
	public JLabel jLabel_Count_PlanoSustent = null;

	/**
	 * Page key from set_params, used for the caption lookup in print_page and validar_pg.
	 */
	String tag = "";
	final static int area_height = 262;
	/**
	 * Total shown after the slash in each counter; the number before the slash is this value minus
	 * the text length.
	 */
	final static int limite = 32000;

	/**
	 * This is the default constructor
	 */
	public Frame_CaractProj1()
	{
		super();
		initialize();
	}

	/**
	 * Fixed height 698: the second block ends at 374 + 314 = 688, plus a 10-pixel margin.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(fmeApp.width - 35, 698);
	}

	/**
	 * Only the tag is kept; the params map is not read.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		this.setSize(fmeApp.width - 35, 698);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);

		this.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE));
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
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO PROJETO (continuação)");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);

			// Blocks sit at y 50 and 374, each 314 high with a 10-pixel gap.
			jContentPane.add(getJPanel_Impacto(), null);
			jContentPane.add(getJPanel_PlanoSustent(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Impacto
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Impacto()
	{
		if (jPanel_Impacto == null)
		{
			jLabel_Impacto = new JLabel();
			jLabel_Impacto.setBounds(new Rectangle(12, 10, fmeApp.width - 300, 18));
			jLabel_Impacto.setText("Impacto e Mérito da Operação");
			jLabel_Impacto.setFont(fmeComum.letra_bold);
			jPanel_Impacto = new JPanel();
			jPanel_Impacto.setLayout(null);
			jPanel_Impacto.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 314));
			jPanel_Impacto.setBorder(fmeComum.blocoBorder);
			jPanel_Impacto.setName("impacto_merito");

			jLabel_Count_Impacto = new JLabel("");
			// Evaluating getJScrollPane_Impacto here builds the text area and attaches its
			// document listener before this label field is assigned. That is why upd_count_Impacto
			// checks the label for null.
			jLabel_Count_Impacto.setBounds(new Rectangle(jPanel_Impacto.getWidth() - 200 - 15, getJScrollPane_Impacto().getY() - 15, 200, 20));
			jLabel_Count_Impacto.setFont(fmeComum.letra_pequena);
			jLabel_Count_Impacto.setForeground(Color.GRAY);
			jLabel_Count_Impacto.setHorizontalAlignment(JLabel.RIGHT);

			// Initial text before any edit; the document listener replaces it on the first
			// insertion or removal.
			jLabel_Count_Impacto.setText(limite + "/" + limite);

			jPanel_Impacto.add(jLabel_Impacto, null);
			jPanel_Impacto.add(jLabel_Count_Impacto, null);
			jPanel_Impacto.add(getJScrollPane_Impacto(), null);
		}
		return jPanel_Impacto;
	}

	/**
	 * This method initializes jScrollPane_Impacto
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_Impacto()
	{
		if (jScrollPane_Impacto == null)
		{
			jScrollPane_Impacto = new JScrollPane();
			jScrollPane_Impacto.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height));
			jScrollPane_Impacto.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Impacto.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Impacto.setViewportView(getJTextArea_Impacto());
		}
		return jScrollPane_Impacto;
	}

	/**
	 * This method initializes jTextArea_Impacto
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_Impacto()
	{
		if (jTextArea_Impacto == null)
		{
			jTextArea_Impacto = new JTextArea();
			jTextArea_Impacto.setFont(fmeComum.letra);
			jTextArea_Impacto.setLineWrap(true);
			jTextArea_Impacto.setWrapStyleWord(true);
			jTextArea_Impacto.setMargin(new Insets(5, 5, 5, 5));
			// A document listener, unlike a key listener, also sees text changed by code or by
			// paste. setText, for example, arrives as a removal followed by an insertion, so the
			// counter follows every change to the content.
			jTextArea_Impacto.getDocument().addDocumentListener(new DocumentListener()
			{
				public void insertUpdate(DocumentEvent e)
				{
					upd_count_Impacto();
				}

				public void removeUpdate(DocumentEvent e)
				{
					upd_count_Impacto();
				}

				// Attribute changes do not alter the text length, so nothing is recounted here.
				public void changedUpdate(DocumentEvent e)
				{
				}
			});
		}
		return jTextArea_Impacto;
	}

	// contador de caracteres disponíveis
	void upd_count_Impacto()
	{
		if (jLabel_Count_Impacto == null) return;
		// Counts every character of the whole text, line breaks included, e.g. 150 characters give
		// 31850/32000.
		int n = getJTextArea_Impacto().getText().length();
		jLabel_Count_Impacto.setText(String.valueOf(limite - n) + "/" + limite);
	}

	/**
	 * This method initializes jPanel_PlanoSustent
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_PlanoSustent()
	{
		if (jPanel_PlanoSustent == null)
		{
			jLabel_PlanoSustent = new JLabel();
			jLabel_PlanoSustent.setBounds(new Rectangle(12, 10, fmeApp.width - 300, 18));
			jLabel_PlanoSustent.setText("Plano de Sustentabilidade");
			jLabel_PlanoSustent.setFont(fmeComum.letra_bold);
			jPanel_PlanoSustent = new JPanel();
			jPanel_PlanoSustent.setLayout(null);
			jPanel_PlanoSustent.setBounds(new Rectangle(15, 374, fmeApp.width - 60, 314));
			jPanel_PlanoSustent.setBorder(fmeComum.blocoBorder);
			jPanel_PlanoSustent.setName("plano_sustent");

			jLabel_Count_PlanoSustent = new JLabel("");
			// As in the Impacto block, the scroll pane and text area are created here, before this
			// label is assigned.
			jLabel_Count_PlanoSustent.setBounds(new Rectangle(jPanel_PlanoSustent.getWidth() - 200 - 15, getJScrollPane_PlanoSustent().getY() - 15, 200, 20));
			jLabel_Count_PlanoSustent.setFont(fmeComum.letra_pequena);
			jLabel_Count_PlanoSustent.setForeground(Color.GRAY);
			jLabel_Count_PlanoSustent.setHorizontalAlignment(JLabel.RIGHT);

			jLabel_Count_PlanoSustent.setText(limite + "/" + limite);

			jPanel_PlanoSustent.add(jLabel_PlanoSustent, null);
			jPanel_PlanoSustent.add(jLabel_Count_PlanoSustent, null);
			jPanel_PlanoSustent.add(getJScrollPane_PlanoSustent(), null);
		}
		return jPanel_PlanoSustent;
	}

	/**
	 * This method initializes jScrollPane_PlanoSustent
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_PlanoSustent()
	{
		if (jScrollPane_PlanoSustent == null)
		{
			jScrollPane_PlanoSustent = new JScrollPane();
			jScrollPane_PlanoSustent.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height));
			jScrollPane_PlanoSustent.setPreferredSize(new Dimension(250, 250));
			jScrollPane_PlanoSustent.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_PlanoSustent.setViewportView(getJTextArea_PlanoSustent());
		}
		return jScrollPane_PlanoSustent;
	}

	/**
	 * This method initializes jTextArea_PlanoSustent
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_PlanoSustent()
	{
		if (jTextArea_PlanoSustent == null)
		{
			jTextArea_PlanoSustent = new JTextArea();
			jTextArea_PlanoSustent.setFont(fmeComum.letra);
			jTextArea_PlanoSustent.setLineWrap(true);
			jTextArea_PlanoSustent.setWrapStyleWord(true);
			jTextArea_PlanoSustent.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_PlanoSustent.getDocument().addDocumentListener(new DocumentListener()
			{
				public void insertUpdate(DocumentEvent e)
				{
					upd_count_PlanoSustent();
				}

				public void removeUpdate(DocumentEvent e)
				{
					upd_count_PlanoSustent();
				}

				public void changedUpdate(DocumentEvent e)
				{
				}
			});
		}
		return jTextArea_PlanoSustent;
	}

	// contador de caracteres disponíveis
	void upd_count_PlanoSustent()
	{
		// Guards the window in which the document exists but the counter label has not yet been
		// assigned.
		if (jLabel_Count_PlanoSustent == null) return;
		int n = getJTextArea_PlanoSustent().getText().length();
		jLabel_Count_PlanoSustent.setText(String.valueOf(limite - n) + "/" + limite);
	}

	/**
	 * Same print sequence as on the first page, with the scale target set to 1.05 times the
	 * Impacto block's width.
	 */
	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();

		print_handler.scaleToWidth((int) (1.05 * jPanel_Impacto.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Empties the CBData.CaractProj1 record.
	 */
	public void clear_page()
	{
		CBData.CaractProj1.Clear();
	}

	/**
	 * Group titled with the page caption, holding the validar_1 result followed by the validar_2
	 * result.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp;
		grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.CaractProj1.validar_1(null));
		grp.add_grp(CBData.CaractProj1.validar_2(null));
		return grp;
	}
}
