/*
 * Drives the application's tables through their handlers and page buttons on the event thread. It
 * checks derived columns, values carried into other records, the tabs kept for co-promoters and
 * activities, duration computed from dates, the Delete key and CSV export. Each test starts from a
 * cleared form. Dialogs raised by refused operations are read afterwards through
 * Programa.dialogos.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

// Linhas das tabelas, separadores dos copromotores, cálculos e exportação
public class TabelasTest
{
  /**
   * Pages whose tabbed pane is expected to hold one tab per numbered co-promoter. The tests check
   * that all of them keep the same tab count and selection.
   */
  static final String[] PAGINAS_N = {"IdProm_1_N", "IdProm_A_N", "CaractBenef_N", "ContPublica_N", "Financ_N"};

  @Before
  public void limpar() throws Exception
  {
    Programa.iniciar();
    Programa.limpar();
  }

  /**
   * Reads the public jTabbedPane field by reflection. It throws NoSuchFieldException for a page
   * without that public field.
   */
  static JTabbedPane tabs(String pagina) throws Exception
  {
    return (JTabbedPane) fmeApp.Paginas.getPage(pagina).getClass().getField("jTabbedPane").get(fmeApp.Paginas.getPage(pagina));
  }

  /**
   * Sets the value and then calls on_update. The asserts below rely on that update reaching
   * dependent labels, such as coprom_d in Bolseiros and the tab titles.
   */
  static void nome(int row, String nome)
  {
    CBData.ListaCoProm.setColValue("nome", row, nome);
    CBData.ListaCoProm.on_update("nome", row, nome);
  }

  @Test
  public void separadoresDosCopromotoresAcompanhamAsLinhas() throws Exception
  {
    Programa.naUI(() -> {
      // sem copromotores numerados, o líder aparece uma só vez nas entidades, com o nome atual
      for (String n : new String[] {"Lider", "Omega"}) { CBData.Promotor.getByName("nome").setStringValue(n); CBData.Promotor.on_update("nome"); }
      // Both names are set in turn. Only the last one, Omega, is expected in the second item of
      // the two.
      assertEquals(2, CBData.Tecnicos.cboEntidades.getItemCount());
      assertEquals("1 - Omega", CBData.Tecnicos.cboEntidades.getItemAt(1));
      Frame_ListaCoProm p = (Frame_ListaCoProm) fmeApp.Paginas.getPage("ListaCoProm");
      p.jButton_ListaCoPromAdd_mouseClicked(null);
      // After two Add clicks the list has three rows, numbered from 2: row 0 is "2 - Alfa", row 1
      // has n_ordem "3", row 2 is "4 - Gama".
      p.jButton_ListaCoPromAdd_mouseClicked(null);
      CBData.Bolseiros.setColValue("coprom", 0, "2");
      nome(0, "Alfa"); nome(1, "Beta"); nome(2, "Gama");
      assertEquals("2 - Alfa", CBData.Bolseiros.getColValue("coprom_d", 0));
      for (String pg : PAGINAS_N) assertEquals(3, tabs(pg).getTabCount());
      // Tab 0 holds number 2, so tab 2 holds number 4, which is Gama.
      assertEquals("4 - Gama", tabs("Financ_N").getTitleAt(2));
      // na Pág. 08 o separador mostra a página do copromotor até ao fim dos contactos
      fmeApp.comum.pagina("IdProm_1_N");
      Programa.janela.validate();
      JComponent aba = (JComponent) tabs("IdProm_1_N").getComponentAt(2);
      JTextField url = ((Frame_IdProm_1) aba.getComponent(0)).getJTextField_CUrl();
      // The bottom of the URL field, converted into the tab's coordinates, must not pass the tab's
      // height.
      assertTrue(SwingUtilities.convertRectangle(url.getParent(), url.getBounds(), aba).getMaxY() <= aba.getHeight());
      assertEquals("3", CBData.ListaCoProm.getColValue("n_ordem", 1));
      // apagar o copromotor 3: os separadores seguintes passam a 3
      CBData.ListaCoProm.handler.j.setRowSelectionInterval(1, 1);
      // Deleting row 1 (number 3) renumbers Gama from 4 to 3. The tab count drops to 2 on each
      // page, and Gama's record moves to index 1 of Lista_Promotor.
      p.jButton_ListaCoPromDel_mouseClicked(null);
      assertEquals(2, CBData.ListaCoProm.dados.size());
      for (String pg : PAGINAS_N) assertEquals(2, tabs(pg).getTabCount());
      assertEquals("3 - Gama", tabs("IdProm_1_N").getTitleAt(1));
      assertEquals(2, ((CBRegisto_Promotor) CBData.ListaCoProm.Lista_Promotor.elementAt(1)).tab_index);
      assertEquals("Gama", ((CBRegisto_Promotor) CBData.ListaCoProm.Lista_Promotor.elementAt(1)).getByName("nome").v);
      // selecionar um separador seleciona o mesmo copromotor em todas as páginas
      tabs("CaractBenef_N").setSelectedIndex(1);
      for (String pg : PAGINAS_N) assertEquals(1, tabs(pg).getSelectedIndex());
      // inserir antes de um copromotor com pessoal técnico é recusado
      CBData.Tecnicos.setColValue("coprom", 0, "3");
      CBData.ListaCoProm.handler.j.setRowSelectionInterval(1, 1);
      // Row 1 is number 3, which Tecnicos row 0 uses. The insert is refused, the size stays 2, and
      // a dialog names entity 3.
      p.jButton_ListaCoPromIns_mouseClicked(null);
      assertEquals(2, CBData.ListaCoProm.dados.size());
    });
    List<String> d = Programa.dialogos();
    // The last dialog is checked, since earlier steps may also raise dialogs.
    assertTrue(d.toString(), d.get(d.size() - 1).contains("Pessoal Técnico definido para a Entidade Nº 3"));
  }

  @Test
  public void atividadesTemSeparadorEApagarEhRecusadoSeUsadas() throws Exception
  {
    Programa.naUI(() -> {
      Frame_ActLista p = (Frame_ActLista) fmeApp.Paginas.getPage("ActLista");
      p.jButton_ActListaAdd_mouseClicked(null);
      CBTabela_ActLista a = CBData.ActLista;
      // set_valor takes value, row and column. Here column 1 is the name, 2 the start date and 3
      // the end date.
      a.handler.set_valor("Estudo", 0, 1);
      a.handler.set_valor("Protótipo de demonstração", 1, 1);
      a.handler.set_valor("2020-01-01", 1, 2);
      a.handler.set_valor("2020-06-30", 1, 3);
      assertEquals(2, tabs("ActEntEnvolvidas_N").getTabCount());
      // The expected title keeps the first 8 characters of the name ("Protótip") followed by three
      // dots.
      assertEquals("2 - Protótip...", tabs("ActEntEnvolvidas_N").getTitleAt(1));
      CBRegisto_ActDescricao d = (CBRegisto_ActDescricao) a.Lista_Descricao.elementAt(1);
      assertEquals("2020-06-30", d.getByName("data_fim").v);
      // From 2020-01-01 to 2020-06-30, counting January through June, gives 6 months.
      assertEquals(6, d.getByName("duracao").valueAsDouble(), 0.0001);
      assertEquals("Protótipo de demonstração", CTabelas.Actividades.lookup(0, "2", 1));
      // mudar o nome da atividade 2 mantém-na nas linhas que a usam
      CBData.QInv.handler.set_valor("2", 0, CBData.QInv.getColIndex("actividade"));
      CBData.EntidadesAT.handler.set_valor("2", 0, CBData.EntidadesAT.getColIndex("actividade"));
      // Renaming changes only the description. The code "2" stays in both tables, and their
      // actividade_d columns follow the new name.
      a.handler.set_valor("Protótipo final", 1, 1);
      for (CBTabela t : new CBTabela[] {CBData.QInv, CBData.EntidadesAT})
        assertEquals("2 Protótipo final", t.getColValue("actividade", 0) + " " + t.getColValue("actividade_d", 0));
      // apagar a atividade 2 é recusado enquanto o quadro de investimentos a usa
      a.handler.j.setRowSelectionInterval(1, 1);
      p.jButton_ActListaDel_mouseClicked(null);
      assertEquals(2, a.dados.size());
      CBData.QInv.setColValue("actividade", 0, "");
      CBData.EntidadesAT.setColValue("actividade", 0, "");
      // The first delete was refused with a dialog. Once both references are cleared, the same
      // selected row is deleted and its tab goes away.
      p.jButton_ActListaDel_mouseClicked(null);
      assertEquals(1, a.dados.size());
      assertEquals(1, tabs("ActEntEnvolvidas_N").getTabCount());
    });
    // The first dialog is the refusal, because @Before emptied the log.
    assertTrue(Programa.dialogos().get(0).contains("Quadro de Investimentos"));
  }

  @Test
  public void custosDoPessoalTecnicoComLimiteDoGestor() throws Exception
  {
    Programa.naUI(() -> {
      CBTabela_Tecnicos t = CBData.Tecnicos;
      assertEquals("11", t.getColValue("classe_pessoal", 0));
      t.handler.set_valor("5000", 0, t.getColIndex("venc_mes"));
      t.handler.set_valor("23,75", 0, t.getColIndex("taxa_segs"));
      t.handler.set_valor("12", 0, t.getColIndex("n_meses_0"));
      t.handler.set_valor("50", 0, t.getColIndex("taxa_imput_0"));
      // gestor: salário limitado a 4000; 4000 x 1,2375 x 14/12 x 12 x 50%
      assertEquals("34650", t.getColValue("custo_0", 0));
      t.on_add_row();
      t.handler.set_valor("1000", 1, t.getColIndex("venc_mes"));
      t.handler.set_valor("6", 1, t.getColIndex("n_meses_1"));
      t.handler.set_valor("100", 1, t.getColIndex("taxa_imput_1"));
      // taxa_segs is left empty on row 1. 1000 × 14/12 × 6 × 100% = 7000, and the total 34650 +
      // 7000 = 41650 is expected in inv_pessoal.
      assertEquals("7000", t.getColValue("custo_total", 1));
      assertEquals(41650, CBData.DadosProjecto.getByName("inv_pessoal").valueAsDouble(), 0.001);
      // The column for year index 1 is expected to have a title ending in 2021.
      assertTrue(t.cols[t.getColIndex("custo_1")].col_name.endsWith("2021"));
      // descrição escolhida na lista -> código
      t.handler.set_valor(CTabelas.NiveisQual.lookup(0, "6", 1), 1, t.getColIndex("nivel_d"));
      assertEquals("6", t.getColValue("nivel", 1));
    });
  }

  @Test
  public void investimentoPassaAosDadosDoProjetoEAoFinanciamento() throws Exception
  {
    Programa.naUI(() -> {
      CBTabela_QInv q = CBData.QInv;
      // The description chosen in coprom_d is expected to set the code coprom to "1".
      q.handler.set_valor(CTabelas.Empresas.lookup(0, "1", 1), 0, q.getColIndex("coprom_d"));
      q.handler.set_valor("2021", 0, q.getColIndex("calendario"));
      q.handler.set_valor("1000", 0, q.getColIndex("investimento"));
      q.handler.set_valor("800", 0, q.getColIndex("elegivel"));
      assertEquals("1", q.getColValue("coprom", 0));
      assertEquals("1000", CBData.DadosProjecto.getByName("investimento").v);
      assertEquals("800", CBData.DadosProjecto.getByName("elegivel").v);
      // linha_cod finds the Finan row by its code. Investment is expected in row 27, eligible
      // amount in row 28, both in column 4.
      assertEquals("1000", ((String[]) CBData.Finan.dados.elementAt(CBData.Finan.linha_cod(27)))[4]);
      assertEquals("800", ((String[]) CBData.Finan.dados.elementAt(CBData.Finan.linha_cod(28)))[4]);
      assertEquals("", CBData.nuts_ii_norte);
      // "Atualizar" das amortizações: as linhas da classe 202, mantendo a taxa já indicada
      q.handler.set_valor("Equipamento", 0, q.getColIndex("design"));
      q.handler.set_valor(CTabelas.TipoDesp.lookup(0, "202", 1), 0, q.getColIndex("classe_d"));
      assertEquals("202", q.getColValue("classe", 0));
      Frame_Amortizacoes a = (Frame_Amortizacoes) fmeApp.Paginas.getPage("Amortizacoes");
      // The first click builds one row from the class-202 lines. The second click, after tx_anual
      // is set to 20, keeps both the row and the rate.
      a.jButton_AmortizacoesCalc_mouseClicked(null);
      assertEquals(1, CBData.Amortizacoes.dados.size());
      CBData.Amortizacoes.handler.set_valor("20", 0, CBData.Amortizacoes.getColIndex("tx_anual"));
      a.jButton_AmortizacoesCalc_mouseClicked(null);
      assertEquals("Equipamento", CBData.Amortizacoes.getColValue("design", 0));
      assertEquals(20, _lib.to_double(CBData.Amortizacoes.getColValue("tx_anual", 0)), 0);
    });
  }

  @Test
  public void freguesiasFiltradasPeloConcelhoDaLinhaETotaisDoFinanciamento() throws Exception
  {
    Programa.naUI(() -> {
      CBTabela_ProjLocal l = CBData.ProjLocal;
      l.handler.set_valor("Aveiro", 0, l.getColIndex("concelho_d"));
      assertEquals("0105", l.getColValue("concelho", 0));
      // The model index is converted to the view index because JTable columns can be reordered.
      // The editor is taken for row 0, so it reflects that row's municipality.
      int c = l.handler.j.convertColumnIndexToView(l.getColIndex("freguesia_d"));
      SteppedComboBox cbo = (SteppedComboBox) l.handler.j.getColumnModel().getColumn(c).getCellEditor()
        .getTableCellEditorComponent(l.handler.j, "", true, 0, c);
      assertTrue(cbo.getItemCount() > 2);
      for (int i = 1; i < cbo.getItemCount(); i++)
        assertEquals("0105", CTabelas.Freguesias.lookup(1, (String) cbo.getItemAt(i), 2));
      CBTabela_Finan f = CBData.Finan;
      f.handler.set_valor("600", f.linha_cod(29), 3);
      f.handler.set_valor("400", f.linha_cod(30), 3);
      // 600 in row 29 plus 400 in row 30 gives 1000 in the total row 33, column 3.
      assertEquals(1000, _lib.to_double(((String[]) f.dados.elementAt(f.linha_cod(33)))[3]), 0);
    });
  }

  @Test
  public void duracaoDoProjetoPelasDatas() throws Exception
  {
    Programa.naUI(() -> {
      Frame_Proj_1 p = (Frame_Proj_1) fmeApp.Paginas.getPage("Proj_1");
      // The start date is typed as dd/mm/yyyy and the end date as yyyy-mm-dd. vldOnline reads each
      // field's text into the record.
      p.getJTextField_Inicio().setText("01/01/2020");
      CBData.DadosProjecto.getByName("dt_inicio").vldOnline();
      p.getJTextField_Fim().setText("2020-12-31");
      CBData.DadosProjecto.getByName("dt_fim").vldOnline();
      assertEquals(12, CBData.DadosProjecto.getByName("n_meses").valueAsDouble(), 0.0001);
      p.getJTextField_Fim().setText("2019-12-31");
      // An end date before the start date clears n_meses instead of giving a negative count.
      CBData.DadosProjecto.getByName("dt_fim").vldOnline();
      assertEquals("", CBData.DadosProjecto.getByName("n_meses").v);
    });
  }

  @Test
  public void teclaDeleteEExportacaoCsv() throws Exception
  {
    File f = File.createTempFile("tecnicos", ".csv");
    Programa.naUI(() -> {
      CBTabela_Tecnicos t = CBData.Tecnicos;
      t.handler.set_valor("Ana; Silva", 0, t.getColIndex("nome"));
      t.handler.set_valor("Gestora", 0, t.getColIndex("funcao"));
      ((JTableX) t.handler.j).exportar_csv(f);
      t.handler.j.changeSelection(0, t.handler.j.convertColumnIndexToView(t.getColIndex("funcao")), false, false);
      // A Delete key press on the selected cell, sent straight to the listener, is expected to
      // clear that cell.
      new TableKeyListener(t).keyPressed(new java.awt.event.KeyEvent(t.handler.j, 0, 0, 0, java.awt.event.KeyEvent.VK_DELETE, ' '));
      assertEquals("", t.getColValue("funcao", 0));
    });
    List<String> l = Files.readAllLines(f.toPath());
    assertTrue(l.get(0).contains("Nome;"));
    // Fields are separated by ";". A value containing ";" is quoted. The row starts with number 1,
    // followed by an empty column.
    assertTrue(l.get(1).startsWith("1;;\"Ana; Silva\";"));
    assertFalse(l.get(1).contains("Gestor;"));
  }
}
