/*
 * Calls fmeApp.comum.abrir on every action event, without reading the event.
 */
package fme;

import java.awt.event.ActionEvent;

class JButton_Open_ActionAdapter implements java.awt.event.ActionListener
{
	public void actionPerformed(ActionEvent e)
	{
		fmeApp.comum.abrir();
	}
}
