/*
 * Holds the form's shared static state and builds the interface into whichever container hosts it,
 * a frame or an applet. montar adds the toolbar and scroll pane, parses the bundled fme-config.xml
 * with CParseConfig, reads the server address, initialises the data and shows the first page. This
 * order matters because the toolbar's page list is filled only after parsing.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.xml.parsers.SAXParserFactory;

//-----------------------------------------------------------------------------------------------
// Arranque do formulário e estado comum
//-----------------------------------------------------------------------------------------------
public class fmeApp
{
  static int width = 850;
  static CPaginas Paginas = new CPaginas();
  static fmeComum comum = new fmeComum();
  static String contexto = "toolbar";
  static boolean in_pas = false;
  static String Config = null;
  static JScrollPane jScrollPane;
  static ToolBar toolbar;
  static appWindow janela;

  public static void main(String[] args)
  {
    fmeFrame f = new fmeFrame();
    f.setVisible(true);
  }

  // constrói a interface (barra e páginas) num contentor: a janela ou o applet
  static void montar(Container c, appWindow w)
  {
    janela = w;
    new CBData_Noconfig();
    toolbar = new ToolBar();
    jScrollPane = new JScrollPane();
    jScrollPane.getVerticalScrollBar().setUnitIncrement(20);
    c.setLayout(new BorderLayout());
    c.add(toolbar, BorderLayout.NORTH);
    c.add(jScrollPane, BorderLayout.CENTER);
    try
    {
      // A missing or malformed config is reported in a dialog, and startup continues.
      SAXParserFactory.newInstance().newSAXParser().parse(fmeFrame.class.getResourceAsStream("fme-config.xml"), new CParseConfig());
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(null, "Configuração: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
    }
    String pas = System.getProperty("fme.pas", "");
    // The address is made to end in a slash; without an fme.pas property, ON is false.
    if (pas.length() > 0 && !pas.endsWith("/")) pas += "/";
    fmeComum.atend_pas = pas;
    fmeComum.ON = pas.length() > 0;
    CBData.init();
    toolbar.upd_paginas();
    Paginas.mostrar(0);
  }

  static String titulo()
  {
    String s = fmeComum.title;
    // When atual is below 0, no page title is added, leaving only the base title and the file
    // name.
    if (Paginas.atual >= 0) s += " - " + Paginas.titulos.elementAt(Paginas.atual);
    if (comum.ficheiro != null) s += " - " + comum.ficheiro.getName();
    return s;
  }

  static void updateTitle()
  {
    // janela is null until montar runs.
    if (janela != null) janela.updateTitle();
  }
}
