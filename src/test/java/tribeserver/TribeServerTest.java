package tribeserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class TribeServerTest {

    private TribeServer server;

    @Before
    public void setUp() throws IOException {
        server = TribeServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signsUpLogsInPostsAndFindsThePostInTheFeed() throws IOException {
        call("POST", "verifications", null, "{\"mobilePhoneNumber\":\"13800000001\"}");
        String signUp = "{\"mobilePhoneNumber\":\"13800000001\",\"nickName\":\"Ann\",\"password\":\"secret1\",\"verifyCode\":\"";
        assertEquals(400, status("POST", "users", signUp + "000000x\"}"));
        call("POST", "users", null, signUp + server.verificationCode("13800000001") + "\"}");

        assertEquals(400, status("POST", "sessions", "{\"mobilePhoneNumber\":\"13800000001\",\"password\":\"wrong\"}"));
        String token = call("POST", "sessions", null, "{\"mobilePhoneNumber\":\"13800000001\",\"password\":\"secret1\"}")
                .get("sessionToken").getAsString();
        String postId = call("POST", "posts", token,
                "{\"title\":\"Hello\",\"entrance\":\"Blog\",\"blocks\":[{\"type\":\"text\",\"data\":\"first post\"}]}")
                .get("id").getAsString();

        JsonObject first = call("GET", "feeds/latest?page=0&count=20&rankBy=created", token, null)
                .getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals(postId, first.get("id").getAsString());
        assertEquals("Ann", first.getAsJsonObject("author").get("nickName").getAsString());
        assertNotEquals(0, call("GET", "members/me", token, null).get("reputation").getAsInt());
    }

    private HttpURLConnection open(String method, String path, String token, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("communityId", "master");
        if (token != null) connection.setRequestProperty("SessionToken", token);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        return connection;
    }

    private int status(String method, String path, String body) throws IOException {
        return open(method, path, null, body).getResponseCode();
    }

    private JsonObject call(String method, String path, String token, String body) throws IOException {
        HttpURLConnection connection = open(method, path, token, body);
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }
}
