/*
 * Robolectric tests of SelectedImageActivity, the screen that holds the images chosen for
 * conversion. setUp makes four image URIs. open starts the screen with a JImage list in the
 * "images" extra and lays out its grid so rows can be clicked. The tests cover removing and adding
 * rows before converting, the open and close cycle of the type menu, leaving with back, and
 * reordering through SwipeAndDragHelper, which must change the activity's own JImageUriList.
 */
package com.alvonor.imageconverter.activity;

import static com.alvonor.imageconverter.TestSupport.answer;
import static com.alvonor.imageconverter.TestSupport.context;
import static com.alvonor.imageconverter.TestSupport.image;
import static com.alvonor.imageconverter.TestSupport.layout;
import static com.alvonor.imageconverter.TestSupport.picked;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.TestSupport;
import com.alvonor.imageconverter.adapter.ImageAdapter;
import com.alvonor.imageconverter.model.JImage;
import com.alvonor.imageconverter.utils.AppPref;
import com.alvonor.imageconverter.utils.SwipeAndDragHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SelectedImageTest {
    Uri a, b, c, d;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        a = image("a.png");
        b = image("b.png");
        c = image("c.png");
        d = image("d.png");
    }

    /**
     * Lays out the grid before returning, because findViewById on rows and
     * findViewHolderForAdapterPosition need laid-out children.
     */
    static SelectedImageActivity open(ArrayList<JImage> images) {
        Intent intent = new Intent(context(), SelectedImageActivity.class).putExtra("images", images);
        SelectedImageActivity activity = Robolectric.buildActivity(SelectedImageActivity.class, intent).setup().get();
        layout(activity.selectedImageBinding.rvImage);
        return activity;
    }

    /**
     * Reduces JImages to their URIs so lists compare by order with assertEquals.
     */
    static List<Uri> uris(List<JImage> images) {
        List<Uri> uris = new ArrayList<>();
        for (JImage image : images) {
            uris.add(image.getImageUri());
        }
        return uris;
    }

    @Test
    public void removeAndAddShapeTheListThatIsConverted() {
        SelectedImageActivity activity = open(picked(a, b, c));
        RecyclerView grid = activity.selectedImageBinding.rvImage;
        assertEquals(3, grid.getChildCount());
        // Removing row 0 drops a, leaving b and c.
        grid.getChildAt(0).findViewById(R.id.ivRemove).performClick();

        // The add menu item opens the picker. Answering with d through setData appends it, which
        // brings the grid back to three rows.
        shadowOf(activity).clickMenuItem(R.id.add);
        answer(activity, Activity.RESULT_OK, new Intent().setData(d));
        layout(grid);
        assertEquals(3, grid.getChildCount());

        // A tree URI is stored as the save folder before convert is pressed.
        AppPref.setSavedUri(activity, TestSupport.treeUri().toString());
        activity.selectedImageBinding.cvJPG.performClick();
        activity.bottomBinding.llConvert.performClick();
        Intent convert = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ConvertedImagesActivity.class.getName(), convert.getComponent().getClassName());
        // ConvertedImagesActivity gets b, c, d in the "imageUriList" extra: the removal and the
        // addition both reach the converted list.
        assertEquals(List.of(b, c, d), uris((List<JImage>) convert.getSerializableExtra("imageUriList")));
    }

    @Test
    public void typeMenuOpensOverTheOverlayAndCloses() {
        SelectedImageActivity activity = open(picked(a));
        View menu = activity.selectedImageBinding.llConvert;
        View overlay = activity.selectedImageBinding.rlSemiTransparent;
        // The first tap opens the type menu and the overlay, and swaps the button icon to
        // ic_close. A second tap hides the menu again.
        activity.selectedImageBinding.fab.performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(R.drawable.ic_close, shadowOf(activity.selectedImageBinding.fab.getDrawable()).getCreatedFromResId());
        activity.selectedImageBinding.fab.performClick();
        assertEquals(View.GONE, menu.getVisibility());

        activity.selectedImageBinding.fab.performClick();
        // Tapping the overlay closes both the menu and itself, the same as tapping the button.
        overlay.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());

        activity.selectedImageBinding.fab.performClick();
        // Picking PNG closes the menu and shows the dialog, with its type label set to "PNG".
        activity.selectedImageBinding.cvPNG.performClick();
        assertEquals(View.GONE, menu.getVisibility());
        assertTrue(activity.dialog.isShowing());
        assertEquals("PNG", activity.bottomBinding.txtType.getText().toString());
    }

    @Test
    public void backWithoutConvertingReturnsNoResult() {
        SelectedImageActivity activity = open(picked(a));
        // Back before any conversion finishes with RESULT_CANCELED, so the caller gets no result.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void aMoveThroughTheDragHelperReordersTheCallersList() {
        ArrayList<JImage> images = picked(a, b, c);
        SelectedImageActivity activity = open(images);
        RecyclerView grid = activity.selectedImageBinding.rvImage;
        SwipeAndDragHelper helper = new SwipeAndDragHelper((ImageAdapter) grid.getAdapter());
        // Moving 0 to 1 turns a, b, c into b, a, c. The layout pass refreshes the view holders'
        // positions before the second move, 1 to 2, gives b, c, a.
        helper.onMove(grid, grid.findViewHolderForAdapterPosition(0), grid.findViewHolderForAdapterPosition(1));
        layout(grid);
        helper.onMove(grid, grid.findViewHolderForAdapterPosition(1), grid.findViewHolderForAdapterPosition(2));
        // The order is read from the activity's JImageUriList, so the adapter must reorder the
        // list passed in the intent, not a copy of it.
        assertEquals(List.of(b, c, a), uris(activity.JImageUriList));

        // A swipe removes nothing, so the list still holds three images.
        helper.onSwiped(grid.findViewHolderForAdapterPosition(0), 0);
        assertEquals(3, activity.JImageUriList.size());
    }
}
