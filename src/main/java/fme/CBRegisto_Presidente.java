package fme;

/*
 Classe responsável pela manutenção dos campos ligados ao separador "Presidente".
 O construtor permite instanciar o mesmo objeto várias vezes,
 bastando para isso indicar o Frame correspondente e o key da tabela
*/
class CBRegisto_Presidente extends CBRegisto
{
  @Override
  public String getPagina() { return "IdProm_1"; }

  Frame_IdProm_1 P01;
  int tab_index = 0;

  CBRegisto_Presidente()
  {
    P01 = (Frame_IdProm_1) fmeApp.Paginas.getPage("IdProm_1");
    // With no registered page, started stays false and no fields exist.
    if (P01 == null) return;
    initialize();
  }

  // para usar nas instâncias dos coproponentes:
  CBRegisto_Presidente(Frame_IdProm_1 frame, int idx)
  {
    tab_index = idx;
    // frame must be non-null, since initialize calls its getters.
    P01 = frame;
    initialize();
  }

  void initialize()
  {
    tag = "Presidente";
    started = true;

    // nome has no format validator. email is checked with VLD_EMAIL, and both are required in
    // validar.
    Campos.add(new CHCampo_Text("nome", P01.getJTextField_NomePresidente(), null));
    Campos.add(new CHCampo_Text("email", P01.getJTextField_EmailPresidente(),
        CFLib.VLD_EMAIL));
  }

  /**
   * validar campos
   * @param err_list
   * @param cp
   * @return 
   */
  CHValid_Grp validar(CHValid_Grp err_list, String cp)
  {
    String titulo = "Dados do Presidente";
    // cp is appended directly, with no separator.
    if (cp.length() > 0) titulo += cp;

    if (err_list == null) err_list = new CHValid_Grp(this, titulo);

    // extrair informação actualizada:
    extract();

    // Nome - obrigatório:
    if (getByName("nome").isEmpty())
      err_list.add_msg(new CHValid_Msg("nome", "Nome - %o"));
    // E-Mail - obrigatório:
    if (getByName("email").isEmpty())
      err_list.add_msg(new CHValid_Msg("email", "E-mail - %o"));

    return err_list;
  }
}
