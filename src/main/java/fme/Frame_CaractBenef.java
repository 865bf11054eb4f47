/*
 * Builds a fixed-layout form page with an intro block and five titled text areas (Missão,
 * Atribuições e Competências, Recursos Físicos, Recursos Humanos, Outros), each in its own
 * bordered panel stacked vertically at absolute coordinates. Lazy getters create each panel, its
 * scroll pane and its text area on first call, and getJContentPane pulls them all in once. Key
 * releases in each text area are forwarded to the shared caracBenef record with a per-field key.
 * Printing, clearing and validating are delegated to CHPrint and CBData.CaractBenef, with the page
 * caption looked up through the tag stored by set_params.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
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
 * Page with the characterization of the beneficiary
 */
public class Frame_CaractBenef extends JInternalFrame implements Pagina_Base
{

	private static final long serialVersionUID = 1L;
	/**
	 * Created fresh on every print_page call and then read by print, so print only works after
	 * print_page has run at least once.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JPanel jPanel_Caract = null;
	public JLabel jLabel_Caract = null;
	private JPanel jPanel_Missao = null;
	public JLabel jLabel_Missao = null;

	private JScrollPane jScrollPane_Missao = null;
	private JTextArea jTextArea_Missao = null;
	/**
	 * Starts empty and sits right-aligned above the top-right corner of the Missão text box; it is
	 * public, so its text is set outside this class.
	 */
	public JLabel jLabel_Count_Missao = null;

	private JPanel jPanel_Atribuicoes = null;
	public JLabel jLabel_Atribuicoes = null;
	private JScrollPane jScrollPane_Atribuicoes = null;
	private JTextArea jTextArea_Atribuicoes = null;
	public JLabel jLabel_Count_Atribuicoes = null;

	private JPanel jPanel_RecFisicos = null;
	public JLabel jLabel_RecFisicos = null;

	private JScrollPane jScrollPane_RecFisicos = null;
	private JTextArea jTextArea_RecFisicos = null;
	public JLabel jLabel_Count_RecFisicos = null;

	private JPanel jPanel_RecHumanos = null;
	public JLabel jLabel_RecHumanos = null;

	private JScrollPane jScrollPane_RecHumanos = null;
	private JTextArea jTextArea_RecHumanos = null;
	public JLabel jLabel_Count_RecHumanos = null;

	private JPanel jPanel_Outros = null;
	public JLabel jLabel_Outros = null;

	private JScrollPane jScrollPane_Outros = null;
	private JTextArea jTextArea_Outros = null;
	public JLabel jLabel_Count_Outros = null;

	/**
	 * Page key passed to fmeApp.Paginas.getCaption by print_page and validar_pg; it stays "" until
	 * set_params is called.
	 */
	String tag = "";
	/**
	 * Shared height of the four lower scroll panes; the Missão pane uses area_height - 15 = 247,
	 * and its panel is 15 pixels shorter to match (299 versus 314).
	 */
	final static int area_height = 262;

	/**
	 * This is the default constructor
	 */
	public Frame_CaractBenef()
	{
		super();
		// Builds the full component tree straight away, so every panel and text-area field is
		// non-null once the constructor returns.
		initialize();

	}

	/**
	 * Reports the height of the whole stacked layout rather than the 1000-pixel size set in
	 * initialize: the last panel starts at y 1416 and is 314 high, ending at 1730, and 10 pixels
	 * of bottom margin give 1740.
	 */
	@Override
	public Dimension getSize()
	{
		return new Dimension(630, 1740);
	}

	/**
	 * Moves a component up by d pixels, keeping its x, width and height; a negative d would move
	 * it down.
	 */
	void up_component(Component c, int d)
	{
		Rectangle r = c.getBounds();
		r.y -= d;
		c.setBounds(r);
	}

	/**
	 * Hides the two title labels and shifts every block up 40 pixels, so the intro panel moves
	 * from y 50 to 10. Each call shifts again, so calling it twice moves the blocks up 80 pixels
	 * while the labels stay hidden.
	 */
	public void tirar_titulo()
	{
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		up_component(jPanel_Caract, 40);

		up_component(jPanel_Missao, 40);
		up_component(jPanel_Atribuicoes, 40);
		up_component(jPanel_RecFisicos, 40);
		up_component(jPanel_RecHumanos, 40);
		up_component(jPanel_Outros, 40);
	}

	/**
	 * Only the tag is kept; it must be set before print_page or validar_pg for the caption lookup
	 * to find this page.
	 */
	public void set_params(String _tag, HashMap params)
	{
		tag = _tag;
	}

