/*
 * Runs one loopback HTTP server on an ephemeral port: start builds it, lets AppBackend, OssBackend
 * and PluginBackend add their prefix routes and state, starts it and publishes its base URL, and
 * stop clears that property and the current instance. Each request is turned into a Request with
 * lowercased, first-value-only headers and sent to the matching route, and any exception a handler
 * throws becomes a 500 reply carrying the exception text.
 */
package standin;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Stands in for all of the app's backends (which cannot be had): a loopback-only HTTP server on the JDK's
 * com.sun.net.httpserver. Each part adds its routes; state is kept from the requests. Starting it points the
 * app at it through the system property the app's ServerSetting reads.
 */
public final class StandInServer {
    private static final String PROPERTY = "liangla.server";
    private static volatile StandInServer current;

    public final Map<String, Object> state = new ConcurrentHashMap<>();
    private final List<Object[]> routes = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer http;

    private StandInServer() throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            AppBackend.install(s);
            OssBackend.install(s);
            PluginBackend.install(s);
            s.http.start();
            System.setProperty(PROPERTY, s.base());
            current = s;
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static StandInServer current() {
        return current;
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        System.clearProperty(PROPERTY);
        if (current == this) {
            current = null;
        }
    }

    /** Longest matching path prefix wins; method "*" matches any method. */
    public void route(String method, String pathPrefix, Route r) {
        routes.add(new Object[]{method, pathPrefix, r});
    }

    public interface Route {
        Reply handle(Request r) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            String type = headers.get("content-type");
            return type != null && type.startsWith("application/x-www-form-urlencoded") ? decode(text()).get(name) : null;
        }
    }

    public static final class Reply {
        final int code;
        final String type;
        final byte[] data;
        final Map<String, String> headers = new HashMap<>();

        private Reply(int code, String type, byte[] data) {
            this.code = code;
            this.type = type;
            this.data = data;
        }

        public static Reply json(Object gsonSerialisable) {
            return json(new Gson().toJson(gsonSerialisable));
        }

        public static Reply json(String rawJson) {
            return new Reply(200, "application/json; charset=utf-8", rawJson.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(String contentType, byte[] data) {
            return new Reply(200, contentType, data);
        }

        public static Reply status(int httpCode, String text) {
            return new Reply(httpCode, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        /** Adds a response header. */
        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private void serve(HttpExchange ex) {
        Reply reply;
        String path = ex.getRequestURI().getRawPath();
        try {
            Map<String, String> headers = new HashMap<>();
            ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) {
                    body.write(b, 0, n);
                }
            }
            Request req = new Request(ex.getRequestMethod(), URLDecoder.decode(path, "UTF-8"),
                    decode(ex.getRequestURI().getRawQuery()), headers, body.toByteArray());
            Route best = null;
            int bestLen = -1;
            synchronized (routes) {
                for (Object[] r : routes) {
                    String prefix = (String) r[1];
                    if (("*".equals(r[0]) || req.method.equalsIgnoreCase((String) r[0]))
                            && req.path.startsWith(prefix) && prefix.length() > bestLen) {
                        best = (Route) r[2];
                        bestLen = prefix.length();
                    }
                }
            }
            reply = best == null ? Reply.status(404, "no route " + req.method + " " + req.path) : best.handle(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", reply.type);
            reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
            ex.sendResponseHeaders(reply.code, reply.data.length == 0 ? -1 : reply.data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            ex.close();
        }
    }

    static Map<String, String> decode(String form) {
        Map<String, String> m = new HashMap<>();
        if (form == null || form.isEmpty()) {
            return m;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
                // not UTF-8 form text: skipped
            }
        }
        return m;
    }
}
