/*
 * Starts the application once for the test run and keeps a Swing timer that closes every visible
 * dialog, recording its title and message so tests can check them afterwards. iniciar must run
 * before the other helpers. naUI runs test code on the event thread and rethrows its exception on
 * the calling thread. limpar resets the form and throws away the dialogs recorded so far. The
 * shared static state is janela, the dialogos log (guarded by its own lock) and resposta, the
 * answer given to each option pane.
 */
package fme;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

// Arranca o programa uma vez, como main, e fecha os diálogos que os testes provocam
class Programa
{
  static fmeFrame janela;
  static final List<String> dialogos = new ArrayList<String>();
  /**
   * Set as the value of every JOptionPane that is found. When null, dialogs are only recorded and
   * disposed: no option is answered and no CHDialog is confirmed.
   */
  static Object resposta = "   Sim   ";

  static synchronized void iniciar() throws Exception
  {
    // The guard works only once a fmeFrame has been found. If none was found, janela stays null
    // and the next call runs main again.
    if (janela != null) return;
    // The timer fires on the event thread every 100 ms. A modal dialog opened inside a naUI block
    // keeps dispatching events, so the timer can close it and the blocked call can continue.
    Timer t = new Timer(100, e -> fecharDialogos());
    t.start();
    SwingUtilities.invokeAndWait(() -> fmeApp.main(new String[0]));
    // If several fmeFrame windows exist, the last one in the window list is kept.
    for (Window w : Window.getWindows()) if (w instanceof fmeFrame) janela = (fmeFrame) w;
  }

  // fecha cada diálogo visível, guardando o título e o texto; nas perguntas responde "resposta"
  // (numa confirmação CHDialog, confirma)
  static void fecharDialogos()
  {
    for (Window w : Window.getWindows())
    {
      if (!(w instanceof JDialog) || !w.isShowing()) continue;
      JDialog d = (JDialog) w;
      JOptionPane op = encontrar(d);
      // Each entry is "title: message". The message part is empty when the dialog holds no
      // JOptionPane.
      synchronized (dialogos) { dialogos.add(d.getTitle() + ": " + (op == null ? "" : op.getMessage())); }
      if (op != null && resposta != null) op.setValue(resposta);
      if (d instanceof CHDialog && resposta != null) ((CHDialog) d).confirmado = true;
      d.dispose();
    }
  }

  /**
   * Depth-first search through nested containers. Returns the first JOptionPane found, or null.
   */
  static JOptionPane encontrar(java.awt.Container c)
  {
    for (java.awt.Component x : c.getComponents())
    {
      if (x instanceof JOptionPane) return (JOptionPane) x;
      if (x instanceof java.awt.Container) { JOptionPane o = encontrar((java.awt.Container) x); if (o != null) return o; }
    }
    return null;
  }

  static List<String> dialogos()
  {
    // Returns a copy of the log and empties it, so each call sees only the dialogs raised since
    // the previous call.
    synchronized (dialogos) { List<String> l = new ArrayList<String>(dialogos); dialogos.clear(); return l; }
  }

  // formulário vazio, como depois de "Limpar"
  static void limpar() throws Exception
  {
    naUI(() -> fmeApp.comum.limpar());
    // Discards any dialogs raised by clearing, so the tests count only their own dialogs.
    dialogos();
  }

  interface Acao { void correr() throws Exception; }

  static void naUI(Acao a) throws Exception
  {
    final Exception[] erro = {null};
    // Only Exceptions are captured and rethrown here. An Error such as a failed assertion is
    // wrapped by invokeAndWait in an InvocationTargetException, so the test still fails.
    SwingUtilities.invokeAndWait(() -> { try { a.correr(); } catch (Exception e) { erro[0] = e; } });
    if (erro[0] != null) throw erro[0];
  }
}
