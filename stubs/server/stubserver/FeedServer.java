/*
 * Stand-in for the three servers the app talks to, which can't be had here: the cricket feed
 * (http://www.totalcricinfo.com/cricket/getFeed), the version service and the trending list
 * service (the two https urls, with the icons the list points to). It answers from the data files
 * in stubs/data by each request's own parameters.
 *
 * The app reaches it through the JVM's proxy settings, which point at this machine: a plain HTTP
 * proxy serves the feed's absolute-URI requests itself and tunnels a CONNECT for one of the two
 * https hosts to its own local HTTPS listener, whose self-signed certificate (stub-tls.p12) the JVM
 * trusts through javax.net.ssl.trustStore (stub-trust.p12). Every other host is refused.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FeedServer {

    public static final String FEED_HOST = "www.totalcricinfo.com";
    public static final String VERSION_HOST = "version-service.example";
    public static final String TRENDING_HOST = "trending-apps.example";
    public static final Path STUBS = Paths.get(System.getProperty("stubs.dir", "stubs"));

    private final Path data;
    private ServerSocket proxy;
    private HttpsServer https;

    public FeedServer(Path dataDir) {
        data = dataDir;
    }

    /** Starts both listeners on loopback and points this JVM's proxy settings at them. */
    public static FeedServer startAsProxy(Path dataDir) throws Exception {
        FeedServer server = new FeedServer(dataDir);
        server.start();
        server.useAsProxy();
        return server;
    }

    public void useAsProxy() {
        String port = String.valueOf(proxy.getLocalPort());
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", port);
        }
        // The JVM's default nonProxyHosts skips localhost and 127.*; emptying it sends every host
        // through this proxy, which then refuses all but the three named ones.
        System.setProperty("http.nonProxyHosts", "");
    }

    public static FeedServer startAsProxy() throws Exception {
        return startAsProxy(STUBS.resolve("data"));
    }

    public void start() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(STUBS.resolve("server/stub-tls.p12").toFile())) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::serveHttps);
        https.start();

        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> {
            while (!proxy.isClosed()) {
                try {
                    Socket client = proxy.accept();
                    Thread worker = new Thread(() -> serveProxy(client));
                    worker.setDaemon(true);
                    worker.start();
                } catch (IOException closed) {
                    return;
                }
            }
        });
        accept.setDaemon(true);
        accept.start();
    }

    public void stop() throws IOException {
        proxy.close();
        https.stop(0);
    }

    // ---- the proxy side ----

    private void serveProxy(Socket client) {
        // Unlike an HTTP/1.1 server, which keeps a connection open by default, each proxy
        // connection here carries exactly one request and is closed after the reply, which is why
        // every reply says Connection: close.
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
            }
            String method = requestLine[0];
            if (method.equals("CONNECT")) {
                String host = requestLine[1].split(":")[0];
                if (!host.equals(VERSION_HOST) && !host.equals(TRENDING_HOST)) {
                    reply(c.getOutputStream(), 403, "text/plain", "refused".getBytes());
                    return;
                }
                tunnel(c, in);
                return;
            }
            URI uri = URI.create(requestLine[1]);
            // the feed takes its parameters from the query alone; a body is read past, unused
            in.skipNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            if (!FEED_HOST.equals(uri.getHost())) {
                reply(c.getOutputStream(), 403, "text/plain", "refused".getBytes());
                return;
            }
            Answer answer = feed(uri.getPath(), parse(uri.getRawQuery()));
            reply(c.getOutputStream(), answer.status, answer.type, answer.body);
        } catch (Exception e) {
            // the client went away; nothing to answer
        }
    }

    /** Joins the client to the local HTTPS listener; when either side ends, both are closed. */
    private void tunnel(Socket client, InputStream clientIn) throws IOException {
        try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), https.getAddress().getPort())) {
            OutputStream clientOut = client.getOutputStream();
            clientOut.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            clientOut.flush();
            Thread up = new Thread(() -> pipe(clientIn, upstream, client));
            up.setDaemon(true);
            up.start();
            pipe(upstream.getInputStream(), client, upstream);
        }
    }

    private static void pipe(InputStream from, Socket to, Socket fromSocket) {
        try {
            from.transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // one side closed
        }
        try {
            to.close();
            fromSocket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                throw new IOException("connection closed");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private static void reply(OutputStream out, int status, String type, byte[] body) throws IOException {
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : " Error") + "\r\nContent-Type: " + type
                + "\r\nContent-Length: " + body.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    // ---- the HTTPS side: version service, trending list and its icons ----

    private void serveHttps(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host").split(":")[0];
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Path icon = data.resolve("icons").resolve(Paths.get(path).getFileName().toString());
        Answer answer;
        if (host.equals(VERSION_HOST) && path.equals("/service/version/format/json")) {
            answer = version(form);
        } else if (host.equals(TRENDING_HOST) && path.equals("/service/appList/format/json")) {
            answer = appList(form);
        } else if (host.equals(TRENDING_HOST) && path.startsWith("/icons/") && Files.isRegularFile(icon)) {
            answer = new Answer(200, "image/png", Files.readAllBytes(icon));
        } else {
            answer = error(404, "unknown service");
        }
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.status, answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer.body);
        }
    }

    /** Update when the posted version is older than the newest one. */
    Answer version(Map<String, String> form) throws IOException {
        String posted = form.get("version");
        if (posted == null || !form.containsKey("app_id")) {
            return error(400, "app_id and version are required");
        }
        JsonObject newest = read("version.json").getAsJsonObject();
        JsonObject answer = new JsonObject();
        if (compareVersions(posted, newest.get("version").getAsString()) < 0) {
            answer.addProperty("status", false);
            answer.addProperty("message", "Update");
            answer.add("link", newest.get("link"));
            answer.add("forceUpdate", newest.get("forceUpdate"));
        } else {
            answer.addProperty("status", true);
            answer.addProperty("message", "Latest");
        }
        return json(200, answer);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    Answer appList(Map<String, String> form) throws IOException {
        if (!form.containsKey("screen_id") || !form.containsKey("app_id")) {
            return error(400, "screen_id and app_id are required");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", true);
        answer.addProperty("APP_ICON_URL", "https://" + TRENDING_HOST + "/icons/");
        answer.add("result", read("apps.json"));
        return json(200, answer);
    }

    // ---- the feed ----

    Answer feed(String path, Map<String, String> query) throws IOException {
        if (!"/cricket/getFeed".equals(path)) {
            return error(404, "unknown path");
        }
        String type = query.getOrDefault("type", "");
        String status = query.get("status");
        switch (type) {
            case "schedule": {
                String series = query.get("tournamentid");
                if (series == null && status == null) {
                    return error(400, "status or tournamentid is required");
                }
                JsonArray matches = new JsonArray();
                for (JsonElement match : read("matches.json").getAsJsonArray()) {
                    JsonObject m = match.getAsJsonObject();
                    if ((status == null || status.equals(m.get("status").getAsString()))
                            && (series == null || series.equals(m.get("tournamentId").getAsString()))) {
                        matches.add(m);
                    }
                }
                JsonObject schedule = new JsonObject();
                schedule.add("matches", matches);
                JsonObject answer = new JsonObject();
                answer.add("schedule", schedule);
                return json(200, answer);
            }
            case "tournamentlist": {
                String wanted = status == null ? "ongoing" : status;
                JsonArray series = new JsonArray();
                for (JsonElement s : read("tournaments.json").getAsJsonArray()) {
                    if (wanted.equals(s.getAsJsonObject().get("status").getAsString())) {
                        series.add(s);
                    }
                }
                JsonObject answer = new JsonObject();
                answer.add("tournaments", series);
                return json(200, answer);
            }
            case "scorecard": {
                String id = query.getOrDefault("matchid", "");
                Path file = data.resolve("scorecards").resolve(id + ".json");
                if (!id.matches("\\d+") || !Files.isRegularFile(file)) {
                    return error(404, "unknown match " + id);
                }
                // Only the formats stored as members of that match's file exist; any other
                // scorecardformat gets a 400 rather than a converted card.
                JsonElement card = read("scorecards/" + id + ".json").getAsJsonObject()
                        .get(query.getOrDefault("scorecardformat", ""));
                return card == null ? error(400, "unknown scorecard format") : json(200, card);
            }
            default:
                return error(400, "unknown type " + type);
        }
    }

    private JsonElement read(String file) throws IOException {
        // Nothing here changes over time: every answer is read from stubs/data on each request, so
        // the same parameters always get the same reply, and editing those files is the only way
        // to move a match or a score on.
        return JsonParser.parseString(Files.readString(data.resolve(file)));
    }

    private static Answer error(int status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return json(status, answer);
    }

    private static Answer json(int status, JsonElement body) {
        return new Answer(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    static class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}
