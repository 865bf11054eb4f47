/*
 * Builds a fixed-size, non-resizable internal frame for the project characterisation page. It
 * holds a title, a Label2020 badge and four bordered blocks stacked down the content pane. Each
 * block has a heading, a character-count label and a word-wrapping text area inside a scroll pane.
 * Components are created lazily by getters that return the same instance on later calls, so the
 * content pane asks for each block once and other code reaches the text areas through the public
 * getters. Key releases in each area report the block's name to CBData.CaractProj.on_update.
 * Printing goes to CHPrint, and clearing and validation go to that same CBData.CaractProj record.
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

/**
 * Caracterização do projeto
 */
public class Frame_CaractProj extends JInternalFrame implements Pagina_Base
{

	private static final long serialVersionUID = 1L;
	/**
	 * Created anew by each print_page call. The print callback reads it, so print_page has to have
	 * run before print is invoked.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Diagnostico = null;
	public JLabel jLabel_Diagnostico = null;
	private JScrollPane jScrollPane_Diagnostico = null;
	private JTextArea jTextArea_Diagnostico = null;
	public JLabel jLabel_Count_Diagnostico = null;

	private JPanel jPanel_ObjEstrat = null;
	public JLabel jLabel_ObjEstrat = null;
	private JScrollPane jScrollPane_ObjEstrat = null;
	private JTextArea jTextArea_ObjEstrat = null;
	public JLabel jLabel_Count_ObjEstrat = null;

	private JPanel jPanel_ObjOp = null;
	public JLabel jLabel_ObjOp = null;
	private JScrollPane jScrollPane_ObjOp = null;
	private JTextArea jTextArea_ObjOp = null;
	public JLabel jLabel_Count_ObjOp = null;

	private JPanel jPanel_Activ = null;
	public JLabel jLabel_Activ = null;
	private JScrollPane jScrollPane_Activ = null;
	private JTextArea jTextArea_Activ = null;
	public JLabel jLabel_Count_Activ = null;

	/**
	 * Page key stored by set_params. print_page and validar_pg look up the page caption with it,
	 * so set_params needs to run before either of them.
	 */
	String tag = "";
	/**
	 * Height of every scroll pane. Placed at y 35 inside a 314-pixel block, it ends at 297 and
	 * leaves 17 pixels of the block below it.
	 */
	final static int area_height = 262;
	/**
	 * Character allowance shown by each counter label as remaining/total, so at construction every
	 * counter reads 32000/32000.
	 */
	final static int limite = 32000;

	/**
	 * This is the default constructor
	 */
	public Frame_CaractProj()
	{
		super();
		initialize();
	}

