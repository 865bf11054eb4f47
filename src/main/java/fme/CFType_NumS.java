package fme;

// Numero com sinal, 0 aceite (decimais livres), "," ou "." decimal ao escrever; forma interna "-1234.5"
class CFType_NumS extends CFType
{
   CFType_NumS()
   {
   }

   boolean setText(String text, boolean interact)
   {
      return setNumText(text, interact, true, true, -1, null, "N\u00FAmero inv\u00E1lido.");
   }

   boolean setString(String s)
   {
      return setNumString(s, true, null);
   }
}
