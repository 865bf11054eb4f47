/*
 * Binds five free-text areas describing the beneficiary to named fields, keeps a
 * remaining-characters counter beside each one, and validates them. Each area's text goes through
 * on_update into the label of its counter, and after_open refreshes all counters at once. In
 * validar, four areas must be filled, and every area, including the optional outros, must stay
 * within limite characters.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_CaractBenef extends CBRegisto {

  Frame_CaractBenef PAG;

  public String getPagina() {
    return "CaractBenef";
  }

  /**
   * Single limit shared by the five counters and the length checks in validar.
   */
  int limite = 32000;


  int tab_index = 0;

  CBRegisto_CaractBenef() {
    PAG = (Frame_CaractBenef) fmeApp.Paginas.getPage("CaractBenef");
    if (PAG == null) {
      return;
    }
    initialize();
  }

  CBRegisto_CaractBenef(Frame_CaractBenef main, int index) {
    tab_index = index;
    PAG = main;
    initialize();
  }

  void initialize() {
    tag = "CaractBenef";
    started = true;
    // Gives the page a back-reference to this record before its fields are registered.
    PAG.caracBenef = this;
    Campos.add(new CHCampo_TextArea("missao", PAG.getJTextArea_Missao(), this));
    Campos.add(new CHCampo_TextArea("atrib_compet", PAG.getJTextArea_Atribuicoes(), this));
    Campos.add(new CHCampo_TextArea("rec_fisicos", PAG.getJTextArea_RecFisicos(), this));
    Campos.add(new CHCampo_TextArea("rec_humanos", PAG.getJTextArea_RecHumanos(), this));
    Campos.add(new CHCampo_TextArea("outros", PAG.getJTextArea_Outros(), this));
  }


  /**
   * Calls on_update for each field so every counter reflects the text just loaded.
   */
  void after_open() {
    on_update("missao");
    on_update("atrib_compet");
    on_update("rec_fisicos");
    on_update("rec_humanos");
    on_update("outros");
  }

  void on_update(String tag) {
    CHCampo chc = getByName(tag);

    // Tags that do not resolve to a text-area field leave all counters untouched.
    if (chc instanceof CHCampo_TextArea) {
      JTextArea jta = ((CHCampo_TextArea) chc).jcomp;

      // Remaining count is limite minus the current length. With 31000 characters typed the label
      // shows 1000/32000, and text over the limit shows a negative number.
      int n = jta.getText().length();

      if (tag.equals("missao")) {
        PAG.jLabel_Count_Missao.setText(String.valueOf(limite - n) + "/" + limite);
      }
      if (tag.equals("atrib_compet")) {
        PAG.jLabel_Count_Atribuicoes.setText(String.valueOf(limite - n) + "/" + limite);
      }
      if (tag.equals("rec_fisicos")) {
        PAG.jLabel_Count_RecFisicos.setText(String.valueOf(limite - n) + "/" + limite);
      }
      if (tag.equals("rec_humanos")) {
        PAG.jLabel_Count_RecHumanos.setText(String.valueOf(limite - n) + "/" + limite);
      }
      if (tag.equals("outros")) {
        PAG.jLabel_Count_Outros.setText(String.valueOf(limite - n) + "/" + limite);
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
   * cp is appended to the title only when non-empty. A group passed in is reused and keeps its own
   * title.
   */
  CHValid_Grp validar(CHValid_Grp err_list, String cp) {
    String titulo = "Caracterização do Beneficiário";
    if (cp.length() > 0) {
      titulo += cp;
    }

    if (err_list == null) {
      err_list = new CHValid_Grp(this, titulo);
    }
    // extract runs before any check reads values through getByName.
    extract();

    String erro = " - Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";

    // The empty check and the length check exclude each other, so a field gets at most one
    // message. Captions come from the page labels so messages match what the user sees.
    if (getByName("missao").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("missao", PAG.jLabel_Missao.getText() + " - %o"));
    }
    if (!getByName("missao").isEmpty() && getByName("missao").v.length() > limite) {
      err_list.add_msg(new CHValid_Msg("missao", PAG.jLabel_Missao.getText() + erro));
    }

    if (getByName("atrib_compet").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("atrib_compet", PAG.jLabel_Atribuicoes.getText() + " - %o"));
    }
    if (!getByName("atrib_compet").isEmpty() && getByName("atrib_compet").v.length() > limite) {
      err_list.add_msg(new CHValid_Msg("atrib_compet", PAG.jLabel_Atribuicoes.getText() + erro));
    }

    if (getByName("rec_fisicos").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("rec_fisicos", PAG.jLabel_RecFisicos.getText() + " - %o"));
    }
    if (!getByName("rec_fisicos").isEmpty() && getByName("rec_fisicos").v.length() > limite) {
      err_list.add_msg(new CHValid_Msg("rec_fisicos", PAG.jLabel_RecFisicos.getText() + erro));
    }

    if (getByName("rec_humanos").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("rec_humanos", PAG.jLabel_RecHumanos.getText() + " - %o"));
    }
    if (!getByName("rec_humanos").isEmpty() && getByName("rec_humanos").v.length() > limite) {
      err_list.add_msg(new CHValid_Msg("rec_humanos", PAG.jLabel_RecHumanos.getText() + erro));
    }

    // outros is optional, so only its length is checked.
    if (!getByName("outros").isEmpty() && getByName("outros").v.length() > limite) {
      err_list.add_msg(new CHValid_Msg("outros", PAG.jLabel_Outros.getText() + erro));
    }

    return err_list;
  }

  /**
   * Follows the same pattern as validar for the identificacao field, building its group under the
   * project objectives title when none is passed in.
   */
  CHValid_Grp validar_2(CHValid_Grp err_list) {
    String erro;

    if (err_list == null) {
      err_list = new CHValid_Grp(this, "Identificação dos objetivos e metas do projeto");
    }

    extract();

    erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";

    if (getByName("identificacao").isEmpty()) {
      err_list.add_msg(new CHValid_Msg("identificacao", "%o"));
    }
    if (!getByName("identificacao").isEmpty() && getByName("identificacao").v.length() > limite) {
      err_list.add_msg(new CHValid_Msg("identificacao", erro));
    }

    return err_list;
  }
}
