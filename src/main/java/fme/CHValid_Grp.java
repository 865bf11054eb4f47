package fme;

import java.util.Vector;

//-----------------------------------------------------------------------------------------------
// Grupo de mensagens de validação (página ou secção), com subgrupos
//-----------------------------------------------------------------------------------------------
class CHValid_Grp
{
  String titulo;
  XMLDataHandler dh = null;
  Vector<CHValid_Msg> msgs = new Vector<CHValid_Msg>();
  Vector<CHValid_Grp> grps = new Vector<CHValid_Grp>();

  // grupo de uma página
  CHValid_Grp(String titulo)
  {
    this.titulo = titulo == null ? "" : titulo;
  }

  // grupo de uma secção (CBRegisto / CBTabela)
  CHValid_Grp(XMLDataHandler dh, String titulo)
  {
    this(titulo);
    this.dh = dh;
  }

  void add_msg(CHValid_Msg m)
  {
    if (m != null) msgs.add(m);
  }

  void add_grp(CHValid_Grp g)
  {
    if (g != null && g != this) grps.add(g);
  }

  // n.º de erros (recursivo, avisos não contam)
  int n_erros()
  {
    int n = 0;
    for (CHValid_Msg m : msgs) if (m.isErro()) n++;
    for (CHValid_Grp g : grps) n += g.n_erros();
    return n;
  }

  // n.º de avisos (recursivo)
  int n_avisos()
  {
    int n = 0;
    for (CHValid_Msg m : msgs) if (m.isAviso()) n++;
    for (CHValid_Grp g : grps) n += g.n_avisos();
    return n;
  }

  // n.º total de mensagens (recursivo)
  int n_msgs()
  {
    return n_erros() + n_avisos();
  }

  boolean isEmpty()
  {
    return n_msgs() == 0;
  }

  // texto simples (indentado) com todas as mensagens; grupos vazios omitidos
  String toText()
  {
    StringBuffer sb = new StringBuffer();
    toText(sb, 0);
    return sb.toString();
  }

  private void toText(StringBuffer sb, int nivel)
  {
    if (isEmpty()) return;
    String ind = "";
    for (int i = 0; i < nivel; i++) ind += "   ";
    if (titulo.length() > 0) sb.append(ind).append(Dialog_Valid.texto(titulo)).append("\n");
    for (CHValid_Msg m : msgs) sb.append(ind).append("   ").append(Dialog_Valid.texto(m.toString())).append("\n");
    for (CHValid_Grp g : grps) g.toText(sb, nivel + 1);
  }

  public String toString()
  {
    return titulo + " (" + n_erros() + " erro(s), " + n_avisos() + " aviso(s))";
  }
}
