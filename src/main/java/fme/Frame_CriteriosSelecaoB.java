/*
 * Builds a fixed-layout internal page with a heading block and four text blocks. Each text block
 * holds an HTML description label, a word-wrapping text area in a scroll pane and a grey counter
 * label. The fields y and h act as a shared vertical cursor: each block factory places its panel
 * below the previous one, so the blocks must be created in order, and h_p then holds the page
 * height. set_params can enlarge the labels of blocks 2 to 4 and push the later controls and
 * blocks down to match. Typing reports to CBData.CritSelB, which also clears and validates the
 * data, while printing goes through CHPrint.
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
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

public class Frame_CriteriosSelecaoB extends JInternalFrame implements Pagina_Base{
	private static final long serialVersionUID = 1L;
	/**
	 * Created anew on each print_page call and read by print, so print_handler is null until
	 * print_page has run.
	 */
	CHPrint print_handler;
	
	private JPanel jContentPane = null;
		private JLabel jLabel_Titulo = null;
		private JLabel jLabel_PT2020 = null;
		private JPanel jPanel_CriterioB = null;
			public JLabel jLabel_CriterioB = null;
		private JPanel jPanel_CriterioB1 = null;
			public JLabel jLabel_CriterioB1 = null;
		private JPanel jPanel_Txt_1 = null;
			public JLabel jLabel_Design_1 = null;
			public JScrollPane jScrollPane_Txt_1 = null;
			public JTextArea jTextArea_Txt_1 = null;
			public JLabel jLabel_Count_1 = null;

		private JPanel jPanel_Txt_2 = null;
			public JLabel jLabel_Design_2 = null;
			public JScrollPane jScrollPane_Txt_2 = null;
			public JTextArea jTextArea_Txt_2 = null;
			public JLabel jLabel_Count_2 = null;

		private JPanel jPanel_Txt_3 = null;
			public JLabel jLabel_Design_3 = null;
			public JScrollPane jScrollPane_Txt_3 = null;
			public JTextArea jTextArea_Txt_3 = null;
			public JLabel jLabel_Count_3 = null;

		private JPanel jPanel_Txt_4 = null;
			public JLabel jLabel_Design_4 = null;
			public JScrollPane jScrollPane_Txt_4 = null;
			public JTextArea jTextArea_Txt_4 = null;
			public JLabel jLabel_Count_4 = null;


	
	/**
	 * Page key received by set_params, used to look up the caption for printing and validation.
	 */
	String tag = "";
	/**
	 * y and h hold the top and height of the most recently placed block; getjPanel_CriterioB seeds
	 * them and every getJPanel call advances them.
	 */
	int y = 0;
	int h = 0;
	/**
	 * Full page height reported by getSize: 693 once the blocks are built, then raised by
	 * set_params.
	 */
	int h_p = 0;
	
	public Frame_CriteriosSelecaoB() {	
		initialize();
	}
	/**
	 * Returns width fmeApp.width-60 and height h_p; set_params passes this to setSize and
	 * setPreferredSize so the frame follows the grown page.
	 */
	public Dimension  getSize (){ 
		return (new Dimension (fmeApp.width-60, h_p)); 
	}
	
	/**
	 * Moves c up by n pixels; a negative n moves it down, which is how set_params shifts controls
	 * below an enlarged label.
	 */
	void up_component (Component c, int n){
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}
	/**
	 * Adds n to the height of c without moving it.
	 */
	void set_h (Component c, int n){
		Rectangle r = c.getBounds();
		r.height += n;
		c.setBounds(r);
	} 

	/**
	 * Reads the optional keys B2 to B4 (label text) and L_B2 to L_B4 (extra label height in
	 * pixels); values must be Strings, and the L_ values must parse as integers or
	 * Integer.parseInt throws.
	 */
	public void set_params(String _tag, HashMap params) {
		
		tag = _tag;
		
		//Editar Texto B2
		if (params.get("B2") != null){
			String txt = (String)params.get("B2");
	  
			// "\\n" in Java source is the two characters backslash and n, so that escape written
			// in the parameter becomes an HTML line break, and \strong-i and \strong-f become bold
			// start and end tags.
			txt = txt.replace("\\n",    "<br>");
			txt = txt.replace("\\strong-i",   "<strong>");
			txt = txt.replace("\\strong-f",   "</strong>");
	  
			// Wrapping in html tags makes the JLabel render the markup instead of showing it as
			// text.
			txt = "<html>"+txt+"</html>";
			jLabel_Design_2.setText(txt);
		}
		// Stays 0 when L_B2 is absent, so the shifts at the end leave later blocks in place.
		int height_b2=0;
		// Example with L_B2 "40": label 2 grows from 0 to 40 pixels, its scroll pane moves from y
		// 2 to 42, its counter moves from -13 to 27, and panel 2 grows from 122 to 162.
		if (params.get("L_B2") != null){
			//altura dos componentes
			height_b2 = Integer.parseInt((String)params.get("L_B2"));
            
			set_h(jLabel_Design_2,  height_b2);
			up_component(jScrollPane_Txt_2, height_b2*-1);
			up_component(jLabel_Count_2, height_b2*-1);
			set_h(jPanel_Txt_2,  height_b2);
		}
		
		
		//Editar Texto B3
		if (params.get("B3") != null){
			String txt = (String)params.get("B3");
	  
			txt = txt.replace("\\n",    "<br>");
			txt = txt.replace("\\strong-i",   "<strong>");
			txt = txt.replace("\\strong-f",   "</strong>");
	  
			txt = "<html>"+txt+"</html>";
			jLabel_Design_3.setText(txt);
		}
		int height_b3=0;
		if (params.get("L_B3") != null){
			//altura dos componentes
			height_b3 = Integer.parseInt((String)params.get("L_B3"));
            
			set_h(jLabel_Design_3,  height_b3);
			up_component(jScrollPane_Txt_3, height_b3*-1);
			up_component(jLabel_Count_3, height_b3*-1);
			set_h(jPanel_Txt_3,  height_b3);
		}
		
		
		//Editar Texto B4
		if (params.get("B4") != null){
			String txt = (String)params.get("B4");
	  
			txt = txt.replace("\\n",    "<br>");
			txt = txt.replace("\\strong-i",   "<strong>");
			txt = txt.replace("\\strong-f",   "</strong>");
	  
			txt = "<html>"+txt+"</html>";
			jLabel_Design_4.setText(txt);
		}
		int height_b4=0;
		if (params.get("L_B4") != null){
			//altura dos componentes
			height_b4 = Integer.parseInt((String)params.get("L_B4"));
            
			set_h(jLabel_Design_4,  height_b4);
			up_component(jScrollPane_Txt_4, height_b4*-1);
			up_component(jLabel_Count_4, height_b4*-1);
			set_h(jPanel_Txt_4,  height_b4);
		}
		
		// Block 3 moves down by block 2's growth and block 4 by the growth of both; with L_B2 40
		// and L_B3 30, block 3 goes from y 429 to 469 and block 4 from 561 to 631.
		up_component(jPanel_Txt_3,   height_b2*-1);
		up_component(jPanel_Txt_4,   height_b2*-1+height_b3*-1);
		
		// h_p gains every added height, including block 4's own, so the page bottom follows the
		// blocks: 693 + 40 + 30 = 763 for the example above with no L_B4.
		h_p = h_p + height_b2 + height_b3 + height_b4;
		setSize (getSize());
		setPreferredSize (getSize());
	}
	
	private int stack(JComponent jc) {
		return (jc.getY()+jc.getHeight()+10);
	}
	
	/**
	 * Sets the frame size while h is still 0, before any block exists; getJContentPane then builds
	 * the blocks and lays them out with absolute bounds.
	 */
	private void initialize(){
		this.setSize(fmeApp.width-35, h);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		// Null layout: every child is placed only by the bounds set in the factory methods.
		this.getContentPane().setLayout( null );
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}
	
	/**
	 * Builds the content pane once; the block getters must run in this order because each one
	 * moves the shared y/h cursor.
	 */
	private JPanel getJContentPane(){
		if(jContentPane == null){
			jLabel_PT2020 = new Label2020();
			jLabel_Titulo = new LabelTitulo("M\u00c9RITO DO PROJETO");
			
			jContentPane = new JPanel();
			jContentPane.setLayout( null );
			jContentPane.setOpaque( false );
			jContentPane.setBorder( BorderFactory.createEmptyBorder( 0, 0, 0, 0 ) );
				jContentPane.add(jLabel_Titulo, null);
				jContentPane.add(jLabel_PT2020, null);
				jContentPane.add(getjPanel_CriterioB(), null);
				jContentPane.add(getjPanel_Txt_1(), null);
				jContentPane.add(getjPanel_Txt_2(), null);
				jContentPane.add(getjPanel_Txt_3(), null);
				jContentPane.add(getjPanel_Txt_4(), null);
			
			// After block 4, y is 561 and h is 122, so h_p = 561 + 122 + 10 = 693.
			h_p = y + h + 10;
		}
		return jContentPane;
	}
	/* ------ CRITERIO B ------- */
	public JPanel getjPanel_CriterioB() {
		if(jPanel_CriterioB == null){
			jLabel_CriterioB = new JLabel("<html>B. Impacto na Economia</html>");
				jLabel_CriterioB.setBounds(new Rectangle(12, 10, fmeApp.width-60, 18));
				jLabel_CriterioB.setVerticalAlignment(SwingConstants.TOP);
				jLabel_CriterioB.setFont (fmeComum.letra_bold);
				
			jPanel_CriterioB = new JPanel();
			jPanel_CriterioB.setLayout( null );
			jPanel_CriterioB.setOpaque( false );
			// The assignments inside the call seed the cursor with y 50 and h 35, so the first
			// text block lands at 50 + 35 + 10 = 95.
			jPanel_CriterioB.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=35));
			jPanel_CriterioB.setBorder( fmeComum.blocoBorder);
				jPanel_CriterioB.add(jLabel_CriterioB, null);
		}
		return jPanel_CriterioB;
	}
	/* ------ B1 ------- */
	public JPanel getjPanel_Txt_1() {
		// Block 1 reserves 70 pixels for its four-line description, which gives a panel height of
		// 140 + 70 - 18 = 192 and a scroll pane at y 72.
		int _h=70;
				
		if(jPanel_Txt_1 == null){
			jLabel_Design_1 = getJLabelDesign("<strong>B1. Efeitos de demonstra\u00e7\u00e3o e de dissemina\u00e7\u00e3o dos resultados no tecido empresarial</strong><br>"+
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.1.1. Identifica\u00e7\u00e3o, fundamenta\u00e7\u00e3o e valor acrescentado das a\u00e7\u00f5es de demonstra\u00e7\u00e3o e de dissemina\u00e7\u00e3o<br>"+
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.1.2. Efeito de arrastamento na economia e gera\u00e7\u00e3o de externalidades positivas<br>"+
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.1.3. Grau de inova\u00e7\u00e3o dos instrumentos de demonstra\u00e7\u00e3o e dissemina\u00e7\u00e3o", _h);
			
			jTextArea_Txt_1 = getjTextArea();
				jTextArea_Txt_1.addKeyListener (new KeyListener(){
					public void keyTyped	(KeyEvent arg0){}
					// Each key release reports a key naming its text area, texto_1 here, to
					// CBData.CritSelB.on_update; the other blocks use texto_2 to texto_4.
					public void keyReleased	(KeyEvent arg0){CBData.CritSelB.on_update ("texto_1");}
					public void keyPressed	(KeyEvent arg0){}
				});	
			jScrollPane_Txt_1 = getjScrollPane(_h);
				jScrollPane_Txt_1.setViewportView(jTextArea_Txt_1);
			
			jPanel_Txt_1 = getJPanel(_h);
				jPanel_Txt_1.setName("evolucao_texto");
				jLabel_Count_1 = new JLabel("");
					// The counter is 200 pixels wide, ends 15 pixels before the panel's right edge
					// and sits 15 pixels above the scroll pane, which is y 57 for block 1.
					jLabel_Count_1.setBounds(new Rectangle(jPanel_Txt_1.getWidth()-200-15, jScrollPane_Txt_1.getY()-15, 200, 20));
					jLabel_Count_1.setFont(fmeComum.letra_pequena);
					jLabel_Count_1.setForeground(Color.GRAY);
					jLabel_Count_1.setHorizontalAlignment(SwingConstants.RIGHT);
				jPanel_Txt_1.add(jLabel_Design_1, null);
				jPanel_Txt_1.add(jLabel_Count_1, null);
				jPanel_Txt_1.add(jScrollPane_Txt_1, null);
		}
		return jPanel_Txt_1;
	}
	/* ------ B2 ------- */
	public JPanel getjPanel_Txt_2() {
		// Block 2 starts with a zero-height description label whose height comes only from L_B2 in
		// set_params; until then its scroll pane is at y 2 and its counter at -13.
		int _h=0;
				
		if(jPanel_Txt_2 == null){
			jLabel_Design_2 = getJLabelDesign("<strong>B2. Grau de relev\u00e2ncia dos resultados e efeitos coletivos ou p\u00fablicos</strong><br>"+
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.2.1. Grau de abrang\u00eancia e representatividade da a\u00e7\u00e3o coletiva (setorial, multissetorial, etc.)<br>"+
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.2.2. Demonstra\u00e7\u00e3o da sustentabilidade futura das interven\u00e7\u00f5es do projeto (quando aplic\u00e1vel)", _h);
			jTextArea_Txt_2 = getjTextArea();
				jTextArea_Txt_2.addKeyListener (new KeyListener(){
					public void keyTyped	(KeyEvent arg0){}
					public void keyReleased	(KeyEvent arg0){CBData.CritSelB.on_update ("texto_2");}
					public void keyPressed	(KeyEvent arg0){}
				});	
			jScrollPane_Txt_2 = getjScrollPane(_h);
				jScrollPane_Txt_2.setViewportView(jTextArea_Txt_2);
			
			jPanel_Txt_2 = getJPanel(_h);
				jPanel_Txt_2.setName("evolucao_texto");
				jLabel_Count_2 = new JLabel("");
					jLabel_Count_2.setBounds(new Rectangle(jPanel_Txt_2.getWidth()-200-15, jScrollPane_Txt_2.getY()-15, 200, 20));
					jLabel_Count_2.setFont(fmeComum.letra_pequena);
					jLabel_Count_2.setForeground(Color.GRAY);
					jLabel_Count_2.setHorizontalAlignment(SwingConstants.RIGHT);
				jPanel_Txt_2.add(jLabel_Design_2, null);
				jPanel_Txt_2.add(jLabel_Count_2, null);
				jPanel_Txt_2.add(jScrollPane_Txt_2, null);
		}
		return jPanel_Txt_2;
	}
	/* ------ B3 ------- */
	public JPanel getjPanel_Txt_3() {
		// Same zero-height start as block 2, enlarged only by L_B3 in set_params.
		int _h=0;
				
		if(jPanel_Txt_3 == null){
			jLabel_Design_3 = getJLabelDesign("<strong>B3. Contributo do projeto para a competitividade nacional/regional</strong><br>"+
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.3.1. Contributo para a pol\u00edtica nacional/regional de I&DT, no que respeita ao seu alinhamento com as prioridades definidas (quando aplic\u00e1vel)<br>"+
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.3.2. Contributo do projeto para estrat\u00e9gias de efici\u00eancia coletiva, nomeadamente clusteriza\u00e7\u00e3o no \u00e2mbito das cadeias de valor/fileiras alvo<br>" + 
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(quando aplic\u00e1vel)<br>"+
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.3.3. Grau de intensidade dos efeitos previstos ao n\u00edvel local/regional/setorial, como resposta a fatores cr\u00edticos de competitividade", _h);
			
			jTextArea_Txt_3 = getjTextArea();
				jTextArea_Txt_3.addKeyListener (new KeyListener(){
					public void keyTyped	(KeyEvent arg0){}
					public void keyReleased	(KeyEvent arg0){CBData.CritSelB.on_update ("texto_3");}
					public void keyPressed	(KeyEvent arg0){}
				});	
			jScrollPane_Txt_3 = getjScrollPane(_h);
				jScrollPane_Txt_3.setViewportView(jTextArea_Txt_3);
			
			jPanel_Txt_3 = getJPanel(_h);
				jPanel_Txt_3.setName("evolucao_texto");
				jLabel_Count_3 = new JLabel("");
					jLabel_Count_3.setBounds(new Rectangle(jPanel_Txt_3.getWidth()-200-15, jScrollPane_Txt_3.getY()-15, 200, 20));
					jLabel_Count_3.setFont(fmeComum.letra_pequena);
					jLabel_Count_3.setForeground(Color.GRAY);
					jLabel_Count_3.setHorizontalAlignment(SwingConstants.RIGHT);
				jPanel_Txt_3.add(jLabel_Design_3, null);
				jPanel_Txt_3.add(jLabel_Count_3, null);
				jPanel_Txt_3.add(jScrollPane_Txt_3, null);
		}
		return jPanel_Txt_3;
	}
	/* ------ B4 ------- */
	public JPanel getjPanel_Txt_4() {
		// Same zero-height start as block 2, enlarged only by L_B4 in set_params.
		int _h=0;
				
		if(jPanel_Txt_4 == null){
			jLabel_Design_4 = getJLabelDesign("<strong>B4. Impacto estrutural do projeto: contributo para a Estrat\u00e9gia de I&I para uma Especializa\u00e7\u00e3o Inteligente (RIS3/ENEI), para os resultados do PO, restantes dom\u00ednios tem\u00e1ticos expressos no Portugal 2020 e desafios societais</strong><br>"+
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.4.1. Contributo para a concretiza\u00e7\u00e3o das prioridades definidas na RIS 3, de acordo com as especificidades do projeto (no caso das PI 3.1, 3.2,<br>" +
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;3.3 e 8.5), ou grau de concretiza\u00e7\u00e3o das prioridades definidas na RIS 3 (no caso da PI 1.2)<br>" + 
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.4.2 \u2013 Contributo para outros Dom\u00ednios tem\u00e1ticos - avaliado em fun\u00e7\u00e3o do contributo do projeto para os Dom\u00ednios tem\u00e1ticos Inclus\u00e3o Social e<br>" +
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Emprego, Capital Humano e Sustentabilidade e Efici\u00eancia no Uso de Recursos<br>" + 
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.4.3. Contributo para a concretiza\u00e7\u00e3o dos resultados fixados para o PO<br>"+
                                              "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;B.4.4. Grau de resposta aos atuais desafios societais", _h) ;

			jTextArea_Txt_4 = getjTextArea();
				jTextArea_Txt_4.addKeyListener (new KeyListener(){
					public void keyTyped	(KeyEvent arg0){}
					public void keyReleased	(KeyEvent arg0){CBData.CritSelB.on_update ("texto_4");}
					public void keyPressed	(KeyEvent arg0){}
				});	
			jScrollPane_Txt_4 = getjScrollPane(_h);
				jScrollPane_Txt_4.setViewportView(jTextArea_Txt_4);
			
			jPanel_Txt_4 = getJPanel(_h);
				jPanel_Txt_4.setName("evolucao_texto");
				jLabel_Count_4 = new JLabel("");
					jLabel_Count_4.setBounds(new Rectangle(jPanel_Txt_4.getWidth()-200-15, jScrollPane_Txt_4.getY()-15, 200, 20));
					jLabel_Count_4.setFont(fmeComum.letra_pequena);
					jLabel_Count_4.setForeground(Color.GRAY);
					jLabel_Count_4.setHorizontalAlignment(SwingConstants.RIGHT);
				jPanel_Txt_4.add(jLabel_Design_4, null);
				jPanel_Txt_4.add(jLabel_Count_4, null);
				jPanel_Txt_4.add(jScrollPane_Txt_4, null);
		}
		return jPanel_Txt_4;
	}
	
	/* CRIACAO DE BLOCOS */
	/* ------ BLOCOS ------- */
	public JLabel getJLabelDesign(String texto){
		JLabel label = new	JLabel(texto); 
			label.setBounds(new Rectangle(15, 10, fmeApp.width - 90,  18));
			label.setVerticalAlignment(SwingConstants.TOP);
			label.setFont (fmeComum.letra);
		return label;
	}
	/* ------ BLOCOS ------- */
	public JLabel getJLabelDesign(String texto, int _h){
		JLabel label = getJLabelDesign("<html>"+texto+"</html>");
			label.setBounds(new Rectangle(15, 10, fmeApp.width - 90, _h));
		return label;
	}
	
	public JScrollPane getjScrollPane() {
		JScrollPane scrollpane = new JScrollPane();
		// Under the null layout the bounds, not the preferred size, decide the pane's size on
		// screen; getjScrollPane(int) then replaces these bounds.
		scrollpane.setBounds(new Rectangle(15, 25, fmeApp.width - 90, 120));
		scrollpane.setPreferredSize( new Dimension( 250, 250 ) );
		scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		return scrollpane;
	}
	
	public JScrollPane getjScrollPane(int _h) {
		JScrollPane scrollpane = getjScrollPane();
		// y works out to _h + 2 and the height to 100: y is 72 for block 1 and 2 for blocks 2 to 4
		// before set_params moves them.
		scrollpane.setBounds(new Rectangle(15, 25+_h-18-5, fmeApp.width - 90, 100));
		return scrollpane;
	}
			
	public JTextArea getjTextArea() {
		JTextArea textarea = new JTextArea();
			textarea.setFont(fmeComum.letra);
			// Wraps at word boundaries, so lines break inside the pane width instead of scrolling
			// sideways.
			textarea.setLineWrap( true );
			textarea.setWrapStyleWord( true );
			textarea.setMargin(new Insets(5,5,5,5));
		return textarea;
	}

	/**
	 * Example: for block 1 (_h 70) the cursor moves from y 50, h 35 to y 95, h 192; block 2 (_h 0)
	 * then gets y 297, h 122.
	 */
	public JPanel getJPanel(int _h){
		JPanel panel = new JPanel();
			panel.setLayout( null );
			panel.setOpaque(false);
			// empilha o painel abaixo do anterior e guarda a sua altura
			panel.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=140+_h-18));
			panel.setBorder( fmeComum.blocoBorder);
		return panel;
	}
/* ------ BLOCOS ------- */
	
	public void print_page(){
		String caption = fmeApp.Paginas.getCaption(tag);
		
		print_handler = new CHPrint (Frame_CriteriosSelecaoB.this);
		print_handler.start();
		// Scales the output to 5% wider than a text block, that is (fmeApp.width - 60) * 1.05
		// truncated to int.
		print_handler.scaleToWidth((int)(getjPanel_Txt_1().getWidth()*1.05));
		print_handler.margem_y=50;
		print_handler.header=_lib.get_titulo(caption);
		print_handler.footer_medida=fmeComum.title;
		print_handler.footer_pag=_lib.get_pagina(caption);
		// The footer shows the value of field nome in CBData.Promotor.
		print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}
		
	/**
	 * Delegates each page request to the handler built by print_page.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex){
	    return print_handler.print(g, pf, pageIndex);
	}

	/**
	 * Resets CritSelB's data, then runs after_open on it, in that order.
	 */
	public void clear_page(){
		CBData.CritSelB.Clear();
		CBData.CritSelB.after_open();
	}
	
	/**
	 * Groups the results of CritSelB.validar(null) under this page's caption.
	 */
	public CHValid_Grp validar_pg(){ 
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		grp.add_grp(CBData.CritSelB.validar(null));
		return grp;
	}
}
