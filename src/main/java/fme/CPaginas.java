/*
 * Keeps the form's pages as three parallel vectors (frame, page key, caption) filled together by
 * add, so one index points to the same page in all three. Pages are looked up by key, and mostrar
 * shows one in the main scroll pane and remembers its index in atual.
 */
package fme;

import java.util.Vector;

import javax.swing.JInternalFrame;

//-----------------------------------------------------------------------------------------------
// Páginas do formulário, pela ordem da configuração
//-----------------------------------------------------------------------------------------------
class CPaginas
{
  Vector<JInternalFrame> frames = new Vector<JInternalFrame>();
  Vector<String> paginas = new Vector<String>();
  Vector<String> titulos = new Vector<String>();
  int atual = -1;

  void add(JInternalFrame frame, String pagina, String titulo)
  {
    frames.add(frame); paginas.add(pagina); titulos.add(titulo);
    frame.setTitle(titulo);
  }

  int size() { return frames.size(); }

  JInternalFrame getPage(String pagina)
  {
    // indexOf uses equals, so with a repeated key the first page added wins; an unknown key gives
    // null.
    int i = paginas.indexOf(pagina);
    return i < 0 ? null : frames.elementAt(i);
  }

  String getCaption(String pagina)
  {
    int i = paginas.indexOf(pagina);
    return i < 0 ? "" : titulos.elementAt(i);
  }

  /**
   * Only valid after mostrar has set atual: with atual at -1 elementAt throws, and the cast fails
   * unless the frame is a Pagina_Base.
   */
  Pagina_Base atual() { return (Pagina_Base) frames.elementAt(atual); }

  // mostra a página i na janela
  void mostrar(int i)
  {
    // An index out of range is ignored and the current page stays shown.
    if (i < 0 || i >= frames.size()) return;
    atual = i;
    JInternalFrame f = frames.elementAt(i);
    f.setVisible(true);
    fmeApp.jScrollPane.setViewportView(f);
    // Scrolls back to the top so the new page does not open at the previous page's scroll
    // position.
    fmeApp.jScrollPane.getVerticalScrollBar().setValue(0);
    fmeApp.updateTitle();
  }
}
