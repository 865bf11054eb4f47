/*
 * Binds four free-text areas describing the project to named fields, shows a remaining-characters
 * counter per area, and validates each area on its own. on_update writes the counter for the
 * edited field, and after_open refreshes the counters after loading. Each validar_n method checks
 * one area into its own titled group, so callers can validate the sections separately.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_CaractProj extends CBRegisto {

  Frame_CaractProj PAG;

  public String getPagina() {
    return "CaractProj";
  }

  /**
   * Character limit shared by the counters and all four length checks.
   */
  int limite = 32000;

  /**
   * Decides whether after_open refreshes the diagnostico counter; it starts true.
   */
  boolean tip_51_53 = true;

  CBRegisto_CaractProj() {
    // tag is set before the page lookup, so it holds even when the constructor returns early.
    tag = "CaractProj";
    PAG = (Frame_CaractProj) fmeApp.Paginas.getPage("CaractProj");
    if (PAG == null) {
      return;
    }
    initialize();
  }

  CBRegisto_CaractProj(Frame_CaractProj main) {
    tag = "CaractProj";
    PAG = main;
    initialize();
  }

  void initialize() {
    started = true;
    if (tip_51_53 == true) {
    }
    Campos.add(new CHCampo_TextArea("diagnostico", PAG.getJTextArea_Diagnostico(), this));
    Campos.add(new CHCampo_TextArea("obj_estrategico", PAG.getJTextArea_ObjEstrat(), this));
    Campos.add(new CHCampo_TextArea("obj_operacionais", PAG.getJTextArea_ObjOp(), this));
    Campos.add(new CHCampo_TextArea("actividades", PAG.getJTextArea_Activ(), this));
  }


  void after_open() {
    // The diagnostico counter is refreshed only while tip_51_53 is true; the other three always
    // are.
    if (tip_51_53 == true) {
      on_update("diagnostico");
    }
    on_update("obj_estrategico");
    on_update("obj_operacionais");
    on_update("actividades");
  }

  void on_update(String tag) {
    CHCampo chc = getByName(tag);

    if (chc instanceof CHCampo_TextArea) {
      JTextArea jta = ((CHCampo_TextArea) chc).jcomp;

      // Remaining count is limite minus the text length. With 500 characters typed the label shows
      // 31500/32000.
      int n = jta.getText().length();

      if (tag.equals("diagnostico")) {
        PAG.jLabel_Count_Diagnostico.setText(String.valueOf(limite - n) + "/" + limite);
      }
      if (tag.equals("obj_estrategico")) {
        PAG.jLabel_Count_ObjEstrat.setText(String.valueOf(limite - n) + "/" + limite);
      }
      if (tag.equals("obj_operacionais")) {
        PAG.jLabel_Count_ObjOp.setText(String.valueOf(limite - n) + "/" + limite);
      }
      if (tag.equals("actividades")) {
        PAG.jLabel_Count_Activ.setText(String.valueOf(limite - n) + "/" + limite);
      }

    }
  }

  /**
   * Returns an empty string for every tag.
   */
  String on_xml(String tag) {
    return "";
  }

  /**
   * A group passed in is reused with its existing title; otherwise a new group titled for the
   * diagnosis section is created.
   */
  CHValid_Grp validar_1(CHValid_Grp err_list) {
    if (err_list == null) {
      err_list = new CHValid_Grp(this, "Diagnóstico da realidade visada com a implementação do projeto");
    }
    extract();

    String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";

    // An empty field gets the required message; only a non-empty one can get the too-long message.
    if (getByName("diagnostico").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("diagnostico", "%o"));
    }
    if (!getByName("diagnostico").isEmpty() && getByName("diagnostico").v.length() > limite) {
      err_list.add_msg(new CHValid_Msg("diagnostico", erro));
    }

    return err_list;
  }

  CHValid_Grp validar_2(CHValid_Grp err_list) {
    if (err_list == null) {
      err_list = new CHValid_Grp(this, "Objetivo Estratégico");
    }
    extract();

    String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";

    if (getByName("obj_estrategico").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("obj_estrategico", "%o"));
    }
    if (!getByName("obj_estrategico").isEmpty() && getByName("obj_estrategico").v.length() > limite) {
      err_list.add_msg(new CHValid_Msg("obj_estrategico", erro));
    }

    return err_list;

  }

  CHValid_Grp validar_3(CHValid_Grp err_list) {
    if (err_list == null) {
      err_list = new CHValid_Grp(this, "Objetivos Operacionais");
    }
    extract();

    String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";

    if (getByName("obj_operacionais").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("obj_operacionais", "%o"));
    }
    if (!getByName("obj_operacionais").isEmpty() && getByName("obj_operacionais").v.length() > limite) {
      err_list.add_msg(new CHValid_Msg("obj_operacionais", erro));
    }

    return err_list;

  }

  CHValid_Grp validar_4(CHValid_Grp err_list) {
    if (err_list == null) {
      err_list = new CHValid_Grp(this, "Principais Atividades");
    }
    extract();

    String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";

    if (getByName("actividades").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("actividades", "%o"));
    }
    if (!getByName("actividades").isEmpty() && getByName("actividades").v.length() > limite) {
      err_list.add_msg(new CHValid_Msg("actividades", erro));
    }

    return err_list;

  }
}
