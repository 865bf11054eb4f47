/*
 * Builds a page listing 13 documents to submit, one row each with its number, description, a
 * disabled "applicable" box, a hidden upload box, a colored status label, a read-only file name, a
 * hidden server-file field and an "Anexar" button. The boxes and file fields are public and
 * created as field initializers, so the CBData.Uploads record can bind to them after the page
 * exists. The record drives the page from there: "Anexar" calls its upload(n), typing in the
 * observations calls on_update, ticking the acknowledgement box validates "visto", and update_icon
 * turns a row's two "S" flags into a status. tag, set by set_params, supplies the caption for
 * printing and validation, and print needs print_page to have run first.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * Página dos documentos a apresentar (uploads)
 */
public class Frame_Uploads extends JInternalFrame implements Pagina_Base
{

	private static final long serialVersionUID = 1L;
	/**
	 * Created only in print_page; print dereferences it, so a print call must follow a print_page
	 * call.
	 */
	CHPrint print_handler;

	// documentos: nº e designação
	static final int N_DOCS = 13;
	/**
	 * Row n shows DOCS[n-1], and add_linha reads DOCS[i] for every i below N_DOCS, so this array
	 * needs at least N_DOCS entries, in row order.
	 */
	static final String[] DOCS = {
		"Declaração de compromisso",
		"Certidão de não dívida à Segurança Social",
		"Certidão de não dívida à Autoridade Tributária",
		"Estatutos da entidade beneficiária",
		"Ata de designação dos órgãos sociais em exercício",
		"Plano de atividades e orçamento do ano em curso",
		"Relatório e contas dos três últimos exercícios",
		"Declaração de enquadramento no regime de IVA",
		"Protocolo ou acordo de parceria entre os beneficiários",
		"Cronograma de execução física e financeira do projeto",
		"Orçamentos de suporte das despesas previstas",
		"Outros documentos considerados relevantes",
		"Documentos relativos à contratação pública",
	};

	// campos ligados a CBRegisto_Uploads (criados já aqui: o registo liga-se depois das páginas)
	public JCheckBox jCheckBox_Aplicavel_1 = new JCheckBox();
	/**
	 * No _Clear box is ever added to a panel. Each shares a ButtonGroup with its visible partner,
	 * so selecting the _Clear box unchecks the partner.
	 */
	public JCheckBox jCheckBox_Aplicavel_1_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_1 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_1_Clear = new JCheckBox();
	/**
	 * Visible file name of document 1; its server-side twin below sits at the same bounds but
	 * stays hidden.
	 */
	public JTextField jTextField_FileUpld_1 = new JTextField();
	public JTextField jTextField_FileSrvUpld_1 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_2 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_2_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_2 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_2_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_2 = new JTextField();
	public JTextField jTextField_FileSrvUpld_2 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_3 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_3_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_3 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_3_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_3 = new JTextField();
	public JTextField jTextField_FileSrvUpld_3 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_4 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_4_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_4 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_4_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_4 = new JTextField();
	public JTextField jTextField_FileSrvUpld_4 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_5 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_5_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_5 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_5_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_5 = new JTextField();
	public JTextField jTextField_FileSrvUpld_5 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_6 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_6_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_6 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_6_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_6 = new JTextField();
	public JTextField jTextField_FileSrvUpld_6 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_7 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_7_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_7 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_7_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_7 = new JTextField();
	public JTextField jTextField_FileSrvUpld_7 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_8 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_8_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_8 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_8_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_8 = new JTextField();
	public JTextField jTextField_FileSrvUpld_8 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_9 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_9_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_9 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_9_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_9 = new JTextField();
	public JTextField jTextField_FileSrvUpld_9 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_10 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_10_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_10 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_10_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_10 = new JTextField();
	public JTextField jTextField_FileSrvUpld_10 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_11 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_11_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_11 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_11_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_11 = new JTextField();
	public JTextField jTextField_FileSrvUpld_11 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_12 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_12_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_12 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_12_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_12 = new JTextField();
	public JTextField jTextField_FileSrvUpld_12 = new JTextField();

