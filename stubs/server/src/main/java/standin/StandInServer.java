/*
 * Stand-in for the planner's server (not the real one). It answers every SOAP service and file
 * download that the planner uses, over real HTTP on 127.0.0.1:80, from what it keeps in its data
 * folder, its catalogue, its releases folder and its messages folder.
 *
 *   java -cp standin-server.jar standin.StandInServer [base folder]   (default: stubs/server)
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StandInServer {

    final File base;
    final Store store;
    private HttpServer http;

    public StandInServer(File base) {
        this.base = base;
        this.store = new Store(new File(base, "data"));
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(new File(args.length > 0 ? args[0] : "stubs/server"));
        s.start(80);
        System.out.println("stand-in server on http://127.0.0.1:" + s.http.getAddress().getPort() + " from " + s.base.getAbsolutePath());
    }

    public void start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith(".asmx")) {
                String service = path.substring(path.lastIndexOf('/') + 1, path.length() - 5);
                String reply;
                int code = 200;
                try {
                    Soap soap = new Soap(service, ex.getRequestBody().readAllBytes());
                    reply = soap.reply(answer(soap, host(ex)));
                } catch (Exception e) {
                    code = 500;
                    reply = Soap.fault(e.toString());
                }
                send(ex, code, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/")) {
                send(ex, 200, "text/plain", "stand-in server".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/pkg/") && path.endsWith(".pkg")) {
                Catalogue.Plan p = catalogue().byName(path.substring(5, path.length() - 4));
                if (p == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, "application/octet-stream", Catalogue.buildPkg(p));
            } else if (path.startsWith("/releases/") && path.indexOf('/', 10) < 0 && new File(base, path).isFile()) {
                send(ex, 200, "application/octet-stream", Files.readAllBytes(new File(base, path).toPath()));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    private static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h != null ? h : "127.0.0.1";
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    Catalogue catalogue() throws IOException {
        return new Catalogue(new File(base, "catalogue"));
    }

    /** The typed return element of one operation. */
    String answer(Soap s, String host) throws Exception {
        String r = s.operation + "Return";
        switch (s.service + "." + s.operation) {
            case "findingAddress.findMachine":
                return Soap.string(r, host);
            case "newCheck.vUserNew": {
                String id = s.bytesText("userId");
                String[] m = store.member(1, id);
                if (m == null) m = store.member(4, id);
                boolean ok = m != null && m[2].equals(Soap.unscramble(s.text("pwd")));
                String reply = ok ? "Yes;" + s.integer("mode") + ";" + m[0] + ";" + m[1] + ";" + m[4] : "No;0";
                return Soap.bytes(r, reply.getBytes(StandardCharsets.UTF_8));
            }
            case "RegisterNew.registerENV":
                return Soap.bean(r, "ReturnResult", Soap.string("result", Soap.scramble(register(s.header)) + "-" + System.currentTimeMillis()));
            case "WebValidation.uniqUNameNew":
                return Soap.string(r, Soap.scramble(store.member(1, s.bytesText("userName")) == null ? "Yes" : "No"));
            case "WebValidation.uniqEmail":
                return Soap.string(r, Soap.scramble(store.member(4, s.bytesText("email")) == null ? "Yes" : "No"));
            case "WebValidation.uniqPhone":
                return Soap.string(r, Soap.scramble(store.member(5, Soap.unscramble(s.text("phone"))) == null ? "Yes" : "No"));
            case "WebValidation.emailphone": {
                String phone = Soap.unscramble(s.text("phone"));
                for (String[] m : store.members()) {
                    if (m[4].equalsIgnoreCase(s.bytesText("email").trim()) && m[5].equals(phone)) {
                        return Soap.string(r, "您的帳號名稱是: " + m[1]);
                    }
                }
                return Soap.string(r, "查無符合的帳號");
            }
            case "WebValidation.useremailNew": {
                String[] m = store.member(1, s.bytesText("userName"));
                if (m == null || !m[4].equalsIgnoreCase(s.bytesText("email").trim())) {
                    return Soap.string(r, "帳號名稱與電子郵件不符");
                }
                store.append("outbox.log", m[4] + "\t您的密碼是: " + m[2]);
                return Soap.string(r, "密碼已寄到 " + m[4]);
            }
            case "WebValidation.insRecord": {
                Map<String, String> fields = s.bean("member");
                boolean taken = store.member(1, fields.getOrDefault("userName", "")) != null
                    || (!"NOEMAIL".equals(fields.get("emailAddress")) && store.member(4, fields.getOrDefault("emailAddress", "")) != null);
                return Soap.string(r, Soap.scramble(taken ? "ERROR" : store.addMember(fields) + ";OK"));
            }
            case "WebCheckVer.versionCheck": {
                String sent = Soap.unscramble(s.text("version"));
                String have = release(s.text("kind"));
                boolean newer = have != null && !have.equals(sent.substring(sent.indexOf(' ') + 1));
                return Soap.bytes(r, (newer ? "New Version" : "Same Version").getBytes(StandardCharsets.UTF_8));
            }
            case "URLdownload.downloadURL": {
                String kind = s.text("kind");
                boolean has = release(kind) != null && new File(base, "releases/" + kind + ".jar").isFile();
                return Soap.bytes(r, (has ? "/releases/" + kind + ".jar" : "ERROR").getBytes(StandardCharsets.UTF_8));
            }
            case "WebGetTopics.getAllPkgs": {
                List<Catalogue.Plan> plans = catalogue().plans;
                StringBuilder items = new StringBuilder();
                for (Catalogue.Plan p : plans) {
                    items.append(Soap.bean("item", "SubjectOnlyName", Soap.integer("PKGID", p.pkgId), Soap.integer("year", p.year),
                        Soap.integer("yearIntroID", p.introId), Soap.string("themeName", p.theme), Soap.string("symbolName", p.symbol)));
                }
                return "<" + r + " xsi:type=\"soapenc:Array\" soapenc:arrayType=\"ns1:SubjectOnlyName[" + plans.size() + "]\">" + items + "</" + r + ">";
            }
            case "WebGetScheduleIntro.getYearPlansIntro": {
                Catalogue.Plan p = catalogue().find(s.integer("year"), s.integer("introId"));
                return Soap.string(r, p == null ? "" : p.intro);
            }
            case "WebPkgVer.getPkgVer": {
                Catalogue.Plan p = catalogue().find(s.integer("year"), s.integer("introId"));
                return Soap.string(r, p == null ? "0" : Integer.toString(p.version));
            }
            case "WebCheckUpToDatePkg.checkVersion": {
                Catalogue.Plan p = catalogue().find(s.integer("year"), s.integer("introId"));
                return Soap.string(r, p != null && p.version > s.integer("version") ? "Yes" : "No");
            }
            case "WebGetDownloadMap.findURL": {
                Catalogue.Plan p = catalogue().byName(s.text("yearPlan"));
                return Soap.bytes(r, (p == null ? "ERROR" : "http://" + host + "/pkg/" + p.yearPlan() + ".pkg").getBytes(StandardCharsets.UTF_8));
            }
            case "WebMissingPlan.findMissingPlan": {
                List<String> have = Arrays.asList(s.text("existing") == null ? new String[0] : s.text("existing").split(","));
                List<String> urls = new ArrayList<String>();
                for (Catalogue.Plan p : catalogue().plans) {
                    if (p.free() && !have.contains(p.yearPlan())) urls.add("http://" + host + "/pkg/" + p.yearPlan() + ".pkg");
                }
                return Soap.stringArray(r, urls);
            }
            case "WebGetPopUp.getFirstMessage":
                return firstMessage(r);
            case "WebRecordTracking.trackingResult":
                store.append("tracking.log", s.text("lines"));
                return Soap.string(r, "OK");
            case "WebRedeemSerial.redeemSerial":
                // A purchase check: the stand-in refuses every serial.
                return Soap.bytes(r, "Invalid".getBytes(StandardCharsets.UTF_8));
            case "WebSyncPlanVersion.saveUploaded":
                store.saveUpload(s.integer("vnmbr"), s.integer("lastVer"), s.integer("lastFrame"), s.text("fwNmb"), s.text("fwApp"));
                return Soap.integer(r, 1);
            case "WebSyncPlanVersion.checkLatest": {
                String line = store.uploadLine(s.integer("vnmbr"), s.integer("nmbrtoget"), s.integer("fnmbr"), 0);
                return Soap.string(r, line.isEmpty() ? "NONE" : line);
            }
            case "WebSyncPlanVersion.getlastLoaded":
                return Soap.string(r, store.uploadLine(s.integer("fnmbr"), s.integer("vnmbr"), s.integer("ppos"), 1));
            default:
                throw new IllegalArgumentException("no operation " + s.service + "." + s.operation);
        }
    }

    /** registerENV: the member's password is checked and the machine counted. */
    private String register(Map<String, String> header) throws IOException {
        String mn = Soap.unscramble(header.getOrDefault("PassStr", ""));
        String rest = header.getOrDefault("NewStr", "");
        String[] m = store.member(0, mn);
        if (m == null || rest.length() < 128 * 6) return "Invalid Member2";
        if (!m[2].equals(Soap.unscramble(rest.substring(rest.length() - 128)))) return "Invalid Password";
        return store.registerMachine(mn, rest.substring(0, 128).trim());
    }

    /** The version text of a release kind (Main, StartUp), or null when the folder has none. */
    private String release(String kind) throws IOException {
        File f = new File(base, "releases/" + kind + ".version");
        return f.isFile() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).trim() : null;
    }

    /** messages/<id>.properties (name, image, desc) with its image beside it; NOMSG when none. */
    private String firstMessage(String r) throws IOException {
        File[] files = new File(base, "messages").listFiles((d, n) -> n.endsWith(".properties"));
        if (files == null || files.length == 0) {
            return Soap.bean(r, "ReturnMSG", Soap.integer("ADID", 0), Soap.string("ADName", "NOMSG"), Soap.string("desc", ""));
        }
        Arrays.sort(files);
        Properties p = new Properties();
        try (InputStream in = new java.io.FileInputStream(files[0])) {
            p.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        }
        byte[] img = Files.readAllBytes(new File(files[0].getParentFile(), p.getProperty("image")).toPath());
        return Soap.bean(r, "ReturnMSG", Soap.integer("ADID", Integer.parseInt(files[0].getName().replace(".properties", ""))),
            Soap.string("ADName", p.getProperty("name")), Soap.bytes("ADbackImg", img), Soap.string("desc", p.getProperty("desc")));
    }
}
