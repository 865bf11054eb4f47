package fme;

//-----------------------------------------------------------------------------------------------
// Célula em falta ('R': obrigatória e vazia) ou a mais ('N': deve ficar vazia)
//-----------------------------------------------------------------------------------------------
class TabError
{
  int row, col;
  char tipo;
  String titulo;

  TabError(int _row, int _col, char _tipo, String _titulo)
  {
    row = _row; col = _col; tipo = _tipo; titulo = _titulo;
  }

  String msg(String fmt)
  {
    return msg(fmt, "Linha %L: %T - Neste Caso Não Preenche");
  }

  String msg(String fmt, String fmt_n)
  {
    String s = (tipo == 'N') ? fmt_n : fmt;
    return s.replace("%L", "" + (row + 1)).replace("%T", titulo);
  }
}
