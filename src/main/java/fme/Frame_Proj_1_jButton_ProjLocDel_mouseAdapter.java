/*
 * Relays every mouse click it receives to jButton_ProjLocalDel_mouseClicked on the Frame_Proj_1
 * instance passed to its constructor.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_Proj_1_jButton_ProjLocDel_mouseAdapter extends java.awt.event.MouseAdapter {
	Frame_Proj_1 adaptee;
	
	Frame_Proj_1_jButton_ProjLocDel_mouseAdapter(Frame_Proj_1 adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_ProjLocalDel_mouseClicked(e);
	}
}
