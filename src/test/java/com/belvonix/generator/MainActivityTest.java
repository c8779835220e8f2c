/*
 * Robolectric tests of the home screen, each started through Screens.home(). They check the hidden
 * action bar, IronSource start-up and the four buttons that open screens and close again on
 * navigate-up. They check the share text and the rate panel, whose launch count and refusal flag
 * live in the "appRaterNickName" preferences. The interstitial is gated by the static
 * MainActivity.isAdsShowed flag, so each test resets it first, and one test advances the main
 * looper to follow the loader and the ad.
 */
package com.belvonix.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.belvonix.generator";
    /**
     * This is the same preferences file the rate panel writes to; mode 0 is Context.MODE_PRIVATE.
     */
    private final SharedPreferences rater = RuntimeEnvironment.getApplication().getSharedPreferences("appRaterNickName", 0);

    @Before
    public void freshProcess() {
        // The flag is static and outlives any one activity, so it is cleared before each test to
        // start as a fresh process.
        MainActivity.isAdsShowed = false;
    }

    @Test
    public void startHidesActionBarInitialisesAdsCountsLaunchAndOpensEachScreen() {
        MainActivity main = Screens.home();
        assertFalse(main.getSupportActionBar().isShowing());
        // In the IronSource code only loadInterstitial sets readiness, so this shows the start
        // both initialised ads and loaded an ad.
        assertTrue(IronSource.isInterstitialReady());
        // The first launch counts 1.
        assertEquals(1, rater.getLong("launch_count", 0));

        int[] buttons = {R.id.random_nickname, R.id.custom_nickname, R.id.special_nicknames, R.id.button_favs};
        Class<?>[] screens = {RandomGenerator.class, CustomGenerator.class, SpecialGenerator.class, FavoriteNicks.class};
        int[] labels = {R.string.title_random, R.string.title_custom, R.string.title_special, R.string.title_favs};
        // The three arrays run in parallel: button i opens screen i, whose title is label i.
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            AppCompatActivity screen = Screens.next(screens[i].asSubclass(AppCompatActivity.class));
            assertEquals(main.getString(labels[i]), screen.getSupportActionBar().getTitle());
            assertTrue(screen.onSupportNavigateUp());
            // Navigate-up finishes the screen rather than starting another one.
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void shareOffersTheShareTextWithTheStoreLink() {
        MainActivity main = Screens.home();
        main.findViewById(R.id.button_share).performClick();
        // The text is share_message, then the store link, then two newlines.
        assertEquals(main.getString(R.string.share_message) + STORE + "\n\n", Screens.shared());
    }

    @Test
    public void ratePanelShowsOnEveryThirdLaunchUntilRatedOrRefused() {
        Screens.home();
        // The second launch shows no panel; the third shows it and resets the count to 0.
        assertNull(Screens.home().findViewById(R.id.rate));
        MainActivity third = Screens.home();
        assertEquals(0, rater.getLong("launch_count", -1));
        View remind = third.findViewById(R.id.remind);
        remind.performClick();
        assertEquals(View.GONE, ((View) remind.getParent()).getVisibility());
        assertFalse(rater.getBoolean("dontshowagain", false));

        Screens.home();
        Screens.home();
        Screens.home().findViewById(R.id.no).performClick();
        assertTrue(rater.getBoolean("dontshowagain", false));
        // Once refused, no later launch shows the panel, even the third one after.
        for (int i = 0; i < 3; i++) {
            assertNull(Screens.home().findViewById(R.id.rate));
        }
    }

    @Test
    public void rateOpensTheStoreOrCopiesTheLinkWithoutAnApp() {
        // Presetting 2 makes the next start the third launch, so the panel appears.
        rater.edit().putLong("launch_count", 2).commit();
        Screens.home().findViewById(R.id.rate).performClick();
        Intent store = Screens.started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        assertTrue(rater.getBoolean("dontshowagain", false));

        rater.edit().clear().putLong("launch_count", 2).commit();
        // With checkActivities on, starting an intent that no activity resolves throws, which
        // takes the path that shows a toast and copies the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Screens.home().findViewById(R.id.rate).performClick();
        assertEquals("Play store or webview not found! Link copied!", ShadowToast.getTextOfLatestToast());
        assertEquals(STORE, Screens.clipboard());
    }

    @Test
    public void interstitialShowsAfterTheLoaderOnlyOncePerProcess() {
        View loader = Screens.open(R.id.special_nicknames, SpecialGenerator.class).findViewById(R.id.loading_panel);
        assertEquals(View.VISIBLE, loader.getVisibility());
        // After 2 seconds the ad has been shown, but the loader stays up; after 4 seconds in all
        // it is gone.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(MainActivity.isAdsShowed);
        assertEquals(View.VISIBLE, loader.getVisibility());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, loader.getVisibility());

        // A new start does not initialise ads again, and even a ready ad is not shown.
        Screens.home();
        // showInterstitial cleared readiness, and this start did not load again because ads were
        // already initialised.
        assertFalse(IronSource.isInterstitialReady());
        IronSource.loadInterstitial();
        loader = Screens.open(R.id.custom_nickname, CustomGenerator.class).findViewById(R.id.loading_panel);
        // Even with an ad ready, the set flag keeps the loader hidden and no ad is shown.
        assertEquals(View.GONE, loader.getVisibility());
    }
}
