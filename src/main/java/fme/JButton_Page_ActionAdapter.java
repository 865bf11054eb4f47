/*
 * Calls fmeApp.comum.pagina with the command string fixed at construction, so each instance always
 * passes the same cmd.
 */
package fme;

import java.awt.event.ActionEvent;

class JButton_Page_ActionAdapter implements java.awt.event.ActionListener
{
	String cmd;
	
	JButton_Page_ActionAdapter(String _cmd)
	{
		cmd = _cmd;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		fmeApp.comum.pagina(cmd);
	}
}
