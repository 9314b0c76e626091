/*
 * Checks three signed-in account screens against the in-process shop server. The wallet must show
 * the balance put on the user's record, and saving an address or sending a contact message must
 * store a row under the user's id. Each test signs in with its own mobile number, builds the
 * screen with Robolectric, and waits for the round trip to the shop before asserting.
 */
package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.fenroza.sobelaltawfeer.Activities.AddAddressActivity;
import com.fenroza.sobelaltawfeer.Activities.ContactUsActivity;
import com.fenroza.sobelaltawfeer.Activities.WalletActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The wallet, adding an address and contact us. */
public class AccountExtrasTest extends ShopTestBase {

    @Test
    public void walletShowsTheUsersBalance() throws Exception {
        // The map signIn returns is written to directly, so the balance is set on the shop's side
        // before the screen asks for it.
        signIn("0500000181").put("wallet", 37.5);
        TextView balance = Robolectric.buildActivity(WalletActivity.class).setup().get().findViewById(R.id.balance);
        // The balance arrives asynchronously, so the test polls until the double 37.5 is shown as
        // "37.5".
        waitUntil(() -> balance.getText().toString().equals("37.5"));
    }

    @Test
    public void addedAddressIsHeldByTheShop() throws Exception {
        Map<String, Object> user = signIn("0500000191");
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        type(activity, R.id.address, "الرياض، حي النخيل، شارع 12");
        activity.findViewById(R.id.save).performClick();
        // The screen finishes once the save is answered, so the server's address list is read only
        // after that.
        waitUntil(activity::isFinishing);
        Map<String, Object> held = ShopServer.find(server.addresses, "user_id", user.get("iduser"));
        assertEquals("الرياض، حي النخيل، شارع 12", held.get("address"));
        assertEquals("تمت إضافة العنوان", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactUsMessageIsHeldByTheShop() throws Exception {
        Map<String, Object> user = signIn("0500000201");
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        type(activity, R.id.message, "أرجو إضافة الدفع عند الاستلام");
        activity.findViewById(R.id.send).performClick();
        waitUntil(activity::isFinishing);
        Map<String, Object> held = ShopServer.find(server.feedback, "user_id", user.get("iduser"));
        assertEquals("أرجو إضافة الدفع عند الاستلام", held.get("message"));
    }
}
