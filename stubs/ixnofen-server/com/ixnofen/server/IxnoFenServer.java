/*
 * Replacement for the IxnoFen servers, which can't be had here: auth and order on the JDK's
 * HttpServer, started by the tests and the example game on the port that the manifest's
 * JZ_AUTH_URL and JZ_ORDER_URL name. It keeps its users and orders in memory.
 */
package com.ixnofen.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class IxnoFenServer {
    private static IxnoFenServer running;

    private final HttpServer server;
    /** pf + "/" + uid → userid */
    private final Map<String, String> users = new HashMap<String, String>();
    private int orderCount;

    private IxnoFenServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/auth", exchange -> serve(exchange, this::auth));
        server.createContext("/order", exchange -> serve(exchange, this::order));
        server.start();
    }

    /** Starts the server on this port, or hands back the one already running. */
    public static synchronized IxnoFenServer start(int port) throws IOException {
        if (running == null) {
            running = new IxnoFenServer(port);
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** The same userid for the same pf and uid; refuses a request without uid or session. */
    private synchronized JsonObject auth(JsonObject request) {
        if (isBlank(request, "uid") || isBlank(request, "session")) {
            return null;
        }
        String key = request.get("pf") + "/" + request.get("uid").getAsString();
        String userid = users.get(key);
        if (userid == null) {
            userid = String.valueOf(100001 + users.size());
            users.put(key, userid);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("userid", userid);
        return reply;
    }

    /** A new order for a user that auth gave; the extension carries what the Xiaomi purchase needs. */
    private synchronized JsonObject order(JsonObject request) {
        if (isBlank(request, "userid") || !users.containsValue(request.get("userid").getAsString())) {
            return null;
        }
        JsonObject role = request.getAsJsonObject("roleInfo");
        JsonObject order = request.getAsJsonObject("orderInfo");
        String sdkOrderId = "IXF" + (++orderCount);
        JsonObject extension = new JsonObject();
        extension.addProperty("cpOrderId", sdkOrderId);
        extension.add("amount", order.get("Amount"));
        extension.add("Balance", role.get("GameBalance"));
        extension.add("GameVip", role.get("VipLevel"));
        extension.add("Level", role.get("UserLevel"));
        extension.addProperty("PartyName", "");
        extension.add("RoleName", role.get("RoleName"));
        extension.add("RoleID", role.get("RoleID"));
        extension.add("ServerName", role.get("ServerName"));
        JsonObject reply = new JsonObject();
        reply.addProperty("sdk_orderid", sdkOrderId);
        reply.add("cp_orderid", order.get("CpOrderID"));
        reply.addProperty("extension", Base64.getEncoder()
                .encodeToString(extension.toString().getBytes(StandardCharsets.UTF_8)));
        return reply;
    }

    private static boolean isBlank(JsonObject request, String key) {
        return !request.has(key) || request.get(key).getAsString().isEmpty();
    }

    private interface Service {
        JsonObject answer(JsonObject request);
    }

    /** Answers 200 with the reply, or 400 when the service refuses the request or can't read it. */
    private static void serve(HttpExchange exchange, Service service) throws IOException {
        JsonObject reply;
        try {
            reply = service.answer(JsonParser.parseReader(new InputStreamReader(
                    exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (RuntimeException e) {
            reply = null;
        }
        byte[] body = (reply == null ? "{\"error\":\"refused\"}" : reply.toString()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 400 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
