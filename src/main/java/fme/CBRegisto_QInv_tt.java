package fme;

/*
 Registo do quadro de "Investimento": a exportação de XML
 é delegada em CBData.QInv.
*/
class CBRegisto_QInv_tt extends CBRegisto
{
  CBRegisto_QInv_tt()
  {
    tag = "Inv";
  }

  public String xmlPrint()
  {
    // XML output comes entirely from CBData.QInv. This record registers no fields.
    return CBData.QInv.xmlPrint();
  }
}
