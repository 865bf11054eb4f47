/*
 * Checks a month typed as one or two digits, 1 to 12, and stores it zero-padded. setText turns "3"
 * into "03", while setString only trims and checks a stored value without reformatting it. Empty
 * is accepted as blank.
 */
package fme;

// Mes: 1..12 (escrito "1" ou "01"), forma interna com 2 digitos "01".."12"
class CFType_Mes extends CFType
{
   CFType_Mes()
   {
   }

   boolean setText(String text, boolean interact)
   {
      String s = trim(text);
      if (s.length() == 0) { v = ""; return true; }
      if (!s.matches("\\d{1,2}") || parse_int(s, 1, 12) == null)
         return erro("M\u00EAs inv\u00E1lido (1 a 12).", interact);
      v = String.format("%02d", Integer.parseInt(s));
      return true;
   }

   boolean setString(String s)
   {
      v = trim(s);
      return v.length() == 0 || (v.matches("\\d{1,2}") && parse_int(v, 1, 12) != null);
   }
}
