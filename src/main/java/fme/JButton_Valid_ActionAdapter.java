/*
 * Runs the global validation through fmeApp.comum.validar with false and confirms success to the
 * user in an information dialog.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

class JButton_Valid_ActionAdapter implements ActionListener{

  /**
   * actionPerformed
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e){
    //*****************************************
    //** Validar todos os campos preenchidos ***
    //*****************************************
    String erros = fmeApp.comum.validar(false);

    // Only the exact result "-" shows the no-errors dialog; any other text shows nothing here.
    if(erros.equals("-")){
	JOptionPane.showMessageDialog(null, "Não foram detetados erros.","Validações Globais",JOptionPane.INFORMATION_MESSAGE);
    }
  }
}
