/*
 * Builds one page of a form as a Swing internal frame: activity name and dates, a table of
 * involved beneficiary entities, a free-text activity description, and a table of activity
 * results, each in its own bordered block. The blocks are built lazily by getter methods that
 * initialize reaches through getJContentPane. The data behind them lives in three controller
 * objects held in public CBData_ fields, which code outside this class must assign before any
 * listener, clear_page or validar_pg runs. Table buttons reach those controllers through small
 * MouseAdapter classes that forward clicks to handler methods here. print_page must run before
 * print, because it creates the print handler that print delegates to.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFormattedTextField;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

/**
 * Every child is placed with absolute bounds under a null layout, so moving or resizing one block
 * means editing its Rectangle and the y of every block below it.
 */
public class Frame_ActEntEnvolvidas extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Replaced by a new CHPrint on each print_page call; print reads whichever handler the last
	 * print_page call left here, and it is null until then.
	 */
	CHPrint  print_handler;
		
	private JPanel jContentPane = null;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	
	//Datas etc.
    private JPanel jPanel_ActDatasEtc = null;
    private JLabel jLabel_ActDatasEtc = null;
    
    private JLabel jLabel_Actividade = null;
    private JTextField jTextField_Actividade = null;

    private JLabel jLabel_DataIni = null;
    private JFormattedTextField jTextField_DataIni = null;

    private JLabel jLabel_DataFim = null;
    private JFormattedTextField jTextField_DataFim = null;

    private JLabel jLabel_Duracao = null;
    private JTextField jTextField_Duracao = null;

    //Entidades Envolvidas
    private JPanel jPanel_EntEnvolvidas = null;
    private JLabel jLabel_EntEnvolvidas = null;
    
    private JScrollPane jScrollPane_EntEnvolvidas = null;
    private JTable_Tip jTable_EntEnvolvidas = null;
    
    private JButton jButton_EntEnvolvidasCopy = null;
    private JButton jButton_EntEnvolvidasUp = null;
    
    private JButton jButton_EntEnvolvidasAdd = null;
    private JButton jButton_EntEnvolvidasIns = null;
    private JButton jButton_EntEnvolvidasDel = null;
    
    //ACT Objectivos
    private JPanel jPanel_ActObjectivos = null;
    private JLabel jLabel_ActObjectivos = null;

    private JScrollPane jScrollPane_ActObjectivos = null;	
    private JTextArea jTextArea_ActObjectivos = null;
    
    //ACT Descricao
    private JPanel jPanel_ActDescricao = null;
    private JLabel jLabel_ActDescricao = null;

    private JScrollPane jScrollPane_ActDescricao = null;	
    private JTextArea jTextArea_ActDescricao = null;
    
    /**
     * Public and created with empty text; nothing in this class ever sets its text.
     */
    public JLabel jLabel_Count_ActDescricao = null;
    
    //Outputs
    private JPanel jPanel_Outputs = null;
    private JLabel jLabel_Outputs = null;
    
    private JScrollPane jScrollPane_Outputs = null;
    private JTable_Tip jTable_Outputs = null;
    
    private JButton jButton_OutputsAdd = null;    
    private JButton jButton_OutputsIns = null;
    private JButton jButton_OutputsDel = null;

    //Controlo
    public CBRegisto_ActDescricao   CBData_ActDescricao   = null;
	public CBTabela_ActEntEnvolvidas CBData_ActEntEnvolvidas = null;
	public CBTabela_ActOutputs       CBData_ActOutputs = null;
	
	/**
	 * Empty until set_params runs; print_page and validar_pg pass it to fmeApp.Paginas.getCaption
	 * to find this page's caption.
	 */
	String tag = "";
		
	//Publico
	public Frame_ActEntEnvolvidas() {
		
		super();		
		initialize();
	}
	
	//Defini dimensão da frame
	@Override
	public Dimension getSize() {
		
	    // Reports a fixed height of 825 whatever setSize chose: the lowest block (Outputs, y 615,
	    // height 200) ends at 815, and the extra 10 pixels repeat the 10-pixel gap used between
	    // blocks.
	    return new Dimension(fmeApp.width-35, 825); 
    }
	

	/**
	 * Component.getBounds returns a copy, so the edited Rectangle has to be passed back through
	 * setBounds. A positive y moves the component up, e.g. y 155 with y = 40 becomes 115.
	 */
	void up_component(Component c, int y)
	{
		Rectangle r = c.getBounds();
		r.y -= y;
		c.setBounds(r);
	}

	/**
	 * Hides both header labels and shifts the four visible blocks up by 40 pixels into the freed
	 * space. Nothing records that this ran, so a second call would shift them another 40.
	 */
	public void tirar_titulo()
	{
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		
	    up_component(jPanel_ActDatasEtc,40);
	    up_component(jPanel_EntEnvolvidas,40);
	    up_component(jPanel_ActDescricao,40);
	    up_component(jPanel_Outputs,40);	
	}
	
	public void set_params(String _tag, HashMap params)
	{
		// Only the tag is kept; the params map is ignored here.
		tag = _tag;
	}
	
	/**
	 * This method initializes this
	 *   * @return void
	 */
	private void initialize() {
		
        // The height set here (1000) differs from the 825 that the overridden getSize reports.
        this.setSize(fmeApp.width-35, 1000);
        this.setContentPane(getJContentPane());
        this.setResizable(false);
        this.setBorder(null);
        // After setContentPane, getContentPane returns jContentPane, so this repeats its null
        // layout.
        getContentPane().setLayout(null);
        this.setDebugGraphicsOptions(0);
        this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	} 
	
	
	/**
	 * This method initializes jContentPane
	 *   * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		
		// Built once; later calls return the same panel and its children.
		if (jContentPane == null) {

			jLabel_PT2020 = new Label2020();
			
			jLabel_Titulo = new LabelTitulo("CARACTERIZAÇÃO DO PROJETO");
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));

			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);			
			
			// Drawing order on the page comes from the bounds, not from the add order. Top to
			// bottom the blocks span y 50 to 145, 155 to 395, 405 to 605 and 615 to 815, each
			// separated by 10 pixels.
			jContentPane.add(getJPanel_ActDatasEtc(), null);
			jContentPane.add(getJPanel_ActDescricao(), null);
			jContentPane.add(getJPanel_EntEnvolvidas(), null);
			jContentPane.add(getJPanel_Outputs(), null);
		}
		
		return jContentPane;
	}


	/**
	 * This method initializes jPanel_ActDatasEtc
	 *   * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_ActDatasEtc() {
		
		if (jPanel_ActDatasEtc == null) {

			jLabel_ActDatasEtc = new JLabel();
			jLabel_ActDatasEtc.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_ActDatasEtc.setText("Caracterização da Atividade");
			jLabel_ActDatasEtc.setFont(fmeComum.letra_bold);
						

			jLabel_Actividade = new JLabel();
			jLabel_Actividade.setBounds(new Rectangle(22, 36, 76, 18));
			jLabel_Actividade.setText("Designação");
			jLabel_Actividade.setFont(fmeComum.letra);

			jLabel_DataIni = new JLabel();
			jLabel_DataIni.setBounds(new Rectangle(22, 62, 76, 18));
			jLabel_DataIni.setText("Data de Início");
			jLabel_DataIni.setFont(fmeComum.letra);

			jLabel_DataFim = new JLabel();
			jLabel_DataFim.setBounds(new Rectangle(474, 62, 66, 18));
			jLabel_DataFim.setText("Data de Fim");
			jLabel_DataFim.setFont(fmeComum.letra);

			jLabel_Duracao = new JLabel();
			jLabel_Duracao.setBounds(new Rectangle(255, 61, 90, 18));
			jLabel_Duracao.setText("Duração (meses)");
			jLabel_Duracao.setFont(fmeComum.letra);
			
			jPanel_ActDatasEtc = new JPanel();
			jPanel_ActDatasEtc.setLayout(null);
			// Width fmeApp.width-60 with x 15 leaves a 45-pixel right margin inside a frame of
			// width fmeApp.width-35, e.g. 740 of 765 for a width of 800.
			jPanel_ActDatasEtc.setBounds(new Rectangle(15, 50, fmeApp.width-60, 95));
			jPanel_ActDatasEtc.setBorder(fmeComum.blocoBorder);
						
			jPanel_ActDatasEtc.add(jLabel_ActDatasEtc, null);			
			jPanel_ActDatasEtc.add(jLabel_Actividade, null);
			jPanel_ActDatasEtc.add(getJTextField_Actividade(), null);
			jPanel_ActDatasEtc.add(jLabel_DataIni, null);			
			jPanel_ActDatasEtc.add(getJTextField_DataIni(), null);
			jPanel_ActDatasEtc.add(jLabel_DataFim, null);			
			jPanel_ActDatasEtc.add(getJTextField_DataFim(), null);
			jPanel_ActDatasEtc.add(jLabel_Duracao, null);			
			jPanel_ActDatasEtc.add(getJTextField_Duracao(), null);			
		}
		
		return jPanel_ActDatasEtc;
	}
	

	public JTextField getJTextField_Actividade() {
			
			if (jTextField_Actividade == null) {

				jTextField_Actividade = new JTextField();
				jTextField_Actividade.setBounds(new Rectangle(102, 36, 522, 18));
			}

			return jTextField_Actividade;
		}
		

	public JFormattedTextField getJTextField_DataIni() {
			
		if (jTextField_DataIni == null) {

			jTextField_DataIni = new JFormattedTextField();
			jTextField_DataIni.setBounds(new Rectangle(102, 62, 80, 18));
			// Not editable and not focusable, so the user cannot type a date here; the value is
			// only shown.
			jTextField_DataIni.setEditable(false);
			jTextField_DataIni.setFocusable(false);
			jTextField_DataIni.addActionListener(new java.awt.event.ActionListener() { 
				
			public void actionPerformed(java.awt.event.ActionEvent e) {
				try {
						// On an action event, asks the "data_ini" field of the description
						// controller to validate itself. Any exception is caught and dropped,
						// including one raised because CBData_ActDescricao is still null.
						CBData_ActDescricao.getByName("data_ini").vldOnline();
					}
					catch (Exception e1) {}

				}
			});
		}

		return jTextField_DataIni;
	}
	

	public JFormattedTextField getJTextField_DataFim() {
			
		if (jTextField_DataFim == null) {

			jTextField_DataFim = new JFormattedTextField();
			jTextField_DataFim.setBounds(new Rectangle(544, 62, 80, 18));
			jTextField_DataFim.setEditable(false);
			jTextField_DataFim.setFocusable(false);
			jTextField_DataFim.addActionListener(new java.awt.event.ActionListener() { 
				
				public void actionPerformed(java.awt.event.ActionEvent e) {
					try {
							// Same handling as the start date, for the "data_fim" field; failures
							// are swallowed.
							CBData_ActDescricao.getByName("data_fim").vldOnline();
						}
						catch (Exception e1) {}

					}
				});		
		}

		return jTextField_DataFim;
	}
	
	
	public JTextField getJTextField_Duracao() {
			
		if (jTextField_Duracao == null) {

			jTextField_Duracao = new JTextField();
			jTextField_Duracao.setBounds(new Rectangle(345, 61, 47, 18));
			// Read-only but still focusable, unlike the date fields, so its text can be selected.
			jTextField_Duracao.setEditable(false);
		}

		return jTextField_Duracao;
	}

		
	//JPanel - Actividade - ObjectivosTexto
	private JPanel getJPanel_ActObjectivos() {
		
		if (jPanel_ActObjectivos == null) {
			
			jLabel_ActObjectivos = new JLabel();
			jLabel_ActObjectivos.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_ActObjectivos.setText("Identificação dos objetivos da Atividade");
			jLabel_ActObjectivos.setFont(fmeComum.letra_bold);
						
			jPanel_ActObjectivos = new JPanel();
			jPanel_ActObjectivos.setLayout(null);
			jPanel_ActObjectivos.setBounds(new Rectangle(15, 405, fmeApp.width-60, 200));
			jPanel_ActObjectivos.setBorder(fmeComum.blocoBorder);
			jPanel_ActObjectivos.setName("act_objectivos_texto");
			
			jPanel_ActObjectivos.add(jLabel_ActObjectivos, null);			
			jPanel_ActObjectivos.add(getJScrollPane_ActObjectivos(), null);	
			
		}

		return jPanel_ActObjectivos;		
	}
	
	//JScrollPane - Actividade - ObjectivosTexto
	private JScrollPane getJScrollPane_ActObjectivos() {
		
		if (jScrollPane_ActObjectivos == null) {
			
			jScrollPane_ActObjectivos = new JScrollPane();
			jScrollPane_ActObjectivos.setBounds(new Rectangle(15, 35, fmeApp.width-90, 150));
			jScrollPane_ActObjectivos.setPreferredSize(new Dimension(250,250));
			jScrollPane_ActObjectivos.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_ActObjectivos.setViewportView(getJTextArea_ActObjectivos());
		}

		return jScrollPane_ActObjectivos;		
	}
	
	//JTextArea - Actividade - ObjectivosTexto
	public JTextArea getJTextArea_ActObjectivos(){
		
		if (jTextArea_ActObjectivos == null) {
			
			jTextArea_ActObjectivos = new JTextArea();	
			jTextArea_ActObjectivos.setFont(fmeComum.letra);
			jTextArea_ActObjectivos.setLineWrap(true);
			jTextArea_ActObjectivos.setWrapStyleWord(true);
			jTextArea_ActObjectivos.setMargin(new Insets(5,5,5,5));
		}
				
		return jTextArea_ActObjectivos;
	}

	
	//JPanel - Actividade - DescricaoTexto
	private JPanel getJPanel_ActDescricao() {
		
		if (jPanel_ActDescricao == null) {
			
			jLabel_ActDescricao = new JLabel();
			jLabel_ActDescricao.setBounds(new Rectangle(12, 10, 616, 18));
			jLabel_ActDescricao.setText("Descrição da Atividade");
			jLabel_ActDescricao.setFont(fmeComum.letra_bold);
						
			jPanel_ActDescricao = new JPanel();
			jPanel_ActDescricao.setLayout(null);
			jPanel_ActDescricao.setBounds(new Rectangle(15, 405, fmeApp.width-60, 200));
			jPanel_ActDescricao.setBorder(fmeComum.blocoBorder);
			jPanel_ActDescricao.setName("act_descricao_texto");
			
			jLabel_Count_ActDescricao = new JLabel("");
			jLabel_Count_ActDescricao.setBounds(new Rectangle(jPanel_ActDescricao.getWidth()-200-15, 
															  getJScrollPane_ActDescricao().getY()-15, 
															  200, 20));
			jLabel_Count_ActDescricao.setFont(fmeComum.letra_pequena);
			jLabel_Count_ActDescricao.setForeground(Color.GRAY);
			jLabel_Count_ActDescricao.setHorizontalAlignment(SwingConstants.RIGHT);
			
			jPanel_ActDescricao.add(jLabel_ActDescricao, null);			
			jPanel_ActDescricao.add(jLabel_Count_ActDescricao, null);			
			
			jPanel_ActDescricao.add(getJScrollPane_ActDescricao(), null);	
			
		}

		return jPanel_ActDescricao;		
	}
	
	//JScrollPane - Actividade - DescricaoTexto
	private JScrollPane getJScrollPane_ActDescricao() {
		
		if (jScrollPane_ActDescricao == null) {
			
			jScrollPane_ActDescricao = new JScrollPane();
			jScrollPane_ActDescricao.setBounds(new Rectangle(15, 35, fmeApp.width-90, 150));
			jScrollPane_ActDescricao.setPreferredSize(new Dimension(250,250));
			jScrollPane_ActDescricao.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_ActDescricao.setViewportView(getJTextArea_ActDescricao());
		}

		return jScrollPane_ActDescricao;		
	}
	
	//JTextArea - Actividade - DescricaoTexto
	public JTextArea getJTextArea_ActDescricao(){
		
		if (jTextArea_ActDescricao == null) {
			
			jTextArea_ActDescricao = new JTextArea();	
			jTextArea_ActDescricao.setFont(fmeComum.letra);
			jTextArea_ActDescricao.setLineWrap(true);
			jTextArea_ActDescricao.setWrapStyleWord(true);
			jTextArea_ActDescricao.setMargin(new Insets(5,5,5,5));
			
			// Only keyReleased acts, so the controller is told after the key's character is
			// already in the document.
			jTextArea_ActDescricao.addKeyListener(new java.awt.event.KeyListener(){

				public void keyTyped(java.awt.event.KeyEvent arg0) {
					
				}
				public void keyReleased(java.awt.event.KeyEvent arg0) {
					// Fires on every key release, including arrow and modifier keys, not only on
					// edits. Unlike the date listeners, nothing catches an exception, so
					// CBData_ActDescricao must be set before the user types.
					CBData_ActDescricao.on_update("descricao");
				}
				public void keyPressed(java.awt.event.KeyEvent arg0) {
					
				}				
			});			
		}
				
		return jTextArea_ActDescricao;
	}

	
//	JPanel - Atividade - Entidades Envolvidas
	private JPanel getJPanel_EntEnvolvidas() {
		
		if (jPanel_EntEnvolvidas == null) {
			
			jLabel_EntEnvolvidas = new JLabel();
			jLabel_EntEnvolvidas.setBounds(new Rectangle(12, 10, 377, 18));
			jLabel_EntEnvolvidas.setText("Entidades Beneficiárias Envolvidas");
			jLabel_EntEnvolvidas.setFont(fmeComum.letra_bold);			
			
			jButton_EntEnvolvidasCopy = new JButton(fmeComum.copiarLinha);
			jButton_EntEnvolvidasCopy.setBorder(BorderFactory.createEtchedBorder());
			jButton_EntEnvolvidasCopy.addMouseListener(new Frame_ActEntEnvolvidas_jButton_EntEnvolvidasCopy_mouseAdapter(this));
			jButton_EntEnvolvidasCopy.setToolTipText("Copiar Linha");
			jButton_EntEnvolvidasCopy.setBounds(new Rectangle(fmeApp.width-90+15+10-200, 11, 30, 22));

			jButton_EntEnvolvidasUp = new JButton(fmeComum.subirLinha);
			jButton_EntEnvolvidasUp.setBorder(BorderFactory.createEtchedBorder());
			jButton_EntEnvolvidasUp.addMouseListener(new Frame_ActEntEnvolvidas_jButton_EntEnvolvidasUp_mouseAdapter(this));
			jButton_EntEnvolvidasUp.setToolTipText("Trocar Linhas");
			jButton_EntEnvolvidasUp.setBounds(new Rectangle(fmeApp.width-90+15+10-160, 11, 30, 22));
			
			jButton_EntEnvolvidasAdd = new JButton(fmeComum.novaLinha);
			jButton_EntEnvolvidasAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_EntEnvolvidasAdd.addMouseListener(new Frame_ActEntEnvolvidas_jButton_EntEnvolvidasAdd_mouseAdapter(this));
			jButton_EntEnvolvidasAdd.setToolTipText("Nova Linha");
			// The button x values are fmeApp.width-65 minus 40, 80, 120, 160 or 200: 30-pixel
			// buttons with 10-pixel gaps. With width 800, Delete sits at 695 to 725, Insert at
			// 655, Add at 615, so the rightmost button's edge lines up with the table's right edge
			// at 725.
			jButton_EntEnvolvidasAdd.setBounds(new Rectangle(fmeApp.width-90+15+10-120, 11, 30, 22));
			
			jButton_EntEnvolvidasIns = new JButton(fmeComum.inserirLinha);
			jButton_EntEnvolvidasIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_EntEnvolvidasIns.addMouseListener(new Frame_ActEntEnvolvidas_jButton_EntEnvolvidasIns_mouseAdapter(this));
			jButton_EntEnvolvidasIns.setToolTipText("Inserir Linha");
			jButton_EntEnvolvidasIns.setBounds(new Rectangle(fmeApp.width-90+15+10-80, 11, 30, 22));

			jButton_EntEnvolvidasDel = new JButton(fmeComum.apagarLinha);
			jButton_EntEnvolvidasDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_EntEnvolvidasDel.addMouseListener(new Frame_ActEntEnvolvidas_jButton_EntEnvolvidasDel_mouseAdapter(this));
			jButton_EntEnvolvidasDel.setToolTipText("Apagar Linha");
			jButton_EntEnvolvidasDel.setBounds(new Rectangle(fmeApp.width-90+15+10-40, 11, 30, 22));

			jPanel_EntEnvolvidas = new JPanel();
			jPanel_EntEnvolvidas.setLayout(null);
			// The 240-pixel height holds the table at y 36 with height 189 (ending at 225) plus a
			// 15-pixel bottom margin.
			jPanel_EntEnvolvidas.setBounds(new Rectangle(15, 155, fmeApp.width-60, 240));
			jPanel_EntEnvolvidas.setBorder(fmeComum.blocoBorder);
			
			jPanel_EntEnvolvidas.add(jLabel_EntEnvolvidas, null);			
			jPanel_EntEnvolvidas.add(jButton_EntEnvolvidasAdd, null);
			jPanel_EntEnvolvidas.add(jButton_EntEnvolvidasIns, null);
			jPanel_EntEnvolvidas.add(jButton_EntEnvolvidasDel, null);
			jPanel_EntEnvolvidas.add(getJScrollPane_EntEnvolvidas(), null);
		}
		
		return jPanel_EntEnvolvidas;
	}
 
	//JScrollPane - Tabela - Atividade - Entidades Beneficiárias
    public JScrollPane getJScrollPane_EntEnvolvidas() {
    	
    	if (jScrollPane_EntEnvolvidas == null) {
    		
    		jScrollPane_EntEnvolvidas = new JScrollPane();
    		// The bounds must be set before setViewportView, because getJTable_EntEnvolvidas reads
    		// this scroll pane's width when it creates the table.
    		jScrollPane_EntEnvolvidas.setBounds(new Rectangle(15, 36, fmeApp.width-90, 189));
    		jScrollPane_EntEnvolvidas.setViewportView(getJTable_EntEnvolvidas());
    		// Combined with AUTO_RESIZE_OFF on the table, column widths keep whatever is set on
    		// them and the view never scrolls sideways.
    		jScrollPane_EntEnvolvidas.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    		jScrollPane_EntEnvolvidas.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);	
		}
    	
		return jScrollPane_EntEnvolvidas;
	}
    
	//JTable - Tabela - Atividade - Entidades Beneficiárias
    public JTable getJTable_EntEnvolvidas() {
    	
		if (jTable_EntEnvolvidas == null) {
	
			// The width comes from the scroll pane field, so this getter depends on being reached
			// from getJScrollPane_EntEnvolvidas after its setBounds. Called earlier, the field is
			// null and this throws NullPointerException.
			jTable_EntEnvolvidas = new JTable_Tip(40, jScrollPane_EntEnvolvidas.getWidth());
			jTable_EntEnvolvidas.setFont(fmeComum.letra);
			jTable_EntEnvolvidas.setRowHeight(18);			
			jTable_EntEnvolvidas.setName("Tarefas");
			jTable_EntEnvolvidas.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			// At most one row can be selected at a time.
			jTable_EntEnvolvidas.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}

		return jTable_EntEnvolvidas;
	}    
	
	//Bt - Tabela - Atividade - Entidades Beneficiárias - copiar
	void jButton_EntEnvolvidasCopy_mouseClicked(MouseEvent e) {
		
		CBData_ActEntEnvolvidas.on_copy_row();
	}

	//Bt - Tabela - Atividade - Entidades Beneficiárias - up
	void jButton_EntEnvolvidasUp_mouseClicked(MouseEvent e) {
		
		CBData_ActEntEnvolvidas.on_up_row();
	}

	//Bt - Tabela - Atividade - Entidades Beneficiárias - add	
	void jButton_EntEnvolvidasAdd_mouseClicked(MouseEvent e) {

		// Each table handler ignores the mouse event and only forwards the request to the entities
		// controller, which receives no row index from here.
		CBData_ActEntEnvolvidas.on_add_row();
	}
	
	//Bt - Tabela - Atividade - Entidades Beneficiárias - del
	void jButton_EntEnvolvidasDel_mouseClicked(MouseEvent e) {

		CBData_ActEntEnvolvidas.on_del_row();
	}
	
	//Bt - Tabela - Atividade - Entidades Beneficiárias - ins
	void jButton_EntEnvolvidasIns_mouseClicked(MouseEvent e) {

		CBData_ActEntEnvolvidas.on_ins_row();
	}
	
	
	/**
	 * This method initializes jPanel_Outputs
	 *   * @return javax.swing.JPanel
	 */
	private JPanel getJPanel_Outputs() {
		
		if (jPanel_Outputs == null) {

			jLabel_Outputs = new JLabel();
			// The label is 35 pixels tall to fit the HTML heading plus one line of guidance. That
			// is why this block's table starts lower (y 47) than in the entities block (y 36).
			jLabel_Outputs.setBounds(new Rectangle(12, 10, 499, 35));
			jLabel_Outputs.setText("<html><strong>Resultado(s) da Atividade</strong><br>" +
								   "Identificar de forma direta o resultado da atividade em termos de bem ou serviço que disponibiliza");										
			jLabel_Outputs.setFont(fmeComum.letra);

			jButton_OutputsAdd = new JButton(fmeComum.novaLinha);
			jButton_OutputsAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_OutputsAdd.addMouseListener(new Frame_ActEntEnvolvidas_jButton_OutputsAdd_mouseAdapter(this));
			jButton_OutputsAdd.setToolTipText("Nova Linha");
			// Same x formula as the entities buttons, so both blocks' Add, Insert and Delete
			// buttons line up vertically.
			jButton_OutputsAdd.setBounds(new Rectangle(fmeApp.width-90+15+10-120, 11, 30, 22));
			
			jButton_OutputsIns = new JButton(fmeComum.inserirLinha);
			jButton_OutputsIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_OutputsIns.addMouseListener(new Frame_ActEntEnvolvidas_jButton_OutputsIns_mouseAdapter(this));
			jButton_OutputsIns.setToolTipText("Inserir Linha");
			jButton_OutputsIns.setBounds(new Rectangle(fmeApp.width-90+15+10-80, 11, 30, 22));

			jButton_OutputsDel = new JButton(fmeComum.apagarLinha);
			jButton_OutputsDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_OutputsDel.addMouseListener(new Frame_ActEntEnvolvidas_jButton_OutputsDel_mouseAdapter(this));
			jButton_OutputsDel.setToolTipText("Apagar Linha");
			jButton_OutputsDel.setBounds(new Rectangle(fmeApp.width-90+15+10-40, 11, 30, 22));
			
			jPanel_Outputs = new JPanel();
			jPanel_Outputs.setLayout(null);
			jPanel_Outputs.setBounds(new Rectangle(15, 615, fmeApp.width-60, 200));
			jPanel_Outputs.setBorder(fmeComum.blocoBorder);
						
			jPanel_Outputs.add(jLabel_Outputs, null);			
			jPanel_Outputs.add(jButton_OutputsAdd, null);
			jPanel_Outputs.add(jButton_OutputsIns, null);
			jPanel_Outputs.add(jButton_OutputsDel, null);
			jPanel_Outputs.add(getJScrollPane_Outputs(), null);
		}
		
		return jPanel_Outputs;
	}
	
	
	 //JScrollPane - Tabela - Outputs
    public JScrollPane getJScrollPane_Outputs() {
    	
    	if (jScrollPane_Outputs == null) {
    		
    		jScrollPane_Outputs = new JScrollPane();
    		// Starting at 47 and 140 tall, the table ends at 187, leaving 13 pixels inside the
    		// 200-pixel panel.
    		jScrollPane_Outputs.setBounds(new Rectangle(15, 47, fmeApp.width-90, 140));
    		jScrollPane_Outputs.setViewportView(getJTable_Outputs());
    		jScrollPane_Outputs.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    		jScrollPane_Outputs.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);	
		}
    	
		return jScrollPane_Outputs;
	}
    
    
	//JTable - Tabela - Outputs
    public JTable getJTable_Outputs() {
    	
		if (jTable_Outputs == null) {
	
			// Same ordering rule as the entities table: jScrollPane_Outputs must already exist
			// with its bounds set, which getJScrollPane_Outputs ensures.
			jTable_Outputs = new JTable_Tip(40, jScrollPane_Outputs.getWidth());
			jTable_Outputs.setFont(fmeComum.letra);
			jTable_Outputs.setRowHeight(18);			
			jTable_Outputs.setName("Outputs");
			jTable_Outputs.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
			jTable_Outputs.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		}

		return jTable_Outputs;
	}    

    
	//Bt - Tabela - Atividade - Outputs - copiar
	void jButton_OutputsCopy_mouseClicked(MouseEvent e) {
		
		CBData_ActOutputs.on_copy_row();
	}

	//Bt - Tabela - Atividade - Outputs - up
	void jButton_OutputsUp_mouseClicked(MouseEvent e) {
		
		CBData_ActOutputs.on_up_row();
	}

	//Bt - Tabela - Atividade - Outputs - add	
	void jButton_OutputsAdd_mouseClicked(MouseEvent e) {

		// Like the entities handlers, these forward to the outputs controller without using the
		// event.
		CBData_ActOutputs.on_add_row();
	}
	
	//Bt - Tabela - Atividade - Outputs - del
	void jButton_OutputsDel_mouseClicked(MouseEvent e) {

		CBData_ActOutputs.on_del_row();
	}
	
	//Bt - Tabela - Atividade - Outputs - ins
	void jButton_OutputsIns_mouseClicked(MouseEvent e) {

		CBData_ActOutputs.on_ins_row();
	}
	
	
	//*****************************************************************************
	//******************************FUNÇOES PUBLICAS*******************************
	//*****************************************************************************

    //Imprimir pagina
    public void print_page() 
    {        	    	   		
		// The caption depends on the tag from set_params; it feeds both the header title and the
		// footer page text.
		String caption = fmeApp.Paginas.getCaption(tag);
	   	       	
       	//Inicializar impressão		       	
    	print_handler = new CHPrint(this);
    	print_handler.start();
       	// Scales the page to 5% more than the description block's width. For example, with
       	// fmeApp.width 800 the block is 740 wide and the target width is (int)(1.05*740) = 777.
       	print_handler.scaleToWidth((int)(1.05*jPanel_ActDescricao.getWidth()));       	
       	print_handler.margem_y = 50;
       	
       	//Header
       	print_handler.header = _lib.get_titulo(caption);

       	//Footer...
       	print_handler.footer_medida = fmeComum.title;
       	print_handler.footer_pag = _lib.get_pagina(caption);
       	// The promoter name is read from the shared CBData.Promotor register each time print_page
       	// runs, so the footer reflects its current value.
       	print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;

    	// Sets up and starts the job through the handler; the printing system then calls back into
    	// print below with each page index.
    	print_handler.print_page();
	}      

	//Metodo suportado pelo modo de relatorio
	public int print(Graphics g, PageFormat pf, int pageIndex) 
    {
		// Delegates to the handler from the last print_page call; before any print_page this
		// throws NullPointerException because print_handler is null.
		return print_handler.print(g,pf,pageIndex);		
	}

	
	//Limpar pagina
    public void clear_page()
    {
    	// Clears all three controllers in turn. If one throws, the ones after it are left
    	// unchanged.
    	CBData_ActDescricao.Clear();
    	CBData_ActEntEnvolvidas.Clear();
    	CBData_ActOutputs.Clear();
    }
		
    //Validar pagina
	public CHValid_Grp validar_pg()
	{
		//Create Validation Group	
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));

		//Add data - register
		grp.add_grp(CBData_ActDescricao.validar(null));
		
		//Add data - table
		grp.add_grp(CBData_ActEntEnvolvidas.validar(null));
		// The three results are added in a fixed order under the page caption: description
		// register, entities table, then outputs table.
		grp.add_grp(CBData_ActOutputs.validar(null));
						
		//Return Validation Group		
		return grp;		
	}
}


