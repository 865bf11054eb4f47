/*
 * Checks and stores an e-mail address, with getText and getString both returning the stored value.
 */
package fme;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JOptionPane;

class CFType_Email extends CFType
{
   String v;

   boolean setText(String _v, boolean interact)
   {
      String erro = "E-mail inv\u00E1lido.";
      // The value is stored before it is checked, so rejected text stays in v even when false is
      // returned.
      v = _v;
      // An empty string is accepted as a valid entry.
      if (_v.length() == 0) return true;
      String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
      CharSequence inputStr = _v;
      Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
      Matcher matcher = pattern.matcher(inputStr);
      if(!matcher.matches())
      {
         if (interact)
            JOptionPane.showMessageDialog(null, erro, "Erro", JOptionPane.ERROR_MESSAGE);
         return false;
      }
      return true;
   }
   boolean setString(String s)
   {
      v = s;
      return true;
   }
   String getText()
   {
      return v;
   }
   String getString()
   {
      return v;
   }
}
