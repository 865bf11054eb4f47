/*
 * Links a text field to an optional CFType validator. read trims the typed text, lets the
 * validator check it and stores the validator's internal string, returning false without changing
 * v when it is rejected. show goes the other way, formatting v for display. Without a validator,
 * the trimmed text is stored as is.
 */
package fme;

import javax.swing.JFormattedTextField;
import javax.swing.JTextField;

//-----------------------------------------------------------------------------------------------
// Campo de texto, com validação opcional (CFType)
//-----------------------------------------------------------------------------------------------
class CHCampo_Text extends CHCampo
{
  JTextField jcomp;
  CFType vld;

  CHCampo_Text(String _tag, JTextField _jcomp, CFType _vld)
  {
    this(_tag, _jcomp, _vld, null);
  }

  CHCampo_Text(String _tag, JTextField _jcomp, CFType _vld, CBRegisto _dh)
  {
    tag = _tag; jcomp = _jcomp; vld = _vld; dh = _dh;
    // PERSIST keeps the typed text when focus is lost, so the input verifier reads what the user
    // wrote rather than a reverted value.
    if (jcomp instanceof JFormattedTextField)
      ((JFormattedTextField) jcomp).setFocusLostBehavior(JFormattedTextField.PERSIST);
    // The shared input verifier finds this field through this client property.
    jcomp.putClientProperty("CHCampo", this);
    jcomp.setInputVerifier(CFLib.CHInputVerifier);
  }

  boolean read(boolean interact)
  {
    String s = jcomp.getText().trim();
    if (vld == null) { v = s; return true; }
    if (!vld.setText(s, interact)) return false;
    v = vld.getString();
    return true;
  }

  void show()
  {
    if (vld == null) jcomp.setText(v);
    else { vld.setString(v); jcomp.setText(vld.getText()); }
    jcomp.setCaretPosition(0);
  }
}