	/**
	 * Receives every text-area key release through on_update. The field is package-visible and
	 * never assigned in this class, so it has to be set before the user types in any of the areas.
	 */
	CBRegisto_CaractBenef caracBenef = null;

	/**
	 * This method initializes this
	 */
	private void initialize()
	{
		// The width follows the application width minus 35. getSize is overridden to report 630 x
		// 1740, so callers of getSize see that size, not the bounds set here.
		this.setSize(fmeApp.width - 35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Null layout means each child is placed only by its setBounds rectangle; nothing resizes
		// or reflows when the frame changes size.
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);

		// Removes any maximum-size limit, so a containing layout that honours maximum size can
		// stretch this frame freely.
		this.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE));

	}

	/**
	 * This method initializes jContentPane
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		// Runs only once; later calls return the same panel, so children are never added twice.
		if (jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO BENEFICIÁRIO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// Panels are added in top-to-bottom order, but their positions come only from their
			// own bounds, so reordering these lines does not change the layout.
			jContentPane.add(getJPanel_Caract(), null);
			jContentPane.add(getJPanel_Missao(), null);
			jContentPane.add(getJPanel_Atribuicoes(), null);
			jContentPane.add(getJPanel_RecFisicos(), null);
			jContentPane.add(getJPanel_RecHumanos(), null);
			jContentPane.add(getJPanel_Outros(), null);

		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Caract
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Caract()
	{
		if (jPanel_Caract == null)
		{
			jLabel_Caract = new JLabel();
			jLabel_Caract.setBounds(new Rectangle(12, 10, 616, 55));
			jLabel_Caract.setText("<html><strong>Caracterização de Beneficiário</strong><br>Descrever o objeto, atribuições e competências do beneficiário, justificando a sua conformidade com a tipologia e os objetivos do projeto que pretende implementar, caracterizando igualmente os recursos físicos e humanos de que dispõe e identificando os que afeta ao projeto");
			jLabel_Caract.setFont(fmeComum.letra);
			jPanel_Caract = new JPanel();
			jPanel_Caract.setLayout(null);
			// Intro block spans y 50 to 125; the next panel starts at 135, keeping the 10-pixel
			// gap used between all blocks.
			jPanel_Caract.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 75));
			jPanel_Caract.setBorder(fmeComum.blocoBorder);
			jPanel_Caract.add(jLabel_Caract, null);
		}
		return jPanel_Caract;
	}

	/**
	 * This method initializes jPanel_Missao
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Missao()
	{
		if (jPanel_Missao == null)
		{
			jLabel_Missao = new JLabel();
			jLabel_Missao.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_Missao.setText("Missão");
			jLabel_Missao.setFont(fmeComum.letra);
			jPanel_Missao = new JPanel();
			jPanel_Missao.setLayout(null);
			// Vertical stacking rule: each panel's y is the previous y plus its height plus 10,
			// for example 135 + 299 + 10 = 444 for the next block.
			jPanel_Missao.setBounds(new Rectangle(15, 135, fmeApp.width - 60, 299));
			jPanel_Missao.setBorder(fmeComum.blocoBorder);
			jPanel_Missao.setName("caract_inov_texto");

			jLabel_Count_Missao = new JLabel("");
			// The counter's right edge is panel width - 15, which lines up with the scroll pane's
			// right edge (x 15, width panel width - 30). For a 600-pixel panel that is x 385 to
			// 585. Its y is the scroll pane's y minus 15, giving 20, just above the text box.
			// Calling the getter here creates the scroll pane early; the same instance is added
			// below.
			jLabel_Count_Missao.setBounds(new Rectangle(jPanel_Missao.getWidth() - 200 - 15, getJScrollPane_Missao().getY() - 15, 200, 20));
			jLabel_Count_Missao.setFont(fmeComum.letra_pequena);
			jLabel_Count_Missao.setForeground(Color.GRAY);
			jLabel_Count_Missao.setHorizontalAlignment(JLabel.RIGHT);

			jPanel_Missao.add(jLabel_Missao, null);
			jPanel_Missao.add(jLabel_Count_Missao, null);
			jPanel_Missao.add(getJScrollPane_Missao(), null);

		}
		return jPanel_Missao;
	}

	/**
	 * This method initializes jScrollPane_Missao
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_Missao()
	{
		if (jScrollPane_Missao == null)
		{
			jScrollPane_Missao = new JScrollPane();
			// Placed 35 pixels down, below the title label (y 10, height 18), with a 15-pixel
			// margin on both sides of the panel.
			jScrollPane_Missao.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height - 15));
			jScrollPane_Missao.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Missao.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			// Line wrapping in the text area keeps horizontal scrolling from appearing, so only
			// the vertical bar shows, once the text is taller than the viewport.
			jScrollPane_Missao.setViewportView(getJTextArea_Missao());
		}
		return jScrollPane_Missao;
	}

	/**
	 * This method initializes jTextArea_Missao
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_Missao()
	{
		if (jTextArea_Missao == null)
		{
			jTextArea_Missao = new JTextArea();
			jTextArea_Missao.setFont(fmeComum.letra);
			jTextArea_Missao.setLineWrap(true);
			jTextArea_Missao.setWrapStyleWord(true);
			jTextArea_Missao.setMargin(new Insets(5, 5, 5, 5));
			// Only keyReleased acts; by then the typed character is already in the document, so
			// the record sees the updated text.
			jTextArea_Missao.addKeyListener(new java.awt.event.KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				public void keyReleased(KeyEvent e)
				{
					// The string "missao" tells caracBenef which field changed; each area passes
					// its own key, and these keys differ from the panel names set with setName.
					caracBenef.on_update("missao");
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_Missao;
	}

	/**
	 * This method initializes jPanel_Atribuicoes
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Atribuicoes()
	{
		if (jPanel_Atribuicoes == null)
		{
			jLabel_Atribuicoes = new JLabel();
			jLabel_Atribuicoes.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_Atribuicoes.setText("Atribuições e Competências");
			jLabel_Atribuicoes.setFont(fmeComum.letra);
			jPanel_Atribuicoes = new JPanel();
			jPanel_Atribuicoes.setLayout(null);
			// Block from 444 to 758; the scroll pane inside ends at 35 + 262 = 297, leaving 17
			// pixels of bottom padding in the 314-pixel panel.
			jPanel_Atribuicoes.setBounds(new Rectangle(15, 444, fmeApp.width - 60, 314));
			jPanel_Atribuicoes.setBorder(fmeComum.blocoBorder);
			jPanel_Atribuicoes.setName("atrib_compet_texto");

			jLabel_Count_Atribuicoes = new JLabel("");
			// Same placement rule as the Missão counter: right edge aligned with the scroll pane,
			// 15 pixels above its top.
			jLabel_Count_Atribuicoes.setBounds(new Rectangle(jPanel_Atribuicoes.getWidth() - 200 - 15, getJScrollPane_Atribuicoes().getY() - 15, 200, 20));
			jLabel_Count_Atribuicoes.setFont(fmeComum.letra_pequena);
			jLabel_Count_Atribuicoes.setForeground(Color.GRAY);
			jLabel_Count_Atribuicoes.setHorizontalAlignment(JLabel.RIGHT);

			jPanel_Atribuicoes.add(jLabel_Atribuicoes, null);
			jPanel_Atribuicoes.add(jLabel_Count_Atribuicoes, null);
			jPanel_Atribuicoes.add(getJScrollPane_Atribuicoes(), null);
		}
		return jPanel_Atribuicoes;
	}

	/**
	 * This method initializes jScrollPane_Atribuicoes
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_Atribuicoes()
	{
		if (jScrollPane_Atribuicoes == null)
		{
			jScrollPane_Atribuicoes = new JScrollPane();
			// Full area_height, unlike Missão, which uses 15 pixels less.
			jScrollPane_Atribuicoes.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height));
			jScrollPane_Atribuicoes.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Atribuicoes.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Atribuicoes.setViewportView(getJTextArea_Atribuicoes());
		}
		return jScrollPane_Atribuicoes;
	}

	/**
	 * This method initializes jTextArea_Atribuicoes
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_Atribuicoes()
	{
		if (jTextArea_Atribuicoes == null)
		{
			jTextArea_Atribuicoes = new JTextArea();
			jTextArea_Atribuicoes.setFont(fmeComum.letra);
			jTextArea_Atribuicoes.setLineWrap(true);
			jTextArea_Atribuicoes.setWrapStyleWord(true);
			jTextArea_Atribuicoes.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Atribuicoes.addKeyListener(new java.awt.event.KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				public void keyReleased(KeyEvent e)
				{
					// Sends the key "atrib_compet" after each key release in this area.
					caracBenef.on_update("atrib_compet");
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_Atribuicoes;
	}

	/**
	 * This method initializes jPanel_RecFisicos
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_RecFisicos()
	{
		if (jPanel_RecFisicos == null)
		{
			jLabel_RecFisicos = new JLabel();
			jLabel_RecFisicos.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_RecFisicos.setText("Recursos Físicos e Meios Próprios");
			jLabel_RecFisicos.setFont(fmeComum.letra);
			jPanel_RecFisicos = new JPanel();
			jPanel_RecFisicos.setLayout(null);
			// Third lower block, 768 = 444 + 314 + 10.
			jPanel_RecFisicos.setBounds(new Rectangle(15, 768, fmeApp.width - 60, 314));
			jPanel_RecFisicos.setBorder(fmeComum.blocoBorder);
			jPanel_RecFisicos.setName("rec_fisicos_texto");

			jLabel_Count_RecFisicos = new JLabel("");
			jLabel_Count_RecFisicos.setBounds(new Rectangle(jPanel_RecFisicos.getWidth() - 200 - 15, getJScrollPane_RecFisicos().getY() - 15, 200, 20));
			jLabel_Count_RecFisicos.setFont(fmeComum.letra_pequena);
			jLabel_Count_RecFisicos.setForeground(Color.GRAY);
			jLabel_Count_RecFisicos.setHorizontalAlignment(JLabel.RIGHT);

			jPanel_RecFisicos.add(jLabel_RecFisicos, null);
			jPanel_RecFisicos.add(jLabel_Count_RecFisicos, null);
			jPanel_RecFisicos.add(getJScrollPane_RecFisicos(), null);

		}
		return jPanel_RecFisicos;
	}

	/**
	 * This method initializes jScrollPane_RecFisicos
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_RecFisicos()
	{
		if (jScrollPane_RecFisicos == null)
		{
			jScrollPane_RecFisicos = new JScrollPane();
			jScrollPane_RecFisicos.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height));
			jScrollPane_RecFisicos.setPreferredSize(new Dimension(250, 250));
			jScrollPane_RecFisicos.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_RecFisicos.setViewportView(getJTextArea_RecFisicos());
		}
		return jScrollPane_RecFisicos;
	}

	/**
	 * This method initializes jTextArea_RecFisicos
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_RecFisicos()
	{
		if (jTextArea_RecFisicos == null)
		{
			jTextArea_RecFisicos = new JTextArea();
			jTextArea_RecFisicos.setFont(fmeComum.letra);
			jTextArea_RecFisicos.setLineWrap(true);
			jTextArea_RecFisicos.setWrapStyleWord(true);
			jTextArea_RecFisicos.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_RecFisicos.addKeyListener(new java.awt.event.KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				public void keyReleased(KeyEvent e)
				{
					// Sends the key "rec_fisicos" after each key release in this area.
					caracBenef.on_update("rec_fisicos");
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_RecFisicos;
	}

	/**
	 * This method initializes jPanel_RecHumanos
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_RecHumanos()
	{
		if (jPanel_RecHumanos == null)
		{
			jLabel_RecHumanos = new JLabel();
			jLabel_RecHumanos.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_RecHumanos.setText("Recursos Humanos");
			jLabel_RecHumanos.setFont(fmeComum.letra);
			jPanel_RecHumanos = new JPanel();
			jPanel_RecHumanos.setLayout(null);
			// Fourth lower block, 1092 = 768 + 314 + 10.
			jPanel_RecHumanos.setBounds(new Rectangle(15, 1092, fmeApp.width - 60, 314));
			jPanel_RecHumanos.setBorder(fmeComum.blocoBorder);
			jPanel_RecHumanos.setName("rec_humanos_texto");

			jLabel_Count_RecHumanos = new JLabel("");
			jLabel_Count_RecHumanos.setBounds(new Rectangle(jPanel_RecHumanos.getWidth() - 200 - 15, getJScrollPane_RecHumanos().getY() - 15, 200, 20));
			jLabel_Count_RecHumanos.setFont(fmeComum.letra_pequena);
			jLabel_Count_RecHumanos.setForeground(Color.GRAY);
			jLabel_Count_RecHumanos.setHorizontalAlignment(JLabel.RIGHT);

			jPanel_RecHumanos.add(jLabel_RecHumanos, null);
			jPanel_RecHumanos.add(jLabel_Count_RecHumanos, null);
			jPanel_RecHumanos.add(getJScrollPane_RecHumanos(), null);

		}
		return jPanel_RecHumanos;
	}

	/**
	 * This method initializes jScrollPane_RecHumanos
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_RecHumanos()
	{
		if (jScrollPane_RecHumanos == null)
		{
			jScrollPane_RecHumanos = new JScrollPane();
			jScrollPane_RecHumanos.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height));
			jScrollPane_RecHumanos.setPreferredSize(new Dimension(250, 250));
			jScrollPane_RecHumanos.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_RecHumanos.setViewportView(getJTextArea_RecHumanos());
		}
		return jScrollPane_RecHumanos;
	}

	/**
	 * This method initializes jTextArea_RecHumanos
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_RecHumanos()
	{
		if (jTextArea_RecHumanos == null)
		{
			jTextArea_RecHumanos = new JTextArea();
			jTextArea_RecHumanos.setFont(fmeComum.letra);
			jTextArea_RecHumanos.setLineWrap(true);
			jTextArea_RecHumanos.setWrapStyleWord(true);
			jTextArea_RecHumanos.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_RecHumanos.addKeyListener(new java.awt.event.KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				public void keyReleased(KeyEvent e)
				{
					// Sends the key "rec_humanos" after each key release in this area.
					caracBenef.on_update("rec_humanos");
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_RecHumanos;
	}

	/**
	 * This method initializes jPanel_Outros
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Outros()
	{
		if (jPanel_Outros == null)
		{
			jLabel_Outros = new JLabel();
			jLabel_Outros.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_Outros.setText("Outros");
			jLabel_Outros.setFont(fmeComum.letra);
			jPanel_Outros = new JPanel();
			jPanel_Outros.setLayout(null);
			// Last block, 1416 = 1092 + 314 + 10; it ends at 1730, which getSize's 1740 covers
			// with a 10-pixel margin.
			jPanel_Outros.setBounds(new Rectangle(15, 1416, fmeApp.width - 60, 314));
			jPanel_Outros.setBorder(fmeComum.blocoBorder);
			jPanel_Outros.setName("outros_texto");

			jLabel_Count_Outros = new JLabel("");
			jLabel_Count_Outros.setBounds(new Rectangle(jPanel_Outros.getWidth() - 200 - 15, getJScrollPane_Outros().getY() - 15, 200, 20));
			jLabel_Count_Outros.setFont(fmeComum.letra_pequena);
			jLabel_Count_Outros.setForeground(Color.GRAY);
			jLabel_Count_Outros.setHorizontalAlignment(JLabel.RIGHT);

			jPanel_Outros.add(jLabel_Outros, null);
			jPanel_Outros.add(jLabel_Count_Outros, null);
			jPanel_Outros.add(getJScrollPane_Outros(), null);
		}
		return jPanel_Outros;
	}

	/**
	 * This method initializes jScrollPane_Outros
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_Outros()
	{
		if (jScrollPane_Outros == null)
		{
			jScrollPane_Outros = new JScrollPane();
			jScrollPane_Outros.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, area_height));
			jScrollPane_Outros.setPreferredSize(new Dimension(250, 250));
			jScrollPane_Outros.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Outros.setViewportView(getJTextArea_Outros());
		}
		return jScrollPane_Outros;
	}

	/**
	 * This method initializes jTextArea_Outros
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_Outros()
	{
		if (jTextArea_Outros == null)
		{
			jTextArea_Outros = new JTextArea();
			jTextArea_Outros.setFont(fmeComum.letra);
			jTextArea_Outros.setLineWrap(true);
			jTextArea_Outros.setWrapStyleWord(true);
			jTextArea_Outros.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Outros.addKeyListener(new java.awt.event.KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				public void keyReleased(KeyEvent e)
				{
					// Sends the key "outros" after each key release in this area.
					caracBenef.on_update("outros");
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_Outros;
	}

	/**
	 * Builds a new CHPrint bound to this frame and fills in its settings before triggering the
	 * print. Header and page footer come from the caption for the stored tag, and the promoter
	 * footer comes from the "nome" field of CBData.Promotor.
	 */
	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		// start is called before the settings below, and print_page is called last, after all of
		// them have been assigned.
		print_handler = new CHPrint(this);
		print_handler.start();

		// Scales to 5% more than the Missão panel width; since every block has that same width,
		// all of them fit across the page with a little margin.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Missao.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Printable callback that forwards each page request to the handler created by print_page,
	 * returning whatever page status it gives.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Empties the beneficiary record and then calls after_open on it. The text areas change only
	 * if that record pushes values back into them.
	 */
	public void clear_page()
	{
		CBData.CaractBenef.Clear();
		CBData.CaractBenef.after_open();
	}

	/**
	 * Builds a validation group titled with this page's caption and puts the record's own
	 * validation results inside it, nested as a sub-group.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp;
		grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// Passes null and an empty string to validar; the group returned here holds only what the
		// CaractBenef record reports.
		grp.add_grp(CBData.CaractBenef.validar(null, ""));
		return grp;
	}
}