	public JCheckBox jCheckBox_Aplicavel_13 = new JCheckBox();
	public JCheckBox jCheckBox_Aplicavel_13_Clear = new JCheckBox();
	public JCheckBox jCheckBox_Upload_13 = new JCheckBox();
	public JCheckBox jCheckBox_Upload_13_Clear = new JCheckBox();
	public JTextField jTextField_FileUpld_13 = new JTextField();
	public JTextField jTextField_FileSrvUpld_13 = new JTextField();

	/**
	 * Index i holds document i+1. Field initializers run in textual order, so these arrays must
	 * stay below the individual fields, or they would be filled with nulls.
	 */
	JCheckBox[] jCheckBox_Aplicavel = {jCheckBox_Aplicavel_1, jCheckBox_Aplicavel_2, jCheckBox_Aplicavel_3, jCheckBox_Aplicavel_4, jCheckBox_Aplicavel_5, jCheckBox_Aplicavel_6, jCheckBox_Aplicavel_7, jCheckBox_Aplicavel_8, jCheckBox_Aplicavel_9, jCheckBox_Aplicavel_10, jCheckBox_Aplicavel_11, jCheckBox_Aplicavel_12, jCheckBox_Aplicavel_13};
	JCheckBox[] jCheckBox_Aplicavel_Clear = {jCheckBox_Aplicavel_1_Clear, jCheckBox_Aplicavel_2_Clear, jCheckBox_Aplicavel_3_Clear, jCheckBox_Aplicavel_4_Clear, jCheckBox_Aplicavel_5_Clear, jCheckBox_Aplicavel_6_Clear, jCheckBox_Aplicavel_7_Clear, jCheckBox_Aplicavel_8_Clear, jCheckBox_Aplicavel_9_Clear, jCheckBox_Aplicavel_10_Clear, jCheckBox_Aplicavel_11_Clear, jCheckBox_Aplicavel_12_Clear, jCheckBox_Aplicavel_13_Clear};
	JCheckBox[] jCheckBox_Upload = {jCheckBox_Upload_1, jCheckBox_Upload_2, jCheckBox_Upload_3, jCheckBox_Upload_4, jCheckBox_Upload_5, jCheckBox_Upload_6, jCheckBox_Upload_7, jCheckBox_Upload_8, jCheckBox_Upload_9, jCheckBox_Upload_10, jCheckBox_Upload_11, jCheckBox_Upload_12, jCheckBox_Upload_13};
	JCheckBox[] jCheckBox_Upload_Clear = {jCheckBox_Upload_1_Clear, jCheckBox_Upload_2_Clear, jCheckBox_Upload_3_Clear, jCheckBox_Upload_4_Clear, jCheckBox_Upload_5_Clear, jCheckBox_Upload_6_Clear, jCheckBox_Upload_7_Clear, jCheckBox_Upload_8_Clear, jCheckBox_Upload_9_Clear, jCheckBox_Upload_10_Clear, jCheckBox_Upload_11_Clear, jCheckBox_Upload_12_Clear, jCheckBox_Upload_13_Clear};
	JTextField[] jTextField_FileUpld = {jTextField_FileUpld_1, jTextField_FileUpld_2, jTextField_FileUpld_3, jTextField_FileUpld_4, jTextField_FileUpld_5, jTextField_FileUpld_6, jTextField_FileUpld_7, jTextField_FileUpld_8, jTextField_FileUpld_9, jTextField_FileUpld_10, jTextField_FileUpld_11, jTextField_FileUpld_12, jTextField_FileUpld_13};
	JTextField[] jTextField_FileSrvUpld = {jTextField_FileSrvUpld_1, jTextField_FileSrvUpld_2, jTextField_FileSrvUpld_3, jTextField_FileSrvUpld_4, jTextField_FileSrvUpld_5, jTextField_FileSrvUpld_6, jTextField_FileSrvUpld_7, jTextField_FileSrvUpld_8, jTextField_FileSrvUpld_9, jTextField_FileSrvUpld_10, jTextField_FileSrvUpld_11, jTextField_FileSrvUpld_12, jTextField_FileSrvUpld_13};

