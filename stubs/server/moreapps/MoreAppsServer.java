/*
 * Stand-in for the more-apps server (its real host can't be reached here): a small HTTP server on
 * this machine's loopback that answers POST /Voting/public/index as StarActivity expects. For the
 * eventName getMoreApplicationList it replies with at most "limit" apps of the account type
 * "acc_type", with that account's links and interstitial id, all read from apps.json beside this
 * file; any other request gets a "Failure" reply without "data".
 */
package moreapps;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MoreAppsServer implements HttpHandler {

    private static final String PATH = "/Voting/public/index";

    private final HttpServer server;
    private final JsonArray accounts;

    /** Starts the server on a free loopback port, with the data file stubs/server/moreapps/apps.json. */
    public MoreAppsServer() throws IOException {
        String data = new String(Files.readAllBytes(Paths.get("stubs/server/moreapps/apps.json")), StandardCharsets.UTF_8);
        accounts = new Gson().fromJson(data, JsonObject.class).getAsJsonArray("accounts");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(PATH, this);
        server.start();
    }

    /** The address to give Global.Base_url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "Failure");
        try {
            JsonObject request = new Gson().fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
            if ("POST".equals(exchange.getRequestMethod()) && request != null
                    && "getMoreApplicationList".equals(request.get("eventName").getAsString())) {
                reply = moreApplicationList(request.get("acc_type").getAsInt(), request.get("limit").getAsInt());
            } else {
                reply.addProperty("message", "Unknown request");
            }
        } catch (RuntimeException e) {
            reply.addProperty("message", "Malformed request");
        }
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject moreApplicationList(int accType, int limit) {
        JsonArray data = new JsonArray();
        JsonArray accLinks = new JsonArray();
        String appIntId = "";
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("acc_type").getAsInt() != accType) {
                continue;
            }
            appIntId = account.get("app_int_id").getAsString();
            for (JsonElement link : account.getAsJsonArray("acc_link")) {
                JsonObject accLink = new JsonObject();
                accLink.add("acc_link", link);
                accLinks.add(accLink);
            }
            for (JsonElement app : account.getAsJsonArray("apps")) {
                if (data.size() < limit) {
                    data.add(app);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "Success");
        reply.add("data", data);
        reply.add("acc_link", accLinks);
        reply.addProperty("app_int_id", appIntId);
        return reply;
    }
}
