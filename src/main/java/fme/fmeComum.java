/*
 * Holds the shared fonts, colours, borders and toolbar icons, plus the actions behind the toolbar
 * and menu: page navigation, save, open, clear, validate, print and send. The instance remembers
 * the file last opened or saved, which save, send and the title depend on. Saving writes
 * CBData.xmlPrint() as UTF-8. Opening parses the file twice, first only to read its configuration
 * and then, after clearing every page, into a new CBData. Sending needs the server flag, an unsent
 * and registered application, zero validation errors, a confirmation and a successful save before
 * the form is posted.
 */
package fme;

import java.awt.Color;
import java.awt.Font;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.border.Border;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

//-----------------------------------------------------------------------------------------------
// Aspeto comum e ações da barra de ferramentas
//-----------------------------------------------------------------------------------------------
class fmeComum
{
  static String title = "Formulário de Candidatura Portugal 2020";
  static boolean ON = false;
  /**
   * Base of the server address; submeter appends a relative path to it directly, so it is expected
   * to end with "/".
   */
  static String atend_pas = "";

  static Font letra = new Font("Dialog", Font.PLAIN, 11);
  static Font letra_bold = new Font("Dialog", Font.BOLD, 11);
  static Font letra_pequena = new Font("Dialog", Font.PLAIN, 10);
  static Font letra_titulo = new Font("Dialog", Font.BOLD, 13);

