// Stand-in for the app's API server (which can't be had here): a small HTTP server on 127.0.0.1
// answering the app's JSON POSTs from in-memory data seeded from data.json beside this file.
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * The API server: routes by path (below {@link #baseUrl()}), the in-memory tables, tokens, codes and
 * uploaded files. Route groups register their paths in the constructor.
 */
public final class ApiStandIn {
    private static final String PREFIX = "/makerMobileApi/";
    /** PKCS#8 private half of the key pair whose public half is in RSAUtils (the app's login password). */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAIS/LvZAnVTod3ZE/VJZwex5Z47+mIW8tGG4mvycCXNLMNAxia3/nBQUnUcHmt0IcnNdv7oiTXi3aDn6okGX7vvHzPv7vg4OzEh3oRBhztMh3v6ecno+agI/pcltwZxvMsR8ulMLFuMKGZIxK0HUdd3skgOmq3J8+B2Xprfp92tnAgMBAAECgYAA+2cYtEarBk3n8T+3Lb8lBYrnaxPBctwaGE2xOQ2gLY9kDZHEA0Q/fnLhanl8psot909qoZlVdMnlGpO7t34xmi8t56NuUBccnlQfoERAHCAVFE5cJG/RtkZp3ra4t2Diuex7+78mxP5iSe3F5cPpVuqAhPjF0Hlq9gEAbt8JXQJBAJMZT0RMbXrBSoZG1O0+DKMLprVQUMMUmfRLqI0afTc801P9fqvaynsHbaUR2FMWlwkWbuD8wx7UMPl1Tp5f+ssCQQDnBdJ6XmFhkbOzLshn3s+gE73J7K8AU3sTwYsHlvdjd93mLzG1foeKrX6VvzaIEr9HiZuP7zdKIQ3sn4k4KLJVAkBaVuvonSuLfVRAnRW90iK+q7QpnHbNKETY1PJiHkeSegeriH6YGtnJryk2fHwnozMFAML96B4JO/YL7nBnMbj7AkEAn6v2fX0d8UGy4fVDrgbhmdILKrTbf24zcsQiQ2ykL6t5Qs77nGWHaOHgy78NAZ9zdQ425pR/skyGQzVAsf/uwQJAYnY+DSwUDqbego9b5F96HtBWbhPlo+3iKSqXCPTS4uBu0cgPuAAEkpxrRx1yAFudLzriUnQ+y1V4o/eNzKhoRw==";
    static final Gson GSON = new Gson();

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final JsonObject db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> fileTypes = new HashMap<>();
    private final Map<String, String[]> busTypes = new LinkedHashMap<>();
    private final Map<String, Function<JsonObject, JsonObject>> views = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long ids = 100000;

    private ApiStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
        db = seed();
        AccountRoutes.register(this);
        WorksRoutes.register(this);
        MeRoutes.register(this);
        CourseRoutes.register(this);
        CompetitionRoutes.register(this);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext(PREFIX, this::exchange);
        server.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port). */
    public static ApiStandIn start(int port) {
        try {
            return new ApiStandIn(port);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in could not start", e);
        }
    }

    /** http://127.0.0.1:PORT/makerMobileApi/ (what the app's maker.api.url is set to). */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) {
        ApiStandIn api = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(api.baseUrl());
    }

    // ---------------------------------------------------------------- registry and envelope

    /** Registers the handler of one API path (e.g. "maker/work/selectDetail"). */
    public void route(String path, Route r) {
        routes.put(path, r);
    }

    /** A route that needs the login token; me is the user row. */
    public interface UserRoute {
        JsonObject handle(Request req, JsonObject me) throws Exception;
    }

    /** Registers a route that answers 401 without a logged-in user. */
    public void mine(String path, UserRoute r) {
        route(path, req -> req.user() == null ? fail(401, "请先登录") : r.handle(req, req.user()));
    }

    public static JsonObject ok(String msg, Object entity) {
        return ok(msg, entity, null);
    }

    /** {"code":200,"msg":msg,"appendInfo":appendInfo,"entity":entity}; values go through {@link #json}. */
    public static JsonObject ok(String msg, Object entity, Object appendInfo) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("msg", msg);
        o.add("appendInfo", json(appendInfo));
        o.add("entity", json(entity));
        return o;
    }

    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("appendInfo", JsonNull.INSTANCE);
        o.add("entity", JsonNull.INSTANCE);
        return o;
    }

    /** The paged entity {"pageNum","totalNum","resultData"} of items for the request's pageNum/pageSize. */
    public static JsonObject page(Request req, List<JsonObject> items) {
        int num = Math.max(req.pageNum, 1);
        int size = req.pageSize > 0 ? req.pageSize : Math.max(items.size(), 1);
        JsonArray data = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(items.size(), num * size); i++) {
            data.add(items.get(i));
        }
        return obj("pageNum", num, "totalNum", items.size(), "resultData", data);
    }

    /** JsonElement as is, null as JSON null, anything else through Gson. */
    public static JsonElement json(Object value) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        return value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value);
    }

    /** The items as a JSON array. */
    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** A JSON object from key, value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    /** A value as a string: "" when missing or null, objects/arrays as their JSON text. */
    public static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A copy of rows sorted by the date key (then by id), newest first. */
    public static List<JsonObject> newestFirst(List<JsonObject> rows, final String dateKey) {
        List<JsonObject> out = new ArrayList<>(rows);
        out.sort((a, b) -> {
            int c = str(b, dateKey).compareTo(str(a, dateKey));
            String ia = str(a, "id");
            String ib = str(b, "id");
            return c != 0 ? c : ia.length() != ib.length() ? ib.length() - ia.length() : ib.compareTo(ia);
        });
        return out;
    }

    /** Now in the seeded date form "yyyy-MM-dd'T'HH:mm:ss.SSS"; such strings compare in time order. */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date());
    }

    // ---------------------------------------------------------------- data

    /** The table (top-level array of data.json) of that name, created empty when missing. */
    public synchronized JsonArray table(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** A new unique id (as a string; seeded ids stay below 100000). */
    public synchronized String nextId() {
        return String.valueOf(++ids);
    }

    /** The row of table whose "id" is id, or null. */
    public JsonObject find(String table, String id) {
        return first(table, "id", id);
    }

    /** The rows whose values (compared as strings) equal the given key, value pairs. */
    public synchronized List<JsonObject> where(String table, String... kv) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            if (matches(e.getAsJsonObject(), kv)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    public JsonObject first(String table, String... kv) {
        List<JsonObject> rows = where(table, kv);
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count(String table, String... kv) {
        return where(table, kv).size();
    }

    /** Appends row to table, giving it an "id" and a "createDate" when it has none; returns row. */
    public synchronized JsonObject add(String table, JsonObject row) {
        if (!row.has("id")) {
            row.addProperty("id", nextId());
        }
        if (!row.has("createDate")) {
            row.addProperty("createDate", now());
        }
        table(table).add(row);
        return row;
    }

    /** Removes the rows matching the key, value pairs; true if any was removed. */
    public synchronized boolean remove(String table, String... kv) {
        boolean removed = false;
        for (Iterator<JsonElement> it = table(table).iterator(); it.hasNext(); ) {
            if (matches(it.next().getAsJsonObject(), kv)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    /**
     * A toggle path (praise, collect, follow...): on adds a row made of the key, value pairs unless
     * one matches already, off removes the matching rows; answers ok(doneMsg) or, when nothing
     * changed, 206 with sameMsg.
     */
    public JsonObject toggle(String table, boolean on, String doneMsg, String sameMsg, String... kv) {
        boolean changed;
        if (on) {
            changed = first(table, kv) == null;
            if (changed) {
                JsonObject row = new JsonObject();
                for (int i = 0; i < kv.length; i += 2) {
                    row.addProperty(kv[i], kv[i + 1]);
                }
                add(table, row);
            }
        } else {
            changed = remove(table, kv);
        }
        return changed ? ok(doneMsg, null) : fail(206, sameMsg);
    }

    private static boolean matches(JsonObject row, String... kv) {
        for (int i = 0; i < kv.length; i += 2) {
            if (!str(row, kv[i]).equals(kv[i + 1])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Declares table's rows as business items (busId of praise, collection, share, study):
     * collectType is the app's collectType for them (null if not collectable); nameKey, imageKey
     * and userNameKey name the fields of the table's {@link #view} shown in "my" lists.
     */
    public void busType(String table, String collectType, String nameKey, String imageKey, String userNameKey) {
        busTypes.put(table, new String[]{collectType, nameKey, imageKey, userNameKey});
    }

    /** The table of a business item's id among the busType tables, or null. */
    public String busTable(String busId) {
        for (String t : busTypes.keySet()) {
            if (find(t, busId) != null) {
                return t;
            }
        }
        return null;
    }

    /** The collectType of a business item's table, or null. */
    public String collectType(String busId) {
        String t = busTable(busId);
        return t == null ? null : busTypes.get(t)[0];
    }

    /** The busType tables whose collectType is the given one. */
    public List<String> busTables(String collectType) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, String[]> e : busTypes.entrySet()) {
            if (collectType.equals(e.getValue()[0])) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    /** A business item in the common "my list" shape {busId, name, image, userName}, or null. */
    public JsonObject busItem(String busId) {
        String t = busTable(busId);
        if (t == null) {
            return null;
        }
        String[] keys = busTypes.get(t);
        JsonObject v = view(t, find(t, busId));
        return obj("busId", busId, "name", str(v, keys[1]), "image", str(v, keys[2]), "userName", str(v, keys[3]));
    }

    /** Sets how rows of table are shown as list items (the default view is a copy of the row). */
    public void view(String table, Function<JsonObject, JsonObject> v) {
        views.put(table, v);
    }

    public JsonObject view(String table, JsonObject row) {
        Function<JsonObject, JsonObject> v = views.get(table);
        return v != null ? v.apply(row) : row.deepCopy();
    }

    /** A user row by id, or null. */
    public JsonObject user(String id) {
        return find("users", id);
    }

    /**
     * A top-level comment of kind "work" (table workComments, WorkCommentInfo.resultData) or "match"
     * (matchComments, CompetitionCommentInfo.resultData) with its replies (rows whose parentKey is its
     * id, oldest first); praise is for user uid. The item's id goes under kind + "Id", the author's
     * id and name under by + "Id" and by + "Name".
     */
    public JsonObject comment(String kind, String parentKey, String by, JsonObject c, String uid) {
        String id = str(c, "id");
        String table = kind + "Comments";
        JsonObject u = user(str(c, "createId"));
        List<JsonObject> replies = new ArrayList<>();
        List<JsonObject> rows = newestFirst(where(table, parentKey, id), "createDate");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject r = rows.get(i);
            JsonObject to = find(table, str(r, "replyCommentId"));
            replies.add(obj("id", str(r, "id"), by + "Name", str(user(str(r, "createId")), "userName"),
                    "content", str(r, "content"), "createDate", str(r, "createDate"),
                    "replyUserName", str(user(str(to != null ? to : c, "createId")), "userName")));
        }
        return obj("id", id, kind + "Id", str(c, kind + "Id"), by + "Id", str(c, "createId"), by + "Name", str(u, "userName"),
                "url", str(u, "face"), "content", str(c, "content"), "createDate", str(c, "createDate"),
                "praiseCount", count(kind + "CommentPraises", "commentId", id), "replyNum", replies.size(),
                "praise", !uid.isEmpty() && first(kind + "CommentPraises", "commentId", id, "userId", uid) != null,
                "comments", obj("pageNum", 1, "totalNum", replies.size(), "resultData", array(replies)));
    }

    // ---------------------------------------------------------------- tokens, codes, RSA

    /** Issues a login token for the user. */
    public synchronized String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, str(user, "id"));
        return token;
    }

    public synchronized JsonObject userForToken(String token) {
        String id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    /** Makes and keeps a new 6-digit code for a phone number or e-mail address. */
    public synchronized String newCode(String phoneOrEmail) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phoneOrEmail, code);
        return code;
    }

    /** Test hook: the last code sent to a phone number or e-mail address, or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return codes.get(phoneOrEmail);
    }

    /** Test hook: the answer portal/user/login gives for the account (a fresh token), or null. */
    public synchronized JsonObject loginAs(String account) {
        JsonObject user = AccountRoutes.findAccount(this, account);
        return user == null ? null : AccountRoutes.loginReply(this, user);
    }

    /** Decrypts what RSAUtils.encryptBase64Default made (Base64 of RSA/ECB/PKCS1Padding). */
    public String decryptRsa(String base64) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- files (OSS and VOD uploads)

    /** Keeps bytes under a path below the base URL ("oss/bucket/key", "vod/id"); returns their URL. */
    public synchronized String store(String path, byte[] bytes, String contentType) {
        files.put(path, bytes);
        fileTypes.put(path, contentType != null ? contentType : guessType(path));
        return baseUrl + path;
    }

    public synchronized boolean hasFile(String path) {
        return files.containsKey(path);
    }

    private static String guessType(String path) {
        String t = URLConnection.guessContentTypeFromName(path);
        return t != null ? t : "application/octet-stream";
    }

    private static boolean isImage(String name) {
        return guessType(name).startsWith("image/");
    }

    private JsonObject files(String method, String path, Map<String, String> query, byte[] body, String contentType) {
        if (method.equals("PUT") && path.startsWith("oss/") && path.indexOf('/', 4) > 4) {
            return ok("ok", store(path, body, contentType));
        }
        if (method.equals("POST") && path.equals("vod/upload")) {
            String name = query.containsKey("name") ? query.get("name") : "video.mp4";
            String id = "v" + nextId();
            String url = store("vod/" + id, body, guessType(name));
            return ok("ok", obj("videoId", id, "imageUrl", isImage(name) ? url : ""));
        }
        return null;
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(PREFIX.length());
            String method = ex.getRequestMethod();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            JsonObject answer = null;
            if (path.startsWith("oss/") || path.startsWith("vod/")) {
                if (method.equals("GET")) {
                    byte[] bytes;
                    String type;
                    synchronized (this) {
                        bytes = files.get(path);
                        type = fileTypes.get(path);
                    }
                    if (bytes == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, type, bytes);
                    }
                    return;
                }
                answer = files(method, path, query, body, ex.getRequestHeaders().getFirst("Content-Type"));
            } else if (method.equals("POST") && routes.containsKey(path)) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                JsonObject json = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text).getAsJsonObject();
                String token = ex.getRequestHeaders().getFirst("token");
                Request req = new Request(this, path, json, token == null ? "" : token,
                        intOf(query.get("pageNum")), intOf(query.get("pageSize")));
                synchronized (this) {
                    answer = routes.get(path).handle(req);
                }
            }
            if (answer == null) {
                send(ex, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String part : raw.split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- seed

    /**
     * Reads data.json, writing this server's base URL for "{base}". Every "{base}oss/..." or
     * "{base}vod/..." URL in it and every path in its "files" list gets a stored file: a small
     * generated picture for image names, placeholder bytes otherwise.
     */
    private JsonObject seed() throws IOException {
        String text;
        try (InputStream in = ApiStandIn.class.getResourceAsStream("/apistub/data.json")) {
            if (in == null) {
                throw new IOException("class-path resource /apistub/data.json is missing");
            }
            text = new String(readAll(in), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        }
        JsonObject data = new JsonParser().parse(text).getAsJsonObject();
        List<String> paths = new ArrayList<>();
        collectFiles(data, paths);
        if (data.has("files")) {
            for (JsonElement e : data.getAsJsonArray("files")) {
                paths.add(e.getAsString());
            }
        }
        for (String p : paths) {
            if (!files.containsKey(p)) {
                store(p, isImage(p) ? picture(p) : ("placeholder " + p).getBytes(StandardCharsets.UTF_8), null);
            }
        }
        return data;
    }

    private void collectFiles(JsonElement e, List<String> paths) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                collectFiles(m.getValue(), paths);
            }
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) {
                collectFiles(c, paths);
            }
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith(baseUrl)) {
            String p = e.getAsString().substring(baseUrl.length());
            if (p.startsWith("oss/") || p.startsWith("vod/")) {
                paths.add(p);
            }
        }
    }

    /** A small plain picture, its colour taken from the path. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
