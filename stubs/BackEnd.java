// A plain stand-in for the back end, which is not rebuilt here: it serves saved replies for the
// README's example. Run: java stubs/BackEnd.java PORT FOLDER (listens on 127.0.0.1).
// GET /NAME answers 200 with FOLDER/NAME.json, or 404 with an ErrorInfo body naming the path.

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class BackEnd {
    public static void main(String[] args) throws Exception {
        Path folder = Path.of(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            Path file = folder.resolve(path.substring(1) + ".json");
            int status = 200;
            byte[] body;
            if (path.length() > 1 && Files.isRegularFile(file)) {
                body = Files.readAllBytes(file);
            } else {
                status = 404;
                body = ("{\"status\": \"NOT_FOUND\", \"errorMessage\": \"No reply for "
                        + path.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}").getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.out.println("Back end stand-in on http://127.0.0.1:" + args[0] + "/ serving " + folder);
    }
}
