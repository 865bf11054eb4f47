package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Same call as the save-as button, except the last guardar flag is true.
 */
class JButton_SaveAsNoReg_ActionAdapter implements ActionListener{

  /**
   * actionPerformed
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e){
    //Gravar o ficheiro, mandando sair para a opção "gravar como"
    fmeApp.comum.guardar(true,false,false,false,true) ;
  }
}
