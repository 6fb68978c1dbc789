package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stands in for the event's HTTP API server (there is no server here). It answers every endpoint of
 * app.api.ZeppelinApi on 127.0.0.1 from the event in event.json (next to this class), where "{base}"
 * stands for this server's base URL, and serves the event's documents as small PDFs under files/, and the event
 * platform's floor plan and splash images (file=plan, file=splash) as the placeholder PNGs next to this class.
 * A sign hash passed with a call must belong to a user (else 401). What the app posts is kept in
 * memory: favourites, notes, ratings and comments per user ("my visits" answers the favourites
 * with their notes), questions, tokens and screen titles, and uploaded files.
 */
public final class EventServer {
    private static final String[] TYPES = {"session", "exhibitor", "faculty", "abstract"};
    private static final Map<String, String> VISIT_LISTS = Map.of("session", "Sessions", "exhibitor", "Exhibitors", "faculty", "Faculties");

    private final int port;
    private HttpServer http;
    private JsonObject event;
    // sign hash -> "type.id" -> {Favorite, Notes, Rating, Comment}
    private final Map<String, Map<String, JsonObject>> userData = new HashMap<>();
    // questions, tokens and screen titles, as posted
    private final List<Map<String, String>> posts = new ArrayList<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();

    /** port 0 takes any free port. */
    public EventServer(int port) {
        this.port = port;
    }

    public void start() {
        try (InputStream in = EventServer.class.getResourceAsStream("event.json")) {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            event = JsonParser.parseString(new String(in.readAllBytes(), UTF_8).replace("{base}", getBaseUrl())).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::handle);
        http.start();
    }

    /** e.g. "http://127.0.0.1:40123/", the base URL for Retrofit. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** What the user posted for one item (type e.g. "abstract", and id): {Favorite, Notes, Rating, Comment}, or null. */
    public JsonObject posted(String username, String type, String id) {
        JsonObject user = find(event.getAsJsonArray("users"), "Username", username);
        return user == null ? null : userData.getOrDefault(user.get("SignHash").getAsString(), Map.of()).get(type + "." + id);
    }

    /** The loaded event data (event.json); a test edits it to change what the server answers, e.g. a reference. */
    public JsonObject getEvent() {
        return event;
    }

