package fme;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

//-----------------------------------------------------------------------------------------------
// Valida o campo (CHCampo guardado no componente) quando o utilizador o deixa
//-----------------------------------------------------------------------------------------------
class CHCampo_InputVerifier extends InputVerifier
{
  public boolean verify(JComponent input) { return true; }

  public boolean shouldYieldFocus(JComponent input)
  {
    Object c = input.getClientProperty("CHCampo");
    if (c instanceof CHCampo) ((CHCampo) c).vldOnline();
    return true;
  }
}
