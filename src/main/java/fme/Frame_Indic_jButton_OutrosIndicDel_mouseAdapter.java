/*
 * Relays every mouse click it receives to jButton_OutrosIndicDel_mouseClicked on the Frame_Indic
 * instance passed to its constructor.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_Indic_jButton_OutrosIndicDel_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_Indic adaptee;

	Frame_Indic_jButton_OutrosIndicDel_mouseAdapter(Frame_Indic adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_OutrosIndicDel_mouseClicked(e);
	}
}
