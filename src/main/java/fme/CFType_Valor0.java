package fme;

// Valor >= 0, no maximo 2 casas decimais ao escrever; forma interna "1234.5"
class CFType_Valor0 extends CFType
{
   CFType_Valor0()
   {
   }

   boolean setText(String text, boolean interact)
   {
      return setNumText(text, interact, false, true, 2, VALOR_MAX, "Valor inv\u00E1lido (0 ou superior, no m\u00E1ximo 2 casas decimais).");
   }

   boolean setString(String s)
   {
      return setNumString(s, false, VALOR_MAX);
   }
}
