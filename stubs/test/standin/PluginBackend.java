/*
 * Registers four handlers on the shared StandInServer and serves the same route map a second time
 * over a loopback TLS server, whose key and certificate are rebuilt from the embedded PKCS#8 and
 * DER strings. The handlers read the published packages from the server's state map and append
 * each query, install report and accepted upload to lists there, so publish and published only
 * work after install has created those entries. Calling install again stops the previous TLS
 * server and replaces all four state entries.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the wallet plugin server: /plugin/query (answered over TLS with a certificate the
 * app pins, on a port of its own published as system property "liangla.server.https"), the
 * plugin packages, /plugin/install reports and the crash-summary upload (/upload). State:
 * "plugin.published" (name -> Published), "plugin.queries", "plugin.installs", "plugin.uploads".
 */
public final class PluginBackend {
    public static final String HTTPS_PROPERTY = "liangla.server.https";
    static final String SERVER_KEY = "MEECAQAwEwYHKoZIzj0CAQYIKoZIzj0DAQcEJzAlAgEBBCDLvHiSLkkF1j163f2juUCS3QyyKjk+4dAE64gvZqylHQ==";
    static final String SERVER_CERT = "MIIBkzCCATqgAwIBAgIIW2wicHmkVG0wCgYIKoZIzj0EAwIwNTEfMB0GA1UEChMWUGx1Z2luIHNlcnZlciBzdGFuZC1pbjESMBAGA1UEAxMJMTI3LjAuMC4xMCAXDTI2MTIxNjA5MDEyM1oYDzIxMjYxMTIyMDkwMTIzWjA1MR8wHQYDVQQKExZQbHVnaW4gc2VydmVyIHN0YW5kLWluMRIwEAYDVQQDEwkxMjcuMC4wLjEwWTATBgcqhkjOPQIBBggqhkjOPQMBBwNCAASYiOrjpXVtrShAjqWOJD+2YZRyUqqrRQ63tbBn4fM69dWSGI32+5qMeruXhhQANvn60vvsvyZ0ztq+BSpThOEqozIwMDAdBgNVHQ4EFgQUZGDrYZalaOy/RmqMpRYKbMP/Xi0wDwYDVR0RBAgwBocEfwAAATAKBggqhkjOPQQDAgNHADBEAiAGyyWY2U0ufhlj6h+Up7FEFSq/OTFcrKCBUo9Sz6kEeQIgV9XQqhdAfbvHqNC4JkpSp93fZtdAetjK4oVOfqUS4PE=";
    /** The salt of the upload's verify field, as the app's uploader has it. */
    private static final String UPLOAD_SALT = "FEEDBACK_SALT_PLACEHOLDER";
    private static HttpsServer https;

    /** A package the server offers. */
    public static final class Published {
        public final int versionCode;
        public final String versionName;
        public final int upLevel;
        public volatile byte[] apk;

