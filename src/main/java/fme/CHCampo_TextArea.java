/*
 * Long free text in a text area, stored exactly as typed with no trimming or validation. Edits
 * reach the record only when focus leaves, through vldOnline.
 */
package fme;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JTextArea;

//-----------------------------------------------------------------------------------------------
// Campo de texto longo
//-----------------------------------------------------------------------------------------------
class CHCampo_TextArea extends CHCampo
{
  JTextArea jcomp;

  CHCampo_TextArea(String _tag, JTextArea _jcomp, CBRegisto _dh)
  {
    tag = _tag; jcomp = _jcomp; dh = _dh;
    jcomp.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) { vldOnline(); }
    });
  }

  boolean read(boolean interact) { v = jcomp.getText(); return true; }

  void show()
  {
    jcomp.setText(v);
    // Puts the caret at the start, so long text is shown from its first line.
    jcomp.setCaretPosition(0);
  }
}
