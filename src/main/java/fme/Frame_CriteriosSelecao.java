/*
 * Shows one page of selection-criteria text blocks in a Swing internal frame: a heading panel,
 * then stacked blocks, each holding an HTML label, a wrapping text area in a scroll pane and a
 * counter label. Layout is absolute, and the fields y and h act as a running cursor: each lazily
 * built panel is placed at y+h+10 and then sets h to its own height, so blocks must be created in
 * index order and getSize derives the frame height from that cursor. set_params picks hard-coded
 * texts for the tag "CritSelA" or "CritSelB", adds the blocks, and may then override their labels
 * and count from params, shifting blocks and trimming the height. Key releases, clearing and
 * validation are sent to CBData.CritSelA or CBData.CritSelB by tag, and print_page sets up the
 * CHPrint handler that print then delegates to.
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
import javax.swing.DebugGraphics;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class Frame_CriteriosSelecao extends JInternalFrame implements Pagina_Base {

	private static final long serialVersionUID = 1L;
	CHPrint print_handler;
	private JPanel jContentPane = null;

	private JLabel jLabel_Titulo = null;
	private JLabel jLabel_PT2020 = null;
	
	/**
	 * Sizes every per-block array at 4; set_params later changes n_panels but the arrays keep
	 * length 4, so block indexes must stay below 4.
	 */
	int n_panels=4;

	private JPanel jPanel_Design = null;
	public JLabel jLabel_Design = null;
	
	private JPanel [] jPanel_Txt = new JPanel[n_panels];
	public String [] jString_SubDesign = new String[n_panels];
	private JLabel [] jLabel_SubDesign = new JLabel[n_panels];
	/**
	 * Label heights are counted in text lines, and each line stands for 16 pixels in the label,
	 * panel and scroll pane geometry.
	 */
	private int  [] jLabel_SubDesign_h = new int[n_panels];
	private JScrollPane [] jScrollPane_Txt = new JScrollPane[n_panels];
	private JTextArea [] jTextArea_Txt = new JTextArea[n_panels];
	public JLabel [] jLabel_Count = new JLabel [n_panels];
	public int [] jInt_Limite = new int[n_panels];
	
	
	// posiçao e dimensao do conteudo da pagina
	int y = 40;
	/**
	 * y is the top of the last placed component and h its height, starting from y=40, h=0; both
	 * are advanced as each panel is created.
	 */
	int h = 0;
	String tag = "";
	
	@Override
	public Dimension getSize() {
		return(new Dimension(fmeApp.width-30, y+h+10));
	}
	
	/**
	 * Moves a component up by n pixels while keeping its size; a negative n moves it down.
	 */
	void up_component(Component c, int n){
		Rectangle r;
		r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}

	/**
	 * Shrinks a component's height by n pixels, keeping its top; a negative n makes it taller.
	 */
	void set_h(Component c, int n){
		Rectangle r;
		r = c.getBounds();
		r.height -= n;
		c.setBounds(r);
	}
	
	/**
	 * Only hides the two header labels; the other components keep their positions.
	 */
	public void tirar_titulo(){
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
	}
	
	
	/**
	 * Meant to run once after construction, because getjPanel_Txt reads jLabel_SubDesign_h and
	 * jString_SubDesign when it first builds each block. Values in params are cast to String.
	 */
	public void set_params(String _tag, HashMap params){
		
		tag = _tag;
		System.out.println(tag);
		
		if(tag.equals("CritSelA")){

			// titulo e numero de paineis (blocos)
			jLabel_Design.setText("A. Qualidade do Projeto");
			// Criteria A gets three blocks, so the fourth panel is never created.
			n_panels = 3;
			jLabel_SubDesign_h[0] = 6;
			
			// 2 linhas no texto A.1.4 caso a tipologia seja 51
			String textoMeios = "Adequação dos meios físicos e financeiros envolvidos no projeto";
			// When tipologia is "51", A.1.4 wraps onto a second line, so block 0 grows from 6 to 7
			// lines, i.e. 16 pixels more.
			if(((String)CParseConfig.hconfig.get("tipologia")).equals("51")){
				textoMeios = "Adequação dos meios físicos e financeiros envolvidos no projeto, incluindo as condições e capacidades existentes para acolhimento e estímulo<br>" +
						"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ao espírito empresarial com vista à criação de novas empresas";
				jLabel_SubDesign_h[0]++;
			}
			
			// texto dentro da caixa A.1
			jString_SubDesign[0] = new String(
					"<strong>A1. Coerência e racionalidade do projeto</strong><br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.1.1. Clareza e coerência dos objetivos e da estratégia definida<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.1.2. Identificação das atividades a desenvolver, sua estruturação e adequação aos objetivos definidos<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.1.3. Coerência do plano de investimentos com as atividades propostas<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.1.4. " + textoMeios	+ "<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.1.5. Adequação da equipa de projeto envolvida na sua execução e avaliação (funcionalmente)"
					);

			// limite de carateres no texto A.1
			jInt_Limite[0] = 5000;

			jString_SubDesign[1] = 
					"<strong>A2. Grau de inovação à abordagem visada</strong><br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.2.1. Grau de inovação da abordagem metodológica/conceptual e operacional face à realidade intervencionada e ao nível de novidade da<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;abordagem proposta<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.2.2. Fatores de inovação no acompanhamento/monitorização e avaliação do projeto";
			
			// numero de linhas no texto A.2
			jLabel_SubDesign_h[1] = 4;
			// limite de carateres no texto A.2
			jInt_Limite[1] = 5000;
			
			jString_SubDesign[2] =
			"<strong>A3. Grau de resposta a fatores críticos de competitividade</strong><br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.3.1. Identificação clara dos fatores críticos visados<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.3.2. Pertinência das respostas face às falhas de mercado ou aos fatores críticos identificados";
			jLabel_SubDesign_h[2] = 3;
			jInt_Limite[2] = 9000;
		}

		// These tag checks are independent; for any other tag the texts, heights and limits keep
		// their defaults.
		if(tag.equals("CritSelB")){

			jLabel_Design.setText("B. Impacto na Economia");
			n_panels = 4;
			jLabel_SubDesign_h[0] = 4;
			
			jString_SubDesign[0] = 
			"<strong>B1. Efeitos de demonstração e de disseminação dos resultados no tecido empresarial</strong><br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.1.1. Identificação, fundamentação e valor acrescentado das ações de demonstração e de disseminação<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.1.2. Efeito de arrastamento na economia e geração de externalidades positivas<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.1.3. Grau de inovação dos instrumentos de demonstração e disseminação";
			jInt_Limite[0] = 5000;

			jString_SubDesign[1] = 
			"<strong>B2. Grau de relevância dos resultados e efeitos coletivos ou públicos</strong><br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.2.1. Grau de abrangência e representatividade da ação coletiva (setorial, multissetorial, etc.)<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.2.2. Demonstração da sustentabilidade futura das intervenções do projeto (quando aplicável)";
			jLabel_SubDesign_h[1] = 3;
			jInt_Limite[1] = 5000;

			jString_SubDesign[2] = 
			"<strong>B3. Contributo do projeto para a competitividade nacional/regional</strong><br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.3.1. Contributo para a política nacional/regional de I&DT, no que respeita ao seu alinhamento com as prioridades definidas" +
			" (quando aplicável)<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.3.2. Contributo do projeto para estratégias de eficiência coletiva, nomeadamente clusterização no âmbito das cadeias de valor/fileiras alvo<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(quando aplicável)<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.3.3. Grau de intensidade dos efeitos previstos ao nível local/regional/setorial, como resposta a fatores críticos de competitividade";
			jLabel_SubDesign_h[2] = 5;
			jInt_Limite[2] = 5000;
			
			jString_SubDesign[3] = 
			"<strong>B4. Impacto estrutural do projeto: contributo para a Estratégia de I&I para uma Especialização Inteligente (RIS3/ENEI), para os resultados do PO, restantes domínios temáticos expressos no Portugal 2020 e desafios societais</strong><br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.4.1. Contributo para a concretização das prioridades definidas na RIS 3, de acordo com as especificidades do projeto " +
			"(no caso das PI 3.1, 3.2,<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;3.3 e 8.5), ou grau de concretização das prioridades definidas na RIS 3 (no caso da PI 1.2)<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.4.2 – Contributo para outros Domínios temáticos - avaliado em função do contributo do projeto para os Domínios temáticos " +
			"Inclusão Social e<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Emprego, Capital Humano e Sustentabilidade e Eficiência no Uso de Recursos<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.4.3. Contributo para a concretização dos resultados fixados para o PO<br>" +
			"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.4.4. Grau de resposta aos atuais desafios societais";
			jLabel_SubDesign_h[3] = 8;
			jInt_Limite[3] = 9000;
		}
		
		// Creating the blocks in order advances the layout cursor; each panel is 320+lines*16
		// high. For criteria A with tipologia 51: heading at y=50, h=35; block 0 at y=95, h=432;
		// block 1 at y=537, h=384.
		for(int i=0; i<n_panels; i++)
			jContentPane.add(getjPanel_Txt(i), null);
		
		// colocar titulo
		if(params.get("title") != null)
			jLabel_Design.setText((String)params.get("title"));
		
		
		// criar blocos de texto
		if(params.get("n_textos") != null){
			
			// Remembers how many blocks were created so that surplus ones can be removed below.
			int n_panels_ori = n_panels;
			// nº de blocos de texto
			n_panels = _lib.to_int((String)params.get("n_textos"));
			
			// Running total of pixels by which later blocks must move up, and of height cut from
			// the frame.
			int dif_height_tt = 0;
			// configurar cada bloco
			for(int i=0; i<n_panels; i++){
				
				// dimensionar o bloco
				if(i>0)
					up_component(jPanel_Txt[i], dif_height_tt);
				
				// colocar titulo
				if(params.get("label_"+(i+1)) != null){
					
					int height = 0;
					if(params.get("label_h_"+(i+1)) != null){
						height = Integer.parseInt((String)params.get("label_h_"+(i+1)));
						if(height != jLabel_SubDesign_h[i]){
							// Converts the line difference into pixels. Example: configured 6
							// lines and label_h 4 gives (6-4)*16=32, so the label and panel lose
							// 32 pixels and the scroll pane and counter move up 32, keeping the
							// 300 pixel text area. A larger label_h gives a negative value, which
							// grows and moves down. jLabel_SubDesign_h itself is not updated.
							height = (jLabel_SubDesign_h[i]-height)*16;
							set_h(jLabel_SubDesign[i], height);
							up_component(jScrollPane_Txt[i], height);
							up_component(jLabel_Count[i], height);
							set_h(jPanel_Txt[i], height);
							dif_height_tt += height;
						}
					}
					
					// colocar titulo
					String txt = (String)params.get("label_"+(i+1));
					// Turns the literal two-character sequence backslash-n, and the \strong-i and
					// \strong-f markers, into HTML tags. The html wrapper is added here because
					// setText bypasses the wrapping done in getjPanel_Txt.
					txt = txt.replace("\\n", "<br>");
					txt = txt.replace("\\strong-i", "<strong>");
					txt = txt.replace("\\strong-f", "</strong>");
					txt = "<html>" + txt + "</html>"; 

					
					jString_SubDesign[i] = txt;
					jLabel_SubDesign[i].setText(txt);
					
					
				}
			}
			// remover paineis que sobram
			if(n_panels_ori > n_panels){
				// getjPanel_Txt returns the panels built earlier here, and each removed panel
				// takes its height plus the 10 pixel gap off the frame.
				for(int i=n_panels; i<n_panels_ori; i++){
					jContentPane.remove(getjPanel_Txt(i));
					dif_height_tt += getjPanel_Txt(i).getHeight()+10;
				}
			}
			// Lowering h moves the bottom used by getSize. Removing only the last block takes h+10
			// off, so y+h becomes y-10, the bottom of the previous block.
			h -= dif_height_tt;
			setSize(getSize());
			setPreferredSize(getSize());
		}
	}
	
	private String helpPage = null;

	public String getHelpPage() {
		return helpPage;
	}

	/**
	 * Builds only the title and heading panel; the text blocks are added later by set_params.
	 */
	public Frame_CriteriosSelecao() {

		super();
		
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
	    // Provisional height of 1000 until set_params resizes the frame to its content.
	    this.setSize(fmeApp.width-35,1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// With a null layout every child must be positioned by its own setBounds call.
		this.getContentPane().setLayout(null);
		setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

	/**
	 * This method initializes jContentPane
	 * 
	 * @return javax.swing.JPanel
	 */
	private JPanel getJContentPane() {
		// The heading panel is added here, so it takes the first slot of the layout cursor, before
		// any text block.
		if (jContentPane == null) {
			
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("MÉRITO DO PROJETO");
			
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setOpaque(false);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getjPanel_Design(), null);
		}
		return jContentPane;
	}

	/**
	 * This method initializes jPanel_Design	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	public JPanel getjPanel_Design() {
		
		if (jPanel_Design == null) {
			
			jLabel_Design = new JLabel("Descrição do Projeto");
			jLabel_Design.setBounds(new Rectangle(12, 10, fmeApp.width-60, 18));
			jLabel_Design.setVerticalAlignment(SwingConstants.TOP);
			jLabel_Design.setFont(fmeComum.letra_bold);
			
			jPanel_Design = new JPanel();
			jPanel_Design.setLayout(null);
			jPanel_Design.setOpaque(false);
			// The assignments inside the call advance the cursor: y becomes 40+0+10=50 and h
			// becomes 35.
			jPanel_Design.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=35));
			jPanel_Design.setBorder(fmeComum.blocoBorder);
			jPanel_Design.setName("evolucao_texto");
			jPanel_Design.add(jLabel_Design, null);
		}
		return jPanel_Design;
	}


	public JPanel getjPanel_Txt(int i) {
		
		if (jPanel_Txt[i] == null) {
			
				
			jPanel_Txt[i] = new JPanel();
			jPanel_Txt[i].setLayout(null);
			jPanel_Txt[i].setOpaque(false);
			// Places the block below the previous component and makes its height the new h for the
			// next block.
			jPanel_Txt[i].setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=320+(jLabel_SubDesign_h[i]*16)));
			jPanel_Txt[i].setBorder(fmeComum.blocoBorder);

			jLabel_SubDesign[i] = new JLabel("<html>" + jString_SubDesign[i] + "</html>");
			jLabel_SubDesign[i].setBounds(new Rectangle(15, 5, fmeApp.width-90, jLabel_SubDesign_h[i]*16));
			jLabel_SubDesign[i].setFont(fmeComum.letra);
			
			jLabel_Count[i] = new JLabel("");
			// Right-aligns the counter 15 pixels above the scroll pane, which getjScrollPane_Txt
			// builds here if it does not exist yet.
			jLabel_Count[i].setBounds(new Rectangle(jPanel_Txt[i].getWidth()-200-15, getjScrollPane_Txt(i).getY()-15, 200, 20));
			jLabel_Count[i].setFont(fmeComum.letra_pequena);
			jLabel_Count[i].setForeground(Color.GRAY);
			jLabel_Count[i].setHorizontalAlignment(SwingConstants.RIGHT);
			
			jPanel_Txt[i].add(jLabel_SubDesign[i], null);
			jPanel_Txt[i].add(jLabel_Count[i], null);
			jPanel_Txt[i].add(getjScrollPane_Txt(i), null);
		}

		return jPanel_Txt[i];
	}
	
	
	public JScrollPane getjScrollPane_Txt(int i) {
		
		if (jScrollPane_Txt[i] == null) {
			
			jScrollPane_Txt[i] = new JScrollPane();
			// Top is 25+lines*16-23, i.e. 2+lines*16, just under the label. Example with 4 lines:
			// top 66, bottom 366, inside a 384 pixel panel.
			jScrollPane_Txt[i].setBounds(new Rectangle(15, 25+jLabel_SubDesign_h[i]*16-18-5, fmeApp.width-90, 300));
			jScrollPane_Txt[i].setPreferredSize(new Dimension(250, 250));
			jScrollPane_Txt[i].setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Txt[i].setViewportView(getjTextArea_Txt(i));
			
		}
		
		return jScrollPane_Txt[i];
	}

	public JTextArea getjTextArea_Txt(final int i) {

		if (jTextArea_Txt[i] == null) {
		
			jTextArea_Txt[i] = new JTextArea();
			jTextArea_Txt[i].setFont(fmeComum.letra);
			jTextArea_Txt[i].setLineWrap(true);
			jTextArea_Txt[i].setWrapStyleWord(true);
			jTextArea_Txt[i].setMargin(new Insets(5, 5, 5, 5));
			// Only keyReleased acts, passing the 1-based field name "texto_N" to the data object
			// that matches the page tag; the final index i is captured for this.
			jTextArea_Txt[i].addKeyListener(new KeyListener(){
				public void keyTyped(KeyEvent e) {
					
				}
				public void keyReleased(KeyEvent e) {
					
					if(tag.equals("CritSelA")){	
						CBData.CritSelA.on_update("texto_"+(i+1));
					}
					
					if(tag.equals("CritSelB")){	
						CBData.CritSelB.on_update("texto_"+(i+1));
					}
				}
				public void keyPressed(KeyEvent e) {
				}
			});
		}
		return jTextArea_Txt[i];
	}

	
	/**
	 * Must run before print, which relies on print_handler.
	 */
	public void print_page(){

		String caption = fmeApp.Paginas.getCaption(tag);
		
		print_handler = new CHPrint(this);
		print_handler.start();
		// fazer expandir a largura para ficar sempre o mesmo tamanho,
		// independentemente do ZOOM que esta' aplicado na aplicação
		int w = getjPanel_Txt(0).getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int)(w*1.05));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		// formatar header
		print_handler.header = _lib.get_titulo(caption);
		// formatar footer
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
	
	
	/**
	 * Delegates to the handler created by the last print_page call.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) {
		return print_handler.print(g, pf, pageIndex);
	}
	
	/**
	 * Empties the data object for the current tag and then runs its after_open step; for other
	 * tags nothing happens.
	 */
	public void clear_page(){
		if(tag.equals("CritSelA")){	
			CBData.CritSelA.Clear();
			CBData.CritSelA.after_open();
		}

		if(tag.equals("CritSelB")){	
			CBData.CritSelB.Clear();
			CBData.CritSelB.after_open();
		}
	}
	
	/**
	 * The group is named after the page caption and takes the sub-group returned by validar(null)
	 * for the matching tag; for other tags it stays empty.
	 */
	public CHValid_Grp validar_pg(){
		
		// criar grupo de validaçao principal
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		if(tag.equals("CritSelA"))
			grp.add_grp(CBData.CritSelA.validar(null));
		if(tag.equals("CritSelB"))
			grp.add_grp(CBData.CritSelB.validar(null));
			
		return grp;
	}

}
