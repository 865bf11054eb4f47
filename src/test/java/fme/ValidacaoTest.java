/*
 * Checks validation of one page and of the whole application. It covers error counts per page and
 * section, the value each entry point leaves in fmeApp.contexto, the masks that mark columns as
 * required, forbidden or free, warnings versus errors, and whether the co-promoter page validates
 * all entries or only the selected one. Dialogs shown by validation are counted afterwards through
 * Programa.dialogos.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

// Validar a página e a candidatura
public class ValidacaoTest
{
  @Before
  public void limpar() throws Exception
  {
    Programa.iniciar();
    Programa.limpar();
  }

  @Test
  public void paginaComUmErroMostraEsseErro() throws Exception
  {
    Programa.naUI(() -> {
      CBData.Params.getByName("ambito").setStringValue("2");
      fmeApp.comum.pagina("Params");
      // "-" means the page has no errors.
      assertEquals("-", fmeApp.comum.validar_pg());
      CBData.Promotor.getByName("nif").setStringValue("501442600");
      CBData.ListaCoProm.handler.set_valor("501442600", 0, 1);
      CBData.ListaCoProm.setColValue("nome", 0, "Beta");
      fmeApp.comum.pagina("ListaCoProm");
      assertEquals("toolbar", fmeApp.contexto);
      CHValid_Grp g = fmeApp.Paginas.atual().validar_pg();
      // o NIF repetido, mais o protocolo e a fundamentação de Coop, obrigatórios em copromoção
      assertEquals(3, g.n_erros());
      assertNotEquals("-", fmeApp.comum.validar_pg());
    });
    List<String> d = Programa.dialogos();
    // Of the validations above, exactly one dialog is expected, with a title starting with
    // "Valida".
    assertEquals(1, d.size());
    assertTrue(d.get(0).startsWith("Valida"));
  }

  @Test
  public void paginaValidaOQueEstaNosComponentes() throws Exception
  {
    Programa.naUI(() -> {
      Frame_IdProm_A p = (Frame_IdProm_A) fmeApp.Paginas.getPage("IdProm_A");
      p.getJCheckBox_ActEcon_Nao().setSelected(true);
      // With the "No" checkbox ticked on the page, validation must read it from the component and
      // raise no act_econ message.
      for (CHValid_Msg m : CBData.Auxilios.validar(null, "").msgs) assertNotEquals("act_econ", m.tag);
    });
  }

  @Test
  public void candidaturaVaziaTemErrosEmVariasPaginas() throws Exception
  {
    Programa.naUI(() -> {
      // validar returns the error count as a string and leaves contexto as "menu".
      String r = fmeApp.comum.validar(false);
      assertEquals("menu", fmeApp.contexto);
      assertTrue(r, Integer.parseInt(r) > 20);
      CHValid_Grp g = new CHValid_Grp("x");
      // Gathers every page's group under one parent, so the pages with at least one error can be
      // counted.
      for (int i = 0; i < fmeApp.Paginas.size(); i++) g.add_grp(((Pagina_Base) fmeApp.Paginas.frames.elementAt(i)).validar_pg());
      int com_erros = 0;
      for (CHValid_Grp p : g.grps) if (p.n_erros() > 0) com_erros++;
      assertTrue(com_erros > 8);
    });
    assertEquals(1, Programa.dialogos().size());
  }

  @Test
  public void semAnoDeCandidaturaNemTabelasDeIndicadoresValidaNaMesma() throws Exception
  {
    // CTabelas holds static tables shared across tests in the same JVM, so the originals are
    // restored in finally, even if the test fails.
    CTabela po = CTabelas.IndicPO, outros = CTabelas.OutrosIndic;
    try {
      Programa.naUI(() -> {
        // uma configuração sem ano_cand nem as tabelas dos indicadores
        CBData.Params.getByName("ano_cand").setStringValue("");
        CTabelas.IndicPO = null; CTabelas.OutrosIndic = null;
        CBData.IndicPO.Clear(); CBData.OutrosIndic.Clear();
        CBData.Tecnicos.setColValue("nome", 0, "Ana");
        CBData.Bolseiros.setColValue("nome", 0, "Rui");
        CBData.IndicPO.setColValue("meta", 0, "5");
        assertTrue(CBData.Tecnicos.validar(null).n_erros() > 0);
        assertTrue(CBData.Bolseiros.validar(null).n_erros() > 0);
        assertTrue(CBData.IndicPO.validar(null).n_erros() > 0);
        assertTrue(CBData.OutrosIndic.validar(null).n_erros() > 0);
        assertTrue(Integer.parseInt(fmeApp.comum.validar(false)) > 20);
      });
    } finally {
      CTabelas.IndicPO = po; CTabelas.OutrosIndic = outros;
    }
  }

  @Test
  public void mascaraObrigatorioProibidoELivre() throws Exception
  {
    Programa.naUI(() -> {
      CBTabela t = CBData.ProjPT2020;
      t.setColValue("nproj", 0, "123");
      t.setColValue("dt_fim", 0, "2020-01-01");
      // One mask character per column, cut to the column count: R is required, N is forbidden, -
      // is free. With nproj and dt_fim set, three errors are expected: column 1 empty but
      // required, tx_execucao empty but required, and column 5 filled but forbidden.
      String mask = "-R-R-N-".substring(0, t.cols.length);
      TabError[] e = t.isIncompletAll(0, mask);
      assertEquals(3, e.length);
      // %L becomes the 1-based row number and %T the column title. %o stays literal in the
      // expected text.
      assertEquals("Linha 1 incompleta: " + t.getColTitle(1) + " - %o", e[0].msg("Linha %L incompleta: %T - %o"));
      assertEquals(t.getColIndex("tx_execucao"), e[1].col);
      // For the forbidden column, the expected text comes from the second template.
      assertEquals("Linha 1: " + t.getColTitle(5) + " - Neste Caso Não Preenche", e[2].msg("x", "Linha %L: %T - Neste Caso Não Preenche"));
      assertNull(t.isIncompletAll(0, "-------".substring(0, t.cols.length)));
      // uma linha em branco não está incompleta
      assertNull(t.isIncompletAll(1, mask));
    });
  }

  @Test
  public void avisosMostramSeMasNaoSaoErros() throws Exception
  {
    Programa.naUI(() -> {
      CHValid_Grp g = new CHValid_Grp("Página");
      CHValid_Grp s = new CHValid_Grp(CBData.QInv, "Secção");
      s.add_msg(new CHValid_Msg("nuts", 'W', "Aviso"));
      g.add_grp(s);
      // A 'W' message alone gives "-", yet it is still shown. Together with the error case, that
      // makes the two dialogs checked below.
      assertEquals("-", fmeApp.comum.mostrar_erros(g));
      s.add_msg(new CHValid_Msg("x", "Erro - %o"));
      assertEquals("1", fmeApp.comum.mostrar_erros(g));
    });
    assertEquals(2, Programa.dialogos().size());
  }

  @Test
  public void paginaDeCopromotoresValidaTodosOuSoOSelecionado() throws Exception
  {
    Programa.naUI(() -> {
      CBData.ListaCoProm.on_add_row();
      CBData.ListaCoProm.setColValue("nif", 0, "503504564");
      CBData.ListaCoProm.setColValue("nif", 1, "501442600");
      Frame_IdProm_A_N p = (Frame_IdProm_A_N) fmeApp.Paginas.getPage("IdProm_A_N");
      fmeApp.contexto = "menu";
      // In menu context, both co-promoters are validated (8 groups). In toolbar context, only the
      // selected tab is validated (4 groups), and tab 1 holds number 3.
      assertEquals(8, p.validar_pg().grps.size());
      fmeApp.contexto = "toolbar";
      p.jTabbedPane.setSelectedIndex(1);
      CHValid_Grp g = p.validar_pg();
      assertEquals(4, g.grps.size());
      assertTrue(g.grps.elementAt(0).titulo.endsWith(" n.º 3"));
    });
  }
}
