/*
 * Forwards mouse clicks on the add button to Frame_Indic.jButton_OutrosIndicAdd_mouseClicked,
 * passing the event through unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_Indic_jButton_OutrosIndicAdd_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_Indic adaptee;

	Frame_Indic_jButton_OutrosIndicAdd_mouseAdapter(Frame_Indic adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_OutrosIndicAdd_mouseClicked(e);
	}
}
