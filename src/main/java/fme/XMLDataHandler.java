package fme;

//-----------------------------------------------------------------------------------------------
// Recetor dos dados lidos de um ficheiro XML (ver XMLParser)
//-----------------------------------------------------------------------------------------------
class XMLDataHandler
{
  /**
   * All methods default to doing nothing, so a section overrides only the callbacks it needs.
   */
  XMLParser xml_dh = null;

  // início de um elemento (não folha) dentro da secção
  public void xmlBegin(String path) { }

  // valor de um elemento folha
  public void xmlValue(String path, String tag, String v) { }

  // secção que trata o elemento path, ou null se é este mesmo handler
  public XMLDataHandler getHandler(String path) { return null; }
}
