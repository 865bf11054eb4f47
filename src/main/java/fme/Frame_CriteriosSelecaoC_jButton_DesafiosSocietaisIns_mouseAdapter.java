/*
 * Mouse listener that forwards each click to jButton_DesafiosSocietaisIns_mouseClicked on the
 * Frame_CriteriosSelecaoC passed at construction.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_CriteriosSelecaoC_jButton_DesafiosSocietaisIns_mouseAdapter extends MouseAdapter {
	
	Frame_CriteriosSelecaoC adaptee;
	Frame_CriteriosSelecaoC_jButton_DesafiosSocietaisIns_mouseAdapter(Frame_CriteriosSelecaoC adaptee){
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_DesafiosSocietaisIns_mouseClicked(e);
	}
	
}
