/*
 * Builds the beneficiary characterization page as an internal frame holding four stacked,
 * absolutely positioned panels: the association's territorial level, regions and sectors; the VAT
 * regime with a pro rata rate; total assets and equity for the net position; and state aid
 * questions on economic activity. The constructor calls initialize, which installs the content
 * pane, and each panel builder calls the widget getters, which create a widget on the first call
 * and return the same one afterwards. Button groups are built only after their checkboxes exist,
 * and most groups also hold a checkbox that is never placed on screen. Territorial and sector
 * clicks trigger online validation on data records, while clear_page, validar_pg and print_page
 * work on the CBData blocks Assoc, IVA, AutoFin and Auxilios and on the page caption found through
 * tag.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * print_page and validar_pg both look up the page caption through tag, so set_params should run
 * before them; until it does, they use the field's initial value.
 */
public class Frame_IdProm_A extends JInternalFrame  implements Pagina_Base{
	private static final long serialVersionUID = 1L;
  /**
   * print_page creates a new handler on each call and keeps it here, so that print forwards page
   * requests to that same handler.
   */
  CHPrint print_handler;
	private JPanel jContentPane = null;
	private JPanel jPanel_Assoc = null;
	public Border border_1 = BorderFactory.createLineBorder(new Color(153, 153, 153), 1);
	public Border border_2 = BorderFactory.createLineBorder(new Color(153, 153, 153), 1);
	public JLabel jLabel_Frame = null;
	private JLabel jLabel_NivelTerritorial = null;
	private JLabel jLabel_Nacional = null;
	private JLabel jLabel_Regional = null;
	private JCheckBox jCheckBox_Nac = null;
	private JCheckBox jCheckBox_Reg = null;
	/**
	 * Never added to a panel; it belongs to the territorial-level group, so selecting it deselects
	 * Nacional and Regional and leaves no visible choice marked. The other grouped ...Clear boxes
	 * work the same way.
	 */
	public JCheckBox jCheckBox_NivelClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Nivel = null;
	private JCheckBox jCheckBox_Norte = null;
	public JCheckBox jCheckBox_NorteClear = new JCheckBox();
	private JCheckBox jCheckBox_Centro = null;
	public JCheckBox jCheckBox_CentroClear = new JCheckBox();
	private JCheckBox jCheckBox_LVT = null;
	public JCheckBox jCheckBox_LVTClear = new JCheckBox();
	private JCheckBox jCheckBox_Alentejo = null;
	public JCheckBox jCheckBox_AlentejoClear = new JCheckBox();
	private JCheckBox jCheckBox_Algarve = null;
	public JCheckBox jCheckBox_AlgarveClear = new JCheckBox();
	private ButtonGroup jButtonGroup_Regional = null;
	private JLabel jLabel_RepSectorial = null;
	private JLabel jLabel_Construcao = null;
	private JCheckBox jCheckBox_Construcao = null;
	public JCheckBox jCheckBox_ConstrucaoClear = new JCheckBox();
	private JLabel jLabel_Industria = null;
	private JCheckBox jCheckBox_Industria = null;
	public JCheckBox jCheckBox_IndustriaClear = new JCheckBox();
	private JLabel jLabel_Comercio = null;
	private JCheckBox jCheckBox_Comercio = null;
	public JCheckBox jCheckBox_ComercioClear = new JCheckBox();
	private JLabel jLabel_Turismo = null;
	private JCheckBox jCheckBox_Turismo = null;
	public JCheckBox jCheckBox_TurismoClear = new JCheckBox();
	private JLabel jLabel_Servicos = null;
	private JCheckBox jCheckBox_Servicos = null;
	public JCheckBox jCheckBox_ServicosClear = new JCheckBox();
	private JCheckBox jCheckBox_Transportes = null;
	public JCheckBox jCheckBox_TransportesClear = new JCheckBox();
	private JCheckBox jCheckBox_Outros = null;
	public JCheckBox jCheckBox_OutrosClear = new JCheckBox();
	private JPanel jPanel_IVA = null;
	private JLabel jLabel_IVA = null;
	private JCheckBox jCheckBox_IVAGeral = null;
	private JCheckBox jCheckBox_IVAGeralClear = null;
	private JCheckBox jCheckBox_IVAReal = null;
	private JCheckBox jCheckBox_IVARealClear = null;
	private JCheckBox jCheckBox_IVAPro = null;
	private JCheckBox jCheckBox_IVAProClear = null;
	private JCheckBox jCheckBox_IVAIsento = null;
	private JCheckBox jCheckBox_IVAIsentoClear = null;
	private ButtonGroup jButtonGroup_IVA = null;
	private JLabel jLabel_TaxaPro = null;
	private JLabel jLabel_TaxaPro_ = null;
	private JFormattedTextField jTextField_TaxaPro = null;
	private JPanel jPanel_AutFin = null;
	private JLabel jLabel_AutFin = null;
	private JCheckBox jCheckBox_BASim = null;
	private JCheckBox jCheckBox_BANao = null;
	public JCheckBox jCheckBox_BAClear = new JCheckBox();
	private ButtonGroup jButtonGroup_BA = null;
	public JCheckBox jCheckBox_BIClear = new JCheckBox();
	private ButtonGroup jButtonGroup_BI = null;
	private JLabel jLabel_Valores = null;
	private JLabel jLabel_Activo = null;
	private JFormattedTextField jTextField_Activo = null;
	private JLabel jLabel_CapProp = null;
	private JFormattedTextField jTextField_CapProp = null;
	private JLabel jLabel_Nota = null;
	private JPanel jPanel_Auxilios = null;
	private JLabel jLabel_Auxilios = null;
	private JLabel jLabel_ActEcon = null;
	private JCheckBox jCheckBox_ActEcon_Sim = null;
	private JCheckBox jCheckBox_ActEcon_Nao = null;
	public JCheckBox jCheckBox_ActEcon_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_ActEcon = null;
	private JLabel jLabel_Peso = null;
	private JLabel jLabel_Peso_ = null;
	private JFormattedTextField jTextField_Peso = null;
	private JLabel jLabel_ActEcon2 = null;
	private JCheckBox jCheckBox_ActEcon2_Sim = null;
	private JCheckBox jCheckBox_ActEcon2_Nao = null;
	public JCheckBox jCheckBox_ActEcon2_Clear = new JCheckBox();
	private ButtonGroup jButtonGroup_ActEcon2 = null;
	/**
	 * Key passed to fmeApp.Paginas.getCaption to get the caption used for printing and validation;
	 * set_params assigns it.
	 */
	public String tag = "";
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	private JLabel jLabel_Assoc = null;
	public JCheckBox jCheckBox_IVAClear = new JCheckBox();
	private JPanel jPanel_ProvDeferidos = null;
	private JLabel jLabel_IVA1 = null;
	private JLabel jLabel_TaxaPro1 = null;
	private JFormattedTextField jTextField_ProvDiferidos = null;
	/**
	 * Not assigned in this class. The Nacional and Regional listeners read it on every click, so
	 * it must be set before those clicks can validate anything.
	 */
	public CBRegisto_Assoc cbd_assoc;
	public CBRegisto_IVA cbd_iva;
	public CBRegisto_AutoFin cbd_auto_fin;
    /**
	 * This is the default constructor
	 */
	public Frame_IdProm_A() {
		super();
		// Builds the whole component tree here, so every widget getter has already created its
		// widget by the time construction ends.
		initialize();
	}

