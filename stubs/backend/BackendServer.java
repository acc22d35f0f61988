// Stand-in for the app's own server (not the product's server): answers the API client from a
// folder of JSON documents and records every write it receives.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * An HTTP server on 127.0.0.1. A request for a path is answered with the data folder's file of the
 * same path (as is), else with its ".json" document (e.g. /order/item from order/item.json). A
 * GET is first answered with the document of one of its query parameters, when the folder holds
 * one: "/clip/items?clipId=7&next=2" from clip/items.clipId-7.json, else clip/items.next-2.json
 * (a column's own items, a later page). A GET with no document gets 404 and an error message; a
 * POST (a write) is recorded with its parameters and body and, without a document, answered
 * {"code":0,"message":"ok"}.
 */
public class BackendServer {

    /** One write as received. */
    public static class Write {
        public final String path;
        public final Map<String, String> params;
        public final String body;

        Write(String path, Map<String, String> params, String body) {
            this.path = path;
            this.params = params;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final File dataDir;
    private final List<Write> writes = new ArrayList<Write>();

    /** Binds to 127.0.0.1:port (0 picks a free port). */
    public BackendServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // Each exchange on its own thread, so one slow client never holds up the others.
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-exchange");
            thread.setDaemon(true);
            return thread;
        }));
    }

    public BackendServer start() {
        server.start();
        return this;
    }

    private boolean stopped;

    public synchronized void stop() {
        if (!stopped) {
            stopped = true;
            server.stop(0);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The writes received so far, oldest first. */
    public synchronized List<Write> getWrites() {
        return new ArrayList<Write>(writes);
    }

    /** The writes received for one path, oldest first. */
    public synchronized List<Write> getWrites(String path) {
        List<Write> found = new ArrayList<Write>();
        for (Write write : writes) {
            if (write.path.equals(path)) {
                found.add(write);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = read(exchange.getRequestBody());
        boolean post = "POST".equals(exchange.getRequestMethod());
        if (post) {
            Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
            params.putAll(parse(body));
            synchronized (this) {
                writes.add(new Write(path, params, body));
            }
        }
        File file = new File(dataDir, path);
        if (!file.isFile()) {
            file = new File(dataDir, path + ".json");
        }
        if (!post) {
            for (Map.Entry<String, String> param : parse(exchange.getRequestURI().getRawQuery()).entrySet()) {
                File own = new File(dataDir, path + "." + param.getKey() + "-" + param.getValue() + ".json");
                if (own.isFile()) {
                    file = own;
                    break;
                }
            }
        }
        if (file.isFile() && file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
            answer(exchange, 200, Files.readAllBytes(file.toPath()));
        } else if (post) {
            answer(exchange, 200, "{\"code\":0,\"message\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        } else {
            answer(exchange, 404, ("{\"code\":404,\"message\":\"no data for " + path + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void answer(HttpExchange exchange, int status, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Form or query pairs ("a=1&b=2"), decoded. */
    private static Map<String, String> parse(String form) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    /** Starts the server: BackendServer &lt;port&gt; &lt;data folder&gt;. */
    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: BackendServer <port> <data folder>");
            System.exit(2);
        }
        BackendServer server = new BackendServer(Integer.parseInt(args[0]), new File(args[1])).start();
        System.out.println("backend stand-in on http://127.0.0.1:" + server.getPort() + " serving " + args[1]);
    }
}
