/*
 * Robolectric tests of the launch path and the ad rules. Each test starts from TestSupport.setUp
 * and drives the real activities. The path runs from SplashActivity to DisclosureActivity on a
 * first launch, or straight to MainActivity once the terms are accepted. An ad-free flag in the
 * preferences stops ad work, and banner loading hides its frame when nothing fills.
 * MainActivity.BackPressedAd is checked against the counters in AdGlobal and the static
 * interstitial on MainActivity. The tests set those counters by hand, so each test fixes their
 * values before it relies on them.
 */
package com.alvonor.imageconverter.activity;

import static com.alvonor.imageconverter.TestSupport.context;
import static com.alvonor.imageconverter.TestSupport.idleFor;
import static com.alvonor.imageconverter.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.alvonor.imageconverter.TestSupport;
import com.alvonor.imageconverter.utils.AdGlobal;
import com.alvonor.imageconverter.utils.AppPref;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void firstLaunchGoesThroughDisclosureToMain() {
        // setup() runs create, start and resume, so the splash timer is already pending when
        // idleFor starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Passing 2900 and then 200 more to idleFor pins the splash hand-off between 2900 and
        // 3100: nothing has started after the first call, and it has after the second.
        idleFor(2900);
        assertNull(nextStarted(splash));
        idleFor(200);
        Intent next = nextStarted(splash);
        assertEquals(DisclosureActivity.class.getName(), next.getComponent().getClassName());
        System.out.println("Started " + SplashActivity.class.getSimpleName() + ", then " + next.getComponent().getShortClassName());
        // A further 12000 of idling shows that the splash starts a single next screen and no
        // second delayed start follows.
        idleFor(12000);
        assertNull("one next screen only", nextStarted(splash));

        // The disclosure is built from the intent the splash sent, so any extras it carries reach
        // the screen under test.
        DisclosureActivity disclosure = Robolectric.buildActivity(DisclosureActivity.class, next).setup().get();
        disclosure.findViewById(com.alvonor.imageconverter.R.id.btnAccept).performClick();
        // Accepting must store the flag first, because a later launch reads it to skip this
        // screen.
        assertTrue(AppPref.IsTermsAccept(context()));
        assertEquals(MainActivity.class.getName(), nextStarted(disclosure).getComponent().getClassName());
        // The disclosure finishes, so back from MainActivity cannot return to it.
        assertTrue(disclosure.isFinishing());
    }

    @Test
    public void laterLaunchGoesStraightToMain() {
        // With the terms already accepted, the same 3000 of idling leads to MainActivity instead
        // of DisclosureActivity.
        AppPref.setTermsAccept(context(), true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(3000);
        assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /**
     * Writes the ad-free flag straight into the "AppPref" preferences file (mode 0, private).
     * commit() writes it at once, before the splash built next can read it.
     */
    static void setAdFree() {
        context().getSharedPreferences("AppPref", 0).edit().putBoolean("isAdfree", true).commit();
    }

    @Test
    public void adFreeLaunchSkipsAdsAndBanners() {
        setAdFree();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Right after setup nothing is due on the main looper, so no ad request is queued. The
        // delayed hand-off still fires at 3000.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        idleFor(3000);
        assertEquals(DisclosureActivity.class.getName(), nextStarted(splash).getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // When ad-free, MainActivity hides the banner frame and never adds an ad view to it.
        assertEquals(View.GONE, main.mainBinding.frmMainBannerView.getVisibility());
        assertEquals(0, main.mainBinding.bannerView.getChildCount());
        // Calling LoadAd directly still queues nothing, so the ad-free check also covers this
        // entry point.
        MainActivity.LoadAd();
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * The shimmer starts GONE, so seeing it VISIBLE proves loadBannerAd turns it on. One child is
     * the ad view placed in the banner. After the queued work runs with no ad filled, the whole
     * frame is hidden.
     */
    @Test
    public void bannerShowsItsShimmerUntilNoneFills() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        FrameLayout shimmer = new FrameLayout(activity);
        FrameLayout banner = new FrameLayout(activity);
        shimmer.setVisibility(View.GONE);
        AdGlobal.loadBannerAd(activity, frame, shimmer, banner);
        assertEquals(View.VISIBLE, shimmer.getVisibility());
        assertEquals(1, banner.getChildCount());
        TestSupport.idle();
        assertEquals(View.GONE, frame.getVisibility());
    }

    /**
     * Counts show() calls and drops the content callback, so no dismiss event ever reaches
     * MainActivity. A held ad stays shown, and any action that waits for dismissal never runs.
     */
    static class HeldAd extends InterstitialAd {
        int shows;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        }

        @Override
        public void show(Activity activity) {
            shows++;
        }
    }

    /**
     * With no held ad, the action runs at once and adShown goes from 0 to 1. With adShown reset to
     * 0 and HeldAd held, the press shows it, adCount becomes 1 and the action waits. On the next
     * press the ad is not shown again: the action runs (2) and adShown reaches 2. So every other
     * press shows the held ad.
     */
    @Test
    public void backPressedAdRunsTheActionAndShowsEveryOtherHeldAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // BackPressedAd works through the static mainContext, so it must point at a live activity.
        MainActivity.mainContext = activity;
        int[] actions = {0};
        MainActivity.BackPressedAd(activity, () -> actions[0]++);
        assertEquals(1, actions[0]);
        assertEquals(1, AdGlobal.adShown);

        HeldAd ad = new HeldAd();
        AdGlobal.adShown = 0;
        MainActivity.admob_interstitial = ad;
        MainActivity.BackPressedAd(activity, () -> actions[0]++);
        assertEquals(1, ad.shows);
        assertEquals(1, actions[0]);
        assertEquals(1, AdGlobal.adCount);
        MainActivity.BackPressedAd(activity, () -> actions[0]++);
        assertEquals(1, ad.shows);
        assertEquals(2, actions[0]);
        assertEquals(2, AdGlobal.adShown);
    }

    /**
     * When adCount equals adLimit, the press queues nothing on the looper, so no new interstitial
     * is requested. One below the limit, work is queued.
     */
    @Test
    public void noNewInterstitialIsRequestedAtTheLimit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MainActivity.mainContext = activity;
        AdGlobal.adCount = AdGlobal.adLimit;
        MainActivity.BackPressedAd(activity, () -> { });
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        AdGlobal.adCount = AdGlobal.adLimit - 1;
        MainActivity.BackPressedAd(activity, () -> { });
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }
}
