/*
 * Validates year/month values and stores them as "aaaa-mm". Typed text may be year first or month
 * first, with "-" or "/" and a one- or two-digit month. Empty is accepted. A value read from a
 * file is always stored, but it counts as valid only if it is already in the internal form.
 */
package fme;

// Ano/mes: forma interna "aaaa-mm"; escrito tambem "aaaa/mm", "mm-aaaa", "mm/aaaa" (mes com 1 ou 2 digitos)
class CFType_AnoMes extends CFType
{
   CFType_AnoMes()
   {
   }

   static String normalizar(String s)
   {
      s = trim(s);
      String a, m;
      if (s.matches("\\d{4}[-/]\\d{1,2}")) {
         String[] p = s.split("[-/]"); a = p[0]; m = p[1];
      } else if (s.matches("\\d{1,2}[-/]\\d{4}")) {
         String[] p = s.split("[-/]"); m = p[0]; a = p[1];
      } else
         return null;
      if (parse_int(a, 1900, 2100) == null || parse_int(m, 1, 12) == null) return null;
      // Pads the month to two digits. For example, "3/2024" gives m="3" and a="2024", which
      // becomes "2024-03".
      return a + "-" + String.format("%02d", Integer.parseInt(m));
   }

   boolean setText(String text, boolean interact)
   {
      String s = trim(text);
      if (s.length() == 0) { v = ""; return true; }
      String r = normalizar(s);
      if (r == null) return erro("Ano/m\u00EAs inv\u00E1lido (aaaa-mm).", interact);
      v = r;
      return true;
   }

   boolean setString(String s)
   {
      v = trim(s);
      // Only the exact internal form is valid here. "2024/3" is stored as given but reported
      // invalid.
      return v.length() == 0 || (v.matches("\\d{4}-\\d{2}") && normalizar(v) != null);
   }
}
