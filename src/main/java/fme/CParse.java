package fme;

//-----------------------------------------------------------------------------------------------
// Leitura de um documento <fme> recebido da PAS para as secções, pelo mesmo caminho da abertura
//-----------------------------------------------------------------------------------------------
class CParse extends XMLParser
{
  CParse() { super(new CBData()); }
}
