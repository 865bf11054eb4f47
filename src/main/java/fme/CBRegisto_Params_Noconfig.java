/*
 * Holds the application-year field of the Params page, validated as a year and given a default by
 * init. validar adds no messages and returns the list it received, which is null if null was
 * passed. on_update reads the "sistema" and "modalidade" fields on changes to either of them.
 */
package fme;

/*
 Mantém alguns parâmetros fundamentais para a criação de uma candidatura.
*/
class CBRegisto_Params_Noconfig extends CBRegisto
{
  @Override
  public String getPagina() { return "Params"; }

  Frame_Params P;

  CBRegisto_Params_Noconfig()
  {
    // tag is set even when the page is missing, but then no field is added and started stays unset
    // here.
    P = (Frame_Params) fmeApp.Paginas.getPage("Params");
    tag = "Params";
    if (P == null) return;

    started = true;

    Campos.add(new CHCampo_Text("ano_cand", P.getJTextField_AnoCand(), CFLib.VLD_ANO, this));
  }

  CHValid_Grp validar(CHValid_Grp err_list)
  {
    return err_list;
  }

  void init()
  {
    // init assumes the constructor found the page, because "ano_cand" exists only in that case.
    getByName("ano_cand").setStringValue("2007");
  }

  void on_update(String tag)
  {
    if (tag.equals("sistema"))
    {
      String sistema = getByName("sistema").getStringValue();
      String modalidade = getByName("modalidade").getStringValue();
      if (sistema.length() > 0)
      {
        if (sistema.equals("10"))
        {
        }
        else
        {
        }
      }
    }
    if (tag.equals("sistema") || tag.equals("modalidade"))
    {
      String sistema = getByName("sistema").getStringValue();
      String modalidade = getByName("modalidade").getStringValue();
      if (!sistema.equals("20"))
      {
      }
      else if (sistema.equals("10"))
      {
        if (!modalidade.equals(""))
        {
        }
        else
        {
        }
      }
    }
  }
}
