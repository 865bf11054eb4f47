/*
 * Forwards mouse clicks on the add-row button, event unchanged, to the Frame_Bolseiros given at
 * construction.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_Bolseiros_jButton_BolseirosAdd_mouseAdapter extends MouseAdapter
{

	Frame_Bolseiros adaptee;
    
    //CONSTRUCTOR
    Frame_Bolseiros_jButton_BolseirosAdd_mouseAdapter(Frame_Bolseiros adaptee)
    {
      this.adaptee = adaptee;
    }

	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton_BolseirosAdd_mouseClicked(e);
	}

}
