/*
 * Gives the tests one shared TribeServer and the means to act on it: register users through the
 * verification flow, sign the app in as one of them, and make raw HTTP calls with any user's
 * session token. Calls are blocking HttpURLConnection requests that parse JSON answers and throw
 * on HTTP errors, so a failed setup step stops the test at once. The other helpers run
 * Robolectric's main looper once or in a polling loop, so work the app posts from background
 * threads gets to run.
 */
package com.prirara.tribe.android.module;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.prirara.tribe.android.client.ApiProvider;
import com.prirara.tribe.android.model.conversation.Member;
import com.prirara.tribe.android.model.conversation.UserInfo;
import com.prirara.tribe.android.util.chat.ChatManager;
import com.prirara.tribe.android.util.manager.CommunityRegistry;
import com.prirara.tribe.android.util.manager.SessionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import tribeserver.TribeServer;

/**
 * Test fixture: the local stand-in server, users registered on it, the app signed in as one of
 * them, and raw calls made as any of them.
 */
public final class ServerSession {

    /**
     * Each register takes the next value, so no two registrations in one JVM share a phone number.
     */
    private static final AtomicInteger phones = new AtomicInteger(1000);

    private ServerSession() {
    }

    /** Starts (once per JVM) the stand-in server; call it before the app's client classes load. */
    public static TribeServer server() {
        try {
            // The IOException is rethrown unchecked so callers need no throws clause.
            return TribeServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Signs up a user on the server with a fresh phone number; the answer carries its session. */
    public static UserInfo register(String nickName) {
        // The first call increments 1000 to 1001, giving "13800001001"; the next gives
        // "13800001002".
        String phone = "1380000" + phones.incrementAndGet();
        JsonObject code = new JsonObject();
        code.addProperty("mobilePhoneNumber", phone);
        call("POST", "verifications", null, code);
        JsonObject user = new JsonObject();
        user.addProperty("mobilePhoneNumber", phone);
        user.addProperty("nickName", nickName);
        user.addProperty("password", "secret1");
        // The code is read back from the server by phone number, which only works after the
        // verifications call above has asked for one.
        user.addProperty("verifyCode", server().verificationCode(phone));
        // Mapping the users answer onto UserInfo is how the returned user carries its id and
        // sessionToken.
        return new Gson().fromJson(call("POST", "users", null, user), UserInfo.class);
    }

    /** Makes the app signed in as the user, with its membership of the master community. */
    public static Member signIn(UserInfo user) {
        SessionManager.login(user);
        // The login must come first, since membersMe runs with the session SessionManager now
        // holds.
        Member member = ApiProvider.getApi().membersMe("master").blockingFirst();
        CommunityRegistry.getCommunity("master").initMember(member);
        ChatManager.openClient(member.id);
        // Lets work posted by the steps above run before the member is returned.
        idle();
        return member;
    }

    /** Calls the server's API in the master community as the user whose session token is given. */
    public static JsonElement call(String method, String path, String token, JsonElement body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server().url() + path).openConnection();
            connection.setRequestMethod(method);
            connection.setRequestProperty("communityId", "master");
            if (token != null) {
                connection.setRequestProperty("SessionToken", token);
            }
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            // HttpURLConnection's getInputStream throws on error statuses, so the error stream is
            // read instead; it may be null, hence the check below.
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                // read returns -1 at end of stream; stopping on anything not positive also ends on
                // a zero-length read.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                in.close();
            }
            String text = bytes.toString("UTF-8");
            if (status >= 400) {
                // Any status of 400 or more fails with method, path, status and body, e.g. "POST
                // users -> 400 ..." followed by the text.
                throw new IllegalStateException(method + " " + path + " -> " + status + " " + text);
            }
            // An empty body becomes an empty JsonObject so callers can still call getAsJsonObject
            // on it.
            return text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Counts the activity's fragments of the type. */
    public static int fragments(FragmentActivity activity, Class<?> type) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // isInstance also counts fragments of subclasses of the type.
            count += type.isInstance(fragment) ? 1 : 0;
        }
        return count;
    }

    /** Lays the list out on a phone-sized area and returns the row shown at the position. */
    public static View row(RecyclerView list, int position) {
        // Idling first lets pending adapter updates reach the list before it is measured.
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Returns null when the position is not laid out within the 1920-pixel height.
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** Runs what the main looper holds. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background work and the main looper run until the condition holds (at most 10 s). */
    public static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, so it bounds background threads that the looper shadow
        // does not control.
        long deadline = System.currentTimeMillis() + 10000;
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The 20 ms sleep gives background threads time to run between looper passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }
}
