/*
 * Builds the form's fixed toolbar: page navigation, a popup listing the pages, file, print,
 * validate, clear and send actions, and a label with the registration state. Every text button is
 * created through botao, which gives it the same font and height and attaches a
 * ToolBar_MouseAdapter. The page popup stays empty until upd_paginas is called once the pages
 * exist. upd_registo must be called again whenever CBData.reg_C or CBData.T change, because the
 * label reflects them only when refreshed.
 */
package fme;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

//-----------------------------------------------------------------------------------------------
// Barra de ferramentas: navegação, ficheiro, impressão, validação, limpeza, envio e registo
//-----------------------------------------------------------------------------------------------
class ToolBar extends JToolBar
{
  JPopupMenu jPopup_Paginas = new JPopupMenu();
  JLabel jLabel_Registo = new JLabel();

  ToolBar()
  {
    setFloatable(false);
    botao("|<", "Primeira página", new JButton_Page_ActionAdapter("first"));
    botao("<", "Página anterior", new JButton_Page_ActionAdapter("prev"));
    // Has no action; the list opens on mouse press instead, showing jPopup_Paginas just below the
    // button.
    final JButton lista = botao("Páginas", "Lista das páginas", null);
    lista.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) { jPopup_Paginas.show(lista, 0, lista.getHeight()); }
    });
    botao(">", "Página seguinte", new JButton_Page_ActionAdapter("next"));
    botao(">|", "Última página", new JButton_Page_ActionAdapter("last"));
    addSeparator();
    botao("Abrir", "Abrir uma candidatura", new JButton_Open_ActionAdapter());
    botao("Guardar", "Guardar a candidatura", new JButton_Save_ActionAdapter());
    botao("Guardar como", "Guardar a candidatura noutro ficheiro", new JButton_SaveAs_ActionAdapter());
    botao("Sem registo", "Guardar como, sem o registo", new JButton_SaveAsNoReg_ActionAdapter());
    addSeparator();
    botao("Imprimir", "Imprimir a candidatura", new JButton_Print_ActionAdapter());
    botao("Impr. pág.", "Imprimir a página", new JButton_PrintPg_ActionAdapter());
    botao("Validar", "Validar a candidatura", new JButton_Valid_ActionAdapter());
    botao("Valid. pág.", "Validar a página", new JButton_ValidPg_ActionAdapter());
    botao("Limpar", "Limpar a candidatura", new JButton_Clear_ActionAdapter());
    botao("Limpar pág.", "Limpar a página", new JButton_ClearPg_ActionAdapter());
    addSeparator();
    botao("Enviar", "Enviar a candidatura", new JButton_Send_ActionAdapter());
    add(new CadastroButton(35, 28, 0));
    addSeparator();
    jLabel_Registo.setFont(fmeComum.letra);
    jLabel_Registo.addMouseListener(new Registo_MouseAdapter(this));
    add(jLabel_Registo);
    addSeparator();
    botao("Sair", "Sair do formulário", new JButton_Exit_ActionAdapter());
    // Runs during construction, which fmeApp.montar performs before CBData.init, so CBData.reg_C
    // and CBData.T must already be non-null here because equals is called on them.
    upd_registo();
  }

  JButton botao(String texto, String dica, ActionListener a)
  {
    JButton b = new JButton(texto);
    b.setToolTipText(dica);
    b.setFont(fmeComum.letra);
    b.setFocusable(false);
    b.setBorder(null);
    b.setMargin(new java.awt.Insets(2, 4, 2, 4));
    // Width is the text's preferred width plus 10 and height is fixed at 28. Setting the
    // preferred, minimum and maximum sizes alike stops the toolbar layout from stretching or
    // shrinking the button.
    Dimension d = new Dimension(b.getPreferredSize().width + 10, 28);
    b.setPreferredSize(d);
    b.setMinimumSize(d);
    b.setMaximumSize(d);
    if (a != null) b.addActionListener(a);
    b.addMouseListener(new ToolBar_MouseAdapter(b));
    add(b);
    return b;
  }

  // lista das páginas montadas
  void upd_paginas()
  {
    // Rebuilt from scratch so calling it again never duplicates entries.
    jPopup_Paginas.removeAll();
    for (int i = 0; i < fmeApp.Paginas.size(); i++)
    {
      // titulos and paginas are read at the same index, so both must stay parallel to
      // Paginas.size().
      JMenuItem m = new JMenuItem(fmeApp.Paginas.titulos.elementAt(i));
      m.setFont(fmeComum.letra);
      m.addActionListener(new JButton_Page_ActionAdapter(fmeApp.Paginas.paginas.elementAt(i)));
      jPopup_Paginas.add(m);
    }
  }

  // área do registo: código de registo e referência de envio
  void upd_registo()
  {
    // With reg_C X1 and T R9, the label reads Registo: X1 | Enviada: R9; with an empty reg_C it
    // reads Registo: (por registar).
    String s = CBData.reg_C.equals("") ? "Registo: (por registar)" : "Registo: " + CBData.reg_C;
    if (!CBData.T.equals("")) s += " | Enviada: " + CBData.T;
    jLabel_Registo.setText(" " + s + " ");
  }
}
