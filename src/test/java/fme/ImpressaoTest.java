/*
 * Replaces the printer with a PrinterJob that paints each sheet into an image, one pixel per
 * point, so printing can be checked without a printer. Each call to print adds one document, a
 * list of sheet images, to documentos. The first test prints one page and looks for ink in the
 * header band, the middle and the footer band of the first sheet. The second prints the copromotor
 * page from the menu and from the toolbar and counts the documents.
 */
package fme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

// Imprimir pela própria página (print(g, pf, i)) para imagens, sem impressora
public class ImpressaoTest
{
  // trabalho de impressão que desenha cada folha numa imagem A4 a 72 dpi
  static class ImagemJob extends PrinterJob
  {
    List<List<BufferedImage>> documentos = new ArrayList<List<BufferedImage>>();
    Printable p; PageFormat pf; String nome = "";

    /**
     * Uses PrinterJob.defaultPage(), which ends up in the clone below.
     */
    public void setPrintable(Printable p) { setPrintable(p, defaultPage()); }
    public void setPrintable(Printable p, PageFormat pf) { this.p = p; this.pf = pf; }
    public void setPageable(Pageable d) { }
    public boolean printDialog() { return true; }
    public PageFormat pageDialog(PageFormat pf) { return pf; }
    public PageFormat defaultPage(PageFormat pf) { return (PageFormat) pf.clone(); }
    public PageFormat validatePage(PageFormat pf) { return pf; }
    public void setCopies(int n) { }
    public int getCopies() { return 1; }
    public String getUserName() { return "teste"; }
    public void setJobName(String n) { nome = n; }
    public String getJobName() { return nome; }
    public void cancel() { }
    public boolean isCancelled() { return false; }

    public void print() throws java.awt.print.PrinterException
    {
      List<BufferedImage> folhas = new ArrayList<BufferedImage>();
      // At most 50 sheets, so a Printable that never answers NO_SUCH_PAGE still ends.
      for (int i = 0; i < 50; i++)
      {
        BufferedImage im = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = im.createGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, im.getWidth(), im.getHeight());
        // The image drawn for the call that answers NO_SUCH_PAGE is discarded.
        if (p.print(g, pf, i) == Printable.NO_SUCH_PAGE) break;
        folhas.add(im);
      }
      documentos.add(folhas);
    }
  }

  static boolean desenhado(BufferedImage im, int y0, int y1)
  {
    // The row range is clamped to the image and alpha is masked off, so only a non-white colour
    // counts as drawn.
    for (int y = Math.max(0, y0); y < Math.min(y1, im.getHeight()); y++)
      for (int x = 0; x < im.getWidth(); x++)
        if ((im.getRGB(x, y) & 0xffffff) != 0xffffff) return true;
    return false;
  }

  @Test
  public void imprimePaginaComCabecalhoRodapeEVariasFolhas() throws Exception
  {
    Programa.iniciar();
    ImagemJob job = new ImagemJob();
    Programa.naUI(() -> {
      CBData.Promotor.getByName("nome").setStringValue("Empresa Líder");
      fmeApp.comum.pagina("ContPublica");
      // print_page uses this job when it is set; the finally block clears it so other tests get
      // the normal job.
      CHPrint.job_comum = job;
      try { fmeApp.comum.imprimir_pg(); } finally { CHPrint.job_comum = null; }
    });
    assertEquals(1, job.documentos.size());
    List<BufferedImage> folhas = job.documentos.get(0);
    // ContPublica has content for more than one sheet.
    assertTrue(folhas.size() > 1);
    BufferedImage f = folhas.get(0);
    int h = f.getHeight();
    // margem de 72 da folha + margem_y de 50: cabeçalho e rodapé ficam nas faixas de 140 pontos
    assertTrue("cabeçalho", desenhado(f, 0, 140));
    assertTrue("conteúdo", desenhado(f, h / 3, 2 * h / 3));
    assertTrue("rodapé", desenhado(f, h - 140, h));
    // The job name carries the page title.
    assertTrue(job.getJobName(), job.getJobName().contains("Contratação Pública"));
  }

  @Test
  public void paginaDeCopromotoresImprimeTodosOsSeparadoresNoMenu() throws Exception
  {
    Programa.iniciar();
    Programa.limpar();
    ImagemJob job = new ImagemJob();
    Programa.naUI(() -> {
      CBData.ListaCoProm.on_add_row();
      CHPrint.job_comum = job;
      try
      {
        fmeApp.contexto = "menu";
        ((Pagina_Base) fmeApp.Paginas.getPage("ContPublica_N")).print_page();
        fmeApp.contexto = "toolbar";
        ((Pagina_Base) fmeApp.Paginas.getPage("ContPublica_N")).print_page();
      }
      finally { CHPrint.job_comum = null; }
    });
    // With one copromotor added, the menu call covers every tab and the toolbar call only the
    // current one, three documents in all, none of them empty.
    assertEquals(3, job.documentos.size());
    for (List<BufferedImage> d : job.documentos) assertTrue(d.size() > 0);
  }
}
