package fme;

// Valor > 0 ao escrever (0 recusado: Valor0 e usado onde 0 e legitimo, ex. elegivel, n_meses_*; zeros calculados lidos por setString sao aceites)
class CFType_Valor extends CFType
{
   CFType_Valor()
   {
   }

   boolean setText(String text, boolean interact)
   {
      return setNumText(text, interact, false, false, 2, VALOR_MAX, "Valor inv\u00E1lido (superior a 0, no m\u00E1ximo 2 casas decimais).");
   }

   boolean setString(String s)
   {
      return setNumString(s, false, VALOR_MAX);
   }
}
