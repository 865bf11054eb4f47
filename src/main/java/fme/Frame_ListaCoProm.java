/*
 * Builds the co-promotion page: a table of the other beneficiaries with add, insert and delete
 * buttons that change CBData.ListaCoProm, a yes/no choice about a cooperation protocol, and a
 * free-text area tied to CBData.Coop. Each Swing part is created lazily by its getter, and the
 * three panels are stacked at fixed y positions 50, 255 and 335 in a null-layout content pane. Row
 * buttons go through mouse adapters to the jButton_..._mouseClicked handlers, which change
 * ListaCoProm and then refresh CTabelas.Empresas. print_page must run before print, since
 * print_page creates the CHPrint handler that print forwards to.
 */
package fme;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

// DECLARAÇÃO DOS COPROMOTORES

public class Frame_ListaCoProm extends JInternalFrame implements Pagina_Base
{

	private static final long			serialVersionUID		= 1L;
	/**
	 * Created by print_page and read by print. It stays null until print_page has run at least
	 * once.
	 */
	CHPrint							print_handler;
	private JPanel					jContentPane			= null;
	private JLabel					jLabel_Titulo			= null;
	private JLabel					jLabel_PT2020			= null;
	private JPanel					jPanel_ListaCoProm		= null;
	private JLabel					jLabel_ListaCoProm		= null;
	private JScrollPane				jScrollPane_ListaCoProm	= null;
	private JTableX					jTable_ListaCoProm		= null;
	private JButton					jButton_ListaCoPromAdd	= null;
	private JButton					jButton_ListaCoPromIns	= null;
	private JButton					jButton_ListaCoPromDel	= null;
	private JPanel					jPanel_Protocolo		= null;
	private JLabel					jLabel_Protocolo		= null;
	private JLabel					jLabel_Protocolo1		= null;
	private JCheckBox					jCheckBox_Sim			= null;
	private JCheckBox					jCheckBox_Nao			= null;
	/**
	 * A third member of the protocol ButtonGroup that is never added to a panel. Selecting it
	 * deselects Sim and Não, because a ButtonGroup keeps at most one member selected; it is public
	 * so that code outside this class can reset the choice.
	 */
	public JCheckBox					jCheckBox_ProtocoloClear	= new JCheckBox();
	private ButtonGroup				jButtonGroup_Protocolo	= null;
	private JPanel					jPanel_Fundam			= null;
	private JLabel					jLabel_Fundam			= null;
	private JScrollPane				jScrollPane_Fundam		= null;
	private JTextArea					jTextArea_Fundam		= null;
	public JLabel						jLabel_Count_Fundam		= null;

	/**
	 * Set by set_params. Used to look up this page's caption for validation and for the print
	 * header and footer.
	 */
	String							tag						= "";

	public Frame_ListaCoProm()
	{
		initialize();

	}

	/**
	 * Reports a height of 655, although initialize sizes the frame to 1000.
	 */
	public Dimension getSize()
	{
		return new Dimension(fmeApp.width - 35, 655);
	}

	public void set_params(String _tag, HashMap params)
	{
		// guarda a tag
		tag = _tag;

	}

