// Stand-in for the image search service that the app reads: serves the png and jpg files of a
// folder, and a search page listing those whose file names hold one of the query's words.
// Run it alone with: java stubs/imagesearch/ImageSearchServer.java <port> <folder>
package imagesearch;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

public class ImageSearchServer {

    public static HttpServer start(final int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
                if (path.equals("/search")) {
                    String query = exchange.getRequestURI().getRawQuery();
                    query = query != null && query.startsWith("q=") ? URLDecoder.decode(query.substring(2), "UTF-8") : "";
                    send(exchange, 200, "text/html; charset=utf-8", page(port, folder, query).getBytes("UTF-8"));
                } else if (path.startsWith("/images/") && isImage(file.getName()) && file.isFile()) {
                    send(exchange, 200, file.getName().toLowerCase(Locale.ROOT).endsWith(".png") ? "image/png" : "image/jpeg",
                            Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes("UTF-8"));
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static String page(int port, File folder, String query) {
        String[] words = query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+");
        String[] names = folder.list();
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        StringBuilder html = new StringBuilder("<html><body>\n");
        for (String name : names)
            for (String word : words)
                if (isImage(name) && !word.isEmpty() && name.toLowerCase(Locale.ROOT).contains(word)) {
                    html.append("<img src=\"http://localhost:").append(port).append("/images/").append(name).append("\">\n");
                    break;
                }
        return html.append("</body></html>\n").toString();
    }

    static boolean isImage(String name) {
        return name.toLowerCase(Locale.ROOT).matches(".*\\.(png|jpe?g)");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Serving " + args[1] + " on http://localhost:" + args[0] + "/search?q=");
    }
}
