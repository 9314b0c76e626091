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
import com.fenroza.sobelaltawfeer.Activities.WalletActivity;
import com.fenroza.sobelaltawfeer.Fragments.CartFragment;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;

import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 14, the drawer menu, and job 15, the profile, with its mended slips. */
public class DrawerProfileTest extends ShopTestBase {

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

        assertEquals(HomeActivity.class.getName(), tapMenuRow(home, 0));
        assertNull(tapMenuRow(home, 1));
        assertTrue(shown(home) instanceof CartFragment);
        for (int row = 2; row <= 6; row++) {
            assertNull(tapMenuRow(home, row));
            assertEquals("يجب تسجيل الدخول اولا", message());
            ShadowDialog.getLatestDialog().findViewById(row < 6 ? R.id.cancel : R.id.done).performClick();
        }
        assertEquals(SignInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        signIn("0503000001");
        Class<?>[] screens = {ProfileActivity.class, MyOrdersActivity.class, WalletActivity.class,
                AddAddressActivity.class, ContactUsActivity.class};
        for (int row = 2; row <= 6; row++) {
            assertEquals(screens[row - 2].getName(), tapMenuRow(home, row));
        }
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

        assertEquals("سارة أحمد", user.get("nameuser"));
        assertEquals("2", user.get("country"));
        assertEquals("4", user.get("city"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void profileSavedUntouchedKeepsTheSignedInUsersCountryAndCity() throws Exception {
        Map<String, Object> other = signIn("0503000003"); // user 1, so the user's id is not the country's (1)
        Map<String, Object> user = signIn("0503000004");
        // what sign up leaves on the device: the user's country (first of the list) and city
        LoginSharedPreferences login = new LoginSharedPreferences(RuntimeEnvironment.getApplication());
        login.setCountryNew("1");
        login.setCityId("1");
        ProfileActivity screen = start(ProfileActivity.class, null);
        View root = screen.getWindow().getDecorView();
        assertEquals("السعودية", text(root, R.id.country));
        assertEquals("الرياض", text(root, R.id.city));

        type(screen, R.id.name, "منى");
        click(root, R.id.save);

        assertEquals("منى", user.get("nameuser"));
        assertEquals("1", user.get("country"));
        assertEquals("1", user.get("city"));
        assertEquals("سارة", other.get("nameuser"));
    }
}