    /** The bytes of the uploaded file of that name, or null. */
    public byte[] getUpload(String fileName) {
        return uploads.get(fileName);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            p.putAll(params(new String(body, UTF_8)));
        }
        String hash = p.get("hash");
        JsonObject user = find(event.getAsJsonArray("users"), "SignHash", hash);
        if (hash != null && !hash.isEmpty() && user == null) {
            send(ex, 401, null, new byte[0]);
            return;
        }
        switch (ex.getRequestMethod() + " " + path) {
            case "GET updates":
            case "GET settings":
            case "GET splash":
            case "GET announcements":
            case "GET schedule":
            case "GET faculties":
            case "GET exhibitors":
            case "GET abstracts":
            case "GET documents":
                json(ex, event.get(path));
                break;
            case "GET interventions":
                json(ex, event.getAsJsonObject("schedule").get("Intervention"));
                break;
            case "GET abstracts/summary":
                json(ex, event.get("abstractSummary"));
                break;
            case "GET web":
                send(ex, 200, "text/html; charset=utf-8", event.get("web").getAsString().getBytes(UTF_8));
                break;
            case "GET register/ext/mobile":
            case "GET registration/ext/mobile":
                String file = p.get("file");
                if ("plan".equals(file) || "splash".equals(file)) {
                    try (InputStream image = EventServer.class.getResourceAsStream(file + ".png")) {
                        send(ex, 200, "image/png", image.readAllBytes());
                    }
                } else {
                    send(ex, 404, null, new byte[0]);
                }
                break;
            case "GET myvisits":
                if (user == null) {
                    send(ex, 401, null, new byte[0]);
                } else {
                    json(ex, myVisits(hash));
                }
                break;
            case "POST login":
                JsonObject account = find(event.getAsJsonArray("users"), "Username", p.get("username"));
                boolean good = account != null && account.get("Password").getAsString().equals(p.get("password"));
                json(ex, loginResponse(good ? account : null, "Wrong user name or password"));
                break;
            case "POST verify":
                json(ex, loginResponse(find(event.getAsJsonArray("users"), "Code", p.get("code")), "Invalid code"));
                break;
            case "POST question":
            case "POST token":
            case "POST title":
                p.put("path", path);
                posts.add(p);
                send(ex, 200, null, new byte[0]);
                break;
            case "POST upload":
                Matcher boundary = Pattern.compile("boundary=(.+)").matcher(contentType);
                boundary.find();
                for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary.group(1)))) {
                    Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(part);
                    if (name.find()) {
                        uploads.put(name.group(1), part.substring(part.indexOf("\r\n\r\n") + 4, part.length() - 2).getBytes(ISO_8859_1));
                    }
                }
                send(ex, 200, null, new byte[0]);
                break;
            case "POST favorites":
            case "DELETE favorites":
            case "POST notes":
            case "POST ratings":
                if (user == null) {
                    send(ex, 401, null, new byte[0]);
                    break;
                }
                String key = p.containsKey("type") ? p.get("type") + "." + p.get("id") : null;
                for (String type : TYPES) {
                    if (key == null && p.containsKey(type)) {
                        key = type + "." + p.get(type);
                    }
                }
                JsonObject item = userData.computeIfAbsent(hash, h -> new HashMap<>()).computeIfAbsent(key, k -> new JsonObject());
                if (path.equals("favorites")) {
                    item.addProperty("Favorite", ex.getRequestMethod().equals("POST"));
                } else if (path.equals("notes")) {
                    item.addProperty("Notes", p.get("note").isEmpty() ? null : p.get("note"));
                } else {
                    item.addProperty("Rating", p.containsKey("rating") ? Integer.valueOf(p.get("rating")) : null);
                    item.addProperty("Comment", p.get("comment"));
                }
                send(ex, 200, null, new byte[0]);
                break;
            default:
                JsonObject document = path.startsWith("files/")
                        ? find(event.getAsJsonObject("documents").getAsJsonArray("Files"), "FileName", path.substring(6)) : null;
                if (ex.getRequestMethod().equals("GET") && document != null) {
                    send(ex, 200, "application/pdf", pdf(document.get("Title").getAsString()));
                } else {
                    send(ex, 404, null, new byte[0]);
                }
        }
    }

    // The user's favourites as {Sessions, Exhibitors, Faculties: [{Locked, Id, Notes}]}.
    private JsonObject myVisits(String hash) {
        JsonObject visits = new JsonObject();
        for (String list : new String[]{"Sessions", "Exhibitors", "Faculties"}) {
            visits.add(list, new JsonArray());
        }
        for (Map.Entry<String, JsonObject> entry : userData.getOrDefault(hash, Map.of()).entrySet()) {
            String[] key = entry.getKey().split("\\.", 2);
            JsonElement favorite = entry.getValue().get("Favorite");
            if (VISIT_LISTS.containsKey(key[0]) && favorite != null && favorite.getAsBoolean()) {
                JsonObject visit = new JsonObject();
                visit.addProperty("Locked", false);
                visit.addProperty("Id", Integer.valueOf(key[1]));
                visit.add("Notes", entry.getValue().get("Notes"));
                visits.getAsJsonArray(VISIT_LISTS.get(key[0])).add(visit);
            }
        }
        return visits;
    }

    // A LoginResponse: the user's details and sign hash, or an empty sign hash and the error text.
    private static JsonObject loginResponse(JsonObject user, String error) {
        JsonObject response = new JsonObject();
        if (user == null) {
            response.addProperty("SignHash", "");
            response.addProperty("ERRORMSG", error);
            return response;
        }
        for (String key : new String[]{"Number", "Firstname", "Lastname", "Email", "Culture", "SignHash", "PictureUrl"}) {
            response.add(key, user.get(key));
        }
        response.addProperty("MSG", "Welcome, " + user.get("Firstname").getAsString());
        return response;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (value != null && field != null && value.equals(field.getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static Map<String, String> params(String text) {
        Map<String, String> params = new HashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                params.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), UTF_8));
            }
        }
        return params;
    }

    // A one-page PDF showing the title (plain ASCII, no parentheses).
    private static byte[] pdf(String title) {
        String text = "BT /F1 24 Tf 72 760 Td (" + title + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(ISO_8859_1);
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            ex.getResponseHeaders().set("Content-Type", contentType);
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
