/*
 * Builds the project merit page as an internal frame whose blocks are stacked using running layout
 * state. There is a heading block for criterion A, then three blocks A1 to A3, each with an HTML
 * description, a counter label and a word-wrapping text area in a scroll pane. The fields y and h
 * carry the position and height of the last block created, so the block getters must run in the
 * order getJContentPane calls them; the final values give the frame height h_p. set_params can
 * swap descriptions and enlarge them, pushing later blocks down and growing h_p. Edits, clearing
 * and validation go to CBData_CritSelA once it is set, and printing uses CHPrint.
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
import javax.swing.SwingConstants;

public class Frame_CriteriosSelecaoA extends JInternalFrame implements Pagina_Base{
	private static final long serialVersionUID = 1L;
	/**
	 * Assigned by print_page and read by print, so print_page has to run first.
	 */
	CHPrint print_handler;

	// registo de dados da página (CBRegisto_CritSelA), afetado por CBData
	public CBRegisto_CritSelA CBData_CritSelA = null;

	private JPanel jContentPane = null;
		private JLabel jLabel_Titulo = null;
		private JLabel jLabel_PT2020 = null;
		private JPanel jPanel_CriterioA = null;
			public JLabel jLabel_CriterioA = null;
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

	// altura de cada linha dos textos descritivos
	static final int h_linha = 16;
	// altura da caixa de texto
	static final int h_texto = 160;

	/**
	 * Page key from set_params, used for caption lookups when printing and validating.
	 */
	String tag = "";
	/**
	 * Top of the most recently created block; getJPanel advances it past the previous block before
	 * placing a new one.
	 */
	int y = 0;
	/**
	 * Height of the most recently created block, read by the next getJPanel call to compute its y.
	 */
	int h = 0;
	/**
	 * Frame height reported by getSize. It is first set once all blocks exist, then adjusted by
	 * tirar_titulo and set_params.
	 */
	int h_p = 0;

	public Frame_CriteriosSelecaoA() {
		initialize();
	}
	/**
	 * Returns h_p as the height, so callers see the computed layout height rather than the 1000
	 * used in initialize.
	 */
	public Dimension  getSize (){
		return (new Dimension (fmeApp.width-35, h_p));
	}

	/**
	 * Moves a component up by n pixels; a negative n moves it down.
	 */
	void up_component (Component c, int n){
		Rectangle r = c.getBounds();
		r.y -= n;
		c.setBounds(r);
	}
	/**
	 * Grows a component's height by n pixels, shrinking it when n is negative.
	 */
	void set_h (Component c, int n){
		Rectangle r = c.getBounds();
		r.height += n;
		c.setBounds(r);
	}

	/**
	 * Hides the title row and lifts the four blocks and the frame height by the same 40 pixels.
	 * Without set_params changes, A1 moves from y 95 to 55 and h_p drops from 980 to 940.
	 */
	public void tirar_titulo(){
		jLabel_Titulo.setVisible(false);
		jLabel_PT2020.setVisible(false);
		up_component(jPanel_CriterioA, 40);
		up_component(jPanel_Txt_1, 40);
		up_component(jPanel_Txt_2, 40);
		up_component(jPanel_Txt_3, 40);
		h_p -= 40;
		setSize (getSize());
		setPreferredSize (getSize());
	}

	/**
	 * Converts the markers used in params into HTML. The two characters backslash and n become
	 * <br>, and backslash-strong-i and backslash-strong-f become <strong> and </strong>. For
	 * example, a, backslash, n, b yields <html>a<br>b</html>.
	 */
	private String formatar(String txt){
		txt = txt.replace("\\n",    "<br>");
		txt = txt.replace("\\strong-i",   "<strong>");
		txt = txt.replace("\\strong-f",   "</strong>");
		return "<html>"+txt+"</html>";
	}

	// aumenta (n>0) ou diminui (n<0) a zona do texto descritivo do bloco
	private void set_altura_design(JPanel p, JLabel l, JScrollPane s, JLabel c, int n){
		// Keeps the block's inner order intact: the description grows by n, the scroll pane and
		// counter move down by n, and the block grows by n. With n = 16 on A1, the label goes from
		// 112 to 128 high, the scroll pane from y 142 to 158, the counter from 124 to 140 and the
		// block from 317 to 333.
		set_h(l, n);
		up_component(s, -n);
		up_component(c, -n);
		set_h(p, n);
	}

	public void set_params(String _tag, HashMap params) {

		tag = _tag;

		// A1.4 com texto mais extenso no caso da tipologia 51
		int height_a1 = 0;
		// "51".equals tolerates a missing tipologia entry. When it matches, A1 gets the longer
		// A.1.4 wording, which takes one more line, so its block is enlarged by h_linha.
		if ("51".equals(CParseConfig.hconfig.get("tipologia"))){
			jLabel_Design_1.setText("<html>"+texto_A1(true)+"</html>");
			height_a1 = h_linha;
		}

		//Editar Texto A1, A2, A3
		if (params.get("A1") != null) jLabel_Design_1.setText(formatar((String)params.get("A1")));
		// Texts supplied in params replace the default descriptions after formatar converts their
		// markers. The A1 entry, handled just above, also replaces the tipologia 51 text.
		if (params.get("A2") != null) jLabel_Design_2.setText(formatar((String)params.get("A2")));
		if (params.get("A3") != null) jLabel_Design_3.setText(formatar((String)params.get("A3")));

		// An L_A1 entry replaces the tipologia 51 increment rather than adding to it. Each L_
		// value is the extra height in pixels for that block's description.
		if (params.get("L_A1") != null) height_a1 = _lib.to_int((String)params.get("L_A1"));
		int height_a2 = 0;
		if (params.get("L_A2") != null) height_a2 = _lib.to_int((String)params.get("L_A2"));
		int height_a3 = 0;
		if (params.get("L_A3") != null) height_a3 = _lib.to_int((String)params.get("L_A3"));

		// A height of zero leaves that block untouched.
		if (height_a1!=0) set_altura_design(jPanel_Txt_1, jLabel_Design_1, jScrollPane_Txt_1, jLabel_Count_1, height_a1);
		if (height_a2!=0) set_altura_design(jPanel_Txt_2, jLabel_Design_2, jScrollPane_Txt_2, jLabel_Count_2, height_a2);
		if (height_a3!=0) set_altura_design(jPanel_Txt_3, jLabel_Design_3, jScrollPane_Txt_3, jLabel_Count_3, height_a3);

		// Each later block shifts down by the growth of every block above it: A2 by height_a1, and
		// A3 by height_a1 + height_a2. With tipologia 51 and no L_ entries, A2 moves from 422 to
		// 438 and A3 from 717 to 733.
		up_component(jPanel_Txt_2,   height_a1*-1);
		up_component(jPanel_Txt_3,   height_a1*-1+height_a2*-1);

		// The frame grows by the total added, e.g. 980 + 16 = 996 in that case.
		h_p = h_p + height_a1 + height_a2 + height_a3;
		setSize (getSize());
		setPreferredSize (getSize());
	}

	private void initialize(){
		// Provisional height; getSize reports h_p once the content pane has been built.
		this.setSize(fmeApp.width-35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout( null );
		this.setDebugGraphicsOptions(0);
		this.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
	}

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
				jContentPane.add(getjPanel_CriterioA(), null);
				jContentPane.add(getjPanel_Txt_1(), null);
				jContentPane.add(getjPanel_Txt_2(), null);
				jContentPane.add(getjPanel_Txt_3(), null);

			// After the last block y is 717 and h is 253, so h_p = 717 + 253 + 10 = 980.
			h_p = y + h + 10;
		}
		return jContentPane;
	}

	/* ------ CRITERIO A ------- */
	public JPanel getjPanel_CriterioA() {
		if(jPanel_CriterioA == null){
			jLabel_CriterioA = new JLabel("<html>A. Qualidade do Projeto</html>");
				jLabel_CriterioA.setBounds(new Rectangle(12, 10, fmeApp.width-60, 18));
				jLabel_CriterioA.setVerticalAlignment(SwingConstants.TOP);
				jLabel_CriterioA.setFont (fmeComum.letra_bold);

			jPanel_CriterioA = new JPanel();
			jPanel_CriterioA.setLayout( null );
			jPanel_CriterioA.setOpaque( false );
			// Seeds the running layout with y = 50 and h = 35, so the first text block starts at
			// 50 + 35 + 10 = 95.
			jPanel_CriterioA.setBounds(new Rectangle(15, y=50, fmeApp.width-60, h=35));
			jPanel_CriterioA.setBorder( fmeComum.blocoBorder);
				jPanel_CriterioA.add(jLabel_CriterioA, null);
		}
		return jPanel_CriterioA;
	}

	/**
	 * Returns the A1 description as an HTML fragment. With tip_51, item A.1.4 is extended with a
	 * forced break and an indented second line.
	 */
	private String texto_A1(boolean tip_51){
		String textoMeios = "Adequa\u00e7\u00e3o dos meios f\u00edsicos e financeiros envolvidos no projeto";
		if (tip_51)
			textoMeios = "Adequa\u00e7\u00e3o dos meios f\u00edsicos e financeiros envolvidos no projeto, incluindo as condi\u00e7\u00f5es e capacidades existentes para acolhimento e est\u00edmulo<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;ao esp\u00edrito empresarial com vista \u00e0 cria\u00e7\u00e3o de novas empresas";
		return "<strong>A1. Coer\u00eancia e racionalidade do projeto</strong><br>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.1.1. Clareza e coer\u00eancia dos objetivos e da estrat\u00e9gia definida<br>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.1.2. Identifica\u00e7\u00e3o das atividades a desenvolver, sua estrutura\u00e7\u00e3o e adequa\u00e7\u00e3o aos objetivos definidos<br>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.1.3. Coer\u00eancia do plano de investimentos com as atividades propostas<br>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.1.4. " + textoMeios + "<br>" +
				"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.1.5. Adequa\u00e7\u00e3o da equipa de projeto envolvida na sua execu\u00e7\u00e3o e avalia\u00e7\u00e3o (funcionalmente)";
	}

	/* ------ A1 ------- */
	public JPanel getjPanel_Txt_1() {
		// 6 linhas (uma delas quebra na largura do painel)
		int _h=7*h_linha;

		// The order of construction matters: the scroll pane needs _h for its y, the block comes
		// from getJPanel, and the counter needs both the block's width and the scroll pane's y.
		if(jPanel_Txt_1 == null){
			jLabel_Design_1 = getJLabelDesign(texto_A1(false), _h);

			jTextArea_Txt_1 = getjTextArea();
				jTextArea_Txt_1.addKeyListener (new KeyListener(){
					public void keyTyped	(KeyEvent arg0){}
					// Forwards the edit under the key texto_1 only once CBData_CritSelA has been
					// assigned; before that, key releases have no effect.
					public void keyReleased	(KeyEvent arg0){if (CBData_CritSelA!=null) CBData_CritSelA.on_update ("texto_1");}
					public void keyPressed	(KeyEvent arg0){}
				});
			jScrollPane_Txt_1 = getjScrollPane(_h);
				jScrollPane_Txt_1.setViewportView(jTextArea_Txt_1);

			jPanel_Txt_1 = getJPanel(_h);
				// All three text blocks carry this same component name.
				jPanel_Txt_1.setName("evolucao_texto");
				jLabel_Count_1 = getJLabelCount(jPanel_Txt_1, jScrollPane_Txt_1);
				jPanel_Txt_1.add(jLabel_Design_1, null);
				jPanel_Txt_1.add(jLabel_Count_1, null);
				jPanel_Txt_1.add(jScrollPane_Txt_1, null);
		}
		return jPanel_Txt_1;
	}

	/* ------ A2 ------- */
	public JPanel getjPanel_Txt_2() {
		// 4 linhas (uma delas quebra na largura do painel)
		int _h=5*h_linha;

		// A2 block: _h = 80 gives y = 95 + 317 + 10 = 422 and height 80 + 205 = 285.
		if(jPanel_Txt_2 == null){
			jLabel_Design_2 = getJLabelDesign("<strong>A2. Grau de inova\u00e7\u00e3o \u00e0 abordagem visada</strong><br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.2.1. Grau de inova\u00e7\u00e3o da abordagem metodol\u00f3gica/conceptual e operacional face \u00e0 realidade intervencionada e ao n\u00edvel de novidade da<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;abordagem proposta<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.2.2. Fatores de inova\u00e7\u00e3o no acompanhamento/monitoriza\u00e7\u00e3o e avalia\u00e7\u00e3o do projeto", _h);
			jTextArea_Txt_2 = getjTextArea();
				jTextArea_Txt_2.addKeyListener (new KeyListener(){
					public void keyTyped	(KeyEvent arg0){}
					public void keyReleased	(KeyEvent arg0){if (CBData_CritSelA!=null) CBData_CritSelA.on_update ("texto_2");}
					public void keyPressed	(KeyEvent arg0){}
				});
			jScrollPane_Txt_2 = getjScrollPane(_h);
				jScrollPane_Txt_2.setViewportView(jTextArea_Txt_2);

			jPanel_Txt_2 = getJPanel(_h);
				jPanel_Txt_2.setName("evolucao_texto");
				jLabel_Count_2 = getJLabelCount(jPanel_Txt_2, jScrollPane_Txt_2);
				jPanel_Txt_2.add(jLabel_Design_2, null);
				jPanel_Txt_2.add(jLabel_Count_2, null);
				jPanel_Txt_2.add(jScrollPane_Txt_2, null);
		}
		return jPanel_Txt_2;
	}

	/* ------ A3 ------- */
	public JPanel getjPanel_Txt_3() {
		// A3 block: 48 pixels of description give y = 422 + 285 + 10 = 717 and height 253.
		int _h=3*h_linha;

		if(jPanel_Txt_3 == null){
			jLabel_Design_3 = getJLabelDesign("<strong>A3. Grau de resposta a fatores cr\u00edticos de competitividade</strong><br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.3.1. Identifica\u00e7\u00e3o clara dos fatores cr\u00edticos visados<br>" +
					"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;A.3.2. Pertin\u00eancia das respostas face \u00e0s falhas de mercado ou aos fatores cr\u00edticos identificados", _h);
			jTextArea_Txt_3 = getjTextArea();
				jTextArea_Txt_3.addKeyListener (new KeyListener(){
					public void keyTyped	(KeyEvent arg0){}
					public void keyReleased	(KeyEvent arg0){if (CBData_CritSelA!=null) CBData_CritSelA.on_update ("texto_3");}
					public void keyPressed	(KeyEvent arg0){}
				});
			jScrollPane_Txt_3 = getjScrollPane(_h);
				jScrollPane_Txt_3.setViewportView(jTextArea_Txt_3);

			jPanel_Txt_3 = getJPanel(_h);
				jPanel_Txt_3.setName("evolucao_texto");
				jLabel_Count_3 = getJLabelCount(jPanel_Txt_3, jScrollPane_Txt_3);
				jPanel_Txt_3.add(jLabel_Design_3, null);
				jPanel_Txt_3.add(jLabel_Count_3, null);
				jPanel_Txt_3.add(jScrollPane_Txt_3, null);
		}
		return jPanel_Txt_3;
	}

	/* CRIACAO DE BLOCOS */
	/* ------ BLOCOS ------- */
	public JLabel getJLabelDesign(String texto, int _h){
		// Wraps the fragment in html tags so JLabel renders the markup. Top alignment keeps the
		// first line at the top of the _h-high box.
		JLabel label = new JLabel("<html>"+texto+"</html>");
			label.setBounds(new Rectangle(15, 10, fmeApp.width - 90, _h));
			label.setVerticalAlignment(SwingConstants.TOP);
			label.setFont (fmeComum.letra);
		return label;
	}

	public JLabel getJLabelCount(JPanel panel, JScrollPane scroll){
		JLabel label = new JLabel("");
			// Sits 18 pixels above the scroll pane, inside the 20-pixel gap under the description,
			// right-aligned 15 pixels from the block's edge; for A1 that is y 124.
			label.setBounds(new Rectangle(panel.getWidth()-200-15, scroll.getY()-18, 200, 20));
			label.setFont(fmeComum.letra_pequena);
			label.setForeground(Color.GRAY);
			label.setHorizontalAlignment(SwingConstants.RIGHT);
		return label;
	}

	public JScrollPane getjScrollPane(int _h) {
		JScrollPane scrollpane = new JScrollPane();
		// Starts 20 pixels below the description box, which ends at 10 + _h, e.g. y 142 for A1.
		// Its height is always h_texto.
		scrollpane.setBounds(new Rectangle(15, 10+_h+20, fmeApp.width - 90, h_texto));
		scrollpane.setPreferredSize( new Dimension( 250, 250 ) );
		scrollpane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		return scrollpane;
	}

	public JTextArea getjTextArea() {
		JTextArea textarea = new JTextArea();
			textarea.setFont(fmeComum.letra);
			textarea.setLineWrap( true );
			textarea.setWrapStyleWord( true );
			textarea.setMargin(new Insets(5,5,5,5));
		return textarea;
	}

	/**
	 * Each call changes y and h as a side effect. The height is top padding 10, description _h,
	 * gap 20, text box 160 and bottom padding 15, e.g. 317 for A1 with _h = 112.
	 */
	public JPanel getJPanel(int _h){
		JPanel panel = new JPanel();
			panel.setLayout( null );
			panel.setOpaque(false);
			// empilha o painel abaixo do anterior e guarda a sua altura
			panel.setBounds(new Rectangle(15, y+=h+10, fmeApp.width-60, h=10+_h+20+h_texto+15));
			panel.setBorder( fmeComum.blocoBorder);
		return panel;
	}
	/* ------ BLOCOS ------- */

	public void print_page(){
		String caption = fmeApp.Paginas.getCaption(tag);

		print_handler = new CHPrint (Frame_CriteriosSelecaoA.this);
		print_handler.start();
		// Scales to 1.05 times the A1 block width, which is fmeApp.width - 60 like every other
		// block.
		print_handler.scaleToWidth((int)(getjPanel_Txt_1().getWidth()*1.05));
		print_handler.margem_y=50;
		print_handler.header=_lib.get_titulo(caption);
		print_handler.footer_medida=fmeComum.title;
		print_handler.footer_pag=_lib.get_pagina(caption);
		print_handler.footer_promotor=CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	/**
	 * Delegates each page request to the handler built by print_page.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex){
	    return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page(){
		// With no record assigned there is nothing to clear, so neither Clear nor after_open runs.
		if (CBData_CritSelA==null) return;
		CBData_CritSelA.Clear();
		CBData_CritSelA.after_open();
	}

	public CHValid_Grp validar_pg(){
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));
		// With no record assigned, the group is returned with no validation results added.
		if (CBData_CritSelA!=null) grp.add_grp(CBData_CritSelA.validar(null));
		return grp;
	}
}
