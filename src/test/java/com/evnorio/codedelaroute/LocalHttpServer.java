/*
 * Runs a JDK HttpServer on the loopback address at a port the system picks. Its one handler on "/"
 * catches every path: it copies the method, path, raw query, headers and UTF-8 body into a
 * Request, queues it, then writes the current answer with the current status. Tests set status and
 * answer, point the code under test at url(path), and read the recorded requests in arrival order
 * with take(); close() stops the server.
 */
package com.evnorio.codedelaroute;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;

/**
 * Test server on 127.0.0.1 (free port): records each request and answers with status and answer.
 */
public class LocalHttpServer implements Closeable {

    /**
     * One recorded call. query is the raw, still percent-encoded query string, and null when the
     * URI has none.
     */
    public static class Request {
        public String method, path, query, body;
        public Headers headers;
    }

    /**
     * The server's handler thread fills this queue and the test thread drains it; the blocking
     * queue carries requests safely between the two.
     */
    public final BlockingQueue<Request> requests = new LinkedBlockingQueue<>();
    /**
     * volatile so that a value set by the test thread is seen by the handler thread on the next
     * request.
     */
    public volatile int status = 200;
    public volatile String answer = "ok";

    private final HttpServer server;

    public LocalHttpServer() throws IOException {
        // Port 0 lets the system choose a free port; a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            Request request = new Request();
            request.method = exchange.getRequestMethod();
            request.path = exchange.getRequestURI().getPath();
            request.query = exchange.getRequestURI().getRawQuery();
            request.headers = exchange.getRequestHeaders();
            request.body = read(exchange.getRequestBody());
            // Queued before the response is sent, so by the time the client has its answer the
            // request is already visible to take().
            requests.add(request);
            byte[] bytes = answer.getBytes("UTF-8");
            // The length is the byte count of the UTF-8 answer, not its character count.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        });
        server.start();
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The next request, waited for at most 10 s. */
    public Request take() throws InterruptedException {
        // poll returns null when nothing arrives within 10 s, and the assertion turns that into a
        // test failure.
        Request request = requests.poll(10, TimeUnit.SECONDS);
        assertNotNull("no request reached the server", request);
        return request;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server without waiting for exchanges still in progress.
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Reads until end of stream. Each pass may return fewer bytes than the buffer holds, so
        // only n bytes are copied.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // Decoded only once every byte is in, so a multi-byte character split across two reads
        // stays whole.
        return out.toString("UTF-8");
    }
}
