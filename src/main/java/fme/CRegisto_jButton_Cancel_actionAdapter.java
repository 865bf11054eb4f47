/*
 * Forwards action events from the Cancel button to the jButton_Cancel_actionPerformed handler of
 * the CRegisto given at construction.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CRegisto_jButton_Cancel_actionAdapter
	implements ActionListener{

CRegisto adaptee;
CRegisto_jButton_Cancel_actionAdapter(CRegisto adaptee) {
	this.adaptee = adaptee;
	}
public void
actionPerformed(ActionEvent e) {
	adaptee.jButton_Cancel_actionPerformed(e);
	}
}
