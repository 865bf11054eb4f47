/*
 * Holds one validation message about a tag, with its kind reduced to 'E' or 'W' and an optional
 * row and column that stay -1 when not given.
 */
package fme;

//-----------------------------------------------------------------------------------------------
// Mensagem de validação: erro ('E') ou aviso ('W') sobre um campo / coluna (tag)
//-----------------------------------------------------------------------------------------------
class CHValid_Msg
{
  static final String OBRIGATORIO = "Preenchimento obrigatório";

  String tag;
  String msg;
  char type = 'E';
  int row = -1;
  int col = -1;

  CHValid_Msg(String tag, String msg)
  {
    this(tag, 'E', msg);
  }

  CHValid_Msg(String tag, char type, String msg)
  {
    this.tag = tag == null ? "" : tag;
    // Any type other than 'W' or 'w' becomes an error, so 'x' yields 'E'.
    this.type = (type == 'W' || type == 'w') ? 'W' : 'E';
    this.msg = expandir(msg);
  }

  CHValid_Msg(String tag, String msg, int row, int col)
  {
    this(tag, 'E', msg);
    this.row = row;
    this.col = col;
  }

  static String expandir(String s)
  {
    if (s == null) return "";
    // Each "%o" becomes the mandatory-fill phrase; a null text gives an empty message.
    return s.replace("%o", OBRIGATORIO);
  }

  boolean isErro()  { return type != 'W'; }
  boolean isAviso() { return type == 'W'; }

  public String toString()
  {
    return (isAviso() ? "Aviso: " : "Erro: ") + msg;
  }
}
