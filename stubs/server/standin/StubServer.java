package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the two servers that the app calls and that can't be had here, on this machine:
 * - the mail backend, POST /request_email.php, takes a JSON mail (the password) or a multipart one
 *   (a file), writes each mail it gets into the outbox folder and answers {"status": "ok"} when
 *   the mail has an addressee;
 * - ipbase, GET /v2/info, looks the caller's address up in the table file and answers in ipbase's
 *   v2 shape, or 404 for an unknown address.
 * Run on its own: java stubs/server/standin/StubServer.java [port] [outbox folder]
 */
public class StubServer {

    private static final Pattern JSON_FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    private static final Pattern PART_NAME = Pattern.compile("; name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("; filename=\"([^\"]*)\"");

    private final HttpServer server;
    private final Path outbox;
    private final Path table;

    public StubServer(int port, Path outbox, Path table) throws IOException {
        this.outbox = outbox;
        this.table = table;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/request_email.php", this::mail);
        server.createContext("/v2/info", this::location);
        server.start();
    }

    // starts on a free port, with the outbox in target/, and points the app's two URLs at it
    public static StubServer startForApp() throws IOException {
        StubServer stubServer = new StubServer(0, Path.of("target/outbox"), Path.of("stubs/ipbase.tsv"));
        System.setProperty("mail.backend.url", stubServer.url("/request_email.php"));
        System.setProperty("ipbase.url", stubServer.url("/v2/info"));
        return stubServer;
    }

    public String url(String path) {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort() + path;
    }

    private void mail(HttpExchange exchange) throws IOException {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        Map<String, String> fields = new HashMap<>();
        String attachment = "";

        if (type != null && type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
            for (String part : body.split(Pattern.quote(boundary))) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) {
                    continue;
                }
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4, part.length() - 2);
                Matcher name = PART_NAME.matcher(head);
                Matcher file = PART_FILE.matcher(head);
                if (file.find()) {
                    attachment = file.group(1) + " (" + content.length() + " bytes)";
                } else if (name.find()) {
                    fields.put(name.group(1), new String(content.getBytes(ISO_8859_1), UTF_8));
                }
            }
        } else {
            Matcher field = JSON_FIELD.matcher(new String(body.getBytes(ISO_8859_1), UTF_8));
            while (field.find()) {
                fields.put(field.group(1), unescape(field.group(2)));
            }
        }

        String to = fields.getOrDefault("email", "");
        Files.createDirectories(outbox);
        Files.writeString(outbox.resolve("mail-" + System.nanoTime() + ".txt"), "to: " + to
                + "\nsubject: " + fields.get("subject") + "\ntext: " + fields.get("message")
                + "\nattachment: " + attachment + "\n");

        answer(exchange, 200, to.isEmpty() ? "{\"status\": \"error\", \"message\": \"no addressee\"}" : "{\"status\": \"ok\"}");
    }

    private void location(HttpExchange exchange) throws IOException {
        // Uses the caller's own address and ignores any ip query parameter, which ipbase accepts.
        // Because the server listens on loopback only, the address looked up here is always a
        // loopback one, so only a loopback row of the table can match.
        String address = exchange.getRemoteAddress().getAddress().getHostAddress();

        for (String line : Files.readAllLines(table)) {
            String[] columns = line.split("\t");
            if (columns[0].equals(address)) {
                // Returns only the ip, the country's alpha3 code and the city name, a small part
                // of the fields that an ipbase v2 answer carries.
                answer(exchange, 200, "{\"data\": {\"ip\": \"" + address + "\", \"location\": {\"country\": {\"alpha3\": \""
                        + columns[1] + "\"}, \"city\": {\"name\": \"" + columns[2] + "\"}}}}");
                return;
            }
        }
        answer(exchange, 404, "{\"message\": \"unknown address " + address + "\"}");
    }

    private static String unescape(String text) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\\') {
                c = text.charAt(++i);
                if (c == 'u') {
                    c = (char) Integer.parseInt(text.substring(i + 1, i + 5), 16);
                    i += 4;
                } else if (c == 'n') {
                    c = '\n';
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        StubServer stubServer = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089,
                Path.of(args.length > 1 ? args[1] : "target/outbox"), Path.of("stubs/ipbase.tsv"));
        System.out.println("Serving; start the app with -Dmail.backend.url=" + stubServer.url("/request_email.php")
                + " -Dipbase.url=" + stubServer.url("/v2/info"));
    }
}
