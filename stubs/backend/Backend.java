// Stand-in for the app's backend, which can't be had here: a small working HTTP server in plain JDK Java.
// Run it as `java stubs/backend/Backend.java [port]` from the project's root; tests start it in-process.
// Its data comes from seed.properties beside this file and is held, and changed, in memory while it runs.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Backend {

    /** The word the app compares a good status with. */
    static final String SUCCESS = "succcess";
    static final String FAILED = "failed";

    private static final String[] CONTACTS =
            {"Plan_Support", "Technical_Support", "Account_Support", "Developer_Support", "MD_Support"};

    /** The seed's data, changed in memory as users redeem coins. */
    public final Properties data = new Properties();

    private final Path folder;
    private final HttpServer server;

    public Backend(int port, Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        folder = seed.toAbsolutePath().getParent();
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Backend backend = new Backend(port, Paths.get("stubs", "backend", "seed.properties"));
        System.out.println("Backend stand-in listening on http://localhost:" + backend.port() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                sendImage(exchange, path.substring("/images/".length()));
                return;
            }
            Map<String, String> form = readForm(exchange.getRequestBody());
            String answer;
            if (!data.getProperty("login").equals(exchange.getRequestHeaders().getFirst("Login"))
                    || !data.getProperty("password").equals(exchange.getRequestHeaders().getFirst("Password"))) {
                answer = status(FAILED, "Invalid login or password").end();
            } else if (path.equals("/config")) {
                answer = config();
            } else if (path.equals("/profile")) {
                answer = profile(form.get("Mobile"));
            } else if (path.equals("/slider")) {
                answer = slider(form.get("Location"), "http://" + exchange.getRequestHeaders().getFirst("Host") + "/images/");
            } else if (path.equals("/redeem")) {
                answer = redeem(form.get("Username"), form.get("Coin"), form.get("GameCounter"));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            send(exchange, 200, "application/json; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private String config() {
        Json json = status(SUCCESS, "Config");
        for (String name : data.stringPropertyNames()) {
            if (name.startsWith("config."))
                json.put(name.substring("config.".length()), data.getProperty(name));
        }
        return json.end();
    }

    private String profile(String encryptedMobile) {
        String user = findUser("Mobile", decrypt(encryptedMobile));
        Json json = status(user == null ? FAILED : SUCCESS, user == null ? "User not found" : "Profile");
        json.put("VERSION_NAME_WORK6", data.getProperty("VERSION_NAME_WORK6"));
        for (String contact : CONTACTS)
            json.put(contact, data.getProperty(contact));
        if (user != null) {
            Map<String, String> row = new HashMap<>();
            for (String field : new String[]{"Email", "Mobile", "Username"})
                row.put(field, data.getProperty(user + field));
            json.putRows("data", List.of(row));
        }
        return json.end();
    }

    private String slider(String location, String imageBase) {
        if (!"slider".equals(location))
            return status(FAILED, "Unknown location").end();
        List<Map<String, String>> rows = new ArrayList<>();
        for (int n = 1; data.getProperty("slider." + n + ".id") != null; n++) {
            Map<String, String> row = new HashMap<>();
            row.put("id", data.getProperty("slider." + n + ".id"));
            row.put("image_url", imageBase + data.getProperty("slider." + n + ".image"));
            row.put("link", data.getProperty("slider." + n + ".link"));
            rows.add(row);
        }
        return status(SUCCESS, "Slider").putRows("data", rows).end();
    }

    private String redeem(String encryptedUsername, String coin, String gameCounter) {
        String user = findUser("Username", decrypt(encryptedUsername));
        if (user == null)
            return status(FAILED, "User not found").end();
        int coins;
        try {
            coins = Integer.parseInt(coin);
        } catch (NumberFormatException e) {
            coins = 0;
        }
        if (coins <= 0)
            return status(FAILED, "No coins to redeem").end();
        int balance = Integer.parseInt(data.getProperty(user + "Balance")) + coins;
        data.setProperty(user + "Balance", Integer.toString(balance));
        return status(SUCCESS, coins + " coins redeemed from game " + gameCounter + ". Balance: " + balance).end();
    }

    /** The seed's prefix ("user.N.") of the user whose field has that value, or null. */
    private String findUser(String field, String value) {
        for (int n = 1; data.getProperty("user." + n + "." + field) != null; n++) {
            if (data.getProperty("user." + n + "." + field).equals(value))
                return "user." + n + ".";
        }
        return null;
    }

    /** The app's Base64 text of AES-encrypted bytes, decrypted with its key; null when it is not that. */
    private String decrypt(String text) {
        if (text == null)
            return null;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] key = data.getProperty("key").getBytes(StandardCharsets.UTF_8);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private void sendImage(HttpExchange exchange, String name) throws IOException {
        Path image = folder.resolve(name);
        if (!name.endsWith(".png") || !Files.isRegularFile(image))
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        else
            send(exchange, 200, "image/png", Files.readAllBytes(image));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> readForm(InputStream body) throws IOException {
        Map<String, String> form = new HashMap<>();
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    private static Json status(String status, String message) {
        return new Json().put("status", status).put("message", message);
    }

    /** A JSON object of text values and arrays of such objects, written as it is built. */
    static final class Json {
        private final StringBuilder text = new StringBuilder("{");

        Json put(String name, String value) {
            name(name);
            quote(value);
            return this;
        }

        Json putRows(String name, List<Map<String, String>> rows) {
            name(name);
            text.append('[');
            for (Map<String, String> row : rows) {
                if (text.charAt(text.length() - 1) != '[')
                    text.append(',');
                Json object = new Json();
                row.forEach(object::put);
                text.append(object.end());
            }
            text.append(']');
            return this;
        }

        String end() {
            return text.append('}').toString();
        }

        private void name(String name) {
            if (text.length() > 1)
                text.append(',');
            quote(name);
            text.append(':');
        }

        private void quote(String value) {
            text.append('"');
            for (char ch : value.toCharArray()) {
                if (ch == '"' || ch == '\\')
                    text.append('\\').append(ch);
                else if (ch < 0x20)
                    text.append(String.format("\\u%04x", (int) ch));
                else
                    text.append(ch);
            }
            text.append('"');
        }
    }
}
