/*
 * Keeps the four contact fields of the project's responsible person on the Proj_1 page: name,
 * role, mobile and e-mail, with only the e-mail checked against CFLib.VLD_EMAIL. validar extracts
 * the current widget values and adds a required-field message for each field that is empty.
 */
package fme;

/*
 Classe para guardar os dados do Responsavel pelo Projeto.
 Campos - 4:
 - nome
 - funcao
 - telemovel
 - email
*/
class CBRegisto_Responsavel extends CBRegisto
{
  @Override
  public String getPagina() { return "Proj_1"; }

  Frame_Proj_1 P07;

  CBRegisto_Responsavel()
  {
    tag = "Responsavel";
    P07 = (Frame_Proj_1) fmeApp.Paginas.getPage("Proj_1");
    // Without the page, the record stays unstarted and has no fields.
    if (P07 == null) return;

    started = true;

    Campos.add(new CHCampo_Text("nome", P07.getJTextField_Nome(), null));
    Campos.add(new CHCampo_Text("funcao", P07.getJTextField_Funcao(), null));
    Campos.add(new CHCampo_Text("telemovel", P07.getJTextField_Telemovel(), null, this));
    Campos.add(new CHCampo_Text("email", P07.getJTextField_Email(), CFLib.VLD_EMAIL, this));
  }

  void on_update(String tag) {}

  /**
 * validar campos
 * @param err_list
 * @return 
 */
  CHValid_Grp validar(CHValid_Grp err_list)
  {
    // A passed-in list is reused, so several records can collect their messages into one group.
    if (err_list == null) err_list = new CHValid_Grp(this, "Responsável pelo Projeto - Pessoa a contactar");

    // extrair informação actualizada:
    extract();

    // The checks are independent, so every empty field is reported, not just the first.
    if (getByName("nome").isEmpty())
      err_list.add_msg(new CHValid_Msg("nome", "Nome - %o"));
    if (getByName("funcao").isEmpty())
      err_list.add_msg(new CHValid_Msg("funcao", "Função na entidade - %o"));
    if (getByName("telemovel").isEmpty())
      err_list.add_msg(new CHValid_Msg("telemovel", "Telemóvel - %o"));
    if (getByName("email").isEmpty())
      err_list.add_msg(new CHValid_Msg("email", "E-mail - %o"));

    return err_list;
  }
}
