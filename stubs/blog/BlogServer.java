package blog;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/** Stand-in for the app's blog: serves post pages from a folder at their URL paths, as the JVM's HTTP proxy. */
public class BlogServer {

    public static HttpServer start(File root) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            File post = new File(root, exchange.getRequestURI().getPath());
            if (post.isFile()) {
                byte[] page = Files.readAllBytes(post.toPath());
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        return server;
    }
}
