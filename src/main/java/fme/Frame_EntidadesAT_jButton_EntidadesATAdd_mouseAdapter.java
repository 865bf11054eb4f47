/*
 * Forwards each mouse click on the button it is attached to into
 * jButton_EntidadesATAdd_mouseClicked of the Frame_EntidadesAT it was built with.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_EntidadesAT_jButton_EntidadesATAdd_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_EntidadesAT adaptee;

	Frame_EntidadesAT_jButton_EntidadesATAdd_mouseAdapter(Frame_EntidadesAT adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_EntidadesATAdd_mouseClicked(e);
	}
}
