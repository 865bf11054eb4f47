/*
 * Runs import, registration, attachment upload and sending against the server in stubs/pas,
 * started once per class as a separate Java process on a free port with a temporary data folder.
 * Each test clears the form and points fmeComum at that server with sending on, and the class
 * resets both afterwards. Tests import copromotors and the promoter by NIF. One fills a complete
 * individual project, registers it, uploads attachments, sends it, then clears and sends a second
 * one. Another checks that nothing reaches the server after sending or with the server flag off.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

// Importação da PAS, registo, anexos e envio, contra o servidor substituto (stubs/pas) numa porta livre
public class PasTest
{
  static Process servidor;
  static File dados;
  static String pas;

  @BeforeClass
  public static void arrancarServidor() throws Exception
  {
    // Folder where the server keeps uploaded files; tests count and look up entries in it.
    dados = Files.createTempDirectory("pas").toFile();
    String java = System.getProperty("java.home") + "/bin/java";
    // Port 0 asks for a free port; the server runs from its source file with the same java as the
    // tests, with output and errors merged.
    servidor = new ProcessBuilder(java, "stubs/pas/PasServer.java", "0", dados.getPath()).redirectErrorStream(true).start();
    // Blocks until the server prints its first line, which must carry the port.
    String linha = new BufferedReader(new InputStreamReader(servidor.getInputStream())).readLine();
    // Keeps the digit run at the end of the line, e.g. "port 51234" gives "51234"; the URL ends
    // with "/" as submeter expects.
    pas = "http://127.0.0.1:" + linha.replaceAll("\\D*(\\d+)\\D*$", "$1") + "/";
    Programa.iniciar();
  }

  @AfterClass
  public static void pararServidor()
  {
    servidor.destroy();
    // Resets the static server settings so later test classes run without a server.
    fmeComum.atend_pas = ""; fmeComum.ON = false;
  }

  @Before
  public void limpar() throws Exception
  {
    Programa.limpar();
    // Each test starts from a cleared form with sending switched on.
    fmeComum.atend_pas = pas; fmeComum.ON = true;
  }

  @Test
  public void importaCopromotoresPeloNifERecusaODesconhecido() throws Exception
  {
    Programa.naUI(() -> {
      CBData.ListaCoProm.on_add_row();
      // Setting the NIF through the table handler, as an edit would, triggers the import that
      // fills the name.
      CBData.ListaCoProm.handler.set_valor("509876544", 0, 1);
      CBData.ListaCoProm.handler.set_valor("503456780", 1, 1);
      assertEquals("Tecnologias Atlânticas, Lda.", CBData.ListaCoProm.getColValue("nome", 0));
      assertEquals("Instituto de Investigação do Mondego", ((CBRegisto_Promotor) CBData.ListaCoProm.Lista_Promotor.elementAt(1)).getByName("nome").v);
      // The imported activity-code percentages of row 0 add up to 100.
      assertEquals(100, ((CBTabela_PromCae) CBData.ListaCoProm.Lista_PromCae.elementAt(0)).getSum("perc"), 0.001);
      assertTrue(TabelasTest.tabs("IdProm_1_N").getTitleAt(0).startsWith("2 - Tecnolog"));
      // A NIF the server does not know leaves the name empty.
      CBData.ListaCoProm.handler.set_valor("501442600", 1, 1);
      assertEquals("", CBData.ListaCoProm.getColValue("nome", 1));
    });
  }

  @Test
  public void importaOPromotor() throws Exception
  {
    Programa.naUI(() -> {
      // importar returns true when the promoter is found and false otherwise.
      assertTrue(new CadastroConnection().importar("510203043"));
      assertEquals("Algarve Turismo Ativo - Animação Turística, Unipessoal, Lda.", CBData.Promotor.getByName("nome").v);
      assertEquals("1 - Algarve Turismo Ativo - Animação Turística, Unipessoal, Lda.", CTabelas.Empresas.lookup(0, "1", 1));
      assertFalse(new CadastroConnection().importar("501442600"));
    });
  }

  /**
   * Sets a field and fires on_update, so dependent fields react as they would after typing.
   */
  static void campo(CBRegisto r, String tag, String v) { r.getByName(tag).setStringValue(v); r.on_update(tag); }
  /**
   * Writes a cell through the handler by column name, with the same effect as editing it.
   */
  static void celula(CBTabela t, int row, String col, Object v) { t.handler.set_valor(v, row, t.getColIndex(col)); }

  // projeto individual com o promotor importado da PAS e uma atividade, preenchido até não ter erros
  static void preencher()
  {
    campo(CBData.Params, "ambito", "1");
    assertTrue(new CadastroConnection().importar("510203043"));
    String txt = "Texto.", empresa = CTabelas.Empresas.lookup(0, "1", 1);
    campo(CBData.Presidente, "nome", "Ana Silva"); campo(CBData.Presidente, "email", "ana@exemplo.pt");
    campo(CBData.Assoc, "nivel_territorial", "N"); campo(CBData.Assoc, "industria", "S");
    campo(CBData.IVA, "regime", "1"); campo(CBData.Auxilios, "act_econ", "N"); campo(CBData.ContPubl, "adjudicante", "N");
    campo(CBData.AutoFin, "act_liq", "100000"); campo(CBData.AutoFin, "cap_prop", "50000");
    for (String x : new String[] {"missao", "atrib_compet", "rec_fisicos", "rec_humanos"}) campo(CBData.CaractBenef, x, txt);
    for (String x : new String[] {"diagnostico", "obj_estrategico", "obj_operacionais", "actividades"}) campo(CBData.CaractProj, x, txt);
    for (String x : new String[] {"impacto_merito", "plano_sustent"}) campo(CBData.CaractProj1, x, txt);
    // CritSelB gets texts 1 to 4, and CritSelA only 1 to 3.
    for (int i = 1; i <= 4; i++) { campo(CBData.CritSelB, "texto_" + i, txt); if (i < 4) campo(CBData.CritSelA, "texto_" + i, txt); }
    campo(CBData.FinanTxt, "texto", txt); campo(CBData.IndicTxt, "texto", txt);
    campo(CBData.DadosProjecto, "designacao", "Feira"); campo(CBData.DadosProjecto, "modalidade", "1");
    campo(CBData.DadosProjecto, "dt_inicio", "2020-01-01"); campo(CBData.DadosProjecto, "dt_fim", "2020-12-31");
    campo(CBData.Responsavel, "nome", "Rui"); campo(CBData.Responsavel, "funcao", "Gestor");
    campo(CBData.Responsavel, "telemovel", "912345678"); campo(CBData.Responsavel, "email", "rui@exemplo.pt");
    celula(CBData.Tipologia, 0, "select", Boolean.TRUE);
    // The project's activity code is copied from the promoter's first imported one, at 100
    // percent.
    celula(CBData.ProjCae, 0, "cae", CBData.PromCae.getColValue("cae", 0)); celula(CBData.ProjCae, 0, "perc", "100");
    celula(CBData.ProjLocal, 0, "concelho_d", "Aveiro"); celula(CBData.ProjLocal, 0, "freguesia_d", "Aradas"); celula(CBData.ProjLocal, 0, "morada", "Rua A");
    celula(CBData.ActLista, 0, "activ_d", "Estudo"); celula(CBData.ActLista, 0, "data_ini", "2020-01-01");
    celula(CBData.ActLista, 0, "data_fim", "2020-12-31"); celula(CBData.ActLista, 0, "tipologia_d", CTabelas.TipoProj.lookup(0, "1", 1));
    campo((CBRegisto) CBData.ActLista.Lista_Descricao.elementAt(0), "descricao", txt);
    celula((CBTabela) CBData.ActLista.Lista_ActEntEnvolvidas.elementAt(0), 0, "coprom_d", empresa);
    CBTabela r = (CBTabela) CBData.ActLista.Lista_ActOutputs.elementAt(0);
    celula(r, 0, "output", "Relatório"); celula(r, 0, "data", "2020-12-31"); celula(r, 0, "quantidade", "1");
    String[][] tecnico = {{"nif", "123456789"}, {"nome", "Rui"}, {"coprom_d", empresa}, {"cat_prof_d", CTabelas.CatProfissional.lookup(0, "1", 1)},
      {"funcao", "Gestor"}, {"nivel_d", CTabelas.NiveisQual.lookup(0, "6", 1)}, {"venc_mes", "2000"}, {"taxa_segs", "23,75"},
      {"n_meses_0", "12"}, {"taxa_imput_0", "50"}, {"n_horas_sem", "40"}};
    for (String[] c : tecnico) celula(CBData.Tecnicos, 0, c[0], c[1]);
    String[][] investimento = {{"design", "Estudo de mercado"}, {"calendario", "2020"}, {"investimento", "10000"}, {"elegivel", "10000"},
      {"classe_d", CTabelas.TipoDesp.lookup(0, "202", 1)}, {"actividade", "1"}, {"pais_d", "Portugal"}, {"coprom_d", empresa},
      {"snc_d", CTabelas.Rubricas.lookup(0, "s432", 1)}, {"estab", "1"}};
    for (String[] c : investimento) celula(CBData.QInv, 0, c[0], c[1]);
    // o investimento inclui o custo do pessoal técnico (17325)
    celula(CBData.Finan, CBData.Finan.linha_cod(29), "val_0", "17325"); celula(CBData.Finan, CBData.Finan.linha_cod(30), "val_0", "10000");
    // Every listed column of both indicator tables is set to "1".
    for (String c : new String[] {"met_calc", "unidade", "ref_partida", "meta"}) { celula(CBData.IndicPO, 0, c, "1"); celula(CBData.OutrosIndic, 0, c, "1"); }
    campo(CBData.Uploads, "visto", "S");
  }

  // preenche, guarda em f, regista, anexa e envia; a referência é mostrada e guardada em f
  static void preencheRegistaAnexaEEnvia(File f, File anexo) throws Exception
  {
    Programa.naUI(() -> {
      preencher();
      assertEquals(1, fmeApp.comum.gravar(f));
      // Registration must succeed and give a reference starting with "R", which the toolbar label
      // then shows.
      assertTrue(CHRegisto.registar("cand", ""));
      assertTrue(CBData.reg_C.startsWith("R"));
      assertTrue(fmeApp.toolbar.jLabel_Registo.getText().contains(CBData.reg_C));
      // Slot 1 keeps the local file name and a server name that begins with the registration
      // reference.
      assertTrue(CBData.Uploads.upload(1, anexo));
      assertEquals(anexo.getName(), CBData.Uploads.getByName("file_01").v);
      assertTrue(CBData.Uploads.getByName("file_srv_01").v.startsWith(CBData.reg_C));
      // Nine errors remain; after uploading the nine slots 3 to 11, enviar passes validation.
      assertEquals("9", fmeApp.comum.validar(false));
      for (int i = 3; i <= 11; i++) assertTrue(CBData.Uploads.upload(i, anexo));
      // Clears the dialogs recorded so far, so the list checked below holds only those from
      // enviar.
      Programa.dialogos();
      fmeApp.comum.enviar();
      assertFalse(CBData.T.equals(""));
    });
    // validado sem erros, confirmado, enviado
    assertEquals("[Enviar candidatura: , Enviar: Candidatura enviada. Referência: " + CBData.T + "]", Programa.dialogos().toString());
    // The reference is in the saved file, and the attachment is in the server folder under the
    // registration.
    assertTrue(ler(f).contains("<T>" + CBData.T + "</T>"));
    assertTrue(new File(dados, CBData.reg_C + "/01_" + anexo.getName()).exists());
  }

  static String ler(File f) throws Exception { return new String(Files.readAllBytes(f.toPath()), "UTF-8"); }

  @Test
  public void preencheRegistaAnexaEEnviaELimpaParaUmaNova() throws Exception
  {
    File f = File.createTempFile("cand", ".xml");
    File anexo = File.createTempFile("declaracao", ".pdf");
    Files.write(anexo.toPath(), "%PDF-1.4 teste".getBytes("UTF-8"));
    preencheRegistaAnexaEEnvia(f, anexo);
    String xml = ler(f), r = CBData.reg_C, t = CBData.T;
    // "Limpar": sem registo, sem envio e sem ficheiro; "Guardar" pede o nome
    Programa.naUI(() -> {
      fmeApp.comum.limpar();
      assertEquals(" Registo: (por registar) ", fmeApp.toolbar.jLabel_Registo.getText());
      assertFalse(Programa.janela.getTitle().contains(f.getName()));
      // With no current file guardar has to open the chooser, and here it returns 0, the cancelled
      // case.
      assertEquals(0, fmeApp.comum.guardar(false, false, false, false, false));
    });
    assertEquals(2, Programa.dialogos().size());
    preencheRegistaAnexaEEnvia(File.createTempFile("cand", ".xml"), anexo);
    // The second application gets a new registration and a new reference.
    assertFalse(CBData.reg_C.equals(r) || CBData.T.equals(t));
    // The first file is left as it was written after the first send.
    assertEquals(xml, ler(f));
  }

  @Test
  public void nadaSeEnviaDepoisDeEnviadaOuSemServidor() throws Exception
  {
    // Number of entries in the server folder beforehand; it must not change.
    int n = dados.list().length;
    Programa.naUI(() -> {
      // A set reference marks the application as sent, so the import leaves the name empty and
      // registration fails.
      CBData.T = "T1";
      CBData.ListaCoProm.handler.set_valor("509876544", 0, 1);
      assertEquals("", CBData.ListaCoProm.getColValue("nome", 0));
      assertFalse(CHRegisto.registar("cand", ""));
      CBData.T = "";
      // With the server flag off, the import is refused as well.
      fmeComum.ON = false;
      CBData.ListaCoProm.handler.set_valor("503456780", 0, 1);
      assertEquals("", CBData.ListaCoProm.getColValue("nome", 0));
      assertFalse(new CadastroConnection().importar("509876544"));
    });
    assertEquals(n, dados.list().length);
    Programa.dialogos();
  }
}
