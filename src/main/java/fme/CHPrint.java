/*
 * Prints one form page through java.awt.print. print_page chooses the Printable and a PrinterJob,
 * and the print system then calls print once per sheet index until NO_SUCH_PAGE. Each call lays
 * out the component tree, widens scroll panes when dx_expand is set, and measures the content
 * height. It then scales the content down to the printable width and splits it into sheets whose
 * breaks avoid cutting table rows, text lines or fields. Breaks are cached in quebras and cleared
 * whenever width, orientation, content height or widened layout change. The widened bounds and
 * scroll positions are restored at the end of every call.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.text.JTextComponent;

//-----------------------------------------------------------------------------------------------
// Impressão de uma página do formulário: o conteúdo da página é ajustado à largura
// imprimível e repartido pelas folhas necessárias, com cabeçalho e rodapé em cada folha
//-----------------------------------------------------------------------------------------------
class CHPrint implements Printable
{
  // se definido (ex.: impressão de toda a candidatura), é usado sem novo diálogo de impressão
  static PrinterJob job_comum = null;

  /**
   * This is the page to print. Its content pane is the tree that is laid out, measured and
   * painted, and a frame that itself implements Printable takes this class's place in print_page.
   */
  JInternalFrame frame;
  Container content = null;

  /**
   * Extra inset inside the imageable area on each side, in points; print drops it when it would
   * leave less than 100 points of width or 200 of height.
   */
  int margem_x = 0;
  int margem_y = 0;
  int dx_expand = 0;

  /**
   * Each header and footer text goes through Dialog_Valid.texto before drawing; an empty result
   * for the header removes the header band.
   */
  String header = "";
  String footer_pag = "";
  String footer_medida = "";
  String footer_promotor = "";

  int orientation = PageFormat.PORTRAIT;
  int width = 0;                  // largura do conteúdo a ajustar à largura imprimível

  private int page_h = 0;         // altura do conteúdo da página
  private int[] quebras = null;   // y (conteúdo) do início de cada folha + fim
  /**
   * The sheet height that quebras was computed for; a later height differing by 0.5 or more forces
   * new breaks.
   */
  private double quebras_sh = -1;

  CHPrint(JInternalFrame frame)
  {
    this.frame = frame;
  }

  /**
   * Clears the cached breaks and lays out the whole tree; a runtime failure is only printed, so
   * printing can still be attempted.
   */
  void start()
  {
    content = frame.getContentPane();
    quebras = null;
    try {
      preparar(content);
    }
    catch (RuntimeException ex) {
      ex.printStackTrace();
    }
  }

  void scaleToWidth(int w)
  {
    // With 0, print uses the wider of the content and frame widths. Clearing quebras is needed
    // because a new width changes the scale and so the sheet height in content units.
    width = w;
    quebras = null;
  }

  void setOrientation(int o)
  {
    orientation = o;
    quebras = null;
  }

  //--------------------------------------------------------------------------------------------
  void print_page()
  {
    // Starts lazily, so a page printed without an explicit start still has its content pane set.
    if (content == null) start();
    Printable p = (frame instanceof Printable) ? (Printable) frame : this;
    try {
      // When a shared job is set, the print dialog is skipped and each page goes straight to that
      // job.
      PrinterJob job = job_comum != null ? job_comum : PrinterJob.getPrinterJob();
      PageFormat pf = job.defaultPage();
      pf.setOrientation(orientation);
      job.setPrintable(p, pf);
      String nome = Dialog_Valid.texto(header);
      // Falls back to a generic job name when the header gives no text.
      job.setJobName(nome.length() > 0 ? nome : "Formulário");
      if (job_comum != null) {
        job.print();
      }
      else if (job.printDialog()) {
        job.print();
      }
    }
    catch (PrinterException ex) {
      JOptionPane.showMessageDialog(null, "Erro na impressão:\n" + ex.getMessage(),
          "Imprimir", JOptionPane.ERROR_MESSAGE);
    }
    catch (RuntimeException ex) {
      ex.printStackTrace();
      JOptionPane.showMessageDialog(null, "Não foi possível imprimir a página:\n" + ex,
          "Imprimir", JOptionPane.ERROR_MESSAGE);
    }
  }

  //--------------------------------------------------------------------------------------------
  public int print(Graphics g, PageFormat pf, int pageIndex)
  {
    if (content == null) start();

    // Works on a copy, so the hints, fonts, colour and transforms set here do not leak into the
    // caller's Graphics.
    Graphics2D g2 = (Graphics2D) g.create();
    // Identity maps key components by object rather than by equals. They record what expandir
    // changes so the outer finally can undo it.
    Map<Component, Rectangle> orig = new IdentityHashMap<Component, Rectangle>();
    Map<JViewport, Point> posicoes = new IdentityHashMap<JViewport, Point>();
    try {
      g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);

      Font f_header = fmeComum.letra_bold != null ? fmeComum.letra_bold : new Font("Dialog", Font.BOLD, 11);
      Font f_footer = fmeComum.letra_pequena != null ? fmeComum.letra_pequena : new Font("Dialog", Font.PLAIN, 8);
      FontMetrics fm_h = g2.getFontMetrics(f_header);
      FontMetrics fm_f = g2.getFontMetrics(f_footer);

      double ix = pf.getImageableX() + margem_x;
      double iw = pf.getImageableWidth() - 2 * margem_x;
      // Margins are dropped when they would leave less than 100 points of width; the same applies
      // to height below 200.
      if (iw < 100) { ix = pf.getImageableX(); iw = pf.getImageableWidth(); }
      double iy = pf.getImageableY() + margem_y;
      double ih = pf.getImageableHeight() - 2 * margem_y;
      if (ih < 200) { iy = pf.getImageableY(); ih = pf.getImageableHeight(); }

      String txt_header = Dialog_Valid.texto(header);
      // The header band is the font height plus 8 points, or nothing when there is no header; the
      // footer band is always reserved.
      int hh = txt_header.length() > 0 ? fm_h.getHeight() + 8 : 0;
      int fh = fm_f.getHeight() + 8;
      double ch = ih - hh - fh;                 // altura disponível para o conteúdo

      // Layout, widening and measuring run on every call, because the sheet count and each slice
      // depend on them; breaks are still reused from the cache when nothing changed.
      preparar(content);
      expandir(orig, posicoes);
      medir();

      int w = width > 0 ? width : Math.max(content.getWidth(), frame.getSize().width);
      // Content is only shrunk, never enlarged. E.g. 900 units of content on 450 points of width
      // give scale 0.5, so a 600-point content band holds 1200 content units per sheet.
      double scale = iw / w;
      if (scale > 1) scale = 1;
      double sheet_h = ch / scale;              // altura de uma folha em unidades do conteúdo

      int[] q = calcular_quebras(sheet_h);
      int n = q.length - 1;
      // Returning NO_SUCH_PAGE past the last break is how the print system learns the number of
      // sheets.
      if (pageIndex < 0 || pageIndex >= n) return NO_SUCH_PAGE;
      int y0 = q[pageIndex];
      int y1 = q[pageIndex + 1];

      // cabeçalho
      g2.setColor(Color.black);
      if (hh > 0) {
        g2.setFont(f_header);
        g2.drawString(ajustar(txt_header, fm_h, (int) iw), (float) ix, (float) (iy + fm_h.getAscent()));
        g2.draw(new Line2D.Double(ix, iy + hh - 4, ix + iw, iy + hh - 4));
      }

      // rodapé
      g2.setFont(f_footer);
      double fy = iy + ih - fm_f.getDescent();
      g2.draw(new Line2D.Double(ix, iy + ih - fh + 3, ix + iw, iy + ih - fh + 3));
      String pag = Dialog_Valid.texto(footer_pag);
      // E.g. a page label "Resumo" on sheet index 2 prints "Resumo - pág. 3"; with an empty label,
      // only "pág. 3" is printed.
      pag = (pag.length() > 0 ? pag + " - " : "") + "pág. " + (pageIndex + 1);
      int w_pag = fm_f.stringWidth(pag);
      // The measure text is limited to a third of the width on the left; the page label is
      // right-aligned.
      String medida = ajustar(Dialog_Valid.texto(footer_medida), fm_f, (int) (iw / 3) - 10);
      int w_med = fm_f.stringWidth(medida);
      g2.drawString(medida, (float) ix, (float) fy);
      g2.drawString(pag, (float) (ix + iw - w_pag), (float) fy);
      // The centre text gets what is left after reserving the wider side text on both sides, so it
      // stays centred without overlapping; a width of zero or less makes ajustar return empty
      // text.
      int w_centro = (int) iw - 2 * Math.max(w_pag, w_med) - 20;
      String promotor = ajustar(Dialog_Valid.texto(footer_promotor), fm_f, w_centro);
      if (promotor.length() > 0)
        g2.drawString(promotor, (float) (ix + (iw - fm_f.stringWidth(promotor)) / 2), (float) fy);

      // conteúdo
      Graphics2D gc = (Graphics2D) g2.create();
      try {
        // The printable width expressed in content units, used for the second clip and for the
        // minimum content width.
        int clip_w = (int) Math.ceil(iw / scale);
        // The order matters: move to the content band, clip in paper points, scale, then shift up
        // by y0 so this sheet's slice lands at the top, and clip again in content units so the
        // next sheet's content does not bleed in.
        gc.translate(ix, iy + hh);
        gc.clip(new Rectangle2D.Double(0, 0, iw, ch));
        gc.scale(scale, scale);
        gc.translate(0, -y0);
        gc.clipRect(0, y0, clip_w, y1 - y0);

        Dimension d = content.getSize();
        // Content smaller than the clip width or the measured height is enlarged for painting, so
        // printAll reaches components outside the current size; the finally restores the old size.
        if (d.width < clip_w || d.height < page_h)
          content.setSize(Math.max(d.width, clip_w), Math.max(d.height, page_h));
        try {
          content.printAll(gc);
        }
        finally {
          if (!content.getSize().equals(d)) content.setSize(d);
        }
      }
      finally {
        gc.dispose();
      }
      return PAGE_EXISTS;
    }
    finally {
      // Runs even on NO_SUCH_PAGE or an exception, so the widened layout never outlives a call.
      repor(orig, posicoes);
      g2.dispose();
    }
  }

  //--------------------------------------------------------------------------------------------
  // as páginas que nunca foram mostradas não têm o interior das JScrollPane dispostos nem o
  // cabeçalho das tabelas colocado (JTable.addNotify): dispõe-se a árvore de componentes
  private static void preparar(Container c)
  {
    if (c instanceof JScrollPane) {
      JScrollPane sp = (JScrollPane) c;
      Component v = sp.getViewport() == null ? null : sp.getViewport().getView();
      // A header is added only when the scroll pane has none, so repeated calls leave existing
      // headers alone.
      if (v instanceof JTable && ((JTable) v).getTableHeader() != null
          && (sp.getColumnHeader() == null || sp.getColumnHeader().getView() == null))
        sp.setColumnHeaderView(((JTable) v).getTableHeader());
    }
    c.doLayout();
    Component[] cs = c.getComponents();
    for (int i = 0; i < cs.length; i++) {
      // Hidden subtrees are neither laid out nor searched.
      if (cs[i] instanceof Container && cs[i].isVisible()) preparar((Container) cs[i]);
    }
  }

  //--------------------------------------------------------------------------------------------
  // altura do conteúdo: a dimensão da página (Pagina_Base.getSize()) ou o fundo do
  // último componente visível, se maior
  private void medir()
  {
    int h = frame.getSize().height;
    int fundo = 0;
    Component[] cs = content.getComponents();
    for (int i = 0; i < cs.length; i++) {
      if (!cs[i].isVisible()) continue;
      fundo = Math.max(fundo, cs[i].getY() + cs[i].getHeight());
    }
    // The extra 10 units leave room below the lowest component; when neither the frame nor the
    // children give a height, the content's own height is used.
    if (fundo > h) h = fundo + 10;
    if (h <= 0) h = content.getHeight();
    if (h != page_h) quebras = null;
    page_h = h;
  }

  //--------------------------------------------------------------------------------------------
  // quebras de folha: evita cortar uma linha de texto, uma linha de tabela ou um campo,
  // desde que não se perca mais de meia folha
  private int[] calcular_quebras(double sheet_h)
  {
    // The cache is reused only while the sheet height stays within half a unit.
    if (quebras != null && Math.abs(quebras_sh - sheet_h) < 0.5) return quebras;

    ArrayList<int[]> ints = new ArrayList<int[]>();
    // A very large clip keeps every top-level span whole.
    intervalos(content, new Rectangle(0, 0, Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2), ints);

    ArrayList<Integer> q = new ArrayList<Integer>();
    // The sheet height is floored and kept at 20 units or more, so each pass of the loop advances.
    int s = Math.max(20, (int) Math.floor(sheet_h));
    int y = 0;
    q.add(0);
    // Each sheet nominally ends at y + s. Any span that straddles the cut and starts no earlier
    // than y + s/2 pulls the cut back to its start, repeated until stable. E.g. with s = 1000 from
    // y = 0, a table row spanning 980..1010 moves the cut to 980, while a field spanning 300..1200
    // starts before 500 and is cut through.
    while (y + s < page_h) {
      int corte = y + s;
      int minimo = y + s / 2;
      boolean mudou = true;
      while (mudou) {
        mudou = false;
        for (int[] iv : ints) {
          // The cut only moves back, and never below minimo, so the inner loop ends and each sheet
          // keeps at least half its height.
          if (iv[0] < corte && corte < iv[1] && iv[0] >= minimo) {
            corte = iv[0];
            mudou = true;
          }
        }
      }
      q.add(corte);
      y = corte;
    }
    // The last entry marks the end of the content; y + 1 keeps the final slice from being empty.
    q.add(Math.max(page_h, y + 1));

    int[] r = new int[q.size()];
    for (int i = 0; i < r.length; i++) r[i] = q.get(i);
    quebras = r;
    quebras_sh = sheet_h;
    return r;
  }

  /**
   * Collects the vertical spans that a break should not cut, in content coordinates, each clipped
   * to the visible part of its parent.
   */
  private void intervalos(Container c, Rectangle clip, ArrayList<int[]> ints)
  {
    Component[] cs = c.getComponents();
    for (int i = 0; i < cs.length; i++) {
      Component k = cs[i];
      if (!k.isVisible() || k.getWidth() <= 0 || k.getHeight() <= 0) continue;
      // Scroll bars never add spans.
      if (k instanceof JScrollBar) continue;
      Rectangle r = posicao(k);
      Rectangle vis = r.intersection(clip);
      if (vis.isEmpty()) continue;

      if (k instanceof JTable) {
        JTable t = (JTable) k;
        // Each table row is its own span, so breaks can fall between rows.
        for (int row = 0; row < t.getRowCount(); row++) {
          Rectangle rr = t.getCellRect(row, 0, true);
          add_intervalo(ints, r.y + rr.y, r.y + rr.y + rr.height, clip);
        }
      }
      else if (k instanceof JTextComponent && ((JTextComponent) k).getDocument() != null
          && k.getHeight() > 2 * k.getFontMetrics(k.getFont()).getHeight()) {
        Insets ins = ((JTextComponent) k).getInsets();
        int lh = Math.max(1, k.getFontMetrics(k.getFont()).getHeight());
        for (int y = r.y + ins.top; y < r.y + r.height; y += lh)
          add_intervalo(ints, y, y + lh, clip);
      }
      else if (k instanceof Container && ((Container) k).getComponentCount() > 0 && contentor(k)) {
        // Plain containers are searched with their visible rectangle as the clip, so only their
        // children count.
        intervalos((Container) k, vis, ints);
      }
      else {
        add_intervalo(ints, r.y, r.y + r.height, clip);
      }
    }
  }

  private static boolean contentor(Component k)
  {
    // A combo box is a Container but must stay one unbroken span.
    if (k instanceof JComboBox) return false;
    return k instanceof JPanel || k instanceof JScrollPane || k instanceof JViewport
        || k instanceof JTabbedPane || k instanceof JLayeredPane || k instanceof JRootPane
        || k instanceof JInternalFrame || k instanceof JSplitPane
        || k.getClass() == Container.class || k.getClass() == JComponent.class;
  }

  private static void add_intervalo(ArrayList<int[]> ints, int y0, int y1, Rectangle clip)
  {
    y0 = Math.max(y0, clip.y);
    y1 = Math.min(y1, clip.y + clip.height);
    // Spans of 1 unit or less after clipping are dropped.
    if (y1 - y0 > 1) ints.add(new int[] { y0, y1 });
  }

  // posição do componente nas coordenadas do conteúdo da página
  private Rectangle posicao(Component k)
  {
    int x = 0, y = 0;
    // Adds up each ancestor's offset up to, but not including, content.
    for (Component a = k; a != null && a != content; a = a.getParent()) {
      x += a.getX();
      y += a.getY();
    }
    return new Rectangle(x, y, k.getWidth(), k.getHeight());
  }

  //--------------------------------------------------------------------------------------------
  // dx_expand > 0: as tabelas são mais largas do que as suas JScrollPane; durante a impressão
  // as JScrollPane (e os painéis que as contêm) são alargadas para as mostrar por inteiro
  private void expandir(Map<Component, Rectangle> orig, Map<JViewport, Point> posicoes)
  {
    if (dx_expand <= 0 || content == null) return;
    ArrayList<JScrollPane> sps = new ArrayList<JScrollPane>();
    procurar_scrolls(content, sps);

    Map<Component, Integer> cresc = new IdentityHashMap<Component, Integer>();
    ArrayList<JScrollPane> alargadas = new ArrayList<JScrollPane>();
    for (JScrollPane sp : sps) {
      JViewport vp = sp.getViewport();
      Component v = vp == null ? null : vp.getView();
      if (v == null) continue;
      int vw = Math.max(v.getWidth(), v.getPreferredSize().width);
      // The overflow is how much wider the view is than the viewport's visible width.
      int d = vw - vp.getExtentSize().width;
      if (d <= 0) continue;
      alargadas.add(sp);
      // Every ancestor up to content grows by the largest overflow among the scroll panes beneath
      // it, so nested panels widen enough for their widest table.
      for (Component a = sp; a != null && a != content; a = a.getParent()) {
        Integer di = cresc.get(a);
        if (di == null || di.intValue() < d) cresc.put(a, Integer.valueOf(d));
      }
    }
    for (Map.Entry<Component, Integer> e : cresc.entrySet()) {
      Component a = e.getKey();
      Rectangle r = a.getBounds();
      // The original bounds are saved before resizing so repor can restore them.
      orig.put(a, r);
      a.setSize(r.width + e.getValue().intValue(), r.height);
    }
    for (JScrollPane sp : alargadas) {
      JViewport vp = sp.getViewport();
      Point p = vp.getViewPosition();
      posicoes.put(vp, p);
      sp.doLayout();
      // Scrolls to the left edge while keeping the vertical offset, so the whole table width shows
      // with its header aligned.
      vp.setViewPosition(new Point(0, p.y));
      JViewport ch = sp.getColumnHeader();
      if (ch != null) ch.setViewPosition(new Point(0, 0));
    }
    // Widened layout changes where rows fall, so cached breaks are cleared.
    if (!cresc.isEmpty()) quebras = null;
  }

  private void repor(Map<Component, Rectangle> orig, Map<JViewport, Point> posicoes)
  {
    // Nothing was widened, so scroll positions and cached breaks are left as they are.
    if (orig.isEmpty()) return;
    for (Map.Entry<Component, Rectangle> e : orig.entrySet())
      e.getKey().setBounds(e.getValue());
    for (Map.Entry<JViewport, Point> e : posicoes.entrySet()) {
      JViewport vp = e.getKey();
      Container sp = vp.getParent();
      // The scroll pane is laid out again at the restored size before the old position is set, so
      // the viewport accepts it.
      if (sp != null) sp.doLayout();
      vp.setViewPosition(e.getValue());
      if (sp instanceof JScrollPane) {
        JViewport ch = ((JScrollPane) sp).getColumnHeader();
        if (ch != null) ch.setViewPosition(new Point(e.getValue().x, 0));
      }
    }
    quebras = null;
  }

  private static void procurar_scrolls(Container c, ArrayList<JScrollPane> sps)
  {
    Component[] cs = c.getComponents();
    for (int i = 0; i < cs.length; i++) {
      if (!cs[i].isVisible()) continue;
      // Scroll panes nested inside scroll panes are not searched.
      if (cs[i] instanceof JScrollPane) sps.add((JScrollPane) cs[i]);
      else if (cs[i] instanceof Container) procurar_scrolls((Container) cs[i], sps);
    }
  }

  //--------------------------------------------------------------------------------------------
  // corta o texto (com "...") para caber em max_w pontos
  private static String ajustar(String s, FontMetrics fm, int max_w)
  {
    if (s == null) return "";
    if (max_w <= 0) return "";
    if (fm.stringWidth(s) <= max_w) return s;
    String r = s;
    while (r.length() > 0 && fm.stringWidth(r + "...") > max_w) r = r.substring(0, r.length() - 1);
    return r.length() > 0 ? r.trim() + "..." : "";
  }
}
