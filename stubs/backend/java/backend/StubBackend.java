package backend;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's outside servers, which cannot be reached here: the REST back end
 * (ApiServiceFactory.BASE_URL: MCP.TOP/ID/EVT/TSUP/VER APIs, NOTIF.API, AUTH.API, WS_VAD), its back office
 * (fr/service/...), the sign-in (anonymous token, login, PKCE authorize and token) and the NFC kit's
 * WS_VAD/sales and commons calls. It serves every path under its root (the app's URLs with scheme and host
 * replaced, see the system property transit.backend), from the data set backend-data.json, and computes each
 * reply from the request.
 *
 * Tests: {@code String url = StubBackend.start();} (a free loopback port, e.g. http://127.0.0.1:PORT), then
 * {@code System.setProperty("transit.backend", url)}. By hand: {@code main} on 127.0.0.1:43210 (or the port
 * given as argument).
 */
public final class StubBackend {
    private final DataSet data = new DataSet();
    private final AuthRoutes auth = new AuthRoutes(data);
    private final TopologyRoutes topology = new TopologyRoutes(data);
    private final EventRoutes events = new EventRoutes(data);
    private final JourneyPlanner planner = new JourneyPlanner(data);
    private final AccountRoutes accounts = new AccountRoutes(data);
    private final CardRoutes cards = new CardRoutes(data);

    private StubBackend() {
    }

    /** Starts a server with a fresh copy of the data set on a free loopback port; returns its base URL. */
    public static String start() {
        return start(0);
    }

    public static String start(int port) {
        try {
            StubBackend backend = new StubBackend();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", exchange -> backend.serve(new Call(exchange)));
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        String url = start(args.length > 0 ? Integer.parseInt(args[0]) : 43210);
        System.out.println("Stand-in back end on " + url + " (run the app with -Dtransit.backend=" + url + ")");
        Thread.currentThread().join();
    }

    private void serve(Call c) {
        try {
            if (needsToken(c) && data.tokenOwner(c.cookie("XAuthToken")) == null) {
                c.json(401, DataSet.error("7"));
            } else if (!knownAccessMode(c.q("ContextWebApi.AccessMode"))) {
                c.json(400, DataSet.error("400"));
            } else if (!(auth.serve(c) || topology.serve(c) || events.serve(c) || planner.serve(c)
                    || accounts.serve(c) || cards.serve(c))) {
                c.json(404, DataSet.error("404"));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (!c.answered()) c.json(400, DataSet.error("400"));
        }
    }

    /** A web context's access mode, where a call gives one, is one of the three the server knows. */
    private static boolean knownAccessMode(String mode) {
        return mode == null || mode.equals("Anonymous") || mode.equals("ConnectedUser") || mode.equals("ConnectedMedia");
    }

    /**
     * Calls of the app's API client carry the session cookie XAuthToken (anonymous, login or PKCE token) and are
     * refused without a token the server issued; the sign-in, the back office and the NFC kit calls are not.
     */
    private static boolean needsToken(Call c) {
        String p = c.path;
        if (p.contains("/MCP.") || p.contains("/NOTIF.API/")) return true;
        if (!p.contains("/WS_VAD/")) return false;
        if (p.endsWith("/aftersale/request")) return true;
        for (String key : c.query.keySet()) {
            if (key.startsWith("ContextWebApi.") || key.startsWith("requestDataList.")) return true;
        }
        return false;
    }
}
