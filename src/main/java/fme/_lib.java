/*
 * Static helpers for XML element encoding, rounding, lenient number parsing, number formatting and
 * splitting page captions.
 */
package fme;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

//-----------------------------------------------------------------------------------------------
// Funções auxiliares
//-----------------------------------------------------------------------------------------------
class _lib
{
  static String xml_encode(String tag, String v)
  {
    // A null or empty value gives a self-closing element, e.g. tag nome gives <nome/> followed by
    // a newline.
    if (v == null || v.length() == 0) return "<" + tag + "/>\n";
    StringBuffer s = new StringBuffer();
    for (int i = 0; i < v.length(); i++)
    {
      char c = v.charAt(i);
      if (c == '&') s.append("&amp;");
      else if (c == '<') s.append("&lt;");
      else if (c == '>') s.append("&gt;");
      else if (c == '"') s.append("&quot;");
      else if (c == '\r') continue;
      else s.append(c);
    }
    return "<" + tag + ">" + s + "</" + tag + ">\n";
  }

  /**
   * Rounds half up to two decimals by scaling: 1.006 becomes 100.6, then 101, then 1.01.
   */
  static double round(double v) { return Math.round(v * 100.0) / 100.0; }

  static double round4(double v) { return Math.round(v * 10000.0) / 10000.0; }

  static double to_double(String s)
  {
    // Accepts a comma as the decimal separator; null, empty or bad text yields 0 instead of an
    // exception.
    try { return Double.parseDouble(s.trim().replace(',', '.')); }
    catch (Exception e) { return 0; }
  }

  static int to_int(String s)
  {
    try { return Integer.parseInt(s.trim()); }
    catch (Exception e) { return 0; }
  }

  // valor interno: até 2 casas decimais, sem zeros à direita
  static String to_string(double v)
  {
    // Locale.ROOT keeps a dot separator whatever the user's locale, so 3.5 gives 3.5, 3.0 gives 3,
    // and 1.006 gives 1.01.
    DecimalFormat f = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.ROOT));
    return f.format(round(v));
  }

  // valor para mostrar: 2 casas decimais
  static String to_format(double v)
  {
    DecimalFormat f = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.ROOT));
    // For example, 3.5 gives 3.50 and 1.006 gives 1.01.
    return f.format(round(v));
  }

  // número inteiro de um texto, 0 se nulo ou vazio
  static int numUnNull(String s)
  {
    return s == null ? 0 : to_int(s);
  }

  // caption "Pág. NN - TITULO": título e página
  static String get_titulo(String caption)
  {
    if (caption == null) return "";
    int i = caption.indexOf(" - ");
    // Splits at the first " - ", so Pág. 3 - Dados gives Dados here and Pág. 3 in get_pagina; with
    // no separator, the whole caption is the title and the page is empty.
    return i < 0 ? caption : caption.substring(i + 3);
  }

  static String get_pagina(String caption)
  {
    if (caption == null) return "";
    int i = caption.indexOf(" - ");
    return i < 0 ? "" : caption.substring(0, i);
  }
}
