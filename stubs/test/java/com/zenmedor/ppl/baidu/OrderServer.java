// Stand-in for the game's order server (not rebuilt here): an HTTP server on 127.0.0.1:8080 that
// keeps paid orders by userid. An order comes in by the payment notification (in a test, the test's
// own call); GET /paopao/bdpay?userid=... hands out that user's oldest pending order once, {} if none.
package com.zenmedor.ppl.baidu;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;

public class OrderServer {
    private final Map<String, Queue<String>> orders = new HashMap<>();
    private final HttpServer server;

    public OrderServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8080), 0);
        server.createContext("/paopao/bdpay", exchange -> {
            String userid = null;
            for (String pair : exchange.getRequestURI().getQuery().split("&")) {
                if (pair.startsWith("userid=")) {
                    userid = pair.substring("userid=".length());
                }
            }
            String order;
            synchronized (orders) {
                order = orders.containsKey(userid) ? orders.get(userid).poll() : null;
            }
            byte[] body = (order == null ? "{}" : order).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The payment notification: the user has paid amount for the remote product. */
    public void notifyPayment(String userid, String productid, String amount) {
        synchronized (orders) {
            orders.computeIfAbsent(userid, k -> new ArrayDeque<>())
                    .add("{\"productid\":\"" + productid + "\",\"amount\":\"" + amount + "\"}");
        }
    }

    public void stop() {
        server.stop(0);
    }
}