	/**
	 * Reports the fixed design size rather than the current bounds. Width is always fmeApp.width -
	 * 35 and height is 1346, which is the bottom of the last block at 1336 plus a 10-pixel margin.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(fmeApp.width - 35, 1346);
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
		// Uses the same dimensions that getSize reports, so the real bounds and the reported size
		// agree.
		this.setSize(fmeApp.width - 35, 1346);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout each child is placed only by its setBounds rectangle, so the
		// coordinates in the getters below are the final on-screen positions.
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
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO PROJETO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);

			// Blocks are positioned absolutely at y 50, 374, 698 and 1022. Each is 314 high with a
			// 10-pixel gap, e.g. 50 + 314 + 10 = 374.
			jContentPane.add(getJPanel_Diagnostico(), null);
			jContentPane.add(getJPanel_ObjEstrat(), null);
			jContentPane.add(getJPanel_ObjOp(), null);
			jContentPane.add(getJPanel_Activ(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Diagnostico
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Diagnostico()
	{
		if (jPanel_Diagnostico == null)
		{
			jLabel_Diagnostico = new JLabel();
			jLabel_Diagnostico.setBounds(new Rectangle(12, 10, fmeApp.width - 300, 18));
			jLabel_Diagnostico.setText("Diagnóstico da realidade visada com a implementação do projeto");
			jLabel_Diagnostico.setFont(fmeComum.letra_bold);
			jPanel_Diagnostico = new JPanel();
			jPanel_Diagnostico.setLayout(null);
			// The block is fmeApp.width - 60 wide. The scroll pane at x 15 with width fmeApp.width
			// - 90 then ends 15 pixels short of the block's right edge, matching the left margin.
			jPanel_Diagnostico.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 314));
			jPanel_Diagnostico.setBorder(fmeComum.blocoBorder);
			// This component name is the same key that this block's text area sends to on_update.
			jPanel_Diagnostico.setName("diagnostico");

			jLabel_Count_Diagnostico = new JLabel("");
			// Calling getJScrollPane_Diagnostico here builds the scroll pane and its text area
			// early, just to read its y of 35. The label therefore lands at y 20 in a 200-wide
			// right-aligned box ending 15 pixels inside the block. The add below reuses that same
			// instance because the getter is lazy.
			jLabel_Count_Diagnostico.setBounds(new Rectangle(jPanel_Diagnostico.getWidth() - 200 - 15, getJScrollPane_Diagnostico().getY() - 15, 200, 20));
			jLabel_Count_Diagnostico.setFont(fmeComum.letra_pequena);
			jLabel_Count_Diagnostico.setForeground(Color.GRAY);
			jLabel_Count_Diagnostico.setHorizontalAlignment(JLabel.RIGHT);

			jLabel_Count_Diagnostico.setText(limite + "/" + limite);

			jPanel_Diagnostico.add(jLabel_Diagnostico, null);
			jPanel_Diagnostico.add(jLabel_Count_Diagnostico, null);
			jPanel_Diagnostico.add(getJScrollPane_Diagnostico(), null);
		}
		return jPanel_Diagnostico;
	}

	/**
	 * This method initializes jScrollPane_Diagnostico
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_Diagnostico()
	{
		if (jScrollPane_Diagnostico == null)
		{
			jScrollPane_Diagnostico = new JScrollPane();
			jScrollPane_Diagnostico.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height));
			jScrollPane_Diagnostico.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Diagnostico.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Diagnostico.setViewportView(getJTextArea_Diagnostico());
		}
		return jScrollPane_Diagnostico;
	}

	/**
	 * This method initializes jTextArea_Diagnostico
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_Diagnostico()
	{
		if (jTextArea_Diagnostico == null)
		{
			jTextArea_Diagnostico = new JTextArea();
			jTextArea_Diagnostico.setFont(fmeComum.letra);
			jTextArea_Diagnostico.setLineWrap(true);
			jTextArea_Diagnostico.setWrapStyleWord(true);
			jTextArea_Diagnostico.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Diagnostico.addKeyListener(new KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				// Runs after every key release, including keys that leave the text unchanged, and
				// passes the block name to CBData.CaractProj.on_update. Text set by code produces
				// no key event and so does not reach this call.
				public void keyReleased(KeyEvent e)
				{
					// Anything thrown by on_update is caught here and not propagated out of the
					// key event handler.
					try
					{
						CBData.CaractProj.on_update("diagnostico");
					}
					catch (Exception ex)
					{
					}
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_Diagnostico;
	}

	/**
	 * This method initializes jPanel_ObjEstrat
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_ObjEstrat()
	{
		if (jPanel_ObjEstrat == null)
		{
			jLabel_ObjEstrat = new JLabel();
			jLabel_ObjEstrat.setBounds(new Rectangle(12, 10, fmeApp.width - 300, 18));
			jLabel_ObjEstrat.setText("Objetivo Estratégico");
			jLabel_ObjEstrat.setFont(fmeComum.letra_bold);
			jPanel_ObjEstrat = new JPanel();
			jPanel_ObjEstrat.setLayout(null);
			// Second block, 324 pixels below the first: 314 of height plus the 10-pixel gap.
			jPanel_ObjEstrat.setBounds(new Rectangle(15, 374, fmeApp.width - 60, 314));
			jPanel_ObjEstrat.setBorder(fmeComum.blocoBorder);
			jPanel_ObjEstrat.setName("obj_estrategico");

			jLabel_Count_ObjEstrat = new JLabel("");
			jLabel_Count_ObjEstrat.setBounds(new Rectangle(jPanel_ObjEstrat.getWidth() - 200 - 15, getJScrollPane_ObjEstrat().getY() - 15, 200, 20));
			jLabel_Count_ObjEstrat.setFont(fmeComum.letra_pequena);
			jLabel_Count_ObjEstrat.setForeground(Color.GRAY);
			jLabel_Count_ObjEstrat.setHorizontalAlignment(JLabel.RIGHT);

			jLabel_Count_ObjEstrat.setText(limite + "/" + limite);

			jPanel_ObjEstrat.add(jLabel_ObjEstrat, null);
			jPanel_ObjEstrat.add(jLabel_Count_ObjEstrat, null);
			jPanel_ObjEstrat.add(getJScrollPane_ObjEstrat(), null);
		}
		return jPanel_ObjEstrat;
	}

	/**
	 * This method initializes jScrollPane_ObjEstrat
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_ObjEstrat()
	{
		if (jScrollPane_ObjEstrat == null)
		{
			jScrollPane_ObjEstrat = new JScrollPane();
			jScrollPane_ObjEstrat.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height));
			jScrollPane_ObjEstrat.setPreferredSize(new Dimension(250, 250));
			jScrollPane_ObjEstrat.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_ObjEstrat.setViewportView(getJTextArea_ObjEstrat());
		}
		return jScrollPane_ObjEstrat;
	}

	/**
	 * This method initializes jTextArea_ObjEstrat
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_ObjEstrat()
	{
		if (jTextArea_ObjEstrat == null)
		{
			jTextArea_ObjEstrat = new JTextArea();
			jTextArea_ObjEstrat.setFont(fmeComum.letra);
			jTextArea_ObjEstrat.setLineWrap(true);
			jTextArea_ObjEstrat.setWrapStyleWord(true);
			jTextArea_ObjEstrat.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_ObjEstrat.addKeyListener(new KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				public void keyReleased(KeyEvent e)
				{
					try
					{
						// The key passed here equals this block's panel name, obj_estrategico, as
						// in the other three blocks.
						CBData.CaractProj.on_update("obj_estrategico");
					}
					catch (Exception ex)
					{
					}
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_ObjEstrat;
	}

	/**
	 * This method initializes jPanel_ObjOp
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_ObjOp()
	{
		if (jPanel_ObjOp == null)
		{
			jLabel_ObjOp = new JLabel();
			jLabel_ObjOp.setBounds(new Rectangle(12, 10, fmeApp.width - 300, 18));
			jLabel_ObjOp.setText("Objetivos Operacionais");
			jLabel_ObjOp.setFont(fmeComum.letra_bold);
			jPanel_ObjOp = new JPanel();
			jPanel_ObjOp.setLayout(null);
			// Third block at 374 + 324 = 698.
			jPanel_ObjOp.setBounds(new Rectangle(15, 698, fmeApp.width - 60, 314));
			jPanel_ObjOp.setBorder(fmeComum.blocoBorder);
			jPanel_ObjOp.setName("obj_operacionais");

			jLabel_Count_ObjOp = new JLabel("");
			jLabel_Count_ObjOp.setBounds(new Rectangle(jPanel_ObjOp.getWidth() - 200 - 15, getJScrollPane_ObjOp().getY() - 15, 200, 20));
			jLabel_Count_ObjOp.setFont(fmeComum.letra_pequena);
			jLabel_Count_ObjOp.setForeground(Color.GRAY);
			jLabel_Count_ObjOp.setHorizontalAlignment(JLabel.RIGHT);

			jLabel_Count_ObjOp.setText(limite + "/" + limite);

			jPanel_ObjOp.add(jLabel_ObjOp, null);
			jPanel_ObjOp.add(jLabel_Count_ObjOp, null);
			jPanel_ObjOp.add(getJScrollPane_ObjOp(), null);
		}
		return jPanel_ObjOp;
	}

	/**
	 * This method initializes jScrollPane_ObjOp
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_ObjOp()
	{
		if (jScrollPane_ObjOp == null)
		{
			jScrollPane_ObjOp = new JScrollPane();
			jScrollPane_ObjOp.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height));
			jScrollPane_ObjOp.setPreferredSize(new Dimension(250, 250));
			jScrollPane_ObjOp.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_ObjOp.setViewportView(getJTextArea_ObjOp());
		}
		return jScrollPane_ObjOp;
	}

	/**
	 * This method initializes jTextArea_ObjOp
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_ObjOp()
	{
		if (jTextArea_ObjOp == null)
		{
			jTextArea_ObjOp = new JTextArea();
			jTextArea_ObjOp.setFont(fmeComum.letra);
			jTextArea_ObjOp.setLineWrap(true);
			jTextArea_ObjOp.setWrapStyleWord(true);
			jTextArea_ObjOp.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_ObjOp.addKeyListener(new KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				public void keyReleased(KeyEvent e)
				{
					try
					{
						CBData.CaractProj.on_update("obj_operacionais");
					}
					catch (Exception ex)
					{
					}
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_ObjOp;
	}

	/**
	 * This method initializes jPanel_Activ
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Activ()
	{
		if (jPanel_Activ == null)
		{
			jLabel_Activ = new JLabel();
			jLabel_Activ.setBounds(new Rectangle(12, 10, fmeApp.width - 300, 18));
			jLabel_Activ.setText("Principais Atividades");
			jLabel_Activ.setFont(fmeComum.letra_bold);
			jPanel_Activ = new JPanel();
			jPanel_Activ.setLayout(null);
			// Last block at 1022. Its bottom at 1022 + 314 = 1336 is what the 1346 frame height
			// leaves a 10-pixel margin under.
			jPanel_Activ.setBounds(new Rectangle(15, 1022, fmeApp.width - 60, 314));
			jPanel_Activ.setBorder(fmeComum.blocoBorder);
			jPanel_Activ.setName("actividades");

			jLabel_Count_Activ = new JLabel("");
			jLabel_Count_Activ.setBounds(new Rectangle(jPanel_Activ.getWidth() - 200 - 15, getJScrollPane_Activ().getY() - 15, 200, 20));
			jLabel_Count_Activ.setFont(fmeComum.letra_pequena);
			jLabel_Count_Activ.setForeground(Color.GRAY);
			jLabel_Count_Activ.setHorizontalAlignment(JLabel.RIGHT);

			jLabel_Count_Activ.setText(limite + "/" + limite);

			jPanel_Activ.add(jLabel_Activ, null);
			jPanel_Activ.add(jLabel_Count_Activ, null);
			jPanel_Activ.add(getJScrollPane_Activ(), null);
		}
		return jPanel_Activ;
	}

	/**
	 * This method initializes jScrollPane_Activ
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_Activ()
	{
		if (jScrollPane_Activ == null)
		{
			jScrollPane_Activ = new JScrollPane();
			jScrollPane_Activ.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height));
			jScrollPane_Activ.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Activ.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Activ.setViewportView(getJTextArea_Activ());
		}
		return jScrollPane_Activ;
	}

	/**
	 * This method initializes jTextArea_Activ
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_Activ()
	{
		if (jTextArea_Activ == null)
		{
			jTextArea_Activ = new JTextArea();
			jTextArea_Activ.setFont(fmeComum.letra);
			jTextArea_Activ.setLineWrap(true);
			jTextArea_Activ.setWrapStyleWord(true);
			jTextArea_Activ.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Activ.addKeyListener(new KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				public void keyReleased(KeyEvent e)
				{
					try
					{
						CBData.CaractProj.on_update("actividades");
					}
					catch (Exception ex)
					{
					}
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_Activ;
	}

	/**
	 * Configures a fresh CHPrint for this frame. start runs first, then the scale, margin, header
	 * and footer fields are filled in, and print_page is called last so it sees them all. The
	 * scale target is 5% wider than a block: with fmeApp.width 1000 a block is 940 wide, giving
	 * (int)(1.05 * 940) = 987.
	 */
	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();

		print_handler.scaleToWidth((int) (1.05 * jPanel_Diagnostico.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer shows the value of the promoter record's nome field.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Every page request is delegated to the handler built by the last print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Empties the page's record first and then runs after_open on it, in that order.
	 */
	public void clear_page()
	{
		CBData.CaractProj.Clear();
		CBData.CaractProj.after_open();
	}

	/**
	 * Builds one group titled with the page caption and adds the results of validar_1 through
	 * validar_4 in that order, each called with null.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp;
		grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.CaractProj.validar_1(null));
		grp.add_grp(CBData.CaractProj.validar_2(null));
		grp.add_grp(CBData.CaractProj.validar_3(null));
		grp.add_grp(CBData.CaractProj.validar_4(null));
		return grp;
	}
}
