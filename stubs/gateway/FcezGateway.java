/*
 * Stand-in for the gateway server behind Addresses.httpUrl, which can't be had. It serves
 * POST {base}fits/decrypt on loopback: it takes the "data" that the app posts (the SDK parameters
 * as JSON text) and answers {"data":{"encrypt": HEX}}, HEX being those UTF-8 bytes zero-padded
 * to whole 16-byte blocks and encrypted with SM4/ECB under the key it is given.
 */
package gateway;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Hex;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class FcezGateway {

    /** The development key that FcezFunctionSDK.SM4_KEY holds too. */
    public static final String DEV_KEY = "0123456789abcdeffedcba9876543210";

    private final HttpServer server;

    private FcezGateway(HttpServer server) {
        this.server = server;
    }

    /** Starts the gateway on a free loopback port. */
    public static FcezGateway start(String keyHex) throws IOException {
        byte[] key = Hex.decode(keyHex);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/usp/fits/decrypt", exchange -> {
            byte[] answer;
            int status = 200;
            try {
                JsonObject request = JsonParser.parseString(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                JsonObject data = new JsonObject();
                data.addProperty("encrypt", encrypt(key, request.get("data").getAsString()));
                JsonObject body = new JsonObject();
                body.add("data", data);
                answer = body.toString().getBytes(StandardCharsets.UTF_8);
            } catch (RuntimeException e) {
                status = 400;
                answer = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return new FcezGateway(server);
    }

    static String encrypt(byte[] key, String text) {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] blocks = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
        SM4Engine engine = new SM4Engine();
        engine.init(true, new KeyParameter(key));
        for (int off = 0; off < blocks.length; off += 16) {
            engine.processBlock(blocks, off, blocks, off);
        }
        return Hex.toHexString(blocks);
    }

    /** The base address for Addresses.httpUrl. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/usp/";
    }

    public void stop() {
        server.stop(0);
    }
}
