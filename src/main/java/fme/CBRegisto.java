package fme;

import java.util.Vector;

//-----------------------------------------------------------------------------------------------
// Secção de um só registo: campos ligados aos componentes de uma página
//-----------------------------------------------------------------------------------------------
class CBRegisto extends XMLDataHandler
{
  String tag = "";
  boolean started = false;
  Vector<CHCampo> Campos = new Vector<CHCampo>();

  public String getPagina() { return ""; }

  CHCampo getByName(String _tag)
  {
    for (int i = 0; i < Campos.size(); i++)
      if (Campos.elementAt(i).tag.equals(_tag)) return Campos.elementAt(i);
    return null;
  }

  // lê todos os campos dos componentes
  void extract()
  {
    for (int i = 0; i < Campos.size(); i++) Campos.elementAt(i).extract();
  }

  void Clear()
  {
    for (int i = 0; i < Campos.size(); i++) Campos.elementAt(i).clear();
  }

  // chamado quando o utilizador altera o campo tag
  void on_update(String tag) { }

  // XML extra a escrever depois do campo tag
  String on_xml(String tag) { return ""; }

  // chamado depois de abrir um ficheiro
  void after_open() { }

  // conteúdo da secção (sem o elemento da secção)
  public String xmlPrint()
  {
    extract();
    String s = "";
    for (int i = 0; i < Campos.size(); i++)
    {
      CHCampo c = Campos.elementAt(i);
      s += c.xmlPrint() + on_xml(c.tag);
    }
    return s;
  }

  // fecho da secção
  public String xmlPrintEnd() { return "</" + tag + ">\n"; }

  public void xmlValue(String path, String _tag, String v)
  {
    CHCampo c = getByName(_tag);
    if (c != null) c.setStringValue(v);
  }
}
