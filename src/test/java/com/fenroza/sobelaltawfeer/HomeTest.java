/*
 * Builds HomeActivity with home() against the ShopServer that ShopTestBase starts, and checks what
 * the home screens render from its answers. Tabs, slides and lists fill in asynchronously, so each
 * check first polls the main looper with waitUntil until a count is reached. Rows are then read
 * through row(), which forces a layout pass so that view holders exist. Fragments are found
 * through shown() for the activity's content view, and through MainFragment's child fragment
 * manager for the tab pages.
 */
package com.fenroza.sobelaltawfeer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenroza.sobelaltawfeer.Activities.HomeActivity;
import com.fenroza.sobelaltawfeer.Fragments.CartFragment;
import com.fenroza.sobelaltawfeer.Fragments.HomeFragment;
import com.fenroza.sobelaltawfeer.Fragments.MainFragment;
import com.fenroza.sobelaltawfeer.Fragments.NewArrivalFragment;
import com.fenroza.sobelaltawfeer.Fragments.SectionsFragment;
import com.fenroza.sobelaltawfeer.Fragments.SelectedSectionFragment;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Home (tabs, slider, offers, best sellers), a section's products, sections and new arrivals. */
public class HomeTest extends ShopTestBase {

    @Test
    public void homeShowsATabPerSectionTheSliderOffersAndBestSellers() {
        HomeActivity activity = home();
        MainFragment main = (MainFragment) shown(activity);
        TabLayout tabs = main.getView().findViewById(R.id.tl_1);
        // The count is polled because the tabs follow the sections answer. The expected four are
        // the home tab at index 0 and one tab per section after it.
        waitUntil(() -> tabs.getTabCount() == 4);
        assertEquals("الرئيسية", tabs.getTabAt(0).getText());
        assertEquals("العطور", tabs.getTabAt(1).getText());
        assertEquals("الملابس", tabs.getTabAt(3).getText());

        // HomeFragment is picked by type, not index, because the same child manager also holds the
        // section pages.
        View page = main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get().getView();
        ViewPager slider = page.findViewById(R.id.pager);
        // The adapter appears once the slides arrive, and two children confirm both slide pages
        // exist, so getChildAt(0) below is a real slide.
        waitUntil(() -> slider.getAdapter() != null && slider.getChildCount() == 2);
        assertEquals(2, slider.getAdapter().getCount());
        assertEquals("عروض العطور", text(slider.getChildAt(0), R.id.text));
        // There is one dot per slide, so the dot layout holds two children.
        assertEquals(2, ((LinearLayout) page.findViewById(R.id.layoutDots)).getChildCount());
        RecyclerView offers = page.findViewById(R.id.offersrecycler);
        RecyclerView best = page.findViewById(R.id.bestsellerrecycler);
        // Of three offers, row 2 is the last one listed.
        assertEquals("عطر العود", text(row(offers, 2), R.id.proName)); // offers: latest first
        assertEquals(3, count(offers));
        assertEquals("شاحن سريع", text(row(best, 0), R.id.proName)); // the most sold first
        assertEquals(4, count(best));
        // The price string is the amount, a space, the currency and a trailing space, and the
        // comparison includes that trailing blank.
        assertEquals("45 ريال ", text(row(best, 0), R.id.proPrice));
    }

