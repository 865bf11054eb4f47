/*
 * Forwards action events from the Cancelar button to the jButton_Cancelar_actionPerformed handler
 * of the Dialog_Valid given at construction.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Dialog_Valid_jButton_Cancelar_actionAdapter
	implements ActionListener{

Dialog_Valid adaptee;
Dialog_Valid_jButton_Cancelar_actionAdapter(Dialog_Valid adaptee) {
	this.adaptee = adaptee;
	}
public void
actionPerformed(ActionEvent e) {
	adaptee.jButton_Cancelar_actionPerformed(e);
	}
}
