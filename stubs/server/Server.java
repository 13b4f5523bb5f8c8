// Stand-in for the app's backend: a small HTTP server on the JDK's com.sun.net.httpserver, state in memory.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Core of the stand-in: routing, request parsing (query, url-encoded form, multipart), JSON replies,
 * uploads served under /media/, and the state: the tables of data.json, reloaded by reset().
 * Each API registers its own routes from its own class (NewApi: the current app's UrlUtils).
 * Start: {@code java -cp target/classes:fastjson.jar server.Server [port]} (default port 8080).
 */
public class Server {

    /** One endpoint. Returns a value sent as JSON, or a byte[] sent as a file. */
    public interface Handler {
        Object handle(Request r) throws Exception;
    }

    /** A parsed request: path variables, query and form fields in params, uploaded files in files. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<String, String>();
        public final Map<String, Upload> files = new HashMap<String, Upload>();

        Request(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String get(String key) {
            return params.get(key);
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }
    }

    /** An uploaded file part. */
    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private static class Route {
        final String[] parts;
        final Handler handler;

        Route(String pattern, Handler handler) {
            this.parts = pattern.split("/");
            this.handler = handler;
        }
    }

    private static final int[] COLOURS = {0x88aacc, 0xcc8888, 0x88cc99, 0xccbb77, 0xaa88cc, 0x77bbbb};

    private final HttpServer http;
    private final List<Route> routes = new ArrayList<Route>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private JSONObject db;
    private int uploads;

    private Server(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        reset();
        // the APIs served; each registers its routes on this server
        new NewApi(this);
        new OldApi(this);
        // the first image drawn loads the JDK's imaging classes: done here, not on a client's clock
        placeholder("/media/");
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port). */
    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Forgets all state (users, tokens, posts, uploads) and reloads the starting data. */
    public synchronized void reset() {
        db = load();
        files.clear();
        uploads = 0;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
    }

    // ---- routes and state, for the API classes

    /** Registers a path pattern; segments written {name} match anything and land in params. */
    public void route(String pattern, Handler handler) {
        routes.add(new Route(pattern, handler));
    }

    /** The rows of a table (created empty on first use). */
    public JSONArray table(String name) {
        JSONArray t = db.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            db.put(name, t);
        }
        return t;
    }

    public List<JSONObject> rows(String table) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (Object o : table(table)) {
            out.add((JSONObject) o);
        }
        return out;
    }

    /** The rows whose int column key equals value. */
    public List<JSONObject> where(String table, String key, int value) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject row : rows(table)) {
            if (row.containsKey(key) && row.getIntValue(key) == value) {
                out.add(row);
            }
        }
        return out;
    }

    public JSONObject find(String table, int id) {
        List<JSONObject> found = where(table, "id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a row with the next free id. */
    public JSONObject insert(String table, JSONObject row) {
        int max = 0;
        for (JSONObject r : rows(table)) {
            max = Math.max(max, r.getIntValue("id"));
        }
        row.put("id", max + 1);
        table(table).add(row);
        return row;
    }

    /** Absolute URL of a path on this server. */
    public String media(String path) {
        return path == null || path.startsWith("http") ? path : url() + path;
    }

    /** Stores an upload; it is served under /media/uploads/ + the returned name. */
    public String saveUpload(Upload upload) {
        String name = (++uploads) + "_" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "");
        files.put("/media/uploads/" + name, upload.bytes);
        return name;
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** The slice of list picked by the request's limit (default 10) and offset (default 0). */
    public static <T> List<T> page(List<T> list, Request r) {
        int offset = Math.max(0, r.getInt("offset", 0));
        int limit = Math.max(0, r.getInt("limit", 10));
        if (offset >= list.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(list.subList(offset, Math.min(list.size(), offset + limit)));
    }

    // ---- HTTP

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            Request r = parse(ex);
            synchronized (this) {
                out = dispatch(r);
            }
            if (out == null) {
                status = 404;
                out = body(404, "no such endpoint: " + r.path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = body(500, String.valueOf(e));
        }
        byte[] bytes;
        if (out instanceof byte[]) {
            bytes = (byte[]) out;
            String type = URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(bytes));
            if (type == null) {
                type = URLConnection.guessContentTypeFromName(ex.getRequestURI().getPath());
            }
            ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        } else {
            bytes = JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect,
                    SerializerFeature.WriteMapNullValue)
                    .getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    private static JSONObject body(int error, String message) {
        JSONObject o = new JSONObject(true);
        o.put("error", error);
        o.put("message", message);
        return o;
    }

    private Object dispatch(Request r) throws Exception {
        if (r.path.startsWith("/media/")) {
            byte[] stored = files.get(r.path);
            return stored != null ? stored : placeholder(r.path);
        }
        // of the matching routes, the one with the fewest {variables} (so /x/create wins over /x/{id})
        String[] parts = r.path.split("/");
        Route best = null;
        Map<String, String> bestVars = null;
        for (Route route : routes) {
            if (route.parts.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<String, String>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                String p = route.parts[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    vars.put(p.substring(1, p.length() - 1), parts[i]);
                } else {
                    match = p.equals(parts[i]);
                }
            }
            if (match && (best == null || vars.size() < bestVars.size())) {
                best = route;
                bestVars = vars;
            }
        }
        if (best == null) {
            return null;
        }
        r.params.putAll(bestVars);
        return best.handler.handle(r);
    }

    /** Any image path not uploaded: a 64x64 PNG of one colour picked by the path. */
    private static byte[] placeholder(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = COLOURS[(path.hashCode() & 0x7fffffff) % COLOURS.length];
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request r = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath());
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, attr(type, "boundary"), r);
        } else if (type != null && type.contains("json") && body.length > 0) {
            for (Map.Entry<String, Object> e : JSON.parseObject(new String(body, StandardCharsets.UTF_8)).entrySet()) {
                r.params.put(e.getKey(), String.valueOf(e.getValue()));
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Request r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;  // past the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);  // less the CRLF before next
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (filename != null) {
                r.files.put(name, new Upload(filename, content));
            } else if (name != null) {
                r.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    /** The value of key=value or key="value" in a header, or null. */
    private static String attr(String header, String key) {
        Matcher m = Pattern.compile("(?:^|[; ])" + key + "=(?:\"([^\"]*)\"|([^;\\s]*))").matcher(header);
        return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** The starting data: the tables of data.json and of old.json (the older screens' API). */
    private static JSONObject load() {
        JSONObject db = load("data.json");
        db.putAll(load("old.json"));
        return db;
    }

    /** One data file: server/name on the classpath, else the source file. */
    private static JSONObject load(String name) {
        try {
            InputStream in = Server.class.getResourceAsStream(name);
            if (in == null) {
                in = new FileInputStream(new File("stubs/server/" + name));
            }
            try {
                return JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8), Feature.OrderedField);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read server/" + name, e);
        }
    }
}