//*****************************************************************************
//*********************************LISTENERS***********************************
//*****************************************************************************

//Bt Entidades Beneficiárias - copia
class Frame_ActEntEnvolvidas_jButton_EntEnvolvidasCopy_mouseAdapter extends java.awt.event.MouseAdapter {
  /**
   * Keeps the frame so the click can be routed to its handler method. Each adapter class below
   * follows the same one-field, one-method pattern.
   */
  Frame_ActEntEnvolvidas adaptee;

  Frame_ActEntEnvolvidas_jButton_EntEnvolvidasCopy_mouseAdapter(Frame_ActEntEnvolvidas adaptee) {
    this.adaptee = adaptee;
  }
  /**
   * mouseClicked fires only when the mouse is pressed and released without moving, and never for
   * keyboard activation of the button.
   */
  public void mouseClicked(MouseEvent e) {
    adaptee.jButton_EntEnvolvidasCopy_mouseClicked(e);
  }
}

//Bt Entidades Beneficiárias - up
class Frame_ActEntEnvolvidas_jButton_EntEnvolvidasUp_mouseAdapter extends java.awt.event.MouseAdapter {
Frame_ActEntEnvolvidas adaptee;

Frame_ActEntEnvolvidas_jButton_EntEnvolvidasUp_mouseAdapter(Frame_ActEntEnvolvidas adaptee) {
this.adaptee = adaptee;
}
public void mouseClicked(MouseEvent e) {
// Routes to the entities handler that asks the controller to move a row up.
adaptee.jButton_EntEnvolvidasUp_mouseClicked(e);
}
}

