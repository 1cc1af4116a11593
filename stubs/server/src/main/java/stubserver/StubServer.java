/*
 * Stand-in for the dealer's backend service, which can't be had here: a small working replacement that answers
 * the app's requests (contract: the DataObjects under src/main/java/.../DataObjects) from the plain data file
 * data.json beside it. Every answer is computed from the request and the data.
 * Start: mvn -q -f stubs/server/pom.xml compile exec:java -Dport=8080   (base URL for the app: http://127.0.0.1:8080/e360/Service/)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    /** Answers one operation: gets the request body, returns the answer body. */
    public interface Handler {
        JSONObject handle(JSONObject request) throws Exception;
    }

    /** Thrown by a handler to answer with an HTTP error status (the app sees a Volley error). */
    public static class HttpError extends RuntimeException {
        public final int status;

        public HttpError(int status) {
            super("HTTP " + status);
            this.status = status;
        }
    }

    public final Data data;
    private final File folder;
    private final Map<String, Handler> routes = new HashMap<>();
    private HttpServer http;

    public StubServer(File dataFile) throws Exception {
        folder = dataFile.getAbsoluteFile().getParentFile();
        data = new Data(new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)));
        UserService.register(this);
        CustomerService.register(this);
        EquipmentService.register(this);
        RentalService.register(this);
        PartsService.register(this);
    }

    /** Registers an operation under its service path and method name, e.g. "eSalesUserServices.svc/login". */
    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** The handler registered under a path (so that a caller may wrap it), or null. */
    public Handler route(String path) {
        return routes.get(path);
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        return this;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is pointed at, as typed into its Settings. */
    public String baseURL() {
        return "http://127.0.0.1:" + port() + "/e360/Service/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("/images/")) {
                File image = new File(new File(folder, "images"), path.substring("/images/".length()));
                if (!image.isFile() || !image.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                    throw new HttpError(404);
                }
                reply(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JSONObject request = body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
            Handler handler;
            if (path.endsWith("/maps/api/geocode/json")) {
                request.put("latlng", query(exchange, "latlng"));
                handler = routes.get("geocode");
            } else {
                int at = path.indexOf("eSales");
                handler = at < 0 ? null : routes.get(path.substring(at));
            }
            if (handler == null) {
                throw new HttpError(404);
            }
            JSONObject answer = handler.handle(request);
            reply(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (HttpError e) {
            reply(exchange, e.status, "text/plain", new byte[0]);
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String query(HttpExchange exchange, String key) {
        String q = exchange.getRequestURI().getQuery();
        if (q != null) {
            for (String part : q.split("&")) {
                if (part.startsWith(key + "=")) {
                    return part.substring(key.length() + 1);
                }
            }
        }
        return "";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("port", "8080"));
        File dataFile = new File(System.getProperty("data", "data.json"));
        StubServer server = new StubServer(dataFile).start(port);
        System.out.println("Replacement backend on " + server.baseURL());
    }
}
