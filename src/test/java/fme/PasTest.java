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
    dados = Files.createTempDirectory("pas").toFile();
    String java = System.getProperty("java.home") + "/bin/java";
    servidor = new ProcessBuilder(java, "stubs/pas/PasServer.java", "0", dados.getPath()).redirectErrorStream(true).start();
    String linha = new BufferedReader(new InputStreamReader(servidor.getInputStream())).readLine();
    pas = "http://127.0.0.1:" + linha.replaceAll("\\D*(\\d+)\\D*$", "$1") + "/";
    Programa.iniciar();
  }

  @AfterClass
  public static void pararServidor()
  {
    servidor.destroy();
    fmeComum.atend_pas = ""; fmeComum.ON = false;
  }

  @Before
  public void limpar() throws Exception
  {
    Programa.limpar();
    fmeComum.atend_pas = pas; fmeComum.ON = true;
  }

  @Test
  public void importaCopromotoresPeloNifERecusaODesconhecido() throws Exception
  {
    Programa.naUI(() -> {
      CBData.ListaCoProm.on_add_row();
      CBData.ListaCoProm.handler.set_valor("509876544", 0, 1);
      CBData.ListaCoProm.handler.set_valor("503456780", 1, 1);
      assertEquals("Tecnologias Atlânticas, Lda.", CBData.ListaCoProm.getColValue("nome", 0));
      assertEquals("Instituto de Investigação do Mondego", ((CBRegisto_Promotor) CBData.ListaCoProm.Lista_Promotor.elementAt(1)).getByName("nome").v);
      assertEquals(100, ((CBTabela_PromCae) CBData.ListaCoProm.Lista_PromCae.elementAt(0)).getSum("perc"), 0.001);
      assertTrue(TabelasTest.tabs("IdProm_1_N").getTitleAt(0).startsWith("2 - Tecnolog"));
      CBData.ListaCoProm.handler.set_valor("501442600", 1, 1);
      assertEquals("", CBData.ListaCoProm.getColValue("nome", 1));
    });
  }

  @Test
  public void importaOPromotor() throws Exception
  {
    Programa.naUI(() -> {
      assertTrue(new CadastroConnection().importar("510203043"));
      assertEquals("Algarve Turismo Ativo - Animação Turística, Unipessoal, Lda.", CBData.Promotor.getByName("nome").v);
      assertEquals("1 - Algarve Turismo Ativo - Animação Turística, Unipessoal, Lda.", CTabelas.Empresas.lookup(0, "1", 1));
      assertFalse(new CadastroConnection().importar("501442600"));
    });
  }

  @Test
  public void registaAnexaEEnvia() throws Exception
  {
    File f = File.createTempFile("cand", ".xml");
    File anexo = File.createTempFile("declaracao", ".pdf");
    Files.write(anexo.toPath(), "%PDF-1.4 teste".getBytes("UTF-8"));
    Programa.naUI(() -> {
      assertEquals(1, fmeApp.comum.gravar(f));
      assertTrue(CHRegisto.registar("cand", ""));
      assertTrue(CBData.reg_C.startsWith("R"));
      assertTrue(fmeApp.toolbar.jLabel_Registo.getText().contains(CBData.reg_C));
      assertTrue(CBData.Uploads.upload(1, anexo));
      assertEquals("S", CBData.Uploads.getByName("upload_01").v);
      assertEquals(anexo.getName(), CBData.Uploads.getByName("file_01").v);
      assertTrue(CBData.Uploads.getByName("file_srv_01").v.startsWith(CBData.reg_C));
      assertTrue(fmeApp.comum.submeter());
      assertFalse(CBData.T.equals(""));
    });
    String xml = new String(Files.readAllBytes(f.toPath()), "UTF-8");
    assertTrue(xml.contains("<T>" + CBData.T + "</T>"));
    assertTrue(new File(dados, CBData.reg_C + "/01_" + anexo.getName()).exists());
  }

  @Test
  public void nadaSeEnviaDepoisDeEnviadaOuSemServidor() throws Exception
  {
    int n = dados.list().length;
    Programa.naUI(() -> {
      CBData.T = "T1";
      CBData.ListaCoProm.handler.set_valor("509876544", 0, 1);
      assertEquals("", CBData.ListaCoProm.getColValue("nome", 0));
      assertFalse(CHRegisto.registar("cand", ""));
      CBData.T = "";
      fmeComum.ON = false;
      CBData.ListaCoProm.handler.set_valor("503456780", 0, 1);
      assertEquals("", CBData.ListaCoProm.getColValue("nome", 0));
      assertFalse(new CadastroConnection().importar("509876544"));
    });
    assertEquals(n, dados.list().length);
    Programa.dialogos();
  }
}
