// Stand-in for the app's backend (not reachable here): a local HTTP server answering
// verifyPurchases, checkSubscription and payment from what it holds. Nothing is verified or paid
// until a test's own markVerified or markPaid.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class BackendServer {

    public static final long YEAR_MS = 365L * 24 * 60 * 60 * 1000;

    private final Set<String> verifiedTokens = new HashSet<>();
    private final Set<String> paidEmails = new HashSet<>();
    private final Map<String, Integer> paymentIds = new HashMap<>();
    private int lastPaymentId = 0;
    private HttpServer server;

    public final void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Ends in '/', as BackendConfig.baseUrl does. */
    public final String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public final void stop() {
        server.stop(0);
    }

    /** Test-only: Google Play vouches for this purchase token. */
    public final synchronized void markVerified(String token) {
        verifiedTokens.add(token);
    }

    /** Test-only: the payment of this email has been made. */
    public final synchronized void markPaid(String email) {
        paidEmails.add(email);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String body;
        switch (path) {
            case "/verifyPurchases": {
                boolean verified = verifiedTokens.contains(query.get("purchaseToken"));
                long endTime = verified ? parseLong(query.get("purchaseTime")) + YEAR_MS : 0;
                body = "{\"verified\":" + verified + ",\"endTime\":" + endTime + "}";
                break;
            }
            case "/checkSubscription": {
                boolean valid = verifiedTokens.contains(query.get("purchaseToken"));
                body = "{\"valid\":" + valid + ",\"acknowledged\":" + valid + "}";
                break;
            }
            case "/payment": {
                String email = query.get("email");
                Integer held = paymentIds.get(email);
                String asked = query.get("paymentId");
                int paymentId = held != null && String.valueOf(held).equals(asked) ? held : ++lastPaymentId;
                paymentIds.put(email, paymentId);
                body = "{\"paymentId\":" + paymentId + ",\"paid\":" + paidEmails.contains(email)
                        + ",\"url\":\"" + baseUrl() + "pay?id=" + paymentId + "\"}";
                break;
            }
            default:
                status = 404;
                body = "{}";
                break;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Volley would otherwise keep the answer in its disk cache.
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static long parseLong(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