	/**
	 * One pair of groups per document, filled by the instance initializer below, which runs before
	 * the constructor body and so before initialize.
	 */
	ButtonGroup[] jButtonGroup_Aplicavel = new ButtonGroup[N_DOCS];
	ButtonGroup[] jButtonGroup_Upload = new ButtonGroup[N_DOCS];

	{
		// For each document, each group pairs the real box with its _Clear partner, making the two
		// mutually exclusive.
		for (int i = 0; i < N_DOCS; i++)
		{
			jButtonGroup_Aplicavel[i] = new ButtonGroup();
			jButtonGroup_Aplicavel[i].add(jCheckBox_Aplicavel[i]);
			jButtonGroup_Aplicavel[i].add(jCheckBox_Aplicavel_Clear[i]);
			jButtonGroup_Upload[i] = new ButtonGroup();
			jButtonGroup_Upload[i].add(jCheckBox_Upload[i]);
			jButtonGroup_Upload[i].add(jCheckBox_Upload_Clear[i]);
		}
	}

	/**
	 * These stay null until getJPanel_Docs calls add_linha; update_icon checks jLabel_Estado for
	 * that.
	 */
	JLabel[] jLabel_Num = new JLabel[N_DOCS];
	JLabel[] jLabel_Doc = new JLabel[N_DOCS];
	JLabel[] jLabel_Estado = new JLabel[N_DOCS];
	JButton[] jButton_Anexar = new JButton[N_DOCS];

	private JPanel jContentPane = null;
	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;

	private JPanel jPanel_Docs = null;
	private JLabel jLabel_Docs = null;
	private JLabel jLabel_Nota = null;

	private JPanel jPanel_Visto = null;
	private JLabel jLabel_Visto = null;
	private JCheckBox jCheckBox_Visto = null;

	private JPanel jPanel_Obs = null;
	private JLabel jLabel_Obs = null;
	private JScrollPane jScrollPane_Obs = null;
	private JTextArea jTextArea_Obs = null;
	public JLabel jLabel_Count_Obs = null;

	/**
	 * Stays empty until set_params runs. print_page and validar_pg pass it to
	 * fmeApp.Paginas.getCaption.
	 */
	String tag = "";

	/**
	 * Row i starts at y = 62 + 30*i, so document 13 (i = 12) starts at 422 and its row ends at
	 * 452.
	 */
	static final int y_linhas = 62;
	static final int h_linha = 30;

	// cores dos estados
	static final Color COR_NA = new Color(170, 170, 170);
	/**
	 * COR_NA is compared with equals in update_icon to choose a gray text color, so the three
	 * colors must stay distinct.
	 */
	static final Color COR_PENDENTE = new Color(220, 120, 0);
	static final Color COR_ANEXADO = new Color(0, 150, 60);

	/**
	 * This is the default constructor
	 */
	public Frame_Uploads()
	{
		super();
		// Builds the whole page, including every row, before the record binds to the public
		// fields.
		initialize();
	}

	@Override
	public Dimension getSize()
	{
		// Reports a fixed size (window width minus 35, height 800), whatever size the frame
		// actually has.
		return new Dimension(fmeApp.width - 35, 800);
	}

