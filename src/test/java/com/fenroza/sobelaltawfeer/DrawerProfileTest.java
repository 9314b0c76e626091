/*
 * Checks the home screen's drawer rows and the profile screen. tapMenuRow clicks one drawer row
 * and reports the class name of the activity it started, or null if the tap only swapped a
 * fragment or showed a dialog. The drawer test runs first as a guest, where rows 2 to 6 ask for
 * sign-in, then signed in, where the same rows open their screens. Profile tests check that the
 * country, city, name and password saved reach the user's record on the shop and show again when
 * the profile reopens.
 */
package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroza.sobelaltawfeer.Activities.AddAddressActivity;
import com.fenroza.sobelaltawfeer.Activities.ContactUsActivity;
import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Activities.MyOrdersActivity;
import com.fenroza.sobelaltawfeer.Activities.ProfileActivity;
import com.fenroza.sobelaltawfeer.Activities.SignInActivity;
import com.fenroza.sobelaltawfeer.Activities.SignUpActivity;
import com.fenroza.sobelaltawfeer.Activities.WalletActivity;
import com.fenroza.sobelaltawfeer.Fragments.CartFragment;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer menu, and the profile with the country, city and user it keeps. */
public class DrawerProfileTest extends ShopTestBase {

    /**
     * Idling before the click lets the list lay out its rows so the view holder exists, and idling
     * after lets the click's work finish. getNextStartedActivity consumes the intent, so each call
     * sees only what this tap started.
     */
    private static String tapMenuRow(HomeActivity home, int position) throws Exception {
        RecyclerView menu = home.findViewById(R.id.drawer_list);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.content.Intent next = shadowOf(home).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void drawerOpensEachScreenAndAsksAGuestToSignIn() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        home.findViewById(R.id.menu).performClick();

        // Row 0 restarts home, and row 1 shows the cart in place without starting anything.
        assertEquals(HomeActivity.class.getName(), tapMenuRow(home, 0));
        assertNull(tapMenuRow(home, 1));
        assertTrue(shown(home) instanceof CartFragment);
        for (int row = 2; row <= 6; row++) {
            assertNull(tapMenuRow(home, row));
            assertEquals("يجب تسجيل الدخول اولا", message());
            // Rows 2 to 5 dismiss the dialog with cancel; row 6 taps done, which must open
            // sign-in, checked just after the loop.
            ShadowDialog.getLatestDialog().findViewById(row < 6 ? R.id.cancel : R.id.done).performClick();
        }
        assertEquals(SignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Signing in without restarting home is enough for the drawer rows to open their screens.
        signIn("0503000001");
        // The array follows rows 2 to 6 in order, so index row - 2 gives each row's screen.
        Class<?>[] screens = {ProfileActivity.class, MyOrdersActivity.class, WalletActivity.class,
                AddAddressActivity.class, ContactUsActivity.class};
        for (int row = 2; row <= 6; row++) {
            assertEquals(screens[row - 2].getName(), tapMenuRow(home, row));
        }
    }

    @Test
    public void fragmentsTitleTheHomeOnScreenAfterBackFromTheDrawersHome() throws Exception {
        // This lifecycle order replays opening home from the drawer and coming back. The first
        // instance stops and the second shows; back then resumes the first before the second is
        // destroyed.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), tapMenuRow(first.get(), 0));
        first.pause().stop();
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        second.pause(); // back
        first.start().resume();
        second.stop().destroy();

        assertNull(tapMenuRow(first.get(), 1));
        assertTrue(shown(first.get()) instanceof CartFragment);
        // After that sequence, the cart row must still set the title on the first instance's
        // toolbar.
        assertEquals("السلة", text(first.get().getWindow().getDecorView(), R.id.toolbar_title));
    }

    @Test
    public void profileSavesTheChosenCountryAndCity() throws Exception {
        Map<String, Object> user = signIn("0503000002");
        ProfileActivity screen = start(ProfileActivity.class, null);
        View root = screen.getWindow().getDecorView();

        click(root, R.id.country);
        tapRow(1); // الكويت
        click(root, R.id.city);
        tapRow(1);
        assertEquals("الجهراء", text(root, R.id.city));
        type(screen, R.id.name, "سارة أحمد");
        click(root, R.id.save);

        // The user map is the shop's own record, so the save can be read straight from it.
        assertEquals("سارة أحمد", user.get("nameuser"));
        assertEquals("2", user.get("country"));
        assertEquals("4", user.get("city"));
        assertTrue(screen.isFinishing());

        // A new profile instance must load the saved values back rather than its defaults.
        root = start(ProfileActivity.class, null).getWindow().getDecorView(); // opened again
        assertEquals("سارة أحمد", text(root, R.id.name));
        assertEquals("الكويت", text(root, R.id.country));
        assertEquals("الجهراء", text(root, R.id.city));
    }

    @Test
    public void profileRefusesAPasswordUnlikeItsConfirmation() throws Exception {
        Map<String, Object> user = signIn("0503000005");
        ProfileActivity screen = start(ProfileActivity.class, null);
        type(screen, R.id.password, "newsecret");
        type(screen, R.id.confirmpassword, "newsecreT");
        click(screen.getWindow().getDecorView(), R.id.save);
        assertEquals("كلمتا المرور غير متطابقتين", ShadowToast.getTextOfLatestToast());
        // The mismatched pair must leave the stored password as it was.
        assertEquals("secret", user.get("password"));

        type(screen, R.id.confirmpassword, "newsecret");
        click(screen.getWindow().getDecorView(), R.id.save);
        assertEquals("newsecret", user.get("password"));
    }

    @Test
    public void profileShowsTheSignedUpCountryAndCityAndSavedUntouchedKeepsThem() throws Exception {
        SignUpActivity signUp = start(SignUpActivity.class, null);
        View form = signUp.getWindow().getDecorView();
        click(form, R.id.country);
        tapRow(1); // الكويت
        click(form, R.id.city);
        tapRow(1); // الجهراء
        fill(signUp, "منى", "0503000004", "secret", "secret");
        click(form, R.id.register);
        Map<String, Object> other = signIn("0503000003"); // user 2, so a save under the country's id (2) shows
        Map<String, Object> user = signIn("0503000004"); // user 1, signed up above
        ProfileActivity screen = start(ProfileActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // The profile must open on the country and city the user signed up with.
        assertEquals("الكويت", text(root, R.id.country));
        assertEquals("الجهراء", text(root, R.id.city));

        type(screen, R.id.name, "منى أحمد");
        click(root, R.id.save);

        assertEquals("منى أحمد", user.get("nameuser"));
        assertEquals("2", user.get("country"));
        assertEquals("4", user.get("city"));
        // The save must change only the signed-in user, so the other user keeps its name.
        assertEquals("سارة", other.get("nameuser"));
    }
}
