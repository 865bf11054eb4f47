package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_ActEntEnvolvidas_jButton_OutputsAdd_mouseAdapter extends MouseAdapter {
	 
	Frame_ActEntEnvolvidas adaptee;
	Frame_ActEntEnvolvidas_jButton_OutputsAdd_mouseAdapter(Frame_ActEntEnvolvidas adaptee) {
		this.adaptee = adaptee;
	}
	public void mouseClicked(MouseEvent e) {
		adaptee.jButton_OutputsAdd_mouseClicked(e);
	}
}
