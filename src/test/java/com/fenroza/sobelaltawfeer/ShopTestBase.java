package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Fragments.MainFragment;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.CartModel;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/**
 * Starts the shop stand-in for each test (the app's own URLs reach it through the JVM's proxy
 * properties) and waits on the main looper, where the app gets the shop's answers. Each test starts
 * and ends with an empty cart. Also holds the tests' shared helpers for screens, lists and dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected ShopServer server;

    @Before
    public void startShop() {
        server = ShopServer.start();
    }

    /** Every call to the shop goes over https. */
    @After
    public void stopShop() {
        server.stop();
        assertEquals(List.of(), server.cleartext);
    }

    @Before
    @After
    public void emptyCart() {
        HomeActivity.ArrayListforCart.clear();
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
        Request request = new Request.Builder().url("https://shop.example/api/" + endpoint).post(form.build()).build();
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

    /** Waits until every call the app made to the shop is answered and the answer handled (answers may start new calls). */
    protected static void quiet() throws Exception {
        Field field = ApiManager.class.getDeclaredField("client");
        field.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) field.get(null)).dispatcher();
        do {
            waitUntil(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
    }

    /** Starts the screen and waits until its calls to the shop are handled. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        quiet();
        return activity;
    }

    protected static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** The fragment now shown in HomeActivity's contentView. */
    protected static Fragment shown(HomeActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentView);
    }

    /** The home tab's page (the first of MainFragment's tabs). */
    protected static View homePage(HomeActivity activity) {
        MainFragment main = (MainFragment) shown(activity);
        waitUntil(() -> main.getChildFragmentManager().getFragments().size() > 0);
        return main.getChildFragmentManager().getFragments().get(0).getView();
    }

    /** The home tab's first offer row (قميص قطني, id 5, 75). */
    protected static View firstOffer(HomeActivity activity) {
        return row(homePage(activity).findViewById(R.id.offersrecycler), 0);
    }

    /** Waits for the list's rows and returns row i, scrolled into view, after a layout pass. */
    protected static View row(RecyclerView list, int i) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > i);
        list.scrollToPosition(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    private static View find(Object screen, int id) {
        return screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id);
    }

    /** The text of a view in a screen's view or a dialog. */
    protected static String text(Object screen, int id) {
        return ((TextView) find(screen, id)).getText().toString();
    }

    /** Taps a view in a screen's view or a dialog and waits until the calls it makes are handled. */
    protected static void click(Object screen, int id) throws Exception {
        find(screen, id).performClick();
        quiet();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills sign up's form. */
    protected static void fill(Activity screen, String name, String mobile, String password, String confirm) {
        type(screen, R.id.name, name);
        type(screen, R.id.phone, mobile);
        type(screen, R.id.password, password);
        type(screen, R.id.confirmpassword, confirm);
    }

    /** Taps a row of the list in the dialog the app shows last. */
    protected static void tapRow(int position) throws Exception {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rec);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        quiet();
    }

    /** The message of the dialog shown last (error, refusal or the shop's message). */
    protected static String message() {
        assertNotNull("no dialog shown", ShadowDialog.getLatestDialog());
        return text(ShadowDialog.getLatestDialog(), R.id.status);
    }

    protected static void setField(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    /** A line in the app's cart, as the product screen adds one. */
    protected static void putInCart(String id, String name, String price, String count) {
        CartModel line = new CartModel();
        line.setId(id);
        line.setStatusName(name);
        line.setPricepoint(price);
        line.setTotalitem(count);
        line.setCurrency("ريال");
        HomeActivity.ArrayListforCart.add(line);
    }
}
