// Stands in for the Lilly backend REST server (the service behind AgentService, CommonService and
// CustomerService) and for the store listing page the app reads for its update prompt.
package com.elrania.lilly.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small HTTP server on loopback answering every endpoint of the app's Retrofit interfaces from
 * state kept in memory (see {@link Backend}), seeded from stubs/backend/seed.json.
 */
public class BackendServer {

    private static volatile long tokenTtlMs = Long.getLong("lilly.token.ttl.ms", 60 * 60 * 1000L);
    private static volatile String storeVersion;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Backend backend;

    private BackendServer(HttpServer server, ExecutorService executor, Backend backend) {
        this.server = server;
        this.executor = executor;
        this.backend = backend;
    }

    public static BackendServer start(int port) {
        try {
            Backend backend = new Backend();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "lilly-backend");
                thread.setDaemon(true);
                return thread;
            });
            server.setExecutor(executor);
            server.createContext("/", exchange -> serve(backend, exchange));
            server.start();
            return new BackendServer(server, executor, backend);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot start the backend on port " + port, e);
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Reloads the seed file and forgets every token, uploaded file and set store version. */
    public void reset() {
        storeVersion = null;
        backend.reset();
    }

    public static long getTokenTtlMs() {
        return tokenTtlMs;
    }

    public static void setTokenTtlMs(long ttlMs) {
        tokenTtlMs = ttlMs;
    }

    /** The version the store listing shows instead of the seed's (null: the seed's). */
    static String getStoreVersion() {
        return storeVersion;
    }

    public static void setStoreVersion(String version) {
        storeVersion = version;
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("lilly.port", 8086);
        start(port);
        System.out.println("Lilly backend listening on http://127.0.0.1:" + port + "/");
    }

    private static void serve(Backend backend, HttpExchange exchange) throws IOException {
        Response response;
        try {
            response = backend.handle(new Request(exchange));
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = Response.json(500, Backend.errorBody(500, "Internal Server Error", String.valueOf(e.getMessage())));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.code, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** One parsed HTTP request: method, decoded path segments, query, headers, body. */
    static class Request {
        final String method;
        final List<String> segments = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        final HttpExchange exchange;
        final byte[] body;
        private Map<String, Part> parts;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            for (String segment : exchange.getRequestURI().getRawPath().split("/")) {
                if (!segment.isEmpty()) {
                    segments.add(decode(segment.replace("+", "%2B")));
                }
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                    } else if (!pair.isEmpty()) {
                        query.put(decode(pair), "");
                    }
                }
            }
            try (InputStream in = exchange.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        String path() {
            return String.join("/", segments);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The parts of a multipart/form-data body, by field name. */
        Map<String, Part> parts() {
            if (parts == null) {
                parts = parseMultipart(header("Content-Type"), body);
            }
            return parts;
        }

        private static String decode(String text) {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        }
    }

    static class Part {
        final String fileName;
        final String contentType;
        final byte[] content;

        Part(String fileName, String contentType, byte[] content) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }
    }

    static class Response {
        final int code;
        final String contentType;
        final byte[] body;

        Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(int code, Object json) {
            return new Response(code, "application/json; charset=utf-8",
                    Backend.GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
        }
    }

    static Map<String, Part> parseMultipart(String contentType, byte[] body) {
        Map<String, Part> parts = new HashMap<>();
        String boundary = headerParam(contentType, "boundary");
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, headerEnd, start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String name = null;
            String fileName = null;
            String partType = null;
            for (String line : new String(body, start, headersEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (key.equalsIgnoreCase("Content-Disposition")) {
                    name = headerParam(value, "name");
                    fileName = headerParam(value, "filename");
                } else if (key.equalsIgnoreCase("Content-Type")) {
                    partType = value;
                }
            }
            byte[] content = Arrays.copyOfRange(body, headersEnd + headerEnd.length, Math.max(headersEnd + headerEnd.length, next - 2));
            if (name != null) {
                parts.put(name, new Part(fileName, partType, content));
            }
            pos = next;
        }
        return parts;
    }

    private static String headerParam(String header, String param) {
        if (header == null) {
            return null;
        }
        for (String piece : header.split(";")) {
            String item = piece.trim();
            if (item.toLowerCase().startsWith(param + "=")) {
                String value = item.substring(param.length() + 1).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
