/*
 * Stand-in for the app's backend (not rebuilt): an HTTP server on 127.0.0.1 (a free port) that answers each request
 * from a reply put in memory or from the reply file <root>/<host>/<path>.json holding the whole envelope
 * {"status":true,"code":200,"msg":"","data":...}; host = first path segment (main, live, common, html, resource,
 * media, collect, see HttpUtil.standin), repeated '/' collapsed, query ignored. Without a reply it answers
 * {"status":false,"code":404,"msg":"no reply file for <key>","data":null}. Every request is recorded.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class StandInServer {
    /** One recorded request: key = host/path as looked up, params = query parameters. */
    public static final class Req {
        public final String method, key, query, body;
        public final Map<String, String> params = new LinkedHashMap<>();

        Req(String method, String key, String query, String body) {
            this.method = method;
            this.key = key;
            this.query = query;
            this.body = body;
            if (query != null) for (String p : query.split("&")) {
                int i = p.indexOf('=');
                params.put(dec(i < 0 ? p : p.substring(0, i)), i < 0 ? "" : dec(p.substring(i + 1)));
            }
        }

        @Override
        public String toString() {
            return method + " " + key + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final HttpServer server;
    private final Path root;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Map<String, String> once = new ConcurrentHashMap<>();
    private final List<Req> requests = new CopyOnWriteArrayList<>();

    public StandInServer(Path root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** "/main//api/x/" -> "main/api/x" */
    public static String key(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    /** Answers host/path (e.g. "main/api/index.new_index/getConfig") with the whole envelope reply. */
    public void put(String path, String reply) {
        replies.put(key(path), reply);
    }

    /** Answers only the next request to path with reply; later ones are answered as before. */
    public void once(String path, String reply) {
        once.put(key(path), reply);
    }

    public List<Req> requests() {
        return new ArrayList<>(requests);
    }

    /** Drops the replies put in memory and the record. */
    public void clear() {
        replies.clear();
        once.clear();
        requests.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String key = key(ex.getRequestURI().getPath());
        requests.add(new Req(ex.getRequestMethod(), key, ex.getRequestURI().getRawQuery(), body));
        String reply = once.remove(key);
        if (reply == null) reply = replies.get(key);
        Path file = root == null ? null : root.resolve(key + ".json");
        if (reply == null && file != null && Files.isRegularFile(file)) reply = Files.readString(file);
        if (reply == null)
            reply = "{\"status\":false,\"code\":404,\"msg\":\"no reply file for " + key + "\",\"data\":null}";
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
