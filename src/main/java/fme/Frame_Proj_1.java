/*
 * Builds one form page about a project as an internal frame whose content pane holds seven
 * bordered blocks placed with absolute coordinates: description and typologies, responsible
 * person, economic activities, investment and dates, location, and two tables of complementary
 * projects. The block getters create each panel lazily and stack it using the shared cursor y and
 * height h, so the order in which getJContentPane first calls them fixes the vertical order.
 * repaint_panels later resizes the typology table and moves every block below it, updating h so
 * getSize reports the new total height. Button clicks, clearing, validation and printing all
 * delegate to the CBData datasets and to CHPrint, with tag supplying the caption used for titles.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class Frame_Proj_1 extends JInternalFrame implements Pagina_Base{

	private static final long serialVersionUID = 1L;
	
	/**
	 * print_page creates a new handler on each call and stores it here so that print can pass page
	 * rendering to it. print must not run before print_page has set it.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Projecto = null;
	private JLabel jLabel_Projecto = null;
	private JLabel jLabel_Designacao = null;
	private JTextField jTextField_Designacao = null;
	private JLabel jLabel_Modalidade = null;
	private SteppedComboBox jComboBox_Modalidade = null;
	private JLabel jLabel_Tipologia = null;
	private JScrollPane jScrollPane_Tipologia = null;
	private JTable_Tip jTable_Tipologia = null;

	private JPanel jPanel_Responsavel = null;
	private JLabel jLabel_Responsavel = null;
	private JLabel jLabel_Nome = null;
	private JTextField jTextField_Nome = null;
	private JLabel jLabel_Funcao = null;
	private JTextField jTextField_Funcao = null;
	private JLabel jLabel_Telemovel = null;
	private JTextField jTextField_Telemovel = null;
	private JLabel jLabel_Email = null;
	private JTextField jTextField_Email = null;

	private JPanel jPanel_Calendar = null;
	private JLabel jLabel_Calendar = null;
	private JLabel jLabel_InvElegivel = null;
	private JFormattedTextField jTextField_InvElegivel = null;
	private JLabel jLabel_InvTotal = null;
	private JFormattedTextField jTextField_InvTotal = null;
	private JLabel jLabel_Inicio = null;
	private JFormattedTextField jTextField_Inicio = null;
	private JLabel jLabel_Fim = null;
	private JFormattedTextField jTextField_Fim = null;
	private JLabel jLabel_Meses = null;
	private JFormattedTextField jTextField_Meses = null;
	private JLabel jLabel_nota = null;

	private JPanel jPanel_CAE = null;
	private JLabel jLabel_CAE = null;
	private JScrollPane jScrollPane_CAE = null;
	private JTable_Tip jTable_CAE = null;


	private JPanel jPanel_ProjLocal = null;
	private JButton jButton_ProjProjLocalAdd = null;
	private JButton jButton_ProjProjLocalIns = null;
	private JButton jButton_ProjProjLocalDel = null;
	private JLabel jLabel_ProjLocal = null;
	private JTable_Tip jTable_ProjLocal = null;
	private JScrollPane jScrollPane_ProjLocal = null;
	private JLabel jLabel_alin = null;
	Color cinza = new Color(215, 215, 215);
	Color cinza2 = new Color(190, 190, 190);
	private JPanel jPanel_ProjPT2020 = null;
	private JLabel jLabel_ProjPT2020 = null;
	private JScrollPane jScrollPane_ProjPT2020 = null;
	private JTable_Tip jTable_ProjPT2020 = null;
	private JButton jButton_ProjPT2020Add = null;
	private JButton jButton_ProjPT2020Ins = null;
	private JButton jButton_ProjPT2020Del = null;
	private JPanel jPanel_ProjQREN = null;
	private JLabel jLabel_ProjQREN = null;
	private JScrollPane jScrollPane_ProjQREN = null;
	private JTable_Tip jTable_ProjQREN = null;
	private JButton jButton_ProjQRENAdd = null;
	private JButton jButton_ProjQRENIns = null;
	private JButton jButton_ProjQRENDel = null;

	/**
	 * Key of this page, set by set_params. print_page and validar_pg use it to look up the caption
	 * through fmeApp.Paginas, and it stays empty until set_params runs.
	 */
	String tag = "";



	/**
	 * Layout cursor shared by the panel getters. y is the top of the block placed most recently
	 * and h is its height, so the next block goes at y + h + 10. In the getJContentPane order the
	 * blocks land at y = 50, 185, 295, 455, 585, 760 and 945, ending with h = 175. repaint_panels
	 * later adds its height change to h.
	 */
	int y = 50;
	int h = 0;
	/**
	 * getJPanel_Projecto reads this only when it first builds its panel, to decide whether the
	 * typology label and table are added. validar_pg reads it on every call. Changing it after the
	 * panel exists does not add or remove those components.
	 */
	boolean tip_51_53 = true;


	/**
	 * Field initialisers have already set y = 50 and h = 0 before initialize builds the blocks, so
	 * the layout cursor starts from a known state.
	 */
	public Frame_Proj_1() {
		super();
		initialize();

	}

	/**
	 * Reports a height derived from the layout cursor rather than from the stored bounds. After
	 * the default build, y = 945 and h = 175 give 945 + 175 + 10 = 1130, which is the bottom of
	 * the last block plus a 10 pixel margin. The width, fmeApp.width - 35, matches initialize.
	 */
	public Dimension getSize(){
		return new Dimension(fmeApp.width-35, y + h + 10);
	}

	/**
	 * Only the tag is kept; the params map is ignored.
	 */
	public void set_params(String _tag, HashMap params){
		this.tag = _tag;
	}

	/**
	 * Uses the caller's dimension as the preferred size. It then revalidates so that an enclosing
	 * layout or scroll pane picks up the size, and repaints.
	 */
	public void redimensionar(Dimension d){
		this.setPreferredSize(d);
		this.revalidate();
		this.repaint();
	}

	/**
	 * Moves c up by n pixels and keeps its size. A negative n moves it down, which is how
	 * repaint_panels shifts the blocks below a grown table.
	 */
	void up_component(Component c, int n){
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * Sets the typology scroll pane to height_aux + n + the table header's preferred height and
	 * passes the change dif on to the rest of the page. Example: with the initial 18 pixel pane,
	 * height_aux = 36, n = 0 and a 20 pixel header give 56, so dif = 38. The pane and the
	 * description block grow by 38, the six other blocks move 38 down, and h grows by 38. dif is
	 * measured against the current height, so a repeated call with the same arguments gives dif =
	 * 0, and a smaller target shrinks the pane and moves the blocks up.
	 */
	void repaint_panels(int n, int height_aux){
		Rectangle r = getJScrollPane_Tipologia().getBounds();
		int height = height_aux + n + (int) getJTable_Tipologia().getTableHeader().getPreferredSize().getHeight();
		int dif = height - r.height;


		r.height += dif;
		getJScrollPane_Tipologia().setBounds(r);



		// The enclosing description block must grow by the same amount, or its bounds would clip
		// the taller table.
		r = getJPanel_Projecto().getBounds();
		r.height += dif;
		getJPanel_Projecto().setBounds(r);

		// Passing -dif makes up_component add dif to each y, so every lower block keeps its 10
		// pixel gap.
		up_component(getJPanel_Responsavel(), -dif);
		up_component(getJPanel_Calendar(), -dif);
		up_component(getJPanel_CAE(), -dif);
		up_component(getJPanel_ProjLocal(), -dif);

		up_component(getJPanel_ProjQREN(), -dif);
		up_component(getJPanel_ProjPT2020(), -dif);

		// getSize reads y + h, so adding dif here keeps the reported page height in step with the
		// moved blocks.
		h += dif;

		// Both the actual size and the preferred size take the recomputed value, so an enclosing
		// scroll container sees the new height.
		setSize(this.getSize());
		setPreferredSize(getSize());

		this.repaint();

	}

	/**
	 * Gives the frame a fixed starting size before building the content and switches the content
	 * pane to absolute positioning. The height reported afterwards comes from the getSize
	 * override.
	 */
	private void initialize() {
		this.setSize(fmeApp.width-35, 2650);
		this.setContentPane(getJContentPane());

		this.setResizable(false);
		this.setBorder(null);
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

	}

	/**
	 * Builds the content pane once. Each block getter advances the shared y/h cursor, so the order
	 * of these add calls sets the vertical order. The description block comes first because its
	 * getter resets the cursor, and the last block added is placed lowest.
	 */
	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO PROJETO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_Projecto(), null);
			jContentPane.add(getJPanel_Responsavel(), null);
			jContentPane.add(getJPanel_CAE(), null);
			jContentPane.add(getJPanel_Calendar(), null);
			jContentPane.add(getJPanel_ProjLocal(), null);
			jContentPane.add(getJPanel_ProjQREN(), null);
			jContentPane.add(getJPanel_ProjPT2020(), null);
		}
		return jContentPane;
	}




	/**
	 * Responsible-person block, 100 pixels high, placed 10 pixels below the block before it. In
	 * the default order that is y = 50 + 125 + 10 = 185. Its labels sit at about x 28 and 393,
	 * with the fields at x 128 and 460 on rows 38 and 65.
	 */
	private JPanel getJPanel_Responsavel() {
		if (jPanel_Responsavel == null) {
			jLabel_Nome = new JLabel();
			jLabel_Nome.setBounds(new Rectangle(29, 38, 98, 18));
			jLabel_Nome.setText("Nome");
			jLabel_Nome.setFont(fmeComum.letra);
			jLabel_Funcao = new JLabel();
			jLabel_Funcao.setBounds(new Rectangle(28, 65, 98, 18));
			jLabel_Funcao.setText("Função na entidade");
			jLabel_Funcao.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_Funcao.setFont(fmeComum.letra);
			jLabel_Telemovel = new JLabel();
			jLabel_Telemovel.setBounds(new Rectangle(393, 38, 59, 18));
			jLabel_Telemovel.setText("Telemóvel");
			jLabel_Telemovel.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_Telemovel.setFont(fmeComum.letra);
			jLabel_Email = new JLabel();
			jLabel_Email.setBounds(new Rectangle(393, 65, 59, 18));
			jLabel_Email.setText("E-mail");
			jLabel_Email.setHorizontalAlignment(SwingConstants.RIGHT);
			jLabel_Email.setFont(fmeComum.letra);
			jLabel_Responsavel = new JLabel();
			jLabel_Responsavel.setText("Responsável pelo Projeto - Pessoa a contactar");
			jLabel_Responsavel.setBounds(new Rectangle(12, 10, 301, 18));
			jLabel_Responsavel.setFont(fmeComum.letra_bold);
			jPanel_Responsavel = new JPanel();
			jPanel_Responsavel.setLayout(null);
			// y moves past the previous block before h is replaced by this block's height.
			// Swapping the two assignments would place the block using its own height.
			jPanel_Responsavel.setBounds(new Rectangle( 15, y+=h+10, fmeApp.width-60, h=100));
			jPanel_Responsavel.setBorder(fmeComum.blocoBorder);
			jPanel_Responsavel.add(jLabel_Responsavel, null);
			jPanel_Responsavel.add(jLabel_Nome, null);
			jPanel_Responsavel.add(getJTextField_Nome(), null);
			jPanel_Responsavel.add(jLabel_Funcao, null);
			jPanel_Responsavel.add(getJTextField_Funcao(), null);
			jPanel_Responsavel.add(jLabel_Telemovel, null);
			jPanel_Responsavel.add(getJTextField_Telemovel(), null);
			jPanel_Responsavel.add(jLabel_Email, null);
			jPanel_Responsavel.add(getJTextField_Email(), null);
		}
		return jPanel_Responsavel;
	}

	public JTextField getJTextField_Nome() {
		if (jTextField_Nome == null) {
			jTextField_Nome = new JTextField();
			jTextField_Nome.setBounds(new Rectangle(128, 38, 235, 18));
			jTextField_Nome.setFont(fmeComum.letra);
		}
		return jTextField_Nome;
	}

	public JTextField getJTextField_Funcao() {
		if (jTextField_Funcao == null) {
			jTextField_Funcao = new JTextField();
			jTextField_Funcao.setBounds(new Rectangle(128, 65, 235, 18));
			jTextField_Funcao.setFont(fmeComum.letra);
		}
		return jTextField_Funcao;
	}

	public JTextField getJTextField_Telemovel() {
		if (jTextField_Telemovel == null) {
			jTextField_Telemovel = new JTextField();
			jTextField_Telemovel.setBounds(new Rectangle(460, 38, 165, 18));
			jTextField_Telemovel.setFont(fmeComum.letra);
		}
		return jTextField_Telemovel;
	}

	public JTextField getJTextField_Email() {
		if (jTextField_Email == null) {
			jTextField_Email = new JTextField();
			jTextField_Email.setBounds(new Rectangle(460, 65, 165, 18));
			jTextField_Email.setFont(fmeComum.letra);
		}
		return jTextField_Email;
	}




	/**
	 * Description block. Unlike the other blocks it resets the cursor to y = 50 and h = 125
	 * instead of advancing it, so it must be built first for the others to stack below it. Only
	 * repaint_panels changes its height later.
	 */
	public JPanel getJPanel_Projecto() {
		if (jPanel_Projecto == null) {
			jLabel_Designacao = new JLabel();
			jLabel_Designacao.setBounds(new Rectangle(21, 40, 115, 18));
			jLabel_Designacao.setText("Designação do Projeto");
			jLabel_Designacao.setFont(fmeComum.letra);
			jLabel_Modalidade = new JLabel();
			jLabel_Modalidade.setBounds(new Rectangle(21, 65, 67, 18));
			jLabel_Modalidade.setText("Modalidade");
			jLabel_Modalidade.setFont(fmeComum.letra);
			jLabel_Tipologia = new JLabel();
			jLabel_Tipologia.setBounds(new Rectangle(21, 90, 66, 19));
			jLabel_Tipologia.setText("Tipologia(s)");
			jLabel_Tipologia.setFont(fmeComum.letra);
			jLabel_Projecto = new JLabel();
			jLabel_Projecto.setText("Descrição e Tipologia(s) do Projeto");
			jLabel_Projecto.setBounds(new Rectangle(12, 10, 301, 18));
			jLabel_Projecto.setFont(fmeComum.letra_bold);
			jPanel_Projecto = new JPanel();
			jPanel_Projecto.setLayout(null);
			jPanel_Projecto.setBounds(new Rectangle( 15, y=50, fmeApp.width-60, h=125));
			jPanel_Projecto.setBorder(fmeComum.blocoBorder);
			jPanel_Projecto.add(jLabel_Projecto, null);
			jPanel_Projecto.add(jLabel_Designacao, null);
			jPanel_Projecto.add(getJTextField_Designacao(), null);
			jPanel_Projecto.add(jLabel_Modalidade, null);
			jPanel_Projecto.add(getJComboBox_Modalidade(), null);
			// The typology label and table row are added only if tip_51_53 holds when the panel is
			// first built.
			if(tip_51_53){
				jPanel_Projecto.add(jLabel_Tipologia, null);
				jPanel_Projecto.add(getJScrollPane_Tipologia(), null);
			}
		}
		return jPanel_Projecto;
	}

	public JTextField getJTextField_Designacao() {
		if (jTextField_Designacao == null) {
			jTextField_Designacao = new JTextField();
			// Width fmeApp.width - 230 starting at x 143 puts the field's right edge at
			// fmeApp.width - 87, inside a block that is fmeApp.width - 60 wide.
			jTextField_Designacao.setBounds(new Rectangle(143, 40, fmeApp.width-230, 18));
			jTextField_Designacao.setFont(fmeComum.letra);
		}
		return jTextField_Designacao;
	}

	public JComboBox getJComboBox_Modalidade() {
		if (jComboBox_Modalidade == null) {
			// Created as a SteppedComboBox but returned through the JComboBox type. No items are
			// set here.
			jComboBox_Modalidade = new SteppedComboBox();
			jComboBox_Modalidade.setBounds(new Rectangle(143, 65, 140, 18));
			jComboBox_Modalidade.setFont(fmeComum.letra);
			jComboBox_Modalidade.setBackground(Color.white);
		}
		return jComboBox_Modalidade;
	}

	/**
	 * Starts one 18 pixel row high with no border, and repaint_panels later sets its real height.
	 * A vertical bar appears only when needed, and a horizontal bar never appears.
	 */
	public JScrollPane getJScrollPane_Tipologia() {
		if (jScrollPane_Tipologia == null) {
			jScrollPane_Tipologia = new JScrollPane();
			jScrollPane_Tipologia.setBounds(new Rectangle(143, 90, fmeApp.width-230, 18));
			jScrollPane_Tipologia.setViewportView(getJTable_Tipologia());
			jScrollPane_Tipologia.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_Tipologia.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Tipologia.setBorder(new EmptyBorder(0,0,0,0));
		}
		return jScrollPane_Tipologia;
	}

	public JTable_Tip getJTable_Tipologia() {
		if (jTable_Tipologia == null) {
			jTable_Tipologia = new JTable_Tip(0);
		}
		return jTable_Tipologia;
	}

	/**
	 * Investment and dates block, 120 pixels high, stacked by the shared cursor. In the default
	 * order it follows the economic-activity block at y = 455.
	 */
	public JPanel getJPanel_Calendar() {
		if (jPanel_Calendar == null) {
			jLabel_InvTotal = new JLabel();
			jLabel_InvTotal.setBounds(new Rectangle(30, 37, 190, 18));
			jLabel_InvTotal.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_InvTotal.setText("Investimento Total");
			jLabel_InvTotal.setFont(fmeComum.letra);
			jLabel_InvElegivel = new JLabel();
			jLabel_InvElegivel.setBounds(new Rectangle(30, 63, 190, 18));
			jLabel_InvElegivel.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_InvElegivel.setText("Investimento Elegível");
			jLabel_InvElegivel.setFont(fmeComum.letra);
			jLabel_Meses = new JLabel();
			jLabel_Meses.setBounds(new Rectangle(400, 63, 73, 18));
			jLabel_Meses.setText("Nº meses");
			jLabel_Meses.setFont(fmeComum.letra);
			jLabel_Meses.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_Inicio = new JLabel();
			jLabel_Inicio.setBounds(new Rectangle(400, 37, 74, 18));
			jLabel_Inicio.setText("Data de Início");
			jLabel_Inicio.setFont(fmeComum.letra);
			jLabel_Inicio.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_Fim = new JLabel();
			jLabel_Fim.setBounds(new Rectangle(400, 89, 74, 18));
			jLabel_Fim.setText("Data de Fim");
			jLabel_Fim.setFont(fmeComum.letra);
			jLabel_Fim.setHorizontalAlignment(SwingConstants.LEFT);
			jLabel_Calendar = new JLabel();
			jLabel_Calendar.setText("Investimento e Calendarização");
			jLabel_Calendar.setBounds(new Rectangle(12, 10, 238, 18));
			jLabel_Calendar.setFont(fmeComum.letra_bold);
			jPanel_Calendar = new JPanel();
			jPanel_Calendar.setLayout(null);
			jPanel_Calendar.setBounds(new Rectangle( 15, y+=h+10, fmeApp.width-60, h=120));
			jPanel_Calendar.setBorder(fmeComum.blocoBorder);
			jPanel_Calendar.add(jLabel_Calendar, null);
			jPanel_Calendar.add(jLabel_Inicio, null);
			jPanel_Calendar.add(jLabel_Fim, null);
			jPanel_Calendar.add(getJTextField_Inicio(), null);
			jPanel_Calendar.add(getJTextField_Fim(), null);
			jPanel_Calendar.add(getJTextField_Meses(), null);
			jPanel_Calendar.add(jLabel_Meses, null);
			jPanel_Calendar.add(jLabel_InvTotal, null);
			jPanel_Calendar.add(getJTextField_InvTotal(), null);
			jPanel_Calendar.add(jLabel_InvElegivel, null);
			jPanel_Calendar.add(getJTextField_InvElegivel(), null);
		}
		return jPanel_Calendar;
	}

	public JFormattedTextField getJTextField_InvTotal() {
		if (jTextField_InvTotal == null) {
			jTextField_InvTotal = new JFormattedTextField();
			jTextField_InvTotal.setBounds(new Rectangle(150, 37, 100, 18));
			// The field is not editable by the user but stays enabled, so it shows its value
			// read-only in normal text colour. The elegible-investment field below is set up the
			// same way.
			jTextField_InvTotal.setEditable(false);
			jTextField_InvTotal.setEnabled(true);
			jTextField_InvTotal.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextField_InvTotal.setFont(fmeComum.letra);
		}
		return jTextField_InvTotal;
	}

	public JFormattedTextField getJTextField_InvElegivel() {
		if (jTextField_InvElegivel == null) {
			jTextField_InvElegivel = new JFormattedTextField();
			jTextField_InvElegivel.setBounds(new Rectangle(150, 63, 100, 18));
			jTextField_InvElegivel.setEditable(false);
			jTextField_InvElegivel.setEnabled(true);
			jTextField_InvElegivel.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextField_InvElegivel.setFont(fmeComum.letra);
		}
		return jTextField_InvElegivel;
	}

	public JFormattedTextField getJTextField_Inicio() {
		if (jTextField_Inicio == null) {
			jTextField_Inicio = new JFormattedTextField();
			jTextField_Inicio.setBounds(new Rectangle(482, 37, 81, 18));
			jTextField_Inicio.setFont(fmeComum.letra);
			// Pressing Enter in the start-date field fires this action. The handler asks the
			// dt_inicio entry of CBData.DadosProjecto to run vldOnline, and any exception it
			// throws is caught and dropped inside the handler.
			jTextField_Inicio.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					try {
						CBData.DadosProjecto.getByName("dt_inicio").vldOnline();
					} catch (Exception e1) { }
				}
			});
		}
		return jTextField_Inicio;
	}

	public JFormattedTextField getJTextField_Meses() {
		if (jTextField_Meses == null) {
			jTextField_Meses = new JFormattedTextField();
			jTextField_Meses.setBounds(new Rectangle(482, 63, 48, 18));
			jTextField_Meses.setFont(fmeComum.letra);
			// The month count can only be read here, not typed in.
			jTextField_Meses.setEditable(false);
		}
		return jTextField_Meses;
	}

	public JFormattedTextField getJTextField_Fim() {
		if (jTextField_Fim == null) {
			jTextField_Fim = new JFormattedTextField();
			jTextField_Fim.setBounds(new Rectangle(482, 89, 81, 18));
			jTextField_Fim.setFont(fmeComum.letra);
		}
		return jTextField_Fim;
	}

	/**
	 * Economic-activity block, 150 pixels high, holding one table in a 101 pixel scroll pane.
	 */
	public JPanel getJPanel_CAE() {
		if (jPanel_CAE == null) {
			jLabel_CAE = new JLabel();
			jLabel_CAE.setBounds(new Rectangle(12, 10, 408, 18));
			jLabel_CAE.setText("<html><strong>Atividade(s) Económica(s) do Projeto</strong> (Impacto do Projeto)</html>");
			jLabel_CAE.setFont(fmeComum.letra);
			jPanel_CAE = new JPanel();
			jPanel_CAE.setLayout(null);
			jPanel_CAE.setBounds(new Rectangle( 15, y+=h+10, fmeApp.width-60, h=150));
			jPanel_CAE.setBorder(fmeComum.blocoBorder);
			jPanel_CAE.add(jLabel_CAE, null);
			jPanel_CAE.add(getJScrollPane_CAE(), null);
		}
		return jPanel_CAE;
	}

	public JScrollPane getJScrollPane_CAE() {
		if (jScrollPane_CAE == null) {
			jScrollPane_CAE = new JScrollPane();
			jScrollPane_CAE.setBounds(new Rectangle(18,36, fmeApp.width-90, 101));
			jScrollPane_CAE.setViewportView(getJTable_CAE());
			jScrollPane_CAE.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			// Both scroll bars are disabled, so rows that do not fit in the 101 pixel height
			// cannot be reached by scrolling.
			jScrollPane_CAE.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);

		}
		return jScrollPane_CAE;
	}

	public JTable_Tip getJTable_CAE() {
		if (jTable_CAE == null) {
			jTable_CAE = new JTable_Tip();
			jTable_CAE.setRowHeight(18);
			jTable_CAE.setBounds(new Rectangle(18, 26, 610, 101));
			jTable_CAE.setFont(fmeComum.letra);
		}
		return jTable_CAE;
	}




	/**
	 * Location block, 165 pixels high. Its three 30 pixel buttons at x 355, 395 and 435 end at
	 * 465, which is the right edge of the 450 pixel table pane starting at x 15. Each button gets
	 * an adapter built with this frame.
	 */
	private JPanel getJPanel_ProjLocal() {
		if (jPanel_ProjLocal == null) {
			jButton_ProjProjLocalAdd = new JButton(fmeComum.novaLinha);
			jButton_ProjProjLocalAdd.setBounds(new Rectangle(355, 10, 30, 22));
			jButton_ProjProjLocalAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_ProjProjLocalAdd.setToolTipText("Nova Linha");
			jButton_ProjProjLocalAdd.addMouseListener(new Frame_Proj_1_jButton_ProjLocalAdd_mouseAdapter(this));
			jButton_ProjProjLocalIns = new JButton(fmeComum.inserirLinha);
			jButton_ProjProjLocalIns.setBounds(new Rectangle(395, 10, 30, 22));
			jButton_ProjProjLocalIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_ProjProjLocalIns.setToolTipText("Inserir Linha");
			jButton_ProjProjLocalIns.addMouseListener(new Frame_Proj_1_jButton_ProjLocalIns_mouseAdapter(this));
			jButton_ProjProjLocalDel = new JButton(fmeComum.apagarLinha);
			jButton_ProjProjLocalDel.setBounds(new Rectangle(435, 10, 30, 22));
			jButton_ProjProjLocalDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_ProjProjLocalDel.setToolTipText("Apagar Linha");
			jButton_ProjProjLocalDel.addMouseListener(new Frame_Proj_1_jButton_ProjLocDel_mouseAdapter(this));
			jLabel_ProjLocal = new JLabel();
			jLabel_ProjLocal.setBounds(new Rectangle(11, 9, 379, 16));
			jLabel_ProjLocal.setText("<html><strong>Localização do Projeto</strong> a)");
			jLabel_ProjLocal.setFont(fmeComum.letra);
			jLabel_alin = new JLabel();
			// The footnote label sits at y 140, just under the table pane, which spans y 36 to
			// 136.
			jLabel_alin.setBounds(new Rectangle(11, 140, 379, 16));
			jLabel_alin.setText("a) Pode ser Estrangeiro");
			jLabel_alin.setFont(fmeComum.letra);
			jPanel_ProjLocal = new JPanel();
			jPanel_ProjLocal.setLayout(null);
			jPanel_ProjLocal.setBounds(new Rectangle( 15, y+=h+10, fmeApp.width-60, h=165));
			jPanel_ProjLocal.setBorder(fmeComum.blocoBorder);
			jPanel_ProjLocal.add(jLabel_ProjLocal, null);
			jPanel_ProjLocal.add(jLabel_alin, null);
			jPanel_ProjLocal.add(jButton_ProjProjLocalAdd, null);
			jPanel_ProjLocal.add(jButton_ProjProjLocalDel, null);
			jPanel_ProjLocal.add(jButton_ProjProjLocalIns, null);
			jPanel_ProjLocal.add(getJScrollPane_ProjLocal(), null);
		}
		return jPanel_ProjLocal;
	}

	public JScrollPane getJScrollPane_ProjLocal() {
		if (jScrollPane_ProjLocal == null) {
			jScrollPane_ProjLocal = new JScrollPane();
			jScrollPane_ProjLocal.setBounds(new Rectangle(15,36, 450, 100));
			jScrollPane_ProjLocal.setViewportView(getJTable_ProjLocal());

			// The vertical bar is always shown. The horizontal policy keeps the JScrollPane
			// default of appearing as needed, because the table below has auto-resize off and can
			// be wider than 450.
			jScrollPane_ProjLocal.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_ProjLocal;
	}

	/**
	 * Reads jScrollPane_ProjLocal's width, so it must first run from getJScrollPane_ProjLocal
	 * after setBounds has given that pane its 450 pixel width. Any earlier call would find the
	 * pane field still null.
	 */
	public JTable getJTable_ProjLocal() {
		if (jTable_ProjLocal == null) {
			jTable_ProjLocal = new JTable_Tip(25, jScrollPane_ProjLocal.getWidth());
			jTable_ProjLocal.setRowHeight(18);
			jTable_ProjLocal.setFont(fmeComum.letra);
			// With auto-resize off, columns keep the widths they are given instead of being
			// squeezed to fit the viewport.
			jTable_ProjLocal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_ProjLocal.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable_ProjLocal.setName("ProjLocal");
		}
		return jTable_ProjLocal;
	}

	/**
	 * Complementary-project block, 175 pixels high and added last, so it sits lowest, at y = 945
	 * by default. The button x positions reduce to fmeApp.width - 185, - 145 and - 105. The last
	 * button, 30 wide, ends at fmeApp.width - 75, the right edge of the table pane at x 15 with
	 * width fmeApp.width - 90.
	 */
	private JPanel getJPanel_ProjPT2020() {
		if (jPanel_ProjPT2020 == null) {
			jButton_ProjPT2020Add = new JButton(fmeComum.novaLinha);
			jButton_ProjPT2020Add.setBounds(new Rectangle(fmeApp.width-90 +15+10-120, 10, 30, 22));
			jButton_ProjPT2020Add.setBorder(BorderFactory.createEtchedBorder());
			jButton_ProjPT2020Add.setToolTipText("Nova Linha");
			jButton_ProjPT2020Add.addMouseListener(new Frame_Proj_1_jButton_ProjPT2020Add_mouseAdapter(this));
			jButton_ProjPT2020Ins = new JButton(fmeComum.inserirLinha);
			jButton_ProjPT2020Ins.setBounds(new Rectangle(fmeApp.width-90 +15+10-80, 10, 30, 22));
			jButton_ProjPT2020Ins.setBorder(BorderFactory.createEtchedBorder());
			jButton_ProjPT2020Ins.setToolTipText("Inserir Linha");
			jButton_ProjPT2020Ins.addMouseListener(new Frame_Proj_1_jButton_ProjPT2020Ins_mouseAdapter(this));
			jButton_ProjPT2020Del = new JButton(fmeComum.apagarLinha);
			jButton_ProjPT2020Del.setBounds(new Rectangle(fmeApp.width-90 +15+10-40, 10, 30, 22));
			jButton_ProjPT2020Del.setBorder(BorderFactory.createEtchedBorder());
			jButton_ProjPT2020Del.setToolTipText("Apagar Linha");
			jButton_ProjPT2020Del.addMouseListener(new Frame_Proj_1_jButton_ProjPT2020Del_mouseAdapter(this));
			jLabel_ProjPT2020 = new JLabel();
			jLabel_ProjPT2020.setBounds(new Rectangle(11, 9, 500, 16));
			jLabel_ProjPT2020.setText("Complementaridade com outros projetos no âmbito do Portugal 2020");
			jLabel_ProjPT2020.setFont(fmeComum.letra_bold);
			jPanel_ProjPT2020 = new JPanel();
			jPanel_ProjPT2020.setLayout(null);
			jPanel_ProjPT2020.setBounds(new Rectangle( 15, y+=h+10, fmeApp.width-60, h=175));
			jPanel_ProjPT2020.setBorder(fmeComum.blocoBorder);
			jPanel_ProjPT2020.add(jLabel_ProjPT2020, null);
			jPanel_ProjPT2020.add(jButton_ProjPT2020Add, null);
			jPanel_ProjPT2020.add(jButton_ProjPT2020Del, null);
			jPanel_ProjPT2020.add(jButton_ProjPT2020Ins, null);
			jPanel_ProjPT2020.add(getJScrollPane_ProjPT2020(), null);
		}
		return jPanel_ProjPT2020;
	}

	public JScrollPane getJScrollPane_ProjPT2020() {
		if (jScrollPane_ProjPT2020 == null) {
			jScrollPane_ProjPT2020 = new JScrollPane();
			// Height 126 leaves the pane ending at y 162, inside the 175 pixel block.
			jScrollPane_ProjPT2020.setBounds(new Rectangle(15,36, fmeApp.width-90, 126));
			jScrollPane_ProjPT2020.setViewportView(getJTable_ProjPT2020());
			jScrollPane_ProjPT2020.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ProjPT2020.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_ProjPT2020;
	}

	public JTable getJTable_ProjPT2020() {
		if (jTable_ProjPT2020 == null) {
			// Like the location table, this needs the scroll pane's bounds set first.
			// getJScrollPane_ProjPT2020 sets them before building the table, so the width passed
			// is fmeApp.width - 90.
			jTable_ProjPT2020 = new JTable_Tip(50, jScrollPane_ProjPT2020.getWidth());
			jTable_ProjPT2020.setRowHeight(18);
			jTable_ProjPT2020.setFont(fmeComum.letra);
			jTable_ProjPT2020.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_ProjPT2020.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable_ProjPT2020.setName("OperacoesSAMA");
		}
		return jTable_ProjPT2020;
	}






	/**
	 * Same geometry as the other complementary-project block. It is added to the content pane
	 * earlier, so by default it sits above that block at y = 760.
	 */
	private JPanel getJPanel_ProjQREN() {
		if (jPanel_ProjQREN == null) {
			jButton_ProjQRENAdd = new JButton(fmeComum.novaLinha);
			jButton_ProjQRENAdd.setBounds(new Rectangle(fmeApp.width-90 +15+10-120, 10, 30, 22));
			jButton_ProjQRENAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_ProjQRENAdd.setToolTipText("Nova Linha");
			jButton_ProjQRENAdd.addMouseListener(new Frame_Proj_1_jButton_ProjQRENAdd_mouseAdapter(this));
			jButton_ProjQRENIns = new JButton(fmeComum.inserirLinha);
			jButton_ProjQRENIns.setBounds(new Rectangle(fmeApp.width-90 +15+10-80, 10, 30, 22));
			jButton_ProjQRENIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_ProjQRENIns.setToolTipText("Inserir Linha");
			jButton_ProjQRENIns.addMouseListener(new Frame_Proj_1_jButton_ProjQRENIns_mouseAdapter(this));
			jButton_ProjQRENDel = new JButton(fmeComum.apagarLinha);
			jButton_ProjQRENDel.setBounds(new Rectangle(fmeApp.width-90 +15+10-40, 10, 30, 22));
			jButton_ProjQRENDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_ProjQRENDel.setToolTipText("Apagar Linha");
			jButton_ProjQRENDel.addMouseListener(new Frame_Proj_1_jButton_ProjQRENDel_mouseAdapter(this));
			jLabel_ProjQREN = new JLabel();
			jLabel_ProjQREN.setBounds(new Rectangle(11, 9, 500, 16));
			jLabel_ProjQREN.setText("Complementaridade com outros projetos no âmbito do QREN");
			jLabel_ProjQREN.setFont(fmeComum.letra_bold);
			jPanel_ProjQREN = new JPanel();
			jPanel_ProjQREN.setLayout(null);
			jPanel_ProjQREN.setBounds(new Rectangle( 15, y+=h+10, fmeApp.width-60, h=175));
			jPanel_ProjQREN.setBorder(fmeComum.blocoBorder);
			jPanel_ProjQREN.add(jLabel_ProjQREN, null);
			jPanel_ProjQREN.add(jButton_ProjQRENAdd, null);
			jPanel_ProjQREN.add(jButton_ProjQRENDel, null);
			jPanel_ProjQREN.add(jButton_ProjQRENIns, null);
			jPanel_ProjQREN.add(getJScrollPane_ProjQREN(), null);
		}
		return jPanel_ProjQREN;
	}

	public JScrollPane getJScrollPane_ProjQREN() {
		if (jScrollPane_ProjQREN == null) {
			jScrollPane_ProjQREN = new JScrollPane();
			jScrollPane_ProjQREN.setBounds(new Rectangle(15,36, fmeApp.width-90, 126));
			jScrollPane_ProjQREN.setViewportView(getJTable_ProjQREN());
			jScrollPane_ProjQREN.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ProjQREN.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		}
		return jScrollPane_ProjQREN;
	}

	public JTable getJTable_ProjQREN() {
		if (jTable_ProjQREN == null) {
			// Relies on getJScrollPane_ProjQREN having set the pane's bounds before this runs,
			// exactly as for the other two row tables.
			jTable_ProjQREN = new JTable_Tip(50, jScrollPane_ProjQREN.getWidth());
			jTable_ProjQREN.setRowHeight(18);
			jTable_ProjQREN.setFont(fmeComum.letra);
			jTable_ProjQREN.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_ProjQREN.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			jTable_ProjQREN.setName("OperacoesSAMA");
		}
		return jTable_ProjQREN;
	}

	/**
	 * Prepares a new CHPrint for this frame and prints the page. The target width is 5% more than
	 * the lowest block's width plus however far that block's table extends past its pane. Example:
	 * a 640 pixel block, a 610 pixel pane and a 760 pixel table give dx_expand = 150, w = 790, and
	 * (int) 829.5 = 829.
	 */
	public void print_page(){
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint(this);
		print_handler.start();
		// This first scale comes from the block width alone. The call made once dx_expand is known
		// uses the widened width.
		print_handler.scaleToWidth((int) (1.05*jPanel_ProjPT2020.getWidth()));
		print_handler.margem_y = 50;
		print_handler.dx_expand = jTable_ProjPT2020.getWidth()-jScrollPane_ProjPT2020.getWidth();
		int w = jPanel_ProjPT2020.getWidth()  + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05*w));
		// The header and page labels come from the caption of tag, footer_medida comes from
		// fmeComum.title, and the promoter name comes from the nome entry of CBData.Promotor.
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

		print_handler.print_page();

	}

	/**
	 * Passes each page request to the handler made by the latest print_page call. Calling this
	 * before any print_page finds print_handler null.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex){
		return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Calls Clear on seven CBData datasets, one after another.
	 */
	public void clear_page(){
		CBData.Responsavel.Clear();
		CBData.DadosProjecto.Clear();
		CBData.Tipologia.Clear();
		CBData.ProjLocal.Clear();
		CBData.ProjPT2020.Clear();
		CBData.ProjCae.Clear();
		CBData.ProjQREN.Clear();
	}

	/**
	 * Collects each dataset's check into one group titled with this page's caption. The checks are
	 * appended in this order: DadosProjecto.validar_1 (given the tip_51_53 flag that also decides
	 * whether the typology row is added), Responsavel, DadosProjecto.validar_2, ProjCae,
	 * ProjLocal, ProjPT2020 and ProjQREN. Every call passes null as its first argument.
	 */
	public CHValid_Grp validar_pg(){

		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));

		grp.add_grp(CBData.DadosProjecto.validar_1(null, tip_51_53));
		grp.add_grp(CBData.Responsavel.validar(null));
		grp.add_grp(CBData.DadosProjecto.validar_2(null));
		grp.add_grp(CBData.ProjCae.validar(null));
		grp.add_grp(CBData.ProjLocal.validar(null));
		grp.add_grp(CBData.ProjPT2020.validar(null));
		grp.add_grp(CBData.ProjQREN.validar(null));
		return grp;
	}

	/**
	 * Each button handler forwards to the add, delete or insert action of the CBData dataset that
	 * shares its block name. None of them touches the tables directly.
	 */
	void jButton_ProjPT2020Add_mouseClicked(MouseEvent e) {
		CBData.ProjPT2020.on_add_row();
	}

	void jButton_ProjPT2020Del_mouseClicked(MouseEvent e) {
		CBData.ProjPT2020.on_del_row();
	}

	void jButton_ProjPT2020Ins_mouseClicked(MouseEvent e) {
		CBData.ProjPT2020.on_ins_row();
	}

	/**
	 * The location handlers follow the same pattern and forward to CBData.ProjLocal.
	 */
	void jButton_ProjLocalAdd_mouseClicked(MouseEvent e) {
		CBData.ProjLocal.on_add_row();
	}

	void jButton_ProjLocalIns_mouseClicked(MouseEvent e) {
		CBData.ProjLocal.on_ins_row();
	}

	void jButton_ProjLocalDel_mouseClicked(MouseEvent e) {
		CBData.ProjLocal.on_del_row();
	}

	/**
	 * The remaining three handlers forward to CBData.ProjQREN in the same way.
	 */
	void jButton_ProjQRENAdd_mouseClicked(MouseEvent e) {
		CBData.ProjQREN.on_add_row();
	}

	void jButton_ProjQRENDel_mouseClicked(MouseEvent e) {
		CBData.ProjQREN.on_del_row();
	}

	void jButton_ProjQRENIns_mouseClicked(MouseEvent e) {
		CBData.ProjQREN.on_ins_row();
	}

}
