package example.invitations;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stand-in for the template server www.invitations.example, which can't be reached here: a small
 * HTTP server on this machine that answers a GET with the file of a folder named by the last part
 * of the requested path, or 404 for a name it doesn't hold. Image_edit reaches it with its URL
 * unchanged through the proxy setting: http.proxyHost and http.proxyPort (on a device, the
 * network's proxy) pointed at this machine and the server's port.
 */
public class TemplateServer {
    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(folder, path.substring(path.lastIndexOf('/') + 1));
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Arguments: the templates folder (default stubs/templates) and the port (default 8080). */
    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/templates");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        start(folder, port);
        System.out.println("Serving " + folder + " on 127.0.0.1:" + port + "; point the HTTP proxy setting here");
    }
}