//Bt Entidades Beneficiárias - add
class Frame_ActEntEnvolvidas_jButton_EntEnvolvidasAdd_mouseAdapter extends java.awt.event.MouseAdapter {
Frame_ActEntEnvolvidas adaptee;

Frame_ActEntEnvolvidas_jButton_EntEnvolvidasAdd_mouseAdapter(Frame_ActEntEnvolvidas adaptee) {
this.adaptee = adaptee;
}
public void mouseClicked(MouseEvent e) {
// Routes to the entities Add handler.
adaptee.jButton_EntEnvolvidasAdd_mouseClicked(e);
}
}

//Bt Entidades Beneficiárias - del
class Frame_ActEntEnvolvidas_jButton_EntEnvolvidasDel_mouseAdapter extends java.awt.event.MouseAdapter {
Frame_ActEntEnvolvidas adaptee;

Frame_ActEntEnvolvidas_jButton_EntEnvolvidasDel_mouseAdapter(Frame_ActEntEnvolvidas adaptee) {
this.adaptee = adaptee;
}
public void mouseClicked(MouseEvent e) {
// Routes to the entities Delete handler.
adaptee.jButton_EntEnvolvidasDel_mouseClicked(e);
}
}

//Bt Entidades Beneficiárias - ins
class Frame_ActEntEnvolvidas_jButton_EntEnvolvidasIns_mouseAdapter extends java.awt.event.MouseAdapter {