	/**
	 * Only the tag is kept; params is ignored.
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
		this.setSize(fmeApp.width - 35, 800);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Null layout: every child is placed with the absolute setBounds values used below.
		getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new java.awt.Dimension(java.lang.Integer.MAX_VALUE, java.lang.Integer.MAX_VALUE));

		// Runs after the content pane is built, since update_icon returns early while the status
		// labels are null. Passing "" as the applicable flag starts every row as "Não aplicável"
		// until the record supplies real flags.
		for (int i = 1; i <= N_DOCS; i++) update_icon("upload_" + n2(i), "", "");
	}

	static String n2(int i)
	{
		// Pads to two digits: 7 gives "07" and 13 gives "13". update_icon parses the same
		// "upload_NN" form back.
		return (i < 10 ? "0" : "") + i;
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
			jLabel_Titulo = new LabelTitulo("DOCUMENTOS A APRESENTAR");
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			// The Visto panel takes its y from the Docs panel and the Obs panel takes its y from
			// Visto. The lazy getters build whatever is missing, so the chain resolves in any call
			// order.
			jContentPane.add(getJPanel_Docs(), null);
			jContentPane.add(getJPanel_Visto(), null);
			jContentPane.add(getJPanel_Obs(), null);
		}
		return jContentPane;
	}

	private JLabel getJLabel_Cab(String texto, int x, int w, int align)
	{
		JLabel l = new JLabel(texto);
		// Column headings sit at y 36, just above the first row at y_linhas (62).
		l.setBounds(new Rectangle(x, 36, w, 18));
		l.setFont(fmeComum.letra_bold);
		l.setHorizontalAlignment(align);
		return l;
	}

	/**
	 * This method initializes jPanel_Docs: uma linha por documento
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Docs()
	{
		if (jPanel_Docs == null)
		{
			jLabel_Docs = new JLabel();
			jLabel_Docs.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_Docs.setText("Documentos a apresentar");
			jLabel_Docs.setFont(fmeComum.letra_bold);

			jPanel_Docs = new JPanel();
			jPanel_Docs.setLayout(null);
			// Height is 62 + 13*30 + 40 = 492, leaving room below the last row for the note.
			jPanel_Docs.setBounds(new Rectangle(15, 50, fmeApp.width - 60, y_linhas + N_DOCS * h_linha + 40));
			jPanel_Docs.setBorder(fmeComum.blocoBorder);
			jPanel_Docs.add(jLabel_Docs, null);

			jPanel_Docs.add(getJLabel_Cab("Nº", 12, 28, SwingConstants.CENTER), null);
			jPanel_Docs.add(getJLabel_Cab("Documento", 45, 320, SwingConstants.LEFT), null);
			jPanel_Docs.add(getJLabel_Cab("Aplicável", 370, 60, SwingConstants.CENTER), null);
			jPanel_Docs.add(getJLabel_Cab("Estado", 440, 115, SwingConstants.LEFT), null);
			jPanel_Docs.add(getJLabel_Cab("Ficheiro", 560, 140, SwingConstants.LEFT), null);

			for (int i = 0; i < N_DOCS; i++) add_linha(jPanel_Docs, i);

			jLabel_Nota = new JLabel();
			// The note starts 5 pixels below the last row: 62 + 390 + 5 = 457.
			jLabel_Nota.setBounds(new Rectangle(12, y_linhas + N_DOCS * h_linha + 5, fmeApp.width - 90, 30));
			jLabel_Nota.setText("<html>Os documentos aplicáveis ao projeto são assinalados automaticamente e devem ser anexados através do botão \"Anexar\".</html>");
			jLabel_Nota.setFont(fmeComum.letra_pequena);
			jPanel_Docs.add(jLabel_Nota, null);
		}
		return jPanel_Docs;
	}

	private void add_linha(JPanel p, int i)
	{
		int y = y_linhas + i * h_linha;
		// Kept final so the button listener below captures the 1-based document number.
		final int n = i + 1;

		jLabel_Num[i] = new JLabel(n2(n));
		jLabel_Num[i].setBounds(new Rectangle(12, y, 28, h_linha - 4));
		jLabel_Num[i].setFont(fmeComum.letra);
		jLabel_Num[i].setHorizontalAlignment(SwingConstants.CENTER);
		p.add(jLabel_Num[i], null);

		// The html wrapper lets long descriptions wrap inside the 320-pixel column. The full text
		// is repeated as a tooltip.
		jLabel_Doc[i] = new JLabel("<html>" + DOCS[i] + "</html>");
		jLabel_Doc[i].setBounds(new Rectangle(45, y, 320, h_linha - 4));
		jLabel_Doc[i].setFont(fmeComum.letra);
		jLabel_Doc[i].setToolTipText(DOCS[i]);
		p.add(jLabel_Doc[i], null);

		// aplicável: assinalado pelo formulário, não editável
		jCheckBox_Aplicavel[i].setOpaque(false);
		// The user cannot toggle this box; only the record sets it.
		jCheckBox_Aplicavel[i].setEnabled(false);
		jCheckBox_Aplicavel[i].setBounds(new Rectangle(375, y, 50, h_linha - 4));
		jCheckBox_Aplicavel[i].setHorizontalAlignment(SwingConstants.CENTER);
		p.add(jCheckBox_Aplicavel[i], null);

		// upload feito: assinalado pelo upload, não editável (o estado mostra-o)
		jCheckBox_Upload[i].setOpaque(false);
		jCheckBox_Upload[i].setEnabled(false);
		// Hidden: the box only holds the upload state, which the status label shows instead.
		jCheckBox_Upload[i].setVisible(false);
		jCheckBox_Upload[i].setBounds(new Rectangle(430, y, 10, h_linha - 4));
		p.add(jCheckBox_Upload[i], null);

		jLabel_Estado[i] = new JLabel();
		jLabel_Estado[i].setBounds(new Rectangle(440, y, 115, h_linha - 4));
		jLabel_Estado[i].setFont(fmeComum.letra);
		jLabel_Estado[i].setIconTextGap(6);
		p.add(jLabel_Estado[i], null);

		jTextField_FileUpld[i].setBounds(new Rectangle(560, y + 3, 140, 20));
		jTextField_FileUpld[i].setEditable(false);
		jTextField_FileUpld[i].setFocusable(false);
		jTextField_FileUpld[i].setOpaque(false);
		jTextField_FileUpld[i].setFont(fmeComum.letra);
		jTextField_FileUpld[i].setForeground(new Color(0, 88, 176));
		jTextField_FileUpld[i].setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		p.add(jTextField_FileUpld[i], null);

		// Holds the server-side name at the same bounds as the visible field, but is never shown.
		jTextField_FileSrvUpld[i].setBounds(new Rectangle(560, y + 3, 140, 20));
		jTextField_FileSrvUpld[i].setEditable(false);
		jTextField_FileSrvUpld[i].setFocusable(false);
		jTextField_FileSrvUpld[i].setVisible(false);
		p.add(jTextField_FileSrvUpld[i], null);

		jButton_Anexar[i] = new JButton("Anexar");
		jButton_Anexar[i].setBounds(new Rectangle(705, y + 2, 70, 22));
		jButton_Anexar[i].setFont(fmeComum.letra);
		jButton_Anexar[i].setMargin(new Insets(0, 0, 0, 0));
		jButton_Anexar[i].setBackground(new Color(228, 228, 228));
		jButton_Anexar[i].setToolTipText("Anexar o documento " + n2(n));
		jButton_Anexar[i].addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Passes n, which is 1-based, not the array index i.
				upload(n);
			}
		});
		p.add(jButton_Anexar[i], null);
	}

	// upload do documento i (1..13)
	void upload(int i)
	{
		// The record performs the upload; this page only forwards the 1-based number.
		CBData.Uploads.upload(i);
	}

	// estado do documento: não aplicável, pendente ou anexado (tag = "upload_NN")
	void update_icon(String tag, String aplicavel, String upload)
	{
		// The index comes from the text after the last underscore: "upload_07" gives 7, so i is 6.
		// A tag without an underscore is parsed whole, because lastIndexOf returns -1.
		int i = _lib.to_int(tag.substring(tag.lastIndexOf('_') + 1)) - 1;
		// Out-of-range numbers, and any call made before the rows exist, change nothing.
		if (i < 0 || i >= N_DOCS || jLabel_Estado[i] == null) return;

		Color cor;
		String texto;
		// Applicability is checked first: a document not flagged "S" shows "Não aplicável" even if
		// its upload flag is "S", and a null flag counts as not applicable.
		if (!"S".equals(aplicavel))
		{
			cor = COR_NA;
			texto = "Não aplicável";
		}
		else if ("S".equals(upload))
		{
			cor = COR_ANEXADO;
			texto = "Anexado";
		}
		else
		{
			cor = COR_PENDENTE;
			texto = "Pendente";
		}
		jLabel_Estado[i].setIcon(new EstadoIcon(cor));
		jLabel_Estado[i].setText(texto);
		// Not-applicable text is plain gray. The other states use a darker shade of their dot
		// color so the text stays readable.
		jLabel_Estado[i].setForeground(cor.equals(COR_NA) ? Color.GRAY : cor.darker());
		jLabel_Estado[i].setToolTipText("Documento " + n2(i + 1) + ": " + texto);
	}

	// ícone de estado: círculo da cor do estado
	static class EstadoIcon implements Icon
	{
		/**
		 * Fill color of the dot; the outline uses a darker shade of it.
		 */
		Color cor;

