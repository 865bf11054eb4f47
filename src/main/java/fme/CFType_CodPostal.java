/*
 * Validates a postal code with a first digit of 1 to 9 and stores it as "0000-000". Typed text may
 * use "-", a space or no separator. A value read from a file is stored as given and is valid only
 * if empty or in the "0000-000" form.
 */
package fme;

// Codigo postal "0000-000", 1.o digito 1-9; escrito tambem "0000 000" ou "0000000"
class CFType_CodPostal extends CFType
{
   CFType_CodPostal()
   {
   }

   boolean setText(String text, boolean interact)
   {
      String s = trim(text);
      if (s.length() == 0) { v = ""; return true; }
      if (!s.matches("[1-9]\\d{3}[- ]?\\d{3}"))
         return erro("C\u00F3digo postal inv\u00E1lido (0000-000).", interact);
      s = s.replace("-", "").replace(" ", "");
      // For example, "1234 567" loses its separator to become "1234567", which is then split after
      // four digits into "1234-567".
      v = s.substring(0, 4) + "-" + s.substring(4);
      return true;
   }

   boolean setString(String s)
   {
      v = trim(s);
      return v.length() == 0 || v.matches("[1-9]\\d{3}-\\d{3}");
   }
}