	Frame_ActEntEnvolvidas adaptee;

	Frame_ActEntEnvolvidas_jButton_EntEnvolvidasIns_mouseAdapter(Frame_ActEntEnvolvidas adaptee) 
	{
	this.adaptee = adaptee;
	}
	
	public void mouseClicked(MouseEvent e) 
	{
	// Routes to the entities Insert handler.
	adaptee.jButton_EntEnvolvidasIns_mouseClicked(e);
	}
}

//Bt Outputs - add
class Frame_ActEntEnvolvidas_jButton_OutputsAdd_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_ActEntEnvolvidas adaptee;
	
Frame_ActEntEnvolvidas_jButton_OutputsAdd_mouseAdapter(Frame_ActEntEnvolvidas adaptee) {
	this.adaptee = adaptee;
}
public void mouseClicked(MouseEvent e) {
	// Routes to the outputs Add handler, which acts on CBData_ActOutputs rather than the entities
	// controller.
	adaptee.jButton_OutputsAdd_mouseClicked(e);
}
}

//Bt Outputs - del
class Frame_ActEntEnvolvidas_jButton_OutputsDel_mouseAdapter extends java.awt.event.MouseAdapter {
Frame_ActEntEnvolvidas adaptee;

Frame_ActEntEnvolvidas_jButton_OutputsDel_mouseAdapter(Frame_ActEntEnvolvidas adaptee) {
	this.adaptee = adaptee;
}
public void mouseClicked(MouseEvent e) {
	// Routes to the outputs Delete handler.
	adaptee.jButton_OutputsDel_mouseClicked(e);
}
}

//Bt Outputs - ins
class Frame_ActEntEnvolvidas_jButton_OutputsIns_mouseAdapter extends java.awt.event.MouseAdapter {
	
	Frame_ActEntEnvolvidas adaptee;

	Frame_ActEntEnvolvidas_jButton_OutputsIns_mouseAdapter(Frame_ActEntEnvolvidas adaptee) 
		{
			this.adaptee = adaptee;
		}
	public void mouseClicked(MouseEvent e) 
		{
			// Routes to the outputs Insert handler.
			adaptee.jButton_OutputsIns_mouseClicked(e);
		}
}
