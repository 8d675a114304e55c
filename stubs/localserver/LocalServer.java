// Stand-in for the account server and the game's ad config server: not the real servers. A small
// loopback HTTP server that computes its answers from these system properties:
//   localserver.allowanceMinutes  daily play time of each openid (default 15)
//   localserver.intervalMinutes   poll interval sent back (default 5)
//   localserver.quitPrompt        the quit prompt sent back (default: empty, the SDK's own text)
//   localserver.channel.<package> the attribution text of that package (default "")
//   localserver.adConfig          the ad config file (default stubs/adconfig.json)
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LocalServer {
    /** When each openid was first seen today, in ms. */
    public final Map<String, Long> firstSeen = new HashMap<>();
    public HttpServer server;

    /** Starts on loopback; port 0 takes a free port. */
    public static LocalServer start(int port) throws IOException {
        LocalServer local = new LocalServer();
        local.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        local.server.createContext("/ops/getTimeLimitInfo", exchange -> local.answer(exchange, local.timeLimit(form(exchange))));
        local.server.createContext("/ops/getAttributionInfo", exchange -> local.answer(exchange, local.attribution(form(exchange))));
        local.server.createContext("/adconfig", exchange -> local.answer(exchange,
                new String(Files.readAllBytes(Paths.get(System.getProperty("localserver.adConfig", "stubs/adconfig.json"))), StandardCharsets.UTF_8)));
        local.server.start();
        return local;
    }

    /** The base URL, for the "unionsdk.host" setting. */
    public String baseUrl() {
        return "http://127.0.0.1:" + this.server.getAddress().getPort();
    }

    public void stop() {
        this.server.stop(0);
    }

    public synchronized String timeLimit(Map<String, String> params) {
        long now = System.currentTimeMillis();
        long first = this.firstSeen.computeIfAbsent(params.get("openid") + "@" + LocalDate.now(), key -> now);
        long allowance = Long.getLong("localserver.allowanceMinutes", 15);
        long left = Math.max(0, allowance - (now - first) / 60000L);
        JSONObject json = new JSONObject();
        try {
            json.put("accountType", 1);
            json.put("timeAvailable", left);
            json.put("interval", Long.getLong("localserver.intervalMinutes", 5));
            json.put("quitWarnPrompt", System.getProperty("localserver.quitPrompt", ""));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public String attribution(Map<String, String> params) {
        JSONObject json = new JSONObject();
        try {
            json.put("attributionInfo", System.getProperty("localserver.channel." + params.get("packageName"), ""));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The posted form's fields. */
    public static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
