// Stand-in for the promo server, which can't be had here: a small HTTP server on this machine
// that answers the app's request for the promoted apps with the JSON list in the given file.
// Run it as a single-file program, outside the app's build: java stubs/PromoServer.java PORT FILE

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Serves GET /apps with the contents of the JSON file, read anew on each request.
 */
public class PromoServer {

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        Path file = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/apps", exchange -> {
            byte[] body = Files.readAllBytes(file);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Promo server on http://localhost:" + port + "/apps serving " + file);
    }
}
