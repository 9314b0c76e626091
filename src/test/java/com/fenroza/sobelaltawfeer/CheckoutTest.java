package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Fragments.HomeFragment;
import com.fenroza.sobelaltawfeer.Fragments.PaymentFragment;
import com.fenroza.sobelaltawfeer.Models.CartModel;
import com.fenroza.sobelaltawfeer.Models.Images;
import com.fenroza.sobelaltawfeer.NetworkManager.ApiManager;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Job 10, checkout (PaymentFragment), and its rules. Also holds the helpers AccountTest and DrawerProfileTest use. */
public class CheckoutTest extends ShopTestBase {
    private HomeActivity home;

    /** Waits until every call the app made to the shop is answered and the answer handled (answers may start new calls). */
    static void quiet() throws Exception {
        Field field = ApiManager.class.getDeclaredField("client");
        field.setAccessible(true);
        Dispatcher calls = ((OkHttpClient) field.get(null)).dispatcher();
        do {
            waitUntil(() -> calls.runningCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() > 0);
    }

    static void click(Object screen, int id) throws Exception {
        View view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id);
        view.performClick();
        quiet();
    }

    /** Taps a row of the list in the dialog the app shows last. */
    static void tapRow(int position) throws Exception {
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rec);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        quiet();
    }

    static String text(Object screen, int id) {
        View view = screen instanceof Dialog ? ((Dialog) screen).findViewById(id) : ((View) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** The message of the dialog shown last (error, refusal or the shop's message). */
    static String message() {
        assertNotNull("no dialog shown", ShadowDialog.getLatestDialog());
        return text(ShadowDialog.getLatestDialog(), R.id.status);
    }

    static void setField(Object owner, String name, Object value) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(owner, value);
    }

    private static CartModel item(String id, String price, String count) {
        CartModel item = new CartModel();
        item.setId(id);
        item.setPricepoint(price);
        item.setTotalitem(count);
        item.setStatusName("منتج " + id);
        item.setCurrency("ريال");
        return item;
    }

    /** Home with two lines in the cart (2 x 150 + 1 x 45 = 345), the cart button, then the cart's buy button. */
    private View openCheckout() throws Exception {
        HomeActivity.ArrayListforCart = new ArrayList<>(List.of(item("1", "150", "2"), item("4", "45", "1")));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        quiet();
        home.findViewById(R.id.cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.buy).performClick();
        quiet();
        View screen = home.getSupportFragmentManager().findFragmentById(R.id.contentView).getView();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contentView) instanceof PaymentFragment);
        return screen;
    }

    private String addAddress(Map<String, Object> user) throws Exception {
        post("user_addressappadd", "user_id", (String) user.get("iduser"), "address", "الرياض، حي النخيل");
        return (String) ShopServer.find(server.addresses, "user_id", user.get("iduser")).get("id");
    }

    @Test
    public void checkoutSendsTheOrderEmptiesTheCartAndGoesHome() throws Exception {
        Map<String, Object> user = signIn("0501000001");
        String address = addAddress(user);
        View screen = openCheckout();

        click(screen, R.id.city);
        tapRow(1); // جدة, shipping 30
        assertEquals("جدة", text(screen, R.id.city));
        // 345 + shipping 30 + VAT 15 % of 345 (51.75)
        assertTrue(text(screen, R.id.totalprice), text(screen, R.id.totalprice).contains("الاجمالى : 426.75"));
        click(screen, R.id.adresses);
        tapRow(0);
        assertEquals("الرياض، حي النخيل", text(screen, R.id.adresses));
        click(screen, R.id.payment);
        tapRow(0); // cash
        click(screen, R.id.buy);
        click(ShadowDialog.getLatestDialog(), R.id.yes);

        Map<String, Object> order = ShopServer.find(server.orders, "user_id", user.get("iduser"));
        assertEquals("2", order.get("paymentway"));
        assertEquals("0", order.get("paymentwaywallet"));
        assertEquals("2", order.get("city_id"));
        assertEquals(address, order.get("address_id"));
        assertEquals("3", order.get("totalitem"));
        assertEquals("426.75", order.get("totalprise"));
        assertEquals("تم إرسال طلبك بنجاح، رقم الطلب " + order.get("id"), message());
        assertTrue(HomeActivity.ArrayListforCart.isEmpty());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contentView) instanceof HomeFragment);
    }

    @Test
    public void checkoutRefusesMissingCityPaymentWayAndAddress() throws Exception {
        signIn("0501000002"); // no address yet
        View screen = openCheckout();

        click(screen, R.id.buy);
        assertEquals("حدد المدينة اولا", message());
        click(screen, R.id.city);
        tapRow(0);
        click(screen, R.id.buy);
        assertEquals("حدد طريقة الدفع اولا", message());
        click(screen, R.id.payment);
        tapRow(0);
        click(screen, R.id.buy);
        assertEquals("حدد عنوان التوصيل اولا", message());
        click(screen, R.id.adresses);
        assertEquals("قائمة العناوين فارغة , يجب اضافة عنوان واحد على الاقل", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void bankTransferShowsTheAccountAndSendsTheTransferPhoto() throws Exception {
        Map<String, Object> user = signIn("0501000003");
        addAddress(user);
        View screen = openCheckout();
        click(screen, R.id.city);
        tapRow(0);
        click(screen, R.id.adresses);
        tapRow(0);
        click(screen, R.id.payment);
        tapRow(1); // bank transfer -> the shop's bank account
        assertEquals("حساب المتجر - البنك الأهلي", text(ShadowDialog.getLatestDialog(), R.id.name));
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.bankaccount).contains("1234567890"));

        // The camera and gallery can't run here: give the fragment the photo their result leaves in userImg.
        File photo = File.createTempFile("transfer", ".png");
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Images transfer = new Images();
        transfer.setImgFile(photo);
        transfer.setParameterName("image");
        setField(home.getSupportFragmentManager().findFragmentById(R.id.contentView), "userImg", transfer);
        click(screen, R.id.buy);
        click(ShadowDialog.getLatestDialog(), R.id.no); // pay from the wallet too

        Map<String, Object> order = ShopServer.find(server.orders, "user_id", user.get("iduser"));
        assertEquals("1", order.get("paymentway"));
        assertEquals("1", order.get("paymentwaywallet"));
        String file = (String) order.get("file");
        assertNotNull("no transfer photo sent", file);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.files.get(file.substring(file.lastIndexOf('/') + 1)).bytes);
    }
}
