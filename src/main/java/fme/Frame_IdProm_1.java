/*
 * Builds the beneficiary identification page as four stacked blocks with absolute positions:
 * company data, a table of economic activities, president data, and project contact data with a
 * yes/no choice and two combo boxes. Widgets are created lazily by their getters, using new_label
 * and new_text for 18-pixel rows, and outside code reaches them through the public getters. The
 * section fields and the shared CBData.Promotor record supply the data. The same class can also
 * back another beneficiary's page: get_contacto finds the contact record whose P01 is this frame,
 * first checking CBData_Contacto and then scanning the co-promoter contact list. Printing is
 * two-step, with print_page building the CHPrint handler that print later forwards to.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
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
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

// IDENTIFICAÇÃO DO BENEFICIÁRIO

public class Frame_IdProm_1 extends JInternalFrame implements Pagina_Base
{
	private static final long serialVersionUID = 1L;
	/**
	 * Set by print_page and read by print; it stays null until print_page has run.
	 */
	CHPrint print_handler;

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Promotor = null;
	private JLabel jLabel_Promotor = null;
	private CadastroButton jButton_Cadastro = null;

	private JPanel jPanel_CAE = null;
	private JLabel jLabel_CAE = null;
	private JScrollPane jScrollPane_CAE = null;
	private JTable_Tip jTable_CAE = null;

	private JPanel jPanel_Presidente = null;
	private JLabel jLabel_Presidente = null;

	private JPanel jPanel_Contacto = null;
	private JLabel jLabel_Contacto = null;
	private JLabel jLabel_CContacto = null;
	private JCheckBox jCheckBox_CSim = null;
	private JCheckBox jCheckBox_CNao = null;
	/**
	 * Joins the Sim/Não button group but is never added to a panel. Selecting it from outside
	 * therefore leaves both visible boxes unselected.
	 */
	public JCheckBox jCheckBox_CContactoClear = new JCheckBox();
	/**
	 * Makes Sim, Não and the hidden box mutually exclusive.
	 */
	private ButtonGroup jButtonGroup_CContacto = null;
	private JComboBox jComboBox_CDistrito = null;
	private JComboBox jComboBox_CConcelho = null;

	private JLabel jLabel_NIF = null;
	private JLabel jLabel_DtInicioAct = null;
	private JLabel jLabel_Nome = null;
	private JLabel jLabel_NatJuridica = null;
	private JLabel jLabel_Morada = null;
	private JLabel jLabel_Localidade = null;
	private JLabel jLabel_CodPostal = null;
	private JLabel jLabel_Telefone = null;
	private JLabel jLabel_Email = null;
	private JLabel jLabel_Url = null;
	private JLabel jLabel_NomePresidente = null;
	private JLabel jLabel_EmailPresidente = null;
	private JLabel jLabel_CMorada = null;
	private JLabel jLabel_CLocalidade = null;
	private JLabel jLabel_CCodPostal = null;
	private JLabel jLabel_CDistrito = null;
	private JLabel jLabel_CConcelho = null;
	private JLabel jLabel_CTelefone = null;
	private JLabel jLabel_CTelefax = null;
	private JLabel jLabel_CEmail = null;
	private JLabel jLabel_CUrl = null;
	private JTextField jTextField_NIF = null;
	private JTextField jTextField_DtInicioAct = null;
	private JTextField jTextField_Nome = null;
	private JTextField jTextField_NatJuridica = null;
	private JTextField jTextField_Morada = null;
	private JTextField jTextField_Localidade = null;
	private JTextField jTextField_CodPostal = null;
	private JTextField jTextField_CodPostalLocal = null;
	private JTextField jTextField_Telefone = null;
	private JTextField jTextField_Email = null;
	private JTextField jTextField_Url = null;
	private JTextField jTextField_NomePresidente = null;
	private JTextField jTextField_EmailPresidente = null;
	private JTextField jTextField_CMorada = null;
	private JTextField jTextField_CLocalidade = null;
	private JTextField jTextField_CCodPostal = null;
	private JTextField jTextField_CCodPostalLocal = null;
	private JTextField jTextField_CTelefone = null;
	private JTextField jTextField_CTelefax = null;
	private JTextField jTextField_CEmail = null;
	private JTextField jTextField_CUrl = null;

	/**
	 * Key received through set_params and used to look up the caption for validation and printing.
	 */
	public String tag = "";

	// secções do beneficiário líder (atribuídas pela CBData)
	public CBRegisto_Presidente CBData_Presidente;
	/**
	 * Null until assigned from outside. clear_page and validar_pg skip any section that is still
	 * null.
	 */
	public CBRegisto_Contacto CBData_Contacto;
	public CBTabela_PromCae CBData_PromCae;

	/**
	 * This is the default constructor
	 */
	public Frame_IdProm_1()
	{
		super();
		initialize();
	}

	/**
	 * Moves a component up by n pixels and keeps its size.
	 */
	void up_component(Component c, int n)
	{
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * Hides both top labels and lifts the four blocks by 40 pixels, e.g. the contact block moves
	 * from y 540 to 500. Each extra call lifts them another 40.
	 */
	public void tirar_titulo()
	{
		jLabel_PT2020.setVisible(false);
		jLabel_Titulo.setVisible(false);
		up_component(jPanel_Promotor, 40);
		up_component(jPanel_CAE, 40);
		up_component(jPanel_Presidente, 40);
		up_component(jPanel_Contacto, 40);
		// nos copromotores os dados da PAS são importados a partir do NIF (Outros Beneficiários)
		if (jButton_Cadastro != null) jButton_Cadastro.setVisible(false);
	}

	/**
	 * Height 780 covers the contact block, which ends at 540 + 200 = 740, plus a margin. The frame
	 * itself was sized 1000 high in initialize.
	 */
	public Dimension getSize()
	{
		return new Dimension(fmeApp.width - 35, 780);
	}

	/**
	 * Keeps only the tag; params is not read.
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
		// Under the null layout, every child depends on the bounds given in its getter.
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
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane()
	{
		// Builds the tree only once. The four block getters create their inner widgets as they are
		// added.
		if (jContentPane == null)
		{
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("IDENTIFICAÇÃO DO BENEFICIÁRIO");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(getJPanel_Promotor(), null);
			jContentPane.add(getJPanel_CAE(), null);
			jContentPane.add(getJPanel_Presidente(), null);
			jContentPane.add(getJPanel_Contacto(), null);
		}
		return jContentPane;
	}

	/**
	 * Every label is 18 pixels high in the regular font, and x and y are relative to the block the
	 * label is added to.
	 */
	private JLabel new_label(String text, int x, int y, int width)
	{
		JLabel l = new JLabel();
		l.setBounds(new Rectangle(x, y, width, 18));
		l.setText(text);
		l.setFont(fmeComum.letra);
		return l;
	}

	/**
	 * Makes an 18-pixel bordered field. center is passed as true for the short codes, namely NIF,
	 * start date and postal codes.
	 */
	private JTextField new_text(int x, int y, int width, boolean center)
	{
		JTextField t = new JTextField();
		t.setBounds(new Rectangle(x, y, width, 18));
		t.setFont(fmeComum.letra);
		t.setBorder(fmeComum.fieldBorder);
		if (center) t.setHorizontalAlignment(SwingConstants.CENTER);
		return t;
	}

	/**
	 * This method initializes jPanel_Promotor
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Promotor()
	{
		if (jPanel_Promotor == null)
		{
			jLabel_Promotor = new JLabel();
			jLabel_Promotor.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_Promotor.setText("Identificação do Beneficiário");
			jLabel_Promotor.setFont(fmeComum.letra_bold);
			// Labels sit at x 15 and are 160 wide, and their fields start at x 180. A label and
			// its field share a y, e.g. the NIF label at (15, 40) and its field at (180, 40).
			jLabel_NIF = new_label("NIF", 15, 40, 160);
			jLabel_DtInicioAct = new_label("Data de Início de Atividade", 285, 40, 155);
			jLabel_Nome = new_label("Nome ou Designação Social", 15, 65, 160);
			jLabel_NatJuridica = new_label("Natureza Jurídica", 15, 90, 160);
			jLabel_Morada = new_label("Morada (Sede)", 15, 115, 160);
			jLabel_Localidade = new_label("Localidade", 15, 140, 160);
			jLabel_CodPostal = new_label("Código Postal", 450, 140, 90);
			jLabel_Telefone = new_label("Telefone(s)", 15, 165, 160);
			jLabel_Email = new_label("E-mail", 350, 165, 50);
			jLabel_Url = new_label("Página Web", 15, 190, 160);
			jPanel_Promotor = new JPanel();
			jPanel_Promotor.setLayout(null);
			// A block height of 220 leaves room under the last row, the web page field at y 190 +
			// 18 = 208.
			jPanel_Promotor.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 220));
			jPanel_Promotor.setBorder(fmeComum.blocoBorder);
			jPanel_Promotor.add(jLabel_Promotor, null);
			jPanel_Promotor.add(jLabel_NIF, null);
			jPanel_Promotor.add(jLabel_DtInicioAct, null);
			jPanel_Promotor.add(jLabel_Nome, null);
			jPanel_Promotor.add(jLabel_NatJuridica, null);
			jPanel_Promotor.add(jLabel_Morada, null);
			jPanel_Promotor.add(jLabel_Localidade, null);
			jPanel_Promotor.add(jLabel_CodPostal, null);
			jPanel_Promotor.add(jLabel_Telefone, null);
			jPanel_Promotor.add(jLabel_Email, null);
			jPanel_Promotor.add(jLabel_Url, null);
			jPanel_Promotor.add(getJTextField_NIF(), null);
			jPanel_Promotor.add(getJTextField_DtInicioAct(), null);
			jPanel_Promotor.add(getJTextField_Nome(), null);
			jPanel_Promotor.add(getJTextField_NatJuridica(), null);
			jPanel_Promotor.add(getJTextField_Morada(), null);
			jPanel_Promotor.add(getJTextField_Localidade(), null);
			jPanel_Promotor.add(getJTextField_CodPostal(), null);
			jPanel_Promotor.add(getJTextField_CodPostalLocal(), null);
			jPanel_Promotor.add(getJTextField_Telefone(), null);
			jPanel_Promotor.add(getJTextField_Email(), null);
			jPanel_Promotor.add(getJTextField_Url(), null);
			// If creating the Cadastro button throws, the exception is swallowed and the field is
			// left null. This is why tirar_titulo checks it before hiding it.
			try
			{
				jButton_Cadastro = new CadastroButton(33);
				jPanel_Promotor.add(jButton_Cadastro, null);
			}
			catch (Exception e)
			{
				jButton_Cadastro = null;
			}
		}
		return jPanel_Promotor;
	}

	/**
	 * This method initializes jPanel_CAE
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_CAE()
	{
		if (jPanel_CAE == null)
		{
			jLabel_CAE = new JLabel();
			jLabel_CAE.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_CAE.setText("<html><strong>Atividade(s) Económica(s) do Beneficiário</strong> (CAE Rev. 3)</html>");
			jLabel_CAE.setFont(fmeComum.letra);
			jPanel_CAE = new JPanel();
			jPanel_CAE.setLayout(null);
			// Starts at 280, which is 50 + 220 + 10, leaving a 10-pixel gap under the
			// identification block.
			jPanel_CAE.setBounds(new Rectangle(15, 280, fmeApp.width - 60, 150));
			jPanel_CAE.setBorder(fmeComum.blocoBorder);
			jPanel_CAE.add(jLabel_CAE, null);
			jPanel_CAE.add(getJScrollPane_CAE(), null);
		}
		return jPanel_CAE;
	}

	/**
	 * This method initializes jScrollPane_CAE
	 *
	 * @return javax.swing.JScrollPane
	 */
	public JScrollPane getJScrollPane_CAE()
	{
		if (jScrollPane_CAE == null)
		{
			jScrollPane_CAE = new JScrollPane();
			jScrollPane_CAE.setBounds(new Rectangle(18, 36, fmeApp.width - 90, 101));
			jScrollPane_CAE.setViewportView(getJTable_CAE());
			// Horizontal scrolling is off and vertical scrolling appears as needed, so extra
			// activity rows scroll within the 101-pixel pane.
			jScrollPane_CAE.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_CAE.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		}
		return jScrollPane_CAE;
	}

	/**
	 * This method initializes jTable_CAE
	 *
	 * @return JTable_Tip
	 */
	public JTable_Tip getJTable_CAE()
	{
		if (jTable_CAE == null)
		{
			jTable_CAE = new JTable_Tip();
			jTable_CAE.setRowHeight(18);
			jTable_CAE.setFont(fmeComum.letra);
		}
		return jTable_CAE;
	}

	/**
	 * This method initializes jPanel_Presidente
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Presidente()
	{
		if (jPanel_Presidente == null)
		{
			jLabel_Presidente = new JLabel();
			jLabel_Presidente.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_Presidente.setText("Dados do Presidente / Dirigente Máximo");
			jLabel_Presidente.setFont(fmeComum.letra_bold);
			jLabel_NomePresidente = new_label("Nome", 15, 35, 160);
			jLabel_EmailPresidente = new_label("E-mail", 15, 60, 160);
			jPanel_Presidente = new JPanel();
			jPanel_Presidente.setLayout(null);
			// Starts at 440, which is 280 + 150 + 10, following the activities block.
			jPanel_Presidente.setBounds(new Rectangle(15, 440, fmeApp.width - 60, 90));
			jPanel_Presidente.setBorder(fmeComum.blocoBorder);
			jPanel_Presidente.add(jLabel_Presidente, null);
			jPanel_Presidente.add(jLabel_NomePresidente, null);
			jPanel_Presidente.add(jLabel_EmailPresidente, null);
			jPanel_Presidente.add(getJTextField_NomePresidente(), null);
			jPanel_Presidente.add(getJTextField_EmailPresidente(), null);

		}
		return jPanel_Presidente;
	}

	/**
	 * This method initializes jPanel_Contacto
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Contacto()
	{
		if (jPanel_Contacto == null)
		{
			jLabel_Contacto = new JLabel();
			jLabel_Contacto.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_Contacto.setText("Contactos do Beneficiário para efeitos do projeto");
			jLabel_Contacto.setFont(fmeComum.letra_bold);
			jLabel_CContacto = new_label("Dados de contacto diferentes dos da Morada do Beneficiário?", 15, 35, 400);
			jLabel_CMorada = new_label("Morada", 15, 65, 160);
			jLabel_CLocalidade = new_label("Localidade", 15, 90, 160);
			jLabel_CCodPostal = new_label("Código Postal", 450, 90, 90);
			jLabel_CDistrito = new_label("Distrito", 15, 115, 160);
			jLabel_CConcelho = new_label("Concelho", 400, 115, 70);
			jLabel_CTelefone = new_label("Telefone(s)", 15, 140, 160);
			jLabel_CTelefax = new_label("Fax", 400, 140, 70);
			jLabel_CEmail = new_label("E-mail", 15, 165, 160);
			jLabel_CUrl = new_label("Página Web", 400, 165, 70);
			jPanel_Contacto = new JPanel();
			jPanel_Contacto.setLayout(null);
			// Starts at 540, which is 440 + 90 + 10, following the president block.
			jPanel_Contacto.setBounds(new Rectangle(15, 540, fmeApp.width - 60, 200));
			jPanel_Contacto.setBorder(fmeComum.blocoBorder);
			jPanel_Contacto.add(jLabel_Contacto, null);
			jPanel_Contacto.add(jLabel_CContacto, null);
			jPanel_Contacto.add(jLabel_CMorada, null);
			jPanel_Contacto.add(jLabel_CLocalidade, null);
			jPanel_Contacto.add(jLabel_CCodPostal, null);
			jPanel_Contacto.add(jLabel_CDistrito, null);
			jPanel_Contacto.add(jLabel_CConcelho, null);
			jPanel_Contacto.add(jLabel_CTelefone, null);
			jPanel_Contacto.add(jLabel_CTelefax, null);
			jPanel_Contacto.add(jLabel_CEmail, null);
			jPanel_Contacto.add(jLabel_CUrl, null);
			jPanel_Contacto.add(getJTextField_CMorada(), null);
			jPanel_Contacto.add(getJTextField_CLocalidade(), null);
			jPanel_Contacto.add(getJTextField_CCodPostal(), null);
			jPanel_Contacto.add(getJTextField_CCodPostalLocal(), null);
			jPanel_Contacto.add(getJTextField_CTelefone(), null);
			jPanel_Contacto.add(getJTextField_CTelefax(), null);
			jPanel_Contacto.add(getJTextField_CEmail(), null);
			jPanel_Contacto.add(getJTextField_CUrl(), null);
			// Both boxes have to exist before the group is built. getJButtonGroup_CContacto is
			// called only for its side effect of making them exclusive, because a ButtonGroup is
			// not a component and is never added to the panel.
			jPanel_Contacto.add(getJCheckBox_CSim(), null);
			jPanel_Contacto.add(getJCheckBox_CNao(), null);
			getJButtonGroup_CContacto();
			jPanel_Contacto.add(getJComboBox_CDistrito(), null);
			jPanel_Contacto.add(getJComboBox_CConcelho(), null);
		}
		return jPanel_Contacto;
	}

	public JTextField getJTextField_NIF()
	{
		if (jTextField_NIF == null)
		{
			jTextField_NIF = new_text(180, 40, 90, true);
		}
		return jTextField_NIF;
	}

	public JTextField getJTextField_DtInicioAct()
	{
		if (jTextField_DtInicioAct == null)
		{
			jTextField_DtInicioAct = new_text(445, 40, 72, true);
		}
		return jTextField_DtInicioAct;
	}

	public JTextField getJTextField_Nome()
	{
		if (jTextField_Nome == null)
		{
			// Full-width fields run from x 180 to 750 (180 + 570), and the split rows end at the
			// same right edge.
			jTextField_Nome = new_text(180, 65, 570, false);
		}
		return jTextField_Nome;
	}

	public JTextField getJTextField_NatJuridica()
	{
		if (jTextField_NatJuridica == null)
		{
			jTextField_NatJuridica = new_text(180, 90, 570, false);
		}
		return jTextField_NatJuridica;
	}

	public JTextField getJTextField_Morada()
	{
		if (jTextField_Morada == null)
		{
			jTextField_Morada = new_text(180, 115, 570, false);
		}
		return jTextField_Morada;
	}

	public JTextField getJTextField_Localidade()
	{
		if (jTextField_Localidade == null)
		{
			jTextField_Localidade = new_text(180, 140, 250, false);
		}
		return jTextField_Localidade;
	}

	public JTextField getJTextField_CodPostal()
	{
		if (jTextField_CodPostal == null)
		{
			// The postal code is split across two fields on the row at y 140: a centred 70-pixel
			// code at x 545 and a 130-pixel place name at x 620. The second field ends at 750,
			// like the full-width fields.
			jTextField_CodPostal = new_text(545, 140, 70, true);
		}
		return jTextField_CodPostal;
	}

	public JTextField getJTextField_CodPostalLocal()
	{
		if (jTextField_CodPostalLocal == null)
		{
			jTextField_CodPostalLocal = new_text(620, 140, 130, false);
		}
		return jTextField_CodPostalLocal;
	}

	public JTextField getJTextField_Telefone()
	{
		if (jTextField_Telefone == null)
		{
			jTextField_Telefone = new_text(180, 165, 150, false);
		}
		return jTextField_Telefone;
	}

	public JTextField getJTextField_Email()
	{
		if (jTextField_Email == null)
		{
			// Shares the row at y 165 with the phone field, which ends at 330, and runs from x 400
			// to 750.
			jTextField_Email = new_text(400, 165, 350, false);
		}
		return jTextField_Email;
	}

	public JTextField getJTextField_Url()
	{
		if (jTextField_Url == null)
		{
			jTextField_Url = new_text(180, 190, 570, false);
		}
		return jTextField_Url;
	}

	public JTextField getJTextField_NomePresidente()
	{
		if (jTextField_NomePresidente == null)
		{
			jTextField_NomePresidente = new_text(180, 35, 570, false);
		}
		return jTextField_NomePresidente;
	}

	public JTextField getJTextField_EmailPresidente()
	{
		if (jTextField_EmailPresidente == null)
		{
			jTextField_EmailPresidente = new_text(180, 60, 350, false);
		}
		return jTextField_EmailPresidente;
	}

	public JTextField getJTextField_CMorada()
	{
		if (jTextField_CMorada == null)
		{
			// The contact block reuses the identification block's columns, with rows moved to fit
			// under the Sim/Não question at y 35.
			jTextField_CMorada = new_text(180, 65, 570, false);
		}
		return jTextField_CMorada;
	}

	public JTextField getJTextField_CLocalidade()
	{
		if (jTextField_CLocalidade == null)
		{
			jTextField_CLocalidade = new_text(180, 90, 250, false);
		}
		return jTextField_CLocalidade;
	}

	public JTextField getJTextField_CCodPostal()
	{
		if (jTextField_CCodPostal == null)
		{
			jTextField_CCodPostal = new_text(545, 90, 70, true);
		}
		return jTextField_CCodPostal;
	}

	public JTextField getJTextField_CCodPostalLocal()
	{
		if (jTextField_CCodPostalLocal == null)
		{
			jTextField_CCodPostalLocal = new_text(620, 90, 130, false);
		}
		return jTextField_CCodPostalLocal;
	}

	public JTextField getJTextField_CTelefone()
	{
		if (jTextField_CTelefone == null)
		{
			jTextField_CTelefone = new_text(180, 140, 200, false);
		}
		return jTextField_CTelefone;
	}

	public JTextField getJTextField_CTelefax()
	{
		if (jTextField_CTelefax == null)
		{
			jTextField_CTelefax = new_text(475, 140, 150, false);
		}
		return jTextField_CTelefax;
	}

	public JTextField getJTextField_CEmail()
	{
		if (jTextField_CEmail == null)
		{
			jTextField_CEmail = new_text(180, 165, 200, false);
		}
		return jTextField_CEmail;
	}

	public JTextField getJTextField_CUrl()
	{
		if (jTextField_CUrl == null)
		{
			jTextField_CUrl = new_text(475, 165, 275, false);
		}
		return jTextField_CUrl;
	}

	public JComboBox getJComboBox_CDistrito()
	{
		if (jComboBox_CDistrito == null)
		{
			// Created empty. Nothing in this class adds items to either combo box.
			jComboBox_CDistrito = new JComboBox();
			jComboBox_CDistrito.setBounds(new Rectangle(180, 115, 200, 18));
			jComboBox_CDistrito.setFont(fmeComum.letra);
			jComboBox_CDistrito.setBackground(Color.white);
		}
		return jComboBox_CDistrito;
	}

	public JComboBox getJComboBox_CConcelho()
	{
		if (jComboBox_CConcelho == null)
		{
			jComboBox_CConcelho = new JComboBox();
			jComboBox_CConcelho.setBounds(new Rectangle(475, 115, 275, 18));
			jComboBox_CConcelho.setFont(fmeComum.letra);
			jComboBox_CConcelho.setBackground(Color.white);
		}
		return jComboBox_CConcelho;
	}

	public JCheckBox getJCheckBox_CSim()
	{
		if (jCheckBox_CSim == null)
		{
			jCheckBox_CSim = new JCheckBox();
			jCheckBox_CSim.setBounds(new Rectangle(440, 35, 55, 18));
			jCheckBox_CSim.setText("Sim");
			jCheckBox_CSim.setFont(fmeComum.letra);
			// Clicking asks the "contacto" field of this page's contact record to validate
			// immediately. Any exception is ignored, including the one raised when no record is
			// found.
			jCheckBox_CSim.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						get_contacto().getByName("contacto").vldOnline();
					}
					catch (Exception ex)
					{
					}
				}
			});
		}
		return jCheckBox_CSim;
	}

	public JCheckBox getJCheckBox_CNao()
	{
		if (jCheckBox_CNao == null)
		{
			jCheckBox_CNao = new JCheckBox();
			jCheckBox_CNao.setBounds(new Rectangle(495, 35, 55, 18));
			jCheckBox_CNao.setText("Não");
			jCheckBox_CNao.setFont(fmeComum.letra);
			// Same handler as the Sim box, so either answer triggers the same validation.
			jCheckBox_CNao.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					try
					{
						get_contacto().getByName("contacto").vldOnline();
					}
					catch (Exception ex)
					{
					}
				}
			});
		}
		return jCheckBox_CNao;
	}

	private ButtonGroup getJButtonGroup_CContacto()
	{
		if (jButtonGroup_CContacto == null)
		{
			// Also holds the hidden jCheckBox_CContactoClear, so selecting that box clears the
			// visible choice.
			jButtonGroup_CContacto = new ButtonGroup();
			jButtonGroup_CContacto.add(getJCheckBox_CSim());
			jButtonGroup_CContacto.add(getJCheckBox_CNao());
			jButtonGroup_CContacto.add(jCheckBox_CContactoClear);
		}
		return jButtonGroup_CContacto;
	}

	// secção Contacto ligada a esta página (líder ou copromotor)
	CBRegisto_Contacto get_contacto()
	{
		// Returns the lead contact record when its P01 is this frame. Otherwise it scans the
		// co-promoter contact list for the record whose P01 is this frame. If nothing matches, or
		// the list lookup throws, it falls back to CBData_Contacto, which may be null.
		if (CBData_Contacto != null && CBData_Contacto.P01 == this) return CBData_Contacto;
		try
		{
			for (int i = 0; i < CBData.ListaCoProm.Lista_Contacto.size(); i++)
			{
				// Each list element is cast to CBRegisto_Contacto. A different element type would
				// throw here and end the search at the fallback.
				CBRegisto_Contacto c = (CBRegisto_Contacto) CBData.ListaCoProm.Lista_Contacto.elementAt(i);
				if (c.P01 == this) return c;
			}
		}
		catch (Exception e)
		{
		}
		return CBData_Contacto;
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);
		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the output to 5% wider than the identification block.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Promotor.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer takes the "nome" value of the shared CBData.Promotor record.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// Always clears the shared CBData.Promotor record, then each section that is bound.
		// Afterwards it asks the co-promoter list to update itself, and any exception from that is
		// ignored.
		CBData.Promotor.Clear();
		if (CBData_Presidente != null) CBData_Presidente.Clear();
		if (CBData_Contacto != null) CBData_Contacto.Clear();
		if (CBData_PromCae != null) CBData_PromCae.Clear();
		try
		{
			CBData.ListaCoProm.upd_lista_co_prom();
		}
		catch (Exception e)
		{
		}
	}

	/**
	 * Always validates CBData.Promotor, then adds results from each bound section under the page
	 * caption.
	 */
	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.Promotor.validar(null, ""));
		if (CBData_Presidente != null) grp.add_grp(CBData_Presidente.validar(null, ""));
		if (CBData_Contacto != null) grp.add_grp(CBData_Contacto.validar(null, ""));
		if (CBData_PromCae != null) grp.add_grp(CBData_PromCae.validar(null, ""));
		return grp;
	}
}
