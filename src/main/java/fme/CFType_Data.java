package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

// Data: forma interna e visivel "aaaa-mm-dd"; escrita tambem como "dd-mm-aaaa", "dd/mm/aaaa" ou "aaaa/mm/dd"
class CFType_Data extends CFType
{
   CFType_Data()
   {
   }

   // devolve "aaaa-mm-dd" ou null se nao for uma data real (anos 1900..2100)
   static String normalizar(String s)
   {
      s = trim(s);
      int a, m, d;
      String[] p;
      if (s.matches("\\d{4}[-/]\\d{1,2}[-/]\\d{1,2}")) {
         p = s.split("[-/]");
         a = Integer.parseInt(p[0]); m = Integer.parseInt(p[1]); d = Integer.parseInt(p[2]);
      } else if (s.matches("\\d{1,2}-\\d{1,2}-\\d{4}") || s.matches("\\d{1,2}/\\d{1,2}/\\d{4}")) {
         p = s.split("[-/]");
         d = Integer.parseInt(p[0]); m = Integer.parseInt(p[1]); a = Integer.parseInt(p[2]);
      } else
         return null;
      if (a < 1900 || a > 2100) return null;
      String r = String.format("%04d-%02d-%02d", a, m, d);
      return to_date(r) == null ? null : r;
   }

   private static Date to_date(String s)
   {
      SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
      f.setLenient(false);
      try {
         return f.parse(s);
      } catch (ParseException e) {
         return null;
      }
   }

   // Date da data (forma interna ou escrita); null se vazia ou invalida
   static Date parse_date(String s)
   {
      if (s == null) return null;
      String r = normalizar(s);
      return r == null ? null : to_date(r);
   }

   boolean setText(String text, boolean interact)
   {
      String s = trim(text);
      if (s.length() == 0) { v = ""; return true; }
      String r = normalizar(s);
      if (r == null) return erro("Data inv\u00E1lida (aaaa-mm-dd).", interact);
      v = r;
      return true;
   }

   boolean setString(String s)
   {
      v = trim(s);
      return v.length() == 0 || (v.matches("\\d{4}-\\d{2}-\\d{2}") && normalizar(v) != null);
   }
}
