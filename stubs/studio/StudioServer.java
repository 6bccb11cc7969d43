package studio;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the studio server (http://3dm.studio.example/), which is not part of the project.
 * It listens on 127.0.0.1 and is reached as the HTTP proxy (http.proxyHost / http.proxyPort), so the
 * URLs in the code stay as they are; each request is routed by the path of its absolute URI.
 * update.php answers the newest version that the starter gives, with the current stamp;
 * crash.php keeps the reports it receives.
 */
public final class StudioServer {

    private final HttpServer server;
    private volatile int versionCode;
    private volatile String versionName;
    public final List<String> crashReports = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private StudioServer(final int versionCode, final String versionName) throws IOException {
        this.versionCode = versionCode;
        this.versionName = versionName;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the stand-in and points this JVM's HTTP proxy settings at it. */
    public static StudioServer start(final int versionCode, final String versionName) throws IOException {
        final StudioServer studio = new StudioServer(versionCode, versionName);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(studio.server.getAddress().getPort()));
        return studio;
    }

    public void setVersion(final int versionCode, final String versionName) {
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    public void stop() {
        server.stop(0);
    }

    static Map<String, String> query(final String raw) {
        final Map<String, String> values = new HashMap<String, String>();
        if (raw != null) {
            for (final String pair : raw.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1),
                            java.nio.charset.StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
        requests.add(path);
        String body = null;
        if (path.endsWith("/modules/android/update.php")) {
            body = versionCode + "##" + versionName + "##"
                    + new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss").format(new Date());
        } else if (path.endsWith("/modules/android/crash.php")) {
            crashReports.add(params.get("trace"));
            body = "ok";
        }
        final byte[] bytes = body == null ? "not found".getBytes() : body.getBytes("UTF-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

}
