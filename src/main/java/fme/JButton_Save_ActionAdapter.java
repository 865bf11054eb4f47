package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JButton_Save_ActionAdapter implements ActionListener{
  public void actionPerformed(ActionEvent e){
    //Gravar o ficheiro, se já nao existe mandar sair para a opção "gravar como"
    System.out.println("save ");
    // All five flags false, unlike the save-as buttons, which set the first.
    fmeApp.comum.guardar(false,false,false,false,false);
  }
}
