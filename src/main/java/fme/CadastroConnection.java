/*
 * Shows a modal dialog asking for the beneficiary NIF, then fetches that beneficiary's data from
 * the PAS service and loads it into the form. The XML answer is turned back into text and read
 * with CParse, the route used when a file is opened, after clearing the Promotor, contact and CAE
 * sections, which are then refreshed. The NIF field is shared between criarDialogo and the Import
 * handler, and erro carries the failure reason from importar to the dialog.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.StringReader;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

//-----------------------------------------------------------------------------------------------
// "Importar dados da PAS": pede o NIF do beneficiário e importa do servidor da PAS
// a identificação (Promotor), os contactos (Contacto) e as CAE (PromCae)
//-----------------------------------------------------------------------------------------------
class CadastroConnection
{
  /**
   * Set by showDialog; the Import handler disposes it and uses it as parent of its messages.
   */
  JDialog dialog;
  JTextField jTextField_NIF;
  JButton jButton_Importar;
  JButton jButton_Cancelar;

  // mensagem da última falha de importar()
  String erro = "";

  CadastroConnection()
  {
  }

  void showDialog(JScrollPane parent)
  {
    // Does nothing when CBData.T is non-empty or fmeComum.ON is false; importar checks the same
    // condition again.
    if (!CBData.T.equals("") || !fmeComum.ON) return;
    dialog = criarDialogo(parent);
    dialog.setVisible(true);
  }

  //---------------------------------------------------------------------------------------------
  JDialog criarDialogo(JScrollPane parent)
  {
    // The owner is the window containing parent, or none when parent is null.
    final JDialog d = new JDialog(parent == null ? null : SwingUtilities.getWindowAncestor(parent),
                                  "Importar dados da PAS", JDialog.ModalityType.APPLICATION_MODAL);
    d.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

    JPanel jPanel_Main = new JPanel(new BorderLayout(0, 10));
    jPanel_Main.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));

    JLabel jLabel_Texto = new JLabel("<html><body style='width:360px'>Os dados de identificação, contactos e atividades económicas (CAE) do "
      + "Beneficiário são importados da PAS e substituem os que estão preenchidos no formulário.</html>");
    jLabel_Texto.setFont(fmeComum.letra);

    JPanel jPanel_NIF = new JPanel(new FlowLayout(FlowLayout.LEFT, 8, 0));
    JLabel jLabel_NIF = new JLabel("NIF do Beneficiário:");
    jLabel_NIF.setFont(fmeComum.letra_bold);
    jTextField_NIF = new JTextField(12);
    jTextField_NIF.setFont(fmeComum.letra);
    String nif = "";
    if (CBData.Promotor != null && CBData.Promotor.getByName("nif") != null) nif = CBData.Promotor.getByName("nif").v;
    jTextField_NIF.setText(nif);
    jPanel_NIF.add(jLabel_NIF);
    jPanel_NIF.add(jTextField_NIF);

    JPanel jPanel_Centro = new JPanel(new BorderLayout(0, 8));
    jPanel_Centro.add(jLabel_Texto, BorderLayout.NORTH);
    jPanel_Centro.add(jPanel_NIF, BorderLayout.CENTER);

    jButton_Importar = new JButton("Importar");
    jButton_Importar.setFont(fmeComum.letra_bold);
    jButton_Importar.setPreferredSize(new Dimension(100, 25));
    jButton_Importar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { jButton_Importar_actionPerformed(e); }
    });
    jButton_Cancelar = new JButton("Cancelar");
    jButton_Cancelar.setFont(fmeComum.letra);
    jButton_Cancelar.setPreferredSize(new Dimension(100, 25));
    jButton_Cancelar.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) { d.dispose(); }
    });

    JPanel jPanel_Botoes = new JPanel(new FlowLayout(FlowLayout.RIGHT, 10, 0));
    jPanel_Botoes.add(jButton_Importar);
    jPanel_Botoes.add(jButton_Cancelar);

    jPanel_Main.add(jPanel_Centro, BorderLayout.CENTER);
    jPanel_Main.add(jPanel_Botoes, BorderLayout.SOUTH);
    d.setContentPane(jPanel_Main);
    // As default button, Import is triggered by Enter.
    d.getRootPane().setDefaultButton(jButton_Importar);
    d.pack();
    d.setResizable(false);
    d.setLocationRelativeTo(d.getOwner());
    return d;
  }

  //---------------------------------------------------------------------------------------------
  void jButton_Importar_actionPerformed(ActionEvent e)
  {
    // Spaces anywhere are removed before the empty check and validation.
    String nif = jTextField_NIF.getText().trim().replace(" ", "");
    if (nif.length() == 0) {
      JOptionPane.showMessageDialog(dialog, "Indique o NIF do Beneficiário.", "Importar dados da PAS", JOptionPane.WARNING_MESSAGE);
      return;
    }
    // CFLib.VLD_NIF decides whether the NIF is accepted; on false the dialog stays open.
    if (!CFLib.VLD_NIF.setText(nif, true)) return;
    // On success the dialog closes before the confirmation; on failure it stays open and shows
    // erro.
    if (importar(nif)) {
      dialog.dispose();
      JOptionPane.showMessageDialog(null, "Dados do Beneficiário importados da PAS.", "Importar dados da PAS", JOptionPane.INFORMATION_MESSAGE);
    }
    else
      JOptionPane.showMessageDialog(dialog, "Não foi possível importar os dados da PAS.\n" + erro, "Importar dados da PAS", JOptionPane.ERROR_MESSAGE);
  }

  //---------------------------------------------------------------------------------------------
  // importa do servidor da PAS os dados do beneficiário com este NIF para as secções do líder
  boolean importar(String nif)
  {
    erro = "";
    if (!CBData.T.equals("") || !fmeComum.ON) {
      erro = "Importação indisponível.";
      return false;
    }
    // A POST with an empty body; the NIF travels in the query string.
    Http http = new Http(fmeComum.atend_pas + "acesso/formulario/atend-import.php?NIF=" + nif);
    Document doc = http.doPostRequestDoc("");
    if (doc == null) {
      erro = http.erro;
      return false;
    }
    String xml;
    try {
      StringWriter xmlWriter = new StringWriter();
      // An identity transformer serialises the returned DOM to text so it can be fed to the SAX
      // parser.
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(xmlWriter));
      xml = xmlWriter.toString();
    }
    catch (Exception ex) {
      erro = "Resposta inválida do servidor.";
      return false;
    }

    // The page IdProm_1 must exist and be a Frame_IdProm_1; its contact and CAE sections may be
    // null and are then skipped.
    Frame_IdProm_1 P1 = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
    // Clearing comes before parsing so imported rows replace the existing ones rather than add to
    // them; if parsing fails the sections remain cleared.
    CBData.Promotor.Clear();
    if (P1.CBData_Contacto != null) P1.CBData_Contacto.Clear();
    if (P1.CBData_PromCae != null) P1.CBData_PromCae.Clear();

    // reading_xml is true only while parsing and is reset in finally, also when the parse throws.
    CBData.reading_xml = true;
    try {
      SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), new CParse());
    }
    catch (Exception ex) {
      ex.printStackTrace();
      erro = "Não foi possível ler os dados recebidos: " + ex.getMessage();
      return false;
    }
    finally {
      CBData.reading_xml = false;
    }

    // Each section gets the same after_open step as after opening a file; then the company table
    // is refreshed and the Promotor's "nome" update is fired.
    CBData.Promotor.after_open();
    if (P1.CBData_Contacto != null) P1.CBData_Contacto.after_open();
    if (P1.CBData_PromCae != null) P1.CBData_PromCae.after_open();
    CTabelas.Empresas.refresh();
    CBData.Promotor.on_update("nome");
    return true;
  }
}
