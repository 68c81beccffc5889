package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavevo.liangla.xiamen.utils.ParamsBuilder;
import com.quavevo.liangla.xiamen.utils.SignUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.StandInServer.Reply;
import standin.StandInServer.Request;

/**
 * Stands in for the app's own backends (user, benefit, order and app servers): SMS codes, login and
 * sessions, user info and profile, trips, feedback, suggestions, tickets, help, messages, benefits and
 * the app version with its update package. Help, messages, benefits and tickets come from the JSON files
 * beside this one. State keys: "codes" (phone to SMS code), "users" (phone to User), "versionCode",
 * "apk" (update package bytes), "homeDisplay", "homeNews", "suggestions".
 */
public final class AppBackend {
    public static final int OK = 0, BAD_CODE = 1001, BAD_TOKEN = 1002, BAD_PHONE = 1003, BAD_SIGN = 1004,
            NO_TICKET = 10006, NO_POINTS = 10007, CLAIMED_TODAY = 900007;
    private static final long DAY = 24L * 3600 * 1000;
    private static final Gson GSON = new Gson();

    /** One account, made at its first login. */
    public static final class User {
        public String userId, phone, userToken = "", loginToken = "", imei;
        public long tokenEndTime;
        public String nickname = "", avatar = "", autograph = "", claimDay = "";
        public int integral = 100, balance = 1000; // balance in cents
        public final List<Map<String, Object>> trips = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> benefits = new CopyOnWriteArrayList<>();
        public final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();
    }

    private AppBackend() {
    }

