// Stand-in for the app's server (API under /app/, static files under /upload/) and for the translation API
// (/api/trans/vip/translate), written from the app's calls. Users, SMS codes, collections, course history and
// uploads live in memory; content comes from data.json and the word list from words.json (class path, stubserver/).
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.*;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Predicate;
import java.util.regex.*;
import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    /** Same values as the app's string resources translate_appid / translate_key. */
    static final String APPID = "standin-appid", KEY = "standin-key";

    /** A refused request: answered as the envelope with this code and msg. */
    static class Refused extends RuntimeException {
        final int code;
        Refused(int code, String msg) { super(msg); this.code = code; }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
    private final String base;
    private final JsonObject data;
    private final Map<String, String> zhDe = new HashMap<>(), deZh = new HashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();            // userId -> userInfo
    private final Map<String, String> codes = new HashMap<>();                      // phone -> pending SMS code
    private final Map<String, LinkedList<String>> collections = new HashMap<>();    // userId -> audioIds, newest first
    private final Map<String, LinkedList<String>> histories = new HashMap<>();      // userId -> courseIds, newest first
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();            // uploaded name -> bytes
    private final Random random = new Random();
    private int nextId = 10001;
    private Integer minVersion = 1, maxVersion = 1;
    private volatile String translateKey = KEY, down;
    private final Set<String> failing = new HashSet<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        data = prefix(JsonParser.parseString(new String(resource("data.json"), UTF_8))).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(new String(resource("words.json"), UTF_8)).getAsJsonObject().entrySet())
            if (!e.getKey().startsWith("_")) {
                zhDe.put(e.getKey(), e.getValue().getAsString());
                deZh.putIfAbsent(e.getValue().getAsString().toLowerCase(), e.getKey());
            }
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    public static StubServer start(int port) {
        try { return new StubServer(port); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** Test hook: the version bounds common/checkVersion answers (null = absent). */
    public synchronized void setVersion(Integer min, Integer max) { minVersion = min; maxVersion = max; }

    /** Test hook: the key translation signs are checked with (another than the app's = refused sign). */
    public void setTranslateKey(String key) { translateKey = key; }

    /** Test hook: requests whose path starts with this prefix fail with HTTP 503 (null = none). */
    public void setDown(String pathPrefix) { down = pathPrefix; }
    /** Test hook: the next request of route (e.g. "GET wx/configInfo") is refused with code 500. */
    public synchronized void failNext(String route) { failing.add(route); }

    /** Test hook: the SMS code last sent to this phone and not yet used, or null. */
    public synchronized String lastCode(String phone) { return codes.get(phone(phone)); }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8322);
        System.out.println("Stand-in server at " + s.base + "/  (API /app/, files /upload/, translation /api/trans/vip/translate)");
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (down != null && path.startsWith(down)) send(ex, 503, "down: " + path);
            else if (path.startsWith("/app/")) {
                JsonObject out = new JsonObject();
                try {
                    JsonElement d = app(ex.getRequestMethod() + " " + path.substring(5), ex);
                    if (d == null) { send(ex, 404, "no such endpoint: " + ex.getRequestMethod() + " " + path); return; }
                    out.addProperty("code", 200);
                    out.addProperty("msg", "ok");
                    out.add("data", d);
                } catch (Refused r) {
                    out.addProperty("code", r.code);
                    out.addProperty("msg", r.getMessage());
                    out.add("data", JsonNull.INSTANCE);
                }
                out.add("errorCode", JsonNull.INSTANCE);
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(out).getBytes(UTF_8));
            } else if (path.equals("/api/trans/vip/translate")) {
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(translate(ex)).getBytes(UTF_8));
            } else if (path.startsWith("/upload/")) {
                String rest = path.substring(8);
                byte[] b = rest.startsWith("files/") ? files.get(rest.substring(6)) : !rest.matches("[\\w-]+(/[\\w-]+)*\\.\\w+") ? null : resource("upload/" + rest);
                String type = URLConnection.guessContentTypeFromName(rest.toLowerCase());
                if (b == null) send(ex, 404, "not found: " + path);
                else send(ex, 200, type == null ? "application/octet-stream" : type.startsWith("text/") ? type + ";charset=utf-8" : type, b);
            } else send(ex, 404, "not found: " + path);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private synchronized JsonElement app(String route, HttpExchange ex) throws IOException {
        if (failing.remove(route)) throw new Refused(500, "服务器繁忙");
        switch (route) {
            case "GET login/getPhoneCode": {
                String phone = phone(need(query(ex), "phone")), code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, code);
                System.out.println("[stubserver] SMS to " + phone + ": your code is " + code);
                return JsonNull.INSTANCE;
            }
            case "POST login/loginByCode": {
                JsonObject b = body(ex);
                String phone = phone(need(b, "phone"));
                if (!need(b, "phoneCode").equals(codes.get(phone))) throw new Refused(400, "验证码错误");
                codes.remove(phone);
                return userModel(login(phone, str(b, "idfa")));
            }
            case "POST login/oneClickLogin": {
                JsonObject b = body(ex);
                String token = need(b, "token");
                if (!token.startsWith("quicklogin:")) throw new Refused(401, "一键登录验证失败");
                return userModel(login(phone(token.substring(11)), str(b, "idfa")));
            }
            case "GET user/getUser":
                return userModel(users.get(str(query(ex), "userId")));
            case "POST user/updateUser": {
                JsonObject b = body(ex), u = user(need(b, "userId"));
                for (String k : new String[]{"nickname", "profileUrl", "birthday", "sex", "userCustomized"})
                    if (!str(b, k).isEmpty()) u.addProperty(k, str(b, k));
                u.addProperty("update_time", now());
                return JsonNull.INSTANCE;
            }
            case "POST user/cancelUser": {
                String id = need(body(ex), "userId");
                user(id);
                users.remove(id);
                collections.remove(id);
                histories.remove(id);
                return JsonNull.INSTANCE;
            }
            case "POST file/fileUpload": {
                JsonObject r = new JsonObject();
                r.addProperty("fileUrl", base + "/upload/files/" + upload(ex));
                return r;
            }
            case "GET common/publicBanner":
                return data.get("banners");
            case "GET course/getCourseByType": {
                String type = need(query(ex), "courseType");
                return courses(c -> type.equals(str(c, "courseType")));
            }
            case "GET course/getCourseGroupTag":
                return courses(c -> "1".equals(str(c, "courseType")));
            case "GET course/getOtherCourse": {
                JsonObject q = query(ex);
                return courses(c -> str(c, "courseTag").equals(str(q, "courseTag")) && !str(c, "id").equals(str(q, "courseId")));
            }
            case "GET book/getBookList": {
                JsonObject q = query(ex);
                String type = need(q, "bookType");
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("books"))
                    if (type.equals(str(e.getAsJsonObject(), "bookType"))) {
                        JsonObject book = e.getAsJsonObject().deepCopy();
                        book.remove("items");
                        list.add(book);
                    }
                return page(list, q);
            }
            case "GET book/getBookInfo": {
                JsonObject q = query(ex), book = null;
                String id = need(q, "bookId");
                for (JsonElement e : data.getAsJsonArray("books")) if (id.equals(str(e.getAsJsonObject(), "id"))) book = e.getAsJsonObject();
                if (book == null) throw new Refused(404, "书籍不存在");
                List<String> mine = collections.getOrDefault(str(q, "userId"), new LinkedList<>());
                JsonArray list = new JsonArray();
                for (JsonElement e : book.getAsJsonArray("items")) {
                    JsonObject item = e.getAsJsonObject().deepCopy();
                    item.addProperty("fromBook", str(book, "id"));
                    item.addProperty("collection", mine.contains(str(item, "id")));
                    list.add(item);
                }
                return page(list, q);
            }
            case "POST user/insUserCollection":
            case "POST user/delUserCollection": {
                JsonObject b = body(ex);
                String uid = need(b, "userId"), aid = need(b, "audioId");
                user(uid);
                if (item(aid) == null) throw new Refused(404, "内容不存在");
                LinkedList<String> list = collections.computeIfAbsent(uid, k -> new LinkedList<>());
                list.remove(aid);
                if (route.endsWith("insUserCollection")) list.addFirst(aid);
                return JsonNull.INSTANCE;
            }
            case "GET user/getUserCollection": {
                JsonObject q = query(ex);
                String type = need(q, "bookType");
                JsonArray list = new JsonArray();
                for (String aid : collections.getOrDefault(need(q, "userId"), new LinkedList<>())) {
                    JsonObject[] bookItem = item(aid);
                    if (!type.equals(str(bookItem[0], "bookType"))) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("id", str(bookItem[0], "id"));
                    r.addProperty("audioId", aid);
                    for (String k : new String[]{"audioText", "audioTranslationText", "audioUrl"}) r.addProperty(k, str(bookItem[1], k));
                    for (String k : new String[]{"bookName", "bookPic", "bookTag", "bookTitle", "bookType"}) r.addProperty(k, str(bookItem[0], k));
                    list.add(r);
                }
                return list;
            }
            case "POST course/insCourseHistory": {
                JsonObject b = body(ex);
                String uid = need(b, "userId"), cid = need(b, "courseId");
                user(uid);
                if (course(cid) == null) throw new Refused(404, "课程不存在");
                LinkedList<String> list = histories.computeIfAbsent(uid, k -> new LinkedList<>());
                list.remove(cid);
                list.addFirst(cid);
                return JsonNull.INSTANCE;
            }
            case "GET user/getUserCourseHistory": {
                JsonArray list = new JsonArray();
                for (String cid : histories.getOrDefault(need(query(ex), "userId"), new LinkedList<>())) list.add(course(cid));
                return list;
            }
            case "GET common/customized":
                return data.get("customized");
            case "GET common/checkVersion": {
                need(query(ex), "checkType");
                JsonObject v = data.getAsJsonObject("version").deepCopy();
                v.addProperty("minVersion", minVersion);
                v.addProperty("maxVersion", maxVersion);
                return v;
            }
            case "GET wx/configInfo":
                return data.get("wx");
            default:
                return null;
        }
    }

    // ---- users and content ----

    private JsonObject login(String phone, String idfa) {
        for (JsonObject u : users.values()) if (phone.equals(str(u, "phone"))) return u;
        JsonObject u = new JsonObject();
        String id = String.valueOf(nextId++), now = now();
        u.addProperty("userId", id);
        u.addProperty("phone", phone);
        u.addProperty("nickname", "学员" + phone.substring(phone.length() - 4));
        for (String k : new String[]{"profileUrl", "birthday", "sex", "city", "userCustomized"}) u.addProperty(k, "");
        u.addProperty("idfa", idfa);
        u.addProperty("register_time", now);
        u.addProperty("update_time", now);
        u.addProperty("valid", "1");
        users.put(id, u);
        return u;
    }

    private JsonObject user(String id) {
        JsonObject u = users.get(id);
        if (u == null) throw new Refused(401, "用户不存在");
        return u;
    }

    private static JsonObject userModel(JsonObject userInfo) {
        JsonObject m = new JsonObject();
        m.add("userInfo", userInfo == null ? JsonNull.INSTANCE : userInfo);
        return m;
    }

    /** "+86" is added to a bare number, so both login ways meet the same user. */
    private static String phone(String s) {
        s = s.trim();
        if (!s.matches("\\+?\\d{5,15}")) throw new Refused(400, "手机号格式错误");
        return s.startsWith("+") ? s : "+86" + s;
    }

    private JsonArray courses(Predicate<JsonObject> filter) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("courses")) if (filter.test(e.getAsJsonObject())) list.add(e);
        return list;
    }

    private JsonObject course(String id) {
        for (JsonElement e : data.getAsJsonArray("courses")) if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** {book, item} for an item id, or null. */
    private JsonObject[] item(String id) {
        for (JsonElement b : data.getAsJsonArray("books"))
            for (JsonElement i : b.getAsJsonObject().getAsJsonArray("items"))
                if (id.equals(str(i.getAsJsonObject(), "id"))) return new JsonObject[]{b.getAsJsonObject(), i.getAsJsonObject()};
        return null;
    }

    /** One page of all; without pageSize the whole list is one page. */
    private static JsonObject page(JsonArray all, JsonObject q) {
        int num = num(q, "pageNum", 1), size = num(q, "pageSize", Math.max(all.size(), 1));
        if (num < 1 || size < 1) throw new Refused(400, "分页参数错误");
        JsonArray list = new JsonArray();
        for (long i = (long) (num - 1) * size; i < Math.min(all.size(), (long) num * size); i++) list.add(all.get((int) i));
        JsonObject p = new JsonObject();
        p.add("list", list);
        p.addProperty("pageNum", num);
        p.addProperty("size", list.size());
        p.addProperty("pages", (all.size() + size - 1) / size);
        p.addProperty("total", all.size());
        return p;
    }

    private String upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) throw new Refused(400, "需要multipart/form-data");
        String boundary = "--" + type.substring(at + 9).split(";")[0].replace("\"", "").trim();
        for (String part : new String(ex.getRequestBody().readAllBytes(), ISO_8859_1).split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !Pattern.compile("(?i)[\\s;]name=\"file\"").matcher(part.substring(0, h)).find()) continue;
            Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.[A-Za-z0-9]{1,5})?\"").matcher(part.substring(0, h));
            String name = "upload" + (files.size() + 1) + (m.find() && m.group(1) != null ? m.group(1).toLowerCase() : "");
            String content = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            files.put(name, content.getBytes(ISO_8859_1));
            return name;
        }
        throw new Refused(400, "缺少文件 file");
    }

    // ---- translation ----

    private JsonObject translate(HttpExchange ex) throws IOException {
        JsonObject p = form(ex.getRequestURI().getRawQuery(), true), out = new JsonObject();
        if (ex.getRequestMethod().equals("POST"))
            form(new String(ex.getRequestBody().readAllBytes(), UTF_8), true).entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        String q = str(p, "q"), from = str(p, "from"), to = str(p, "to"), appid = str(p, "appid"), salt = str(p, "salt");
        if (q.isEmpty() || from.isEmpty() || to.isEmpty() || appid.isEmpty() || salt.isEmpty() || str(p, "sign").isEmpty()) {
            out.addProperty("error_code", "54000");
            out.addProperty("error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
        } else if (!appid.equals(APPID)) {
            out.addProperty("error_code", "52003");
            out.addProperty("error_msg", "UNAUTHORIZED USER");
        } else if (!md5(appid + q + salt + translateKey).equals(str(p, "sign"))) {
            out.addProperty("error_code", "54001");
            out.addProperty("error_msg", "Invalid Sign");
        } else {
            out.addProperty("from", from);
            out.addProperty("to", to);
            JsonArray result = new JsonArray();
            for (String line : q.split("\n")) {
                JsonObject r = new JsonObject();
                r.addProperty("src", line);
                r.addProperty("dst", words(line, from, to));
                result.add(r);
            }
            out.add("trans_result", result);
        }
        return out;
    }

    /** Word by word, longest known word (up to 4 characters / words) first; unknown words stay as they are. */
    private String words(String line, String from, String to) {
        // Only zh to de and de to zh are translated, and only by word-list lookup. Every other
        // pair, including from=auto, comes back unchanged, where the real translation API
        // machine-translates many language pairs and detects the source language for auto.
        boolean zh = from.equals("zh") && to.equals("de");
        if (!zh && !(from.equals("de") && to.equals("zh"))) return line;
        Map<String, String> dict = zh ? zhDe : deZh;
        List<String> t = new ArrayList<>();
        if (zh) line.codePoints().forEach(c -> t.add(new String(Character.toChars(c))));
        else for (String w : line.trim().split("\\s+|(?=[,.!?])|(?<=[,.!?])")) if (!w.isEmpty()) t.add(w);
        StringBuilder out = new StringBuilder();
        boolean lastKnown = true;
        for (int i = 0; i < t.size(); ) {
            int n = Math.min(4, t.size() - i);
            String hit = null;
            while (n > 0 && (hit = dict.get(String.join(zh ? "" : " ", t.subList(i, i + n)).toLowerCase())) == null) n--;
            boolean known = hit != null;
            String piece = known ? hit : t.get(i);
            i += known ? n : 1;
            // German output: words apart, punctuation close; Chinese output: only unknown German words apart
            if (out.length() > 0 && (zh ? (known || lastKnown) && !piece.matches("[,.!?]") : !known && !lastKnown)) out.append(' ');
            out.append(piece);
            lastKnown = known;
        }
        return out.toString();
    }

    static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- plumbing ----

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String need(JsonObject o, String k) {
        if (str(o, k).isEmpty()) throw new Refused(400, "缺少参数 " + k);
        return str(o, k);
    }

    private static int num(JsonObject o, String k, int def) {
        try { return str(o, k).isEmpty() ? def : Integer.parseInt(str(o, k)); } catch (NumberFormatException e) { throw new Refused(400, "参数 " + k + " 应为数字"); }
    }

    /** App queries keep '+' as '+' (the app's client sends %2B and %20), so a typed "+86…" arrives intact. */
    private static JsonObject query(HttpExchange ex) { return form(ex.getRequestURI().getRawQuery(), false); }

    private static JsonObject form(String s, boolean plusIsSpace) {
        JsonObject o = new JsonObject();
        if (s != null) for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (!kv.isEmpty()) o.addProperty(dec(i < 0 ? kv : kv.substring(0, i), plusIsSpace), i < 0 ? "" : dec(kv.substring(i + 1), plusIsSpace));
        }
        return o;
    }

    private static String dec(String s, boolean plusIsSpace) { return URLDecoder.decode(plusIsSpace ? s : s.replace("+", "%2B"), UTF_8); }

    private static JsonObject body(HttpExchange ex) throws IOException {
        try {
            JsonElement e = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), UTF_8));
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (JsonParseException ignored) {
        }
        throw new Refused(400, "请求体应为JSON对象");
    }

    private static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    /** Strings of the data file that start with /upload/ get this server's base URL. */
    private JsonElement prefix(JsonElement e) {
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(prefix(m.getValue()));
        else if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, prefix(e.getAsJsonArray().get(i)));
        else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/upload/")) return new JsonPrimitive(base + e.getAsString());
        return e;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static void send(HttpExchange ex, int status, String message) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        send(ex, status, "application/json;charset=utf-8", o.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }
}
