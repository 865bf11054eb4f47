/*
 * Builds the project financing page as an internal frame with absolute positioning: a block with a
 * fixed-size table and a note, then a block with a word-wrapped text area and a small grey
 * right-aligned label. Each widget is created lazily by its getter, and the constructor's call to
 * initialize runs the getters in order through getJContentPane. The data objects CBData_Financ and
 * CBData_FinanTxt are assigned from outside. The page only calls into them to clear, validate and
 * refresh the "texto" field, and it skips either one while it is null. Printing takes two calls:
 * print_page builds a CHPrint handler, and print later forwards each page to that same handler.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

// FINANCIAMENTO DO PROJETO

public class Frame_Financ extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set by print_page and read by print, so print depends on print_page having run first. It
	 * stays null until then.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Financ = null;
	private JLabel jLabel_Financ = null;
	private JLabel jLabel_Financ_Nota = null;
	private JScrollPane jScrollPane_Financ = null;
	private JTable_Tip jTable_Financ = null;

	private JPanel jPanel_Fundam = null;
	private JLabel jLabel_Fundam = null;
	private JScrollPane jScrollPane_Fundam = null;
	private JTextArea jTextArea_Fundam = null;
	public JLabel jLabel_Count_Fundam = null;

	/**
	 * Bound from outside after construction. Every use on this page checks for null first, so the
	 * page works, doing less, while these are unset.
	 */
	public CBTabela_Finan CBData_Financ = null;
	public CBRegisto_FinanTxt CBData_FinanTxt = null;

	/**
	 * Key received through set_params and used to look up the page caption for the validation
	 * group and the printed header and footer.
	 */
	public String tag = "";

	/**
	 * This is the default constructor
	 */
	public Frame_Financ()
	{
		super();
		initialize();
	}

	@Override
	public Dimension getSize()
	{
		// Reports a size that differs from the 1000-pixel height set in initialize. The width
		// follows fmeApp.width minus 35, and the fixed height of 640 covers the text block, which
		// ends at 310 + 320 = 630, plus a margin.
		return new Dimension(fmeApp.width - 35, 640);
	}

	/**
	 * Moves a component up by n pixels and keeps its size. A negative n moves it down instead.
	 */
	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * Hides both top labels and lifts the two blocks by 40 pixels into the freed space, e.g. the
	 * text block moves from y 310 to 270. Nothing records that this has run, so each call lifts
	 * them another 40.
	 */
	public void tirar_titulo()
	{
		jLabel_PT2020.setVisible(false);
		jLabel_Titulo.setVisible(false);
		up_component(jPanel_Financ, 40);
		up_component(jPanel_Fundam, 40);
	}

	/**
	 * Keeps only the tag; params is not read.
	 */
	@Override
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		// Because the content pane uses a null layout, every child depends on the explicit bounds
		// given in its getter.
		this.setSize(fmeApp.width - 35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 */
	private JPanel getJContentPane()
	{
		// Builds the whole tree only once. Adding the blocks here triggers creation of all their
		// inner widgets through the getters.
		if (jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("FINANCIAMENTO DO PROJETO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_Financ(), null);
			jContentPane.add(getJPanel_Fundam(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Financ
	 */
	private JPanel getJPanel_Financ()
	{
		if (jPanel_Financ == null)
		{
			jLabel_Financ = new JLabel();
			jLabel_Financ.setBounds(new Rectangle(12, 10, 600, 18));
			jLabel_Financ.setText("Quadro de Financiamento do Projeto (euros)");
			jLabel_Financ.setFont(fmeComum.letra_bold);

			jPanel_Financ = new JPanel();
			jPanel_Financ.setLayout(null);
			jPanel_Financ.setName("Financ_Quadro");
			// The block starts 50 pixels down, below the title labels, and is 60 pixels narrower
			// than fmeApp.width.
			jPanel_Financ.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 250));
			jPanel_Financ.setBorder(fmeComum.blocoBorder);

			jLabel_Financ_Nota = new JLabel();
			// Sits at y 212, just under the table's scroll pane, which spans y 36 to 36 + 172 =
			// 208.
			jLabel_Financ_Nota.setBounds(new Rectangle(15, 212, fmeApp.width - 90, 30));
			// The html wrapper lets the long sentence wrap onto two lines inside the 30-pixel-high
			// label.
			jLabel_Financ_Nota.setText("<html>Os valores do Investimento total e do Investimento elegível são calculados a partir do Quadro de Investimentos. "
					+ "O Total do financiamento deve ser igual ao Investimento total em cada ano.</html>");
			jLabel_Financ_Nota.setFont(fmeComum.letra_pequena);

			jPanel_Financ.add(jLabel_Financ, null);
			jPanel_Financ.add(getJScrollPane_Financ(), null);
			jPanel_Financ.add(jLabel_Financ_Nota, null);
		}
		return jPanel_Financ;
	}

	/**
	 * This method initializes jScrollPane_Financ
	 */
	public JScrollPane getJScrollPane_Financ()
	{
		if (jScrollPane_Financ == null)
		{
			jScrollPane_Financ = new JScrollPane();
			jScrollPane_Financ.setName("Financ_ScrollPane");
			jScrollPane_Financ.setBounds(new Rectangle(15, 36, fmeApp.width - 90, 172));
			// Both scroll bars are off, so the table has to fit the 172-pixel viewport. Rows
			// beyond it cannot be reached by scrolling.
			jScrollPane_Financ.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Financ.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
			// The scroll pane field is already assigned and bounded at this point, so the table
			// getter called here reads its width (fmeApp.width - 90) instead of building a second
			// pane.
			jScrollPane_Financ.setViewportView(getJTable_Financ());
		}
		return jScrollPane_Financ;
	}

	/**
	 * This method initializes jTable_Financ
	 */
	public JTable getJTable_Financ()
	{
		if (jTable_Financ == null)
		{
			// Needs the scroll pane to exist with bounds already set. Building the page through
			// getJPanel_Financ creates the pane first, which keeps that order.
			jTable_Financ = new JTable_Tip(40, getJScrollPane_Financ().getWidth());
			jTable_Financ.setName("Financ_Tabela");
			// With auto-resize off, the columns keep their own widths instead of being stretched
			// to fill the viewport.
			jTable_Financ.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Financ.setRowHeight(18);
			jTable_Financ.setFont(fmeComum.letra);
		}
		return jTable_Financ;
	}

	/**
	 * This method initializes jPanel_Fundam
	 */
	private JPanel getJPanel_Fundam()
	{
		if (jPanel_Fundam == null)
		{
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(12, 10, fmeApp.width - 300, 18));
			jLabel_Fundam.setText("Descrição das Fontes de Financiamento");
			jLabel_Fundam.setFont(fmeComum.letra_bold);

			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setName("Financ_Texto");
			jPanel_Fundam.setBounds(new Rectangle(15, 310, fmeApp.width - 60, 320));
			jPanel_Fundam.setBorder(fmeComum.blocoBorder);

			jLabel_Count_Fundam = new JLabel("");
			// Right-aligned at the block's right edge (x = panel width - 200 - 15) and placed 15
			// pixels above the text pane (35 - 15 = 20). This reads the panel bounds set just
			// above and creates the scroll pane early.
			jLabel_Count_Fundam.setBounds(new Rectangle(jPanel_Fundam.getWidth() - 200 - 15, getJScrollPane_Fundam().getY() - 15, 200, 20));
			jLabel_Count_Fundam.setFont(fmeComum.letra_pequena);
			jLabel_Count_Fundam.setForeground(Color.GRAY);
			jLabel_Count_Fundam.setHorizontalAlignment(JLabel.RIGHT);

			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(jLabel_Count_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);
		}
		return jPanel_Fundam;
	}

	/**
	 * This method initializes jScrollPane_Fundam
	 */
	private JScrollPane getJScrollPane_Fundam()
	{
		if (jScrollPane_Fundam == null)
		{
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, 270));
			jScrollPane_Fundam.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Fundam.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());
		}
		return jScrollPane_Fundam;
	}

	/**
	 * This method initializes jTextArea_Fundam
	 */
	public JTextArea getJTextArea_Fundam()
	{
		if (jTextArea_Fundam == null)
		{
			jTextArea_Fundam = new JTextArea();
			jTextArea_Fundam.setFont(fmeComum.letra);
			// Wrapping at word boundaries keeps the text inside the pane's width, so only vertical
			// scrolling is needed.
			jTextArea_Fundam.setLineWrap(true);
			jTextArea_Fundam.setWrapStyleWord(true);
			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));
			// Every key release asks CBData_FinanTxt to refresh "texto", including keys that
			// change nothing, such as arrows. Text changed without a key event, such as by
			// setText, does not reach this listener.
			jTextArea_Fundam.addKeyListener(new java.awt.event.KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				public void keyReleased(KeyEvent e)
				{
					if (CBData_FinanTxt != null) CBData_FinanTxt.on_update("texto");
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_Fundam;
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		// A new handler is created on every call and replaces the previous one. print always
		// forwards to the most recent handler.
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the output to 5% wider than the financing block, e.g. a block 900 pixels wide
		// prints at 945.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Financ.getWidth()));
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

	public void clear_page()
	{
		// Refreshes "texto" straight after clearing so that anything derived from the text matches
		// the emptied content.
		if (CBData_Financ != null) CBData_Financ.Clear();
		if (CBData_FinanTxt != null)
		{
			CBData_FinanTxt.Clear();
			CBData_FinanTxt.on_update("texto");
		}
		// repõe o investimento total / elegível calculado a partir do Quadro de Investimentos
		try
		{
			// Runs only when QInv exists and is started. Any exception from the recalculation is
			// swallowed, so clearing still completes.
			if (CBData.QInv != null && CBData.QInv.started) CBData.QInv.calc_dados_projecto();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Collects, under a group titled with the page caption, the results from whichever data
	 * objects are bound. If neither is bound, nothing is added to the group.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		if (CBData_Financ != null) grp.add_grp(CBData_Financ.validar(null, ""));
		if (CBData_FinanTxt != null) grp.add_grp(CBData_FinanTxt.validar(null, ""));
		return grp;
	}
}
