/*
 * Checks app start-up under Robolectric. Before any activity is built, the application has started
 * Fresco and registered Typekit's regular face. The splash applies the saved language and opens
 * the intro after about two seconds. The intro's English button saves that choice, switches the
 * locale and opens home.
 */
package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Activities.IntroActivity;
import com.fenroza.sobelaltawfeer.Activities.SplashScreenActivity;
import com.fenroza.sobelaltawfeer.Helpers.TypeKit.Typekit;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start (AppController, splash) and the language choice; Typekit's font on inflated views. */
public class StartTest extends ShopTestBase {

    @Test
    public void splashAppliesTheSavedLanguageAndOpensIntroAfterTwoSeconds() {
        assertTrue("AppController starts Fresco", Fresco.hasBeenInitialized());
        // Saved before the splash is built, because the locale check right after setup expects the
        // splash to have read and applied it during creation.
        RuntimeEnvironment.getApplication().getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("lang", "en").commit();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("en", splash.getResources().getConfiguration().locale.getLanguage());

        // The main looper is advanced by hand to bracket the splash's delay: nothing has started
        // at 1900 ms, and the intro has started by 2100 ms, so the switch falls after 1900 ms and
        // no later than 2100 ms.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        main.idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        main.idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void choosingEnglishSavesItAndOpensHome() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // One click has to cause all four results checked below: "en" stored under "lang", the
        // activity's locale switched, home started and the intro finishing.
        intro.findViewById(R.id.english).performClick();

        assertEquals("en", intro.getSharedPreferences("Language", Context.MODE_PRIVATE).getString("lang", null));
        assertEquals("en", intro.getResources().getConfiguration().locale.getLanguage());
        assertEquals(HomeActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void inflatedTextViewsGetTypekitsNormalFace() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        Button arabic = intro.findViewById(R.id.arabic);

        Typekit typekit = Typekit.getInstance();
        assertNotNull(typekit.get(Typekit.Style.Normal));
        // assertSame compares identity, so Typekit must return one cached face per file name, and
        // the Normal style must resolve to the regular file rather than the bold one.
        assertSame("the face AppController registered", typekit.get("DroidKufi-Regular_0.ttf"), typekit.get(Typekit.Style.Normal));
        assertNotSame(typekit.get("DroidKufi-Bold_0.ttf"), typekit.get(Typekit.Style.Normal));
        // Identity again: the inflated button holds that same face object, so inflation applied
        // Typekit's face instead of leaving the default font.
        assertSame(typekit.get(Typekit.Style.Normal), arabic.getTypeface());
    }
}
