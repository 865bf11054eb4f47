/*
 * Validates only the current page through fmeApp.comum.validar_pg and reports success to the user
 * in an information dialog.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class JButton_ValidPg_ActionAdapter implements ActionListener{

  /**
   * actionPerformed
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e){
    //*************************************
    //** Validar apenas a página actual  **
    //*************************************
    String erros = fmeApp.comum.validar_pg();

    // Only the exact result "-" shows the no-errors dialog; any other text shows nothing here.
    if(erros.equals("-")){
	JOptionPane.showMessageDialog(null, "Não foram detetados erros.","Validações da Página",JOptionPane.INFORMATION_MESSAGE);
    }
  }
}
