package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless listener; all printing work is delegated to the shared fmeApp.comum instance.
 */
class JButton_PrintPg_ActionAdapter implements ActionListener{
	
	/**
	 * actionPerformed
	 *
	 * @param e ActionEvent
	 */
	public void actionPerformed(ActionEvent e){
		
		//**************************************
		//** Imprimir apenas a página actual  **
		//**************************************
		fmeApp.comum.imprimir_pg();
	}
}
