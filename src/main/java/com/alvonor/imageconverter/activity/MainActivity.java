/*
 * Runs the app's main screen: a toolbar, a banner ad and five pager tabs, one fragment per output
 * format, all built in onCreate. The floating button opens the system document picker for images.
 * The picked URIs go to SelectedImageActivity, and the format named in its result picks the tab to
 * select and the fragment to refresh with the returned models. The static members share one
 * interstitial ad across callers: LoadAd fills admob_interstitial, BackPressedAd shows it on every
 * other call, and BackScreen runs the caller's listener and then reloads while the shown count is
 * under the limit.
 */
package com.alvonor.imageconverter.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.adapter.ViewPagerAdapter;
import com.alvonor.imageconverter.databinding.ActivityMainBinding;
import com.alvonor.imageconverter.fragment.BottomNavigationDrawerFragment;
import com.alvonor.imageconverter.fragment.GIFFragment;
import com.alvonor.imageconverter.fragment.JPGFragment;
import com.alvonor.imageconverter.fragment.PDFFragment;
import com.alvonor.imageconverter.fragment.PNGFragment;
import com.alvonor.imageconverter.fragment.WEBPFragment;
import com.alvonor.imageconverter.model.ImageModel;
import com.alvonor.imageconverter.model.JImage;
import com.alvonor.imageconverter.utils.AdBackScreenListener;
import com.alvonor.imageconverter.utils.AdGlobal;
import com.alvonor.imageconverter.utils.AppConstants;
import com.alvonor.imageconverter.utils.AppPref;
import com.alvonor.imageconverter.utils.BetterActivityResult;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    ActivityMainBinding mainBinding;
    ViewPagerAdapter viewPagerAdapter;

    CompositeDisposable disposable = new CompositeDisposable();
    /**
     * Rebuilt for each picker result: it is cleared, filled with one JImage per picked URI, and
     * passed whole to SelectedImageActivity under the "images" key.
     */
    ArrayList<JImage> JImageUriList;

    JPGFragment jpgFragment;
    PNGFragment pngFragment;
    WEBPFragment webpFragment;
    GIFFragment gifFragment;
    PDFFragment pdfFragment;

    /**
     * Holds at most one loaded ad. Null means none is ready: never loaded, failed, or already
     * shown. BackScreen reloads only in that case.
     */
    public static InterstitialAd admob_interstitial;
    /**
     * Replaced on every BackPressedAd call, so only the most recent caller's listener runs when
     * the ad closes or fails to show.
     */
    static AdBackScreenListener mAdBackScreenListener;
    public static Context mainContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainBinding= DataBindingUtil.setContentView(this,R.layout.activity_main);

        // LoadAd reads this static context, so it has to be assigned before LoadAd runs. It is the
        // application's, so that it outlives this screen.
        mainContext = getApplicationContext();

        setUpToolbar();

        LoadAd();
        AdGlobal.loadBannerAd(this, mainBinding.frmMainBannerView, mainBinding.frmShimmer, mainBinding.bannerView);
        init();
        onClick();
    }

    private void setUpToolbar() {
        setSupportActionBar(mainBinding.toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // This second call replaces the first, so the bottom app bar becomes the action bar whose
        // items reach onOptionsItemSelected. The title setting above was applied while the top
        // toolbar was the action bar.
        setSupportActionBar(mainBinding.bottomAppBar);
    }

    private void init() {
        JImageUriList = new ArrayList<>();
        jpgFragment = new JPGFragment();
        pngFragment = new PNGFragment();
        webpFragment = new WEBPFragment();
        gifFragment = new GIFFragment();
        pdfFragment = new PDFFragment();

        // With a limit of five and five pages, every page stays alive whichever tab is showing.
        // The fragment instances kept in fields are the ones called directly later.
        mainBinding.viewPager.setOffscreenPageLimit(5);
        viewPagerAdapter = new ViewPagerAdapter(this);
        // The order of addFrag fixes the tab positions 0 to 4 (JPG, PNG, WEBP, GIF, PDF), and
        // openSelectedActivity selects tabs by these indices.
        viewPagerAdapter.addFrag(jpgFragment, getResources().getString(R.string.jpg));
        viewPagerAdapter.addFrag(pngFragment, getResources().getString(R.string.png));
        viewPagerAdapter.addFrag(webpFragment, getResources().getString(R.string.webp));
        viewPagerAdapter.addFrag(gifFragment, getResources().getString(R.string.gif));
        viewPagerAdapter.addFrag(pdfFragment, getResources().getString(R.string.pdf));

        mainBinding.viewPager.setAdapter(viewPagerAdapter);
        //Connecting the tabs with view pager (via view pager adapter)
        new TabLayoutMediator(mainBinding.tabs, mainBinding.viewPager, (tab, position) -> tab.setText(viewPagerAdapter.getPageTitle(position))).attach();

        mainBinding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                // This matches the tab's displayed text against fixed literals. A tab's fragment
                // gets refreshMulti on leaving only when its string resource reads exactly "JPG",
                // "PNG", "WEBP", "GIF" or "PDF".
                if (tab.getText().toString().equals("JPG")) {
                    jpgFragment.refreshMulti();
                } else if (tab.getText().toString().equals("PNG")) {
                    pngFragment.refreshMulti();
                } else if (tab.getText().toString().equals("WEBP")) {
                    webpFragment.refreshMulti();
                } else if (tab.getText().toString().equals("GIF")) {
                    gifFragment.refreshMulti();
                } else if (tab.getText().toString().equals("PDF")) {
                    pdfFragment.refreshMulti();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Created as a field initializer, so it exists before onCreate runs. Both the picker and the
     * SelectedImageActivity launch use it, each passing its own result callback.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    private void onClick() {
        mainBinding.fab.setOnClickListener(view -> {

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // ACTION_OPEN_DOCUMENT with EXTRA_ALLOW_MULTIPLE lets the user pick several images.
            // Several picks come back as ClipData, while a single pick may come back only as
            // getData.
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);

            Intent iGallery = Intent.createChooser(intent, "Select Picture");

            activityLauncher.launch(iGallery, result -> {
                Intent data = result.getData();

                // When the picker returns no data, as on cancel, nothing further happens.
                if (data != null) {
                    openSelectedActivity(data);
                }
            });
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The home item opens a new drawer fragment on each tap.
                BottomNavigationDrawerFragment bottomNavDrawerFragment = new BottomNavigationDrawerFragment();
                bottomNavDrawerFragment.show(getSupportFragmentManager(), bottomNavDrawerFragment.getTag());
                break;
        }

        // The superclass result is returned even after the home item was handled here.
        return super.onOptionsItemSelected(item);
    }


    private void openSelectedActivity(final Intent data) {

        // Entries from the previous selection are removed, so each launch carries only the current
        // pick.
        if (JImageUriList.size() > 0) {
            JImageUriList.clear();
        }

        if (data.getClipData() != null) {
            ClipData clipData = data.getClipData();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item item = clipData.getItemAt(i);
                Uri uri = item.getUri();

                // A persistable read grant is taken for each URI picked in a multi-select. The
                // images are only read, and a picked document may be read-only.
                getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                JImageUriList.add(new JImage(uri));
            }

        } else if (data.getData() != null) {
            Uri uri = data.getData();

            JImageUriList.add(new JImage(uri));

        }

        Intent intent = new Intent(this, SelectedImageActivity.class);
        intent.putExtra("images", JImageUriList);

        activityLauncher.launch(intent, result -> {

            Intent data1 = result.getData();

            if(data1 != null) {

                // Each branch maps a returned format to its tab index from init: jpg 0, png 1,
                // webp 2, gif 3, pdf 4. The tab is selected before the fragment is refreshed.
                if(data1.getExtras().getString("imageType").equals("jpg")){

                    ArrayList<ImageModel> imageModels = (ArrayList<ImageModel>)data1.getExtras().get("imageModelList");

                    mainBinding.tabs.selectTab(mainBinding.tabs.getTabAt(0));

                    jpgFragment.refresh(imageModels);
                }
                if(data1.getExtras().getString("imageType").equals("png")) {

                    ArrayList<ImageModel> imageModels = (ArrayList<ImageModel>) data1.getExtras().get("imageModelList");

                    mainBinding.tabs.selectTab(mainBinding.tabs.getTabAt(1));

                    pngFragment.refresh(imageModels);
                }if(data1.getExtras().getString("imageType").equals("webp")) {

                    ArrayList<ImageModel> imageModels = (ArrayList<ImageModel>) data1.getExtras().get("imageModelList");

                    mainBinding.tabs.selectTab(mainBinding.tabs.getTabAt(2));

                    webpFragment.refresh(imageModels);
                }
                if(data1.getExtras().getString("imageType").equals("gif")) {

                    ArrayList<ImageModel> imageModels = (ArrayList<ImageModel>) data1.getExtras().get("imageModelList");

                    mainBinding.tabs.selectTab(mainBinding.tabs.getTabAt(3));

                    gifFragment.refresh(imageModels);
                }
                // The pdf result carries a single model under "imageModel" rather than a list, so
                // it is wrapped in a one-item list for refresh.
                if(data1.getExtras().getString("imageType").equals("pdf")) {

                    ImageModel imageModel = (ImageModel) data1.getExtras().get("imageModel");
                    ArrayList<ImageModel> imageModelList = new ArrayList<>();

                    imageModelList.add(imageModel);

                    mainBinding.tabs.selectTab(mainBinding.tabs.getTabAt(4));

                    pdfFragment.refresh(imageModelList);
                }
            }
        });


    }

    @Override
    public void onBackPressed() {
        // On the first back press without the rate flag stored, the rate dialog is shown and the
        // flag is set, and the screen stays open. Later presses go to the next branches.
        if (AppPref.IsRateUs(this) == false) {
            SplashActivity.isRated = false;
            AppConstants.showDialogRate(this);
            AppPref.setRateUs(MainActivity.this, true);
        } else if (!AppPref.isRateAction(this)) {

            // The action dialog shows only when SplashActivity.isRated is true. The flag is reset
            // first, so the dialog appears once and the next press leaves normally.
            if (SplashActivity.isRated) {
                SplashActivity.isRated = false;
                AppConstants.showDialogAction(this);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


    public static void LoadAd() {
        try {
            // Ad-free users never load an interstitial, so admob_interstitial stays null and
            // BackPressedAd always goes straight to BackScreen.
            if (AppPref.getIsAdfree(mainContext))
                return;
            Log.d("Loadad", "called");

            //FullScreen ad
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        // A failed show clears the ad so BackScreen can load a replacement. The
                        // caller's back action still runs.
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            admob_interstitial = null;
                            BackScreen();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            BackScreen();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // The ad is cleared as soon as it appears, so it cannot be shown
                            // twice. The BackScreen call on dismissal then finds null and reloads.
                            admob_interstitial = null;
                        }
                    };

            AdRequest adRequest = new AdRequest.Builder().build();
            // Loading is asynchronous. admob_interstitial is set only in onAdLoaded, and that is
            // where the callbacks above are attached.
            InterstitialAd.load(mainContext, AdGlobal.AD_Full, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    admob_interstitial = interstitialAd;
                    admob_interstitial.setFullScreenContentCallback(fullScreenContentCallback);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    admob_interstitial = null;
                    super.onAdFailedToLoad(loadAdError);
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs after an ad closes or fails, or directly when no ad is shown. The caller's action
     * always comes first, then a reload if needed.
     */
    private static void BackScreen() {
        if (mAdBackScreenListener != null)
            mAdBackScreenListener.backScreenAction();
        // adCount rises only when an ad is shown. For example, with adLimit 3, no reload is
        // started once three ads have been shown.
        if (AdGlobal.adCount < AdGlobal.adLimit) {
            if (admob_interstitial == null)
                LoadAd();
        }
    }

    public static void BackPressedAd(Activity activityReload, AdBackScreenListener pAdBackScreenListener) {
        mAdBackScreenListener = pAdBackScreenListener;
        // An ad is shown only when adShown is even. Starting from 0, the first call shows (adShown
        // becomes 1), the second skips to BackScreen (becomes 2), and the third may show again.
        if (admob_interstitial != null && AdGlobal.adShown % 2 == 0){
            try {
                admob_interstitial.show(activityReload);
            } catch (Exception e) {
                // If show throws, the back action runs at once because no dismissal callback will
                // come. The counters below still rise.
                BackScreen();
            }
            // After a show, the caller's listener runs later from the dismiss or failure callback,
            // not here.
            AdGlobal.adCount++;
            AdGlobal.adShown++;

        } else {
            AdGlobal.adShown++;
            BackScreen();
        }
    }

}
