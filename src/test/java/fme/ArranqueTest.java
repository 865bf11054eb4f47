/*
 * Starts the program and checks four things. A new form must equal a cleared one for the typology
 * and public-procurement sections. Stepping with "next" must show each of the 27 pages in the
 * viewport, with its title in the window title. A page must be reachable by name. No dialog may be
 * shown.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArranqueTest
{
  @Test
  public void arrancaComoMainEPercorreTodasAsPaginas() throws Exception
  {
    Programa.iniciar();
    Programa.naUI(() -> {
      // o formulário novo tem o que "Limpar" dá: as linhas das tipologias, o regime e o ano da contratação pública
      String novo = CBData.Tipologia.xmlPrint() + CBData.ContPubl.xmlPrint();
      assertTrue(novo.contains("<tipologia>6</tipologia>") && novo.contains("<ano>2020</ano>"));
      fmeApp.comum.limpar_paginas();
      assertEquals(novo, CBData.Tipologia.xmlPrint() + CBData.ContPubl.xmlPrint());
      int n = fmeApp.Paginas.size();
      assertEquals(27, n);
      fmeApp.comum.pagina("first");
      for (int i = 0; i < n; i++)
      {
        assertSame(fmeApp.Paginas.frames.elementAt(i), fmeApp.jScrollPane.getViewport().getView());
        assertTrue(Programa.janela.getTitle().contains(fmeApp.Paginas.titulos.elementAt(i)));
        fmeApp.comum.pagina("next");
      }
      // "IdProm_1" is the second page, index 1.
      fmeApp.comum.pagina("IdProm_1");
      assertEquals(1, fmeApp.Paginas.atual);
    });
    assertEquals("[]", Programa.dialogos().toString());
  }
}
