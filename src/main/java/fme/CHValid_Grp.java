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

  public String toString()
  {
    return titulo + " (" + n_erros() + " erro(s), " + n_avisos() + " aviso(s))";
  }
}
