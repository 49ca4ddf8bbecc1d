// Stand-in for the analytics debug log server that com.gardenor.analytics.logging.Logging posts
// to (the real one is not available): a small HTTP server on com.sun.net.httpserver.
// POST <any path> with a JSON array of hits: the hits are kept (answer 200, empty body).
// GET <any path>: all the hits kept, as one JSON array. Static start/stop for tests; main to run
// it alone (port from the first argument, 4242 by default, as in R.string.analytics_logging_address_server).
package logserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogServer {

    public static final int DEFAULT_PORT = 4242;

    private static HttpServer server;
    /** Each POST body: a JSON array of hits, as received. */
    private static final List<String> posts = new ArrayList<>();

    private LogServer() {
    }

    /**
     * Starts the server on 127.0.0.1:port (0 picks a free port) and returns the port. A running
     * server is stopped first.
     */
    public static synchronized int start(int port) throws IOException {
        stop();
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        s.createContext("/", LogServer::handle);
        s.start();
        server = s;
        return s.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The POST bodies received (each a JSON array of hits), oldest first. */
    public static List<String> getPosts() {
        synchronized (posts) {
            return Collections.unmodifiableList(new ArrayList<>(posts));
        }
    }

    /** All the hits received, as one JSON array. */
    public static String getHitsJson() {
        StringBuilder sb = new StringBuilder("[");
        for (String post : getPosts()) {
            String body = post.trim();
            if (body.startsWith("[") && body.endsWith("]")) {
                body = body.substring(1, body.length() - 1).trim();
            }
            if (body.isEmpty()) continue;
            if (sb.length() > 1) sb.append(',');
            sb.append(body);
        }
        return sb.append(']').toString();
    }

    public static void clear() {
        synchronized (posts) {
            posts.clear();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            if ("POST".equalsIgnoreCase(method)) {
                String body = readAll(exchange.getRequestBody());
                synchronized (posts) {
                    posts.add(body);
                }
                exchange.sendResponseHeaders(200, -1);
            } else if ("GET".equalsIgnoreCase(method)) {
                byte[] out = getHitsJson().getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, out.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(out);
                }
            } else {
                exchange.sendResponseHeaders(405, -1);
            }
        } finally {
            exchange.close();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString(StandardCharsets.UTF_8.name());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        int bound = start(port);
        System.out.println("Analytics log server listening on http://127.0.0.1:" + bound + "/");
    }
}