	/**
	 * Moves a component up by n pixels and keeps its x, width and height. getBounds returns a
	 * copy, so the changed rectangle must be passed back to setBounds. Example: a panel at y=270
	 * with n=40 ends up at y=230.
	 */
	void up_component(Component c,int n) {
		Rectangle r=c.getBounds();
		r.y-=n;
		c.setBounds(r);
	}
	/**
	 * Hides the two title labels and moves all four panels up 40 px into the freed space. For
	 * example, the association panel goes from y=50 to 10 and the state aid panel from 550 to 510.
	 * Each call moves the panels again, so a second call puts them 80 px higher.
	 */
	public void tirar_titulo() {
		jLabel_PT2020.setVisible(false);
		jLabel_Titulo.setVisible(false);
		up_component(jPanel_Assoc,40);
		up_component(jPanel_IVA,40);
		up_component(jPanel_AutFin,40);
		up_component(jPanel_Auxilios,40);
	}
	/**
	 * Reports a fixed 630 x 685 no matter what size initialize set. The height of 685 leaves 10 px
	 * below the state aid panel, which ends at 550 + 125 = 675.
	 */
	public Dimension getSize() {
		return new Dimension(630,685);
	}
	/**
	 * Only the tag is kept; params is not read here.
	 */
	public void set_params(String _tag,HashMap params) {
		tag=_tag;
	}
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		// The height of 1000 is more than the 675 px the panels use. The width follows
		// fmeApp.width, as the panel widths do (fmeApp.width-60, starting at x=15).
		this.setSize(fmeApp.width-35, 1000);
		// getJContentPane creates every panel and widget at this point.
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout every child keeps the bounds set in its getter, which is what
		// up_component depends on.
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// Built once; later calls return the existing pane.
		if (jContentPane == null) {
			jLabel_Assoc = new JLabel();
			jLabel_Assoc.setBounds(new Rectangle(14, 58, 222, 20));
			jLabel_Assoc.setText("Caracterização da Associação");
			jLabel_Assoc.setFont(new Font("Tahoma", Font.BOLD, 11));
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO BENEFICIÁRIO");
			jContentPane = new JPanel();
			// Panels are placed by their bounds and stacked with 10 px gaps: y 50 to 260, 270 to
			// 395, 405 to 540 and 550 to 675.
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			// Adding each builder's result here is what first creates that panel and all of its
			// children.
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(getJPanel_Assoc(), null);
			jContentPane.add(getJPanel_IVA(), null);
			jContentPane.add(getJPanel_AutFin(), null);
			jContentPane.add(getJPanel_Auxilios(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Assoc
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Assoc() {
		if (jPanel_Assoc == null) {
			// An empty label used only for its border, which draws a box around the five region
			// checkboxes; they sit at x 140 to 390 and y 70 to 107, inside this box.
			this.jLabel_Frame = new JLabel();
			this.jLabel_Frame.setBounds(new Rectangle(132, 64, 271, 48));
			this.jLabel_Frame.setText("");
			this.jLabel_Frame.setBorder(fmeComum.fieldBorder);
			this.jLabel_NivelTerritorial = new JLabel();
			this.jLabel_NivelTerritorial.setFont(fmeComum.letra_bold);
			this.jLabel_NivelTerritorial.setBounds(new Rectangle(16, 20, 109, 18));
			this.jLabel_NivelTerritorial.setText("Nível Territorial");
			this.jLabel_Nacional = new JLabel();
			this.jLabel_Nacional.setFont(fmeComum.letra);
			this.jLabel_Nacional.setBounds(new Rectangle(48, 45, 77, 18));
			this.jLabel_Nacional.setText("Nacional");
			this.jLabel_Regional = new JLabel();
			this.jLabel_Regional.setFont(fmeComum.letra);
			this.jLabel_Regional.setBounds(new Rectangle(48, 70, 77, 18));
			this.jLabel_Regional.setText("Regional");
			this.jLabel_RepSectorial = new JLabel();
			this.jLabel_RepSectorial.setFont(fmeComum.letra_bold);
			this.jLabel_RepSectorial.setBounds(new Rectangle(16, 129, 109, 18));
			this.jLabel_RepSectorial.setText("Âmbito Sectorial");
			this.jLabel_Industria = new JLabel();
			this.jLabel_Industria.setFont(fmeComum.letra);
			this.jLabel_Industria.setBounds(new Rectangle(48, 205, 77, 18));
			this.jLabel_Industria.setText("Indústria");
			this.jLabel_Construcao = new JLabel();
			this.jLabel_Construcao.setFont(fmeComum.letra);
			this.jLabel_Construcao.setBounds(new Rectangle(48, 180, 77, 18));
			this.jLabel_Construcao.setText("Construção");
			this.jLabel_Comercio = new JLabel();
			this.jLabel_Comercio.setFont(fmeComum.letra);
			this.jLabel_Comercio.setBounds(new Rectangle(48, 230, 77, 18));
			this.jLabel_Comercio.setText("Comércio");
			this.jLabel_Turismo = new JLabel();
			this.jLabel_Turismo.setFont(fmeComum.letra);
			this.jLabel_Turismo.setBounds(new Rectangle(48, 255, 77, 18));
			this.jLabel_Turismo.setText("Turismo");
			this.jLabel_Servicos = new JLabel();
			this.jLabel_Servicos.setFont(fmeComum.letra);
			this.jLabel_Servicos.setBounds(new Rectangle(48, 280, 77, 18));
			this.jLabel_Servicos.setText("Serviços");
			jPanel_Assoc = new JPanel();
			jPanel_Assoc.setLayout(null);
			// All four panels use the width fmeApp.width-60. print_page scales the printout from
			// this panel's width.
			jPanel_Assoc.setBounds(new Rectangle(15, 50, fmeApp.width-60, 210));
			jPanel_Assoc.setBorder(fmeComum.blocoBorder);
			jPanel_Assoc.add(jLabel_NivelTerritorial, null);
			jPanel_Assoc.add(getJCheckBox_Nac(), null);
			jPanel_Assoc.add(getJCheckBox_Reg(), null);
			// Must come after the Nacional and Regional getters. The group adds the fields
			// themselves, so if it were built earlier those checkboxes would not be in it.
			getJButtonGroup_Nivel();
			// The region boxes are not put in any group, so more than one can be checked.
			jPanel_Assoc.add(getJCheckBox_Norte(), null);
			jPanel_Assoc.add(getJCheckBox_Centro(), null);
			jPanel_Assoc.add(getJCheckBox_LVT(), null);
			jPanel_Assoc.add(getJCheckBox_Alentejo(), null);
			jPanel_Assoc.add(getJCheckBox_Algarve(), null);
			// Added after the region boxes. Swing paints children added earlier on top, so this
			// bordered label stays behind the boxes it frames.
			jPanel_Assoc.add(jLabel_Frame, null);
			jPanel_Assoc.add(jLabel_RepSectorial, null);
			// No group is built for the sector boxes, so several sectors can be checked at once.
			jPanel_Assoc.add(getJCheckBox_Industria(), null);
			jPanel_Assoc.add(getJCheckBox_Construcao(), null);
			jPanel_Assoc.add(getJCheckBox_Comercio(), null);
			jPanel_Assoc.add(getJCheckBox_Turismo(), null);
			jPanel_Assoc.add(getJCheckBox_Servicos(), null);
			jPanel_Assoc.add(getJCheckBox_Transportes(), null);
			jPanel_Assoc.add(getJCheckBox_Outros(), null);
		}
		return jPanel_Assoc;
	}

	/**
	 * This method initializes jCheckBox_Nac
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Nac() {
		if (jCheckBox_Nac == null) {
			jCheckBox_Nac = new JCheckBox();
			// Nacional and Regional sit 25 px apart, at y=45 and y=70.
			jCheckBox_Nac.setBounds(new Rectangle(35, 45, 80, 18));
			jCheckBox_Nac.setText("Nacional");
			// LEFT text position with RIGHT alignment puts the text before the box and pushes both
			// to the right edge of the 80 px cell, so the two boxes line up on the right.
			jCheckBox_Nac.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_Nac.setHorizontalAlignment(SwingConstants.RIGHT);
			jCheckBox_Nac.setFont(fmeComum.letra);
			jCheckBox_Nac.addActionListener(new ActionListener() { 

				public void actionPerformed(ActionEvent e) {   
					// Revalidates the nivel_territorial field through cbd_assoc on every click.
					// Any exception, including one raised while cbd_assoc is still unassigned, is
					// discarded so that the click itself completes.
					try{cbd_assoc.getByName("nivel_territorial").vldOnline();}catch(Exception _e){}
				}
			});

		}
		return jCheckBox_Nac;
	}

	/**
	 * This method initializes jCheckBox_Reg
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Reg() {
		if (jCheckBox_Reg == null) {
			jCheckBox_Reg = new JCheckBox();
			jCheckBox_Reg.setBounds(new Rectangle(35, 70, 80, 18));
			jCheckBox_Reg.setText("Regional");
			jCheckBox_Reg.setHorizontalTextPosition(SwingConstants.LEFT);
			jCheckBox_Reg.setHorizontalAlignment(SwingConstants.RIGHT);
			jCheckBox_Reg.setFont(fmeComum.letra);
			jCheckBox_Reg.addActionListener(new ActionListener() { 

				public void actionPerformed(ActionEvent e) {   
					// Revalidates the same field as Nacional, since both are choices for one
					// territorial level.
					try{cbd_assoc.getByName("nivel_territorial").vldOnline();}catch(Exception _e){}
				}
			});

		}
		return jCheckBox_Reg;
	}

	/**
	 * This method initializes jButtonGroup_Nivel	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_Nivel() {
		// Nacional, Regional and the hidden NivelClear box form one single-choice group. Clicking
		// a chosen box in a plain ButtonGroup does not empty it, so selecting the hidden member is
		// how neither visible box ends up marked.
		if (jButtonGroup_Nivel == null) {
			jButtonGroup_Nivel = new ButtonGroup();
			jButtonGroup_Nivel.add(jCheckBox_Nac);
			jButtonGroup_Nivel.add(jCheckBox_Reg);
			jButtonGroup_Nivel.add(jCheckBox_NivelClear);
		}
		return jButtonGroup_Nivel;
	}

	/**
	 * This method initializes jCheckBox_Norte
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Norte() {
		if (jCheckBox_Norte == null) {
			jCheckBox_Norte = new JCheckBox();
			// Region cells are 50 px apart at y=70: Norte 140, Centro 190, Lisboa 240, Alentejo
			// 290, Algarve 340.
			jCheckBox_Norte.setBounds(new Rectangle(140, 70, 50, 37));
			jCheckBox_Norte.setText("Norte");
			// CENTER horizontal position with BOTTOM vertical position puts the text under the
			// box, so each region fits a 50 x 37 cell.
			jCheckBox_Norte.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Norte.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Norte.setVerticalTextPosition( SwingConstants.BOTTOM);
			// Starts disabled, as do the other four region boxes; none of their getters adds a
			// listener.
			jCheckBox_Norte.setEnabled(false);
			jCheckBox_Norte.setFont(fmeComum.letra);
		}
		return jCheckBox_Norte;
	}

	/**
	 * This method initializes jCheckBox_Centro
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Centro() {
		if (jCheckBox_Centro == null) {
			jCheckBox_Centro = new JCheckBox();
			jCheckBox_Centro.setBounds(new Rectangle(190, 70, 50, 37));
			jCheckBox_Centro.setText("Centro");
			jCheckBox_Centro.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Centro.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Centro.setVerticalTextPosition( SwingConstants.BOTTOM);
			// Disabled at creation, the same as Norte.
			jCheckBox_Centro.setEnabled(false);
			jCheckBox_Centro.setFont(fmeComum.letra);
		}
		return jCheckBox_Centro;
	}

	/**
	 * This method initializes jCheckBox_LVT
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_LVT() {
		if (jCheckBox_LVT == null) {
			jCheckBox_LVT = new JCheckBox();
			jCheckBox_LVT.setBounds(new Rectangle(240, 70, 50, 37));
			jCheckBox_LVT.setText("Lisboa");
			jCheckBox_LVT.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_LVT.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_LVT.setVerticalTextPosition( SwingConstants.BOTTOM);
			// Disabled at creation; the text shown is Lisboa, in the 240 px slot.
			jCheckBox_LVT.setEnabled(false);
			jCheckBox_LVT.setFont(fmeComum.letra);
		}
		return jCheckBox_LVT;
	}

	/**
	 * This method initializes jCheckBox_Alentejo
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Alentejo() {
		if (jCheckBox_Alentejo == null) {
			jCheckBox_Alentejo = new JCheckBox();
			jCheckBox_Alentejo.setBounds(new Rectangle(290, 70, 50, 37));
			jCheckBox_Alentejo.setText("Alentejo");
			jCheckBox_Alentejo.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Alentejo.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Alentejo.setVerticalTextPosition( SwingConstants.BOTTOM);
			// Disabled at creation; it is the fourth slot, at x=290.
			jCheckBox_Alentejo.setEnabled(false);
			jCheckBox_Alentejo.setFont(fmeComum.letra);
		}
		return jCheckBox_Alentejo;
	}

	/**
	 * This method initializes jCheckBox_Algarve
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Algarve() {
		if (jCheckBox_Algarve == null) {
			jCheckBox_Algarve = new JCheckBox();
			jCheckBox_Algarve.setBounds(new Rectangle(340, 70, 50, 37));
			jCheckBox_Algarve.setText("Algarve");
			jCheckBox_Algarve.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Algarve.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Algarve.setVerticalTextPosition( SwingConstants.BOTTOM);
			// Disabled at creation; it is the last slot, ending at x=390, inside the frame label
			// that ends at 403.
			jCheckBox_Algarve.setEnabled(false);
			jCheckBox_Algarve.setFont(fmeComum.letra);
		}
		return jCheckBox_Algarve;
	}

	/**
	 * This method initializes jCheckBox_Construcao
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Construcao() {
		if (jCheckBox_Construcao == null) {
			jCheckBox_Construcao = new JCheckBox();
			// Sector cells are 70 px wide and 70 px apart along y=155: 68, 138, 208, 278, 348, 418
			// and 488, so Outros ends at 558.
			jCheckBox_Construcao.setBounds(new Rectangle(68, 155, 70, 40));
			jCheckBox_Construcao.setText("Construção");
			jCheckBox_Construcao.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Construcao.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Construcao.setVerticalTextPosition( SwingConstants.BOTTOM);
			jCheckBox_Construcao.setFont(fmeComum.letra);
			jCheckBox_Construcao.addActionListener(new ActionListener() { 

				public void actionPerformed(ActionEvent e) {   
					// Sector boxes validate through CBData.Assoc directly, not through the
					// cbd_assoc field the territorial boxes use. Exceptions are discarded in the
					// same way.
					try{CBData.Assoc.getByName("sector").vldOnline();}catch(Exception _e){}
				}
			});

		}
		return jCheckBox_Construcao;
	}

	/**
	 * This method initializes jCheckBox_Industria
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Industria() {
		if (jCheckBox_Industria == null) {
			jCheckBox_Industria = new JCheckBox();
			jCheckBox_Industria.setBounds(new Rectangle(138, 155, 70, 40));
			jCheckBox_Industria.setText("Indústria");
			jCheckBox_Industria.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Industria.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Industria.setVerticalTextPosition( SwingConstants.BOTTOM);
			jCheckBox_Industria.setFont(fmeComum.letra);
			jCheckBox_Industria.addActionListener(new ActionListener() { 

				public void actionPerformed(ActionEvent e) {   
					// Revalidates the same sector field as every other sector box, whichever box
					// was clicked.
					try{CBData.Assoc.getByName("sector").vldOnline();}catch(Exception _e){}
				}
			});

		}
		return jCheckBox_Industria;
	}

	/**
	 * This method initializes jCheckBox_Comercio
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Comercio() {
		if (jCheckBox_Comercio == null) {
			jCheckBox_Comercio = new JCheckBox();
			jCheckBox_Comercio.setBounds(new Rectangle(208, 155, 70, 40));
			jCheckBox_Comercio.setText("Comércio");
			jCheckBox_Comercio.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Comercio.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Comercio.setVerticalTextPosition( SwingConstants.BOTTOM);
			jCheckBox_Comercio.setFont(fmeComum.letra);
			jCheckBox_Comercio.addActionListener(new ActionListener() { 

				public void actionPerformed(ActionEvent e) {   
					// Same sector field revalidation as the other sector boxes.
					try{CBData.Assoc.getByName("sector").vldOnline();}catch(Exception _e){}
				}
			});

		}
		return jCheckBox_Comercio;
	}

	/**
	 * This method initializes jCheckBox_Turismo
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Turismo() {
		if (jCheckBox_Turismo == null) {
			jCheckBox_Turismo = new JCheckBox();
			jCheckBox_Turismo.setBounds(new Rectangle(278, 155, 70, 40));
			jCheckBox_Turismo.setText("Turismo");
			jCheckBox_Turismo.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Turismo.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Turismo.setVerticalTextPosition( SwingConstants.BOTTOM);
			jCheckBox_Turismo.setFont(fmeComum.letra);
			jCheckBox_Turismo.addActionListener(new ActionListener() { 

				public void actionPerformed(ActionEvent e) {   
					// Same sector field revalidation as the other sector boxes.
					try{CBData.Assoc.getByName("sector").vldOnline();}catch(Exception _e){}
				}
			});

		}
		return jCheckBox_Turismo;
	}

	/**
	 * This method initializes jCheckBox_Servicos
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Servicos() {
		if (jCheckBox_Servicos == null) {
			jCheckBox_Servicos = new JCheckBox();
			jCheckBox_Servicos.setBounds(new Rectangle(348, 155, 70, 40));
			jCheckBox_Servicos.setText("Serviços");
			jCheckBox_Servicos.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Servicos.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Servicos.setVerticalTextPosition( SwingConstants.BOTTOM);
			jCheckBox_Servicos.setFont(fmeComum.letra);
			jCheckBox_Servicos.addActionListener(new ActionListener() { 

				public void actionPerformed(ActionEvent e) {   
					// Same sector field revalidation as the other sector boxes.
					try{CBData.Assoc.getByName("sector").vldOnline();}catch(Exception _e){}
				}
			});

		}
		return jCheckBox_Servicos;
	}

	/**
	 * This method initializes jCheckBox_Transportes
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Transportes() {
		if (jCheckBox_Transportes == null) {
			jCheckBox_Transportes = new JCheckBox();
			jCheckBox_Transportes.setBounds(new Rectangle(418, 155, 70, 40));
			jCheckBox_Transportes.setText("Transportes");
			jCheckBox_Transportes.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Transportes.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Transportes.setVerticalTextPosition( SwingConstants.BOTTOM);
			jCheckBox_Transportes.setFont(fmeComum.letra);
			jCheckBox_Transportes.addActionListener(new ActionListener() { 

				public void actionPerformed(ActionEvent e) {   
					// Same sector field revalidation as the other sector boxes.
					try{CBData.Assoc.getByName("sector").vldOnline();}catch(Exception _e){}
				}
			});

		}
		return jCheckBox_Transportes;
	}

	/**
	 * This method initializes jCheckBox_Outros
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Outros() {
		if (jCheckBox_Outros == null) {
			jCheckBox_Outros = new JCheckBox();
			jCheckBox_Outros.setBounds(new Rectangle(488, 155, 70, 40));
			jCheckBox_Outros.setText("Outros");
			jCheckBox_Outros.setHorizontalTextPosition(SwingConstants.CENTER);
			jCheckBox_Outros.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Outros.setVerticalTextPosition( SwingConstants.BOTTOM);
			jCheckBox_Outros.setFont(fmeComum.letra);
			jCheckBox_Outros.addActionListener(new ActionListener() { 

				public void actionPerformed(ActionEvent e) {   
					// Last of the seven sector boxes; all seven listeners have the same body.
					try{CBData.Assoc.getByName("sector").vldOnline();}catch(Exception _e){}
				}
			});

		}
		return jCheckBox_Outros;
	}

	/**
	 * This method initializes jPanel_IVA
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_IVA() {
		// The four options are stacked 21 px apart from y=33. The pro rata rate field shares the
		// row of option 3, at y=75.
		if (jPanel_IVA == null) {
			jLabel_IVA = new JLabel();
			jLabel_IVA.setBounds(new Rectangle(12, 10, 458, 18));
			jLabel_IVA.setText("Regime de IVA");
			jLabel_IVA.setFont(fmeComum.letra_bold);
			jLabel_TaxaPro = new JLabel();
			jLabel_TaxaPro.setFont(fmeComum.letra);
			jLabel_TaxaPro.setText("Taxa do regime \"pro rata\"");
			jLabel_TaxaPro.setBounds(new Rectangle(231, 75, 137, 16));
			jLabel_TaxaPro_ = new JLabel();
			jLabel_TaxaPro_.setFont(fmeComum.letra);
			jLabel_TaxaPro_.setText("%");
			jLabel_TaxaPro_.setBounds(new Rectangle(415, 75, 23, 16));
			jPanel_IVA = new JPanel();
			jPanel_IVA.setBorder(fmeComum.blocoBorder);
			jPanel_IVA.setBounds(new Rectangle(15, 270, fmeApp.width-60, 125));
			jPanel_IVA.setLayout(null);
			jPanel_IVA.add(jLabel_IVA, null);
			jPanel_IVA.add(getJCheckBox_IVAGeral(), null);
			jPanel_IVA.add(getJCheckBox_IVAReal(), null);
			jPanel_IVA.add(getJCheckBox_IVAPro(), null);
			jPanel_IVA.add(getJCheckBox_IVAIsento(), null);
			// Called after the four option getters so the group receives the real checkboxes.
			getJButtonGroup_IVA();
			jPanel_IVA.add(jLabel_TaxaPro, null);
			jPanel_IVA.add(getJTextField_TaxaPro(), null);
			jPanel_IVA.add(jLabel_TaxaPro_, null);
		}
		return jPanel_IVA;
	}

	/**
	 * This method initializes jCheckBox_IVAGeral
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_IVAGeral() {
		// Option 1 of the VAT group. No listener is added, so choosing a regime triggers no online
		// validation here.
		if (jCheckBox_IVAGeral == null) {
			jCheckBox_IVAGeral = new JCheckBox();
			jCheckBox_IVAGeral.setBounds(new Rectangle(18, 33, 178, 16));
			jCheckBox_IVAGeral.setText("1. Regime Geral");
			jCheckBox_IVAGeral.setFont(fmeComum.letra);
		}
		return jCheckBox_IVAGeral;
	}

	/**
	 * This method initializes jCheckBox_IVAIsento
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_IVAIsento() {
		// Drawn last, at y=96, although its getter runs before those for Real and Pro; the
		// on-screen order comes only from the bounds.
		if (jCheckBox_IVAIsento == null) {
			jCheckBox_IVAIsento = new JCheckBox();
			jCheckBox_IVAIsento.setBounds(new Rectangle(18, 96, 178, 16));
			jCheckBox_IVAIsento.setText("4. Regime de Isenção");
			jCheckBox_IVAIsento.setFont(fmeComum.letra);
		}
		return jCheckBox_IVAIsento;
	}

	/**
	 * This method initializes jCheckBox_IVAReal
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_IVAReal() {
		if (jCheckBox_IVAReal == null) {
			jCheckBox_IVAReal = new JCheckBox();
			jCheckBox_IVAReal.setBounds(new Rectangle(18, 54, 185, 16));
			jCheckBox_IVAReal.setText("2. Regime de afetação real");
			jCheckBox_IVAReal.setFont(fmeComum.letra);
		}
		return jCheckBox_IVAReal;
	}

	/**
	 * This method initializes jCheckBox_IVAPro
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_IVAPro() {
		if (jCheckBox_IVAPro == null) {
			jCheckBox_IVAPro = new JCheckBox();
			jCheckBox_IVAPro.setBounds(new Rectangle(18, 75, 154, 16));
			jCheckBox_IVAPro.setText("3. Regime \"pro rata\"");
			jCheckBox_IVAPro.setFont(fmeComum.letra);
		}
		return jCheckBox_IVAPro;
	}

	/**
	 * This method initializes jButtonGroup_IVA	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_IVA() {
		// The four visible regimes plus the hidden jCheckBox_IVAClear, so at most one regime shows
		// as selected and the hidden box stands for none.
		if (jButtonGroup_IVA == null) {
			jButtonGroup_IVA = new ButtonGroup();
			jButtonGroup_IVA.add(jCheckBox_IVAGeral);
			jButtonGroup_IVA.add(jCheckBox_IVAReal);
			jButtonGroup_IVA.add(jCheckBox_IVAPro);
			jButtonGroup_IVA.add(jCheckBox_IVAIsento);
			jButtonGroup_IVA.add(jCheckBox_IVAClear);
		}
		return jButtonGroup_IVA;
	}

	/**
	 * This method initializes jTextField_TaxaPro	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_TaxaPro() {
		// Sits between the rate label, which ends at x=368, and the % label at x=415.
		if (jTextField_TaxaPro == null) {
			jTextField_TaxaPro = new JFormattedTextField();
			jTextField_TaxaPro.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextField_TaxaPro.setBounds(new Rectangle(367, 73, 46, 18));
		}
		return jTextField_TaxaPro;
	}

	/**
	 * This method initializes jPanel_AutFin
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_AutFin() {
		// Two labelled amount rows under a shaded heading, followed by note a), which ties the
		// values to the year before the application.
		if (jPanel_AutFin == null) {
			jLabel_AutFin = new JLabel();
			jLabel_AutFin.setBounds(new Rectangle(12, 10, 495, 18));
			jLabel_AutFin.setText("<html>Dados para o Apuramento da Situação Líquida Positiva</html>");
			jLabel_AutFin.setFont(fmeComum.letra_bold);
			jLabel_Valores = new JLabel();
			jLabel_Valores.setFont(fmeComum.letra);
			jLabel_Valores.setBackground(fmeComum.colorBorder);
			// A JLabel is transparent by default, so setOpaque(true) is needed for the colorBorder
			// background to be painted.
			jLabel_Valores.setOpaque(true);
			jLabel_Valores.setHorizontalAlignment(SwingConstants.CENTER);
			jLabel_Valores.setText("<html><strong>Valores a considerar para a Situação Líquida</strong> a)</html>");
			jLabel_Valores.setBounds(new Rectangle(156, 40, 317, 25));
			jLabel_Activo = new JLabel();
			jLabel_Activo.setFont(fmeComum.letra);
			jLabel_Activo.setBorder(fmeComum.fieldBorder);
			jLabel_Activo.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_Activo.setText("   Total do Ativo");
			// The label spans x 156 to 358 and its field starts at 357, so the two overlap by one
			// pixel and their borders meet.
			jLabel_Activo.setBounds(new Rectangle(156, 65, 202, 21));
			jLabel_CapProp = new JLabel();
			jLabel_CapProp.setFont(fmeComum.letra);
			jLabel_CapProp.setBorder(fmeComum.fieldBorder);
			jLabel_CapProp.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_CapProp.setText("   Total do Capital Próprio");
			// 20 px below the assets row, so the two 21 px high rows overlap by one pixel and
			// share a border line.
			jLabel_CapProp.setBounds(new Rectangle(156, 85, 202, 21));
			jLabel_Nota = new JLabel();
			jLabel_Nota.setBounds(new Rectangle(156, 105, 316, 18));
			jLabel_Nota.setVerticalTextPosition(SwingConstants.CENTER);
			jLabel_Nota.setVerticalAlignment(SwingConstants.CENTER);
			jLabel_Nota.setText("a) Relativa ao ano anterior ao de candidatura");
			jLabel_Nota.setHorizontalTextPosition(SwingConstants.RIGHT);
			jLabel_Nota.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_Nota.setRequestFocusEnabled(true);
			jLabel_Nota.setFont(fmeComum.letra_pequena);
			jPanel_AutFin = new JPanel();
			jPanel_AutFin.setLayout(null);
			jPanel_AutFin.setBounds(new Rectangle(15, 405, fmeApp.width-60, 135));
			jPanel_AutFin.setBorder(fmeComum.blocoBorder);
			jPanel_AutFin.add(jLabel_AutFin, null);
			jPanel_AutFin.add(jLabel_Valores, null);
			jPanel_AutFin.add(jLabel_Activo, null);
			jPanel_AutFin.add(getJTextField_Activo(), null);
			jPanel_AutFin.add(jLabel_CapProp, null);
			jPanel_AutFin.add(getJTextField_CapProp(), null);
			jPanel_AutFin.add(jLabel_Nota, null);
		}
		return jPanel_AutFin;
	}

	/**
	 * This method initializes jTextField_Activo	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_Activo() {
		// Right-aligned amount field on the same row as the total assets label, at y=65.
		if (jTextField_Activo == null) {
			jTextField_Activo = new JFormattedTextField();
			jTextField_Activo.setBounds(new Rectangle(357, 65, 116, 21));
			jTextField_Activo.setBorder(fmeComum.fieldBorder);
			jTextField_Activo.setFont(fmeComum.letra);
			jTextField_Activo.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_Activo;
	}

	/**
	 * This method initializes jTextField_CapProp	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_CapProp() {
		// Amount field on the equity row at y=85, with the same border, font and alignment as the
		// assets field.
		if (jTextField_CapProp == null) {
			jTextField_CapProp = new JFormattedTextField();
			jTextField_CapProp.setBounds(new Rectangle(357, 85, 116, 21));
			jTextField_CapProp.setBorder(fmeComum.fieldBorder);
			jTextField_CapProp.setFont(fmeComum.letra);
			jTextField_CapProp.setHorizontalAlignment(SwingConstants.RIGHT);
		}
		return jTextField_CapProp;
	}

	/**
	 * This method initializes jPanel_Auxilios
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Auxilios() {
		// Two yes/no questions with a percentage between them. The second question's condition, a
		// weight above 20%, appears only in its label text.
		if (jPanel_Auxilios == null) {
			jLabel_Auxilios = new JLabel();
			jLabel_Auxilios.setBounds(new Rectangle(12, 10, 458, 18));
			jLabel_Auxilios.setText("Regras de auxílios de Estado");
			jLabel_Auxilios.setFont(fmeComum.letra_bold);
			jLabel_ActEcon = new JLabel();
			jLabel_ActEcon.setFont(fmeComum.letra);
			jLabel_ActEcon.setText("A entidade beneficiária tem atividade económica?");
			jLabel_ActEcon.setBounds(new Rectangle(25, 40, 300, 16));
			jLabel_Peso = new JLabel();
			jLabel_Peso.setFont(fmeComum.letra);
			jLabel_Peso.setText("Se sim, indique o peso da atividade económica na atividade total do beneficiário");
			jLabel_Peso.setBounds(new Rectangle(25, 65, 400, 16));
			jLabel_Peso_ = new JLabel();
			jLabel_Peso_.setFont(fmeComum.letra);
			jLabel_Peso_.setText("%");
			jLabel_Peso_.setBounds(new Rectangle(485, 65, 23, 16));
			jLabel_ActEcon2 = new JLabel();
			jLabel_ActEcon2.setFont(fmeComum.letra);
			jLabel_ActEcon2.setText("<html>Se o peso indicado for superior a 20%, indique se há clara separação de atividades e custos, financiamentos e rendimentos?</html>");
			jLabel_ActEcon2.setBounds(new Rectangle(25, 90, fmeApp.width-30, 16));
			jPanel_Auxilios = new JPanel();
			jPanel_Auxilios.setBorder(fmeComum.blocoBorder);
			jPanel_Auxilios.setBounds(new Rectangle(15, 550, fmeApp.width-60, 125));
			jPanel_Auxilios.setLayout(null);
			jPanel_Auxilios.add(jLabel_Auxilios, null);
			jPanel_Auxilios.add(jLabel_ActEcon, null);
			jPanel_Auxilios.add(getJCheckBox_ActEcon_Sim(), null);
			jPanel_Auxilios.add(getJCheckBox_ActEcon_Nao(), null);
			// Built after both ActEcon boxes exist, so the group holds them.
			getJButtonGroup_ActEcon();
			jPanel_Auxilios.add(jLabel_Peso, null);
			jPanel_Auxilios.add(getJTextField_Peso(), null);
			jPanel_Auxilios.add(jLabel_Peso_, null);
			jPanel_Auxilios.add(jLabel_ActEcon2, null);
			jPanel_Auxilios.add(getJCheckBox_ActEcon2_Sim(), null);
			jPanel_Auxilios.add(getJCheckBox_ActEcon2_Nao(), null);
			// Built last, after both ActEcon2 boxes have been created.
			getJButtonGroup_ActEcon2();
		}
		return jPanel_Auxilios;
	}

	/**
	 * This method initializes jCheckBox_ActEcon_Sim
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_ActEcon_Sim() {
		// No listener is added, so answering triggers no online validation here.
		if (jCheckBox_ActEcon_Sim == null) {
			jCheckBox_ActEcon_Sim = new JCheckBox();
			jCheckBox_ActEcon_Sim.setBounds(new Rectangle(280, 40, 55, 16));
			jCheckBox_ActEcon_Sim.setText("Sim");
			jCheckBox_ActEcon_Sim.setFont(fmeComum.letra);
		}
		return jCheckBox_ActEcon_Sim;
	}

	/**
	 * This method initializes jCheckBox_ActEcon_Nao
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_ActEcon_Nao() {
		if (jCheckBox_ActEcon_Nao == null) {
			jCheckBox_ActEcon_Nao = new JCheckBox();
			jCheckBox_ActEcon_Nao.setBounds(new Rectangle(335, 40, 55, 16));
			jCheckBox_ActEcon_Nao.setText("Não");
			jCheckBox_ActEcon_Nao.setFont(fmeComum.letra);
		}
		return jCheckBox_ActEcon_Nao;
	}

	/**
	 * This method initializes jButtonGroup_ActEcon	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_ActEcon() {
		// A plain ButtonGroup: once Sim or Não is chosen, clicking it again keeps it selected.
		// Only selecting the hidden ActEcon_Clear empties the visible pair.
		if (jButtonGroup_ActEcon == null) {
			jButtonGroup_ActEcon = new ButtonGroup();
			jButtonGroup_ActEcon.add(jCheckBox_ActEcon_Sim);
			jButtonGroup_ActEcon.add(jCheckBox_ActEcon_Nao);
			jButtonGroup_ActEcon.add(jCheckBox_ActEcon_Clear);
		}
		return jButtonGroup_ActEcon;
	}

	/**
	 * This method initializes jTextField_Peso	
	 * 	
	 * @return javax.swing.JFormattedTextField	
	 */
	public JFormattedTextField getJTextField_Peso() {
		// Right-aligned, between the question text ending at x=425 and the % label at x=485.
		if (jTextField_Peso == null) {
			jTextField_Peso = new JFormattedTextField();
			jTextField_Peso.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextField_Peso.setBounds(new Rectangle(430, 63, 50, 18));
		}
		return jTextField_Peso;
	}

	/**
	 * This method initializes jCheckBox_ActEcon2_Sim
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_ActEcon2_Sim() {
		if (jCheckBox_ActEcon2_Sim == null) {
			jCheckBox_ActEcon2_Sim = new JCheckBox();
			// Placed at x=640, with Não at 695, to the right of the long question text.
			jCheckBox_ActEcon2_Sim.setBounds(new Rectangle(640, 90, 55, 16));
			jCheckBox_ActEcon2_Sim.setText("Sim");
			jCheckBox_ActEcon2_Sim.setFont(fmeComum.letra);
		}
		return jCheckBox_ActEcon2_Sim;
	}

	/**
	 * This method initializes jCheckBox_ActEcon2_Nao
	 * 
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_ActEcon2_Nao() {
		if (jCheckBox_ActEcon2_Nao == null) {
			jCheckBox_ActEcon2_Nao = new JCheckBox();
			jCheckBox_ActEcon2_Nao.setBounds(new Rectangle(695, 90, 55, 16));
			jCheckBox_ActEcon2_Nao.setText("Não");
			jCheckBox_ActEcon2_Nao.setFont(fmeComum.letra);
		}
		return jCheckBox_ActEcon2_Nao;
	}

	/**
	 * This method initializes jButtonGroup_ActEcon2	
	 * 	
	 * @return javax.swing.ButtonGroup	
	 */
	private ButtonGroup getJButtonGroup_ActEcon2() {
		if (jButtonGroup_ActEcon2 == null) {
			// Uses MyButtonGroup instead of ButtonGroup, so this yes/no pair is the only one that
			// can be emptied by clicking the chosen box again.
			jButtonGroup_ActEcon2 = new MyButtonGroup();
			jButtonGroup_ActEcon2.add(jCheckBox_ActEcon2_Sim);
			jButtonGroup_ActEcon2.add(jCheckBox_ActEcon2_Nao);
			jButtonGroup_ActEcon2.add(jCheckBox_ActEcon2_Clear);
		}
		return jButtonGroup_ActEcon2;
	}

	// Button group whose selected button can be unselected by clicking it again
	class MyButtonGroup extends ButtonGroup
	{
		/**
		 * Trace: with Sim selected, clicking Sim makes its model call setSelected(Sim, false); m
		 * equals getSelection, so clearSelection leaves neither box checked. Clicking Não instead
		 * calls setSelected(Não, true); that differs from the current selection, so it goes to
		 * super and switches the choice. A true for the current choice, or a false for a box that
		 * is not selected, is ignored.
		 */
		public void setSelected(ButtonModel m, boolean b) {
			if (b && m != null && m != getSelection()) {
				super.setSelected(m, b);
			} else if (!b && m == getSelection()) {
				clearSelection();
			}
		}
	}

  /**
   * Each call builds a new CHPrint tied to this frame, sets it up and prints. The caption looked
   * up by tag feeds both the header title and the page footer.
   */
  public void print_page() {
  	String caption=fmeApp.Paginas.getCaption(tag);
  	print_handler=new CHPrint(this);
  	print_handler.start();
  	// The scale target is 5% wider than the association panel; for example, a width of 700 gives
  	// (int)735.0 = 735.
  	print_handler.scaleToWidth((int)(1.05*jPanel_Assoc.getWidth()));
  	print_handler.margem_y=50;
  	print_handler.header=_lib.get_titulo(caption);
  	print_handler.footer_medida=fmeComum.title;
  	print_handler.footer_pag=_lib.get_pagina(caption);
  	// The footer shows the nome value from CBData.Promotor as it stands when printing.
  	print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
  	print_handler.print_page();
  }

  public int print(Graphics g,PageFormat pf, int pageIndex) {
    // Forwards to the handler made by the latest print_page call, so print_page must run first;
    // before that print_handler is null.
    return(print_handler.print(g,pf,pageIndex));
  }

  public void clear_page() {
		// Clears the four data blocks behind this page's panels, in panel order. The widgets are
		// not reset directly here.
		CBData.Assoc.Clear();
		CBData.IVA.Clear();
		CBData.AutoFin.Clear();
		CBData.Auxilios.Clear();
  }
  
  public CHValid_Grp validar_pg() {
  	// Collects the four blocks' validation results under one group captioned with this page's
  	// title, in the same top-to-bottom order as the panels. Each validar call receives null and an
  	// empty string.
  	CHValid_Grp grp=new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
  	grp.add_grp(CBData.Assoc.validar(null,""));
  	grp.add_grp(CBData.IVA.validar(null,""));
  	grp.add_grp(CBData.AutoFin.validar(null,""));
  	grp.add_grp(CBData.Auxilios.validar(null,""));
  	return(grp);
  }
}
