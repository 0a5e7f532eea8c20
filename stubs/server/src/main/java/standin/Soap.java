/*
 * Stand-in for the planner's server (not the real one): SOAP 1.1 RPC/encoded messages as the
 * planner's Axis stubs send and read them, and the text scramble the planner's EN uses on the wire.
 */
package standin;

import java.io.ByteArrayInputStream;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** One SOAP request: its operation, parameters by name and header fields. */
final class Soap {

    final String service;
    final String operation;
    final Map<String, Element> params = new LinkedHashMap<String, Element>();
    final Map<String, String> header = new LinkedHashMap<String, String>();

    Soap(String service, byte[] body) throws Exception {
        this.service = service;
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        Element env = doc.getDocumentElement();
        Element op = null;
        for (Element part : children(env)) {
            if (part.getLocalName().equals("Header")) {
                for (Element h : children(part)) {
                    for (Element field : children(h)) {
                        header.put(field.getLocalName(), field.getTextContent());
                    }
                }
            } else if (part.getLocalName().equals("Body")) {
                op = children(part)[0];
            }
        }
        operation = op.getLocalName();
        for (Element p : children(op)) {
            params.put(p.getLocalName(), p);
        }
    }

    static Element[] children(Element e) {
        java.util.List<Element> out = new java.util.ArrayList<Element>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) out.add((Element) n);
        }
        return out.toArray(new Element[0]);
    }

    String text(String name) {
        Element e = params.get(name);
        if (e == null || "true".equals(e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil"))) {
            return null;
        }
        return e.getTextContent();
    }

    int integer(String name) {
        return Integer.parseInt(text(name).trim());
    }

    /** A base64 parameter, read as UTF-8 text. */
    String bytesText(String name) {
        return new String(Base64.getMimeDecoder().decode(text(name).trim()), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** Fields of a bean parameter, by element name. */
    Map<String, String> bean(String name) {
        Map<String, String> out = new LinkedHashMap<String, String>();
        for (Element field : children(params.get(name))) {
            out.put(field.getLocalName(), field.getTextContent());
        }
        return out;
    }

    // ---- replies -------------------------------------------------------------------------

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String string(String name, String v) {
        return "<" + name + " xsi:type=\"xsd:string\">" + esc(v) + "</" + name + ">";
    }

    static String integer(String name, int v) {
        return "<" + name + " xsi:type=\"xsd:int\">" + v + "</" + name + ">";
    }

    static String bytes(String name, byte[] v) {
        return "<" + name + " xsi:type=\"xsd:base64Binary\">" + Base64.getEncoder().encodeToString(v) + "</" + name + ">";
    }

    static String stringArray(String name, java.util.List<String> items) {
        StringBuilder b = new StringBuilder("<" + name + " xsi:type=\"soapenc:Array\" soapenc:arrayType=\"xsd:string[" + items.size() + "]\">");
        for (String s : items) b.append(string("item", s));
        return b.append("</").append(name).append(">").toString();
    }

    /** A bean of the service namespace; fields are already typed elements. */
    static String bean(String name, String type, String... fields) {
        return "<" + name + " xsi:type=\"ns1:" + type + "\">" + String.join("", fields) + "</" + name + ">";
    }

    String reply(String returnElement) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
            + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
            + " xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\"><soapenv:Body>"
            + "<ns1:" + operation + "Response soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\""
            + " xmlns:ns1=\"http://LormeRa.org/" + service + "\">" + returnElement
            + "</ns1:" + operation + "Response></soapenv:Body></soapenv:Envelope>";
    }

    static String fault(String message) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Body>"
            + "<soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>" + esc(message)
            + "</faultstring></soapenv:Fault></soapenv:Body></soapenv:Envelope>";
    }

    // ---- the wire scramble: 32 pointer slots, then 32 slots holding one character each -------

    private static final Random RANDOM = new Random();

    /** At most 31 characters, each below 256. */
    static String scramble(String s) {
        String[] slots = new String[64];
        for (int i = 0; i <= s.length(); i++) {
            int target = 32 + i;
            slots[i] = hex(target);
            slots[target] = hex(i < s.length() ? s.charAt(i) : '?');
        }
        StringBuilder b = new StringBuilder();
        for (String slot : slots) b.append(slot == null ? hex(RANDOM.nextInt(256)) : slot);
        return b.toString();
    }

    static String unscramble(String s) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < 64; i += 2) {
            int next = Integer.parseInt(s.substring(i, i + 2), 16);
            char c = (char) Integer.parseInt(s.substring(next * 2, next * 2 + 2), 16);
            if (c == '?') break;
            out.append(c);
        }
        return out.toString();
    }

    private static String hex(int v) {
        return String.format("%02x", v & 0xff);
    }
}
