/*
 * Forwards mouse clicks on the delete-row button to the owning Frame_Bolseiros, which deletes,
 * recalculates and renumbers.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_Bolseiros_jButton_BolseirosDel_mouseAdapter extends MouseAdapter
{

	Frame_Bolseiros adaptee;
    
    //CONSTRUCTOR
    Frame_Bolseiros_jButton_BolseirosDel_mouseAdapter(Frame_Bolseiros adaptee)
    {
      this.adaptee = adaptee;
    }

	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton_BolseirosDel_mouseClicked(e);
	}

}
