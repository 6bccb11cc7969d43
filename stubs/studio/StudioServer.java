package studio;

import android.hashing.Hashing;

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
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the studio server (http://3dm.studio.example/), which is not part of the project.
 * It listens on 127.0.0.1 and is reached as the HTTP proxy (http.proxyHost / http.proxyPort), so the
 * URLs in the code stay as they are; each request is routed by the path of its absolute URI.
 * update.php answers the newest version that the starter gives, with the current stamp;
 * crash.php keeps the reports it receives.
 * The account pages register.php, name.php, password.php and country.php keep their users in memory
 * and answer "ok" or error_1 (invalid value), error_2 (no such user), error_3 (wrong token),
 * error_4 (name rejected), error_5 (name taken); a user travels as status##id##password##token
 * then the login and the country, as "<br>" lines; a token is
 * hash(hash(password) + "YOUR_TOKEN_SALT" + id), with android.hashing.Hashing's hex digest.
 */
public final class StudioServer {

    private final HttpServer server;
    private volatile int versionCode;
    private volatile String versionName;
    public final List<String> crashReports = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** The account pages' users, by id */
    public final Map<String, User> users = new ConcurrentHashMap<String, User>();

    public static final class User {
        public String id, key, login, password, country;
    }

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
        } else if (path.matches(".*/modules/android/(register|name|password|country)\\.php")) {
            body = account(path.substring(path.lastIndexOf('/') + 1, path.length() - 4), params);
        }
        final byte[] bytes = body == null ? "not found".getBytes() : body.getBytes("UTF-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String account(final String page, final Map<String, String> params) {
        if (page.equals("register")) {
            for (final User user : users.values()) {
                if (user.key.equals(params.get("user_key"))) {
                    return answer("ok", user);
                }
            }
            final User user = new User();
            user.id = String.valueOf(users.size() + 1);
            user.key = params.get("user_key");
            user.login = "Player" + user.id;
            user.password = UUID.randomUUID().toString().substring(0, 8);
            user.country = "Unknown";
            users.put(user.id, user);
            return answer("ok", user);
        }
        final User user = users.get(String.valueOf(params.get("user_id")));
        final String value = params.get(page.equals("name") ? "user_login" : "user_" + page);
        if (user == null) {
            return "error_2";
        }
        if (value == null && page.equals("name")) {
            return answer("error_5", user);
        }
        if (!token(user).equals(params.get("user_token"))) {
            return "error_3";
        }
        if (page.equals("name")) {
            if (!value.matches("[A-Za-z0-9_]{3,16}")) {
                return "error_1";
            }
            if (value.toLowerCase().contains("admin")) {
                return "error_4";
            }
            for (final User other : users.values()) {
                if (other != user && other.login.equalsIgnoreCase(value)) {
                    return answer("error_5", other);
                }
            }
            user.login = value;
            return "ok";
        }
        if (page.equals("password")) {
            if (!value.matches("[!-~]{4,16}")) {
                return "error_1";
            }
            user.password = value;
            return "ok##" + token(user);
        }
        if (!value.matches("[A-Za-z_]{2,32}")) {
            return "error_1";
        }
        user.country = value;
        return "ok";
    }

    private static String answer(final String status, final User user) {
        return status + "##" + user.id + "##" + user.password + "##" + token(user) + "<br>" + user.login
                + "<br>" + user.country;
    }

    private static String token(final User user) {
        return Hashing.hash(Hashing.hash(user.password) + "YOUR_TOKEN_SALT" + user.id);
    }

}
