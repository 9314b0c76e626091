/*
 * Checks how ApiManager and ResultHandler treat answers that are not a success, on a bare Activity
 * so that no app screen adds calls or dialogs. call() posts to the wallet endpoint and polls the
 * main looper until one of the two listener callbacks has recorded an outcome. Cases: a
 * status-false body with a message, bodies with no message or a non-boolean status given straight
 * to validateHandlerResult, and a server that refuses connections.
 */
package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.fenroza.sobelaltawfeer.Helpers.Constants;
import com.fenroza.sobelaltawfeer.Helpers.ResultHandler;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The network layer's answers that are not a success. */
public class NetworkTest extends ShopTestBase {

    /** What an ApiManager call ended in: "ready" or the string onFailed got. */
    private static String call(Activity activity, Map<String, Object> params) {
        // The one-element array lets the anonymous listener store the outcome; null means no
        // callback has run yet.
        String[] result = new String[1];
        new ApiManager(activity).makeCallPost(Constants.getuserwallet, params, new ApiManager.MyCustomObjectListener() {
            @Override
            public void onObjectReady(JSONObject jsonObject) {
                result[0] = "ready";
            }

            @Override
            public void onFailed(String response) {
                result[0] = response;
            }
        });
        waitUntil(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void statusFalseShowsTheServersMessageAndHandsTheBodyToOnFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        // User id 404 is answered with status false and a message.
        params.put("user_id", "404");
        // onFailed got the raw body as a string, so it parses back into the server's JSON.
        JSONObject body = new JSONObject(call(activity, params));
        assertFalse(body.getBoolean("status"));
        assertEquals("المستخدم غير موجود", body.getString("message"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("المستخدم غير موجود", text(dialog, R.id.status));
        // The done button closes the dialog.
        dialog.findViewById(R.id.done).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void statusFalseWithoutAMessageOrAStatusThatIsNoBooleanIsAFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Status false with no message still counts as a failure and still shows a dialog.
        assertFalse(new ResultHandler().validateHandlerResult(activity, new JSONObject("{\"status\":false}")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A numeric status is not read as a boolean success, so this body fails too.
        assertFalse(new ResultHandler().validateHandlerResult(activity, new JSONObject("{\"status\":0,\"message\":\"\"}")));
    }

    @Test
    public void networkErrorEndsInOnFailedWithoutADialog() throws Exception {
        // Port 0 binds any free port, and closing the socket leaves nothing listening there, so
        // connections to it are refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // Since the app reaches the shop through the https proxy properties, redirecting the proxy
        // port sends its calls to the closed port.
        System.setProperty("https.proxyPort", String.valueOf(closed)); // the shop can't be reached
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String failure = call(activity, new HashMap<>(Map.of("user_id", "1")));
        assertTrue(failure, failure.contains("ConnectException"));
        // A connection failure reaches only onFailed, with the exception's text; no dialog is
        // shown.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
