package fme;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JOptionPane;

class Registo_MouseAdapter implements MouseListener{
  ToolBar t;

  /**
   * Registo_MouseAdapter
   * 
   * @param _t ToolBar
   */
  Registo_MouseAdapter(ToolBar _t){
      t = _t;
  }

  /**
   * mousePressed
   * 
   * @param e MouseEvent
   */
  public void mousePressed(MouseEvent e){
  }

  /**
   * mouseReleased
   * 
   * @param e MouseEvent
   */
  public void mouseReleased(MouseEvent e){
  }

  /**
   * mouseClicked
   * 
   * @param e MouseEvent
   */
  public void mouseClicked(MouseEvent e){
    //Se funcionalidade activa, registar Entidade na CBData
    //Não fazer, se regime está em entradas/saídas da PAS
    if(!fmeApp.in_pas && CBData.T.equals("") && fmeComum.ON ){
      
      // An empty reg_C means the candidatura must be saved before registering.
      if (CBData.reg_C.equals("")) {
	JOptionPane.showMessageDialog(null, "Antes do Registo é necessário Guardar a sua candidatura.\nP.f., siga os passos.","Aviso",JOptionPane.WARNING_MESSAGE);
	int s = -1;
	// guardar returning -1 reopens the save-as dialog until it returns something else.
	while (s == -1) {
	  s = fmeApp.comum.guardar(true,false,false,false,false);
	}
	// 0 aborts registration; any other value goes on to CHRegisto.ligacao().
	if (s == 0) {
	  return;
	}
      }
      CHRegisto.ligacao();
    }
  }

  /**
   * mouseEntered
   * 
   * @param e MouseEvent
   */
  public void mouseEntered(MouseEvent e){
    //Se funcionalidade activa, mostrar cursor de mão
    //Não fazer, se regime está em entradas/saídas da PAS
    if(!fmeApp.in_pas && CBData.T.equals("")  && fmeComum.ON){
      t.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
  }

  /**
   * mouseExited
   * 
   * @param e MouseEvent
   */
  public void mouseExited(MouseEvent e){
    // Reset unconditionally, since the hand cursor may have been set under conditions that no
    // longer hold.
    t.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
}
