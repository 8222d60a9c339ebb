package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A stand-in for the app's server, which is not here: POST "/api/&lt;name&gt;" answers JSON {code,
 * message, data} from {@link #data} (seeded from stub-data.json); GET "/files/" serves uploads and pages.
 */
public class StubServer {

    public final JsonObject data;

    public final Map<String, byte[]> files = new HashMap<>();

    private final HttpServer server;
    private final Map<String, Function<Map<String, String>, JsonObject>> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        CommonApi.register(this);
        TaskApi.register(this);
        MessageApi.register(this);
        MeApi.register(this);
        CertApi.register(this);
        CarApi.register(this);
        DriverApi.register(this);
        InvoiceApi.register(this);
        ReleaseApi.register(this);
        MarketApi.register(this);
    }

    /** Port 0 = a free port. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void route(String name, Function<Map<String, String>, JsonObject> handler) {
        routes.put(name, handler);
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "操作成功");
        o.add("data", data);
        return o;
    }

    public static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        int status = 200;
        String type = "application/json; charset=utf-8";
        String body;
        byte[] file = null;
        synchronized (this) {
            Function<Map<String, String>, JsonObject> route =
                    "POST".equals(method) && path.startsWith("/api/") ? routes.get(path.substring(5)) : null;
            if (route != null) {
                body = route.apply(readForm(ex.getRequestBody(), ex.getRequestHeaders().getFirst("Content-Type"))).toString();
            } else if ("GET".equals(method) && path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                file = files.get(path.substring(7));
                type = "application/octet-stream";
                body = "";
            } else if ("GET".equals(method) && path.startsWith("/files/") && path.endsWith(".html")) {
                String name = path.substring(7, path.length() - 5);
                type = "text/html; charset=utf-8";
                body = "<html><head><title>" + name + "</title></head><body><h3>" + name
                        + "</h3><p>合同内容</p></body></html>";
            } else {
                status = 404;
                type = "text/plain; charset=utf-8";
                body = "not found: " + path;
            }
        }
        byte[] bytes = file != null ? file : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> readForm(InputStream in, String contentType) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            return readMultipart(buf.toByteArray(), contentType.substring(contentType.indexOf("boundary=") + 9));
        }
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /** Parts by name, each kept as ISO-8859-1 text (one char a byte). */
    private static Map<String, String> readMultipart(byte[] body, String boundary) {
        Map<String, String> params = new HashMap<>();
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("; name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || name.start() > head) {
                continue;
            }
            params.put(name.group(1), part.substring(head + 4, part.length() - 2));
        }
        return params;
    }
}
