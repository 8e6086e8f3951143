/*
 * Stand-in for the template server behind https://api.templates.example, which can't be had here: real
 * HTTP on 127.0.0.1 (the JDK's HttpServer) answering from stubs/server/templates.json and the videos
 * beside it. It sets the app's api.host setting to its own address.
 */
package templateserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Serves a fixed goods catalogue, read once from templates.json, over HTTP on a free loopback
 * port, and points the api.host property at that port so that clients reach it. Every request goes
 * through answer, which parses the query, picks a reply by path and wraps JSON replies with msg ok
 * and stateCode 1; an unknown path or id gives an empty 404. Feedback content is only kept in the
 * in-memory feedback list, and a .pptx download returns the goods entry's JSON text.
 */
public class TemplateServer {

    private static final Path DIR = Path.of("stubs/server");

    public final List<String> feedback = new CopyOnWriteArrayList<>();
    private final JsonArray goods;
    private final HttpServer server;

    public TemplateServer() throws IOException {
        goods = JsonParser.parseString(Files.readString(DIR.resolve("templates.json"))).getAsJsonObject().getAsJsonArray("goods");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::answer);
        server.start();
        System.setProperty("api.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        JsonObject answer = new JsonObject();
        JsonObject data = new JsonObject();
        byte[] body = null;
        if (path.equals("/v1/goods/lists")) {
            int num = Integer.parseInt(query.getOrDefault("num", "20"));
            int skip = (Integer.parseInt(query.getOrDefault("page", "1")) - 1) * num;
            JsonArray list = new JsonArray();
            for (JsonElement item : goods) {
                JsonObject g = item.getAsJsonObject();
                if (matches(g, query) && skip-- <= 0 && list.size() < num) {
                    list.add(g);
                }
            }
            answer.add("data", list);
        } else if (path.equals("/v1/goods/classify")) {
            JsonArray classifys = new JsonArray();
            for (JsonElement item : goods) {
                if (item.getAsJsonObject().get("classifyId").getAsString().equals(query.get("id"))) {
                    JsonObject classify = new JsonObject();
                    classify.add("goods", item);
                    classifys.add(classify);
                }
            }
            data.add("classifys", classifys);
            answer.add("data", data);
        } else if (path.equals("/v1/goods/downUrl") && find(query.get("id")) != null) {
            data.addProperty("downAddr", System.getProperty("api.host") + "/files/" + query.get("id") + ".pptx");
            answer.add("data", data);
        } else if (path.equals("/v1/feedback") && !query.getOrDefault("content", "").isEmpty()) {
            feedback.add(query.get("content"));
        } else if (path.startsWith("/files/") && find(path.substring(7).replace(".pptx", "")) != null) {
            body = find(path.substring(7).replace(".pptx", "")).toString().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/videos/") && Files.isRegularFile(DIR.resolve(path.substring(1)))) {
            body = Files.readAllBytes(DIR.resolve(path.substring(1)));
        } else {
            answer = null;
        }
        if (body == null && answer != null) {
            answer.addProperty("msg", "ok");
            answer.addProperty("stateCode", 1);
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private static boolean matches(JsonObject g, Map<String, String> query) {
        String category = query.getOrDefault("categoryId", "");
        String start = query.getOrDefault("startGold", "");
        String end = query.getOrDefault("endGold", "");
        int gold = g.get("gold").getAsInt();
        return g.get("title").getAsString().contains(query.getOrDefault("search", ""))
                && (category.isEmpty() || g.get("categoryId").getAsString().equals(category))
                && (start.isEmpty() || gold >= Integer.parseInt(start))
                && (end.isEmpty() || gold <= Integer.parseInt(end));
    }

    private JsonObject find(String id) {
        for (JsonElement item : goods) {
            if (item.getAsJsonObject().get("id").getAsString().equals(id)) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }
}
