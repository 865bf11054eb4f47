/*
 * Shows a modal, resizable window summarising a validation group: a header with the group's title
 * and its error and warning counts, coloured only when non-zero, above a scrollable HTML list. The
 * list walks the group tree, indenting each titled subgroup one level deeper and colouring each
 * message by kind. Titles and messages go through texto to drop HTML tags and through esc before
 * insertion. The Close button, Enter and Escape dispose the window.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

//-----------------------------------------------------------------------------------------------
// Janela com o resultado das validações (erros e avisos), por página / secção
//-----------------------------------------------------------------------------------------------
class Dialog_Valid extends JDialog
{
  /**
   * Dark red marks errors and dark orange warnings, in the header counts and in each message
   * prefix.
   */
  static final String COR_ERRO  = "#B00000";
  static final String COR_AVISO = "#A06000";

  CHValid_Grp grp;

  JPanel jPanel_Main = new JPanel();
  JLabel jLabel_Resumo = new JLabel();
  JScrollPane jScrollPane_Msgs = new JScrollPane();
  JEditorPane jEditorPane_Msgs = new JEditorPane();
  JPanel jPanel_Botoes = new JPanel();
  JButton jButton_Cancelar = new JButton();

  Dialog_Valid(CHValid_Grp grp)
  {
    this(grp, "Validações");
  }

  Dialog_Valid(CHValid_Grp grp, String titulo)
  {
    // The owner is whichever window has focus when the dialog is built, possibly null.
    super(janela_activa(), titulo, ModalityType.APPLICATION_MODAL);
    // A null group becomes an empty one, so the window shows zero counts and the no-errors text.
    this.grp = grp == null ? new CHValid_Grp("") : grp;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  static Window janela_activa()
  {
    return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
  }

  private void jbInit() throws Exception
  {
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    setResizable(true);

    jPanel_Main.setLayout(new BorderLayout(0, 8));
    jPanel_Main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    // Both counts are recursive over all subgroups, and a message counts as either an error or a
    // warning, never both.
    int ne = grp.n_erros(), na = grp.n_avisos();
    String t = texto(grp.titulo);
    jLabel_Resumo.setText("<html>" + (t.length() > 0 ? esc(t) + "<br>" : "")
        + "<font color='" + (ne > 0 ? COR_ERRO : "#000000") + "'>" + ne + " erro(s)</font>, "
        + "<font color='" + (na > 0 ? COR_AVISO : "#000000") + "'>" + na + " aviso(s)</font></html>");
    jLabel_Resumo.setFont(fmeComum.letra_bold);

    jEditorPane_Msgs.setContentType("text/html");
    // Makes the HTML pane use the font given by setFont instead of its own default.
    jEditorPane_Msgs.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    jEditorPane_Msgs.setFont(fmeComum.letra);
    jEditorPane_Msgs.setEditable(false);
    jEditorPane_Msgs.setBackground(Color.white);
    jEditorPane_Msgs.setText(to_html());
    // Puts the caret at the start so the list opens scrolled to the top.
    jEditorPane_Msgs.setCaretPosition(0);

    jScrollPane_Msgs.getViewport().add(jEditorPane_Msgs, null);
    jScrollPane_Msgs.setBorder(fmeComum.blocoBorder);

    jButton_Cancelar.setText("Fechar");
    jButton_Cancelar.setFont(fmeComum.letra);
    jButton_Cancelar.setPreferredSize(new Dimension(100, 25));
    jButton_Cancelar.addActionListener(new Dialog_Valid_jButton_Cancelar_actionAdapter(this));

    jPanel_Botoes.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
    jPanel_Botoes.add(jButton_Cancelar, null);

    jPanel_Main.add(jLabel_Resumo, BorderLayout.NORTH);
    jPanel_Main.add(jScrollPane_Msgs, BorderLayout.CENTER);
    jPanel_Main.add(jPanel_Botoes, BorderLayout.SOUTH);
    setContentPane(jPanel_Main);

    // Close is the default button, so Enter closes the window.
    getRootPane().setDefaultButton(jButton_Cancelar);
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "fechar");
    getRootPane().getActionMap().put("fechar", new AbstractAction() {
      public void actionPerformed(ActionEvent e) { dispose(); }
    });

    setSize(700, 500);
    setLocationRelativeTo(getOwner());
  }

  String to_html()
  {
    StringBuffer sb = new StringBuffer();
    sb.append("<html><body style='margin:6px'>");
    // isEmpty counts recursively, so a tree of subgroups with no messages still gives the
    // no-errors text.
    if (grp.isEmpty()) {
      sb.append("<p>Não foram detetados erros.</p>");
    }
    else {
      // as mensagens do próprio grupo raiz
      for (CHValid_Msg m : grp.msgs) html_msg(sb, m, 0);
      // The root title appears only in the header, so root messages and top subgroups start at
      // level 0.
      for (CHValid_Grp g : grp.grps) html_grp(sb, g, 0);
    }
    sb.append("</body></html>");
    return sb.toString();
  }

  private void html_grp(StringBuffer sb, CHValid_Grp g, int nivel)
  {
    // Subgroups with no messages at any depth are skipped together with their titles.
    if (g.isEmpty()) return;
    String t = texto(g.titulo);
    int nm = nivel;
    // Only a titled group indents its content; a titled group at level 0 puts its messages at
    // 16px, an untitled one leaves them at 0px.
    if (t.length() > 0) {
      String extra = nivel == 0 ? "margin-top:8px;" : "margin-top:4px;";
      String tit = nivel == 0 ? "<b><u>" + esc(t) + "</u></b>" : "<b>" + esc(t) + "</b>";
      sb.append("<div style='margin-left:" + (nivel * 16) + "px;" + extra + "'>" + tit + "</div>");
      nm = nivel + 1;
    }
    for (CHValid_Msg m : g.msgs) html_msg(sb, m, nm);
    for (CHValid_Grp s : g.grps) html_grp(sb, s, nm);
  }

  private void html_msg(StringBuffer sb, CHValid_Msg m, int nivel)
  {
    // Anything not a warning is shown as an error, matching isErro.
    String cor = m.isAviso() ? COR_AVISO : COR_ERRO;
    String pre = m.isAviso() ? "Aviso:" : "Erro:";
    sb.append("<div style='margin-left:" + (nivel * 16) + "px'>"
        + "<font color='" + cor + "'>" + pre + "</font> " + esc(texto(m.msg)) + "</div>");
  }

  // texto sem marcas html (os títulos das etiquetas vêm por vezes em html)
  static String texto(String s)
  {
    if (s == null) return "";
    // Line breaks become spaces before other tags are removed, so "A<br>B" becomes "A B" rather
    // than "AB".
    s = s.replaceAll("(?i)<br\\s*/?>", " ");
    // Only the listed tags are removed, with or without attributes or a closing slash; any other
    // tag stays as text.
    s = s.replaceAll("(?i)</?(html|head|body|b|i|u|p|font|div|span|center|small|big|sup|sub|strong|em|nobr)(\\s[^>]*)?/?>", "");
    // &amp; is decoded last, so "&amp;lt;" yields "&lt;" and not "<".
    s = s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">")
         .replace("&quot;", "\"").replace("&amp;", "&");
    // Runs of spaces, tabs and line breaks left by the removals collapse into one space.
    s = s.replaceAll("\\s+", " ");
    return s.trim();
  }

  static String esc(String s)
  {
    // & is replaced first so the ampersands added for < and > are not escaped again; "<a&b>" gives
    // "&lt;a&amp;b&gt;".
    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  void jButton_Cancelar_actionPerformed(ActionEvent e)
  {
    dispose();
  }
}
