/*
 * Stand-in for the rates server that the currency converter asks, which can't be had here. It
 * answers GET /latest with {"success": true, "rates": {...}} read from a rates file (a currency
 * code and its rate a line), {"success": false} when the file can't be read, and 404 otherwise.
 *
 *   java -cp target/classes ratesserver.RatesServer stubs/rates.txt [port, default 8089]
 */
package ratesserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.StringJoiner;

public class RatesServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 1 ? Integer.parseInt(args[1]) : 8089, Paths.get(args[0]));
        System.out.println("Rates server on http://localhost:" + server.getAddress().getPort() + "/latest");
    }

    /** Starts the server on the loopback port (0 picks a free one). */
    public static HttpServer start(int port, Path ratesFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> answer(exchange, ratesFile));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path ratesFile) throws IOException {
        if (!exchange.getRequestMethod().equals("GET") || !exchange.getRequestURI().getPath().equals("/latest")) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String body;
        try {
            StringJoiner rates = new StringJoiner(",", "{\"success\":true,\"rates\":{", "}}");
            for (String line : Files.readAllLines(ratesFile, StandardCharsets.UTF_8)) {
                String[] codeAndRate = line.trim().split("\\s+");
                if (codeAndRate.length == 2) {
                    rates.add("\"" + codeAndRate[0] + "\":" + Double.parseDouble(codeAndRate[1]));
                }
            }
            body = rates.toString();
        } catch (IOException e) {
            body = "{\"success\":false}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
