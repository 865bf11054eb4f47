package fme;

import java.awt.GraphicsEnvironment;
import java.net.URLEncoder;

import javax.swing.JOptionPane;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

//-----------------------------------------------------------------------------------------------
// Registo da candidatura no servidor da PAS: o código de registo devolvido fica em CBData.reg_C,
// é mostrado na barra de ferramentas e guardado com o ficheiro
//-----------------------------------------------------------------------------------------------
class CHRegisto
{
  // mensagem da última falha de registar()
  static String erro = "";

  // abre a janela de registo (modal)
  static void ligacao()
  {
    if (fmeApp.in_pas || !CBData.T.equals("") || !fmeComum.ON) return;
    CRegisto dlg = new CRegisto();
    dlg.setVisible(true);
  }

  //---------------------------------------------------------------------------------------------
  // modo "cand": registo da candidatura; modo "pas": registo via PAS da entidade com este NIF
  static boolean registar(String modo, String nif)
  {
    erro = "";
    if (!CBData.T.equals("") || !fmeComum.ON) {
      erro = "Registo indisponível.";
      return false;
    }
    String url = fmeComum.atend_pas + "acesso/formulario/atend-registo.php?modo=" + modo;
    try {
      if (nif != null && nif.length() > 0) url += "&NIF=" + URLEncoder.encode(nif, "UTF-8");
    }
    catch (Exception e) {
      url += "&NIF=" + nif;
    }

    Http http = new Http(url);
    Document doc = http.doPostRequestDoc(CBData.xmlPrint());
    String codigo = "";
    if (doc != null) {
      NodeList l = doc.getElementsByTagName("reg_C");
      if (l.getLength() > 0) codigo = l.item(0).getTextContent().trim();
    }
    if (codigo.length() == 0) {
      erro = (doc == null) ? http.erro : "Resposta do servidor sem código de registo.";
      mensagem("Não foi possível registar a candidatura.\n" + erro, JOptionPane.ERROR_MESSAGE);
      return false;
    }

    CBData.reg_C = codigo;
    if (fmeApp.comum != null && fmeApp.comum.ficheiro != null)
      fmeApp.comum.guardar(false, false, false, false, false);
    if (fmeApp.toolbar != null) fmeApp.toolbar.upd_registo();
    fmeApp.updateTitle();
    return true;
  }

  //---------------------------------------------------------------------------------------------
  static void mensagem(String msg, int tipo)
  {
    if (GraphicsEnvironment.isHeadless()) {
      System.err.println("Registo: " + msg);
      return;
    }
    JOptionPane.showMessageDialog(null, msg, "Registo da Candidatura", tipo);
  }
}
