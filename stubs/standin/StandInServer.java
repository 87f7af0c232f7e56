// Stand-in for the app's API server and the weather service: answers from the JSON files beside it by the request's key.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", StandInServer::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        addParams(params, exchange.getRequestURI().getRawQuery());
        addParams(params, body);
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String answer;
        if (path.endsWith("/api/queryConfigByKey")) {
            answer = entry(read("config.json"), params.get("key"));
            if (answer == null) {
                answer = "{\"code\":0,\"msg\":\"no such key\",\"closeAd\":-1,\"vacation\":0}";
            }
        } else if (path.endsWith("/api/getPolicy")) {
            answer = entry(read("policy.json"), params.get("umengid"));
            if (answer == null) {
                answer = "{\"code\":0,\"msg\":\"no such app\"}";
            }
        } else {
            answer = path.endsWith("/wtr-v3/weather/all") ? entry(read("weather.json"), params.get("locationKey")) : null;
            if (answer == null) {
                status = 404;
                answer = "{\"code\":404}";
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void addParams(Map<String, String> params, String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String read(String name) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // The raw JSON text of the top-level member named key, or null when there is none.
    private static String entry(String json, String key) {
        int i = json.indexOf('{') + 1;
        while (true) {
            i = skipSpace(json, i);
            if (json.charAt(i) == '}') {
                return null;
            }
            int keyEnd = skipValue(json, i);
            String name = json.substring(i + 1, keyEnd - 1);
            int start = skipSpace(json, skipSpace(json, keyEnd) + 1);
            int end = skipValue(json, start);
            if (name.equals(key)) {
                return json.substring(start, end);
            }
            i = skipSpace(json, end);
            if (json.charAt(i) == ',') {
                i++;
            }
        }
    }

    private static int skipSpace(String s, int i) {
        while (Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return i;
    }

    // Index just past the JSON value (string, object, array or literal) that starts at i.
    private static int skipValue(String s, int i) {
        int depth = 0;
        boolean inString = false;
        for (; ; i++) {
            char c = s.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                    if (depth == 0) {
                        return i + 1;
                    }
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                if (depth == 0) {
                    return i;
                }
                if (--depth == 0) {
                    return i + 1;
                }
            } else if (depth == 0 && (c == ',' || Character.isWhitespace(c))) {
                return i;
            }
        }
    }
}
