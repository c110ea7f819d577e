// A small working replacement of the app's backend server for this machine (the real server
// can't be had), used by the tests and the README's start.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BackendServer {

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<Integer, Map<String, String>> users = new HashMap<>();
    private final List<Map<String, String>> reads = new ArrayList<>();
    private int lastId = 0;
    private final JsonArray messages;
    private final HttpServer server;

    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/baby_messages.json")) {
            if (in == null) throw new IOException("missing /backend/baby_messages.json");
            messages = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonArray.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String path : new String[]{"/api/users/register", "/api/users/readbabymessage", "/api/users/GetMyBabyMessage"}) {
            server.createContext(path, this::handle);
        }
        server.start();
    }

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).url());
    }

    public synchronized Map<String, String> user(int id) {
        Map<String, String> fields = users.get(id);
        return fields == null ? null : new LinkedHashMap<>(fields);
    }

    public synchronized List<Map<String, String>> reads() {
        List<Map<String, String>> copy = new ArrayList<>();
        for (Map<String, String> r : reads) copy.add(new LinkedHashMap<>(r));
        return copy;
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        String path = ex.getRequestURI().getPath();
        Map<String, Object> body;
        if (path.endsWith("/register")) body = register(form);
        else if (path.endsWith("/readbabymessage")) body = read(form);
        else body = babyMessages(form);

        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized Map<String, Object> register(Map<String, String> form) {
        Integer id = toInt(form.get("Id"));
        if (id == null || !users.containsKey(id)) id = ++lastId;
        form.put("Id", Integer.toString(id));
        users.put(id, form);
        return reply(true, id, "", id);
    }

    private synchronized Map<String, Object> read(Map<String, String> form) {
        reads.add(form);
        return reply(true, 0, "", null);
    }

    private synchronized Map<String, Object> babyMessages(Map<String, String> form) {
        Integer id = toInt(form.get("AppUserId"));
        Map<String, String> fields = id == null ? null : users.get(id);
        if (fields == null) return reply(false, 0, "unknown user", null);
        LocalDate entered = Instant.ofEpochMilli(Long.parseLong(fields.get("DueDate")))
                .atZone(ZoneId.systemDefault()).toLocalDate();
        long week = ChronoUnit.DAYS.between(entered, LocalDate.now()) / 7;
        JsonArray data = new JsonArray();
        for (JsonElement m : messages) {
            if (m.getAsJsonObject().get("Week").getAsInt() <= week) data.add(m);
        }
        return reply(true, id, "", data);
    }

    private static Integer toInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Map<String, Object> reply(boolean success, int id, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Success", success);
        m.put("Id", id);
        m.put("Message", message);
        m.put("Data", data);
        return m;
    }
}
