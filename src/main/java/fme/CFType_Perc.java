/*
 * Percentage field whose typed and stored forms are both checked by the shared numeric helpers of
 * CFType, with PERC_MAX as the upper bound. The flags and the 2 passed to setNumText are what set
 * it apart from the other numeric types.
 */
package fme;

// Percentagem 0 < p <= 100 ao escrever (2 casas decimais); setString aceita 0..100
class CFType_Perc extends CFType
{
   CFType_Perc()
   {
   }

   boolean setText(String text, boolean interact)
   {
      return setNumText(text, interact, false, false, 2, PERC_MAX, "Percentagem inv\u00E1lida (superior a 0 e at\u00E9 100, no m\u00E1ximo 2 casas decimais).");
   }

   boolean setString(String s)
   {
      return setNumString(s, false, PERC_MAX);
   }
}
