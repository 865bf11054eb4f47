/*
 * Binds two free-text areas, impact and sustainability plan, to named fields and validates each
 * one in its own titled group. Unlike the other pages, it has no counters: on_update does nothing.
 * Length checks compare against the static Frame_CaractProj1.limite.
 */
package fme;

class CBRegisto_CaractProj1 extends CBRegisto {

  Frame_CaractProj1 PAG;

  public String getPagina() {
    return "CaractProj1";
  }

  CBRegisto_CaractProj1() {
    tag = "CaractProj1";
    PAG = (Frame_CaractProj1) fmeApp.Paginas.getPage("CaractProj1");
    // If the page is not found, no fields are registered and started is not set here.
    if (PAG == null) {
      return;
    }

    started = true;
    Campos.add(new CHCampo_TextArea("impacto_merito", PAG.getJTextArea_Impacto(), this));
    Campos.add(new CHCampo_TextArea("plano_sustent", PAG.getJTextArea_PlanoSustent(), this));
  }

  /**
   * No counters are kept for these areas.
   */
  void on_update(String tag) {
  }

  String on_xml(String tag) {
    return "";
  }

  CHValid_Grp validar_1(CHValid_Grp err_list) {
    if (err_list == null) {
      err_list = new CHValid_Grp(this, "Impacto e Mérito da Operação");
    }
    extract();

    String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";

    if (getByName("impacto_merito").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("impacto_merito", "%o"));
    }
    // The limit comes from the frame's static limite rather than a field of this class.
    if (!getByName("impacto_merito").isEmpty() && getByName("impacto_merito").v.length() > Frame_CaractProj1.limite) {
      err_list.add_msg(new CHValid_Msg("impacto_merito", erro));
    }

    return err_list;

  }

  CHValid_Grp validar_2(CHValid_Grp err_list) {
    if (err_list == null) {
      err_list = new CHValid_Grp(this, "Plano de Sustentabilidade");
    }
    extract();

    String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";

    if (getByName("plano_sustent").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("plano_sustent", "%o"));
    }
    // A field that is empty gets only the required message, never the length message.
    if (!getByName("plano_sustent").isEmpty() && getByName("plano_sustent").v.length() > Frame_CaractProj1.limite) {
      err_list.add_msg(new CHValid_Msg("plano_sustent", erro));
    }

    return err_list;

  }
}
