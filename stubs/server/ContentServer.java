// Stands for the app's download host (reciters' mp3 files, azan files, book PDFs and covers, mushaf
// page images, the ready-images list and zip): serves the files of a folder over HTTP on the
// loopback address and answers 404 for what the folder lacks. Repeated slashes in a path count as
// one. From the project root: java stubs/server/ContentServer.java [port] [folder]
// (defaults 8765 and stubs/content).
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class ContentServer {
    public static HttpServer start(int port, final File folder) throws IOException {
        final String root = folder.getCanonicalPath() + File.separator;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath().replaceAll("/+", "/"));
            boolean found = file.isFile() && file.getCanonicalPath().startsWith(root);
            exchange.sendResponseHeaders(found ? 200 : 404, found ? file.length() : -1);
            if (found) {
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        File folder = new File(args.length > 1 ? args[1] : "stubs/content");
        start(port, folder);
        System.out.println("Serving " + folder.getCanonicalPath() + " on http://127.0.0.1:" + port + "/");
    }
}
