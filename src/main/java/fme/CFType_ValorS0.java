package fme;

// Valor com sinal, 0 aceite, no maximo 2 casas decimais ao escrever; forma interna "-1234.5"
class CFType_ValorS0 extends CFType
{
   CFType_ValorS0()
   {
   }

   boolean setText(String text, boolean interact)
   {
      return setNumText(text, interact, true, true, 2, VALOR_MAX, "Valor inv\u00E1lido (no m\u00E1ximo 2 casas decimais).");
   }

   boolean setString(String s)
   {
      return setNumString(s, true, VALOR_MAX);
   }
}
