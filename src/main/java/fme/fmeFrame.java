/*
 * Main window for standalone use: it builds the interface through fmeApp.montar, sizes and centres
 * itself, and routes close requests to fmeApp.comum.sair.
 */
package fme;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

//-----------------------------------------------------------------------------------------------
// Janela principal
//-----------------------------------------------------------------------------------------------
class fmeFrame extends JFrame implements appWindow
{
  fmeFrame()
  {
    // Closing does nothing by itself; sair decides whether the window goes away.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) { fmeApp.comum.sair(); }
    });
    fmeApp.montar(getContentPane(), this);
    // The window is 230 pixels wider than the page width and 720 pixels high.
    setSize(fmeApp.width + 230, 720);
    setLocationRelativeTo(null);
  }

  public void updateTitle() { setTitle(fmeApp.titulo()); }
}
