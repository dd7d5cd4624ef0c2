// Stands in for the app's backend (app.example, app-backend.example, api-server.example) and the outside
// services it calls by URL (Bitly, Google Analytics, Paytm status, appmaker.example pages, Twitter), all on
// one local HTTP server. Point the app at it with -Devdato.server=http://127.0.0.1:PORT.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StandInServer {

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor();
    public final Catalogue catalogue;
    public final TwitterApi twitter;
    public final Backend backend;
    private final List<Service> services;

    private StandInServer(int port) throws IOException {
        catalogue = new Catalogue();
        twitter = new TwitterApi();
        backend = new Backend(catalogue, twitter);
        services = Arrays.asList(backend, catalogue, twitter, new Bitly(), new GoogleAnalytics(catalogue),
                new PaytmStatus(backend), new AppmakerPages());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
    }

    /** Starts the server on the given port of the loopback address; 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        server.clock.scheduleWithFixedDelay(server.backend::postDueSchedules, 10, 10, TimeUnit.SECONDS);
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value to give as the evdato.server setting. */
    public String url() {
        return "http://" + http.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        clock.shutdownNow();
        http.stop(0);
        pool.shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Call call = new Call(exchange);
            Reply reply = null;
            for (Service service : services) {
                reply = service.handle(call);
                if (reply != null) {
                    break;
                }
            }
            if (reply == null) {
                reply = Reply.json(404, Reply.obj("is_error", "true", "message", "no such endpoint: " + call.path));
            }
            log(call, reply);
            reply.send(exchange);
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            Reply.json(500, Reply.obj("is_error", "true", "message", "server error: " + e)).send(exchange);
        }
    }

    private static void log(Call call, Reply reply) {
        if (Boolean.getBoolean("evdato.server.quiet")) {
            return;
        }
        System.out.println(call.method + " " + call.path + " -> " + reply.status);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer server = start(port);
        System.out.println("Stand-in server at " + server.url());
        System.out.println("Start the app with -Devdato.server=" + server.url());
    }
}
