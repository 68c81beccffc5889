package standin;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

/**
 * Stands in for Aliyun OSS (which cannot be had). PutObject is an HTTP PUT: to an IP endpoint the
 * bucket is the path's first part ("/bucket/key"), else the host's first label. The object is stored
 * and served back on GET of "/bucket/key" and of "/key" (a bucket host's public URL sent on here).
 * Puts must be signed ("OSS id:signature"); when state "oss.secrets" maps the id to its secret, the V1
 * signature is checked.
 */
public final class OssBackend {
    /** One stored object. */
    public static final class Obj {
        public final String bucket;
        public final String key;
        public final String type;
        public final byte[] data;

        Obj(String bucket, String key, String type, byte[] data) {
            this.bucket = bucket;
            this.key = key;
            this.type = type;
            this.data = data;
        }
    }

    private OssBackend() {
    }

    public static void install(StandInServer s) {
        Map<String, Obj> objects = new ConcurrentHashMap<>();
        s.state.put("oss.objects", objects);
        s.state.putIfAbsent("oss.secrets", new ConcurrentHashMap<String, String>());
        StandInServer.Route get = r -> {
            Obj o = objects.get(r.path);
            return o == null ? Reply.status(404, "NoSuchKey") : Reply.bytes(o.type, o.data).header("ETag", etag(o.data));
        };
        s.route("PUT", "/", r -> {
            String host = r.headers.getOrDefault("host", "").replaceAll(":\\d+$", "");
            String rest = r.path.substring(1);
            boolean pathStyle = host.isEmpty() || host.matches("[0-9.]+") || "localhost".equals(host);
            String bucket = pathStyle ? rest.substring(0, Math.max(rest.indexOf('/'), 0)) : host.substring(0, Math.max(host.indexOf('.'), 0));
            String key = pathStyle ? rest.substring(bucket.length() + 1) : rest;
            if (bucket.isEmpty() || key.isEmpty()) {
                return Reply.status(400, "InvalidObjectName");
            }
            String auth = r.headers.get("authorization");
            if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) {
                return Reply.status(403, "AccessDenied");
            }
            @SuppressWarnings("unchecked")
            String secret = ((Map<String, String>) s.state.get("oss.secrets")).get(auth.substring(4, auth.indexOf(':')));
            if (secret != null && !auth.substring(auth.indexOf(':') + 1).equals(sign(secret, r, bucket, key))) {
                return Reply.status(403, "SignatureDoesNotMatch");
            }
            Obj o = new Obj(bucket, key, r.headers.getOrDefault("content-type", "application/octet-stream"), r.body);
            for (String path : new String[]{"/" + bucket + "/" + key, "/" + key}) {
                if (objects.put(path, o) == null) {
                    s.route("GET", path, get);
                }
            }
            return Reply.status(200, "").header("ETag", etag(r.body)).header("x-oss-request-id", UUID.randomUUID().toString());
        });
    }

    /** OSS V1 signature: HMAC-SHA1 over verb, MD5, type, date, x-oss- headers and "/bucket/key". */
    static String sign(String secret, Request r, String bucket, String key) throws Exception {
        List<String> oss = new ArrayList<>();
        for (Map.Entry<String, String> h : r.headers.entrySet()) {
            if (h.getKey().startsWith("x-oss-")) {
                oss.add(h.getKey() + ":" + h.getValue().trim() + "\n");
            }
        }
        Collections.sort(oss);
        String text = r.method + "\n" + r.headers.getOrDefault("content-md5", "") + "\n"
                + r.headers.getOrDefault("content-type", "") + "\n" + r.headers.getOrDefault("date", "") + "\n"
                + String.join("", oss) + "/" + bucket + "/" + key;
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA1"));
        return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes("UTF-8")));
    }

    /** The quoted upper-case MD5 of the bytes, as OSS gives it. */
    static String etag(byte[] data) throws Exception {
        StringBuilder b = new StringBuilder("\"");
        for (byte x : MessageDigest.getInstance("MD5").digest(data)) {
            b.append(String.format("%02X", x));
        }
        return b.append('"').toString();
    }
}
