/*
 * Stand-in for the app's backend servers: the *.php endpoints on the hosts the code names
 * (www.backend.example, api.example, ...). A small HTTP server on 127.0.0.1 with an in-memory
 * store. The app reaches it through the "wink.backend" system property (app.wink.AppConfig.url).
 * Each part of the app registers its endpoints in its own *Endpoints class.
 */
package wink.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

public final class Backend {

    /** One endpoint: the form parameters in, the reply body out. */
    public interface Endpoint {
        String handle(Map<String, String> params) throws Exception;
    }

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    private int nextId = 1;
    /** Files served back on GET by their path, such as /app/profile_pictures/x.jpg. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Every call as "name.php" with its parameters, in order. */
    private final List<Map.Entry<String, Map<String, String>>> calls = Collections.synchronizedList(new ArrayList<>());
    private final String address;

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(exchange -> new Thread(exchange).start()); // each call on its own thread, as a web server does
        server.start();
        address = "http://127.0.0.1:" + server.getAddress().getPort();
        SignInEndpoints.register(this);
        StatusEndpoints.register(this);
        ChatEndpoints.register(this);
        GroupEndpoints.register(this);
        SettingsEndpoints.register(this);
    }

    /** Starts a server and points the app at it. */
    public static Backend start() {
        try {
            Backend backend = new Backend();
            System.setProperty("wink.backend", backend.address);
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        System.clearProperty("wink.backend");
        server.stop(0);
    }

    public void on(String name, Endpoint endpoint) {
        endpoints.put(name, endpoint);
    }

    /** The parameters of each call to one endpoint, oldest first. */
    public List<Map<String, String>> callsTo(String name) {
        List<Map<String, String>> out = new ArrayList<>();
        synchronized (calls) {
            for (Map.Entry<String, Map<String, String>> call : calls) {
                if (call.getKey().equals(name)) {
                    out.add(call.getValue());
                }
            }
        }
        return out;
    }

    // ---- the store ----------------------------------------------------------------------

    /** Adds a row, giving it the next "id" unless it has one; returns the stored row. */
    public synchronized Map<String, String> insert(String table, Map<String, String> row) {
        Map<String, String> copy = new LinkedHashMap<>(row);
        copy.putIfAbsent("id", String.valueOf(nextId++));
        tables.computeIfAbsent(table, t -> new ArrayList<>()).add(copy);
        return copy;
    }

    public synchronized List<Map<String, String>> rows(String table, Predicate<Map<String, String>> where) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> row : tables.getOrDefault(table, Collections.emptyList())) {
            if (where.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    public synchronized Map<String, String> first(String table, Predicate<Map<String, String>> where) {
        List<Map<String, String>> found = rows(table, where);
        return found.isEmpty() ? null : found.get(0);
    }

    public synchronized int delete(String table, Predicate<Map<String, String>> where) {
        List<Map<String, String>> rows = tables.getOrDefault(table, Collections.emptyList());
        int before = rows.size();
        rows.removeIf(where);
        return before - rows.size();
    }

    /** Keys and values, in pairs. */
    public static Map<String, String> row(String... keyValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            row.put(keyValues[i], keyValues[i + 1]);
        }
        return row;
    }

    /** The reply shape the handlers read: {"result":[{...}, ...]}. */
    public static String result(List<Map<String, String>> rows) {
        JSONArray array = new JSONArray();
        for (Map<String, String> row : rows) {
            array.put(new JSONObject(row));
        }
        try {
            return new JSONObject().put("result", array).toString();
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String result(Map<String, String> row) {
        return result(row == null ? Collections.<Map<String, String>>emptyList() : Collections.singletonList(row));
    }

    // ---- HTTP ---------------------------------------------------------------------------

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] body;
        int status = 200;
        Endpoint endpoint = endpoints.get(name);
        try {
            if (endpoint != null) {
                Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
                byte[] raw = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                if (type != null && type.startsWith("multipart/")) {
                    // a file upload: the raw body, one byte per char, for the endpoint to take apart
                    params.put("multipart", new String(raw, StandardCharsets.ISO_8859_1));
                } else {
                    params.putAll(form(new String(raw, StandardCharsets.UTF_8)));
                }
                calls.add(new java.util.AbstractMap.SimpleEntry<>(name, params));
                body = endpoint.handle(params).getBytes(StandardCharsets.UTF_8);
                // as a PHP server sends it, so Volley reads the reply as UTF-8
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
            } else if (files.containsKey(path)) {
                body = files.get(path);
            } else {
                System.err.println("backend: no endpoint or file " + path);
                status = 404;
                body = new byte[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(String text) {
        Map<String, String> params = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return params;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
