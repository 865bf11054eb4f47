// Stand-in for the PAS "atendimento" server of Portugal 2020 (the Balcão 2020 / PAS services at
// fmeComum.atend_pas + "acesso/formulario/atend-*.php"), which this project cannot reach.
// It is not the real service: it answers the same requests from its own data, so the form's online
// jobs (PAS import, co-promoter import, registration, uploads, submission) can run and be tested.
//
// Start (JDK 11+ single-file launch, from the repository root):
//   java stubs/pas/PasServer.java PORT DATADIR [ENTIDADES.xml]
// PORT 0 = any free port. Binds 127.0.0.1 only. Prints "PAS stand-in on port N" when ready.
// Entities are read from ENTIDADES.xml (default: DATADIR/entidades.xml if present, else
// stubs/pas/entidades.xml), re-read on every request. Registrations, uploads and submissions are
// stored under DATADIR/<reg_C>/.
//
// Endpoints (all POST, replies are UTF-8 XML with root <fme>; errors are <fme><erro>text</erro></fme>):
//   /acesso/formulario/atend-import-adc.php?NIF=n&QDR2=ListaCoProm
//        -> <fme><ListaCoProm><Reg><nif/><nome/><Promotor/><Contacto/><PromCae/></Reg></ListaCoProm></fme>
//   /acesso/formulario/atend-import.php?NIF=n      -> <fme><Promotor/><Contacto/><PromCae/></fme>
//        (unknown NIF, including one with a bad check digit: 404 <fme><erro>NIF desconhecido</erro></fme>)
//   /acesso/formulario/atend-registo.php?modo=cand|pas[&NIF=n]   body = form XML
//        -> <fme><reg_C>CODE</reg_C></fme>   (modo=pas needs a NIF known here, else 403)
//   /acesso/formulario/atend-upload.php?reg_C=C&doc=NN&file=name  body = file bytes
//        -> <fme><file_srv>REF</file_srv></fme>   (unknown reg_C: 403), stored as DATADIR/C/NN_name
//   /acesso/formulario/atend-envio.php?reg_C=C   body = form XML
//        -> <fme><T>REF</T></fme>   (unknown reg_C: 403), stored as DATADIR/C/envio_N.xml

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Stream;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PasServer {

    static final String BASE = "/acesso/formulario/";
    static final long MAX_BODY = 50L * 1024 * 1024;

    final Path dataDir;
    final Path entidadesFile;
    int seqRegisto;

    PasServer(Path dataDir, Path entidadesFile) throws IOException {
        this.dataDir = dataDir;
        this.entidadesFile = entidadesFile;
        Files.createDirectories(dataDir);
        // continue the registration sequence from what is already stored
        int max = 0;
        try (Stream<Path> s = Files.list(dataDir)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                String n = p.getFileName().toString();
                if (Files.isDirectory(p) && codigoValido(n)) max = Math.max(max, Integer.parseInt(n.substring(1, 7)));
            }
        }
        seqRegisto = max;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: java stubs/pas/PasServer.java PORT DATADIR [ENTIDADES.xml]");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path dataDir = Paths.get(args[1]).toAbsolutePath();
        Path ent;
        if (args.length > 2) ent = Paths.get(args[2]);
        else if (Files.exists(dataDir.resolve("entidades.xml"))) ent = dataDir.resolve("entidades.xml");
        else ent = Paths.get("stubs", "pas", "entidades.xml");
        if (!Files.isReadable(ent)) {
            System.err.println("entidades.xml not found: " + ent.toAbsolutePath());
            System.exit(2);
        }
        PasServer pas = new PasServer(dataDir, ent.toAbsolutePath());
        pas.carregarEntidades(); // fail at start on a broken data file

        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(BASE, pas::handle);
        server.createContext("/", ex -> pas.responder(ex, 404, erro("Recurso desconhecido")));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("PAS stand-in on port " + server.getAddress().getPort());
        System.out.flush();
    }

    // ------------------------------------------------------------------ dispatch

    void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (!ex.getRequestMethod().equalsIgnoreCase("POST")) {
                responder(ex, 405, erro("Método não permitido: use POST"));
                return;
            }
            byte[] body = lerCorpo(ex);
            String nome = path.substring(BASE.length());
            Resposta r;
            synchronized (this) {
                switch (nome) {
                    case "atend-import-adc.php": r = importAdc(q); break;
                    case "atend-import.php":     r = importPromotor(q); break;
                    case "atend-registo.php":    r = registo(q, body); break;
                    case "atend-upload.php":     r = upload(q, body); break;
                    case "atend-envio.php":      r = envio(q, body); break;
                    default: r = new Resposta(404, erro("Recurso desconhecido: " + nome));
                }
            }
            log(ex, r.status);
            responder(ex, r.status, r.xml);
        } catch (Exception e) {
            e.printStackTrace();
            responder(ex, 500, erro("Erro interno do servidor"));
        }
    }

    record Resposta(int status, String xml) {}

    // ------------------------------------------------------------------ imports

    Resposta importAdc(Map<String, String> q) throws Exception {
        String nif = q.getOrDefault("NIF", "").trim();
        String qdr = q.getOrDefault("QDR2", "ListaCoProm");
        if (!qdr.equals("ListaCoProm")) return new Resposta(400, erro("Quadro não suportado: " + qdr));
        Resposta inval = verificarNif(nif);
        if (inval != null) return inval;
        Element ent = entidade(nif);
        if (ent == null) return new Resposta(404, erro("NIF desconhecido"));

        Document d = novoDoc();
        Element fme = d.createElement("fme");
        d.appendChild(fme);
        Element lista = filho(d, fme, "ListaCoProm", null);
        Element reg = filho(d, lista, "Reg", null);
        filho(d, reg, "nif", nif);
        filho(d, reg, "nome", texto(seccao(ent, "Promotor"), "nome"));
        copiarSeccoes(d, reg, ent);
        return new Resposta(200, serializar(d));
    }

    Resposta importPromotor(Map<String, String> q) throws Exception {
        String nif = q.getOrDefault("NIF", "").trim();
        Resposta inval = verificarNif(nif);
        if (inval != null) return inval;
        Element ent = entidade(nif);
        if (ent == null) return new Resposta(404, erro("NIF desconhecido"));

        Document d = novoDoc();
        Element fme = d.createElement("fme");
        d.appendChild(fme);
        copiarSeccoes(d, fme, ent);
        return new Resposta(200, serializar(d));
    }

    void copiarSeccoes(Document d, Element destino, Element ent) {
        for (String s : List.of("Promotor", "Contacto", "PromCae")) {
            Element sec = seccao(ent, s);
            destino.appendChild(sec == null ? d.createElement(s) : d.importNode(sec, true));
        }
    }

    Resposta verificarNif(String nif) {
        if (nif.isEmpty()) return new Resposta(400, erro("NIF em falta"));
        if (!nifValido(nif)) return new Resposta(404, erro("NIF desconhecido"));
        return null;
    }

    // ------------------------------------------------------------------ registration

    Resposta registo(Map<String, String> q, byte[] body) throws Exception {
        String modo = q.getOrDefault("modo", "");
        String nif = q.getOrDefault("NIF", "").trim();
        if (!modo.equals("cand") && !modo.equals("pas"))
            return new Resposta(400, erro("Modo de registo inválido: " + modo));
        if (modo.equals("pas")) {
            if (nif.isEmpty()) return new Resposta(403, erro("Registo via PAS: indique o NIF da entidade"));
            if (!nifValido(nif) || entidade(nif) == null)
                return new Resposta(403, erro("Registo via PAS: NIF " + nif + " sem acesso à PAS"));
        }
        Document form = lerFormulario(body);
        if (form == null) return new Resposta(400, erro("Formulário XML inválido"));

        seqRegisto++;
        String num = String.format("%06d", seqRegisto);
        String codigo = "R" + num + digitoControlo(num);
        Path dir = dataDir.resolve(codigo);
        Files.createDirectories(dir);
        Files.write(dir.resolve("registo.xml"), body);
        String nifForm = texto(seccao(form.getDocumentElement(), "Promotor"), "nif");
        Files.writeString(dir.resolve("registo.txt"),
            "reg_C=" + codigo + "\nmodo=" + modo + "\nNIF=" + nif + "\nnif_formulario=" + nifForm
            + "\ndata=" + LocalDateTime.now() + "\n", StandardCharsets.UTF_8);
        return new Resposta(200, simples("reg_C", codigo));
    }

    boolean registoExiste(String regC) {
        return regC != null && codigoValido(regC) && Files.exists(dataDir.resolve(regC).resolve("registo.xml"));
    }

    // ------------------------------------------------------------------ uploads

    Resposta upload(Map<String, String> q, byte[] body) throws Exception {
        String regC = q.getOrDefault("reg_C", "");
        String doc = q.getOrDefault("doc", "");
        String file = q.getOrDefault("file", "");
        if (!registoExiste(regC)) return new Resposta(403, erro("Registo desconhecido: " + regC));
        if (!doc.matches("\\d{2}") || doc.equals("00")) return new Resposta(400, erro("Documento inválido: " + doc));
        String nome = nomeSeguro(file);
        if (nome.isEmpty()) return new Resposta(400, erro("Nome de ficheiro em falta"));
        if (body.length == 0) return new Resposta(400, erro("Ficheiro vazio"));

        Path dir = dataDir.resolve(regC);
        Path indice = dir.resolve("uploads.txt");
        int n = Files.exists(indice) ? Files.readAllLines(indice, StandardCharsets.UTF_8).size() + 1 : 1;
        String ref = regC + "-D" + doc + "-" + String.format("%04d", n);
        Files.write(dir.resolve(doc + "_" + nome), body);
        Files.writeString(indice, ref + "\t" + doc + "\t" + nome + "\t" + body.length + "\n",
            StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return new Resposta(200, simples("file_srv", ref));
    }

    static String nomeSeguro(String f) {
        String n = f.replace('\\', '/');
        n = n.substring(n.lastIndexOf('/') + 1).trim();
        n = n.replaceAll("[^\\p{L}\\p{N}._ -]", "_");
        while (n.startsWith(".")) n = n.substring(1);
        return n.length() > 120 ? n.substring(n.length() - 120) : n;
    }

    // ------------------------------------------------------------------ submission

    Resposta envio(Map<String, String> q, byte[] body) throws Exception {
        String regC = q.getOrDefault("reg_C", "");
        if (!registoExiste(regC)) return new Resposta(403, erro("Registo desconhecido: " + regC));
        Document form = lerFormulario(body);
        if (form == null) return new Resposta(400, erro("Formulário XML inválido"));
        String regForm = texto(form.getDocumentElement(), "reg_C");
        if (!regForm.isEmpty() && !regForm.equals(regC))
            return new Resposta(400, erro("O formulário pertence ao registo " + regForm + ", não a " + regC));

        Path dir = dataDir.resolve(regC);
        int n = 1;
        while (Files.exists(dir.resolve("envio_" + n + ".xml"))) n++;
        String t = "T" + regC.substring(1) + "-" + n;
        Files.write(dir.resolve("envio_" + n + ".xml"), body);
        Files.writeString(dir.resolve("envios.txt"), t + "\t" + LocalDateTime.now() + "\n",
            StandardCharsets.UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        return new Resposta(200, simples("T", t));
    }

    // ------------------------------------------------------------------ data

    Document carregarEntidades() throws Exception {
        return builder().parse(entidadesFile.toFile());
    }

    Element entidade(String nif) throws Exception {
        NodeList l = carregarEntidades().getDocumentElement().getElementsByTagName("entidade");
        for (int i = 0; i < l.getLength(); i++) {
            Element e = (Element) l.item(i);
            if (nif.equals(texto(seccao(e, "Promotor"), "nif"))) return e;
        }
        return null;
    }

    static Element seccao(Element pai, String tag) {
        if (pai == null) return null;
        for (Node n = pai.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().equals(tag)) return (Element) n;
        return null;
    }

    static String texto(Element pai, String tag) {
        Element e = seccao(pai, tag);
        return e == null ? "" : e.getTextContent().trim();
    }

    static Document lerFormulario(byte[] body) {
        try {
            Document d = builder().parse(new ByteArrayInputStream(body));
            return d.getDocumentElement().getNodeName().equals("fme") ? d : null;
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ NIF and codes

    static boolean nifValido(String s) {
        if (!s.matches("[1235-9]\\d{8}")) return false;
        return digitoControlo(s.substring(0, 8)) == s.charAt(8) - '0';
    }

    // módulo 11 com pesos decrescentes (como o NIF)
    static int digitoControlo(String digitos) {
        int soma = 0, peso = digitos.length() + 1;
        for (int i = 0; i < digitos.length(); i++) soma += (digitos.charAt(i) - '0') * peso--;
        int c = 11 - soma % 11;
        return c >= 10 ? 0 : c;
    }

    static boolean codigoValido(String c) {
        return c.matches("R\\d{7}") && digitoControlo(c.substring(1, 7)) == c.charAt(7) - '0';
    }

    // ------------------------------------------------------------------ XML and HTTP helpers

    static DocumentBuilder builder() throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
        f.setExpandEntityReferences(false);
        DocumentBuilder b = f.newDocumentBuilder();
        b.setErrorHandler(new org.xml.sax.helpers.DefaultHandler() {
            @Override public void fatalError(org.xml.sax.SAXParseException e) throws org.xml.sax.SAXException { throw e; }
        });
        return b;
    }

    static Document novoDoc() throws Exception {
        return builder().newDocument();
    }

    static Element filho(Document d, Element pai, String tag, String txt) {
        Element e = d.createElement(tag);
        if (txt != null) e.setTextContent(txt);
        pai.appendChild(e);
        return e;
    }

    static String serializar(Document d) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.setOutputProperty(OutputKeys.INDENT, "no");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(d), new StreamResult(w));
        return w.toString();
    }

    static String simples(String tag, String v) {
        try {
            Document d = novoDoc();
            Element fme = d.createElement("fme");
            d.appendChild(fme);
            filho(d, fme, tag, v);
            return serializar(d);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String erro(String msg) {
        return simples("erro", msg);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String par : raw.split("&")) {
            int i = par.indexOf('=');
            String k = i < 0 ? par : par.substring(0, i);
            String v = i < 0 ? "" : par.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    static byte[] lerCorpo(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = in.readNBytes((int) MAX_BODY + 1);
            if (b.length > MAX_BODY) throw new IOException("body too large");
            return b;
        }
    }

    void responder(HttpExchange ex, int status, String xml) throws IOException {
        byte[] b = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    static void log(HttpExchange ex, int status) {
        System.out.println(status + " " + ex.getRequestMethod() + " " + ex.getRequestURI());
    }
}