		EstadoIcon(Color cor)
		{
			this.cor = cor;
		}

		public int getIconWidth()
		{
			return 12;
		}

		public int getIconHeight()
		{
			return 12;
		}

		public void paintIcon(Component c, Graphics g, int x, int y)
		{
			Color old = g.getColor();
			g.setColor(cor);
			// A 10-pixel circle inset by 1 inside the 12x12 icon area, so the darker outline is
			// not clipped.
			g.fillOval(x + 1, y + 1, 10, 10);
			g.setColor(cor.darker());
			g.drawOval(x + 1, y + 1, 10, 10);
			// Restores the caller's color so later painting with the same Graphics is unaffected.
			g.setColor(old);
		}
	}

	/**
	 * This method initializes jPanel_Visto
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Visto()
	{
		if (jPanel_Visto == null)
		{
			jLabel_Visto = new JLabel();
			jLabel_Visto.setBounds(new Rectangle(12, 10, 640, 30));
			jLabel_Visto.setText("<html>Tomámos conhecimento e declaramos estar em condições de enviar os elementos assinalados via upload</html>");
			jLabel_Visto.setFont(fmeComum.letra);

			jPanel_Visto = new JPanel();
			jPanel_Visto.setLayout(null);
			// Placed 10 pixels below the documents panel, whose bounds are computed when it is
			// first built.
			jPanel_Visto.setBounds(new Rectangle(15, getJPanel_Docs().getY() + getJPanel_Docs().getHeight() + 10, fmeApp.width - 60, 50));
			jPanel_Visto.setBorder(fmeComum.blocoBorder);
			jPanel_Visto.add(jLabel_Visto, null);
			jPanel_Visto.add(getJCheckBox_Visto(), null);
		}
		return jPanel_Visto;
	}

	/**
	 * This method initializes jCheckBox_Visto
	 *
	 * @return javax.swing.JCheckBox
	 */
	public JCheckBox getJCheckBox_Visto()
	{
		if (jCheckBox_Visto == null)
		{
			jCheckBox_Visto = new JCheckBox();
			jCheckBox_Visto.setOpaque(false);
			jCheckBox_Visto.setBounds(new Rectangle(700, 11, 50, 28));
			jCheckBox_Visto.setHorizontalAlignment(SwingConstants.CENTER);
			jCheckBox_Visto.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Ticking or unticking the acknowledgement runs the record's online validation
					// for its "visto" field right away.
					CBData.Uploads.getByName("visto").vldOnline();
				}
			});
		}
		return jCheckBox_Visto;
	}

	/**
	 * This method initializes jPanel_Obs
	 *
	 * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Obs()
	{
		if (jPanel_Obs == null)
		{
			jLabel_Obs = new JLabel();
			jLabel_Obs.setBounds(new Rectangle(12, 10, 500, 18));
			jLabel_Obs.setText("Observações");
			jLabel_Obs.setFont(fmeComum.letra_bold);

			jPanel_Obs = new JPanel();
			jPanel_Obs.setLayout(null);
			jPanel_Obs.setBounds(new Rectangle(15, getJPanel_Visto().getY() + getJPanel_Visto().getHeight() + 10, fmeApp.width - 60, 170));
			jPanel_Obs.setBorder(fmeComum.blocoBorder);

			jLabel_Count_Obs = new JLabel("");
			// Aligned 15 pixels in from the panel's right edge, 15 pixels above the scroll pane (y
			// 35 - 15 = 20). This calls the scroll pane getter before the pane is added, which
			// creates it early.
			jLabel_Count_Obs.setBounds(new Rectangle(jPanel_Obs.getWidth() - 200 - 15, getJScrollPane_Obs().getY() - 15, 200, 20));
			jLabel_Count_Obs.setFont(fmeComum.letra_pequena);
			jLabel_Count_Obs.setForeground(Color.GRAY);
			jLabel_Count_Obs.setHorizontalAlignment(JLabel.RIGHT);

			jPanel_Obs.add(jLabel_Obs, null);
			jPanel_Obs.add(jLabel_Count_Obs, null);
			jPanel_Obs.add(getJScrollPane_Obs(), null);
		}
		return jPanel_Obs;
	}

	/**
	 * This method initializes jScrollPane_Obs
	 *
	 * @return javax.swing.JScrollPane
	 */
	private JScrollPane getJScrollPane_Obs()
	{
		if (jScrollPane_Obs == null)
		{
			jScrollPane_Obs = new JScrollPane();
			// Width is the panel width (fmeApp.width - 60) minus 15 on each side.
			jScrollPane_Obs.setBounds(new Rectangle(15, 35, fmeApp.width - 60 - 30, 120));
			jScrollPane_Obs.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Obs.setViewportView(getJTextArea_Obs());
		}
		return jScrollPane_Obs;
	}

	/**
	 * This method initializes jTextArea_Obs
	 *
	 * @return javax.swing.JTextArea
	 */
	public JTextArea getJTextArea_Obs()
	{
		if (jTextArea_Obs == null)
		{
			jTextArea_Obs = new JTextArea();
			jTextArea_Obs.setFont(fmeComum.letra);
			jTextArea_Obs.setLineWrap(true);
			jTextArea_Obs.setWrapStyleWord(true);
			jTextArea_Obs.setMargin(new Insets(5, 5, 5, 5));
			jTextArea_Obs.addKeyListener(new KeyListener()
			{
				public void keyTyped(KeyEvent e)
				{
				}

				// Runs on key release, after the key has changed the text, so the record sees the
				// new text. The null check covers typing before the record is bound.
				public void keyReleased(KeyEvent e)
				{
					if (CBData.Uploads != null) CBData.Uploads.on_update("observacoes");
				}

				public void keyPressed(KeyEvent e)
				{
				}
			});
		}
		return jTextArea_Obs;
	}

	public void print_page()
	{
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint(this);
		print_handler.start();
		// Scales the printout to 105% of the documents panel width.
		print_handler.scaleToWidth((int) (1.05 * jPanel_Docs.getWidth()));
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The promoter name from the Promotor record goes into the page footer.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int page)
	{
		// Hands each page to the CHPrint configured in print_page.
		return print_handler.print(g, pf, page);
	}

	public void clear_page()
	{
		// Keeps this order: the record is emptied first, then update_aplicaveis and after_open run
		// on the emptied record.
		CBData.Uploads.Clear();
		CBData.Uploads.update_aplicaveis();
		CBData.Uploads.after_open();
	}

	public CHValid_Grp validar_pg()
	{
		// Groups the record's validation results under this page's caption.
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.Uploads.validar(null));
		return grp;
	}
}
