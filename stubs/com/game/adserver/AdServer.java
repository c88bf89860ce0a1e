// Stand-in for the studio's ad server: serves the catalogs, ad images and game pages kept as plain
// files in stubs/adserver/ over HTTP on this machine (loopback). The client finds it through the
// system property ads.url, e.g. "http://127.0.0.1:" + server.port() + "/".
package com.game.adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class AdServer {

    private final HttpServer server;

    private AdServer(HttpServer server) {
        this.server = server;
    }

    /**
     * Serves stubs/adserver/ (from the working directory) on the given port; 0 takes a free one.
     */
    public static AdServer start(int port) throws IOException {
        final File root = new File("stubs/adserver");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
                } else {
                    byte[] body = Files.readAllBytes(file.toPath());
                    exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            }
        });
        server.start();
        return new AdServer(server);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
