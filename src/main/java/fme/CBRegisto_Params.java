package fme;

import java.util.Vector;

/*
 Parâmetros da candidatura:
 - ano_cand: ano do aviso (vem da configuração, não editável)
 - ambito: 1 = projeto individual, 2 = projeto em copromoção
*/
class CBRegisto_Params extends CBRegisto
{
  @Override
  public String getPagina() { return "Params"; }

  Frame_Params P;

  // tabelas cujos cabeçalhos dependem do ano de candidatura
  Vector<CBTabela> tabs_ano_cand = new Vector<CBTabela>();

  CBRegisto_Params()
  {
    tag = "Params";
    P = (Frame_Params) fmeApp.Paginas.getPage("Params");
    if (P == null) return;

    started = true;

    Campos.add(new CHCampo_Text("ano_cand", P.getJTextField_AnoCand(), CFLib.VLD_ANO_CAND, this));

    CHCampo_Opt opt_ambito = new CHCampo_Opt("ambito", new String[]{"1", "2"}, this);
    opt_ambito.addComponent(P.getJCheckBox_Individual());
    opt_ambito.addComponent(P.getJCheckBox_Copromocao());
    opt_ambito.dummy = P.jCheckBox_AmbitoClear;
    Campos.add(opt_ambito);

    set_ano_cand_config();
  }

  // ano de candidatura definido na configuração
  void set_ano_cand_config()
  {
    Object ano = CParseConfig.hconfig.get("ano_cand");
    if (ano != null && ano.toString().trim().length() > 0)
      getByName("ano_cand").setStringValue(ano.toString().trim());
  }

  // regista uma tabela a avisar quando o ano de candidatura muda
  void bind_ano_cand_update(CBTabela t)
  {
    if (t == null) return;
    if (!tabs_ano_cand.contains(t)) tabs_ano_cand.add(t);
    if (started && !getByName("ano_cand").isEmpty()) t.on_external_update("ano_cand");
  }

  void on_update(String tag)
  {
    if (!started) return;
    if (tag.equals("ano_cand"))
    {
      for (int i = 0; i < tabs_ano_cand.size(); i++)
        tabs_ano_cand.elementAt(i).on_external_update("ano_cand");
    }
  }

  void after_open()
  {
    if (!started) return;
    if (getByName("ano_cand").isEmpty()) set_ano_cand_config();
    on_update("ano_cand");
  }

  // limpar mantém o ano de candidatura
  void Clear()
  {
    if (!started) return;
    getByName("ambito").clear();
    if (getByName("ano_cand").isEmpty()) set_ano_cand_config();
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list == null) err_list = new CHValid_Grp(this, "Parâmetros da Candidatura");
    if (!started) return err_list;

    extract();

    if (getByName("ambito").isEmpty())
      err_list.add_msg(new CHValid_Msg("ambito", "Âmbito do projeto - %o"));

    return err_list;
  }
}
