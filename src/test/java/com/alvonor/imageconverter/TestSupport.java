package com.alvonor.imageconverter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.imageconverter.activity.MainActivity;
import com.alvonor.imageconverter.helper.DBHelper;
import com.alvonor.imageconverter.model.ImageModel;
import com.alvonor.imageconverter.model.JImage;
import com.alvonor.imageconverter.utils.AdGlobal;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import devicestorage.FolderDocumentsProvider;

/** Test helpers: the storage stand-in registered as the device's, images in it, fresh state. */
public final class TestSupport {
    public static final String AUTHORITY = "devicestorage.documents";
    public static FolderDocumentsProvider provider;

    private TestSupport() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Fresh static state (the test runner keeps statics between tests) and a storage provider. */
    public static void setUp() throws Exception {
        Field instance = DBHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        AdGlobal.adCount = 0;
        AdGlobal.adShown = 0;
        MainActivity.admob_interstitial = null;

        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = android.Manifest.permission.MANAGE_DOCUMENTS;
        info.packageName = context().getPackageName();
        info.name = FolderDocumentsProvider.class.getName();
        provider = Robolectric.buildContentProvider(FolderDocumentsProvider.class).create(info).get();
        IntentFilter filter = new IntentFilter(DocumentsContract.PROVIDER_INTERFACE);
        ComponentName component = new ComponentName(context().getPackageName(), info.name);
        shadowOf(context().getPackageManager()).addOrUpdateProvider(info);
        shadowOf(context().getPackageManager()).addIntentFilterForProvider(component, filter);
    }

    public static Uri treeUri() {
        return DocumentsContract.buildTreeDocumentUri(AUTHORITY, provider.getBaseDir().getAbsolutePath());
    }

    public static Uri documentUri(File file) {
        return DocumentsContract.buildDocumentUriUsingTree(treeUri(), file.getAbsolutePath());
    }

    /** A w x h PNG of one colour in the storage, as the picker would hand it over. */
    public static Uri image(String name, int w, int h, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(provider.getBaseDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return documentUri(file);
    }

    public static Uri image(String name) throws IOException {
        return image(name, 40, 30, Color.RED);
    }

    /** A saved record of the given type whose document is in the storage. */
    public static ImageModel saved(String name, String type, long date) throws IOException {
        ImageModel imageModel = new ImageModel(name, image(name).toString(), name, type, date);
        DBHelper.getInstance(context()).daoAccess().addImageModel(imageModel);
        return imageModel;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Runs the main looper until the activity finishes (a conversion runs on its own thread). */
    public static void awaitFinish(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
    }

    /** The images as a list of picked images, in order. */
    public static ArrayList<JImage> picked(Uri... uris) {
        ArrayList<JImage> images = new ArrayList<>();
        for (Uri uri : uris) {
            images.add(new JImage(uri));
        }
        return images;
    }

    /** The files in the storage folder, by name. */
    public static List<String> storedNames() {
        List<String> names = new ArrayList<>(Arrays.asList(provider.getBaseDir().list()));
        Collections.sort(names);
        return names;
    }

    /** Lays a grid out on a 900 x 3000 screen, so that its items are bound. */
    public static RecyclerView layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 900, 3000);
        return rv;
    }

    /** Chooses an entry of the popup menu on screen. */
    public static void choosePopupEntry(int entry) {
        idle();
        ListView list = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        list.performItemClick(list.getChildAt(entry), entry, entry);
        idle();
    }

    /** Hands a picker's (or a screen's) answer back to the activity's launcher. */
    public static void answer(Activity activity, int resultCode, Intent data) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, resultCode, data);
        idle();
    }
}
