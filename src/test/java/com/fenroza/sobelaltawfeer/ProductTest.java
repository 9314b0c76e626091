/*
 * Drives ProductDetailsFragment and CommentsActivity from HomeActivity against ShopServer.
 * product() opens the first home offer and waits until its price text appears, which shows the
 * details answer has been applied. Tests press the quantity and cart buttons, then inspect the
 * static HomeActivity.ArrayListforCart and the cart screen; ShopTestBase empties that list before
 * and after each test. The comment test signs in first and checks both the list and the comments
 * the server stored.
 */
package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenroza.sobelaltawfeer.Activities.CommentsActivity;
import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Fragments.CartFragment;
import com.fenroza.sobelaltawfeer.Fragments.MainFragment;
import com.fenroza.sobelaltawfeer.Fragments.ProductDetailsFragment;
import com.fenroza.sobelaltawfeer.Models.CartModel;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Product details (images, price, quantity, add to cart) and comments. */
public class ProductTest extends ShopTestBase {

    /** The product's screen with its details loaded. */
    private static View product(HomeActivity activity) {
        firstOffer(activity).performClick();
        Fragment product = shown(activity);
        assertTrue(product instanceof ProductDetailsFragment);
        View view = product.getView();
        // The price text is the sign that the details answer was applied, since nothing sets it
        // before.
        waitUntil(() -> text(view, R.id.price).equals("75 ريال "));
        return view;
    }

    @Test
    public void detailsShowImagesAndPriceAndTheChosenQuantityGoesToTheCart() {
        HomeActivity activity = home();
        View view = product(activity);
        assertEquals("قميص من القطن الخالص", text(view, R.id.details));
        ViewPager images = view.findViewById(R.id.pager);
        // This product has two image pages.
        waitUntil(() -> images.getChildCount() == 2);
        images.getChildAt(1).performClick(); // the full-screen viewer opens on the tapped image
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer's content root holds a ViewPager as its first child, and its current item is
        // the tapped index, 1.
        assertEquals(1, ((ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0)).getCurrentItem());
        viewer.dismiss();

        // Quantity starts at 0; three plus and one minus give 0 → 1 → 2 → 3 → 2.
        for (int id : new int[]{R.id.plus, R.id.plus, R.id.plus, R.id.minus}) view.findViewById(id).performClick();
        assertEquals("2", text(view, R.id.quantity));
        // Adding to the cart also switches the content view to the cart.
        view.findViewById(R.id.addtocart).performClick();

        Fragment cart = shown(activity);
        assertTrue(cart instanceof CartFragment);
        // One line, for product id 5 with quantity 2.
        CartModel line = HomeActivity.ArrayListforCart.get(0);
        assertEquals(1, HomeActivity.ArrayListforCart.size());
        assertEquals("5", line.getId());
        assertEquals("2", line.getTotalitem());
        RecyclerView rows = cart.getView().findViewById(R.id.recyclerview);
        assertEquals("قميص قطني", text(row(rows, 0), R.id.proName));
        assertEquals("الملابس", text(row(rows, 0), R.id.category));
        // The total is price times quantity, 75 × 2, printed as a double: 150.0.
        assertEquals("الإجمالي : 150.0", text(cart.getView(), R.id.totalprice));
    }

    @Test
    public void quantityStaysAtZeroAndZeroIsNotAddedToTheCart() {
        HomeActivity activity = home();
        View view = product(activity);
        // Minus at zero keeps zero.
        view.findViewById(R.id.minus).performClick();
        assertEquals("0", text(view, R.id.quantity));

        // Adding zero shows a toast, leaves the cart empty and stays on the product screen.
        view.findViewById(R.id.addtocart).performClick();
        assertEquals("قم باختيار الكمية اولا", ShadowToast.getTextOfLatestToast());
        assertTrue(HomeActivity.ArrayListforCart.isEmpty());
        assertTrue(shown(activity) instanceof ProductDetailsFragment);
    }

    @Test
    public void addToCartBeforeTheDetailsAndBackBeforeTheImagesArriveDoNothing() throws Exception {
        HomeActivity activity = home();
        View offer = firstOffer(activity);
        synchronized (server) { // the shop answers once the block ends
            offer.performClick();
            View view = shown(activity).getView();
            // While the details are held back, plus and add-to-cart put nothing in the cart.
            view.findViewById(R.id.plus).performClick();
            view.findViewById(R.id.addtocart).performClick();
            assertTrue(HomeActivity.ArrayListforCart.isEmpty());
            // Back is pressed before the images arrive, and idle() runs the pop.
            activity.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Once the held answers are handled, MainFragment must still be shown, so their late
        // arrival leaves home in place.
        quiet();
        assertTrue(shown(activity) instanceof MainFragment);
    }

    @Test
    public void commentsListAndAddAndAnEmptyOneIsRefused() throws Exception {
        Map<String, Object> user = signIn("0500000002");
        HomeActivity activity = home();
        product(activity).findViewById(R.id.comments).performClick();
        // Comments open in a separate activity, and the recorded intent is replayed to build it
        // with whatever the product screen put in it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentsActivity.class.getName(), intent.getComponent().getClassName());

        CommentsActivity comments = Robolectric.buildActivity(CommentsActivity.class, intent).setup().get();
        RecyclerView list = comments.findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter() != null);
        // This product starts with no comments.
        assertEquals(0, count(list));
        Button send = comments.findViewById(R.id.send);
        // With an empty body, send only shows a toast.
        send.performClick();
        assertEquals("ادخل نص التعليق", ShadowToast.getTextOfLatestToast());

        EditText body = comments.findViewById(R.id.body);
        body.setText("قماش ممتاز");
        send.performClick();
        waitUntil(() -> count(list) == 1);
        // Exactly one comment was stored, for product 5 by the signed-in user.
        assertEquals(1, server.comments.size());
        Map<String, Object> saved = server.comments.get(0);
        assertEquals("5", saved.get("product_id"));
        assertEquals(user.get("iduser"), saved.get("user_id"));
        View first = row(list, 0);
        // The row shows the name signIn registered.
        assertEquals("سارة", text(first, R.id.name));
        assertEquals("قماش ممتاز", text(first, R.id.comment));
        // The input is cleared after a successful send.
        assertEquals("", body.getText().toString());
    }
}
