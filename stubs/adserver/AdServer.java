// Stand-in for the app's ad backend (ads.example), which cannot be had here: it answers the
// app's two requests and the app icons from the data files of a setup folder.
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class AdServer {
    private static final byte[] UNKNOWN = "{\"success\":0}".getBytes(StandardCharsets.UTF_8);
    private static final String JSON = "application/json; charset=utf-8";

    private AdServer() {}

    /** Loads every data file of setupDir into memory, then starts serving on host:port. */
    public static HttpServer start(String host, int port, File setupDir) throws IOException {
        Map<String, byte[]> demo = new HashMap<>();   // package folder -> get_demoapp.json
        Map<String, byte[]> ads = new HashMap<>();    // package folder -> getalladsnew.json
        Map<String, byte[]> icons = new HashMap<>();  // "<name>.png" -> PNG bytes
        File[] dirs = setupDir.listFiles(File::isDirectory);
        if (dirs == null) throw new IOException("not a folder: " + setupDir);
        for (File dir : dirs) {
            if (dir.getName().equals("icons")) {
                File[] pngs = dir.listFiles(f -> f.isFile() && f.getName().endsWith(".png"));
                if (pngs != null) for (File f : pngs) icons.put(f.getName(), Files.readAllBytes(f.toPath()));
            } else {
                load(demo, dir, "get_demoapp.json");
                load(ads, dir, "getalladsnew.json");
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", ex -> {
            try (ex) {
                String path = ex.getRequestURI().getPath();
                if (path.equals("/adservice/get_demoapp.php")) {
                    packageReply(ex, demo);
                } else if (path.equals("/localadservice/getalladsnew.php")) {
                    packageReply(ex, ads);
                } else if (path.startsWith("/icons/") && icons.containsKey(path.substring(7))) {
                    send(ex, 200, "image/png", icons.get(path.substring(7)));
                } else {
                    send(ex, 404, "text/plain; charset=utf-8", "not found\n".getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "adserver");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    private static void load(Map<String, byte[]> map, File dir, String name) throws IOException {
        File f = new File(dir, name);
        if (f.isFile()) map.put(dir.getName(), Files.readAllBytes(f.toPath()));
    }

    private static void packageReply(HttpExchange ex, Map<String, byte[]> map) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String pkg = formField(body, "packagename");
        byte[] reply = pkg == null ? null : map.get(pkg);
        send(ex, 200, JSON, reply != null ? reply : UNKNOWN);
    }

    /** Returns the URL-decoded value of a field in an application/x-www-form-urlencoded body, or null. */
    private static String formField(String body, String field) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, StandardCharsets.UTF_8).equals(field)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).trim();
            }
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
