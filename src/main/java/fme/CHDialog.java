/*
 * Modal confirmation window showing a plain or HTML message with a confirm button and a cancel
 * button. The caller builds it and calls mostrar, which blocks while the window is visible. The
 * confirm button sets confirmado to true. Cancel, Escape and closing the window all leave it
 * false. Each of these paths disposes the window, which lets mostrar return the flag.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

//-----------------------------------------------------------------------------------------------
// Janela (modal) de confirmação, usada antes do envio da candidatura
//-----------------------------------------------------------------------------------------------
class CHDialog extends JDialog
{
  /**
   * Written by the button handlers and read by mostrar after the modal setVisible returns.
   */
  boolean confirmado = false;

  JPanel jPanel_Main = new JPanel();
  JScrollPane jScrollPane_Texto = new JScrollPane();
  JEditorPane jEditorPane_Texto = new JEditorPane();
  JPanel jPanel_Botoes = new JPanel();
  JButton jButton_Close = new JButton();
  JButton jButton_Cancelar = new JButton();

  CHDialog(String titulo, String texto)
  {
    this(titulo, texto, "Enviar");
  }

  CHDialog(String titulo, String texto, String txt_confirmar)
  {
    // The owner is whichever window is active at construction, and APPLICATION_MODAL blocks input
    // to every window of the application until the dialog closes.
    super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
          titulo, ModalityType.APPLICATION_MODAL);
    // A failure while building the content is only printed, which can leave a partly built dialog.
    try {
      jbInit(texto, txt_confirmar);
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit(String texto, String txt_confirmar) throws Exception
  {
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    jPanel_Main.setLayout(new BorderLayout(0, 10));
    jPanel_Main.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

    if (texto == null) texto = "";
    // Text that starts with <html, ignoring case and leading spaces, is rendered as HTML; any
    // other text is shown literally.
    boolean html = texto.trim().toLowerCase().startsWith("<html");
    jEditorPane_Texto.setContentType(html ? "text/html" : "text/plain");
    // Makes the HTML renderer use the component font set on the next line instead of its own
    // default.
    jEditorPane_Texto.putClientProperty(JEditorPane.HONOR_DISPLAY_PROPERTIES, Boolean.TRUE);
    jEditorPane_Texto.setFont(fmeComum.letra);
    jEditorPane_Texto.setEditable(false);
    jEditorPane_Texto.setText(texto);
    jEditorPane_Texto.setCaretPosition(0);
    // Matching the panel background makes the read-only text look like a message rather than an
    // input box.
    jEditorPane_Texto.setBackground(jPanel_Main.getBackground());
    jEditorPane_Texto.setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));

    jScrollPane_Texto.getViewport().add(jEditorPane_Texto, null);
    jScrollPane_Texto.setBorder(fmeComum.blocoBorder);

    // A null or empty label falls back to "Confirmar".
    jButton_Close.setText(txt_confirmar == null || txt_confirmar.length() == 0 ? "Confirmar" : txt_confirmar);
    jButton_Close.setFont(fmeComum.letra_bold);
    jButton_Close.setPreferredSize(new Dimension(100, 25));
    jButton_Close.addActionListener(new CHDialog_jButton_Close_actionAdapter(this));

    jButton_Cancelar.setText("Cancelar");
    jButton_Cancelar.setFont(fmeComum.letra);
    jButton_Cancelar.setPreferredSize(new Dimension(100, 25));
    jButton_Cancelar.addActionListener(new CHDialog_jButton_Cancelar_actionAdapter(this));

    jPanel_Botoes.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
    jPanel_Botoes.add(jButton_Close, null);
    jPanel_Botoes.add(jButton_Cancelar, null);

    jPanel_Main.add(jScrollPane_Texto, BorderLayout.CENTER);
    jPanel_Main.add(jPanel_Botoes, BorderLayout.SOUTH);
    setContentPane(jPanel_Main);

    // Escape anywhere in the window runs the same handler as the cancel button.
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelar");
    getRootPane().getActionMap().put("cancelar", new AbstractAction() {
      public void actionPerformed(ActionEvent e) { jButton_Cancelar_actionPerformed(e); }
    });

    setSize(560, 320);
    setLocationRelativeTo(getOwner());
  }

  // mostra a janela (modal) e devolve true se o utilizador confirmou
  boolean mostrar()
  {
    // Reset so that a dialog shown a second time does not return an earlier confirmation.
    confirmado = false;
    setVisible(true);
    return confirmado;
  }

  void jButton_Close_actionPerformed(ActionEvent e)
  {
    confirmado = true;
    // dispose hides the window, which ends the blocking setVisible call in mostrar.
    dispose();
  }

  void jButton_Cancelar_actionPerformed(ActionEvent e)
  {
    confirmado = false;
    dispose();
  }
}
