/*
 * Static helpers shared across screens: a random id, bold menu titles, Intents that share or view
 * saved images and PDFs, links to the store, and two rating dialogs. Each share method builds its
 * Intent and passes it to the private share step, which sets the MIME type, grants read access to
 * the Uris and opens a chooser. The multi-item share methods first turn each ImageModel's stored
 * Uri string into a Uri, keeping list order. The dialogs touch shared state: one sets
 * SplashActivity.isRated in memory, the other stores the rate action through AppPref before
 * opening the store page.
 */
package com.alvonor.imageconverter.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.activity.SplashActivity;
import com.alvonor.imageconverter.model.ImageModel;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Shared actions: ids, sharing and opening saved files, links, and the rating dialogs.
 */
public class AppConstants {

    // Placeholders until the published pages exist.
    public static final String PRIVACY_POLICY_URL = "https://www.example.com/imageconverter/privacy-policy";
    public static final String TERMS_OF_SERVICE_URL = "https://www.example.com/imageconverter/terms-of-service";
    /**
     * The app's package name is appended to this in shareapp and showDialogAction, so both point
     * at this app's own store page.
     */
    static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    /**
     * Each call returns a new random UUID in its 36-character text form, so two calls practically
     * never give the same value.
     */
    public static String getUniqueId() {
        return UUID.randomUUID().toString();
    }

    /** Menu titles are shown in bold. */
    public static void applyFontToMenuItem(MenuItem mi, Context context) {
        // The span runs from 0 to the full length, so the whole title is bold; INCLUSIVE_INCLUSIVE
        // also makes text later inserted at either end bold.
        SpannableString title = new SpannableString(mi.getTitle());
        title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(title);
    }

    public static void shareImage(Activity activity, Uri uri) {
        share(activity, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri), "image/*");
    }

    public static void sharePDF(Context context, Uri uri) {
        share(context, new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uri), "application/pdf");
    }

    /**
     * SEND_MULTIPLE carries a list of Uris under EXTRA_STREAM rather than a single one; an empty
     * list still opens the chooser.
     */
    public static void shareMultipleImage(Activity activity, ArrayList<ImageModel> imageModels) {
        share(activity, new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris(imageModels)), "image/*");
    }

    public static void shareMultiplePDF(Activity activity, ArrayList<ImageModel> imageModels) {
        share(activity, new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris(imageModels)), "application/pdf");
    }

    /**
     * Parses each record's stored Uri string in list order, so the shared files follow the order
     * of the records.
     */
    private static ArrayList<Uri> uris(ArrayList<ImageModel> imageModels) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (ImageModel imageModel : imageModels) {
            uris.add(Uri.parse(imageModel.getImageUri()));
        }
        return uris;
    }

    /**
     * The read-grant flag lets the receiving app open content Uris it has no permission of its own
     * for; the chooser makes the user pick a target every time instead of a default app.
     */
    private static void share(Context context, Intent intent, String type) {
        intent.setType(type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    /** Opens the PDF in a viewer app. */
    public static void openPDF(Activity activity, Uri uri) {
        // Giving the type explicitly means only apps that view PDFs match, not apps that merely
        // accept the Uri's scheme.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no PDF viewer installed, startActivity throws ActivityNotFoundException; it is
        // caught here and a short toast is shown instead.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app to open PDF", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shares plain text with the app name as subject and the store link built from STORE_URL plus
     * this package name.
     */
    public static void shareapp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, STORE_URL + context.getPackageName());
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Asks whether the user likes the app; yes sets SplashActivity.isRated. */
    public static void showDialogRate(Activity activity) {
        // Only the static field is set, nothing is written to AppPref, so the answer lasts only as
        // long as the process; "No" or dismissing leaves the field unchanged.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("Do you like this app?")
                .setPositiveButton("Yes", (dialog, which) -> SplashActivity.isRated = true)
                .setNegativeButton("No", null)
                .show();
    }

    /** Asks for a store rating; yes stores the rate action and opens the app's store page. */
    public static void showDialogAction(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_us)
                .setMessage("Would you rate us on the store?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    // The flag is stored before the store page opens, so it is kept even though
                    // the page then takes the user out of the app.
                    AppPref.setRateAction(activity, true);
                    openUrl(activity, STORE_URL + activity.getPackageName());
                })
                .setNegativeButton("No", null)
                .show();
    }
}
