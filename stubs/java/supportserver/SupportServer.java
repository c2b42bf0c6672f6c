/*
 * Stand-in for the support server of the chat (POST App.php), which can't be had here: a plain JDK
 * HTTP server on this machine that speaks the same protocol. It decodes each request body with
 * the request's salt and device id, answers from the accounts, tickets and posts it holds in
 * memory (20 a page), and encodes the answer the same way. Seed it from a data file
 * (stubs/support-seed.json) or through its methods.
 */
package supportserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SupportServer {

    static final int PAGE_SIZE = 20;
    /** How far a request's Timestamp may be from this server's clock. */
    static final long ALLOWED_SKEW_MILLIS = 60_000;

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<Ticket>> accounts = new LinkedHashMap<>();
    private Map<String, String> support = new LinkedHashMap<>();
    private HttpServer server;
    private long clockOffsetMillis;
    private boolean failing;
    private int lastId;

    public static class Ticket {
        public String id;
        public String title;
        public int kind;
        public String created;
        public List<Post> posts = new ArrayList<>();

        String lastDate() {
            return posts.isEmpty() ? created : posts.get(posts.size() - 1).createdat;
        }
    }

    public static class Post {
        public String id;
        public String message;
        public String createdat;
        public String direction;
    }

    /** Shape of the seed file: support contacts, and each device id's tickets with their posts. */
    static class Seed {
        Map<String, String> support;
        Map<String, List<Ticket>> accounts;
    }

    /** Starts on a free port of the loopback address. */
    public SupportServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/App.php", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL the app's NetworkLibModule is to name. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public synchronized SupportServer seed(Reader json) {
        Seed seed = gson.fromJson(json, Seed.class);
        support = seed.support;
        for (Map.Entry<String, List<Ticket>> account : seed.accounts.entrySet()) {
            addAccount(account.getKey());
            for (Ticket ticket : account.getValue()) {
                String id = addTicket(account.getKey(), ticket.title, ticket.kind, ticket.created);
                for (Post post : ticket.posts) {
                    addPost(id, post.message, post.direction, post.createdat);
                }
            }
        }
        return this;
    }

    public synchronized void addAccount(String deviceId) {
        accounts.putIfAbsent(deviceId, new ArrayList<>());
    }

    public synchronized String addTicket(String deviceId, String title, int kind, String created) {
        Ticket ticket = new Ticket();
        ticket.id = String.valueOf(++lastId);
        ticket.title = title;
        ticket.kind = kind;
        ticket.created = created;
        accounts.get(deviceId).add(ticket);
        return ticket.id;
    }

    public synchronized String addPost(String ticketId, String message, String direction, String createdat) {
        Post post = new Post();
        post.id = String.valueOf(++lastId);
        post.message = message;
        post.direction = direction;
        post.createdat = createdat;
        List<Post> posts = ticket(ticketId).posts;
        posts.add(post);
        posts.sort(Comparator.comparing((Post p) -> p.createdat));
        return post.id;
    }

    /** Support answers the ticket now. */
    public String answer(String ticketId, String message) {
        return addPost(ticketId, message, "INCOMING", format(now()));
    }

    public synchronized List<Ticket> tickets(String deviceId) {
        return new ArrayList<>(accounts.get(deviceId));
    }

    public synchronized Ticket ticket(String ticketId) {
        for (List<Ticket> tickets : accounts.values()) {
            for (Ticket ticket : tickets) {
                if (ticket.id.equals(ticketId)) {
                    return ticket;
                }
            }
        }
        return null;
    }

    /** Sets this server's clock this far ahead of the machine's. */
    public synchronized void setClockOffset(long millis) {
        clockOffsetMillis = millis;
    }

    /** While failing, every request gets HTTP 500, as from a broken back end. */
    public synchronized void setFailing(boolean failing) {
        this.failing = failing;
    }

    private synchronized long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date(millis));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String deviceId = exchange.getRequestHeaders().getFirst("DeviceId");
        String salt = exchange.getRequestHeaders().getFirst("Ssalt");
        byte[] body = readAll(exchange.getRequestBody());
        int status = 200;
        String answer;
        synchronized (this) {
            if (failing) {
                status = 500;
                answer = "ERROR_SERVER_FATAL";
            } else {
                answer = encode(answer(deviceId, salt, exchange.getRequestHeaders().getFirst("Request"),
                        exchange.getRequestHeaders().getFirst("Timestamp"), body), salt, deviceId);
            }
        }
        byte[] out = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private synchronized String answer(String deviceId, String salt, String request, String timestamp, byte[] body) {
        if (deviceId == null || deviceId.isEmpty() || salt == null || request == null) {
            return "ERROR_INPUT_EMPTY";
        }
        List<Ticket> tickets = accounts.get(deviceId);
        if (tickets == null) {
            return "AUTH_USER_UNDEFINED";
        }
        if (request.equals("getServerTime")) {
            return String.valueOf(now());
        }
        try {
            if (Math.abs(Long.parseLong(timestamp) * 1000 - now()) > ALLOWED_SKEW_MILLIS) {
                return "ERROR_INPUT_INVALIDTIME";
            }
        } catch (NumberFormatException e) {
            return "ERROR_INPUT_INVALID";
        }
        if (request.equals("getSupport")) {
            return gson.toJson(support);
        }
        if (body.length == 0) {
            return "ERROR_INPUT_EMPTY";
        }
        JsonObject json;
        try {
            json = gson.fromJson(decode(new String(body, StandardCharsets.UTF_8), salt, deviceId), JsonObject.class);
        } catch (GeneralSecurityException | IllegalArgumentException | JsonParseException e) {
            return "ERROR_INPUT_BROKEN";
        }
        try {
            return answer(deviceId, tickets, request, json);
        } catch (RuntimeException e) {
            return "ERROR_INPUT_INVALID";
        }
    }

    private String answer(String deviceId, List<Ticket> tickets, String request, JsonObject json) {
        switch (request) {
            case "dialogList":
                return dialogList(tickets, json.get("page").getAsInt());
            case "messageList":
                return messageList(ticketOf(tickets, json), json.get("page").getAsInt());
            case "newDialog":
                if (!json.has("title") || json.get("title").getAsString().isEmpty()) {
                    return "ERROR_INPUT_EMPTY";
                }
                return "NOTICE_DATA_INSERTED:" + addTicket(deviceId, json.get("title").getAsString(),
                        json.get("departemnt").getAsInt(), format(now()));
            case "newMessage":
                Ticket ticket = ticketOf(tickets, json);
                if (ticket == null) {
                    return "DATA_NO_RESULT";
                }
                if (!json.has("message") || json.get("message").getAsString().trim().isEmpty()) {
                    return "ERROR_INPUT_EMPTY";
                }
                return "NOTICE_DATA_INSERTED:" + addPost(ticket.id, json.get("message").getAsString(), "OUTGOING",
                        json.has("createdat") ? json.get("createdat").getAsString() : format(now()));
            default:
                return "ERROR_INPUT_REQUEST";
        }
    }

    private static Ticket ticketOf(List<Ticket> tickets, JsonObject json) {
        for (Ticket ticket : tickets) {
            if (json.has("dialogid") && ticket.id.equals(json.get("dialogid").getAsString())) {
                return ticket;
            }
        }
        return null;
    }

    /** The page of tickets, newest last post first, as {total, dialogs}. */
    private String dialogList(List<Ticket> tickets, int page) {
        if (tickets.isEmpty()) {
            return "NOTICE_DATA_NOTFOUND";
        }
        List<Ticket> sorted = new ArrayList<>(tickets);
        sorted.sort(Comparator.comparing(Ticket::lastDate).reversed());
        List<Map<String, Object>> dialogs = new ArrayList<>();
        for (Ticket ticket : page(sorted, page)) {
            Map<String, Object> dialog = new LinkedHashMap<>();
            dialog.put("id", ticket.id);
            dialog.put("title", ticket.title);
            dialog.put("unread", 0);
            dialog.put("date", parse(ticket.created));
            if (!ticket.posts.isEmpty()) {
                dialog.put("lastmessage", post(ticket, ticket.posts.get(ticket.posts.size() - 1)));
            }
            dialogs.add(dialog);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", tickets.size());
        out.put("dialogs", dialogs);
        return gson.toJson(out);
    }

    /** The page of the ticket's posts, newest first, as {total, messages}. */
    private String messageList(Ticket ticket, int page) {
        if (ticket == null) {
            return "DATA_NO_RESULT";
        }
        if (ticket.posts.isEmpty()) {
            return "NOTICE_DATA_NOTFOUND";
        }
        List<Post> newestFirst = new ArrayList<>(ticket.posts);
        Collections.reverse(newestFirst);
        List<Map<String, Object>> messages = new ArrayList<>();
        for (Post post : page(newestFirst, page)) {
            messages.add(post(ticket, post));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total", ticket.posts.size());
        out.put("messages", messages);
        return gson.toJson(out);
    }

    private static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        return all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private static Map<String, Object> post(Ticket ticket, Post post) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("chatid", ticket.id);
        message.put("id", post.id);
        message.put("message", post.message);
        message.put("createdat", post.createdat);
        message.put("direction", post.direction);
        return message;
    }

    private static long parse(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    // The wire encoding: Base64 of a 16-byte IV and AES-CBC cipher text, keyed by SHA-256 of
    // salt + device id.

    private String encode(String text, String salt, String deviceId) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(salt, deviceId), new IvParameterSpec(iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String body, String salt, String deviceId) throws GeneralSecurityException {
        byte[] data = Base64.getDecoder().decode(body.trim());
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(salt, deviceId), new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }

    private static SecretKeySpec key(String salt, String deviceId) throws GeneralSecurityException {
        return new SecretKeySpec(MessageDigest.getInstance("SHA-256")
                .digest((salt + deviceId).getBytes(StandardCharsets.UTF_8)), "AES");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
