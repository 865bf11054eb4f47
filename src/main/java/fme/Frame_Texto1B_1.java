/*
 * Builds a page with one bordered block: a descriptive HTML label above a 400 px word-wrapping
 * text area and a right-aligned counter label. set_params supplies the title and the label text.
 * set_label then converts the label's markers to HTML, sizes the label from its line count, and
 * moves the text area, counter and block below it, after which the frame is resized from the
 * block's bottom edge. Every edit to the text area calls on_update("texto") on the attached
 * CBData_Texto record, which clear_page and validar_pg also use. All three skip their work while
 * no record is attached.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Página genérica com um único texto (título e descrição definidos na configuração)
 */
public class Frame_Texto1B_1 extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	CHPrint print_handler;

	// registo de dados da página, afetado por CBData
	public CBRegisto_Texto1B_1 CBData_Texto = null;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Txt = null;
	public JLabel jLabel_Txt = null;
	private JScrollPane jScrollPane_Txt = null;
	private JTextArea jTextArea_Txt = null;
	/**
	 * Empty at start; getJPanel_Txt and set_label keep it 18 px above the text area.
	 */
	public JLabel jLabel_Count = null;

	// altura de uma linha do texto descritivo e da caixa de texto
	static final int h_linha = 16;
	static final int h_texto = 400;

	String tag = "";

	public Frame_Texto1B_1()
	{
		super();
		initialize();
	}

	public Dimension getSize()
	{
		if (jPanel_Txt == null) return new Dimension(fmeApp.width-35, 520);
		// Height follows the text block: by default 50 + 461 + 10 = 521, and tirar_titulo's 40 px
		// shift lowers it by 40; the 520 fallback applies only while the block isn't built.
		return new Dimension(fmeApp.width-35, jPanel_Txt.getY() + jPanel_Txt.getHeight() + 10);
	}

	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	public void tirar_titulo()
	{
		// Hides the title and logo and reclaims their 40 px by raising the text block, then
		// resizes the frame to match.
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		up_component(jPanel_Txt, 40);
		setSize(getSize());
		setPreferredSize(getSize());
	}

	static String formatar(String txt)
	{
		// Turns the literal two-character sequence backslash-n into a line break, and the
		// \strong-i and \strong-f markers into opening and closing strong tags.
		txt = txt.replace("\\n", "<br>");
		txt = txt.replace("\\strong-i", "<strong>");
		txt = txt.replace("\\strong-f", "</strong>");
		return txt;
	}

	static int n_linhas(String txt)
	{
		// Counts explicit <br> tags only: each removal shortens the text by 4, so "a<br>b<br>c"
		// (11 chars, 3 without tags) gives 1 + 8/4 = 3 lines; text that wraps on its own adds
		// nothing.
		return 1 + (txt.length() - txt.replace("<br>", "").length()) / 4;
	}

	// coloca o texto descritivo e ajusta as alturas
	void set_label(String txt)
	{
		txt = formatar(txt);
		// Worked example for 3 lines: h = 48, the text area moves to y 78, the counter to y 60,
		// and the block height becomes 78 + 400 + 15 = 493.
		int h = n_linhas(txt) * h_linha;
		jLabel_Txt.setText("<html>" + txt + "</html>");
		jLabel_Txt.setBounds(new Rectangle(12, 10, fmeApp.width-90, h));

		Rectangle r = jScrollPane_Txt.getBounds();
		r.y = 10 + h + 20;
		jScrollPane_Txt.setBounds(r);
		r = jLabel_Count.getBounds();
		r.y = jScrollPane_Txt.getY() - 18;
		jLabel_Count.setBounds(r);
		r = jPanel_Txt.getBounds();
		r.height = jScrollPane_Txt.getY() + jScrollPane_Txt.getHeight() + 15;
		jPanel_Txt.setBounds(r);
	}

	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;

		// Title and label are both optional: a null map or missing key leaves the existing text,
		// and the title gets three leading spaces.
		if (params != null && params.get("title") != null)
			jLabel_Titulo.setText("   " + (String) params.get("title"));

		if (params != null && params.get("label") != null)
			set_label((String) params.get("label"));

		setSize(getSize());
		setPreferredSize(getSize());
	}

	private void initialize()
	{
		this.setSize(fmeApp.width-35, 600);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	private JPanel getJContentPane()
	{
		if (jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("CARACTERIZA\u00c7\u00c3O DO PROJETO");

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_Txt(), null);
		}
		return jContentPane;
	}

	private JPanel getJPanel_Txt()
	{
		if (jPanel_Txt == null)
		{
			jLabel_Txt = new JLabel();
			jLabel_Txt.setBounds(new Rectangle(12, 10, fmeApp.width-90, h_linha));
			jLabel_Txt.setVerticalAlignment(SwingConstants.TOP);
			jLabel_Txt.setText("Descri\u00e7\u00e3o");
			jLabel_Txt.setFont(fmeComum.letra);

			jPanel_Txt = new JPanel();
			jPanel_Txt.setLayout(null);
			jPanel_Txt.setName("texto");
			// The text area is created first here so the block's height can come from its bottom
			// edge: 46 + 400 + 15 = 461.
			jPanel_Txt.setBounds(new Rectangle(15, 50, fmeApp.width-60,
					getJScrollPane_Txt().getY() + getJScrollPane_Txt().getHeight() + 15));
			jPanel_Txt.setBorder(fmeComum.blocoBorder);

			jLabel_Count = new JLabel("");
			// Right-aligned in a 200 px box that ends 15 px from the block's right edge, just
			// above the text area.
			jLabel_Count.setBounds(new Rectangle(jPanel_Txt.getWidth()-200-15, getJScrollPane_Txt().getY()-18, 200, 20));
			jLabel_Count.setFont(fmeComum.letra_pequena);
			jLabel_Count.setForeground(Color.GRAY);
			jLabel_Count.setHorizontalAlignment(SwingConstants.RIGHT);

			jPanel_Txt.add(jLabel_Txt, null);
			jPanel_Txt.add(jLabel_Count, null);
			jPanel_Txt.add(getJScrollPane_Txt(), null);
		}
		return jPanel_Txt;
	}

	private JScrollPane getJScrollPane_Txt()
	{
		if (jScrollPane_Txt == null)
		{
			jScrollPane_Txt = new JScrollPane();
			jScrollPane_Txt.setBounds(new Rectangle(15, 10 + h_linha + 20, fmeApp.width-90, h_texto));
			jScrollPane_Txt.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Txt.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt.setViewportView(getJTextArea_Txt());
		}
		return jScrollPane_Txt;
	}

	public JTextArea getJTextArea_Txt()
	{
		if (jTextArea_Txt == null)
		{
			jTextArea_Txt = new JTextArea();
			jTextArea_Txt.setFont(fmeComum.letra);
			jTextArea_Txt.setLineWrap(true);
			jTextArea_Txt.setWrapStyleWord(true);
			jTextArea_Txt.setMargin(new Insets(5, 5, 5, 5));
			// contador de caracteres (também ao abrir e ao limpar)
			jTextArea_Txt.getDocument().addDocumentListener(new DocumentListener()
			{
				public void insertUpdate(DocumentEvent e) { contar(); }
				public void removeUpdate(DocumentEvent e) { contar(); }
				public void changedUpdate(DocumentEvent e) { contar(); }
			});
		}
		return jTextArea_Txt;
	}

	void contar()
	{
		// Forwards every document change to the attached record as an update of "texto"; nothing
		// happens before a record is attached.
		if (CBData_Texto != null) CBData_Texto.on_update("texto");
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int)(1.05*jPanel_Txt.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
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
		if (CBData_Texto == null) return;
		CBData_Texto.Clear();
		// Clears the record, then reports a "texto" update to it, as the document listener does on
		// each edit.
		CBData_Texto.on_update("texto");
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// Without an attached record, the group is returned empty under the page caption.
		if (CBData_Texto != null) grp.add_grp(CBData_Texto.validar(null, ""));
		return grp;
	}
}