        Published(int versionCode, String versionName, int upLevel, byte[] apk) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.upLevel = upLevel;
            this.apk = apk;
        }
    }

    private PluginBackend() {
    }

    public static synchronized void install(StandInServer s) {
        s.state.put("plugin.published", new ConcurrentHashMap<String, Published>());
        s.state.put("plugin.queries", Collections.synchronizedList(new ArrayList<Map<String, String>>()));
        s.state.put("plugin.installs", Collections.synchronizedList(new ArrayList<Map<String, String>>()));
        s.state.put("plugin.uploads", Collections.synchronizedList(new ArrayList<Map<String, Object>>()));
        final Map<String, StandInServer.Route> routes = new LinkedHashMap<>();
        routes.put("/plugin/query", r -> query(s, r));
        routes.put("/plugin/package/", r -> download(s, r));
        routes.put("/plugin/install", r -> installed(s, r));
        routes.put("/upload", r -> upload(s, r));
        for (Map.Entry<String, StandInServer.Route> e : routes.entrySet()) {
            s.route("*", e.getKey(), e.getValue());
        }
        // The same routes over TLS, for the pinned query.
        try {
            serveTls(routes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void serveTls(Map<String, StandInServer.Route> routes) throws Exception {
        if (https != null) {
            https.stop(0);
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        ks.load(null, null);
        char[] pw = "stand-in".toCharArray();
        ks.setKeyEntry("server", PluginPackage.key(SERVER_KEY), pw, new Certificate[]{PluginPackage.cert(SERVER_CERT)});
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "plugin-tls");
            t.setDaemon(true);
            return t;
        }));
        https.createContext("/", ex -> serveTls(routes, ex));
        https.start();
        System.setProperty(HTTPS_PROPERTY, "https://127.0.0.1:" + https.getAddress().getPort());
    }

    /** Offers a package for {@code name} (a newer one replaces the older). */
    @SuppressWarnings("unchecked")
    public static void publish(StandInServer s, String name, int versionCode, String versionName, int upLevel, byte[] apk) {
        ((Map<String, Published>) s.state.get("plugin.published")).put(name, new Published(versionCode, versionName, upLevel, apk));
    }

    /** Puts the server's certificate where the framework reads its pin (filesDir/keystore.crt). */
    public static void placePin(File filesDir) throws Exception {
        filesDir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(filesDir, "keystore.crt"))) {
            out.write(("-----BEGIN CERTIFICATE-----\n" + SERVER_CERT + "\n-----END CERTIFICATE-----\n").getBytes(StandardCharsets.US_ASCII));
        }
    }

    /** The package offered for {@code name}, or null. */
    @SuppressWarnings("unchecked")
    public static Published published(StandInServer s, String name) {
        return ((Map<String, Published>) s.state.get("plugin.published")).get(name);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> list(StandInServer s, String key) {
        return (List<T>) s.state.get(key);
    }

    @SuppressWarnings("unchecked")
    private static StandInServer.Reply query(StandInServer s, StandInServer.Request r) {
        list(s, "plugin.queries").add(new HashMap<>(r.query));
        String name = r.param("plugin");
        if (name == null || r.param("app") == null) {
            return StandInServer.Reply.json("{\"errno\":\"1001\",\"errmsg\":\"参数错误\"}");
        }
        Published p = ((Map<String, Published>) s.state.get("plugin.published")).get(name);
        if (p == null) {
            return StandInServer.Reply.json("{\"errno\":\"1002\",\"errmsg\":\"插件不存在\"}");
        }
        // A missing or non-numeric pluginVersion parses as -1, so any published package counts as
        // newer: with versionCode 3 and no pluginVersion, 3 <= -1 is false and the record is
        // returned.
        int local = parseInt(r.param("pluginVersion"));
        if (p.versionCode <= local) {
            return StandInServer.Reply.json("{\"errno\":\"1003\",\"errmsg\":\"已是最新版本\"}");
        }
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("Name", name);
        record.put("VersionCode", p.versionCode);
        record.put("VersionName", p.versionName);
        record.put("upLevel", p.upLevel);
        byte[] apk = p.apk;
        record.put("size", apk == null ? 0 : apk.length);
        record.put("Url", s.base() + "/plugin/package/" + name + "/" + p.versionCode);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errno", "0000");
        reply.put("record", record);
        return StandInServer.Reply.json(reply);
    }

    @SuppressWarnings("unchecked")
    private static StandInServer.Reply download(StandInServer s, StandInServer.Request r) {
        String[] parts = r.path.substring("/plugin/package/".length()).split("/");
        Published p = ((Map<String, Published>) s.state.get("plugin.published")).get(parts[0]);
        byte[] apk = p == null ? null : p.apk;
        if (apk == null || parts.length < 2 || p.versionCode != parseInt(parts[1])) {
            return StandInServer.Reply.status(404, "no package " + r.path);
        }
        return StandInServer.Reply.bytes("application/vnd.android.package-archive", apk);
    }

    private static StandInServer.Reply installed(StandInServer s, StandInServer.Request r) {
        list(s, "plugin.installs").add(new HashMap<>(r.query));
        return StandInServer.Reply.json("{\"errno\":\"0000\"}");
    }

    /** Multipart log upload: fields checked against their verify hash; the zip's logs kept. */
    private static StandInServer.Reply upload(StandInServer s, StandInServer.Request r) throws Exception {
        String type = r.headers.get("content-type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return StandInServer.Reply.status(400, "multipart expected");
        }
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        Map<String, Object> fields = new LinkedHashMap<>();
        Map<String, String> logs = new LinkedHashMap<>();
        for (String part : body.split("\r\n--" + type.substring(b + 9))) {
            int head = part.indexOf("\r\n\r\n");
            int n = part.indexOf("name=\"");
            if (head < 0 || n < 0 || n > head) {
                continue;
            }
            String name = part.substring(n + 6, part.indexOf('"', n + 6));
            byte[] data = part.substring(head + 4).getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, head).contains("filename=")) {
                try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                    for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                        logs.put(e.getName(), new String(PluginPackage.readAll(zip), StandardCharsets.UTF_8));
                    }
                }
            } else {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
        }
        String expected = md5(fields.get("project") + "" + fields.get("content") + UPLOAD_SALT);
        if (!expected.equals(fields.get("verify"))) {
            return StandInServer.Reply.json("{\"errno\":\"1\",\"errmsg\":\"verify\"}");
        }
        fields.put("logs", logs);
        list(s, "plugin.uploads").add(fields);
        return StandInServer.Reply.json("{\"errno\":\"0\"}");
    }

    private static void serveTls(Map<String, StandInServer.Route> routes, HttpExchange ex) {
        StandInServer.Reply reply;
        try {
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = PluginPackage.readAll(in);
            }
            StandInServer.Request req = new StandInServer.Request(ex.getRequestMethod(),
                    URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8"),
                    StandInServer.decode(ex.getRequestURI().getRawQuery()), headers, body);
            StandInServer.Route best = null;
            for (Map.Entry<String, StandInServer.Route> e : routes.entrySet()) {
                // This TLS dispatch ignores the method and keeps the last matching prefix in
                // insertion order, not the longest one; that gives the same result only because
                // none of the four prefixes starts another.
                if (req.path.startsWith(e.getKey())) {
                    best = e.getValue();
                }
            }
            reply = best == null ? StandInServer.Reply.status(404, "no route " + req.path) : best.handle(req);
        } catch (Exception e) {
            reply = StandInServer.Reply.status(500, String.valueOf(e));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.code, reply.data.length == 0 ? -1 : reply.data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.data);
            }
        } catch (Exception ignored) {
            // client gone
        } finally {
            ex.close();
        }
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return -1;
        }
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }
}
