/*
 * Robolectric tests of MainActivity's five tabs, its picker button, the PDF tab's open and share
 * actions, and the bottom app bar. Files and database rows are made with TestSupport.saved. The
 * names helper lays out a tab's RecyclerView and reads the label of each row, so the tests compare
 * which files appear and in what order. Picker results are sent back with TestSupport.answer, and
 * the intents MainActivity starts are read from its shadow.
 */
package com.alvonor.imageconverter.activity;

import static com.alvonor.imageconverter.TestSupport.answer;
import static com.alvonor.imageconverter.TestSupport.context;
import static com.alvonor.imageconverter.TestSupport.idle;
import static com.alvonor.imageconverter.TestSupport.image;
import static com.alvonor.imageconverter.TestSupport.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.imageconverter.TestSupport;
import com.alvonor.imageconverter.databinding.ItemAllImagesBinding;
import com.alvonor.imageconverter.fragment.BottomNavigationDrawerFragment;
import com.alvonor.imageconverter.fragment.JPGFragment;
import com.alvonor.imageconverter.helper.DBHelper;
import com.alvonor.imageconverter.model.ImageModel;
import com.alvonor.imageconverter.model.JImage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
    }

    /**
     * Lays out the grid first, because rows exist as children only after a layout pass. It then
     * binds each child to ItemAllImagesBinding and reads txtDate, which here holds the file name.
     */
    static List<String> names(RecyclerView rv) {
        TestSupport.layout(rv);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            names.add(((ItemAllImagesBinding) androidx.databinding.DataBindingUtil.bind(rv.getChildAt(i))).txtDate.getText().toString());
        }
        return names;
    }

    @Test
    public void tabsListTheExistingFilesOfTheirTypeNewestFirst() throws Exception {
        // The third argument sets the order: the rows with 300 and 200 come before the one with
        // 100, so the JPG tab lists b.jpg before a.jpg.
        saved("a.jpg", "jpg", 100);
        saved("b.jpg", "jpg", 300);
        ImageModel gone = saved("c.jpg", "jpg", 200);
        // Deletes c.jpg's file, named by the last path segment of its URI, while its database row
        // stays. The tab must skip rows whose file is gone.
        new File(Uri.parse(gone.getImageUri()).getLastPathSegment()).delete();
        saved("d.png", "png", 100);
        saved("e.pdf", "pdf", 100);
        saved("f.webp", "webp", 100);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < main.mainBinding.tabs.getTabCount(); i++) {
            titles.add(main.mainBinding.tabs.getTabAt(i).getText().toString());
        }
        // Tab titles appear in this fixed order, and GIF has a tab even though no GIF was saved.
        assertEquals(List.of("JPG", "PNG", "WEBP", "GIF", "PDF"), titles);

        assertEquals(List.of("b.jpg", "a.jpg"), names(main.jpgFragment.fragmentBinding.rvImage));
        // The database still holds all three JPG rows, so the missing file is only filtered out
        // for display, not removed from the table.
        assertEquals(3, DBHelper.getInstance(context()).daoAccess().getImageModel("jpg").size());
        assertEquals(List.of("d.png"), names(main.pngFragment.fragmentBinding.rvImage));
        assertEquals(List.of("f.webp"), names(main.webpFragment.fragmentBinding.rvImage));
        // An empty type shows the no-image text in place of the grid. A filled type hides that
        // text.
        assertEquals(View.VISIBLE, main.gifFragment.fragmentBinding.txtNoImage.getVisibility());
        assertEquals(View.GONE, main.gifFragment.fragmentBinding.rvImage.getVisibility());
        assertEquals(View.GONE, main.jpgFragment.fragmentBinding.txtNoImage.getVisibility());

        RecyclerView pdfGrid = main.pdfFragment.fragmentBinding.rvImage;
        assertEquals(List.of("e.pdf"), names(pdfGrid));
        ItemAllImagesBinding pdfItem = androidx.databinding.DataBindingUtil.bind(pdfGrid.getChildAt(0));
        // PDF rows show the pdf2_large drawable, read back through the shadow's source resource
        // id, instead of a preview of the file.
        assertEquals(com.alvonor.imageconverter.R.drawable.pdf2_large,
                shadowOf(pdfItem.ivImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pickingImagesOpensTheSelectionWithThemInOrder() throws Exception {
        // Two content URIs from TestSupport.image are used as the picked images.
        Uri first = image("1.png");
        Uri second = image("2.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The button starts a chooser for a result. The real request is the wrapped EXTRA_INTENT:
        // ACTION_OPEN_DOCUMENT with multiple choice allowed.
        main.mainBinding.fab.performClick();
        Intent chooser = shadowOf(main).peekNextStartedActivityForResult().intent;
        Intent picker = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        // Several picked files arrive as ClipData items rather than as the intent's data. This
        // builds that form with two items, in the order first, second.
        ClipData clip = ClipData.newRawUri("", first);
        clip.addItem(new ClipData.Item(second));
        Intent picked = new Intent();
        picked.setClipData(clip);
        answer(main, Activity.RESULT_OK, picked);
        // Only reading is asked for: the picker may grant no more for a read-only image.
        assertEquals(2, main.getContentResolver().getPersistedUriPermissions().size());
        // Each persisted grant must be read-only, matching the request.
        for (android.content.UriPermission permission : main.getContentResolver().getPersistedUriPermissions()) {
            assertTrue(permission.isReadPermission());
            assertFalse(permission.isWritePermission());
        }

        // The selection screen is started for a result, with the picked images as JImage objects
        // in the order they were picked.
        Intent selection = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(SelectedImageActivity.class.getName(), selection.getComponent().getClassName());
        ArrayList<JImage> images = (ArrayList<JImage>) selection.getSerializableExtra("images");
        assertEquals(List.of(first, second), List.of(images.get(0).getImageUri(), images.get(1).getImageUri()));

        // After the selection screen is cancelled, a second pick returns one file through setData.
        // That path must also open the selection, with just that image.
        answer(main, Activity.RESULT_CANCELED, null);
        main.mainBinding.fab.performClick();
        answer(main, Activity.RESULT_OK, new Intent().setData(second));
        images = (ArrayList<JImage>) shadowOf(main).peekNextStartedActivityForResult().intent.getSerializableExtra("images");
        assertEquals(1, images.size());
        assertEquals(second, images.get(0).getImageUri());
    }

    @Test
    public void pdfTabOpensAndSharesASavedPdf() throws Exception {
        ImageModel pdf = saved("doc.pdf", "pdf", 100);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.pdfFragment.fragmentBinding.rvImage;
        // Called only to lay out the grid, so that child 0 exists to be clicked.
        names(grid);
        // Tapping a PDF row opens it with ACTION_VIEW and the application/pdf type. It grants read
        // access on the saved URI so another app can open it.
        grid.getChildAt(0).performClick();
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(pdf.getImageUri()), view.getData());
        assertEquals("application/pdf", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Entry 0 of the row's popup is share. It starts a chooser whose wrapped intent carries
        // the PDF as EXTRA_STREAM.
        grid.getChildAt(0).findViewById(com.alvonor.imageconverter.R.id.ivMenu).performClick();
        TestSupport.choosePopupEntry(0);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", send.getType());
        assertEquals(Uri.parse(pdf.getImageUri()), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void navigationButtonOpensTheBottomSheet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom app bar's navigation icon is an ImageButton child. Clicking every ImageButton
        // reaches it without needing its id.
        for (int i = 0; i < main.mainBinding.bottomAppBar.getChildCount(); i++) {
            if (main.mainBinding.bottomAppBar.getChildAt(i) instanceof ImageButton) {
                main.mainBinding.bottomAppBar.getChildAt(i).performClick();
            }
        }
        // idle lets the pending fragment transaction commit before the fragment list is searched.
        idle();
        assertNotNull(main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BottomNavigationDrawerFragment).findFirst().orElse(null));
    }
}
