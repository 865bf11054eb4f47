/*
 * Forwards each action event it receives to jButton_Cancelar_actionPerformed on the CHDialog
 * passed to its constructor.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CHDialog_jButton_Cancelar_actionAdapter implements ActionListener
{
   CHDialog adaptee;

   CHDialog_jButton_Cancelar_actionAdapter(CHDialog adaptee)
   {
      this.adaptee = adaptee;
   }
   public void actionPerformed(ActionEvent e)
   {
      adaptee.jButton_Cancelar_actionPerformed(e);
   }
}
