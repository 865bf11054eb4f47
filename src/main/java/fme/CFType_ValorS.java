package fme;

// Valor com sinal, 0 recusado ao escrever (ValorS0 aceita 0); no maximo 2 casas decimais ao escrever
class CFType_ValorS extends CFType
{
   CFType_ValorS()
   {
   }

   boolean setText(String text, boolean interact)
   {
      return setNumText(text, interact, true, false, 2, VALOR_MAX, "Valor inv\u00E1lido (diferente de 0, no m\u00E1ximo 2 casas decimais).");
   }

   boolean setString(String s)
   {
      return setNumString(s, true, VALOR_MAX);
   }
}
