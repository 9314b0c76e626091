/*
 * Drives the checkout fragment reached from the home screen's cart, against the test shop server.
 * openCheckout fills the shared cart with two lines, taps the cart and its buy button, and returns
 * the payment fragment's view. chosen adds an address and picks the city, address and payment row
 * on top of that. Tests check the order the shop records, the refusal for each missing choice,
 * bank transfer with its photo upload, and leaving the screen while the shop is held from
 * answering.
 */
package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Fragments.CartFragment;
import com.fenroza.sobelaltawfeer.Fragments.HomeFragment;
import com.fenroza.sobelaltawfeer.Fragments.PaymentFragment;
import com.fenroza.sobelaltawfeer.Helpers.ImageChoosePickerDialog;
import com.fenroza.sobelaltawfeer.Models.Images;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** Checkout (PaymentFragment) and its rules. */
public class CheckoutTest extends ShopTestBase {
    /**
     * Set by openCheckout or directly by a test, and read by shown(home) in later steps and
     * asserts.
     */
    private HomeActivity home;

    /** Home with two lines in the cart (2 x 150 + 1 x 45 = 345), the cart button, then the cart's buy button. */
    private View openCheckout() throws Exception {
        putInCart("1", "منتج 1", "150", "2");
        putInCart("4", "منتج 4", "45", "1");
        home = start(HomeActivity.class, null);
        home.findViewById(R.id.cart).performClick();
        // Idling the main looper lets the cart fragment's transaction finish before its buy button
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.buy).performClick();
        quiet();
        Fragment payment = shown(home);
        // The cart is not empty, so buy must lead to the payment fragment rather than a toast.
        assertTrue(payment instanceof PaymentFragment);
        return payment.getView();
    }

    private String addAddress(Map<String, Object> user) throws Exception {
        post("user_addressappadd", "user_id", (String) user.get("iduser"), "address", "الرياض، حي النخيل");
        // The address id is read back from the server so the order's address_id can be compared
        // with it.
        return (String) ShopServer.find(server.addresses, "user_id", user.get("iduser")).get("id");
    }

    /** Checkout with the user's new address, the first city and the payment way at row {@code way} chosen. */
    private View chosen(Map<String, Object> user, int way) throws Exception {
        addAddress(user);
        View screen = openCheckout();
        // Row 0 is the first entry in each list: the first city, then the only address, then the
        // payment row passed as way (0 is cash and 1 is bank transfer in these tests).
        click(screen, R.id.city);
        tapRow(0);
        click(screen, R.id.adresses);
        tapRow(0);
        click(screen, R.id.payment);
        tapRow(way);
        return screen;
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
        // Tapping yes sends the order without the wallet, and paymentwaywallet is "0" below; the
        // bank test taps no and gets "1".
        click(ShadowDialog.getLatestDialog(), R.id.yes);

        Map<String, Object> order = ShopServer.find(server.orders, "user_id", user.get("iduser"));
        // The cash row is sent as payment way "2", and city row 1 as city id "2".
        assertEquals("2", order.get("paymentway"));
        assertEquals("0", order.get("paymentwaywallet"));
        assertEquals("2", order.get("city_id"));
        assertEquals(address, order.get("address_id"));
        // totalitem counts quantities, 2 + 1 = 3, not the two lines.
        assertEquals("3", order.get("totalitem"));
        assertEquals("426.75", order.get("totalprise"));
        assertEquals("تم إرسال طلبك بنجاح، رقم الطلب " + order.get("id"), message());
        // The cart is a static list on HomeActivity, so it must be emptied once the order is sent.
        assertTrue(HomeActivity.ArrayListforCart.isEmpty());
        assertTrue(shown(home) instanceof HomeFragment);
    }

    @Test
    public void checkoutRefusesMissingCityPaymentWayAndAddress() throws Exception {
        signIn("0501000002"); // no address yet
        View screen = openCheckout();

        // Each buy refuses on the first missing choice in the order city, payment way, address, so
        // the choices are made one at a time.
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
        // With no address the address list does not open; a toast is shown instead.
        assertEquals("قائمة العناوين فارغة , يجب اضافة عنوان واحد على الاقل", ShadowToast.getTextOfLatestToast());
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void addressesAndBankTransferBeforeTheirListsArriveThenBackDoNotCrash() throws Exception {
        signIn("0501000004");
        putInCart("1", "منتج 1", "150", "2");
        home = start(HomeActivity.class, null);
        home.findViewById(R.id.cart).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Holding the server's monitor keeps the shop from answering until the block ends, so
        // these taps happen before the address and bank lists arrive.
        synchronized (server) { // the shop answers once the block ends
            home.findViewById(R.id.buy).performClick();
            View screen = shown(home).getView();
            screen.findViewById(R.id.adresses).performClick();
            assertEquals("قائمة العناوين فارغة , يجب اضافة عنوان واحد على الاقل", ShadowToast.getTextOfLatestToast());
            screen.findViewById(R.id.payment).performClick();
            RecyclerView ways = ShadowDialog.getLatestDialog().findViewById(R.id.rec);
            shadowOf(Looper.getMainLooper()).idle();
            // Row 1 is bank transfer, and its photo button must show even before the bank data
            // arrives.
            ways.findViewHolderForAdapterPosition(1).itemView.performClick(); // bank transfer
            assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.takephoto).isShown());
            // Back is pressed while requests are still pending; their late answers must not crash,
            // and the cart must be showing after quiet().
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        quiet();
        assertTrue(shown(home) instanceof CartFragment);
    }

    @Test
    public void leavingCheckoutBeforeTheOrderIsAnsweredStillEmptiesTheCart() throws Exception {
        View screen = chosen(signIn("0501000005"), 0); // cash
        click(screen, R.id.buy);
        // Confirming and going back both happen before the shop answers, so the answer lands after
        // checkout has been left.
        synchronized (server) { // the shop answers once the block ends
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            home.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        quiet();
        // Exactly one order must be stored and the cart emptied, although checkout was left.
        assertEquals(1, server.orders.size());
        assertTrue(HomeActivity.ArrayListforCart.isEmpty());
        assertTrue(shown(home) instanceof CartFragment);
    }

    @Test
    public void bankTransferShowsTheAccountAndSendsTheTransferPhoto() throws Exception {
        Map<String, Object> user = signIn("0501000003");
        View screen = chosen(user, 1); // bank transfer -> the shop's bank account
        // The dialog shows the shop's bank account name and number as the server supplies them.
        assertEquals("حساب المتجر - البنك الأهلي", text(ShadowDialog.getLatestDialog(), R.id.name));
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.bankaccount).contains("1234567890"));

        // The photo button asks for the storage and camera permissions first; once the user allows, the picker opens.
        click(ShadowDialog.getLatestDialog(), R.id.takephoto);
        ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        shadowOf(home.getApplication()).grantPermissions(asked.requestedPermissions);
        // The all-zero result array means PERMISSION_GRANTED for each entry, matching the grant
        // just made.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        // The picker dialog is added to the payment fragment's parent manager once permissions are
        // granted.
        assertTrue(shown(home).getParentFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ImageChoosePickerDialog));

        // The camera and gallery can't run here: give the fragment the photo their result leaves in transferImg.
        File photo = File.createTempFile("transfer", ".png");
        photo.deleteOnExit();
        // Bytes are written so that the uploaded copy can be compared with them byte for byte.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Images transfer = new Images();
        transfer.setImgFile(photo);
        transfer.setParameterName("image");
        setField(shown(home), "transferImg", transfer);
        click(screen, R.id.buy);
        click(ShadowDialog.getLatestDialog(), R.id.no); // pay from the wallet too

        Map<String, Object> order = ShopServer.find(server.orders, "user_id", user.get("iduser"));
        assertEquals("1", order.get("paymentway"));
        assertEquals("1", order.get("paymentwaywallet"));
        String file = (String) order.get("file");
        assertNotNull("no transfer photo sent", file);
        // The order's file field is a path; the part after the last slash is the key under which
        // the server stored the upload, and its bytes must equal the file's.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.files.get(file.substring(file.lastIndexOf('/') + 1)).bytes);
    }
}
