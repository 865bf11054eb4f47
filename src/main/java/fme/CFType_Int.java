/*
 * Validates a non-negative integer and stores it without leading zeros. Empty is accepted. Invalid
 * typed text leaves v unchanged, while a value read from a file is always stored and its validity
 * returned.
 */
package fme;

// Inteiro >= 0: so digitos (ate 9), forma interna sem zeros a esquerda ("007" -> "7")
class CFType_Int extends CFType
{
   CFType_Int()
   {
   }

   boolean setText(String text, boolean interact)
   {
      String s = trim(text);
      if (s.length() == 0) { v = ""; return true; }
      // parse_int accepts one to nine digits with no sign, so the largest value is 999999999. For
      // example, "007" becomes "7".
      Integer n = parse_int(s, 0, Integer.MAX_VALUE);
      if (n == null) return erro("N\u00FAmero inteiro inv\u00E1lido.", interact);
      v = n.toString();
      return true;
   }

   boolean setString(String s)
   {
      v = trim(s);
      return v.length() == 0 || parse_int(v, 0, Integer.MAX_VALUE) != null;
   }
}
