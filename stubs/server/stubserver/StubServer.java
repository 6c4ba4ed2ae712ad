// Stand-in for the app's backend (the real server can't be had): a small working replacement on
// 127.0.0.1 that serves the endpoints the app calls from an in-memory store seeded from
// stubs/server/data/*.json (one file per table). Endpoints are listed in Routes.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.jalmetor.chinesemedical.encrypt.AesUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** One endpoint: computes the reply data (a Map or List, sent as JSON) from the request. */
    public interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A bad request: replied as result "0" with this (Chinese) message. */
    public static class Fail extends RuntimeException {
        public Fail(String msg) {
            super(msg);
        }
    }

    /** The request's user_token is not the user's current token: replied as result "3". */
    static class Stale extends RuntimeException {
    }

    /** The parameters of one request (all values strings) and the user named by user_id, if any. */
    public static class Req {
        public final StubServer s;
        public final String endpoint;
        public final Map<String, String> p;
        public final Map<String, Object> user;

        Req(StubServer s, String endpoint, Map<String, String> p, Map<String, Object> user) {
            this.s = s;
            this.endpoint = endpoint;
            this.p = p;
            this.user = user;
        }

        public String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        public String need(String key) {
            String v = get(key);
            if (v.isEmpty()) {
                throw new Fail("缺少参数：" + key);
            }
            return v;
        }

        public Map<String, Object> me() {
            if (user == null) {
                throw new Fail(get("user_id").isEmpty() ? "请先登录" : "用户不存在");
            }
            return user;
        }
    }

    static final String API = "/api/index.php/";
    /** Fields never sent back by the generic operations. */
    static final List<String> HIDDEN = Arrays.asList("user_password", "user_login_token");

    final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    final Map<String, Handler> routes = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final File files;
    private final HttpServer http;
    private int fileCount;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        files = Files.createTempDirectory("stubserver-files").toFile();
        load(dataDir());
        Routes.install(this);
        http.createContext(API, this::api);
        http.createContext("/files/", this::file);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + getPort() + API;
    }

    /** The live rows of a table (created empty if unknown). */
    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The last SMS code push_captcha issued for this phone, or null. */
    public synchronized String smsCode(String phone) {
        return lastCodes.get(phone);
    }

    /** The folder that keeps uploaded files (served under /files/). */
    public File filesDir() {
        return files;
    }

    // ---- store helpers (used by Op and Routes) ----

    public static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    public Map<String, Object> find(String table, String col, String value) {
        for (Map<String, Object> r : table(table)) {
            if (str(r.get(col)).equals(value)) {
                return r;
            }
        }
        return null;
    }

    public Map<String, Object> row(String table, String col, String value) {
        Map<String, Object> r = find(table, col, value);
        if (r == null) {
            throw new Fail("数据不存在");
        }
        return r;
    }

    public String nextId(String table, String col) {
        long max = 0;
        for (Map<String, Object> r : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(str(r.get(col))));
            } catch (NumberFormatException ignored) {
                // non-numeric ids don't count
            }
        }
        return String.valueOf(max + 1);
    }

    /** A copy of a row for a reply, without passwords and tokens. */
    public static Map<String, Object> out(Map<String, Object> row) {
        Map<String, Object> m = new LinkedHashMap<>(row);
        m.keySet().removeAll(HIDDEN);
        return m;
    }

    /** A row with every column of the table's first row empty ("" or an empty list). */
    public Map<String, Object> blank(String table) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (!table(table).isEmpty()) {
            for (Map.Entry<String, Object> e : table(table).get(0).entrySet()) {
                m.put(e.getKey(), e.getValue() instanceof List ? new ArrayList<>() : "");
            }
        }
        return m;
    }

    // ---- seed ----

    private static File dataDir() {
        String prop = System.getProperty("stub.data");
        if (prop != null) {
            return new File(prop);
        }
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (f.isDirectory()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/data not found");
    }

    @SuppressWarnings("unchecked")
    private void load(File dir) throws IOException {
        File[] seeds = dir.listFiles((d, n) -> n.endsWith(".json"));
        for (File f : seeds == null ? new File[0] : seeds) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Object o : (List<Object>) JSON.parse(text, Feature.OrderedField, Feature.AllowComment)) {
                rows.add(new LinkedHashMap<>((Map<String, Object>) o));
            }
            tables.put(f.getName().substring(0, f.getName().length() - 5), rows);
        }
    }

    // ---- protocol ----

    synchronized Object call(String endpoint, Map<String, String> p) throws Exception {
        Handler h = routes.get(endpoint);
        if (h == null && endpoint.contains("_html")) {
            h = Routes::htmlInfo;
        }
        if (h == null) {
            throw new Fail("接口不存在：" + endpoint);
        }
        Map<String, Object> user = null;
        String uid = p.get("user_id");
        if (uid != null && !uid.isEmpty()) {
            user = find("users", "user_id", uid);
            if (p.containsKey("user_token") && (user == null || str(user.get("user_login_token")).isEmpty()
                    || !str(user.get("user_login_token")).equals(p.get("user_token")))) {
                throw new Stale();
            }
        }
        return h.handle(new Req(this, endpoint, p, user));
    }

    private void api(HttpExchange ex) throws IOException {
        String endpoint = ex.getRequestURI().getPath().substring(API.length());
        byte[] body = readAll(ex.getRequestBody());
        String type = str(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = query(ex.getRequestURI().getRawQuery());
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form.putAll(query(new String(body, StandardCharsets.UTF_8)));
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        try {
            Object data;
            if (endpoint.equals("upload")) {
                data = upload(type, body);
            } else if (!form.containsKey("data")) {
                if (endpoint.contains("_html")) {
                    send(ex, 200, "text/html; charset=UTF-8", Routes.htmlPage(this, endpoint, form));
                    return;
                }
                throw new Fail("缺少参数：data");
            } else {
                String json = AesUtil.desEncrypt(form.get("data").replace("[/]", "+"));
                Map<String, String> p = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : JSON.parseObject(json, Feature.OrderedField).entrySet()) {
                    if (e.getValue() != null) {
                        p.put(e.getKey(), str(e.getValue()));
                    }
                }
                data = call(endpoint, p);
            }
            reply.put("result", "1");
            reply.put("msg", "");
            reply.put("data", AesUtil.encrypt(JSON.toJSONString(data)));
        } catch (Fail f) {
            reply.put("result", "0");
            reply.put("msg", f.getMessage());
            reply.put("data", "");
        } catch (Stale s) {
            reply.put("result", "3");
            reply.put("msg", "账号已在其他设备登录");
            reply.put("data", "");
        } catch (Exception e) {
            e.printStackTrace();
            reply.put("result", "0");
            reply.put("msg", "服务器错误");
            reply.put("data", "");
        }
        send(ex, 200, "application/json; charset=UTF-8", JSON.toJSONString(reply));
    }

    /** Keeps the multipart parts named file[] and returns their addresses. */
    private synchronized Object upload(String type, byte[] body) throws IOException {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            throw new Fail("没有上传文件");
        }
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.contains("name=\"file[]\"")) {
                continue;
            }
            String headers = part.substring(0, head);
            String name = "file";
            int fn = headers.indexOf("filename=\"");
            if (fn >= 0) {
                name = headers.substring(fn + 10, headers.indexOf('"', fn + 10));
            }
            String content = part.substring(head + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
            String stored = (++fileCount) + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            Files.write(new File(files, stored).toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
            String url = "http://127.0.0.1:" + getPort() + "/files/" + stored;
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", url);
            m.put("full_url", url);
            m.put("thumbnail_url", url);
            list.add(m);
        }
        if (list.isEmpty()) {
            throw new Fail("没有上传文件");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return data;
    }

    private void file(HttpExchange ex) throws IOException {
        File f = new File(files, new File(ex.getRequestURI().getPath()).getName());
        if (!f.isFile()) {
            send(ex, 404, "text/plain; charset=UTF-8", "文件不存在");
            return;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return m;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