  static Color colorBorder = new Color(210, 225, 245);
  static Color toolbarButtonBg = new Color(238, 238, 238);
  static Border blocoBorder = BorderFactory.createLineBorder(new Color(150, 170, 200));
  static Border fieldBorder = BorderFactory.createLineBorder(new Color(180, 180, 180));
  static Border toolbarButtonBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);

  static ImageIcon novaLinha = icone("novaLinha.gif");
  static ImageIcon inserirLinha = icone("inserirLinha.gif");
  static ImageIcon apagarLinha = icone("apagarLinha.gif");
  static ImageIcon copiarLinha = icone("copiarLinha.gif");
  static ImageIcon subirLinha = icone("subirLinha.gif");

  // ficheiro da candidatura aberta ou guardada
  File ficheiro = null;

  static ImageIcon icone(String nome) { return new ImageIcon(fmeFrame.class.getResource(nome)); }

  // aviso de abertura de candidaturas (configuração)
  String aviso()
  {
    Object a = CParseConfig.hconfig.get("aviso");
    return a == null ? "" : a.toString();
  }

  /**
   * True only for the first option; the default is "Não", and closing the dialog returns -1, which
   * also counts as no.
   */
  boolean confirmar(String texto, String titulo)
  {
    final Object[] options = {"   Sim   ", "   Não   "};
    return JOptionPane.showOptionDialog(null, texto, titulo, JOptionPane.YES_NO_OPTION,
      JOptionPane.QUESTION_MESSAGE, null, options, options[1]) == 0;
  }

  // navegação: first, prev, next, last ou o nome de uma página
  void pagina(String cmd)
  {
    // Values out of range, such as "prev" on the first page or an unknown page name (indexOf gives
    // -1), are passed to mostrar unchanged.
    int n = fmeApp.Paginas.atual;
    if (cmd.equals("first")) n = 0;
    else if (cmd.equals("prev")) n--;
    else if (cmd.equals("next")) n++;
    else if (cmd.equals("last")) n = fmeApp.Paginas.size() - 1;
    else n = fmeApp.Paginas.paginas.indexOf(cmd);
    fmeApp.Paginas.mostrar(n);
  }

  JFileChooser escolher()
  {
    // With a file, the chooser opens in that file's folder; with null, in the default folder.
    JFileChooser fc = new JFileChooser(ficheiro);
    fc.setFileFilter(new FileNameExtensionFilter("Candidatura (*.xml)", "xml"));
    return fc;
  }

  // guarda: -1 = pedir de novo, 0 = cancelado, 1 = guardado
  int guardar(boolean como, boolean b2, boolean b3, boolean b4, boolean sem_registo)
  {
    File f = ficheiro;
    if (como || f == null)
    {
      JFileChooser fc = escolher();
      if (fc.showSaveDialog(fmeApp.jScrollPane) != JFileChooser.APPROVE_OPTION) return 0;
      f = fc.getSelectedFile();
      // The check ignores case, so "cand" becomes "cand.xml" while "CAND.XML" is kept.
      if (!f.getName().toLowerCase().endsWith(".xml")) f = new File(f.getPath() + ".xml");
      if (f.exists() && !confirmar("O ficheiro " + f.getName() + " já existe. Pretende substituí-lo?", "Guardar")) return -1;
    }
    // Clears the registration before writing, so the saved file carries none.
    if (sem_registo)
    {
      CBData.reg_C = "";
      CBData.Uploads.limpar_registo();
      fmeApp.toolbar.upd_registo();
    }
    return gravar(f);
  }

  int gravar(File f)
  {
    // The writer is closed by try-with-resources; ficheiro and the title change only when the
    // write succeeds.
    try (Writer w = new OutputStreamWriter(new FileOutputStream(f), "UTF-8"))
    {
      w.write(CBData.xmlPrint());
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(null, "Não foi possível guardar o ficheiro:\n" + e.getMessage(), "Guardar", JOptionPane.ERROR_MESSAGE);
      return -1;
    }
    ficheiro = f;
    fmeApp.updateTitle();
    return 1;
  }

  void abrir()
  {
    JFileChooser fc = escolher();
    if (fc.showOpenDialog(fmeApp.jScrollPane) != JFileChooser.APPROVE_OPTION) return;
    abrir(fc.getSelectedFile());
  }

  // lê a configuração com que o ficheiro foi feito, limpa o formulário e lê o ficheiro
  boolean abrir(File f)
  {
    String config = fmeApp.Config;
    try
    {
      // Null makes the first parse, with the configuration-only handler, show whether the file
      // sets a configuration at all.
      fmeApp.Config = null;
      CBData_Noconfig.xml_parser.parse(f);
      String cfg_f = fmeApp.Config;
      fmeApp.Config = config;
      // A file without a configuration element leaves cfg_f null. The form is cleared only after
      // this check, so a refused file leaves it as it was.
      if (cfg_f == null || !cfg_f.equals(config))
      {
        JOptionPane.showMessageDialog(null, "O ficheiro não é uma candidatura deste formulário (" + cfg_f + ").", "Abrir", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      // Clearing first means elements absent from the file do not keep earlier values; T and reg_C
      // are reset for files that have none.
      limpar_paginas();
      CBData.T = ""; CBData.reg_C = "";
      new XMLParser(new CBData()).parse(f);
      CBData.after_open();
    }
    catch (Exception e)
    {
      // A parser exception skips endDocument, so the reading flag and Config are restored here.
      CBData.reading_xml = false;
      fmeApp.Config = config;
      JOptionPane.showMessageDialog(null, "Não foi possível abrir o ficheiro:\n" + e, "Abrir", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    ficheiro = f;
    fmeApp.toolbar.upd_registo();
    fmeApp.Paginas.mostrar(fmeApp.Paginas.atual);
    return true;
  }

  void limpar()
  {
    if (!confirmar("Todos os dados da candidatura serão apagados. Pretende continuar?", "Limpar")) return;
    limpar_paginas();
    // With no current file, the next save has to ask for a name.
    CBData.T = ""; CBData.reg_C = ""; ficheiro = null;
    fmeApp.toolbar.upd_registo();
    fmeApp.updateTitle();
  }

  void limpar_paginas()
  {
    // The context records whether the action came from the menu or the toolbar; pages read it when
    // clearing, validating and printing.
    fmeApp.contexto = "menu";
    for (int i = 0; i < fmeApp.Paginas.size(); i++) ((Pagina_Base) fmeApp.Paginas.frames.elementAt(i)).clear_page();
  }

  void limpar_pg()
  {
    if (!confirmar("Os dados desta página serão apagados. Pretende continuar?", "Limpar página")) return;
    fmeApp.contexto = "toolbar";
    fmeApp.Paginas.atual().clear_page();
  }

  void sair()
  {
    if (confirmar("Pretende sair do formulário?\nOs dados não guardados serão perdidos.", "Sair")) System.exit(0);
  }

  // validação: "-" sem erros; com mensagens mostra-as
  String mostrar_erros(CHValid_Grp grp)
  {
    if (!grp.isEmpty()) new Dialog_Valid(grp).setVisible(true);
    // Returns "-" for no errors or the count as text, e.g. "9"; enviar goes on only on "-".
    return grp.n_erros() == 0 ? "-" : "" + grp.n_erros();
  }

  String validar_pg()
  {
    fmeApp.contexto = "toolbar";
    return mostrar_erros(fmeApp.Paginas.atual().validar_pg());
  }

  String validar(boolean b)
  {
    fmeApp.contexto = "menu";
    CHValid_Grp grp = new CHValid_Grp("Validação da candidatura");
    for (int i = 0; i < fmeApp.Paginas.size(); i++) grp.add_grp(((Pagina_Base) fmeApp.Paginas.frames.elementAt(i)).validar_pg());
    return mostrar_erros(grp);
  }

  void imprimir_pg()
  {
    fmeApp.contexto = "toolbar";
    fmeApp.Paginas.atual().print_page();
  }

  // todas as páginas num só pedido ao utilizador
  void imprimir()
  {
    fmeApp.contexto = "menu";
    PrinterJob job = PrinterJob.getPrinterJob();
    if (!job.printDialog()) return;
    // Every page then prints through this one job, chosen in one dialog; the finally block drops
    // it so later prints ask again.
    CHPrint.job_comum = job;
    try
    {
      for (int i = 0; i < fmeApp.Paginas.size(); i++) ((Pagina_Base) fmeApp.Paginas.frames.elementAt(i)).print_page();
    }
    finally { CHPrint.job_comum = null; }
  }

  // envio: valida, confirma, guarda e envia; a referência do envio fica em CBData.T
  void enviar()
  {
    String erro = null;
    // Checks in order: server flag, already sent (T set), not registered.
    if (!ON) erro = "O envio precisa do endereço do servidor (propriedade fme.pas).";
    else if (!CBData.T.equals("")) erro = "A candidatura já foi enviada (" + CBData.T + ").";
    else if (CBData.reg_C.equals("")) erro = "É necessário registar a candidatura antes de a enviar.";
    if (erro != null)
    {
      JOptionPane.showMessageDialog(null, erro, "Enviar", JOptionPane.WARNING_MESSAGE);
      return;
    }
    if (!validar(false).equals("-")) return;
    if (!new CHDialog("Enviar candidatura", "<html>A candidatura vai ser enviada e não poderá ser alterada depois.<br>Pretende continuar?</html>").mostrar()) return;
    // Saves to the current file, asking for one if there is none; cancel or failure (0 or -1)
    // stops before anything is posted.
    if (guardar(false, false, false, false, false) <= 0 || !submeter()) return;
    JOptionPane.showMessageDialog(null, "Candidatura enviada. Referência: " + CBData.T, "Enviar", JOptionPane.INFORMATION_MESSAGE);
  }

  // envia o formulário ao servidor; a referência devolvida fica em CBData.T e no ficheiro
  boolean submeter()
  {
    Http http = new Http(atend_pas + "acesso/formulario/atend-envio.php?reg_C=" + CBData.reg_C);
    Document doc = http.doPostRequestDoc(CBData.xmlPrint());
    NodeList t = (doc == null) ? null : doc.getElementsByTagName("T");
    if (t == null || t.getLength() == 0)
    {
      // The HTTP error text is shown only when no document came back; a reply without T gets the
      // plain message.
      JOptionPane.showMessageDialog(null, "Não foi possível enviar a candidatura.\n" + (doc == null ? http.erro : ""), "Enviar", JOptionPane.ERROR_MESSAGE);
      return false;
    }
    CBData.T = t.item(0).getTextContent().trim();
    // Writes the file again so it now contains the returned reference.
    gravar(ficheiro);
    fmeApp.toolbar.upd_registo();
    return true;
  }
}
