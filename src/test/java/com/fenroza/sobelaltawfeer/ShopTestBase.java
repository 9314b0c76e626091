package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;

import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

/**
 * Starts the shop stand-in for each test (the app's own URLs reach it through the JVM's proxy
 * properties) and waits on the main looper, where the app gets the shop's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startShop() {
        server = ShopServer.start();
    }

    @After
    public void stopShop() {
        server.stop();
    }

    /** Runs the main looper until the condition holds, 10 s at most. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }

    /** Posts a form to the shop stand-in as the app would, and returns the answer. */
    protected static JSONObject post(String endpoint, String... keysAndValues) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url("http://shop.example/api/" + endpoint).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** An active shop user, signed in on this device as SignInActivity keeps one; returns the shop's row. */
    protected Map<String, Object> signIn(String mobile) throws Exception {
        post("registeruserapps", "name", "سارة", "mobile", mobile, "password", "secret", "country", "1", "city", "1", "clienttype", "1");
        post("activeaccount", "mobile", mobile, "code", server.activationCode(mobile));
        JSONObject answer = post("loginuserapps", "mobile", mobile, "password", "secret");
        new LoginSharedPreferences(RuntimeEnvironment.getApplication()).setUserData(answer.getJSONObject("data").toString());
        return ShopServer.find(server.users, "mobile", mobile);
    }
}
