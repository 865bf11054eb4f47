package fme;

// Numero > 0 (decimais livres), "," ou "." decimal ao escrever; forma interna "1234.5"
class CFType_Num extends CFType
{
   CFType_Num()
   {
   }

   boolean setText(String text, boolean interact)
   {
      return setNumText(text, interact, false, false, -1, null, "N\u00FAmero inv\u00E1lido (superior a 0).");
   }

   boolean setString(String s)
   {
      return setNumString(s, false, null);
   }
}
