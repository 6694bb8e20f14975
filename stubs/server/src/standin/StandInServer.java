/*
 * Stand-in for the app's backend, which cannot be had: its PHP endpoints under
 * SessionManager.KEY_URL and its uploaded files under KEY_URL_FILE (the uploads/ folder of the
 * same server). A small HTTP server on this machine, JDK only, serving tables from plain data
 * files: a table is the file <table>.tsv in the data folder, whose first line names the columns
 * and each further line is a row, the values separated by tabs.
 *
 *   POST|GET /fetch_<table>.php          the rows of <table> as a JSON array of objects of column
 *                                        name to string; a parameter that names a column keeps the
 *                                        rows whose value equals it. Unknown table: 404.
 *   POST /fetch_<table>_count.php        (id) that row's total_click, a bare integer
 *   POST /update_<table>_count.php       (id, total_count) stores total_count as its total_click
 *   GET  /uploads/<path>                 the file under the uploads folder, or 404
 *
 * Start: java stubs/server/src/standin/StandInServer.java PORT DATA_FOLDER UPLOADS_FOLDER
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static final Pattern PAGE = Pattern.compile("/(fetch|update)_([a-z_]+?)(_count)?\\.php");

    private final HttpServer server;
    private final Path data;
    private final Path uploads;
    /** The path of every request, in the order they came. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private StandInServer(int port, Path data, Path uploads) throws IOException {
        this.data = data;
        this.uploads = uploads.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the port (0 for any free one) over the data and uploads folders. */
    public static StandInServer start(int port, Path data, Path uploads) throws IOException {
        StandInServer standIn = new StandInServer(port, data, uploads);
        standIn.server.start();
        return standIn;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StandInServer standIn = start(Integer.parseInt(args[0]), Paths.get(args[1]), Paths.get(args[2]));
        System.out.println("Stand-in server on http://localhost:" + standIn.port() + "/");
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.add(path);
        Matcher page = PAGE.matcher(path);
        if (path.startsWith("/uploads/")) {
            Path file = uploads.resolve(path.substring("/uploads/".length())).normalize();
            if (file.startsWith(uploads) && Files.isRegularFile(file)) {
                exchange.getResponseHeaders().set("Content-Type", String.valueOf(URLConnection.guessContentTypeFromName(file.toString())));
                send(exchange, 200, Files.readAllBytes(file));
                return;
            }
        } else if (page.matches() && Files.isRegularFile(data.resolve(page.group(2) + ".tsv"))) {
            Path table = data.resolve(page.group(2) + ".tsv");
            Map<String, String> params = params(exchange);
            List<String> lines = new ArrayList<>(Files.readAllLines(table, StandardCharsets.UTF_8));
            List<String> columns = Arrays.asList(lines.get(0).split("\t", -1));
            if (page.group(3) == null) {
                if (page.group(1).equals("fetch")) {
                    send(exchange, 200, json(columns, lines, params).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            } else {
                int id = columns.indexOf("id");
                int totalClick = columns.indexOf("total_click");
                for (int i = 1; i < lines.size(); i++) {
                    String[] row = lines.get(i).split("\t", -1);
                    if (row[id].equals(params.get("id"))) {
                        if (page.group(1).equals("update")) {
                            row[totalClick] = params.get("total_count");
                            lines.set(i, String.join("\t", row));
                            Files.write(table, lines, StandardCharsets.UTF_8);
                        }
                        send(exchange, 200, row[totalClick].getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
            }
        }
        send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static String json(List<String> columns, List<String> lines, Map<String, String> params) {
        StringBuilder out = new StringBuilder("[");
        rows:
        for (String line : lines.subList(1, lines.size())) {
            if (line.isEmpty()) {
                continue;
            }
            String[] row = line.split("\t", -1);
            for (Map.Entry<String, String> param : params.entrySet()) {
                int column = columns.indexOf(param.getKey());
                if (column >= 0 && !row[column].equals(param.getValue())) {
                    continue rows;
                }
            }
            out.append(out.length() > 1 ? ",{" : "{");
            for (int c = 0; c < columns.size(); c++) {
                out.append(c > 0 ? "," : "").append(quote(columns.get(c))).append(':').append(quote(row[c]));
            }
            out.append('}');
        }
        return out.append(']').toString();
    }

    private static String quote(String value) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < ' ') {
                out.append(String.format("\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }

    /** The query's parameters and, for a POST, the form-encoded body's. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (!pair.isEmpty()) {
                String[] nameValue = pair.split("=", 2);
                params.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                        URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