    public static void install(StandInServer s) {
        Map<String, String> codes = new ConcurrentHashMap<>();
        Map<String, User> users = new ConcurrentHashMap<>();
        s.state.put("codes", codes);
        s.state.put("users", users);
        s.state.put("versionCode", 2);
        s.state.put("apk", "standin update package, version 2".getBytes(StandardCharsets.UTF_8));
        s.state.put("homeDisplay", true);
        s.state.put("homeNews", new CopyOnWriteArrayList<>(new String[]{"地铁1号线今日正常运营", "乘车码支持全线公交"}));
        s.state.put("suggestions", new CopyOnWriteArrayList<Map<String, String>>());
        JsonObject benefitFile = data("benefits.json").getAsJsonObject();

        // app version and its update package
        s.route("GET", "/api/v1/app/version", r -> {
            Map<String, Object> v = new LinkedHashMap<>();
            int code = (Integer) s.state.get("versionCode");
            v.put("areaspell", r.param("areaspell"));
            v.put("name", "1." + code);
            v.put("versioncode", code);
            v.put("contentdesc", "新版本" + code + ": 修复已知问题");
            v.put("url", "https://203.0.113.10/api/v1/app/download/liangla-" + code + ".apk");
            return ok(v);
        });
        s.route("GET", "/api/v1/app/download/", r -> Reply.bytes("application/vnd.android.package-archive", (byte[]) s.state.get("apk")));

        // SMS code and login
        s.route("POST", "/api/v1/i/users/authcode", r -> {
            String phone = r.param("phone"), service = r.param("service");
            if (phone == null || !phone.matches("1\\d{10}")) {
                return code(BAD_PHONE);
            }
            if (!ParamsBuilder.create().add("phone", phone).add("service", service).build().equals(r.param("sign"))) {
                return code(BAD_SIGN);
            }
            String sms = String.format("%06d", new Random().nextInt(1000000));
            codes.put(phone, sms);
            // The code only goes to the console, where a real SMS backend would text it to the
            // phone.
            System.out.println("[standin] SMS code for " + phone + ": " + sms);
            return code(OK);
        });
        s.route("POST", "/api/v1/i/users/login", r -> {
            String phone = r.param("phone"), sms = r.param("authCode");
            if (sms == null || !sms.equals(codes.get(phone))) {
                return code(BAD_CODE);
            }
            codes.remove(phone);
            User u = users.computeIfAbsent(phone, p -> {
                User n = new User();
                n.phone = p;
                n.userId = String.valueOf(100000 + users.size() + 1);
                n.benefits.addAll(list(benefitFile.getAsJsonArray("benefits")));
                return n;
            });
            u.imei = r.param("imei");
            u.userToken = UUID.randomUUID().toString().replace("-", "");
            u.loginToken = UUID.randomUUID().toString().replace("-", "");
            u.tokenEndTime = System.currentTimeMillis() + 30 * DAY;
            s.state.put("lastUser", u);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("userId", u.userId);
            d.put("userToken", u.userToken);
            d.put("loginToken", u.loginToken);
            d.put("tokenEndTime", u.tokenEndTime);
            return ok(d);
        });
        s.route("POST", "/api/v1/i/users/logout", r -> {
            User u = user(users, r);
            if (u == null) {
                return code(BAD_TOKEN);
            }
            u.userToken = "";
            u.loginToken = "";
            return code(OK);
        });

        // user info, profile, feedback, trips, suggestion
        s.route("GET", "/api/v1/i/users/info", r -> {
            User u = user(users, r);
            return u == null ? code(BAD_TOKEN) : ok(info(u));
        });
        s.route("PUT", "/api/v1/i/users/info", r -> {
            User u = user(users, r);
            if (u == null) {
                return code(BAD_TOKEN);
            }
            JsonObject b = new JsonParser().parse(r.text()).getAsJsonObject();
            u.nickname = str(b, "nickname", u.nickname);
            u.autograph = str(b, "autograph", u.autograph);
            u.avatar = str(b, "avatar", u.avatar);
            u.phone = str(b, "phone", u.phone);
            return ok(info(u));
        });
        s.route("POST", "/api/v1/i/users/feedback", r -> {
            JsonObject b = new JsonParser().parse(r.text()).getAsJsonObject();
            User u = byId(users, r.param("userId"), str(b, "userToken", ""));
            if (u == null) {
                return code(BAD_TOKEN);
            }
            u.feedback.add(GSON.fromJson(b, Map.class));
            return code(OK);
        });
        s.route("GET", "/api/v1/i/users/trips", r -> {
            User u = byId(users, r.param("userId"), r.headers.get("usertoken"));
            if (u == null) {
                return code(BAD_TOKEN);
            }
            int page = Integer.parseInt(r.param("page"));
            List<Map<String, Object>> all = new ArrayList<>(u.trips);
            java.util.Collections.reverse(all); // newest first
            return ok(all.subList(Math.min(all.size(), page * 10), Math.min(all.size(), page * 10 + 10)));
        });
        s.route("POST", "/api/v1/i/users/", r -> { // {userId}/suggestion
            String[] p = r.path.split("/");
            if (p.length != 7 || !"suggestion".equals(p[6])) {
                return Reply.status(404, "no such user resource");
            }
            String id = p[5], token = r.headers.get("usertoken"), time = r.headers.get("timestamp");
            User u = byId(users, id, token);
            if (u == null || !SignUtils.sign("/api/v1/i/users/" + id + "/suggestion?token=" + token + "&timestamp=" + time).equals(r.headers.get("sign"))) {
                return Reply.status(401, "unauthorized");
            }
            Map<String, String> sug = new LinkedHashMap<>();
            sug.put("userId", id);
            sug.put("suggestion", r.param("suggestion"));
            sug.put("email", r.param("email"));
            ((List<Map<String, String>>) s.state.get("suggestions")).add(sug);
            return code(11);
        });
        s.route("PUT", "/api/v2/orders/agm", r -> { // a gate record of the device's signed-in user
            User u = (User) s.state.get("lastUser");
            JsonObject b = new JsonParser().parse(r.text()).getAsJsonObject();
            if (u == null) {
                return code(BAD_TOKEN);
            }
            if (str(b, "consumptionSign", "").isEmpty()) { // a record without the gate's MAC is not taken
                return code(BAD_SIGN);
            }
            if (num(str(b, "type", "0")) != 0x6B) { // an entry record (6A): the ride counts once its exit (6B) arrives
                return code(OK);
            }
            long exit = num(str(b, "exitTime", "0"));
            Map<String, Object> trip = new LinkedHashMap<>();
            trip.put("enterSite", str(b, "enterSite", ""));
            trip.put("exitSite", str(b, "exitSite", ""));
            trip.put("exitTime", exit > 100000000000L ? exit / 1000 : exit);
            trip.put("thisFee", num(str(b, "thisFee", "0")));
            u.trips.add(trip);
            u.balance -= (int) num(str(b, "thisFee", "0"));
            return code(OK);
        });

        // home, tickets, quota, benefits
        s.route("GET", "/api/v1/home/display", r -> {
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("display", s.state.get("homeDisplay"));
            d.put("news", s.state.get("homeNews"));
            return ok(d);
        });
        s.route("GET", "/api/v2/benefit/activity-ticket", r -> {
            for (Map<String, Object> t : list(benefitFile.getAsJsonArray("tickets"))) {
                if (Boolean.TRUE.equals(t.get("activity"))) {
                    return ok(java.util.Collections.singletonMap("ticketId", t.get("ticketId")));
                }
            }
            return code(NO_TICKET);
        });
        s.route("GET", "/api/v2/benefit/ticket-detailed/", r -> {
            Map<String, Object> t = ticket(benefitFile, last(r.path));
            return t == null ? code(NO_TICKET) : ok(t);
        });
        s.route("POST", "/api/v2/benefit/exchange-cash/", r -> { // the free ride: one claim a day
            User u = user(users, r);
            Map<String, Object> t = ticket(benefitFile, last(r.path));
            if (u == null || t == null) {
                return code(u == null ? BAD_TOKEN : NO_TICKET);
            }
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            if (today.equals(u.claimDay)) {
                return code(CLAIMED_TODAY);
            }
            u.claimDay = today;
            u.benefits.add(t);
            return code(OK);
        });
        s.route("POST", "/api/v2/benefit/exchange/", r -> { // {userId}/{ticketId}: paid with points
            String[] p = r.path.split("/");
            User u = p.length == 7 ? byId(users, p[5], null) : null;
            Map<String, Object> t = ticket(benefitFile, last(r.path));
            if (u == null || t == null) {
                return code(u == null ? BAD_TOKEN : NO_TICKET);
            }
            int need = Integer.parseInt(String.valueOf(t.get("needPoint")));
            if (u.integral < need) {
                return code(NO_POINTS);
            }
            u.integral -= need;
            u.benefits.add(t);
            return code(OK);
        });
        s.route("GET", "/api/v2/benefit/quota", r -> { // may ride: money left or a free ride claimed today
            User u = user(users, r);
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            return u == null ? code(BAD_TOKEN) : ok(u.balance > 0 || today.equals(u.claimDay));
        });
        StandInServer.Route benefits = r -> { // the app splits them into current and ended
            User u = user(users, r);
            return u == null ? code(BAD_TOKEN) : ok(u.benefits);
        };
        s.route("GET", "/api/v2/benefit/mine", benefits);
        s.route("GET", "/api/v2/benefit/history", benefits);

        // OSS: short-lived upload keys for a signed-in user, and the bucket the avatar goes to
        s.route("GET", "/api/v1/oss/sts", r -> {
            if (user(users, r) == null) {
                return code(BAD_TOKEN);
            }
            Map<String, Object> d = new LinkedHashMap<>();
            // These keys are random strings made here, not credentials issued by Alibaba Cloud
            // STS, so no real OSS bucket accepts them.
            d.put("accessKeyId", "STS." + UUID.randomUUID().toString().substring(0, 8));
            d.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            ((Map<String, String>) s.state.computeIfAbsent("oss.secrets", k -> new ConcurrentHashMap<String, String>()))
                    .put((String) d.get("accessKeyId"), (String) d.get("accessKeySecret"));
            d.put("securityToken", UUID.randomUUID().toString().replace("-", ""));
            d.put("expiration", System.currentTimeMillis() + 3600 * 1000);
            return ok(d);
        });

        // help articles, messages
        s.route("GET", "/api/v1/help/", r -> {
            boolean hot = r.path.endsWith("/hot");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : list(data("help.json").getAsJsonArray())) {
                if (!hot || Boolean.TRUE.equals(h.get("hot"))) {
                    h.put("url", "http://docs.example/help/" + h.get("id") + ".html");
                    out.add(h);
                }
            }
            return ok(out);
        });
        s.route("GET", "/help/", r -> {
            for (Map<String, Object> h : list(data("help.json").getAsJsonArray())) {
                if (r.path.equals("/help/" + h.get("id") + ".html")) {
                    return Reply.bytes("text/html; charset=utf-8", ("<html><body><h3>" + h.get("title") + "</h3><p>"
                            + h.get("body") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                }
            }
            return Reply.status(404, "no such article");
        });
        s.route("GET", "/api/v1/messages", r -> ok(list(data("messages.json").getAsJsonArray())));
    }

    private static Map<String, Object> info(User u) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("userId", u.userId);
        d.put("phone", u.phone);
        d.put("nickname", u.nickname);
        d.put("avatar", u.avatar.isEmpty() || u.avatar.startsWith("http") ? u.avatar : "https://appuserinfo.oss-cn-hangzhou.aliyuncs.com/" + u.avatar);
        d.put("autograph", u.autograph);
        d.put("integral", u.integral);
        d.put("userAccount", String.format("%.2f", u.balance / 100.0));
        d.put("rideTime", u.trips.size());
        d.put("lowCarbon", u.trips.size() * 150); // grams saved per ride
        return d;
    }

