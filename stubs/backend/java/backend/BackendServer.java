/*
 * Stand-in for the app store's backend (the app-center host and the version host of unnamed.ApiUrls),
 * which can't be had here. A small HTTP server on the loopback interface: every API call is a POST
 * with a JSON body (the upload is multipart) answered with {code, message, data} and HTTP 200;
 * GET /files/... serves the placeholder images, APKs and video under /backend/files/ and the uploaded
 * avatars; GET /static/... serves the agreement and activity pages. Catalog computes the answers.
 *
 * Run:   java backend.BackendServer [port]   (default 8080; 0 picks a free port)
 * Tests: BackendServer s = BackendServer.start(0); ... s.baseUrl() ... s.stop();
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Catalog catalog = new Catalog();
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on 127.0.0.1:port (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            if (path.startsWith("/static/")) {
                String page = catalog.textPage(path, ex.getRequestURI().getRawQuery());
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "Not found\n" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            // Absolute URLs handed out point back at this server, as the client reached it.
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
            Catalog.Auth auth = catalog.auth(ex.getRequestHeaders().getFirst("auth"));
            JsonObject answer = path.equals("/cas/file/v1.1/upload")
                    ? upload(ex.getRequestHeaders().getFirst("Content-Type"), body, auth, base)
                    : catalog.handle(path, json(body), auth, base);
            if (answer == null) {
                sendJson(ex, 404, Catalog.error(404, "no such endpoint: " + path));
            } else {
                sendJson(ex, 200, answer);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Catalog.error(500, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    /** The body is read as JSON whatever Content-Type says; an empty or unreadable body is {}. */
    private static JsonObject json(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** Takes the part named "file" out of a multipart/form-data body. */
    private JsonObject upload(String contentType, byte[] body, Catalog.Auth auth, String base) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(contentType == null ? "" : contentType);
        String fileName = null;
        byte[] data = null;
        if (b.find()) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split(Pattern.quote("--" + b.group(1)))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0 || !part.substring(0, end).contains("name=\"file\"")) continue;
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
                fileName = f.find() ? f.group(1) : null;
                String content = part.substring(end + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                data = content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return catalog.upload(auth, fileName, data, base);
    }

    /** GET/HEAD of a placeholder file or an upload, with a single byte Range (bytes=a-, a-b, -n). */
    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] data = rel.contains("..") ? null
                : rel.startsWith("upload/") ? catalog.uploaded(rel.substring("upload/".length()))
                : Catalog.resource("/backend/files/" + rel);
        if (data == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        int len = data.length, from = 0, to = len - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] p = range.substring("bytes=".length()).trim().split("-", 2);
            try {
                if (p[0].isEmpty()) {
                    from = Math.max(0, len - Integer.parseInt(p[1]));
                } else {
                    from = Integer.parseInt(p[0]);
                    if (p.length > 1 && !p[1].isEmpty()) to = Math.min(to, Integer.parseInt(p[1]));
                }
            } catch (NumberFormatException e) {
                from = len;
            }
            if (from >= len || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        if (from == 0 && rel.startsWith("apk/") && "GET".equals(ex.getRequestMethod())) {
            catalog.countDownload(rel.substring("apk/".length()));
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        byte[] slice = java.util.Arrays.copyOfRange(data, from, to + 1);
        send(ex, status, contentType(rel), slice);
    }

    private static String contentType(String name) {
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) return "image/jpeg";
        if (name.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (name.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private void sendJson(HttpExchange ex, int status, JsonObject answer) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
