package fme;

// Ano de candidatura: as mesmas regras de CFType_Ano (4 digitos, 1900..2100)
class CFType_AnoCand extends CFType_Ano
{
   CFType_AnoCand()
   {
   }

   String erro_msg()
   {
      return "Ano de candidatura inv\u00E1lido (aaaa).";
   }
}
