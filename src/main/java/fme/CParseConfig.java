/*
 * Reads the configuration XML as a SAX handler, tracking the parent path as a slash-joined string
 * and buffering each leaf element's text. When a leaf element closes, its value is routed by path
 * into the page fields, into CTabelas.mount_cfg_table, or into the shared static hconfig. When a
 * reg element closes, the named Frame_ page is built by reflection and added to fmeApp.Paginas.
 */
package fme;

import java.awt.Dimension;
import java.util.HashMap;

import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

//-----------------------------------------------------------------------------------------------
//													CParseConfig
//-----------------------------------------------------------------------------------------------
class CParseConfig
	extends DefaultHandler{

// data ___________________________________________________________________________________________

static HashMap	hconfig= new HashMap();
StringBuffer	textBuffer;
int				Status;
String			a_tag;
String			path= new String("/");
String			pagina;
String			classe;
String			titulo;
HashMap			params=null;


// constructor ____________________________________________________________________________________
public
CParseConfig() {
	 Status=0;
	}
void
_path_grow(String tag){
	path+="/"+tag;
	}
void
_path_back(String tag){
	path=path.substring(0,path.length()-tag.length()-1);
	}
public void
startDocument()throws SAXException
{ }
public void
endDocument() throws SAXException{

}
public void
startElement(String namespaceURI,
    String sName, String qName, Attributes attrs)
throws SAXException {
	// Status 1 here means the last element opened has not closed, so a_tag is a parent and joins
	// the path. For example, after fme-config then paginas, path becomes //fme-config.
	if(Status==1) {
		_path_grow(a_tag);
		}
	a_tag=qName;
	Status=1;
	textBuffer=null;
	}
public void
endElement(String namespaceURI,
    String sName, String qName
    )throws SAXException {
	String value;

	// Only a leaf that closes right after its own open reaches here, and its text is routed by the
	// current parent path.
	if(Status==1 && qName==a_tag) {
		if(textBuffer==null){value="";}
		else value=textBuffer.toString();

		if(path.equals("//fme-config/paginas/reg") && qName.equals("pagina"))
			pagina=value;
		if(path.equals("//fme-config/paginas/reg") && qName.equals("classe"))
			classe=value;
		if(path.equals("//fme-config/paginas/reg") && qName.equals("titulo")){
			titulo=value;
			// Each titulo starts a fresh params map, so within a reg, titulo must come before
			// params.
			params=new HashMap();
			}
		if(path.equals("//fme-config/paginas/reg/params"))
			params.put(qName,value);

		if(path.equals("//fme-config/tabelas"))
			{
			CTabelas.mount_cfg_table(qName,value);
			}

		if(path.equals("//fme-config/hconfig")) {
			hconfig.put(qName,value);
			if(qName.equals("fme-config"))
				fmeApp.Config=value;
			}
		}

	// ui mounting
	if(Status==0) {
		// A closing reg mounts one page from the pagina, classe, titulo and params its children
		// set, and set_params runs after the frame is added.
		if(path.equals("//fme-config/paginas/reg")) {
			Class child;
			try{
				child=Class.forName("fme.Frame_"+classe);
				// throws java.lang.ClassNotFoundException
				Object obj=child.newInstance();
				// throws java.lang.InstantiationException
				// throws java.lang.IllegalAccessException

				Dimension dim=((Pagina_Base)obj).getSize();
				((JInternalFrame)obj).setPreferredSize(dim);

				fmeApp.Paginas.add( (JInternalFrame)obj,pagina,titulo);
				((Pagina_Base)obj).set_params(pagina,params);
				}
			catch(Exception e)
				{
				JOptionPane.showMessageDialog(null,
					"Config (" + classe + "):"+e.toString());
 				}
			}
		// Pops the closing parent's name. For example, when reg closes, //fme-config/paginas/reg
		// goes back to //fme-config/paginas.
		_path_back(qName);
		}
	Status=0;
	// end mounting

	textBuffer=null;
	}
public void
characters(char buf [], int offset, int len)
throws SAXException{
	String s = new String(buf, offset, len);
	// SAX may deliver one text node in several calls, so the pieces are appended.
	if (textBuffer == null) {
		textBuffer = new StringBuffer(s);
		}
	else {
		textBuffer.append(s);
		}
	}
}
