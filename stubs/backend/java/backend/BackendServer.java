/*
 * Backend stand-in (the app's real server can't be had): a small HTTP server on a loopback port that
 * answers the app's Api paths from an in-memory store seeded from the data files in
 * stubs/backend/data. Every answer is the app's envelope {code, msg, data}, computed from the
 * request and the store.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    /** One part of the backend: registers the paths of one area of the app. */
    public interface Routes {
        void register(BackendServer server);
    }

    /** Answers one request: the returned value is the envelope's data (null for none). */
    public interface Handler {
        Object handle(Call call);
    }

    /** Every area of the backend, in the order they register. */
    private static List<Routes> areas() {
        List<Routes> areas = new ArrayList<>();
        areas.add(new AuthRoutes());
        areas.add(new StartRoutes());
        areas.add(new PlaceRoutes());
        areas.add(new UploadRoutes());
        areas.add(new AccountRoutes());
        areas.add(new MessageRoutes());
        areas.add(new DashboardRoutes());
        areas.add(new RepairRoutes());
        areas.add(new QualityRoutes());
        areas.add(new DecorateRoutes());
        areas.add(new ApprovalRoutes());
        areas.add(new DispatchRoutes());
        areas.add(new ReportRoutes());
        areas.add(new MeterRoutes());
        areas.add(new ArrearsRoutes());
        areas.add(new OpportunityRoutes());
        areas.add(new SmsRoutes());
        return areas;
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private Store store;

    private BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        reset();
        server.start();
    }

    /** Starts the server on the given loopback port (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** Reloads the store from the data files and forgets the requests answered. */
    public synchronized void reset() {
        store = new Store();
        routes.clear();
        calls.clear();
        for (Routes area : areas()) {
            area.register(this);
        }
    }

    public Store store() {
        return store;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every request answered since the last reset, in order. */
    public synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    /**
     * Registers a GET path ("auth/projectList"), or a path of one host only
     * ("api-one.example/auth/projectList"), which wins over the plain path for that host.
     */
    public void get(String path, Handler handler) {
        routes.put("GET " + path, handler);
    }

    public void post(String path, Handler handler) {
        routes.put("POST " + path, handler);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange, store);
        byte[] file = call.method.equals("GET") ? store.file(call.path) : null;
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        synchronized (this) {
            calls.add(call);
            Handler handler = routes.get(call.method + " " + call.host + "/" + call.path);
            if (handler == null) {
                handler = routes.get(call.method + " " + call.path);
            }
            try {
                if (handler == null) {
                    throw new Refusal("404", "no such path: " + call.path);
                }
                Object data = handler.handle(call);
                envelope.addProperty("code", "0");
                envelope.addProperty("msg", "success");
                envelope.add("data", GSON.toJsonTree(data));
            } catch (Refusal refusal) {
                envelope.addProperty("code", refusal.code);
                envelope.addProperty("msg", refusal.getMessage());
            }
        }
        byte[] bytes = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        if (call.issuedToken != null) {
            exchange.getResponseHeaders().add("token", call.issuedToken);
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the backend alone: {@code BackendServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + backend.url());
    }
}
