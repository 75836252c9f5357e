/*
 * Shows the splash layout full screen, then opens MainActivity, or DisclosureActivity while the
 * terms are not yet accepted. Ad-free users wait 3 seconds. Everyone else gets a 12-second
 * fallback timer while the consent update, the consent form and an interstitial load run one after
 * another; each consent path ends in afternpa. The Ad_Show flag is the shared gate: the timers and
 * the ad load callback act only while it is true, and openMainActivity clears it, so the first
 * navigation stops the timers from opening a second screen.
 */
package com.alvonor.imageconverter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.utils.AdGlobal;
import com.alvonor.imageconverter.utils.AppPref;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set in fornpa and read by the consent callbacks. It stays null on the ad-free path, where
     * none of those callbacks run.
     */
    ConsentInformation consentInformation;

    public static boolean isRated = false;
    Context context;
    /**
     * True while no ad or consent form is on screen and the next screen has not opened. The form
     * and the ad show clear it, and afternpa sets it again before loading.
     */
    boolean Ad_Show = true;

    /**
     * A new splash instance resets the static rated flag and the shared ad counter to their
     * starting values.
     */
    public SplashActivity() {
        isRated = false;
        AdGlobal.adCount = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this runs before
        // super.onCreate and setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        context = SplashActivity.this;
        if (!AppPref.getIsAdfree(this))
        {
            // Fallback: after 12 seconds the next screen opens unless Ad_Show has been cleared by
            // then.
            new Handler().postDelayed(new OpenMainDelayedRunnable(), 12000);
            fornpa();
        }
        else
        {
            new Handler().postDelayed(new OpenMainDelayedRunnable(), 3000);
        }

    }


    class OpenMainDelayedRunnable implements Runnable {
        @Override
        public void run() {
            if (Ad_Show) {
                openMainActivity();
            }
        }
    }

    private void openMainActivity() {
        // Cleared first, so a timer that fires later or a late ad callback does not open a second
        // screen.
        Ad_Show = false;
        if (AppPref.IsTermsAccept(context))
        {
            startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
        else
        {
            startActivity(new Intent(context, DisclosureActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }

    }

    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                SplashActivity.this,
                consentForm -> {
                    // The fallback timer must not skip past a form on screen, so Ad_Show is
                    // cleared here; afternpa sets it again.
                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED)
                    {
                        Ad_Show=false;
                        consentForm.show(
                                SplashActivity.this,
                                formError -> {
                                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED)
                                    {
                                        Log.d("CONSENT","onConsentFormDismissed: consent");
                                        afternpa();
                                    }
                                    else
                                    {
                                        Log.d("CONSENT","onConsentFormDismissed: dismiss consent");
                                        // The form is loaded again after a dismissal without
                                        // consent. It keeps being shown while the status stays
                                        // REQUIRED.
                                        loadForm();
                                    }
                                });

                    }
                    else
                    {
                        afternpa();
                        Log.d("CONSENT","onConsentFormDismissed: not consent");

                    }



                },
                formError -> {
                    // A form load error still moves on to the ad load.
                    Log.d("CONSENT","onConsentFormDismissed: not error"+String.valueOf(formError));
                    afternpa();

                }
        );
    }

    public void fornpa() {

        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // Both outcomes move on. A form is loaded when one is available; otherwise, and on an
        // update error, the ad load starts directly.
        consentInformation.requestConsentInfoUpdate(
                SplashActivity.this,
                params,
                () -> {
                    if (consentInformation.isConsentFormAvailable()) {
                        loadForm();
                    }
                    else
                    {
                        Log.d("CONSENT","onConsentInfoUpdateFailure: NOTEE");
                        afternpa();
                    }
                },
                formError -> {
                    Log.d("CONSENT","onConsentInfoUpdateFailure: errorr  "+ formError);
                    afternpa();
                }
        );

    }

    public void afternpa(){
        // A consent update that ends after the fallback opened the next screen loads no ad.
        if (isFinishing()) {
            return;
        }
        try {

            AdRequest adRequest = new AdRequest.Builder().build();
            // Set again here because the consent form may have cleared it, and the load callback
            // shows the ad only while it is true.
            Ad_Show=true;
            InterstitialAd.load(this, AdGlobal.AD_Full, adRequest, new AdMobCallClass());

        } catch (Exception e) {
            // Any exception from building the request or starting the load is rethrown unchecked.
            throw new RuntimeException(e);
        }

    }


    class AdMobCallClass extends InterstitialAdLoadCallback {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            // The callback is attached before show, so both a dismissal and a failed show lead to
            // the next screen.
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    openMainActivity();
                }

                public void onAdDismissedFullScreenContent() {
                    openMainActivity();
                }
            });
            if (interstitialAd != null && Ad_Show) {
                // Cleared before show so the pending 12-second timer does nothing while the ad is
                // up. A show exception navigates at once.
                Ad_Show = false;
                try {
                    interstitialAd.show(SplashActivity.this);
                } catch (Exception e) {
                    openMainActivity();
                }

            }
        }

        public void onAdFailedToLoad(LoadAdError adError) {
            // After a failed load the next screen opens 3 seconds later, unless Ad_Show was
            // already cleared.
            new Handler().postDelayed(new RetryOpenMainRunnable(), 3000);
        }

        class RetryOpenMainRunnable implements Runnable {
            @Override
            public void run() {
                if (Ad_Show) {
                    openMainActivity();
                }
            }
        }
    }

}
