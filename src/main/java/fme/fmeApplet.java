/*
 * Hosts the form as an applet, building the same interface as the window into the applet's content
 * pane and handling resizes and title updates.
 */
package fme;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ComponentEvent;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

//-----------------------------------------------------------------------------------------------
// O formulário como applet: a mesma interface da janela principal
//-----------------------------------------------------------------------------------------------
public class fmeApplet extends JApplet implements appWindow
{
  public void init()
  {
    fmeApp.montar(getContentPane(), this);
    addComponentListener(new fmeApplet_this_componentAdapter(this));
  }

  void this_componentResized(ComponentEvent e)
  {
    // Revalidates the scroll pane so the page layout follows the new applet size.
    fmeApp.jScrollPane.revalidate();
  }

  public void updateTitle()
  {
    Window w = SwingUtilities.getWindowAncestor(this);
    // The title goes to the enclosing window only when that window is a Frame.
    if (w instanceof Frame) ((Frame) w).setTitle(fmeApp.titulo());
  }
}
