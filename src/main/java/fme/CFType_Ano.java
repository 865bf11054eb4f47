/*
 * Validates a four-digit year from 1900 to 2100, with empty accepted. Invalid typed text leaves v
 * unchanged and shows an error when interact is set. A value read from a file is always stored,
 * and the method returns whether it is valid.
 */
package fme;

// Ano: 4 digitos, 1900..2100
class CFType_Ano extends CFType
{
   CFType_Ano()
   {
   }

   String erro_msg()
   {
      return "Ano inv\u00E1lido (aaaa, 1900 a 2100).";
   }

   static boolean ano_valido(String s)
   {
      // The four-digit check is needed because parse_int accepts up to nine digits: "02000" would
      // pass as 2000 without it.
      return s.matches("\\d{4}") && parse_int(s, 1900, 2100) != null;
   }

   boolean setText(String text, boolean interact)
   {
      String s = trim(text);
      if (s.length() > 0 && !ano_valido(s))
         return erro(erro_msg(), interact);
      v = s;
      return true;
   }

   boolean setString(String s)
   {
      v = trim(s);
      return v.length() == 0 || ano_valido(v);
   }
}
