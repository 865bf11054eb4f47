/*
 * Builds a modal dialog that explains the registration code, offers a NIF field prefilled from the
 * Promotor's nif, and three buttons. Both register buttons call CHRegisto.registar, in mode "cand"
 * with an empty NIF or in mode "pas" with the typed NIF; on success the dialog is disposed and the
 * new code from CBData.reg_C is shown. Cancel and Escape only dispose the dialog.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

//-----------------------------------------------------------------------------------------------
// Janela (modal) de registo da candidatura: registo simples ou registo via PAS (com o NIF)
//-----------------------------------------------------------------------------------------------
class CRegisto extends JDialog
{
  private static final long serialVersionUID = 1L;

  JPanel jPanel_Main = new JPanel();
  JLabel jLabel_Texto = new JLabel();
  JPanel jPanel_NIF = new JPanel();
  JLabel jLabel_NIF = new JLabel();
  JTextField jTextField_NIF = new JTextField(12);
  JPanel jPanel_Botoes = new JPanel();
  JButton jButton_RegCand = new JButton();
  JButton jButton_RegPAS = new JButton();
  JButton jButton_Cancel = new JButton();

  CRegisto()
  {
    // The owner is whichever window has focus when the dialog is built, possibly null;
    // APPLICATION_MODAL blocks the rest of the application until it closes.
    super(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
          "Registo da Candidatura", ModalityType.APPLICATION_MODAL);
    try {
      jbInit();
    }
    catch (Exception ex) {
      // A failure while building the layout is only printed, so the dialog can still be shown
      // incomplete.
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception
  {
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    jPanel_Main.setLayout(new BorderLayout(0, 10));
    jPanel_Main.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

    jLabel_Texto.setFont(fmeComum.letra);
    jLabel_Texto.setText("<html><body style='width:440px'>O registo atribui à candidatura um código, necessário para anexar documentos "
      + "e para o envio. O código fica guardado no ficheiro da candidatura.<br><br>"
      + "<b>Registar candidatura</b> &ndash; regista a candidatura em nome do Beneficiário identificado no formulário.<br><br>"
      + "<b>Registar via PAS</b> &ndash; regista a candidatura associada a uma entidade com acesso à PAS "
      + "(Plataforma de Acesso Simplificado); indique o NIF dessa entidade.</html>");

    jLabel_NIF.setFont(fmeComum.letra_bold);
    jLabel_NIF.setText("NIF da entidade (registo via PAS):");
    jTextField_NIF.setFont(fmeComum.letra);
    String nif = "";
    // The field starts empty when there is no Promotor section or no nif field in it.
    if (CBData.Promotor != null && CBData.Promotor.getByName("nif") != null) nif = CBData.Promotor.getByName("nif").v;
    jTextField_NIF.setText(nif);
    jPanel_NIF.setLayout(new FlowLayout(FlowLayout.LEFT, 8, 0));
    jPanel_NIF.add(jLabel_NIF, null);
    jPanel_NIF.add(jTextField_NIF, null);

    jButton_RegCand.setText("Registar candidatura");
    jButton_RegCand.setFont(fmeComum.letra_bold);
    jButton_RegCand.addActionListener(new CRegisto_jButton_RegCand_actionAdapter(this));
    jButton_RegPAS.setText("Registar via PAS");
    jButton_RegPAS.setFont(fmeComum.letra_bold);
    jButton_RegPAS.addActionListener(new CRegisto_jButton_RegPAS_actionAdapter(this));
    jButton_Cancel.setText("Cancelar");
    jButton_Cancel.setFont(fmeComum.letra);
    jButton_Cancel.addActionListener(new CRegisto_jButton_Cancel_actionAdapter(this));

    jPanel_Botoes.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 0));
    jPanel_Botoes.add(jButton_RegCand, null);
    jPanel_Botoes.add(jButton_RegPAS, null);
    jPanel_Botoes.add(jButton_Cancel, null);

    jPanel_Main.add(jLabel_Texto, BorderLayout.NORTH);
    jPanel_Main.add(jPanel_NIF, BorderLayout.CENTER);
    jPanel_Main.add(jPanel_Botoes, BorderLayout.SOUTH);
    setContentPane(jPanel_Main);

    // Escape is bound for the whole focused window, so it cancels whichever control holds focus.
    getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW)
        .put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "cancelar");
    getRootPane().getActionMap().put("cancelar", new AbstractAction() {
      private static final long serialVersionUID = 1L;
      public void actionPerformed(ActionEvent e) { jButton_Cancel_actionPerformed(e); }
    });

    pack();
    setResizable(false);
    setLocationRelativeTo(getOwner());
  }

  //---------------------------------------------------------------------------------------------
  void jButton_RegCand_actionPerformed(ActionEvent e)
  {
    // When registration fails the dialog stays open; registar has already shown the error.
    if (CHRegisto.registar("cand", "")) {
      dispose();
      // Runs after dispose, so the confirmation appears once the dialog has closed.
      registada();
    }
  }

  void jButton_RegPAS_actionPerformed(ActionEvent e)
  {
    // Spaces anywhere are removed, so "123 456 789" becomes "123456789".
    String nif = jTextField_NIF.getText().trim().replace(" ", "");
    if (nif.length() == 0) {
      JOptionPane.showMessageDialog(this, "Indique o NIF da entidade com acesso à PAS.", "Registar via PAS", JOptionPane.WARNING_MESSAGE);
      return;
    }
    // CFLib.VLD_NIF decides whether the NIF is accepted; on false the method stops with the dialog
    // still open.
    if (!CFLib.VLD_NIF.setText(nif, true)) return;
    if (CHRegisto.registar("pas", nif)) {
      dispose();
      registada();
    }
  }

  void jButton_Cancel_actionPerformed(ActionEvent e)
  {
    dispose();
  }

  void registada()
  {
    // Reads CBData.reg_C, which registar set just before returning true.
    JOptionPane.showMessageDialog(null, "Candidatura registada com o código " + CBData.reg_C + ".",
                                  "Registo da Candidatura", JOptionPane.INFORMATION_MESSAGE);
  }
}
