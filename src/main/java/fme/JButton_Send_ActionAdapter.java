/*
 * Passes the button action straight to fmeApp.comum.enviar, which sends the candidatura; the event
 * itself is not used.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JButton_Send_ActionAdapter implements ActionListener{

  /**
   * actionPerformed
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e){
    //*************************************
    //** Enviar a candidatura            **
    //*************************************
    fmeApp.comum.enviar();
  }
}
