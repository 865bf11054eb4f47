package fme;

import javax.swing.JTable;

//-----------------------------------------------------------------------------------------------
// Tabela de linhas fixas (quadro): não se acrescentam nem apagam linhas
//-----------------------------------------------------------------------------------------------
class CHTabQuadro extends CHTabela
{
  CHTabQuadro(CBTabela t, JTable j) { super(t, j); }
}
