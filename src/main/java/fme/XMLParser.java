/*
 * Streams an XML file through SAX and hands each element to a chain of data handlers. The handler
 * on top of a stack receives every element. When it returns a different handler for a path, that
 * handler is pushed and receives the subtree until the same path closes. Elements named "Reg"
 * start a record through xmlBegin, and elements without child elements deliver their text through
 * xmlValue. CBData.reading_xml is set while the document is read and restored at its end.
 */
package fme;

import java.io.File;
import java.util.Stack;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

//-----------------------------------------------------------------------------------------------
// Leitura de um ficheiro XML para as secções (com CBData.reading_xml): cada elemento é encaminhado
// ao handler devolvido por getHandler; os elementos "Reg" chamam xmlBegin; as folhas chamam xmlValue
//-----------------------------------------------------------------------------------------------
class XMLParser extends DefaultHandler
{
  XMLDataHandler root;
  /**
   * Handlers entered below the root, paired with paths: paths holds the path at which each one was
   * pushed, so it always has one entry fewer than handlers.
   */
  Stack<XMLDataHandler> handlers = new Stack<XMLDataHandler>();
  Stack<String> paths = new Stack<String>();
  String path = "";
  StringBuffer textBuffer = null;
  /**
   * True from an element's start until any element ends, so a parent that had children is not
   * reported as a value.
   */
  boolean leaf = false;
  boolean reading_antes = false;

  XMLParser(XMLDataHandler dh) { root = dh; }

  void parse(File f) throws Exception
  {
    parse(new InputSource(f.toURI().toString()));
  }

  void parse(InputSource in) throws Exception
  {
    // entidades e DTD externos não são lidos: o ficheiro só se lê a si próprio
    SAXParserFactory spf = SAXParserFactory.newInstance();
    spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
    spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    spf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    spf.newSAXParser().parse(in, this);
  }

  public void startDocument() throws SAXException
  {
    // Resetting here lets one instance parse several files in turn.
    handlers.clear(); paths.clear(); path = "";
    handlers.push(root);
    reading_antes = CBData.reading_xml;
    CBData.reading_xml = true;
  }

  public void endDocument() throws SAXException
  {
    CBData.reading_xml = reading_antes;
  }

  public void startElement(String uri, String sName, String qName, Attributes attrs) throws SAXException
  {
    path += "/" + qName;
    XMLDataHandler h = handlers.peek();
    XMLDataHandler nh = h.getHandler(path);
    if (nh != null && nh != h) { handlers.push(nh); paths.push(path); }
    else if (qName.equals("Reg")) h.xmlBegin(path);
    textBuffer = new StringBuffer();
    leaf = true;
  }

  public void endElement(String uri, String sName, String qName) throws SAXException
  {
    XMLDataHandler h = handlers.peek();
    // The element now closing is the one that pushed the current handler.
    boolean own = !paths.isEmpty() && paths.peek().equals(path);
    if (leaf && !own)
      h.xmlValue(path, qName, textBuffer.toString());
    if (own) { handlers.pop(); paths.pop(); }
    leaf = false;
    // Drops "/" plus the tag, e.g. "/fme/Promotor/nome" minus "nome" leaves "/fme/Promotor".
    path = path.substring(0, path.length() - qName.length() - 1);
  }

  public void characters(char[] buf, int offset, int len) throws SAXException
  {
    if (textBuffer != null) textBuffer.append(buf, offset, len);
  }
}
