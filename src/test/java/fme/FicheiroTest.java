/*
 * Exercises file handling through the program's own methods on the UI thread. A form with
 * promoter, copromotor, procurement and activity data is written with gravar, cleared with limpar
 * and read back with abrir, and every value must return, including text with a newline and angle
 * brackets. Other tests check that a file of another configuration is refused without touching the
 * form, that the district and municipality combos keep each other consistent, and that clearing a
 * page leaves other sections alone.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

// Guardar, limpar, abrir e limpar a página, pelo próprio programa
public class FicheiroTest
{
  /**
   * Must equal the option label in fmeComum.confirmar exactly, so the scripted answer picks option
   * 0.
   */
  static final String SIM = "   Sim   ";

  Frame_IdProm_1 pagina_copromotor(int i)
  {
    return ((CBRegisto_Promotor) CBData.ListaCoProm.Lista_Promotor.elementAt(i)).P01;
  }

  @Test
  public void guardaLimpaEAbreTodoOFormulario() throws Exception
  {
    Programa.iniciar();
    File f = File.createTempFile("cand", ".xml");
    Programa.naUI(() -> {
      Frame_IdProm_1 p1 = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
      p1.getJTextField_Nome().setText("Empresa Líder & Filhos");
      p1.getJTextField_NIF().setText("501442600");
      CBData.Params.getByName("ambito").setStringValue("2");
      CBData.ContPubl.getByName("adjudicante").setStringValue("S");
      CBData.ContPubl.getByName("cp_01_i_i").setStringValue("S");
      // um copromotor, com dados no seu separador
      CBData.ListaCoProm.on_add_row();
      // Row 0 of the copromotor list stays after clearing (one row is left), so the added
      // copromotor is row 1; column 1 takes the NIF.
      CBData.ListaCoProm.handler.j.setValueAt("503504564", 1, 1);
      CBData.ListaCoProm.setColValue("nome", 1, "Copromotor B");
      CBData.ListaCoProm.on_update("nome", 1, "Copromotor B");
      pagina_copromotor(1).getJTextField_Morada().setText("Rua B, 2");
      // uma atividade, com a sua descrição
      CBData.ActLista.handler.j.setValueAt("Estudo de mercado", 0, 1);
      CBData.ActLista.handler.j.setValueAt("2020-03-01", 0, 2);
      CBRegisto_ActDescricao d = (CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt(0);
      // The newline and angle brackets check that the text survives writing and parsing the XML.
      d.PAG.getJTextArea_ActDescricao().setText("Linha 1\nLinha <2>");
      // gravar is called directly, so no file chooser opens.
      assertEquals(1, fmeApp.comum.gravar(f));
      Programa.resposta = SIM;
      fmeApp.comum.limpar();
      assertEquals("", CBData.Promotor.getByName("nome").v);
      assertEquals(1, CBData.ListaCoProm.dados.size());
      assertEquals("", CBData.ActLista.getColValue("activ_d", 0));
      assertTrue(fmeApp.comum.abrir(f));
      assertEquals("Empresa Líder & Filhos", p1.getJTextField_Nome().getText());
      assertEquals("501442600", CBData.Promotor.getByName("nif").v);
      assertEquals("2", CBData.Params.getByName("ambito").v);
      assertEquals("S", CBData.ContPubl.getByName("cp_01_i_i").v);
      assertEquals(2, CBData.ListaCoProm.dados.size());
      assertEquals("503504564", CBData.ListaCoProm.getColValue("nif", 1));
      assertEquals("Rua B, 2", pagina_copromotor(1).getJTextField_Morada().getText());
      assertEquals("Estudo de mercado", CBData.ActLista.getColValue("activ_d", 0));
      d.PAG.getJTextArea_ActDescricao();
      assertEquals("Linha 1\nLinha <2>", ((CBRegisto_ActDescricao) CBData.ActLista.Lista_Descricao.elementAt(0)).getByName("descricao").v);
      assertTrue(Programa.janela.getTitle().contains(f.getName()));
    });
    // Outside the UI block the file is read back to check that it opens with the UTF-8 declaration
    // and the configuration element.
    assertTrue(new String(Files.readAllBytes(f.toPath()), "UTF-8").startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<fme>\n<fme-config>SIAC2020</fme-config>"));
    // Takes the recorded dialogs so they do not carry into the next test.
    Programa.dialogos();
  }

  @Test
  public void recusaFicheiroDeOutraConfiguracaoSemMexerNoFormulario() throws Exception
  {
    Programa.iniciar();
    File f = File.createTempFile("outra", ".xml");
    Files.write(f.toPath(), "<fme><fme-config>OUTRA</fme-config><Promotor><nome>X</nome></Promotor></fme>".getBytes("UTF-8"));
    Programa.naUI(() -> {
      CBData.Promotor.getByName("nome").setStringValue("Mantém-se");
      assertTrue(!fmeApp.comum.abrir(f));
      assertEquals("Mantém-se", CBData.Promotor.getByName("nome").v);
      // abrir must restore the configuration it blanked while checking the file.
      assertEquals("SIAC2020", fmeApp.Config);
    });
    assertTrue(Programa.dialogos().get(0).contains("OUTRA"));
  }

  @Test
  public void distritoFiltraConcelhosEConcelhoDaODistrito() throws Exception
  {
    Programa.iniciar();
    Programa.limpar();
    Programa.naUI(() -> {
      Frame_IdProm_1 p1 = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
      p1.getJComboBox_CDistrito().setSelectedItem("Beja");
      assertEquals("02", CBData.Contacto.getByName("distrito").v);
      // Item 0 is skipped; each other municipality must look up to a code whose first two
      // characters are the chosen district's code.
      for (int i = 1; i < p1.getJComboBox_CConcelho().getItemCount(); i++)
        assertEquals("02", CTabelas.Concelhos.lookup(1, (String) p1.getJComboBox_CConcelho().getItemAt(i), 0).substring(0, 2));
      p1.getJComboBox_CConcelho().setSelectedIndex(1);
      assertTrue(CBData.Contacto.getByName("concelho").v.startsWith("02"));
      // Setting the municipality code and firing on_update must derive the district from its first
      // two characters: "0105" gives "01".
      CBData.Contacto.getByName("concelho").setStringValue("0105");
      CBData.Contacto.on_update("concelho");
      assertEquals("01", CBData.Contacto.getByName("distrito").v);
      assertEquals("Aveiro", p1.getJComboBox_CConcelho().getSelectedItem());
    });
  }

  @Test
  public void limparPaginaSoLimpaAPaginaAtual() throws Exception
  {
    Programa.iniciar();
    Programa.naUI(() -> {
      CBData.Promotor.getByName("nome").setStringValue("A");
      CBData.Responsavel.getByName("nome").setStringValue("B");
      fmeApp.comum.pagina("IdProm_1");
      Programa.resposta = SIM;
      fmeApp.comum.limpar_pg();
      // limpar_pg marks the action as coming from the toolbar.
      assertEquals("toolbar", fmeApp.contexto);
      assertEquals("", CBData.Promotor.getByName("nome").v);
      assertEquals("B", CBData.Responsavel.getByName("nome").v);
    });
    Programa.dialogos();
  }
}
