// Stands in for the project's backend server (the app calls http://203.0.113.x/…). It runs on loopback,
// keeps its data in memory (Store, seeded from stubs/server/seed.json, read relative to the working
// directory = the project root) and answers by path. The app reaches it through the JVM proxy setting
// (http.proxyHost/http.proxyPort), so no request goes to the fixed addresses.
package com.tallalia.rfid.stubs;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer {

    public static final String SEED = "stubs/server/seed.json";

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Routes routes = new Routes();

    private BackendServer(Store store) throws IOException {
        this.store = store;
        new UserApi(store).register(routes);
        new MessageApi(store).register(routes);
        new BaseDataApi(store).register(routes);
        new NurseryBaseApi(store).register(routes);
        new PatrolApi(store).register(routes);
        new AttendanceApi(store).register(routes);
        new CuringApi(store).register(routes);
        new UploadApi(store).register(routes);
        new StructureApi(store).register(routes);
        new ForestApi(store).register(routes);
        new StatisticsApi(store).register(routes);
        new AcceptanceApi(store).register(routes);
        new TreeApi(store).register(routes);
        new NurseryApi(store).register(routes);
        new PackApi(store).register(routes);
        new LocationApi(store).register(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    /** Starts on loopback at an ephemeral port with the data of stubs/server/seed.json. */
    public static BackendServer start() {
        try {
            return new BackendServer(Store.load(new File(SEED)));
        } catch (IOException e) {
            throw new IllegalStateException("backend server: " + e, e);
        }
    }

    /** For tests and the start: start, then send the app's HTTP here. */
    public static BackendServer startAsProxy() {
        BackendServer server = start();
        server.useAsProxy();
        return server;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Points the JVM's HTTP proxy at this server, so http://203.0.113.x/… is answered here. */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.clearProperty("http.nonProxyHosts");
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public Store store() {
        return store;
    }

    /** The live rows of a table (users, messages, positions, …). */
    public List<JSONObject> table(String name) {
        return store.table(name);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request req = new Request(exchange);
            Routes.Handler handler = routes.find(req.method, req.path);
            reply = handler == null ? Reply.notFound() : handler.handle(req);
            if (handler == null && req.method.equals("OPTIONS")) {
                // the local pages (file://) ask before sending their JSON and the app's headers
                reply = Reply.text("");
                exchange.getResponseHeaders().set("Access-Control-Allow-Methods", "GET, POST, PUT");
                exchange.getResponseHeaders().set("Access-Control-Allow-Headers", String.valueOf(req.header("Access-Control-Request-Headers")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }
}
