/*
 * A reusable single-text-area record whose tag also serves as its page name. It is built either by
 * looking up the page by tag or by taking a given frame with a co-proponent index. on_update keeps
 * the frame's character counter in step with the text. validar requires non-empty text no longer
 * than limite.
 */
package fme;

import javax.swing.JTextArea;

class CBRegisto_Texto1B_1 extends CBRegisto
{
	@Override
	public String getPagina() { return this.tag; }

  String titulo = "";
  Frame_Texto1B_1 P;
  int tab_index = 0;
  int limite = 32000;
  /**
   * Construtor
   * @param _tag
   * @param _titulo 
   */
  CBRegisto_Texto1B_1(String _tag, String _titulo) 
  {
    tag = _tag;
    // The tag doubles as the page key, which is also what getPagina returns.
    P = (Frame_Texto1B_1) fmeApp.Paginas.getPage(tag);
    if (P == null) return;

    titulo = _titulo;

    initialize();
  }
  /**
   * Construtor
   * @param frame
   * @param _tag
   * @param _titulo 
   * @param idx
   */
  CBRegisto_Texto1B_1(Frame_Texto1B_1 frame, String _tag, String _titulo, int idx) 
  {
    P = frame;
    tag = _tag;
    tab_index = idx;
    // A null frame leaves the record uninitialized: no fields are added and started is not set
    // here.
    if (P == null) return;

    titulo = _titulo;

    initialize();
  }
  /**
   * Inicialização dos campos
   */
  void initialize() 
  {
    started = true;
    
    Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Txt(), this));
  }

  /**
   * actualiza o contador de caracteres
   * @param tag 
   */
  void on_update(String tag)
  {
    // The counter always reads the "texto" field whatever tag triggered the update, since it is
    // the only field.
    CHCampo chc = this.getByName("texto");
    if (chc instanceof CHCampo_TextArea)
    {
      JTextArea jta = ((CHCampo_TextArea) chc).jcomp;
      int n = jta.getText().length();
      // Example: 32010 characters display "-10/32000".
      P.jLabel_Count.setText((limite - n) + "/" + limite);
    }
  }
  /**
   * validar campos
   * @param err_list
   * @param cp
   * @return 
   */
  CHValid_Grp validar(CHValid_Grp err_list, String cp)
  {
    String tit = titulo;
    // cp is appended to the title so each co-proponent's group title can differ.
    if (cp.length() > 0) tit += cp;

    if (err_list == null) err_list = new CHValid_Grp(this, tit);

    // extrair informação actualizada:
    this.extract();

    String erro = "Texto demasiado extenso. Por favor, abrevie até " + limite + " caracteres.";

    // obrigatório preencher:
    if (this.getByName("texto").isEmpty()) err_list.add_msg(new CHValid_Msg("texto", "%o"));
    if (!this.getByName("texto").isEmpty() && this.getByName("texto").v.length() > limite)
      err_list.add_msg(new CHValid_Msg("texto", erro));

    return err_list;
  }
}