    /** The user whose login token (header "token") or user token (header "userToken") is sent. */
    private static User user(Map<String, User> users, Request r) {
        for (User u : users.values()) {
            if (!u.loginToken.isEmpty() && u.loginToken.equals(r.headers.get("token"))
                    || !u.userToken.isEmpty() && u.userToken.equals(r.headers.get("usertoken"))) {
                return u;
            }
        }
        return null;
    }

    /** The user of that id; with a token, only if it is the user's current one. */
    private static User byId(Map<String, User> users, String id, String token) {
        for (User u : users.values()) {
            if (u.userId.equals(id) && (token == null || !u.userToken.isEmpty() && u.userToken.equals(token))) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, Object> ticket(JsonObject file, String id) {
        for (Map<String, Object> t : list(file.getAsJsonArray("tickets"))) {
            if (String.valueOf(t.get("ticketId")).equals(id)) {
                return t;
            }
        }
        return null;
    }

    /** Items of a data file; "beginDays"/"endDays"/"daysAgo" become times in ms from now. */
    private static List<Map<String, Object>> list(JsonArray a) {
        List<Map<String, Object>> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (JsonElement e : a) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                String k = f.getKey();
                if (k.equals("beginDays") || k.equals("endDays") || k.equals("daysAgo")) {
                    m.put(k.equals("beginDays") ? "beginTime" : k.equals("endDays") ? "endTime" : "messageDate",
                            now + (k.equals("daysAgo") ? -1 : 1) * v.getAsLong() * DAY);
                } else {
                    m.put(k, v.isJsonPrimitive() && v.getAsJsonPrimitive().isBoolean() ? (Object) v.getAsBoolean() : v.getAsString());
                }
            }
            out.add(m);
        }
        return out;
    }

    private static JsonElement data(String name) {
        try {
            File f = new File(System.getProperty("user.dir"), "stubs/test/standin/" + name);
            return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data " + name, e);
        }
    }

    private static String str(JsonObject o, String k, String def) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : def;
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String last(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static Reply ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", OK);
        m.put("data", data);
        return Reply.json(m);
    }

    private static Reply code(int code) {
        return Reply.json("{\"code\":" + code + "}");
    }
}
