/*
 * Builds a scrollable form page, on a fixed pixel layout, where the promoter says whether it is a
 * contracting entity under public procurement rules and, if so, under which clause it falls. It
 * also fills in an auxiliary table of account values. The panel builders are called in order from
 * getJContentPane, and each one takes the next vertical slot through the shared y and h fields;
 * getSize and tirar_titulo read and adjust the same fields. Checkbox listeners forward each click
 * to the validator of a named entry in cbd_cont_publ or cbd_uploads. Printing, clearing and
 * validation hand off to CHPrint and the CBData stores.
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
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class Frame_ContPublica extends javax.swing.JInternalFrame implements Pagina_Base  {
	private static final long serialVersionUID = 1L;
	/**
	 * Created fresh by each call to print_page and then used by print, so print relies on
	 * print_page having run first.
	 */
	CHPrint print_handler;
	
	private javax.swing.JPanel jContentPane = null;

	private CompoundBorder docBorder;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;


	private javax.swing.JPanel jPanel_Adjudicante = null;
	private JLabel jLabel_Adjudicante = null;
	private JLabel jLabel_Adjudicante_nota = null;
	public JCheckBox jCheckBox_Adjudicante_Sim = null;
	public JCheckBox jCheckBox_Adjudicante_Nao = null;
	/**
	 * Hidden third member of the Adjudicante button group, never added to a panel. Because a
	 * ButtonGroup keeps at most one button selected, selecting this box deselects both Sim and
	 * Não.
	 */
	public JCheckBox jCheckBox_Adjudicante_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Adjudicante = null;
	
	public JLabel jLabel_Procedimento = null;
	public JCheckBox jCheckBox_Procedimento_Sim = null;
	public JCheckBox jCheckBox_Procedimento_Nao = null;
	public JCheckBox jCheckBox_Procedimento_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_Procedimento = null;

	private javax.swing.JPanel jPanel_Regime = null;
	private JLabel jLabel_Regime = null;
	private JScrollPane jScrollPane_Regime = null;
	private JTextArea jTextArea_Regime = null;
	private JLabel jLabel_Ano = null;
	private JTextField jTextField_Ano = null;

	private javax.swing.JPanel jPanel_Visto = null;
	private JLabel jLabel_Visto = null;
	private JCheckBox jCheckBox_Visto = null;
	private JLabel jLabel_Doc = null;
	private JLabel jLabel_Chk = null;
	private JLabel jLabel_Upld = null;

	private javax.swing.JPanel jPanel_CP_1 = null;
	private JLabel jLabel_Titulo_1 = null;
	private JLabel jLabel_Sim;
	private JLabel jLabel_File;

	
	public JCheckBox jCheckBox_Sim_1_a = null;	
	public JCheckBox jCheckBox_1_a_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_b = null;	
	public JCheckBox jCheckBox_1_b_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_c = null;	
	public JCheckBox jCheckBox_1_c_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_d = null;	
	public JCheckBox jCheckBox_1_d_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_e = null;	
	public JCheckBox jCheckBox_1_e_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_f = null;	
	public JCheckBox jCheckBox_1_f_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_g = null;	
	public JCheckBox jCheckBox_1_g_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_h = null;	
	public JCheckBox jCheckBox_1_h_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_i_i = null;	
	public JCheckBox jCheckBox_1_i_i_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_i_ii = null;	
	public JCheckBox jCheckBox_1_i_ii_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_i_iii = null;	
	public JCheckBox jCheckBox_1_i_iii_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_1_i_iv = null;	
	public JCheckBox jCheckBox_1_i_iv_Clear = new JCheckBox();

	private javax.swing.JPanel jPanel_CP_2 = null;
	private JLabel jLabel_Titulo_2 = null;

	public JCheckBox jCheckBox_Sim_2_a_i = null;	
	public JCheckBox jCheckBox_2_a_i_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_2_a_ii = null;	
	public JCheckBox jCheckBox_2_a_ii_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_2_a_iii = null;	
	public JCheckBox jCheckBox_2_a_iii_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_2_a_iv = null;	
	public JCheckBox jCheckBox_2_a_iv_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_2_b = null;	
	public JCheckBox jCheckBox_2_b_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_2_d_i = null;	
	public JCheckBox jCheckBox_2_d_i_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_2_d_ii = null;	
	public JCheckBox jCheckBox_2_d_ii_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_2_d_iii = null;	
	public JCheckBox jCheckBox_2_d_iii_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Sim_2_d_iv = null;	
	public JCheckBox jCheckBox_2_d_iv_Clear = new JCheckBox();

	private javax.swing.JPanel jPanel_AferirFinanc = null;
	private JLabel jLabel_Titulo_AferirFinanc = null;

	private JLabel jLabel_AferirFinanc = null;

	private JLabel jLabel_SNC = null;
	private JLabel jLabel_Valores = null;
	private JLabel jLabel_593 = null;
	private JFormattedTextField jTextField_593 = null;
	private JLabel jLabel_75 = null;
	private JFormattedTextField jTextField_75 = null;
	private JLabel jLabel_7883 = null;
	private JFormattedTextField jTextField_7883 = null;
	private JLabel jLabel_7 = null;
	private JFormattedTextField jTextField_7 = null;
	private JLabel jLabel_Total = null;
	private JFormattedTextField jTextField_Total = null;
	private JLabel jLabel_Perc = null;
	private JFormattedTextField jTextField_Perc = null;

	
	private javax.swing.JPanel jPanel_Obs = null;
	private JLabel jLabel_Obs = null;
	private JScrollPane jScrollPane_Obs = null;
	private JTextArea jTextArea_Obs = null;
	
	/**
	 * Set only through set_NA, which also switches the visible panels to match it.
	 */
	public boolean NA = false;
	private JLabel jLabel_NA = null;

	/**
	 * Page key passed to fmeApp.Paginas.getCaption when printing and validating, so it must be set
	 * by set_params before either runs.
	 */
	String tag = "";
	
	/**
	 * Each panel builder first does y += h + 10 and then sets h to its own height, so the pair
	 * always describes the block placed last. With y = 40 and h = 0, the first panel lands at y =
	 * 50.
	 */
	int h = 0; 	// Altura do ultimo bloco
	int y = 40; 	// Posicao Y do ultimo bloco
	
	boolean obrig_1_c = true;
	
	/**
	 * Every sub-panel is built eagerly through initialize, so the layout fields y and h are final
	 * as soon as the constructor returns.
	 */
	public Frame_ContPublica() {
		super();
		initialize();
	}


	/**
	 * Hides the two title labels and moves each of the five content panels up by the 40 pixels
	 * they occupied. jLabel_NA keeps its fixed position.
	 */
	public void tirar_titulo() {
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		
		up_component(jPanel_Adjudicante, 40);
		up_component(jPanel_Regime, 40);
		up_component(jPanel_CP_1, 40);
		up_component(jPanel_CP_2, 40);
		up_component(jPanel_AferirFinanc, 40);

		
		// getSize returns y + h + 10, so lowering h by 40 shortens the reported page height by the
		// same 40 pixels. For example, 1648 becomes 1608.
		h -= 40;
	}

	
	/**
	 * True shows only the "Não aplicável" label and hides all five content panels; false does the
	 * reverse. The panel sizes and getSize are unchanged either way.
	 */
	public void set_NA( boolean ok ) {
		NA = ok;
		
		jLabel_NA.setVisible(NA);
		
		jPanel_Adjudicante.setVisible(!NA);
		jPanel_Regime.setVisible(!NA);
		jPanel_CP_1.setVisible(!NA);
		jPanel_CP_2.setVisible(!NA);
		jPanel_AferirFinanc.setVisible(!NA);
	}

	/**
	 * Overrides the Component size with a height computed from the layout. The bottom of the last
	 * panel plus a 10 pixel gap gives 1438 + 200 + 10 = 1648 when all panels are built in the
	 * usual order, whatever size initialize set.
	 */
	public Dimension getSize() {
		return new Dimension(fmeApp.width-35, y+h+10 );
				
	}

	/**
	 * Shifts a component up by n pixels, or down if n is negative, and leaves its width and height
	 * untouched.
	 */
	void up_component(Component c, int n) {
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * Keeps the page key and the parameter map as given. get_params returns the same map
	 * reference.
	 */
	public void set_params( String _tag, HashMap params ) {
		tag = _tag;
		_params = params;
	}

	public HashMap get_params() {
		return _params;
	}
	
	private HashMap _params;

	/**
	 * Not assigned anywhere in this class. The checkbox listeners call into these fields, so they
	 * must be set before the user clicks anything.
	 */
	public CBRegisto_ContPubl cbd_cont_publ;
	public CBRegisto_Uploads cbd_uploads;
	public CBRegisto_AferirFinanc cbd_af_financ;

	/**
	 * Returns the y just under a component, with a 10 pixel gap. For example, a component at y =
	 * 50 that is 120 high gives 180.
	 */
	private int stack(JComponent jc) {
		return jc.getY()+jc.getHeight()+10;
		
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The 2000 pixel height is only a starting size; the overridden getSize reports the real
		// height computed from the panels.
		this.setSize(fmeApp.width-35, 2000);
				
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With no layout manager, every child keeps the bounds set on it, so all positions in this
		// class are absolute pixels.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
                this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
			}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020(); 
			
			// Must exist before any getJLabel_Doc or getJLabel_Chk call, which all read it, so it
			// is created before the panels are built.
			docBorder = new CompoundBorder(fmeComum.fieldBorder, new EmptyBorder(10, 10, 10, 10));
			jLabel_Titulo = new LabelTitulo("VERIFICAÇÃO ENQUADRAMENTO DA ENTIDADE PROMOTORA NO CÓDIGO DOS CONTRATOS PÚBLICOS");

			jLabel_NA = new JLabel();
			// Drawn in the space the first panel uses. It is only visible while that panel is
			// hidden by set_NA(true).
			jLabel_NA.setBounds(new Rectangle(50, 80, 126, 20));
			jLabel_NA.setText("Não aplicável");
			jLabel_NA.setFont(fmeComum.letra_titulo);
			jLabel_NA.setVisible(false);
			
			jContentPane = new javax.swing.JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(jLabel_Titulo, null);
			// The order of these calls sets the vertical order: each builder advances y and h, and
			// getJPanel_CP_2 groups checkboxes created by getJPanel_CP_1, so CP_1 must be built
			// first.
			jContentPane.add(getJPanel_Adjudicante(), null);
			jContentPane.add(getJPanel_Regime(), null);
			jContentPane.add(getJPanel_CP_1(), null);
			jContentPane.add(getJPanel_CP_2(), null);
			jContentPane.add(getJPanel_AferirFinanc(), null);
			jContentPane.add(jLabel_NA, null);
			
			
	
		}
		return jContentPane;
	}

	
	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel_Adjudicante() {
		if (jPanel_Adjudicante == null) {
			jLabel_Adjudicante = new JLabel();
			jLabel_Adjudicante.setBounds(new Rectangle(20, 15, 650, 19));
			jLabel_Adjudicante.setText("É Entidade Adjudicante de acordo com os números 1 e 2 do artigo 2º do Código dos Contratos Públicos(*)?");		
			jLabel_Adjudicante.setFont(fmeComum.letra_bold);


			jLabel_Procedimento = new JLabel();
			jLabel_Procedimento.setBounds(new Rectangle(30, 45, 640, 19));
			jLabel_Procedimento.setText("À data de apresentação da candidatura existem procedimentos de contratação pública já iniciados relativos às despesas do projeto?");		
			jLabel_Procedimento.setFont(fmeComum.letra);


			jLabel_Adjudicante_nota = new JLabel();
			jLabel_Adjudicante_nota.setBounds(new Rectangle(20, 90, fmeApp.width-60-30, 30));
			jLabel_Adjudicante_nota.setText("<html>(*) Decreto-Lei nº 18/2008, de 29 de Janeiro, alterado pelo Decreto-Lei nº 111- B/2017, de 31 de agosto (retificado pelas declarações de retificação nº 36-A/2017, de 30 de outubro, e nº 42/2017, de 30 de novembro).</html>");		
			jLabel_Adjudicante_nota.setFont(fmeComum.letra_pequena);
			jLabel_Adjudicante_nota.setHorizontalAlignment(SwingConstants.RIGHT);
			
			jPanel_Adjudicante = new javax.swing.JPanel();
			jPanel_Adjudicante.setLayout(null);
			// With the starting y = 40 and h = 0, this gives y = 50 and h = 120, so the next panel
			// starts at 180.
			jPanel_Adjudicante.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=120));
			jPanel_Adjudicante.setBorder(fmeComum.blocoBorder);
			
			jPanel_Adjudicante.add(jLabel_Adjudicante);
			jPanel_Adjudicante.add(getJCheckBox_Adjudicante_Sim(), null);
			jPanel_Adjudicante.add(getJCheckBox_Adjudicante_Nao(), null);
			// Called after both checkbox getters so that the group picks up real boxes rather than
			// null fields.
			getJButtonGroup_Adjudicante();

			jPanel_Adjudicante.add(jLabel_Procedimento, null);
			jPanel_Adjudicante.add(getJCheckBox_Procedimento_Sim(), null);
			jPanel_Adjudicante.add(getJCheckBox_Procedimento_Nao(), null);
			getJButtonGroup_Procedimento();

			jPanel_Adjudicante.add(jLabel_Adjudicante_nota);
		}
		return jPanel_Adjudicante;
	}
	
	public JCheckBox getJCheckBox_Adjudicante_Sim() {
		if (jCheckBox_Adjudicante_Sim == null) {
			jCheckBox_Adjudicante_Sim = new JCheckBox();
			jCheckBox_Adjudicante_Sim.setBounds(new Rectangle(635, 15, 50, 19));
			jCheckBox_Adjudicante_Sim.setText("Sim");
			// Every click asks the "adjudicante" entry of cbd_cont_publ to validate itself. Any
			// exception, including one raised while cbd_cont_publ is still null, is caught and
			// ignored.
			jCheckBox_Adjudicante_Sim.addActionListener(new java.awt.event.ActionListener() {
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						cbd_cont_publ.getByName("adjudicante").vldOnline();
					} catch( Exception ex ) {
						;
					}
				}
			});
		}
		return jCheckBox_Adjudicante_Sim;
	}

	public JCheckBox getJCheckBox_Adjudicante_Nao() {
		if (jCheckBox_Adjudicante_Nao == null) {
			jCheckBox_Adjudicante_Nao = new JCheckBox();
			jCheckBox_Adjudicante_Nao.setBounds(new Rectangle(690, 15, 80, 19));
			jCheckBox_Adjudicante_Nao.setText("Não");
			jCheckBox_Adjudicante_Nao.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						cbd_cont_publ.getByName("adjudicante").vldOnline();
					} catch( Exception ex ) {
						;
					}
				}
			});
		}
		return jCheckBox_Adjudicante_Nao;
	}

	/**
	 * Holds Sim, Não and the hidden Clear box, so at most one answer is checked, and the answer
	 * can be reset to neither by selecting Clear.
	 */
	private ButtonGroup getJButtonGroup_Adjudicante() {
		if (jButtonGroup_Adjudicante == null) {
			jButtonGroup_Adjudicante = new ButtonGroup();
			jButtonGroup_Adjudicante.add(jCheckBox_Adjudicante_Sim);
			jButtonGroup_Adjudicante.add(jCheckBox_Adjudicante_Nao);

			jButtonGroup_Adjudicante.add(jCheckBox_Adjudicante_Clear);
		}
		return jButtonGroup_Adjudicante;
	}


	public JCheckBox getJCheckBox_Procedimento_Sim() {
		if (jCheckBox_Procedimento_Sim == null) {
			jCheckBox_Procedimento_Sim = new JCheckBox();
			jCheckBox_Procedimento_Sim.setBounds(new Rectangle(535, 65, 50, 19));
			jCheckBox_Procedimento_Sim.setText("Sim");
			// Starts disabled. Nothing in this class enables it, so its state is driven from
			// outside.
			jCheckBox_Procedimento_Sim.setEnabled(false);
			jCheckBox_Procedimento_Sim.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						cbd_cont_publ.getByName("procedimento").vldOnline();
					} catch( Exception ex ) {
						;
					}
				}
			});
		}
		return jCheckBox_Procedimento_Sim;
	}

	public JCheckBox getJCheckBox_Procedimento_Nao() {
		if (jCheckBox_Procedimento_Nao == null) {
			jCheckBox_Procedimento_Nao = new JCheckBox();
			jCheckBox_Procedimento_Nao.setBounds(new Rectangle(590, 65, 80, 19));
			jCheckBox_Procedimento_Nao.setText("Não");
			jCheckBox_Procedimento_Nao.setEnabled(false);
			jCheckBox_Procedimento_Nao.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
						// Same validation hook as Sim: both boxes re-check the "procedimento"
						// entry, with any exception caught and ignored.
						cbd_cont_publ.getByName("procedimento").vldOnline();
					} catch( Exception ex ) {
						;
					}
				}
			});
		}
		return jCheckBox_Procedimento_Nao;
	}


	/**
	 * Same three-way scheme as the Adjudicante group, with its own hidden Clear box.
	 */
	private ButtonGroup getJButtonGroup_Procedimento() {
		if (jButtonGroup_Procedimento == null) {
			jButtonGroup_Procedimento = new ButtonGroup();
			jButtonGroup_Procedimento.add(jCheckBox_Procedimento_Sim);
			jButtonGroup_Procedimento.add(jCheckBox_Procedimento_Nao);

			jButtonGroup_Procedimento.add(jCheckBox_Procedimento_Clear);
		}
		return jButtonGroup_Procedimento;
	}

	/**
	 * This method initializes jPanel_Regime
	 * 
	 * @return javax.swing.JPanel
	 */
	public javax.swing.JPanel getJPanel_Regime() {
		if (jPanel_Regime == null) {
			jLabel_Regime = new JLabel();
			jLabel_Regime.setBounds(new Rectangle(20, 20, 250, 19));
			jLabel_Regime.setText("Regime Legal aplicável");
			jLabel_Regime.setFont(fmeComum.letra_bold);

			jLabel_Ano = new JLabel();
			jLabel_Ano.setBounds(new Rectangle(20, 60, 250, 19));
			jLabel_Ano.setText("Ano em análise");
			jLabel_Ano.setFont(fmeComum.letra_bold);

			jPanel_Regime = new javax.swing.JPanel();
			jPanel_Regime.setLayout(null);
			// Follows the Adjudicante block: y = 50 + 120 + 10 = 180, with h = 100.
			jPanel_Regime.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=100));

			jPanel_Regime.setBorder(fmeComum.blocoBorder);
			jPanel_Regime.add(jLabel_Regime);
			jPanel_Regime.add(getJScrollPane_Regime());
			jPanel_Regime.add(jLabel_Ano);
			jPanel_Regime.add(getJTextField_Ano());
		}
		return jPanel_Regime;
	}

	
	public JScrollPane getJScrollPane_Regime() {
		if (jScrollPane_Regime == null) {
			jScrollPane_Regime = new javax.swing.JScrollPane();
			jScrollPane_Regime.setBounds(new Rectangle(170, 18, 600, 35));
			jScrollPane_Regime.setPreferredSize(new Dimension(250, 250));
			// The area is 35 pixels high with no vertical scrollbar, so text longer than the
			// wrapped lines that fit there is cut off on screen.
			jScrollPane_Regime.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			jScrollPane_Regime.setViewportView(getJTextArea_Regime());
		}
		return jScrollPane_Regime;
	}

	
	/**
	 * This method initializes jTextArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Regime() {
		if (jTextArea_Regime == null) {
			jTextArea_Regime = new JTextArea();
			jTextArea_Regime.setFont(fmeComum.letra);
			jTextArea_Regime.setLineWrap(true);
			jTextArea_Regime.setWrapStyleWord(true);
			jTextArea_Regime.setMargin(new java.awt.Insets(2, 5, 0, 5));
			// Shown read-only on a grey background; its text is supplied through the public
			// getter, not typed by the user.
			jTextArea_Regime.setEditable(false);
			jTextArea_Regime.setBackground(new Color(240,240,240));
		}
		return jTextArea_Regime;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JTextField
	 */
	public JTextField getJTextField_Ano() {
		if (jTextField_Ano == null) {
			jTextField_Ano = new JTextField();
			jTextField_Ano.setEditable(false);
			jTextField_Ano.setBounds(new Rectangle(170, 60, 50, 18));
		}
		return jTextField_Ano;
	}

	
	/**
	 * Like the other builders, it takes the next slot by advancing y and h, so calling it would
	 * push anything built later down by 60 pixels.
	 */
	private javax.swing.JPanel getJPanel_Visto() {
		if (jPanel_Visto == null) {
			jPanel_Visto = new javax.swing.JPanel();
			jPanel_Visto.setOpaque(false);
			jPanel_Visto.setLayout(null);
			jPanel_Visto.setBorder(fmeComum.blocoBorder);
			
			jLabel_Visto = new JLabel();
			jLabel_Visto.setBounds(new Rectangle(12, 15, 520, 18));
			jLabel_Visto.setText("Tomámos conhecimento e declaramos estar em condições de enviar os elementos assinalados via upload");		
			jLabel_Visto.setFont(fmeComum.letra);
			jPanel_Visto.add(jLabel_Visto, null);

			jPanel_Visto.add(getJCheckBox_Visto(), null);
			// Sets its bounds only after the children are added, but still through the same y and
			// h step as the other panels.
			jPanel_Visto.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=50));


		}
		return jPanel_Visto;
	}

	/**
	 * This method initializes jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Visto() {
		if (jCheckBox_Visto == null) {
			jCheckBox_Visto = new JCheckBox();
			jCheckBox_Visto.setOpaque(false);
			jCheckBox_Visto.setBounds(new Rectangle(568, 10, 50, 28));
			jCheckBox_Visto.setHorizontalAlignment(SwingConstants.CENTER);
		}
		return jCheckBox_Visto;
	}
	
	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel_CP_1() {
		if (jPanel_CP_1 == null) {
			jPanel_CP_1 = new javax.swing.JPanel();
			jPanel_CP_1.setOpaque(false);
			jPanel_CP_1.setLayout(null);
			jPanel_CP_1.setBorder(fmeComum.blocoBorder);
			
			jLabel_Titulo_1 = new JLabel();
			jLabel_Titulo_1.setBounds(new Rectangle(20, 10, 460, 18));
			jLabel_Titulo_1.setText("nº 1, do artigo 2º do Código dos Contratos Públicos:");		
			jLabel_Titulo_1.setFont(fmeComum.letra_bold);
			jPanel_CP_1.add(jLabel_Titulo_1, null);

			// Rows are placed by the offset i. Each row starts at y2 + (i - 1), and after a row i
			// grows by h2 - 1, so the next row begins one pixel above where the last one ends and
			// adjacent borders share a line.
			int i, h2;
			int y2 = 40;

			// ------------------------------------------------------------------------------
			i = 1;
			h2 = 45;
			// First row: i = 1 puts it at 40. Adding 45 - 1 gives i = 45, so row b starts at 84,
			// then c at 128, and so on up to row h at 348.
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>a)</strong> Estado</html>");
			// The ref "01_a" becomes the validator key "cp_01_a" inside getJCheckBox_Sim.
			jCheckBox_Sim_1_a = getJCheckBox_Sim(y2+(i-1), h2, "01_a");
			jPanel_CP_1.add(jLabel_Doc, null);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_a, null);

			// ------------------------------------------------------------------------------
			i += h2-1; 
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>b) </strong>Regiões Autónomas</html>");
			jCheckBox_Sim_1_b = getJCheckBox_Sim(y2+(i-1), h2, "01_b");
			jPanel_CP_1.add(jLabel_Doc, null);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_b, null);

			// ------------------------------------------------------------------------------
			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>c) </strong>Autarquias Locais</html>");
			jCheckBox_Sim_1_c = getJCheckBox_Sim(y2+(i-1), h2, "01_c");
			jPanel_CP_1.add(jLabel_Doc, null);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_c, null);
			
			// ------------------------------------------------------------------------------
			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>d) </strong>Institutos Públicos</html>");
			jCheckBox_Sim_1_d = getJCheckBox_Sim(y2+(i-1), h2, "01_d");
			jPanel_CP_1.add(jLabel_Doc, null);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_d, null);

			// ------------------------------------------------------------------------------
			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>e) </strong>Entidades Administrativas Independentes</html>");
			jCheckBox_Sim_1_e = getJCheckBox_Sim(y2+(i-1), h2, "01_e");
			jPanel_CP_1.add(jLabel_Doc, null);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_e, null);
			
			// ------------------------------------------------------------------------------
			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>f) </strong>Banco de Portugal</html>");
			jCheckBox_Sim_1_f = getJCheckBox_Sim(y2+(i-1), h2, "01_f");
			jPanel_CP_1.add(jLabel_Doc, null);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_f, null);
			
			// ------------------------------------------------------------------------------
			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>g) </strong>Fundações Públicas</html>");
			jCheckBox_Sim_1_g = getJCheckBox_Sim(y2+(i-1), h2, "01_g");
			jPanel_CP_1.add(jLabel_Doc, null);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_g, null);

			// ------------------------------------------------------------------------------
			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>h) </strong>Associações Públicas</html>");
			jCheckBox_Sim_1_h = getJCheckBox_Sim(y2+(i-1), h2, "01_h");
			jPanel_CP_1.add(jLabel_Doc, null);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_h, null);


			// ------------------------------------------------------------------------------
			i += h2-1;
			h2 = 45;
			// Row i) starts at 392. Its left caption is resized to 100 wide and 191 high, which is
			// exactly the combined span of the four sub-rows drawn to its right: 45 + 44 + 44 + 58
			// = 191.
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>i) </strong>Associações</html>");
			jLabel_Doc.setBounds(new Rectangle(20, y2+(i-1), 100, h2=191));
			jPanel_CP_1.add(jLabel_Doc, null);

			h2 = 45;
			// Sub-rows begin at x = 119, one pixel inside the 100 wide caption starting at 20, and
			// stop at 720, where the checkbox column begins.
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html>Constituida por uma ou várias pessoas coletivas da \"tradicional\" Administração Pública, e </html>");
			jLabel_Doc.setBounds(new Rectangle(119, y2+(i-1), 601, h2));
			jPanel_CP_1.add(jLabel_Doc, null);
			jCheckBox_Sim_1_i_i = getJCheckBox_Sim(y2+(i-1), h2, "01_i_i");
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_i_i, null);
			
			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html>Maioritariamente financiada pelas anteriores pessoas coletivas da \"tradicional\" Administração Pública, ou</html>");
			jLabel_Doc.setBounds(new Rectangle(119, y2+(i-1), 601, h2));
			jPanel_CP_1.add(jLabel_Doc, null);
			// An empty ref makes getJCheckBox_Sim return an enabled box with no listener, so it is
			// disabled here explicitly.
			jCheckBox_Sim_1_i_ii = getJCheckBox_Sim(y2+(i-1), h2, "");
			jCheckBox_Sim_1_i_ii.setEnabled(false);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_i_ii, null);

			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html>Controlo de Gestão  pelas anteriores pessoas coletivas da \"tradicional\" Administração Pública, ou</html>");
			jLabel_Doc.setBounds(new Rectangle(119, y2+(i-1), 601, h2));
			jPanel_CP_1.add(jLabel_Doc, null);
			jCheckBox_Sim_1_i_iii = getJCheckBox_Sim(y2+(i-1), h2, "");
			jCheckBox_Sim_1_i_iii.setEnabled(false);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_i_iii, null);

			i += h2-1;
			// Last sub-row, at 524 and 59 high. The panel height set below is 524 + 58 + 20 = 602,
			// and with the Regime block ending at 280 the panel sits at y = 290.
			h2 = 59;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html>Designação de forma, direta ou indireta, dos seus orgãos sociais (administração, direção e fiscalização) pelas anteriores pessoas coletivas da \"tradicional\" Administração Pública </html>");
			jLabel_Doc.setBounds(new Rectangle(119, y2+(i-1), 601, h2));
			jPanel_CP_1.add(jLabel_Doc, null);
			jCheckBox_Sim_1_i_iv = getJCheckBox_Sim(y2+(i-1), h2, "");
			jCheckBox_Sim_1_i_iv.setEnabled(false);
			jPanel_CP_1.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_1.add(jCheckBox_Sim_1_i_iv, null);
			
			
			//------------------------------------------------------------------------------
			jPanel_CP_1.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=y2+(i-1)+h2-1+20));

		}
		return jPanel_CP_1;
	}
	

	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel_CP_2() {
		if (jPanel_CP_2 == null) {
			jPanel_CP_2 = new javax.swing.JPanel();
			jPanel_CP_2.setOpaque(false);
			jPanel_CP_2.setLayout(null);
			jPanel_CP_2.setBorder(fmeComum.blocoBorder);

			jLabel_Titulo_2 = new JLabel();
			jLabel_Titulo_2.setBounds(new Rectangle(20, 10, 460, 18));
			jLabel_Titulo_2.setText("nº 2, do artigo 2º do Código dos Contratos Públicos:");		
			jLabel_Titulo_2.setFont(fmeComum.letra_bold);
			jPanel_CP_2.add(jLabel_Titulo_2, null);

			int i, h2;
			int y2 = 40;

			// ------------------------------------------------------------------------------
			i = 1;
			// This 87 is overwritten on the next line by the 219 pixel caption height before it is
			// used for any bounds.
			h2 = 87;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>a) </strong>Quaisquer pessoas coletivas que:</html>");
			// The 219 equals the span of sub-rows i to iv: 73 + 44 + 44 + 58. Those rows start at
			// 40, 112, 156 and 200 and end at 259.
			jLabel_Doc.setBounds(new Rectangle(20, y2+(i-1), 210, h2=219));
			jPanel_CP_2.add(jLabel_Doc, null);
			
			h2 = 73;
			// Sub-rows in this block start at x = 229, one pixel inside the 210 wide caption, and
			// are 491 wide so that they also end at 720.
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>i)</strong> Tenham sido criadas para satisfazer necessidades de interesse geral, sem caráter industrial ou comercial, entendendo-se como tal, aquelas cuja atividade económica não se submeta à lógica do mercado e da livre concorrência, e</html>");
			jLabel_Doc.setBounds(new Rectangle(229, y2+(i-1), 491, h2));
			jPanel_CP_2.add(jLabel_Doc, null);
			jCheckBox_Sim_2_a_i = getJCheckBox_Sim(y2+(i-1), h2, "02_a_i");
			jPanel_CP_2.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_2.add(jCheckBox_Sim_2_a_i, null);

			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>ii)</strong> Financiadas maioritariamente pelas entidades previstas no nº 1 do artigo 2º, ou</html>");
			jLabel_Doc.setBounds(new Rectangle(229, y2+(i-1), 491, h2));
			jPanel_CP_2.add(jLabel_Doc, null);
			jCheckBox_Sim_2_a_ii = getJCheckBox_Sim(y2+(i-1), h2, "02_a_ii");
			jCheckBox_Sim_2_a_ii.setEnabled(false);
			jPanel_CP_2.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_2.add(jCheckBox_Sim_2_a_ii, null);

			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>iii)</strong> Controlo de gestão pelas entidades previstas no nº 1 do art. 2º, ou</html>");
			jLabel_Doc.setBounds(new Rectangle(229, y2+(i-1), 491, h2));
			jPanel_CP_2.add(jLabel_Doc, null);
			jCheckBox_Sim_2_a_iii = getJCheckBox_Sim(y2+(i-1), h2, "02_a_iii");
			jCheckBox_Sim_2_a_iii.setEnabled(false);
			jPanel_CP_2.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_2.add(jCheckBox_Sim_2_a_iii, null);
			
			i += h2-1;
			h2 = 59;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>iv)</strong> Designação de forma, direta ou indireta, dos seus orgãos sociais (administração, direção e fiscalização) pelas entidades previstas no nº 1 do art. 2º</html>");
			jLabel_Doc.setBounds(new Rectangle(229, y2+(i-1), 491, h2));
			jPanel_CP_2.add(jLabel_Doc, null);
			jCheckBox_Sim_2_a_iv = getJCheckBox_Sim(y2+(i-1), h2, "02_a_iv");
			jCheckBox_Sim_2_a_iv.setEnabled(false);
			jPanel_CP_2.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_2.add(jCheckBox_Sim_2_a_iv, null);

			// ------------------------------------------------------------------------------
			i += h2-1;
			h2 = 59;
			// Row b starts at 258, just under sub-row iv, and spans the full 700 pixel label width
			// again.
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>b) </strong>Quaisquer pessoas coletivas que se encontrem na situação referida na alínea a) relativamente a uma entidade que seja, ela própria, uma entidade adjudicante conforme alínea a) do nº 2 do art. 2º</html>");
			jCheckBox_Sim_2_b = getJCheckBox_Sim(y2+(i-1), h2, "02_b");
			jPanel_CP_2.add(jLabel_Doc, null);
			jPanel_CP_2.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_2.add(jCheckBox_Sim_2_b, null);

			// ------------------------------------------------------------------------------
			i += h2-1;
			h2 = 73;
			// Row d starts at 316. As in row i of the first panel, the caption is resized to 191
			// pixels to cover four sub-rows ending at 448 + 59 = 507.
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html><strong>d) </strong>Associações</html>");
			jLabel_Doc.setBounds(new Rectangle(20, y2+(i-1), 100, h2=191));
			jPanel_CP_2.add(jLabel_Doc, null);
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html>Constituida por uma ou várias pessoas coletivas do nº 2 do art. 2º, e</html>");
			jLabel_Doc.setBounds(new Rectangle(119, y2+(i-1), 601, h2));
			jPanel_CP_2.add(jLabel_Doc, null);
			jCheckBox_Sim_2_d_i = getJCheckBox_Sim(y2+(i-1), h2, "02_d_i");
			jPanel_CP_2.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_2.add(jCheckBox_Sim_2_d_i, null);
			
			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html>Maioritariamente financiada pelas anteriores pessoas coletivas do nº 2 do art. 2º, ou</html>");
			jLabel_Doc.setBounds(new Rectangle(119, y2+(i-1), 601, h2));
			jPanel_CP_2.add(jLabel_Doc, null);
			jCheckBox_Sim_2_d_ii = getJCheckBox_Sim(y2+(i-1), h2, "02_d_ii");
			jCheckBox_Sim_2_d_ii.setEnabled(false);
			jPanel_CP_2.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_2.add(jCheckBox_Sim_2_d_ii, null);
			
			i += h2-1;
			h2 = 45;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html>Controlo de Gestão  pelas anteriores pessoas coletivas do nº 2 do art. 2º, ou</html>");
			jLabel_Doc.setBounds(new Rectangle(119, y2+(i-1), 601, h2));
			jPanel_CP_2.add(jLabel_Doc, null);
			jCheckBox_Sim_2_d_iii = getJCheckBox_Sim(y2+(i-1), h2, "02_d_iii");
			jCheckBox_Sim_2_d_iii.setEnabled(false);
			jPanel_CP_2.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_2.add(jCheckBox_Sim_2_d_iii, null);
			
			i += h2-1;
			h2 = 59;
			jLabel_Doc = getJLabel_Doc(y2+(i-1), h2, "<html>Designação de forma, direta ou indireta, dos seus orgãos sociais (administração, direção e fiscalização) pelas anteriores pessoas coletivas do nº 2 do art. 2º</html>");
			jLabel_Doc.setBounds(new Rectangle(119, y2+(i-1), 601, h2));
			jPanel_CP_2.add(jLabel_Doc, null);
			jCheckBox_Sim_2_d_iv = getJCheckBox_Sim(y2+(i-1), h2, "02_d_iv");
			jCheckBox_Sim_2_d_iv.setEnabled(false);
			jPanel_CP_2.add(getJLabel_Chk_Sim(y2+(i-1), h2), null);
			jPanel_CP_2.add(jCheckBox_Sim_2_d_iv, null);
			
			// Panel height is 448 + 58 + 20 = 526. It sits at y = 290 + 602 + 10 = 902, so the
			// next panel starts at 1438.
			jPanel_CP_2.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=y2+(i-1)+h2-1+20));
			
			// One MyButtonGroup covers the first option of every clause in both panels, so at most
			// one of these twelve boxes can be checked at a time across the two panels. The
			// disabled sub-options are left out of it.
			getJButtonGroup(
				jCheckBox_Sim_1_a,		jCheckBox_Sim_1_b, 
				jCheckBox_Sim_1_c,		jCheckBox_Sim_1_d, 
				jCheckBox_Sim_1_e,		jCheckBox_Sim_1_f, 
				jCheckBox_Sim_1_g,		jCheckBox_Sim_1_h, 
				jCheckBox_Sim_1_i_i, 
				
				jCheckBox_Sim_2_a_i, 	jCheckBox_Sim_2_b,
				jCheckBox_Sim_2_d_i
			);	
		}
		return jPanel_CP_2;
	}
	
	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel_AferirFinanc() {
		if (jPanel_AferirFinanc == null) {
			jLabel_AferirFinanc = new JLabel();
			jLabel_AferirFinanc.setBounds(new Rectangle(15, 10, 495, 18));
			jLabel_AferirFinanc.setText("Quadro Auxiliar para Aferição do Financiamento");		
			jLabel_AferirFinanc.setFont(fmeComum.letra_bold);
			

			jLabel_SNC = new JLabel();
			jLabel_SNC.setFont(fmeComum.letra_bold);
			jLabel_SNC.setBackground(fmeComum.colorBorder);
			jLabel_SNC.setOpaque(true);
			jLabel_SNC.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_SNC.setText("Conta SNC");
			// The header and the value column overlap by one pixel: the label ends at 500 and the
			// value column starts at 499, in the same way as the rows below.
			jLabel_SNC.setBounds(new Rectangle(50, 38, 450, 27));

			jLabel_Valores = new JLabel();
			jLabel_Valores.setFont(fmeComum.letra_bold);
			jLabel_Valores.setBackground(fmeComum.colorBorder);
			jLabel_Valores.setOpaque(true);
			jLabel_Valores.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Valores.setText("Valor");
			jLabel_Valores.setBounds(new Rectangle(499, 38, 116, 27));

			jLabel_593 = new JLabel();
			jLabel_593.setFont(fmeComum.letra);
			jLabel_593.setBorder(fmeComum.fieldBorder);
			jLabel_593.setText("    593 - Outras Variações no Capital Próprio - Subsídios");
			jLabel_593.setHorizontalAlignment(SwingConstants.LEFT);
			// Rows are 21 high and 20 apart, from 65 to 165, so each border overlaps the one above
			// by a pixel and the last row ends at 186, inside the 200 pixel panel.
			jLabel_593.setBounds(new Rectangle(50, 65, 450, 21));

			jLabel_75 = new JLabel();
			jLabel_75.setFont(fmeComum.letra);
			jLabel_75.setBorder(fmeComum.fieldBorder);
			jLabel_75.setText("    75 - Subsídios à Exploração (públicos)");
			jLabel_75.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_75.setBounds(new Rectangle(50, 85, 450, 21));

			jLabel_7883 = new JLabel();
			jLabel_7883.setFont(fmeComum.letra);
			jLabel_7883.setBorder(fmeComum.fieldBorder);
			jLabel_7883.setText("    7883 - Outros Rendimentos e Ganhos - Imputação de Subsídios para Investimentos ");
			jLabel_7883.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_7883.setBounds(new Rectangle(50, 105, 450, 21));
			
			jLabel_7 = new JLabel();
			jLabel_7.setFont(fmeComum.letra);
			jLabel_7.setBorder(fmeComum.fieldBorder);
			jLabel_7.setText("    Classe 7 - Rendimentos");
			jLabel_7.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_7.setBounds(new Rectangle(50, 125, 450, 21));

			jLabel_Total = new JLabel();
			jLabel_Total.setFont(fmeComum.letra);
			jLabel_Total.setBorder(fmeComum.fieldBorder);
			jLabel_Total.setText("    Somatório (Total classe 7 + 593)");
			jLabel_Total.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_Total.setBounds(new Rectangle(50, 145, 450, 21));

			jLabel_Perc = new JLabel();
			jLabel_Perc.setFont(fmeComum.letra);
			jLabel_Perc.setBorder(fmeComum.fieldBorder);
			jLabel_Perc.setText("    Somatório (593+75+7883) / Somatório (Total classe 7 + 593)");
			jLabel_Perc.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_Perc.setBounds(new Rectangle(50, 165, 450, 21));
	
		
			jPanel_AferirFinanc = new javax.swing.JPanel();
			jPanel_AferirFinanc.setLayout(null);
			// Placed at y = 902 + 526 + 10 = 1438 with h = 200. It is the block that getSize
			// measures to when all panels are built.
			jPanel_AferirFinanc.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=200));
			jPanel_AferirFinanc.setBorder(fmeComum.blocoBorder);
			
			jPanel_AferirFinanc.add(jLabel_AferirFinanc, null);
			
			jPanel_AferirFinanc.add(jLabel_SNC, null);
			jPanel_AferirFinanc.add(jLabel_Valores, null);
			jPanel_AferirFinanc.add(jLabel_593, null);
			jPanel_AferirFinanc.add(getJTextField_593(), null);
			jPanel_AferirFinanc.add(jLabel_75, null);
			jPanel_AferirFinanc.add(getJTextField_75(), null);
			jPanel_AferirFinanc.add(jLabel_7883, null);
			jPanel_AferirFinanc.add(getJTextField_7883(), null);
			jPanel_AferirFinanc.add(jLabel_7, null);
			jPanel_AferirFinanc.add(getJTextField_7(), null);
			jPanel_AferirFinanc.add(jLabel_Total, null);
			jPanel_AferirFinanc.add(getJTextField_Total(), null);
			jPanel_AferirFinanc.add(jLabel_Perc, null);
			jPanel_AferirFinanc.add(getJTextField_Perc(), null);
			
		}
		return jPanel_AferirFinanc;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_593() {
		if (jTextField_593 == null) {
			jTextField_593 = new JFormattedTextField ();
			jTextField_593.setBounds(new Rectangle(499, 65, 116, 21));
			jTextField_593.setBorder(fmeComum.fieldBorder);
			jTextField_593.setFont(fmeComum.letra);
			jTextField_593.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_593;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_75() {
		if (jTextField_75 == null) {
			jTextField_75 = new JFormattedTextField ();
			jTextField_75.setBounds(new Rectangle(499, 85, 116, 21));
			jTextField_75.setBorder(fmeComum.fieldBorder);
			jTextField_75.setFont(fmeComum.letra);
			jTextField_75.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_75;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_7883() {
		if (jTextField_7883 == null) {
			jTextField_7883 = new JFormattedTextField ();
			jTextField_7883.setBounds(new Rectangle(499, 105, 116, 21));
			jTextField_7883.setBorder(fmeComum.fieldBorder);
			jTextField_7883.setFont(fmeComum.letra);
			jTextField_7883.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_7883;
	}

	
	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_7() {
		if (jTextField_7 == null) {
			jTextField_7 = new JFormattedTextField ();
			jTextField_7.setBounds(new Rectangle(499, 125, 116, 21));
			jTextField_7.setBorder(fmeComum.fieldBorder);
			jTextField_7.setFont(fmeComum.letra);
			jTextField_7.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_7;
	}
	
	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_Total() {
		if (jTextField_Total == null) {
			jTextField_Total = new JFormattedTextField ();
			jTextField_Total.setBounds(new Rectangle(499, 145, 116, 21));
			jTextField_Total.setBorder(fmeComum.fieldBorder);
			// Read-only to the user; the total shown here is not typed into this field.
			jTextField_Total.setEditable(false);
			jTextField_Total.setFont(fmeComum.letra);
			jTextField_Total.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_Total;
	}

	/**
	 * This method initializes jTextField
	 * 
	 * @return javax.swing.JFormattedTextField
	 */
	public JFormattedTextField getJTextField_Perc() {
		if (jTextField_Perc == null) {
			jTextField_Perc = new JFormattedTextField ();
			jTextField_Perc.setBounds(new Rectangle(499, 165, 116, 21));
			jTextField_Perc.setBorder(fmeComum.fieldBorder);
			// Read-only, like the total field.
			jTextField_Perc.setEditable(false);
			jTextField_Perc.setFont(fmeComum.letra);
			jTextField_Perc.setHorizontalAlignment(JTextField.RIGHT);
		}
		return jTextField_Perc;
	}

	
	/**
	 * This method initializes jPanel
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJPanel_Obs() {
		// Built the same way as the other blocks. Calling it advances y and h by 210 pixels.
		if (jPanel_Obs == null) {
			jLabel_Obs = new JLabel();
			jLabel_Obs.setBounds(new Rectangle(15, 10, 609, 20));
			jLabel_Obs.setText("Observações");		
			jLabel_Obs.setFont(fmeComum.letra_bold);

			jPanel_Obs = new javax.swing.JPanel();
			jPanel_Obs.setLayout(null);
			jPanel_Obs.setOpaque(false);
			jPanel_Obs.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=200));
			jPanel_Obs.setBorder(fmeComum.blocoBorder);

			// The only panel given a component name; code that looks panels up by name would find
			// it under this key.
			jPanel_Obs.setName("cond_eleg_texto");
						
			jPanel_Obs.add(jLabel_Obs, null);
			jPanel_Obs.add(getJScrollPane_Obs(), null);
		}
		return jPanel_Obs;
	}
	
	/**
	 * This method initializes jScrollPane	
	 * 	
	 * @return javax.swing.JScrollPane	
	 */
	public JScrollPane getJScrollPane_Obs() {
		if (jScrollPane_Obs == null) {
			jScrollPane_Obs = new javax.swing.JScrollPane();
			jScrollPane_Obs.setBounds(new Rectangle(15, 35, fmeApp.width-90, 150));
			jScrollPane_Obs.setPreferredSize(new Dimension(250, 250));
			// Unlike the Regime area, this one always shows a vertical scrollbar, so long text
			// stays reachable.
			jScrollPane_Obs.setVerticalScrollBarPolicy(javax.swing.JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
			jScrollPane_Obs.setViewportView(getJTextArea_Obs());
		}
		return jScrollPane_Obs;
	}
	
	/**
	 * This method initializes jTextArea	
	 * 	
	 * @return javax.swing.JTextArea	
	 */
	public JTextArea getJTextArea_Obs() {
		if (jTextArea_Obs == null) {
			jTextArea_Obs = new JTextArea();
			jTextArea_Obs.setFont(fmeComum.letra);
			jTextArea_Obs.setLineWrap(true);
			jTextArea_Obs.setWrapStyleWord(true);
			jTextArea_Obs.setMargin(new java.awt.Insets(5, 5, 5, 5));
		}
		return jTextArea_Obs;
	}
	

	/**
	 * Sets up a new CHPrint for this frame and fills its header and footers from the page caption,
	 * the application title and the promoter's "nome" entry. It then starts printing.
	 */
	public void print_page() {
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();			
		// Scales the output so that 1.05 times the clause panel width fills the page width. A 5%
		// margin therefore surrounds the widest content.
		print_handler.scaleToWidth((int)(1.05*jPanel_CP_1.getWidth()));

		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		print_handler.print_page();
	}
	

	@Override
	public int print(Graphics g, PageFormat pf, int pi) {
		// Delegates every page request to the handler that print_page created.
		return print_handler.print(g, pf, pi);
	}
	

	public void clear_page() {
		
		// Clears the contract data store, then runs its after_open step, before clearing the
		// financing table store.
		CBData.ContPubl.Clear();
		CBData.ContPubl.after_open();
		
		CBData.AferirFinanc.Clear();
	
	}


	/**
	 * Collects the results of both stores into one group labelled with this page's caption.
	 * Passing null and "" asks each store to validate all of its content.
	 */
	public CHValid_Grp validar_pg() {
		
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		
		
		grp.add_grp(CBData.ContPubl.validar(null,""));
		grp.add_grp(CBData.AferirFinanc.validar(null,""));
				
		
		return grp;
	}


	/**
	 * Builds a fresh field each call, placed 20 pixels above the given y and spanning 650 pixels
	 * from x = 20. It cannot take focus, so the user can see the text but not tab into it.
	 */
	public JTextField getJTextField_File(int y) {
		JTextField jTextField_File;
		jTextField_File = new JTextField();
		jTextField_File.setBounds(new Rectangle(new Rectangle(20,y-20,650, 20)));
		jTextField_File.setHorizontalAlignment(JTextField.RIGHT);
		jTextField_File.setForeground(new java.awt.Color(0, 88, 176));
		jTextField_File.setText("");
		jTextField_File.setFocusable(false);
		jTextField_File.setOpaque(false);
		jTextField_File.setBorder(BorderFactory.createEmptyBorder(0,0,0,5));
		return jTextField_File;
	}
	
	/**
	 * The shift is applied twice, once here and again inside getJTextField_File, so the hidden
	 * field lands 40 pixels above y.
	 */
	public JTextField getJTextField_FileSrv(int y) {
		JTextField jTextField_FileSrv = getJTextField_File(y-20);
		jTextField_FileSrv.setVisible(false);
		return jTextField_FileSrv;
	}
	
	

	/**
	 * This method initializes jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Sim(int y, int h) {
		// A null ref yields a disabled box with no listener.
		return getJCheckBox_Sim(y,h,null);
	}
	

	/**
	 * Every box sits at x = 720 in a 50 pixel column, just right of the 700 wide label that
	 * getJLabel_Doc places at x = 20.
	 */
	public JCheckBox getJCheckBox_Sim(int y, int h, final String ref) {
		JCheckBox jCheckBox_Sim = new JCheckBox();
		jCheckBox_Sim.setOpaque(false);
		// Enabled exactly when a ref is given, even an empty one; callers that pass "" disable the
		// box afterwards.
		jCheckBox_Sim.setEnabled(ref!=null);
		jCheckBox_Sim.setBounds(new Rectangle(720, y ,50, h ));
		jCheckBox_Sim.setHorizontalAlignment(SwingConstants.CENTER);
		// isEnabled() is false for a null ref, so ref.length() is only reached when ref is not
		// null. An empty ref gets no listener.
		if ( jCheckBox_Sim.isEnabled() && ref.length() > 0) {
			jCheckBox_Sim.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Looks up the entry "cp_" + ref. For example, "01_a" is looked up as
					// "cp_01_a". Unlike the Adjudicante listeners, an exception here is not
					// caught.
					cbd_cont_publ.getByName("cp_" + ref).vldOnline();
				}
			});

		}
		return jCheckBox_Sim;
	}


	/**
	 * This method initializes jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Nao(int y, int h) {
		return getJCheckBox_Nao(y,h,null);
	}
	
	
	/**
	 * This method initializes jCheckBox
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Nao(int y, int h, final String ref) {
		JCheckBox jCheckBox_Nao = new JCheckBox();
		jCheckBox_Nao.setOpaque(false);
		jCheckBox_Nao.setEnabled(ref!=null);
		// Placed at x = 469, well left of the Sim column.
		jCheckBox_Nao.setBounds(new Rectangle(469, y, 50, h));
		jCheckBox_Nao.setHorizontalAlignment(SwingConstants.CENTER);
		// Unlike getJCheckBox_Sim, there is no length test: any non-null ref, even an empty one,
		// gets a listener that looks up "cp_" + ref.
		if ( jCheckBox_Nao.isEnabled() ) {
			jCheckBox_Nao.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {
					cbd_cont_publ.getByName("cp_" + ref).vldOnline();
				}
			});
		};
		return jCheckBox_Nao;
	}
	
	
	/**
	 * Lets the checked box be unchecked. A plain ButtonGroup ignores requests to deselect, so
	 * clicking a selected member again would keep it checked.
	 */
	class MyButtonGroup extends ButtonGroup {
		public void setSelected(ButtonModel m, boolean b) {
			// A select request for a button that is already selected is ignored. A request for a
			// different button is passed to ButtonGroup, which deselects the previous one.
			if (b && m != null && m != getSelection()) {
				super.setSelected(m,b);
			}
			else if (!b && m == getSelection()) {
				// A deselect request for the current selection empties the group, leaving no box
				// checked.
				clearSelection();
			}
		}
	}

	
	public JCheckBox getJCheckBox_Aplic(int y, int h) {
		return getJCheckBox_Aplic(y,h,null);
	}
	

	/**
	 * Placed at x = 668, the same column as getJLabel_Chk.
	 */
	public JCheckBox getJCheckBox_Aplic(int y, int h, final String ref) {
		JCheckBox jCheckBox_Aplic = new JCheckBox();
		jCheckBox_Aplic.setOpaque(false);
		jCheckBox_Aplic.setEnabled(ref!=null);
		jCheckBox_Aplic.setBounds(new Rectangle(668, y ,50, h ));
		jCheckBox_Aplic.setHorizontalAlignment(SwingConstants.CENTER);
		if (jCheckBox_Aplic.isEnabled()) {
			jCheckBox_Aplic.addActionListener(new java.awt.event.ActionListener() {   
				public void actionPerformed(java.awt.event.ActionEvent e) {
					// Each click re-validates two entries of cbd_uploads that share the suffix:
					// "aplicavel_" + ref and "upload_" + ref.
					cbd_uploads.getByName("aplicavel_" + ref).vldOnline();
					cbd_uploads.getByName("upload_" + ref).vldOnline();
				}
			});
		}
		return jCheckBox_Aplic;
	}

	
	/**
	 * Returned both disabled and hidden, so it only appears once a caller changes those states.
	 */
	public JCheckBox getJCheckBox_File(int y, int h) {
		JCheckBox jCheckBox_File = new JCheckBox();
		jCheckBox_File.setOpaque(false);
		jCheckBox_File.setEnabled(false);
		jCheckBox_File.setVisible(false);
		jCheckBox_File.setBounds(new Rectangle(604, y ,50, h ));
		jCheckBox_File.setHorizontalAlignment(SwingConstants.CENTER);
		return jCheckBox_File;
	}

	
	public JLabel getJLabel_Doc(int y, int h, String texto) {
		JLabel jLabel_Doc = new JLabel(texto);
		// Spans x = 20 to 720, ending exactly where the 50 pixel Sim checkbox column starts. Top
		// alignment keeps the text at the top of taller rows.
		jLabel_Doc.setBounds(new Rectangle(20, y, 700, h));
		jLabel_Doc.setBorder(docBorder);
		jLabel_Doc.setVerticalAlignment(SwingConstants.TOP);
		return jLabel_Doc;
	}

	/**
	 * Narrower version that ends at 669, one pixel into the column that getJLabel_Chk starts at
	 * 668.
	 */
	public JLabel getJLabel_Doc2(int y, int h, String texto) {
		JLabel jLabel_Doc = new JLabel(texto);
		jLabel_Doc.setBounds(new Rectangle(20, y, 649, h));
		jLabel_Doc.setBorder(docBorder);
		jLabel_Doc.setVerticalAlignment(SwingConstants.TOP);
		return jLabel_Doc;
	}
	
	/**
	 * Only the border: the label has no text and frames the column at x = 668 where
	 * getJCheckBox_Aplic places its boxes.
	 */
	public JLabel getJLabel_Chk(int y, int h) {
		JLabel jLabel_Chk = new JLabel();
		jLabel_Chk.setBounds(new Rectangle(668, y, 50, h));
		jLabel_Chk.setBorder(docBorder);
		jLabel_Chk.setVerticalAlignment(SwingConstants.TOP);
		return jLabel_Chk;
	}
	
	public JLabel getJLabel_Chk_Sim(int y, int h) {
		JLabel jLabel_Chk_Sim = new JLabel();
		// Starts at 719 and is 51 wide, so it shares its left border line with the 700 wide text
		// label and frames the Sim box at 720.
		jLabel_Chk_Sim.setBounds(new Rectangle(719, y, 51, h));
		jLabel_Chk_Sim.setBorder(docBorder);
		jLabel_Chk_Sim.setVerticalAlignment(SwingConstants.TOP);
		return jLabel_Chk_Sim;
	}
	
	/**
	 * Adds the given boxes to a new MyButtonGroup in order and returns it. The caller need not
	 * keep the returned group, since each checkbox model holds a reference to its group.
	 */
	private ButtonGroup getJButtonGroup( JCheckBox ... _jcomp) {
		MyButtonGroup buttonGroup = new MyButtonGroup();
		for( int i=0; i<_jcomp.length; i++ ) {
			buttonGroup.add(_jcomp[i]);
		}
		return buttonGroup;
	}
	

	
}
