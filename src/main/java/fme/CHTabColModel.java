/*
 * Holds the settings of one column of a table: its tag, shown name, XML and edit and visibility
 * flags, and a CFType validator.
 */
package fme;

//-----------------------------------------------------------------------------------------------
// Coluna de uma tabela (CBTabela)
//-----------------------------------------------------------------------------------------------
class CHTabColModel
{
  String col_tag;
  String col_name;
  boolean xml;
  boolean editable;
  boolean visible;
  /**
   * The constructor never sets is_check, so it stays false unless assigned afterwards.
   */
  boolean is_check = false;
  CFType vld;

  CHTabColModel(String _col_tag, String _col_name, boolean _xml, boolean _editable, boolean _visible, CFType _vld)
  {
    col_tag = _col_tag; col_name = _col_name; xml = _xml;
    editable = _editable; visible = _visible; vld = _vld;
  }
}
