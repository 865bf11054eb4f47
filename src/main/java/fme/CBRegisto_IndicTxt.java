/*
 * Keeps the free text of the Indicators page in one text-area field and shows a
 * remaining-characters counter that is updated on every change. Validation requires the text only
 * when CBData.IndicPO has started and is not empty, and it flags text longer than the limit.
 */
package fme;

import javax.swing.JTextArea;

/*
 Classe responsável pela manutenção do texto da página de Indicadores
*/
class CBRegisto_IndicTxt extends CBRegisto
{
  @Override
  public String getPagina() { return "Indic"; }

  Frame_Indic P;
  int limite = 32000;

  CBRegisto_IndicTxt()
  {
    tag = "TxtIndic";
    P = (Frame_Indic) fmeApp.Paginas.getPage("Indic");
    if (P == null) return;

    started = true;

    Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Fundam(), this));
  }

  void on_update(String tag)
  {
    CHCampo chc = getByName(tag);
    if (chc instanceof CHCampo_TextArea)
    {
      JTextArea jta = ((CHCampo_TextArea) chc).jcomp;
      int n = jta.getText().length();
      // Example: 150 typed characters give "31850/32000". Past the limit the count becomes
      // negative.
      P.jLabel_Count_Fundam.setText((limite - n) + "/" + limite);
    }
  }

  /**
 * validar campos
 * @param err_list
 * @return 
 */
  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list == null) err_list = new CHValid_Grp(this, "Observações");

    extract();

    String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";

    // obrigar a preencher se os indicadores (IndicPO) estiverem preenchidos:
    if (getByName("texto").isEmpty() && CBData.IndicPO.started && !CBData.IndicPO.isEmpty())
      err_list.add_msg(new CHValid_Msg("texto", "%o"));
    // The length check runs on the extracted value, so it reflects the current widget text.
    if (!getByName("texto").isEmpty() && getByName("texto").v.length() > limite)
      err_list.add_msg(new CHValid_Msg("texto", erro));

    return err_list;
  }
}
