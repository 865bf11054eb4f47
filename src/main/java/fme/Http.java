/*
 * Sends a request body by HTTP POST to the URL given at construction and turns the reply into a
 * DOM Document, or null when anything goes wrong. The two public overloads only encode the body
 * and pick the Content-Type. Both then share post, which resets erro and status, writes the body,
 * reads the normal or the error stream, and parses the reply. Callers read erro and status after
 * each call, and these fields hold only the latest request's outcome, so concurrent calls on one
 * instance would overwrite each other's results.
 */
package fme;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

//-----------------------------------------------------------------------------------------------
// Pedido POST ao servidor da PAS (fmeComum.atend_pas); a resposta XML é devolvida como Document.
// Em caso de falha devolve null; a mensagem de erro fica em "erro" (texto <erro> da resposta,
// ou a descrição da falha de ligação) e o código HTTP em "status".
//-----------------------------------------------------------------------------------------------
class Http
{
  /**
   * Used for both the connect wait and the read wait, in milliseconds, so a stalled server ends
   * the call after about ten seconds per phase. The resulting exception becomes the connection
   * message in erro.
   */
  static int TIMEOUT = 10000;

  String url;
  String erro = "";
  int status = 0;

  Http(String _url)
  {
    url = _url;
  }

  Document doPostRequestDoc(String body)
  {
    byte[] b;
    try {
      // A null body is sent as an empty request instead of failing; UTF-8 matches the charset
      // declared in the Content-Type.
      b = (body == null ? "" : body).getBytes("UTF-8");
    }
    catch (IOException e) {
      // The checked exception must be caught here; if it ever occurs, an empty body is sent.
      b = new byte[0];
    }
    return post(b, "text/xml; charset=UTF-8");
  }

  Document doPostRequestDoc(byte[] body)
  {
    return post(body == null ? new byte[0] : body, "application/octet-stream");
  }

  //---------------------------------------------------------------------------------------------
  private Document post(byte[] body, String contentType)
  {
    // Cleared first so the previous call's message or code never leaks into this call's result.
    erro = "";
    status = 0;
    HttpURLConnection con = null;
    try {
      con = (HttpURLConnection) new URL(url).openConnection();
      con.setConnectTimeout(TIMEOUT);
      con.setReadTimeout(TIMEOUT);
      con.setUseCaches(false);
      con.setDoOutput(true);
      con.setRequestMethod("POST");
      con.setRequestProperty("Content-Type", contentType);
      // Fixed-length streaming needs the exact byte count before writing, which is why a null body
      // was replaced by an empty array.
      con.setFixedLengthStreamingMode(body.length);
      OutputStream out = con.getOutputStream();
      out.write(body);
      out.close();

      status = con.getResponseCode();
      // For codes of 400 and above, the body comes from the error stream, which may be null when
      // the server sent nothing. Such a reply can still carry an XML erro message.
      InputStream in = (status >= 400) ? con.getErrorStream() : con.getInputStream();
      byte[] resp = (in == null) ? new byte[0] : ler(in);

      Document doc = null;
      try {
        // A parse failure is swallowed so the status checks below still run; an empty reply leaves
        // doc null.
        if (resp.length > 0) doc = parse(resp);
      }
      catch (Exception e) {
        doc = null;
      }

      // An error status takes precedence over content: status 500 with an erro element gives its
      // text, while status 500 with an unparseable body gives the generic message quoting 500.
      if (status >= 400) {
        String msg = texto_erro(doc);
        erro = (msg.length() > 0) ? msg : "O servidor respondeu com o código " + status + ".";
        return null;
      }
      if (doc == null) {
        erro = "Resposta inválida do servidor.";
        return null;
      }
      // Even a 200 reply counts as a failure when it holds a non-empty erro element, so a document
      // is returned only when the server reported no error.
      String msg = texto_erro(doc);
      if (msg.length() > 0) {
        erro = msg;
        return null;
      }
      return doc;
    }
    catch (Exception e) {
      // Any exception from opening, writing or reading ends up here; status may already hold a
      // code if the failure came after getResponseCode.
      erro = "Não foi possível contactar o servidor ("+e.getClass().getSimpleName()
           + (e.getMessage() == null ? "" : ": " + e.getMessage()) + ").";
      return null;
    }
    finally {
      // Runs on every path, including the early returns above.
      if (con != null) con.disconnect();
    }
  }

  //---------------------------------------------------------------------------------------------
  // texto do elemento <erro> de uma resposta <fme><erro>...</erro></fme> ("" se não houver)
  static String texto_erro(Document doc)
  {
    // getElementsByTagName searches the whole tree, so the first erro element anywhere counts. Its
    // text is trimmed, so whitespace alone means no error.
    if (doc == null) return "";
    NodeList l = doc.getElementsByTagName("erro");
    if (l.getLength() == 0) return "";
    return l.item(0).getTextContent().trim();
  }

  private static byte[] ler(InputStream in) throws IOException
  {
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int n;
    try {
      while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
    }
    finally {
      // The stream is closed even when a read throws; the exception still reaches post's outer
      // handler.
      in.close();
    }
    return bo.toByteArray();
  }

  private static Document parse(byte[] b) throws Exception
  {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Any DOCTYPE declaration makes parsing fail, and entity references are not expanded.
    f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
    f.setExpandEntityReferences(false);
    DocumentBuilder db = f.newDocumentBuilder();
    db.setErrorHandler(new DefaultHandler() {
      // Rethrowing makes a malformed reply end in an exception, which post turns into a null
      // document.
      public void fatalError(SAXParseException e) throws SAXException { throw e; }
    });
    return db.parse(new ByteArrayInputStream(b));
  }
}
