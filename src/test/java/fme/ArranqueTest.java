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
      int n = fmeApp.Paginas.size();
      assertEquals(27, n);
      fmeApp.comum.pagina("first");
      for (int i = 0; i < n; i++)
      {
        assertSame(fmeApp.Paginas.frames.elementAt(i), fmeApp.jScrollPane.getViewport().getView());
        assertTrue(Programa.janela.getTitle().contains(fmeApp.Paginas.titulos.elementAt(i)));
        fmeApp.comum.pagina("next");
      }
      fmeApp.comum.pagina("IdProm_1");
      assertEquals(1, fmeApp.Paginas.atual);
    });
    assertEquals("[]", Programa.dialogos().toString());
  }
}
