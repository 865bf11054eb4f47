package fme;

// Numero >= 0 (decimais livres), "," ou "." decimal ao escrever; forma interna "1234.5"
class CFType_Num0 extends CFType
{
   CFType_Num0()
   {
   }

   boolean setText(String text, boolean interact)
   {
      return setNumText(text, interact, false, true, -1, null, "N\u00FAmero inv\u00E1lido (0 ou superior).");
   }

   boolean setString(String s)
   {
      return setNumString(s, false, null);
   }
}
