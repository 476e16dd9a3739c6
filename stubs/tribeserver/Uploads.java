/*
 * Stands in for the app's server (and its Qiniu storage), which can't be had here: issues upload
 * tokens in the form the Qiniu SDK parses (access key, sign and the url-safe Base64 of a policy
 * with scope and deadline), takes the SDK's multipart form upload (fields token, key, crc32 and
 * file), keeps the files in memory and serves them back by key.
 */
package tribeserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

final class Uploads {

    private static final String BUCKET = "tribe";
    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");

    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();

    /** A token that allows one upload under this key, for an hour. */
    String issue(String key) {
        String policy = Store.obj("scope", BUCKET + ":" + key,
                "deadline", System.currentTimeMillis() / 1000 + 3600).toString();
        String token = "tribe:" + UUID.randomUUID().toString().replace("-", "") + ":"
                + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        tokens.put(token, key);
        return token;
    }

    /** Keeps a plain one-colour picture under the key, for the seeded communities' welcome pages. */
    void putPicture(String key, int rgb) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(360, 640, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        files.put(key, out.toByteArray());
    }

    void receive(HttpExchange exchange, byte[] body) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        Map<String, byte[]> parts = at < 0 ? new HashMap<>() : parts(body, type.substring(at + 9).replace("\"", ""));
        String token = text(parts.get("token")), key = text(parts.get("key"));
        byte[] file = parts.get("file");
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        if (token == null || !tokens.containsKey(token)) {
            TribeServer.send(exchange, 401, Store.obj("error", "bad token"));
        } else if (file == null || key != null && !key.equals(tokens.get(token))) {
            TribeServer.send(exchange, 400, Store.obj("error", "key doesn't match scope or no file"));
        } else if (parts.containsKey("crc32") && !text(parts.get("crc32")).equals(String.valueOf(crc32(file)))) {
            TribeServer.send(exchange, 406, Store.obj("error", "crc32 not match"));
        } else {
            key = tokens.remove(token);
            files.put(key, file);
            TribeServer.send(exchange, 200, Store.obj("key", key, "hash", Long.toHexString(crc32(file))));
        }
    }

    void serve(HttpExchange exchange, String key) throws IOException {
        byte[] file = files.get(key);
        if (file == null) {
            TribeServer.send(exchange, 404, Store.obj("error", "no such file"));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(key);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : file.length);
        if (!head) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
        }
    }

    /** The named fields of a multipart/form-data body. */
    private static Map<String, byte[]> parts(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            Matcher name = NAME.matcher(headers);
            if (name.find()) {
                int dataEnd = Math.max(headersEnd + 4, next - 2);
                byte[] data = new byte[dataEnd - headersEnd - 4];
                System.arraycopy(body, headersEnd + 4, data, 0, data.length);
                parts.put(name.group(1), data);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String text(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8).trim();
    }

    private static long crc32(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return crc.getValue();
    }
}
