/*
 * Robolectric tests of SettingsActivity's save folder and of the links, screens and rating prompt
 * reached from MainActivity. Folder choice goes through an ACTION_OPEN_DOCUMENT_TREE result
 * delivered with TestSupport.answer and stored in AppPref. Each bottom-sheet item is triggered on
 * a fresh BottomNavigationDrawerFragment, and the intent it starts is collected. The back-press
 * tests walk MainActivity's rate dialog through the states kept in AppPref and in
 * SplashActivity.isRated, with press clicking the latest dialog's buttons.
 */
package com.alvonor.imageconverter.activity;

import static com.alvonor.imageconverter.TestSupport.answer;
import static com.alvonor.imageconverter.TestSupport.context;
import static com.alvonor.imageconverter.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.TestSupport;
import com.alvonor.imageconverter.fragment.BottomNavigationDrawerFragment;
import com.alvonor.imageconverter.utils.AppConstants;
import com.alvonor.imageconverter.utils.AppPref;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndRatingTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    @Test
    public void settingsChoosesTheSaveFolder() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With no folder stored, the path label shows the no_folder string.
        assertEquals(settings.getString(R.string.no_folder), settings.settingsBinding.txtPath.getText().toString());
        settings.settingsBinding.cvSavePath.performClick();
        Intent picker = shadowOf(settings).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        // Returning a tree URI stores it, updates the label and shows a toast.
        answer(settings, Activity.RESULT_OK, new Intent().setData(TestSupport.treeUri()));

        assertEquals(TestSupport.treeUri().toString(), AppPref.getSavedUri(context()));
        assertEquals("Folder Name : /storage", settings.settingsBinding.txtPath.getText().toString());
        assertEquals("Your save files destination is changed.", ShadowToast.getTextOfLatestToast());
        // A new SettingsActivity shows the same label, so the label is rebuilt from the stored URI
        // and is not only set after the pick.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("Folder Name : /storage", again.settingsBinding.txtPath.getText().toString());
    }

    @Test
    public void bottomSheetItemsOpenTheirScreensAndLinks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] items = {R.id.setting, R.id.share, R.id.privacy, R.id.termsOfService, R.id.rateUs};
        Intent[] sent = new Intent[items.length];
        for (int i = 0; i < items.length; i++) {
            // Each item needs a new sheet, because choosing an item dismisses the sheet it came
            // from.
            BottomNavigationDrawerFragment sheet = new BottomNavigationDrawerFragment();
            sheet.show(main.getSupportFragmentManager(), null);
            idle();
            NavigationView nav = sheet.getView().findViewById(R.id.navigationView);
            // performIdentifierAction runs the NavigationView's item listener as a tap would. The
            // idle after it lets the dismissal commit.
            nav.getMenu().performIdentifierAction(items[i], 0);
            idle();
            assertFalse(main.getSupportFragmentManager().getFragments().contains(sheet));
            // getNextStartedActivity removes the intent it returns, so each slot holds only what
            // this item started, or null.
            sent[i] = shadowOf(main).getNextStartedActivity();
        }
        assertEquals(SettingsActivity.class.getName(), sent[0].getComponent().getClassName());
        Intent share = sent[1].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.alvonor.imageconverter", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.parse(AppConstants.PRIVACY_POLICY_URL), sent[2].getData());
        assertEquals(Intent.ACTION_VIEW, sent[3].getAction());
        assertEquals(Uri.parse(AppConstants.TERMS_OF_SERVICE_URL), sent[3].getData());
        // Rate us starts nothing. It shows a dialog instead.
        assertNull(sent[4]);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Clicks a button of the latest AlertDialog, then idles so whatever the click posted runs
     * before the test checks state.
     */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void backAsksForARatingOnceThenLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back marks IsRateUs and shows the dialog without finishing.
        main.onBackPressed();
        assertTrue(AppPref.IsRateUs(main));
        press(DialogInterface.BUTTON_POSITIVE);
        // Yes on the first dialog sets SplashActivity.isRated and keeps MainActivity open.
        assertTrue(SplashActivity.isRated);
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // Yes on the second dialog records the rate action and opens the store page.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppPref.isRateAction(main));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.alvonor.imageconverter", store.getDataString());
        assertFalse(main.isFinishing());

        // Once rating has been handled, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithoutAYesLeaves() {
        // No on the first prompt is enough, so the next back press finishes MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        press(DialogInterface.BUTTON_NEGATIVE);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
