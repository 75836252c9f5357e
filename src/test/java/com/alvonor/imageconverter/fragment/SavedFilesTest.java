/*
 * Robolectric tests of a saved-files tab: viewing, sharing, deleting and multi-select in the JPG
 * tab of MainActivity. setUp saves a.jpg, b.jpg and c.jpg with 100, 200 and 300, so the grid lists
 * c, b, a. It then builds MainActivity and idles so the tab has loaded. The helpers look up the
 * first tab's fragment, lay out its grid, check whether a row's file still exists, list the JPG
 * rows left in the database, and confirm the latest dialog. Every delete is checked three ways:
 * the file is gone, the database row is gone, and the adapter count has dropped.
 */
package com.alvonor.imageconverter.fragment;

import static com.alvonor.imageconverter.TestSupport.context;
import static com.alvonor.imageconverter.TestSupport.idle;
import static com.alvonor.imageconverter.TestSupport.saved;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.TestSupport;
import com.alvonor.imageconverter.activity.MainActivity;
import com.alvonor.imageconverter.activity.ViewerActivity;
import com.alvonor.imageconverter.adapter.AllImagesAdapter;
import com.alvonor.imageconverter.helper.DBHelper;
import com.alvonor.imageconverter.model.ImageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedFilesTest {
    ImageModel a, b, c;
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        a = saved("a.jpg", "jpg", 100);
        b = saved("b.jpg", "jpg", 200);
        c = saved("c.jpg", "jpg", 300);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * The first tab's fragment is found by the tag "f0" in MainActivity's fragment manager.
     */
    JPGFragment jpgTab() {
        return (JPGFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
    }

    /**
     * Lays out the grid again on each call, because deletes change the rows and the children must
     * match before they are clicked.
     */
    RecyclerView grid() {
        return TestSupport.layout(jpgTab().fragmentBinding.rvImage);
    }

    static boolean exists(ImageModel imageModel) {
        // The row's file is the one named by the last path segment of its URI, as in MainTest.
        return new File(Uri.parse(imageModel.getImageUri()).getLastPathSegment()).exists();
    }

    static List<String> rows() {
        List<String> ids = new ArrayList<>();
        // Collects image ids in the DAO's order. Ids match the names given to saved, so the
        // asserts compare file names.
        for (ImageModel imageModel : DBHelper.getInstance(context()).daoAccess().getImageModel("jpg")) {
            ids.add(imageModel.getImageId());
        }
        return ids;
    }

    static void yes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Chooses an entry of the item's popup menu (0 share, 1 delete). */
    void itemMenu(int item, int entry) {
        grid().getChildAt(item).findViewById(R.id.ivMenu).performClick();
        TestSupport.choosePopupEntry(entry);
    }

    @Test
    public void viewerSharesAndDeletesTheShownImage() {
        // Child 1 is b, the middle row, so the viewer starts at position 1 of the three images.
        grid().getChildAt(1).performClick();
        Intent toViewer = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(1, toViewer.getIntExtra("position", -1));
        ActivityController<ViewerActivity> controller = Robolectric.buildActivity(ViewerActivity.class, toViewer).setup();
        ViewerActivity viewer = controller.get();
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.fullView);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());

        // Share in the viewer sends b, the shown image, with a read grant on its URI.
        shadowOf(viewer).clickMenuItem(R.id.share);
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse(b.getImageUri()), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        shadowOf(viewer).clickMenuItem(R.id.delete);
        assertTrue(viewer.isFinishing());
        // The finished viewer goes (without parcelling, it shares the tab's list).
        controller.pause().stop().destroy();
        // The viewer's result is handed to MainActivity by hand. After idle, the tab has deleted
        // b's file and row and rebuilt its list.
        shadowOf(main).receiveResult(toViewer, shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        idle();
        assertFalse(exists(b));
        // The database keeps a and c in its own order, separate from the grid's newest-first
        // order.
        assertEquals(List.of("a.jpg", "c.jpg"), rows());
        assertEquals(2, grid().getAdapter().getItemCount());
    }

    @Test
    public void itemMenuDeleteAsksFirst() {
        // Entry 1 is delete on child 0, which is c. The dialog's No button keeps the file and all
        // three rows.
        itemMenu(0, 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(exists(c));
        assertEquals(3, grid().getAdapter().getItemCount());

        itemMenu(0, 1);
        assertEquals("Are you sure you want to delete?", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // Confirming with Yes deletes c's file and row, leaving a and b.
        yes();
        assertFalse(exists(c));
        assertEquals(List.of("a.jpg", "b.jpg"), rows());
        assertEquals(2, grid().getAdapter().getItemCount());
    }

    @Test
    public void multiSelectDeletesTheSelectedFiles() {
        JPGFragment tab = jpgTab();
        // A long press starts the action mode with one row. Later taps toggle rows: c, b, a makes
        // 3, and tapping a again makes 2 (c and b).
        grid().getChildAt(0).performLongClick();
        assertEquals("1 selected", tab.actionMode.getTitle().toString());
        grid().getChildAt(1).performClick();
        grid().getChildAt(2).performClick();
        assertEquals("3 selected", tab.actionMode.getTitle().toString());
        grid().getChildAt(2).performClick();
        assertEquals("2 selected", tab.actionMode.getTitle().toString());
        tab.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        // Deleting the selection asks once, then removes both files and rows and leaves
        // multi-select.
        yes();
        assertFalse(exists(c));
        assertFalse(exists(b));
        assertTrue(exists(a));
        assertEquals(List.of("a.jpg"), rows());
        assertEquals(1, grid().getAdapter().getItemCount());
        assertFalse(tab.isMultiSelect);
    }

    @Test
    public void multiSelectSharesAllAndEndsWithTheLastDeselection() {
        JPGFragment tab = jpgTab();
        grid().getChildAt(0).performLongClick();
        // Deselecting the only selected row ends multi-select and empties the selection.
        grid().getChildAt(0).performClick();
        assertFalse(tab.isMultiSelect);
        assertTrue(tab.selectImageModelList.isEmpty());

        grid().getChildAt(0).performLongClick();
        grid().getChildAt(2).performClick();
        tab.actionMode.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        // The shared URIs come in selection order, c then a, not grid order. Sharing also ends
        // multi-select.
        assertEquals(List.of(Uri.parse(c.getImageUri()), Uri.parse(a.getImageUri())), send.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        assertFalse(tab.isMultiSelect);

        grid().getChildAt(0).performLongClick();
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tabs);
        // Switching to another tab ends multi-select in the JPG tab and clears its selection.
        tabs.selectTab(tabs.getTabAt(1));
        assertFalse(tab.isMultiSelect);
        assertTrue(tab.selectImageModelList.isEmpty());
    }

    @Test
    public void refreshBeforeTheViewExistsLeavesTheListToTheDatabase() {
        // Calling refresh on fragments never attached to a view must not throw. The test passes
        // just by completing.
        ArrayList<ImageModel> converted = new ArrayList<>(List.of(a));
        new JPGFragment().refresh(converted);
        new PNGFragment().refresh(converted);
        new GIFFragment().refresh(converted);
        new PDFFragment().refresh(converted);
    }

    @Test
    public void aRowThatShowedAPdfShowsAnImageUntinted() {
        // A row first bound to a PDF entry is rebound to image a, as when a row is reused.
        ArrayList<ImageModel> items = new ArrayList<>(List.of(new ImageModel("d", a.getImageUri(), "d.pdf", "pdf", 400), a));
        AllImagesAdapter adapter = new AllImagesAdapter(main, items, new ArrayList<>(), null);
        AllImagesAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        ImageView image = row.itemView.findViewById(R.id.ivImage);
        // After the rebind, the row uses CENTER_CROP again and has no color filter, so nothing
        // from the PDF display carries over.
        assertEquals(ImageView.ScaleType.CENTER_CROP, image.getScaleType());
        assertNull(image.getColorFilter());
    }
}
