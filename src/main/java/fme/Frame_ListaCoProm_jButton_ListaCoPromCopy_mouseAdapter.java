/*
 * Forwards each mouse click to the adaptee's jButton_ListaCoPromCopy_mouseClicked; other mouse
 * events fall to MouseAdapter's empty methods.
 */
package fme;

import java.awt.event.MouseEvent;

class Frame_ListaCoProm_jButton_ListaCoPromCopy_mouseAdapter extends java.awt.event.MouseAdapter {
    Frame_ListaCoProm adaptee;

    Frame_ListaCoProm_jButton_ListaCoPromCopy_mouseAdapter(Frame_ListaCoProm adaptee) {
        this.adaptee = adaptee;
    }
    public void mouseClicked(MouseEvent e) {
        adaptee.jButton_ListaCoPromCopy_mouseClicked(e);
    }
}
