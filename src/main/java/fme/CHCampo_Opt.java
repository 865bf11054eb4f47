/*
 * Represents one answer as a set of check boxes, where box i stands for opts[i]. read takes the
 * first selected box in order. show selects only the box whose option equals v.
 */
package fme;

import java.util.Vector;

import javax.swing.JCheckBox;

//-----------------------------------------------------------------------------------------------
// Opção: caixas de verificação (uma por valor de opts); dummy é a caixa escondida que,
// selecionada, deixa o grupo sem resposta
//-----------------------------------------------------------------------------------------------
class CHCampo_Opt extends CHCampo
{
  /**
   * Defaults to a yes/no pair; the two-argument constructor and setOptions replace it.
   */
  String[] opts = {"S", "N"};
  Vector<JCheckBox> comps = new Vector<JCheckBox>();
  JCheckBox dummy = null;

  CHCampo_Opt(String _tag, CBRegisto _dh)
  {
    tag = _tag; dh = _dh;
  }

  CHCampo_Opt(String _tag, String[] _opts, CBRegisto _dh)
  {
    tag = _tag; opts = _opts; dh = _dh;
  }

  CHCampo_Opt(String _tag, String opt, CBRegisto _dh, JCheckBox c)
  {
    tag = _tag; opts = new String[] {opt}; dh = _dh;
    addComponent(c);
  }

  void setOptions(String a, String b) { opts = new String[] {a, b}; }

  void addComponent(JCheckBox c) { comps.add(c); }

  boolean read(boolean interact)
  {
    v = "";
    // Boxes beyond opts.length are ignored, and no selection leaves v empty.
    for (int i = 0; i < comps.size() && i < opts.length; i++)
      if (comps.elementAt(i).isSelected()) { v = opts[i]; break; }
    return true;
  }

  void show()
  {
    // Selected before the loop sets the visible boxes, so a value matching no option ends with
    // only the hidden box selected.
    if (dummy != null) dummy.setSelected(true);
    for (int i = 0; i < comps.size(); i++)
      comps.elementAt(i).setSelected(i < opts.length && opts[i].equals(v));
  }
}
