/*
 * Stand-in for the app's backend API, which can't be had here. A small working replacement on the
 * JDK's HTTP server: the form-encoded POST endpoints of LoginApi and SearchApi, answered as
 * {"code":…,"msg":…,"data":…} (code 0 success, 2000 session not valid), with users, sessions,
 * verification codes, IP counts, today's lists and the operate log kept in memory, and the
 * countries, ISPs and proxy lines read from data.json beside it. It also serves the web pages
 * named by v1/config and the update file named by v2/check_version.
 * Run alone: see the README.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.LockSupport;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class ApiServer {
    /** What v2/check_version offers: a version ("" for none) and whether it is forced. */
    public volatile String updateVersion = System.getProperty("apistub.update.version", "");
    public volatile String updateForce = System.getProperty("apistub.update.force", "false");
    /** IPs a new account starts with. */
    public volatile int newUserIps = Integer.getInteger("apistub.ips", 5);
    /** Address of the NSQ stand-in, handed out as to_apps_server. */
    public volatile String nsqAddress = System.getProperty("apistub.nsq", "127.0.0.1:4150");

    public final List<String> operateLog = new CopyOnWriteArrayList<>();
    public final Map<String, String> sentCodes = new ConcurrentHashMap<>();

    private static final long SIX_HOURS = 6 * 3600;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final List<Map<String, String>> lines = new ArrayList<>();
    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** Each session handed out, with the e-mail of its user. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> todayLists = new ConcurrentHashMap<>();
    private HttpServer server;
    private String base;

    static class User {
        String email, password, username, proxyPassword, inviter;
        int uid, ips;
    }

    static class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public ApiServer() {
        try (InputStream in = ApiServer.class.getResourceAsStream("data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("lines")) {
            String[] f = e.getAsString().split(" ");
            Map<String, String> line = new LinkedHashMap<>();
            JsonObject country = find(data.getAsJsonArray("countries"), f[1]);
            JsonObject state = find(country.getAsJsonArray("states"), f[2]);
            JsonObject city = find(state.getAsJsonArray("cities"), f[3]);
            n++;
            line.put("ip", f[0]);
            line.put("code", f[1]);
            line.put("country", country.get("name").getAsString());
            line.put("state_code", f[2]);
            line.put("state", state.get("name").getAsString());
            line.put("city_code", f[3]);
            line.put("city", city.get("name").getAsString());
            line.put("isp", f[4].replace('_', ' '));
            line.put("postal", f[5]);
            line.put("sn", String.format(Locale.ROOT, "SN%04d", n));
            line.put("server", "127.0.0.1");
            line.put("forward", "127.0.0.1:" + (10800 + n));
            lines.add(line);
        }
    }

    private static JsonObject find(JsonArray array, String code) {
        for (JsonElement e : array) if (e.getAsJsonObject().get("code").getAsString().equals(code)) return e.getAsJsonObject();
        throw new IllegalStateException("unknown code " + code);
    }

    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String baseUrl() {
        return base;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/pages/")) {
                String page = path.substring(7);
                String title = Map.of("terms", "Terms of Service", "privacy", "Privacy Policy", "pay", "Purchase").get(page);
                if (title == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String body = "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                        + ("pay".equals(page) ? "<p>Session " + query(ex, "session") + "</p>" : "") + "</body></html>";
                send(ex, 200, "text/html; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/download/app.apk")) {
                if (updateVersion.isEmpty()) {
                    send(ex, 404, "text/plain", "no update".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                byte[] apk = new byte[256 * 1024];
                byte[] version = ("version " + updateVersion + "\n").getBytes(StandardCharsets.UTF_8);
                for (int i = 0; i < apk.length; i++) apk[i] = version[i % version.length];
                // sent in eight parts over half a second, as a download takes its time over a network
                ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
                ex.sendResponseHeaders(200, apk.length);
                try (OutputStream out = ex.getResponseBody()) {
                    for (int part = 0; part < 8; part++) {
                        out.write(apk, part * apk.length / 8, apk.length / 8);
                        out.flush();
                        LockSupport.parkNanos(60_000_000L);
                    }
                }
                return;
            }
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Object result = answer(path, form, ex.getRequestHeaders().getFirst("session-id"), ex.getRequestHeaders().getFirst("version"),
                    ex.getRemoteAddress().getAddress().getHostAddress());
            // a success without data still carries an (empty) object, as the app's Void answers expect
            reply(ex, 0, "success", result == null ? Map.of() : result == NO_DATA ? null : result);
        } catch (Refusal r) {
            reply(ex, r.code, r.getMessage(), null);
        }
    }

    private Object answer(String path, Map<String, String> form, String session, String appVersion, String remoteIp) {
        switch (path) {
            case "/v1/config": return config();
            case "/v2/check_version": return checkVersion(appVersion);
            case "/v2/user/send_code": return sendCode(form);
            case "/v3/user/login": return login(form, remoteIp);
            case "/v2/user/register": return register(form, remoteIp);
            case "/v2/user/forget": return forget(form);
            case "/v3/user/logout": return logout(session);
            case "/v3/user/info": return loginBean(userOf(form.getOrDefault("session-id", session)), form.getOrDefault("session-id", session), remoteIp);
            case "/v3/user/get_ip": return Map.of("ip_num", userOf(session).ips);
            case "/v1/checkip": return checkIp(session);
            case "/log/operate": operateLog.add(form.get("operate") + " " + form.getOrDefault("param", "")); return null;
            case "/api/server/get_country": return countries(form.getOrDefault("country", ""));
            case "/api/server/get_line_list": return lineList(form);
            case "/api/get_tl": return todayList(decode(form.getOrDefault("username", "")));
            case "/api/put_tl": return putToday(form, session);
            default: throw new Refusal(404, "No such API: " + path);
        }
    }

    private Object config() {
        JsonArray area = data.getAsJsonArray("countries");
        List<Map<String, String>> isps = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("isps")) isps.add(Map.of("name", e.getAsString()));
        List<Map<String, String>> postals = new ArrayList<>();
        for (Map<String, String> line : lines) {
            Map<String, String> p = Map.of("name", line.get("postal"));
            if (!postals.contains(p)) postals.add(p);
        }
        Map<String, Object> init = new LinkedHashMap<>();
        init.put("api_check_type", false);
        init.put("api_show", false);
        init.put("area_json", gson.toJson(area));
        init.put("email", "support@example.com");
        init.put("email_switch", "0");
        init.put("flush_country", 0);
        init.put("flush_today", 0);
        init.put("isp_json", gson.toJson(isps));
        init.put("postal_json", gson.toJson(postals));
        init.put("privacy_policy", base + "pages/privacy");
        init.put("s5_help_url", "");
        init.put("pay_html", base + "pages/pay?session=");
        init.put("to_apps_server", nsqAddress);
        init.put("show_score", 0);
        init.put("show_score_second", 0);
        init.put("show_score_used", 0);
        init.put("telegram", "");
        init.put("terms_service", base + "pages/terms");
        init.put("time", (int) (System.currentTimeMillis() / 1000));
        init.put("today_list", true);
        init.put("ucenter_url", "");
        init.put("verify_domian", "");
        init.put("video_isp_api", "");
        init.put("video_isp_auto", "");
        init.put("video_isp_program", "");
        init.put("video_setting_base", "");
        init.put("video_setting_program", "");
        init.put("website", base);
        return init;
    }

    /** An answer that is a success with no data at all. */
    private static final Object NO_DATA = new Object();

    /**
     * Offers updateVersion when it is newer than the app's version code (ten minor versions a major: 2.2 is 12),
     * refuses one that is not newer, and answers with no data when it has none.
     */
    private Object checkVersion(String appVersion) {
        if (updateVersion.isEmpty()) return NO_DATA;
        String[] v = updateVersion.split("\\.");
        int appCode = appVersion == null || !appVersion.matches("\\d+") ? 0 : Integer.parseInt(appVersion);
        if (10 * (Integer.parseInt(v[0]) - 1) + (v.length > 1 ? Integer.parseInt(v[1]) : 0) <= appCode)
            throw new Refusal(1, "Already the latest version");
        Map<String, String> app = new LinkedHashMap<>();
        app.put("desc", "Version " + updateVersion + " is available.");
        app.put("down_url", base + "download/app.apk");
        app.put("force_update", updateForce);
        app.put("show_version", updateVersion);
        return app;
    }

    private Object sendCode(Map<String, String> form) {
        String email = required(form, "email", "Enter e-mail");
        if ("find".equals(form.get("type")) && !users.containsKey(email)) throw new Refusal(1, "This e-mail is not registered");
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        sentCodes.put(email, code);
        System.out.println("[api stand-in] verification code for " + email + ": " + code);
        return null;
    }

    private Object login(Map<String, String> form, String remoteIp) {
        User user = users.get(form.getOrDefault("email", ""));
        if (user == null || !user.password.equals(form.get("password"))) throw new Refusal(1, "Incorrect e-mail or password");
        return newSession(user, remoteIp);
    }

    private Object register(Map<String, String> form, String remoteIp) {
        String email = required(form, "email", "Enter e-mail");
        String password = required(form, "password", "Enter password");
        if (!password.equals(form.get("re_password"))) throw new Refusal(1, "The two passwords do not match");
        if (users.containsKey(email)) throw new Refusal(1, "This e-mail is already registered");
        User user = new User();
        user.email = email;
        user.password = password;
        user.uid = 10001 + users.size();
        user.username = "u" + user.uid;
        user.proxyPassword = Long.toHexString(random.nextLong());
        user.inviter = form.getOrDefault("inviter_code", "");
        user.ips = newUserIps;
        users.put(email, user);
        return newSession(user, remoteIp);
    }

    private Object forget(Map<String, String> form) {
        String email = required(form, "email", "Enter e-mail");
        User user = users.get(email);
        if (user == null) throw new Refusal(1, "This e-mail is not registered");
        String code = sentCodes.get(email);
        if (code == null || !code.equals(form.get("code"))) throw new Refusal(1, "Incorrect verification code");
        String password = required(form, "password", "Enter password");
        if (!password.equals(form.get("re_password"))) throw new Refusal(1, "The two passwords do not match");
        user.password = password;
        sentCodes.remove(email);
        return null;
    }

    private Object logout(String session) {
        userOf(session);
        sessions.remove(session);
        return null;
    }

    private Object checkIp(String session) {
        if (userOf(session).ips <= 0) throw new Refusal(1, "No IPs left: this line is not usable");
        return null;
    }

    private Object putToday(Map<String, String> form, String session) {
        User user = userOf(session);
        if (!user.username.equals(decode(form.getOrDefault("username", "")))) throw new Refusal(1, "User does not match the session");
        Map<String, String> line = null;
        for (Map<String, String> l : lines) if (l.get("sn").equals(form.get("sn"))) line = l;
        if (line == null) throw new Refusal(1, "Unknown line");
        List<Map<String, String>> list = todayLists.computeIfAbsent(user.username, k -> new CopyOnWriteArrayList<>());
        Map<String, String> used = null;
        for (Map<String, String> entry : list) if (entry.get("sn").equals(line.get("sn"))) used = entry;
        if (used == null) {
            if (user.ips <= 0) throw new Refusal(1, "No IPs left");
            user.ips--;
            used = new LinkedHashMap<>(line);
            list.add(used);
        }
        used.put("bind_time", form.getOrDefault("bind_time", String.valueOf(System.currentTimeMillis() / 1000)));
        used.put("bind_port", form.getOrDefault("bind_port", ""));
        used.put("cate", form.getOrDefault("cate", ""));
        return null;
    }

    private Object todayList(String username) {
        List<Map<String, Object>> out = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (Map<String, String> entry : todayLists.getOrDefault(username, List.of())) {
            long bind = Long.parseLong(entry.get("bind_time"));
            if (now - bind > 4 * SIX_HOURS) continue;
            Map<String, Object> bean = lineBean(entry);
            bean.put("area", entry.get("country") + " " + entry.get("state"));
            bean.put("bind_time", entry.get("bind_time"));
            bean.put("cate", entry.get("cate"));
            bean.put("expire_time", (int) (bind + SIX_HOURS));
            bean.put("online", "1");
            out.add(bean);
        }
        return out;
    }

    private Object countries(String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        int id = 0;
        for (JsonElement e : data.getAsJsonArray("countries")) {
            JsonObject c = e.getAsJsonObject();
            id++;
            if (!matches(key, c.get("name").getAsString(), c.get("code").getAsString(), true) || out.size() == 10) continue;
            Map<String, Object> country = new LinkedHashMap<>();
            country.put("code", c.get("code").getAsString());
            country.put("id", id);
            country.put("img", "");
            country.put("name", c.get("name").getAsString());
            out.add(country);
        }
        return out;
    }

    private Object lineList(Map<String, String> form) {
        int num;
        try {
            num = Integer.parseInt(form.getOrDefault("num", "20"));
        } catch (NumberFormatException e) {
            throw new Refusal(1, "num must be a number");
        }
        long from = ipValue(form.getOrDefault("start_ip", ""), 0), to = ipValue(form.getOrDefault("end_ip", ""), 255);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, String> line : lines) {
            if (out.size() >= num) break;
            long ip = ipValue(line.get("ip"), 0);
            if (matches(form.get("country"), line.get("country"), line.get("code"), false)
                    && matches(form.get("state"), line.get("state"), line.get("state_code"), false)
                    && matches(form.get("city"), line.get("city"), line.get("city_code"), false)
                    && matches(form.get("isp"), line.get("isp"), line.get("isp"), false)
                    && matches(form.get("postal"), line.get("postal"), line.get("postal"), false)
                    && (from < 0 || ip >= from) && (to < 0 || ip <= to)) {
                out.add(lineBean(line));
            }
        }
        return out;
    }

    private Map<String, Object> lineBean(Map<String, String> line) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("city", line.get("city"));
        bean.put("code", line.get("code"));
        bean.put("country", line.get("country"));
        bean.put("forward", encode(line.get("forward")));
        bean.put("ip", encode(line.get("ip")));
        bean.put("isp", line.get("isp"));
        bean.put("postal", line.get("postal"));
        bean.put("server", encode(line.get("server")));
        bean.put("sn", encode(line.get("sn")));
        bean.put("state", line.get("state"));
        return bean;
    }

    private static boolean matches(String key, String name, String code, boolean partial) {
        if (key == null || key.isEmpty()) return true;
        String k = key.toLowerCase(Locale.ROOT);
        if (k.equals(name.toLowerCase(Locale.ROOT)) || k.equals(code.toLowerCase(Locale.ROOT))) return true;
        return partial && name.toLowerCase(Locale.ROOT).contains(k);
    }

    /** An address as a number; a partial one stands for its range, its missing parts filled with fill (-1: no address). */
    private static long ipValue(String ip, int fill) {
        String[] p = ip.split("\\.");
        if (p.length > 4) return -1;
        long v = 0;
        try {
            for (int i = 0; i < 4; i++) v = v * 256 + (i < p.length ? Integer.parseInt(p[i]) : fill);
        } catch (NumberFormatException e) {
            return -1;
        }
        return v;
    }

    private User userOf(String session) {
        String email = session == null ? null : sessions.get(session);
        if (email == null) throw new Refusal(2000, "Login has expired, please log in again");
        return users.get(email);
    }

    private Object newSession(User user, String remoteIp) {
        String session = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(session, user.email);
        return loginBean(user, session, remoteIp);
    }

    private Object loginBean(User user, String session, String remoteIp) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("areas", "");
        info.put("email", user.email);
        info.put("id", user.uid);
        info.put("ip_nums", user.ips);
        info.put("is_pay", 0);
        info.put("level", 1);
        info.put("pwd", user.proxyPassword);
        info.put("total_money", 0.0);
        info.put("uid", user.uid);
        info.put("username", user.username);
        Map<String, Object> ipInfo = new LinkedHashMap<>();
        ipInfo.put("ip", remoteIp);
        for (JsonElement e : data.getAsJsonArray("networks")) {
            JsonObject net = e.getAsJsonObject();
            if (!remoteIp.startsWith(net.get("prefix").getAsString())) continue;
            for (String k : List.of("city", "country", "country_code", "isp", "province", "zip_code")) ipInfo.put(k, net.get(k).getAsString());
        }
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("agent_info", Map.of());
        bean.put("info", info);
        bean.put("ip_info", ipInfo);
        bean.put("inviter_url", base + "invite?code=" + user.uid);
        bean.put("ip", remoteIp);
        bean.put("is_agent", 0);
        bean.put("level_popup", "");
        bean.put("pay_desk_url", base + "pages/pay?session=" + session);
        bean.put("recharge", "");
        bean.put("right_popup_cycle", 0);
        bean.put("s", "");
        bean.put("session_id", session);
        bean.put("is_child", 0);
        return bean;
    }

    private static String required(Map<String, String> form, String key, String message) {
        String value = form.get(key);
        if (value == null || value.isEmpty()) throw new Refusal(1, message);
        return value;
    }

    static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    static String decode(String text) {
        try {
            return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static String query(HttpExchange ex, String key) {
        return parseForm(ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery()).getOrDefault(key, "");
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private void reply(HttpExchange ex, int code, String msg, Object data) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer api = new ApiServer().start(Integer.getInteger("apistub.port", 18922));
        System.out.println("[api stand-in] listening on " + api.baseUrl());
    }
}
