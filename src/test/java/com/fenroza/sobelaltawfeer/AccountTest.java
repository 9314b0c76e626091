/*
 * Exercises the sign-up, phone confirmation and sign-in screens against the test shop server.
 * Sign-up tests drive the country and city pickers, the person/store switch, the store's two
 * required images and the permission flow, then read the created user from server.users to see
 * what was sent. The licence-photo test registers a fake media provider and a camera activity so
 * the picker's camera path can run, and it recreates the screen twice. Each time, the photo must
 * survive. The confirmation and sign-in tests create the account through direct posts, so only the
 * screen under test is driven through its views.
 */
package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.fenroza.sobelaltawfeer.Activities.CofirmPhone;
import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Activities.SignInActivity;
import com.fenroza.sobelaltawfeer.Activities.SignUpActivity;
import com.fenroza.sobelaltawfeer.Helpers.ImageChoosePickerDialog;
import com.fenroza.sobelaltawfeer.Helpers.LoginSharedPreferences;
import com.fenroza.sobelaltawfeer.Models.Images;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;

import shopserver.ShopServer;

/** Sign up, confirming the phone, sign in; and sign up's checks and person/store switch. */
public class AccountTest extends ShopTestBase {

    @Test
    public void signUpSendsTheChosenCityAndOpensPhoneConfirmation() throws Exception {
        // Started with no intent, the screen opens on its default country and city before any
        // pick.
        SignUpActivity screen = start(SignUpActivity.class, null);
        View root = screen.getWindow().getDecorView();
        assertEquals("السعودية", text(root, R.id.country));
        assertEquals("الرياض", text(root, R.id.city));

        click(root, R.id.country);
        // Picking a new country reloads the city list, so the city pick that follows is made from
        // that country's cities.
        tapRow(1); // الكويت -> its cities
        assertEquals("الكويت", text(root, R.id.country));
        click(root, R.id.city);
        tapRow(1);
        assertEquals("الجهراء", text(root, R.id.city));
        fill(screen, "خالد", "0502000001", "secret", "secret");
        click(root, R.id.register);

        // The shop receives the ids of the picked rows, not the names shown: country row 1 arrives
        // as "2" and city row 1 of that country as "4".
        Map<String, Object> user = ShopServer.find(server.users, "mobile", "0502000001");
        assertEquals("خالد", user.get("nameuser"));
        assertEquals("2", user.get("country"));
        assertEquals("4", user.get("city"));
        assertEquals("1", user.get("clienttype")); // a person unless the store button is tapped
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CofirmPhone.class.getName(), next.getComponent().getClassName());
        // This is the same "mobile" extra that the confirmation test below starts CofirmPhone
        // with.
        assertEquals("0502000001", next.getStringExtra("mobile"));
    }

    @Test
    public void signUpRefusesMissingNameMobilePasswordAndUnequalConfirmation() throws Exception {
        SignUpActivity screen = start(SignUpActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // Each row holds the name, mobile, password, confirmation and expected message. The mobile
        // " " checks that whitespace alone counts as missing, and "secreT" checks that the
        // comparison is case-sensitive.
        String[][] cases = {
                {"", "0502000002", "secret", "secret", "ادخل الاسم"},
                {"خالد", " ", "secret", "secret", "ادخل رقم الجوال"},
                {"خالد", "0502000002", "", "", "ادخل كلمة المرور"},
                {"خالد", "0502000002", "secret", "secreT", "كلمتا المرور غير متطابقتين"}};
        // The same screen is refilled for every case, so each refusal must leave the form in place
        // without closing the screen.
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2], c[3]);
            click(root, R.id.register);
            assertEquals(c[4], message());
        }
        // None of the four refusals may create a user or open the next screen.
        assertTrue(server.users.isEmpty());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void signUpAsStoreShowsTheImageButtonsAndSendsClientTypeTwo() throws Exception {
        SignUpActivity screen = start(SignUpActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // The commercial register and licence buttons stay hidden until the store option is
        // tapped.
        assertEquals(View.GONE, root.findViewById(R.id.commercialregister).getVisibility());
        click(root, R.id.store);
        assertEquals(View.VISIBLE, root.findViewById(R.id.commercialregister).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.lisence).getVisibility());
        fill(screen, "متجر النور", "0502000003", "secret", "secret");

        click(root, R.id.register); // the shop wants a store's two images
        assertEquals("أرفق صورة السجل التجاري وصورة الرخصة", message());
        // No user may be created while either image is missing.
        assertTrue(server.users.isEmpty());

        // The camera and gallery can't run here: give the screen the two images their results leave behind.
        setField(screen, "commercialRegisterImg", image("commercialregister"));
        // setField writes by name, so these strings must match the screen's field names exactly.
        setField(screen, "licenseImg", image("license"));
        click(root, R.id.register);
        Map<String, Object> user = ShopServer.find(server.users, "mobile", "0502000003");
        assertEquals("2", user.get("clienttype"));
        // Both images must reach the shop's record under their parameter names.
        assertNotNull(user.get("commercialregister"));
        assertNotNull(user.get("license"));
    }

    @Test
    public void aRefusedPermissionIsNotAskedForAgain() throws Exception {
        SignUpActivity screen = start(SignUpActivity.class, null);
        click(screen.getWindow().getDecorView(), R.id.store);
        click(screen.getWindow().getDecorView(), R.id.commercialregister);
        // Tapping an image button with the store layout showing asks for permissions, and the
        // recorded request is kept so it can be answered.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // A new int array is all zeros, which is PERMISSION_GRANTED, so every entry is set to
        // denied explicitly.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // assertSame passes only if the denial started no fresh request, since a new request would
        // replace the last one recorded.
        assertSame(asked, shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void aLicencePhotoFromTheCameraOutlivesTheScreenBeingMadeAnew() throws Exception {
        // The fake media provider returns this file's path, and its name must reach the shop as
        // the licence upload.
        File photo = File.createTempFile("license", ".jpg");
        photo.deleteOnExit();
        // Registered under the "media" authority, the provider answers every query with one row
        // pointing at the temp file and gives every insert the id 1, so whatever Uri the screen
        // creates for the capture resolves back to that file.
        ShadowContentResolver.registerProviderInternal("media", new ContentProvider() { // the device's MediaStore
            public boolean onCreate() { return true; }
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                cursor.addRow(new Object[]{photo.getPath()});
                return cursor;
            }
            public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
            public String getType(Uri uri) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
        // The capture intent needs an activity with an ACTION_IMAGE_CAPTURE filter to resolve to,
        // and the default category lets implicit matching find it.
        ComponentName camera = new ComponentName("camera.app", "camera.app.Capture");
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, capture);
        // Granting these permissions up front lets the picker's camera path run without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ActivityController<SignUpActivity> controller = Robolectric.buildActivity(SignUpActivity.class).setup();
        quiet();
        click(controller.get().getWindow().getDecorView(), R.id.store);
        click(controller.get().getWindow().getDecorView(), R.id.lisence);
        controller.recreate(); // turned with the picker open: the picker comes back without its listener
        quiet();
        // The camera is tapped once on the picker restored after recreation, then again on a newly
        // opened picker; the capture intent is checked only after the second tap.
        tapCamera(controller.get());
        click(controller.get().getWindow().getDecorView(), R.id.lisence);
        tapCamera(controller.get());
        // The screen must start the camera for a result with ACTION_IMAGE_CAPTURE.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(controller.get()).getNextStartedActivityForResult().intent.getAction());

        controller.recreate(); // made anew while the camera app is open
        quiet();
        // The result goes to the recreated instance with an empty intent, so the screen must
        // recover the photo without any data in the result.
        controller.get().onActivityResult(453, Activity.RESULT_OK, new Intent()); // the camera's answer
        SignUpActivity screen = controller.get();
        fill(screen, "متجر الضياء", "0502000006", "secret", "secret");
        // Only the register image is set by hand, so the licence must come from the camera result.
        setField(screen, "commercialRegisterImg", image("commercialregister"));
        click(screen.getWindow().getDecorView(), R.id.register);
        Map<String, Object> user = ShopServer.find(server.users, "mobile", "0502000006");
        // The shop keeps the upload under "user<id>-license.jpg". Its file name must equal the
        // temp file's, which shows that the provider's photo was the one sent.
        assertEquals(server.files.get("user" + user.get("iduser") + "-license.jpg").fileName, photo.getName());
    }

    /**
     * Finds the picker dialog among the screen's fragments and taps its camera row; get() throws
     * if no picker is showing.
     */
    private static void tapCamera(SignUpActivity screen) throws Exception {
        ImageChoosePickerDialog picker = (ImageChoosePickerDialog) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ImageChoosePickerDialog).findFirst().get();
        click(picker.getDialog(), R.id.lay_camera);
    }

    /**
     * Builds an Images holding a fresh empty temp file, with the given parameter used both as the
     * file prefix and as the upload parameter name.
     */
    private static Images image(String parameter) throws Exception {
        Images image = new Images();
        image.setImgFile(File.createTempFile(parameter, ".jpg"));
        image.getImgFile().deleteOnExit();
        image.setParameterName(parameter);
        return image;
    }

    @Test
    public void confirmPhoneActivatesTheAccountAndOpensSignIn() throws Exception {
        // The account is registered straight through the shop's endpoint, so only the confirmation
        // screen is driven.
        post("registeruserapps", "name", "ليلى", "mobile", "0502000004", "password", "secret", "country", "1", "city", "1", "clienttype", "1");
        CofirmPhone screen = start(CofirmPhone.class, new Intent().putExtra("mobile", "0502000004"));
        View root = screen.getWindow().getDecorView();

        type(screen, R.id.code, "wrong");
        click(root, R.id.confirm);
        assertEquals("كود التفعيل غير صحيح", message());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // The correct code is read from the server for this mobile.
        type(screen, R.id.code, server.activationCode("0502000004"));
        click(root, R.id.confirm);
        // The active flag must be the Boolean true, not a string.
        assertEquals(true, ShopServer.find(server.users, "mobile", "0502000004").get("active"));
        assertEquals(SignInActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInKeepsTheUserAndOpensHome() throws Exception {
        // The account is registered and then activated through posts, so sign-in starts from a
        // usable account.
        post("registeruserapps", "name", "ليلى", "mobile", "0502000005", "password", "secret", "country", "1", "city", "1", "clienttype", "1");
        post("activeaccount", "mobile", "0502000005", "code", server.activationCode("0502000005"));
        SignInActivity screen = start(SignInActivity.class, null);
        View root = screen.getWindow().getDecorView();
        // This reads the same stored login the screen writes, so the test can see whether a user
        // was kept.
        LoginSharedPreferences login = new LoginSharedPreferences(screen);

        click(root, R.id.signup);
        assertEquals(SignUpActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        type(screen, R.id.mobile, "0502000005");
        type(screen, R.id.password, "wrong");
        click(root, R.id.signin);
        assertEquals("رقم الجوال أو كلمة المرور غير صحيحة", message());
        // A refused sign-in must not store a user.
        assertTrue(!login.isLoggedUser());

        type(screen, R.id.password, "secret");
        click(root, R.id.signin);
        // The stored user id must equal the shop's iduser for this mobile.
        assertEquals(ShopServer.find(server.users, "mobile", "0502000005").get("iduser"), login.getUserData().getIduser());
        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The sign-in screen must finish after opening home.
        assertTrue(screen.isFinishing());
    }
}
