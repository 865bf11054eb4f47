/*
 * Icon label that loads the Portugal2020-2.gif resource next to fmeFrame and pins it near the
 * top-right corner.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

class Label2020 extends JLabel implements Cloneable{

  /**
   * Label2020
   */
  Label2020(){
    this.setIcon(new ImageIcon(fmeFrame.class.getResource("Portugal2020-2.gif")));
    // Starts 140 pixels left of fmeApp.width, for example at x 660 when the width is 800.
    this.setBounds(new Rectangle(fmeApp.width-140, 7, 96, 35));
  }
  
  /**
   * clone
   *
   * @return Object
   * @throws CloneNotSupportedException
   */
  public Object clone() throws CloneNotSupportedException {
    return super.clone();
  }
}
