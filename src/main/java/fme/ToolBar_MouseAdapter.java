/*
 * Hover highlighting for toolbar buttons. Entering an enabled button gives it a grey line border
 * and the fmeComum.colorBorder background, and leaving removes both. A click clears the first
 * button's look. An optional second button, linked through the two-argument constructor, is
 * highlighted and cleared together with the first.
 */
package fme;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.border.LineBorder;

class ToolBar_MouseAdapter implements MouseListener{

  JButton adaptee;
  /**
   * Null when the listener is built with one button; then only the first button is styled.
   */
  JButton adaptee2;

  /**
   * ToolBar_MouseAdapter
   *
   * @param adaptee JButton
   */
  ToolBar_MouseAdapter(JButton adaptee){
      this.adaptee = adaptee;
  }
  ToolBar_MouseAdapter(JButton adaptee, JButton adaptee2){
      this.adaptee = adaptee;
      this.adaptee2 = adaptee2;
  }

  /**
   * mouseClicked
   *
   * @param e MouseEvent
   */
  public void mouseClicked(MouseEvent e){
    // Resets the first button whether or not it is enabled, and leaves the second button
    // untouched.
    adaptee.setBorder(null);
    adaptee.setBackground(null);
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
   * mouseEntered
   *
   * @param e MouseEvent
   */
  public void mouseEntered(MouseEvent e){
    if(adaptee.isEnabled()){
    adaptee.setBorder(new LineBorder(new Color(180,180,180)));
    adaptee.setBackground(fmeComum.colorBorder);
      if(adaptee2 != null){
	adaptee2.setBorder(new LineBorder(new Color(180,180,180)));
	adaptee2.setBackground(fmeComum.colorBorder);
      }
    }
  }

  /**
   * mouseExited
   *
   * @param e MouseEvent
   */
  public void mouseExited(MouseEvent e){
    if(adaptee.isEnabled()){
      adaptee.setBorder(null);
      adaptee.setBackground(null);
      if(adaptee2 != null){
	adaptee2.setBorder(null);
	adaptee2.setBackground(null);
      }
    }
  }
}
