package com.alvonor.imageconverter.utils;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ad unit ids and the counters behind the back-press interstitials (see MainActivity.BackPressedAd).
 */
public class AdGlobal {

    /** Interstitials shown in this run; no new one is requested once it reaches adLimit. */
    public static int adCount = 0;
    public static int adLimit = 3;
    /** Back presses that could have shown an ad; one shows only when this is even. */
    public static int adShown = 0;

    // Google's published sample ad units.
    public static String AD_Full = "ca-app-pub-3940256099942544/1033173712";
    public static String AD_Banner = "ca-app-pub-3940256099942544/6300978111";

    /**
     * Loads a banner into bannerView, with the shimmer shown until it loads. When none loads, the
     * whole banner frame is hidden; ad-free users get no banner at all.
     */
    public static void loadBannerAd(Activity activity, FrameLayout frmMainBannerView, FrameLayout frmShimmer, FrameLayout bannerView) {
        if (AppPref.getIsAdfree(activity)) {
            frmMainBannerView.setVisibility(View.GONE);
            return;
        }
        frmMainBannerView.setVisibility(View.VISIBLE);
        frmShimmer.setVisibility(View.VISIBLE);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AD_Banner);
        adView.setAdSize(AdSize.BANNER);
        bannerView.removeAllViews();
        bannerView.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                frmShimmer.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                frmMainBannerView.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }
}
