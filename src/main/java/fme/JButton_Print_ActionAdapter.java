/*
 * Passes the button action straight to fmeApp.comum.imprimir, which prints the whole candidatura;
 * the event itself is not used.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JButton_Print_ActionAdapter implements ActionListener{

  /**
   * actionPerformed
   *
   * @param e ActionEvent
   */
  public void actionPerformed(ActionEvent e){
    //**********************************
    //** Imprimir a candidatura       **
    //**********************************
    fmeApp.comum.imprimir();
  }
}
