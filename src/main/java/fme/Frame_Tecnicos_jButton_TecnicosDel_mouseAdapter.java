/*
 * Forwards mouse clicks on the delete button to Frame_Tecnicos.jButton_TecnicosDel_mouseClicked,
 * passing the event through unchanged.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_Tecnicos_jButton_TecnicosDel_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_Tecnicos adaptee;
	
	Frame_Tecnicos_jButton_TecnicosDel_mouseAdapter(Frame_Tecnicos adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_TecnicosDel_mouseClicked(e);
	}
}