    @Test
    public void leavingHomeBeforeItsSectionsArriveOpensTheCart() throws Exception {
        HomeActivity activity;
        synchronized (server) { // the shop answers once the block ends
            activity = home();
            activity.findViewById(R.id.cart).performClick();
            // Idling inside the block runs the cart click's fragment change while the sections
            // answer is still held back.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // quiet() lets the held answers arrive and be handled; the cart must still be shown after
        // they land.
        quiet();
        assertTrue(shown(activity) instanceof CartFragment);
    }

    @Test
    public void sliderFollowsTheLanguageAdvancesAndOpensTheSlidesLink() {
        // The language is stored before the activity is built so the slides come out in English;
        // commit() writes synchronously, unlike apply().
        RuntimeEnvironment.getApplication().getSharedPreferences("Language", Context.MODE_PRIVATE).edit().putString("lang", "en").commit();
        HomeActivity activity = home();
        View page = homePage(activity);
        ViewPager slider = page.findViewById(R.id.pager);
        waitUntil(() -> slider.getAdapter() != null && slider.getChildCount() == 2);
        LinearLayout dots = page.findViewById(R.id.layoutDots);
        // The slider starts on page 0, and every five seconds of looper time moves it one page on.
        assertEquals(0, slider.getCurrentItem());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // auto-advance
        assertEquals(1, slider.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // right after the last slide, the first
        assertEquals(0, slider.getCurrentItem());
        // Tapping the second dot jumps straight to page 1.
        dots.getChildAt(1).performClick();
        assertEquals(1, slider.getCurrentItem());

        View slide = slider.getChildAt(0);
        assertEquals("Perfume offers", text(slide, R.id.text));
        // A slide click starts an ACTION_VIEW intent for the slide's link; Robolectric records it
        // instead of launching anything.
        slide.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://shop.example/offers/1", link.getDataString());
    }

    @Test
    public void aSectionTabListsTheSectionsProducts() {
        HomeActivity activity = home();
        MainFragment main = (MainFragment) shown(activity);
        TabLayout tabs = main.getView().findViewById(R.id.tl_1);
        waitUntil(() -> tabs.getTabCount() == 4);
        // Selecting tab 2 moves the ViewPager to page 2, and idle() runs the pending page change
        // and fragment creation.
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = main.getView().findViewById(R.id.vp);
        assertEquals(2, pager.getCurrentItem());
        // Section pages differ only by their "id" argument, so the page for section id 2 is picked
        // by that value.
        Fragment section = main.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SelectedSectionFragment && "2".equals(f.getArguments().getString("id"))).findFirst().get();
        RecyclerView products = section.getView().findViewById(R.id.recyclerview);
        assertEquals("سماعات لاسلكية", text(row(products, 0), R.id.proName));
        assertEquals("شاحن سريع", text(row(products, 1), R.id.proName));
        assertEquals(2, count(products));
    }

    @Test
    public void sectionsScreenSwitchesToNewArrivalsAndBackAndOpensASectionTile() {
        HomeActivity activity = home();
        // The toolbar title is a static field on HomeActivity, and the sections screen sets it
        // when shown.
        activity.findViewById(R.id.sections).performClick();
        Fragment sections = shown(activity);
        assertTrue(sections instanceof SectionsFragment);
        assertEquals("الأقسام", HomeActivity.toolbatTitle.getText().toString());
        RecyclerView offers = sections.getView().findViewById(R.id.offers);
        assertEquals("عطر العود", text(row(offers, 2), R.id.proName));
        assertEquals(3, count(offers));

        // newtab and offerstab swap the content view between the arrivals and sections screens,
        // and both lists use the same offers id.
        sections.getView().findViewById(R.id.newtab).performClick();
        Fragment arrivals = shown(activity);
        assertTrue(arrivals instanceof NewArrivalFragment);
        RecyclerView arrived = arrivals.getView().findViewById(R.id.offers);
        assertEquals("شاحن سريع", text(row(arrived, 0), R.id.proName)); // the latest arrival first
        // Six rows are listed for arrivals, against three offers.
        assertEquals(6, count(arrived));

        arrivals.getView().findViewById(R.id.offerstab).performClick();
        sections = shown(activity);
        assertTrue(sections instanceof SectionsFragment);
        RecyclerView tiles = sections.getView().findViewById(R.id.sectionsRecycler);
        // Row 2 of the tiles is the third section, the same one as home tab 3.
        View clothes = row(tiles, 2);
        assertEquals("الملابس", text(clothes, R.id.sectionname));
        // A tile click replaces the content with that section's product list instead of switching
        // a tab.
        clothes.performClick();

        Fragment section = shown(activity);
        assertTrue(section instanceof SelectedSectionFragment);
        RecyclerView products = section.getView().findViewById(R.id.recyclerview);
        assertEquals("قميص قطني", text(row(products, 0), R.id.proName));
        assertEquals("75 ريال ", text(row(products, 0), R.id.proPrice));
        assertEquals(2, count(products));
    }
}
