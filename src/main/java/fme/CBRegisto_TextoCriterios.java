/*
 * A mandatory-by-default text-area record for a criteria page looked up by its tag. validar
 * extracts the text, requires it when obrigatorio is set, and flags text longer than
 * Frame_TextoCriterios.limite.
 */
package fme;

class CBRegisto_TextoCriterios extends CBRegisto
{
	@Override
	public String getPagina() { return this.tag; }

  String titulo = "";
  /**
   * Setting this to false lets an empty text pass validation, while the length check still
   * applies.
   */
  boolean obrigatorio = true; // por defeito, é mesmo obrigatório!
  /**
   * Construtor
   * @param _tag
   * @param _titulo 
   */
  CBRegisto_TextoCriterios(String _tag, String _titulo) 
  {
    tag = _tag;
    titulo = _titulo;
    // The frame is kept only as a local, since only its text area is needed.
    Frame_TextoCriterios P = (Frame_TextoCriterios) fmeApp.Paginas.getPage(tag);
    if (P == null) return;

    started = true;
    Campos.add(new CHCampo_TextArea("texto", P.getJTextArea_Txt(), this));
  }

  /**
   * validar campos
   * @param err_list
   * @return 
   */
  CHValid_Grp validar(CHValid_Grp err_list)
  {
    if (err_list == null) err_list = new CHValid_Grp(this, titulo );

    // extrair informação actualizada:
    this.extract();

    String erro = "Texto demasiado extenso. Por favor, abrevie até 32000 caracteres.";

    // obrigatório preencher:
    if (this.getByName("texto").isEmpty() && obrigatorio)
      err_list.add_msg(new CHValid_Msg("texto", "%o"));
    // The bound is the frame's static limite, not a field of this record.
    if (!this.getByName("texto").isEmpty() && this.getByName("texto").v.length() > Frame_TextoCriterios.limite)
      err_list.add_msg(new CHValid_Msg("texto", erro));

    return err_list;
  }
}
