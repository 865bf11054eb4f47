package fme;

// Percentagem 0 <= p <= 100, no maximo 2 casas decimais ao escrever
class CFType_Perc0 extends CFType
{
   CFType_Perc0()
   {
   }

   boolean setText(String text, boolean interact)
   {
      return setNumText(text, interact, false, true, 2, PERC_MAX, "Percentagem inv\u00E1lida (0 a 100, no m\u00E1ximo 2 casas decimais).");
   }

   boolean setString(String s)
   {
      return setNumString(s, false, PERC_MAX);
   }
}
