/*
 * Forwards each mouse click on the add-row button of Frame_ListaCoProm to that page's
 * jButton_ListaCoPromAdd_mouseClicked handler, unchanged.
 */
package fme;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Frame_ListaCoProm_jButton_ListaCoPromAdd_mouseAdapter extends MouseAdapter
{
	Frame_ListaCoProm adaptee;

	Frame_ListaCoProm_jButton_ListaCoPromAdd_mouseAdapter(Frame_ListaCoProm adaptee)
	{
		this.adaptee = adaptee;
	}

	public void mouseClicked(MouseEvent e)
	{
		adaptee.jButton_ListaCoPromAdd_mouseClicked(e);
	}
}
