// Stand-in for the SDK's backend server (device registration, settings, account, orders, log
// upload, monitor...), which can't be had: one small HTTP server on this machine's loopback, on a
// port it picks (kept for the whole JVM, so URLs handed to the SDK stay good across tests). Each
// part registers its <Part>Endpoints below; every request is recorded for tests to read.
package com.bytedance.ttgame.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    /** One part's endpoints: registers its handlers with {@link #on}. */
    public interface Endpoints {
        void register(Backend backend);
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    /** An endpoint's work for {@link #answer}: its data, or a {@link Refused} with the server's error code. */
    interface Action {
        JSONObject run(Request r) throws Exception;
    }

    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Each part adds its Endpoints class here, one line each. */
    private static final Endpoints[] PARTS = {
            new CoreEndpoints(),
            new SettingsEndpoints(),
            new ServicesEndpoints(),
            new DynamicEndpoints(),
            new CrashEndpoints(),
            new UpgradeEndpoints(),
            new AccountEndpoints(),
            new PayEndpoints(),
            new CloudEndpoints(),
    };

    private static final String PORT_KEY = "gsdk.backend.port";

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private ExecutorService executor;

    public static Backend start() throws IOException {
        Backend backend = new Backend();
        for (Endpoints part : PARTS) part.register(backend);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try {
            backend.server = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger(PORT_KEY, 0)), 0);
            System.setProperty(PORT_KEY, String.valueOf(backend.server.getAddress().getPort()));
        } catch (BindException busy) {
            // The kept port is held (a backend still running): this one takes another, for itself alone.
            backend.server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        }
        backend.server.createContext("/", backend::serve);
        backend.executor = Executors.newCachedThreadPool();
        backend.server.setExecutor(backend.executor);
        backend.server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
        // The JDK server may take in a connection as it stops and leave it open, unanswered (the
        // client waits out its read timeout); once its dispatcher has ended, a second stop closes it.
        server.stop(0);
        executor.shutdownNow();
    }

    /** Base URL, without a trailing slash, e.g. for config "urls". */
    public String url() {
        InetSocketAddress address = server.getAddress();
        String host = address.getAddress().getHostAddress();
        return "http://" + (address.getAddress() instanceof Inet6Address ? "[" + host + "]" : host) + ":" + address.getPort();
    }

    /** Answers requests to {@code path}; a path ending in "*" answers every path it begins. */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The requests to path received so far, oldest first. */
    public List<Request> requests(String path) {
        List<Request> found = new ArrayList<>();
        for (Request r : requests) if (r.path.equals(path)) found.add(r);
        return found;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), exchange.getRequestBody().readAllBytes());
            requests.add(request);
            Handler handler = route(request.path);
            reply = handler == null ? Reply.text(404, "no endpoint " + request.path) : handler.handle(request);
        } catch (Exception e) {
            reply = Reply.text(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Handler route(String path) {
        String best = null;
        for (String key : routes.keySet()) {
            if (key.endsWith("*") && path.startsWith(key.substring(0, key.length() - 1))
                    && (best == null || key.length() > best.length())) best = key;
        }
        Handler exact = routes.get(path);
        return exact != null || best == null ? exact : routes.get(best);
    }

    /** {"code": 0, "message": "success", "data": what the action answers}, or the refusal's code and message. */
    static Reply answer(Request r, Action action) throws Exception {
        try {
            return Reply.json(new JSONObject().put("code", 0).put("message", "success").put("data", action.run(r)));
        } catch (Refused e) {
            return Reply.json(new JSONObject().put("code", e.code).put("message", e.getMessage()));
        }
    }

    /** The request's parameter name; refused with code missing when it is empty. */
    static String need(Request r, String name, int missing) {
        String value = r.param(name);
        if (value == null || value.isEmpty()) throw new Refused(missing, name + " is empty");
        return value;
    }

    /** A request as received: method, path, raw query, headers and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final byte[] body;

        Request(String method, String path, String query, Map<String, List<String>> headers, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            this.headers.putAll(headers);
            this.body = body;
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** The body as a JSON object, or an empty one when it is not one. */
        public JSONObject json() {
            try {
                return new JSONObject(text());
            } catch (Exception e) {
                return new JSONObject();
            }
        }

        /** Top-level values of a JSON body, form fields and query parameters (the later win). */
        public Map<String, String> params() {
            Map<String, String> params = new LinkedHashMap<>();
            String type = header("Content-Type");
            JSONObject json = json();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, json.optString(key));
            }
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) decode(text(), params);
            decode(query, params);
            return params;
        }

        public String param(String name) {
            return params().get(name);
        }

        private static void decode(String encoded, Map<String, String> into) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** A status, a content type and a body. */
    public static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        public Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        /** 200 with a JSONObject or Map as JSON. */
        public static Reply json(Object json) {
            return json(200, json);
        }

        public static Reply json(int status, Object json) {
            String text = json instanceof Map ? new JSONObject((Map<?, ?>) json).toString() : String.valueOf(json);
            return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply text(int status, String text) {
            return new Reply(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
