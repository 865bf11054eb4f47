/*
 * Bordered title label with the shared title font, sized to the window width.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.JLabel;

class LabelTitulo extends JLabel implements Cloneable{
  
  /**
   * LabelTitulo
   * 
   * @param titulo String
   */
  LabelTitulo(String titulo){
    super();

    // Width is fmeApp.width minus 160, so at width 800 it spans x 15 to 655 and stops just short
    // of Label2020 at 660.
    this.setBounds(new Rectangle(15, 10, fmeApp.width-160, 30));
    this.setText("   "+titulo);
    this.setFont(fmeComum.letra_titulo);
    this.setBorder(fmeComum.blocoBorder);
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
