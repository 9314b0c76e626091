/*
 * Covers favourites and the cart on the home screen, both signed in and as a guest. Favourite
 * changes are sent to the shop and read back from server.favourites, keyed by user id and then by
 * product id. The cart lives in HomeActivity's static list, filled by putInCart, and is checked
 * through its rows and total. Guest tests check that both checkout and adding a favourite show the
 * sign-in dialog; cancel closes it, while done opens sign-in and finishes home.
 */
package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Activities.SignInActivity;
import com.fenroza.sobelaltawfeer.Fragments.CartFragment;
import com.fenroza.sobelaltawfeer.Fragments.FavouritFragment;
import com.fenroza.sobelaltawfeer.Fragments.PaymentFragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Favourites and the cart, and the sign-in dialog a guest gets from both. */
public class FavouritesCartTest extends ShopTestBase {

    @Test
    public void favouriteAddedFromARowIsListedAndRemoved() throws Exception {
        // The user id is kept as a string because it keys the server's favourites map.
        String user = (String) signIn("0500000003").get("iduser");
        HomeActivity activity = home();
        firstOffer(activity).findViewById(R.id.favourit).performClick();
        // Tapping favourite on the first offer adds product "5"; the request is asynchronous, so
        // the test waits for it to reach the shop.
        waitUntil(() -> server.favourites.getOrDefault(user, Map.of()).containsKey("5"));

        activity.findViewById(R.id.favourites).performClick();
        Fragment favourites = shown(activity);
        assertTrue(favourites instanceof FavouritFragment);
        RecyclerView list = favourites.getView().findViewById(R.id.recyclerview);
        View first = row(list, 0);
        assertEquals(1, count(list));
        assertEquals("75 ريال", text(first, R.id.proPrice));

        first.findViewById(R.id.cancel).performClick();
        // Removing a favourite replaces the fragment, so the test waits for a new fragment rather
        // than for an emptied list.
        waitUntil(() -> shown(activity) != favourites);
        assertTrue(server.favourites.get(user).isEmpty());
        RecyclerView reloaded = shown(activity).getView().findViewById(R.id.recyclerview);
        // The new fragment's adapter is set only once the reloaded list arrives.
        waitUntil(() -> reloaded.getAdapter() != null);
        assertEquals(0, count(reloaded));
    }

    @Test
    public void favouriteRemovedWhileTheAppIsLeftIsReloadedOnReturn() throws Exception {
        String user = (String) signIn("0500000005").get("iduser");
        // The favourite is added directly on the shop, so the list opens with one row.
        post("insertfavorites", "id_user", user, "id_prod", "5");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        controller.get().findViewById(R.id.favourites).performClick();
        Fragment favourites = shown(controller.get());
        View first = row(favourites.getView().findViewById(R.id.recyclerview), 0);
        // The removal's answer is held until the block ends, so it arrives while the screen is
        // stopped.
        synchronized (server) { // the shop answers once the block ends
            first.findViewById(R.id.cancel).performClick();
            controller.pause().stop();
        }
        quiet();
        assertTrue(server.favourites.get(user).isEmpty());
        controller.start().resume();
        assertTrue(shown(controller.get()) instanceof FavouritFragment);
        // Resuming must show a newly created favourites fragment, not the one shown before
        // stopping.
        assertNotSame(favourites, shown(controller.get()));
    }

    @Test
    public void cartListsItsLinesWithTheTotalRemovesOneAndGoesToCheckout() throws Exception {
        signIn("0500000004");
        HomeActivity activity = home();
        activity.findViewById(R.id.cart).performClick();
        shown(activity).getView().findViewById(R.id.buy).performClick();
        // With an empty cart, buy shows a toast and stays on the cart.
        assertEquals("السلة فارغة", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof CartFragment);

        putInCart("1", "عطر العود", "150", "2");
        putInCart("4", "شاحن سريع", "45", "1");
        activity.findViewById(R.id.cart).performClick();
        Fragment cart = shown(activity);
        assertEquals("السلة", HomeActivity.toolbatTitle.getText().toString());
        RecyclerView rows = cart.getView().findViewById(R.id.recyclerview);
        assertEquals("× 2", text(row(rows, 0), R.id.quantity));
        assertEquals(2, count(rows));
        // The total is 2 × 150 + 1 × 45 = 345, shown as the double "345.0".
        assertEquals("الإجمالي : 345.0", text(cart.getView(), R.id.totalprice));

        row(rows, 0).findViewById(R.id.cancel).performClick();
        // Removing row 0 drops that line from the static list, and the rows rebind so that row 0
        // becomes the remaining line with a total of 45.0.
        assertEquals(1, HomeActivity.ArrayListforCart.size());
        assertEquals("شاحن سريع", text(row(rows, 0), R.id.proName));
        assertEquals("الإجمالي : 45.0", text(cart.getView(), R.id.totalprice));

        cart.getView().findViewById(R.id.buy).performClick();
        assertTrue(shown(activity) instanceof PaymentFragment);
    }

    @Test
    public void aGuestGetsTheSignInDialogForCheckoutAndFavourites() {
        putInCart("4", "شاحن سريع", "45", "1");
        HomeActivity activity = home();
        activity.findViewById(R.id.cart).performClick();
        // The guest's cart is not empty, so buy reaches the sign-in check instead of the
        // empty-cart toast.
        shown(activity).getView().findViewById(R.id.buy).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("يجب تسجيل الدخول اولا", text(dialog, R.id.status));
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(shown(activity) instanceof CartFragment);

        activity.findViewById(R.id.home).performClick();
        firstOffer(activity).findViewById(R.id.favourit).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // A new dialog is built each time instead of the dismissed one being shown again.
        assertNotSame(dialog, again);
        assertEquals("يجب تسجيل الدخول اولا", text(again, R.id.status));
        again.findViewById(R.id.done).performClick();
        Intent signIn = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // The guest's favourite tap must not reach the shop.
        assertTrue(server.favourites.isEmpty());
    }
}
