/*
 * Checks a nine-digit tax number with a restricted first digit and a weighted mod-11 check digit
 * in the last position. setText strips spaces before checking, setString only trims, and an empty
 * value is accepted as blank.
 */
package fme;

// NIF: 9 digitos, 1.o digito 1,2,3,5,6,7,8,9, digito de controlo modulo 11 (espacos ignorados)
class CFType_Nif extends CFType
{
   CFType_Nif()
   {
   }

   static boolean nif_valido(String s)
   {
      if (!s.matches("[1235-9]\\d{8}")) return false;
      int soma = 0;
      for (int i = 0; i < 8; i++)
         soma += (s.charAt(i) - '0') * (9 - i);
      // The weights run from 9 down to 2 over the first eight digits. E.g. a sum of 100 leaves
      // remainder 1, giving 10, which maps to check digit 0; remainder 0 gives 11, also mapped to
      // 0.
      int c = 11 - soma % 11;
      if (c >= 10) c = 0;
      return c == s.charAt(8) - '0';
   }

   boolean setText(String text, boolean interact)
   {
      String s = trim(text).replace(" ", "");
      if (s.length() > 0 && !nif_valido(s))
         return erro("NIF inv\u00E1lido.", interact);
      v = s;
      return true;
   }

   boolean setString(String s)
   {
      v = trim(s);
      return v.length() == 0 || nif_valido(v);
   }
}
