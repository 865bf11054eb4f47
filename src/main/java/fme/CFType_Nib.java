/*
 * Checks a 21-digit bank account number: spaces are stripped, then the whole number, read as an
 * integer, must leave remainder 1 when divided by 97. An empty value is accepted as blank by both
 * setters.
 */
package fme;

import java.math.BigInteger;

// NIB: 21 digitos (espacos ignorados), digitos de controlo ISO 7064 mod 97-10 (os 21 digitos mod 97 == 1)
class CFType_Nib extends CFType
{
   CFType_Nib()
   {
   }

   static boolean nib_valido(String s)
   {
      if (!s.matches("\\d{21}")) return false;
      // BigInteger is needed because a 21-digit number exceeds the range of long.
      return new BigInteger(s).mod(BigInteger.valueOf(97)).intValue() == 1;
   }

   boolean setText(String text, boolean interact)
   {
      String s = trim(text).replace(" ", "");
      if (s.length() > 0 && !nib_valido(s))
         return erro("NIB inv\u00E1lido (21 d\u00EDgitos).", interact);
      v = s;
      return true;
   }

   boolean setString(String s)
   {
      v = trim(s).replace(" ", "");
      return v.length() == 0 || nib_valido(v);
   }
}