	private void initialize()
	{

		// The height is set to 1000 here rather than taken from getSize. The last panel ends at y
		// 645 (335 + 310).
		this.setSize(fmeApp.width - 35, 1000);
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.getContentPane().setLayout(null);
		this.setDebugGraphicsOptions(javax.swing.DebugGraphics.NONE_OPTION);
		this.setMaximumSize(new java.awt.Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

	}

	private JPanel getJContentPane()
	{
		if(jContentPane == null)
		{

			jLabel_PT2020 = new Label2020();

			jLabel_Titulo = new LabelTitulo("PROJETO EM COPROMOÇÃO");

			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
			jContentPane.add(jLabel_Titulo, null);
			jContentPane.add(jLabel_PT2020, null);
			jContentPane.add(getJPanel_ListaCoProm(), null);
			jContentPane.add(getJPanel_Protocolo(), null);
			jContentPane.add(getJPanel_Fundam(), null);

		}

		return jContentPane;

	}

	private JPanel getJPanel_ListaCoProm()
	{
		if(jPanel_ListaCoProm == null)
		{
			jButton_ListaCoPromAdd = new JButton(fmeComum.novaLinha);
			jButton_ListaCoPromAdd.setBorder(BorderFactory.createEtchedBorder());
			jButton_ListaCoPromAdd
					.addMouseListener(new Frame_ListaCoProm_jButton_ListaCoPromAdd_mouseAdapter(
							this));
			jButton_ListaCoPromAdd.setToolTipText("Nova Linha");
			// All three buttons sit at fmeApp.width - 185, - 145 and - 105, 40 px apart. For
			// example, with a width of 1000 they land at 815, 855 and 895. The delete button ends
			// at width - 75, which is the table's right edge.
			jButton_ListaCoPromAdd.setBounds(
					new Rectangle(fmeApp.width - 90 + 15 + 10 - 120, 11, 30, 22));

			jButton_ListaCoPromIns = new JButton(fmeComum.inserirLinha);
			jButton_ListaCoPromIns.setBorder(BorderFactory.createEtchedBorder());
			jButton_ListaCoPromIns
					.addMouseListener(new Frame_ListaCoProm_jButton_ListaCoPromIns_mouseAdapter(
							this));
			jButton_ListaCoPromIns.setToolTipText("Inserir Linha");
			jButton_ListaCoPromIns.setBounds(
					new Rectangle(fmeApp.width - 90 + 15 + 10 - 80, 11, 30, 22));

			jButton_ListaCoPromDel = new JButton(fmeComum.apagarLinha);
			jButton_ListaCoPromDel.setBorder(BorderFactory.createEtchedBorder());
			jButton_ListaCoPromDel
					.addMouseListener(new Frame_ListaCoProm_jButton_ListaCoPromDel_mouseAdapter(
							this));
			jButton_ListaCoPromDel.setToolTipText("Apagar Linha");
			jButton_ListaCoPromDel.setBounds(
					new Rectangle(fmeApp.width - 90 + 15 + 10 - 40, 11, 30, 22));

			jLabel_ListaCoProm = new JLabel();
			jLabel_ListaCoProm.setBounds(new Rectangle(12, 10, 381, 18));
			jLabel_ListaCoProm.setText("Outros Beneficiários envolvidos no projeto");

			jLabel_ListaCoProm.setFont(fmeComum.letra_bold);

			jPanel_ListaCoProm = new JPanel();
			jPanel_ListaCoProm.setLayout(null);
			// The block is 30 px narrower than the page's content width (width - 35 versus width -
			// 60), leaving a 15 px margin on each side.
			jPanel_ListaCoProm.setBounds(new Rectangle(15, 50, fmeApp.width - 60, 195));
			jPanel_ListaCoProm.setBorder(fmeComum.blocoBorder);
			jPanel_ListaCoProm.add(jLabel_ListaCoProm, null);
			jPanel_ListaCoProm.add(jButton_ListaCoPromAdd, null);
			jPanel_ListaCoProm.add(jButton_ListaCoPromIns, null);
			jPanel_ListaCoProm.add(jButton_ListaCoPromDel, null);
			jPanel_ListaCoProm.add(getJScrollPane_ListaCoProm(), null);

		}
		return jPanel_ListaCoProm;
	}

	public JScrollPane getJScrollPane_ListaCoProm()
	{
		if(jScrollPane_ListaCoProm == null)
		{
			jScrollPane_ListaCoProm = new JScrollPane();
			// The table spans x 15 to fmeApp.width - 75 inside its block, below the title and
			// button row, which take up the top 38 px.
			jScrollPane_ListaCoProm.setBounds(new Rectangle(15, 38, fmeApp.width - 90, 145));
			jScrollPane_ListaCoProm.setViewportView(getJTable_ListaCoProm());
			jScrollPane_ListaCoProm.setName("ListaCoProm_ScrollPane");
			// Columns must fit the viewport because horizontal scrolling is turned off. The
			// vertical bar is always shown, so the table width does not change as rows are added.
			jScrollPane_ListaCoProm.setHorizontalScrollBarPolicy(
					JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			jScrollPane_ListaCoProm.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		}

		return jScrollPane_ListaCoProm;
	}

	public JTableX getJTable_ListaCoProm()
	{
		if(jTable_ListaCoProm == null)
		{
			jTable_ListaCoProm = new JTableX(35);
			jTable_ListaCoProm.setName("ListaCoProm_Tabela");
		}
		return jTable_ListaCoProm;
	}

	private JPanel getJPanel_Protocolo()
	{
		if(jPanel_Protocolo == null)
		{
			jLabel_Protocolo = new JLabel();
			jLabel_Protocolo.setBounds(new Rectangle(12, 10, 206, 18));
			jLabel_Protocolo.setText(
					"<html>Protocolo de cooperação</html>");
			jLabel_Protocolo.setFont(fmeComum.letra_bold);

			jLabel_Protocolo1 = new JLabel();
			jLabel_Protocolo1.setBounds(new Rectangle(25, 35, 346, 18));
			jLabel_Protocolo1.setText(
					"Existe protocolo de cooperação entre os diversos copromotores?");
			jLabel_Protocolo1.setFont(fmeComum.letra);

			jPanel_Protocolo = new JPanel();
			jPanel_Protocolo.setLayout(null);
			jPanel_Protocolo.setBounds(new Rectangle(15, 255, fmeApp.width - 60, 70));
			jPanel_Protocolo.setBorder(fmeComum.blocoBorder);
			jPanel_Protocolo.add(jLabel_Protocolo, null);
			jPanel_Protocolo.add(jLabel_Protocolo1, null);
			jPanel_Protocolo.add(getJCheckBox_Sim(), null);
			jPanel_Protocolo.add(getJCheckBox_Nao(), null);

			// Reads jCheckBox_Sim and jCheckBox_Nao directly, so it has to run after the two
			// getters above have created them.
			getJButtonGroup_Protocolo();

		}
		return jPanel_Protocolo;
	}

	public JCheckBox getJCheckBox_Sim()
	{
		if(jCheckBox_Sim == null)
		{
			jCheckBox_Sim = new JCheckBox();
			jCheckBox_Sim.setBounds(new Rectangle(370, 35, 46, 18));
			jCheckBox_Sim.setText("Sim");
			jCheckBox_Sim.setFont(fmeComum.letra);

		}
		return jCheckBox_Sim;
	}

	public JCheckBox getJCheckBox_Nao()
	{
		if(jCheckBox_Nao == null)
		{
			jCheckBox_Nao = new JCheckBox();
			jCheckBox_Nao.setBounds(new Rectangle(421, 35, 64, 18));
			jCheckBox_Nao.setText("Não");
			jCheckBox_Nao.setFont(fmeComum.letra);
		}
		return jCheckBox_Nao;
	}

	private ButtonGroup getJButtonGroup_Protocolo()
	{
		if(jButtonGroup_Protocolo == null)
		{
			jButtonGroup_Protocolo = new ButtonGroup();
			jButtonGroup_Protocolo.add(jCheckBox_Sim);
			jButtonGroup_Protocolo.add(jCheckBox_Nao);
			// Adding the hidden clear box to the same group makes it the way to show neither
			// answer after a reset.
			jButtonGroup_Protocolo.add(this.jCheckBox_ProtocoloClear);

		}
		return jButtonGroup_Protocolo;
	}

	private JPanel getJPanel_Fundam()
	{
		if(jPanel_Fundam == null)
		{
			jLabel_Fundam = new JLabel();
			jLabel_Fundam.setBounds(new Rectangle(12, 10, 480, 18));
			jLabel_Fundam.setText(
					"<html>Fatores que induziram a opção pela modalidade de projeto em copromoção</html>");

			jLabel_Fundam.setFont(fmeComum.letra_bold);

			jPanel_Fundam = new JPanel();
			jPanel_Fundam.setLayout(null);
			jPanel_Fundam.setBounds(new Rectangle(15, 335, fmeApp.width - 60, 310));
			jPanel_Fundam.setBorder(fmeComum.blocoBorder);
			jPanel_Fundam.setName("cond_eleg_texto");

			jLabel_Count_Fundam = new JLabel("");
			// Placed right-aligned just above the text area's top edge. For example, with a width
			// of 1000 the panel is 940 wide, so the label sits at x 725 (940 - 215) and y 21 (36 -
			// 15).
			jLabel_Count_Fundam.setBounds(new Rectangle(
					jPanel_Fundam.getWidth() - 200 - 15,
					getJScrollPane_Fundam().getY() - 15, 200, 20));
			jLabel_Count_Fundam.setFont(fmeComum.letra_pequena);
			jLabel_Count_Fundam.setForeground(Color.GRAY);
			jLabel_Count_Fundam.setHorizontalAlignment(JLabel.RIGHT);
			jPanel_Fundam.add(jLabel_Fundam, null);
			jPanel_Fundam.add(jLabel_Count_Fundam, null);
			jPanel_Fundam.add(getJScrollPane_Fundam(), null);

		}
		return jPanel_Fundam;
	}

	public JScrollPane getJScrollPane_Fundam()
	{
		if(jScrollPane_Fundam == null)
		{
			jScrollPane_Fundam = new JScrollPane();
			jScrollPane_Fundam.setBounds(new Rectangle(15, 36, fmeApp.width - 90, 255));
			jScrollPane_Fundam.setPreferredSize(new java.awt.Dimension(250, 250));
			jScrollPane_Fundam.setVerticalScrollBarPolicy(
					JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
			jScrollPane_Fundam.setViewportView(getJTextArea_Fundam());

		}
		return jScrollPane_Fundam;
	}

	public JTextArea getJTextArea_Fundam()
	{
		if(jTextArea_Fundam == null)
		{
			jTextArea_Fundam = new JTextArea();

			jTextArea_Fundam.setFont(fmeComum.letra);
			jTextArea_Fundam.setLineWrap(true);
			// Wrapping at word boundaries keeps long text inside the area's width, so only
			// vertical scrolling is needed.
			jTextArea_Fundam.setWrapStyleWord(true);

			jTextArea_Fundam.setMargin(new Insets(5, 5, 5, 5));

			jTextArea_Fundam.addKeyListener(new KeyListener()
			{
				public void keyTyped(KeyEvent ev)
				{

				}

				public void keyReleased(KeyEvent ev)
				{
					// Coop is told about the fundamento text on every key release, not only when
					// focus leaves the area.
					CBData.Coop.on_update("fundamento");
				}

				public void keyPressed(KeyEvent ev)
				{

				}
			});

		}
		return jTextArea_Fundam;
	}

	void jButton_ListaCoPromCopy_mouseClicked(MouseEvent e)
	{
		// No button on this page is wired to this handler or to the move-up handler below.
		CBData.ListaCoProm.on_copy_row();

	}

	void jButton_ListaCoPromUp_mouseClicked(MouseEvent e)
	{
		CBData.ListaCoProm.on_up_row();

	}

	void jButton_ListaCoPromAdd_mouseClicked(MouseEvent e)
	{
		// After a row is added, CTabelas.Empresas is refreshed so it reflects the new row.
		CBData.ListaCoProm.on_add_row();
		CTabelas.Empresas.refresh();

	}

	void jButton_ListaCoPromDel_mouseClicked(MouseEvent e)
	{

		// Passing "Apagar" to del_ins_ok lets the list decide whether the current row may be
		// deleted. If it says no, nothing changes.
		if(CBData.ListaCoProm.del_ins_ok("Apagar"))
		{
			CBData.ListaCoProm.on_del_row();
			CTabelas.Empresas.refresh();
			// The table component is revalidated and repainted once the row is gone, so the
			// removed line disappears at once.
			CBData.ListaCoProm.handler.j.revalidate();
			CBData.ListaCoProm.handler.j.repaint();

		}
	}

	void jButton_ListaCoPromIns_mouseClicked(MouseEvent e)
	{

		// Passing "Inserir" to del_ins_ok lets the list decide whether a row may be inserted.
		// Empresas is refreshed only when it does.
		if(CBData.ListaCoProm.del_ins_ok("Inserir"))
		{

			CBData.ListaCoProm.on_ins_row();
			CTabelas.Empresas.refresh();

		}

	}

	public void print_page()
	{

		String caption = fmeApp.Paginas.getCaption(tag);
		// A new handler is created on every call, replacing the one print will use.
		print_handler = new CHPrint(this);

		print_handler.start();
		print_handler.scaleToWidth(
				(int) (1.05 * this.jPanel_ListaCoProm.getWidth()));
		print_handler.margem_y = 50;

		// The print width is the list block's width plus the handler's dx_expand, scaled by 1.05.
		// For example, a 940 px block with dx_expand 0 gives 987.
		int w = this.jPanel_ListaCoProm.getWidth() + print_handler.dx_expand;
		print_handler.scaleToWidth((int) (1.05 * w));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;

		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = fmeComum.title;
		print_handler.footer_pag = _lib.get_pagina(caption);
		// The footer carries the value of the main promoter's "nome" field.
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();

	}

	public int print(Graphics g, PageFormat pf, int pageIndex)
	{

		// Relies on print_page having created print_handler first.
		return print_handler.print(g, pf, pageIndex);
	}

	public void clear_page()
	{
		// In the toolbar context the co-promoter list is kept, and only the Coop data on this page
		// is cleared.
		if(!fmeApp.contexto.equals("toolbar"))
		{
			CBData.ListaCoProm.Clear();
		}
		CBData.Coop.Clear();
		// After clearing, the same on_update("fundamento") notification that the text area's key
		// listener sends is fired.
		CBData.Coop.on_update("fundamento");
	}

	public CHValid_Grp validar_pg()
	{
		CHValid_Grp grp = new CHValid_Grp(fmeApp.Paginas.getCaption(tag));

		// The list checks and the two Coop checks all go into one group, under this page's
		// caption.
		grp.add_grp(CBData.ListaCoProm.validar(null));
		grp.add_grp(CBData.Coop.validar_2(null));
		grp.add_grp(CBData.Coop.validar_3(null));

		return grp;
	}

}
