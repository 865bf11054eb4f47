/*
 * Forwards mouse clicks on the up button to Frame_ActLista.jButton_ActListaUp_mouseClicked,
 * passing the event through unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_ActLista_jButton_ActListaUp_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_ActLista adaptee;
	
	Frame_ActLista_jButton_ActListaUp_mouseAdapter(Frame_ActLista adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_ActListaUp_mouseClicked(e);
	}
}
