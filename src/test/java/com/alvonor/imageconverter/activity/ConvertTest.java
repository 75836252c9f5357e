/*
 * Drives image conversion end to end under Robolectric: picking images in MainActivity, choosing
 * options in SelectedImageActivity, converting in ConvertedImagesActivity, and reading the files
 * written into the test storage folder. Each test starts with fresh statics and two PNGs in that
 * folder, a red 40x30 and a blue 20x10. convertFromMain chains the three screens by building each
 * one from the Intent the previous one started and feeding its result back with answer;
 * startConverting opens the conversion screen directly with fixed options. The tests cover JPG,
 * PNG and PDF output, unreadable inputs, a back press mid-run, the options dialog, the PDF name
 * check and the grayscale formula.
 */
package com.alvonor.imageconverter.activity;

import static com.alvonor.imageconverter.TestSupport.answer;
import static com.alvonor.imageconverter.TestSupport.awaitFinish;
import static com.alvonor.imageconverter.TestSupport.context;
import static com.alvonor.imageconverter.TestSupport.image;
import static com.alvonor.imageconverter.TestSupport.picked;
import static com.alvonor.imageconverter.TestSupport.storedNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.alvonor.imageconverter.TestSupport;
import com.alvonor.imageconverter.helper.DBHelper;
import com.alvonor.imageconverter.model.ImageModel;
import com.alvonor.imageconverter.model.JImage;
import com.alvonor.imageconverter.utils.AppPref;
import com.flask.colorpicker.ColorPickerView;
import com.itextpdf.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConvertTest {
    Uri red, blue;

    @Before
    public void setUp() throws Exception {
        TestSupport.setUp();
        // The two images differ in size and colour, so widths, page sizes and pixels show which
        // output came from which input.
        red = image("red.png", 40, 30, Color.RED);
        blue = image("blue.png", 20, 10, Color.BLUE);
    }

    /** Main picks the images, the selection converts them with the options set, Main gets the result. */
    static MainActivity convertFromMain(List<Uri> images, String type, String pdfName) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fab starts the image picker for a result, which answer below hands back.
        main.mainBinding.fab.performClick();
        Intent pick = new Intent();
        // ClipData holds the first Uri and then each further one, the shape a multi-select picker
        // returns.
        pick.setClipData(android.content.ClipData.newRawUri("", images.get(0)));
        for (Uri uri : images.subList(1, images.size())) {
            pick.getClipData().addItem(new android.content.ClipData.Item(uri));
        }
        answer(main, Activity.RESULT_OK, pick);

        // peek leaves the request queued, so the answer call further down can still take it off
        // and deliver selection's result to main.
        Intent toSelection = shadowOf(main).peekNextStartedActivityForResult().intent;
        SelectedImageActivity selection = Robolectric.buildActivity(SelectedImageActivity.class, toSelection).setup().get();
        // The card clicked sets the output type: the PDF card for "pdf", otherwise the JPG card.
        View card = type.equals("pdf") ? selection.selectedImageBinding.cvPDF : selection.selectedImageBinding.cvJPG;
        card.performClick();
        if (pdfName != null) {
            selection.bottomBinding.etText.setText(pdfName);
        }
        // Convert is clicked only after the type and the optional PDF name are set, since it reads
        // them then.
        selection.bottomBinding.llConvert.performClick();

        // peek again, so the answer call below can deliver the conversion screen's result to
        // selection.
        Intent toConvert = shadowOf(selection).peekNextStartedActivityForResult().intent;
        ConvertedImagesActivity converted = Robolectric.buildActivity(ConvertedImagesActivity.class, toConvert).setup().get();
        // The conversion runs on its own thread, so the main looper is pumped until the screen
        // finishes.
        awaitFinish(converted);
        // The conversion screen's result code and Intent are relayed to selection, which is
        // expected to finish at once with code 102.
        answer(selection, shadowOf(converted).getResultCode(), shadowOf(converted).getResultIntent());
        assertTrue(selection.isFinishing());
        assertEquals(102, shadowOf(selection).getResultCode());
        // Main receives 102 and refreshes its lists; the tests then check which tab it selected.
        answer(main, 102, shadowOf(selection).getResultIntent());
        return main;
    }

    @Test
    public void twoImagesToJpgEndToEnd() throws Exception {
        // A saved folder is stored first, so no folder prompt interrupts the flow.
        AppPref.setSavedUri(context(), TestSupport.treeUri().toString());
        MainActivity main = convertFromMain(List.of(red, blue), "jpg", null);

        List<String> jpgs = new ArrayList<>(storedNames());
        // The source PNGs share the folder, so only names ending in .jpg are counted.
        jpgs.removeIf(name -> !name.endsWith(".jpg"));
        assertEquals(2, jpgs.size());
        for (String name : jpgs) {
            assertTrue(name.startsWith("IMG_"));
            byte[] bytes = Files.readAllBytes(new File(TestSupport.provider.getBaseDir(), name).toPath());
            // Every JPEG file begins with the bytes 0xFF 0xD8, so this proves real JPEG data was
            // written and not the PNG copied under a new name.
            assertEquals((byte) 0xFF, bytes[0]);
            assertEquals((byte) 0xD8, bytes[1]);
        }
        List<ImageModel> rows = DBHelper.getInstance(context()).daoAccess().getImageModel("jpg");
        assertEquals(2, rows.size());
        // After the result, main selects tab 0 and its JPG list shows both new records.
        assertEquals(0, main.mainBinding.tabs.getSelectedTabPosition());
        assertEquals(2, main.jpgFragment.fragmentBinding.rvImage.getAdapter().getItemCount());
    }

    /** Starts the conversion of the images to PNG, or to the PDF "album", into the saved folder. */
    static ConvertedImagesActivity startConverting(ArrayList<JImage> images, String type) {
        // Fixed options: quality 80, PNG format, white background, no grayscale, and "album" as
        // the PDF name.
        AppPref.setSavedUri(context(), TestSupport.treeUri().toString());
        Intent intent = new Intent(context(), ConvertedImagesActivity.class)
                .putExtra("imageUriList", images)
                .putExtra("imageType", type)
                .putExtra("quality", 80)
                .putExtra("format", Bitmap.CompressFormat.PNG)
                .putExtra("bgColor", Color.WHITE)
                .putExtra("isGrayScale", false)
                .putExtra("pdfName", "album");
        return Robolectric.buildActivity(ConvertedImagesActivity.class, intent).setup().get();
    }

    /** A file that the picker hands over as an image but that, as on a device, no decoder reads. */
    static Uri notAnImage() throws Exception {
        // With invalid data disallowed, Robolectric's decoder returns null for these text bytes
        // instead of a fake bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File file = new File(TestSupport.provider.getBaseDir(), "notes.png");
        Files.write(file.toPath(), "not an image".getBytes());
        return TestSupport.documentUri(file);
    }

    /**
     * Converted files start with IMG_ and the source images do not, so this lists outputs only.
     */
    static List<String> outputs() {
        List<String> names = new ArrayList<>(storedNames());
        names.removeIf(name -> !name.startsWith("IMG_"));
        return names;
    }

    @Test
    public void pngKeepsItsOwnBytes() throws Exception {
        ConvertedImagesActivity converted = startConverting(picked(blue), "png");
        awaitFinish(converted);

        // The counter reads done/total: one of one image converted.
        assertEquals("1/1", converted.convertedBinding.txtCount.getText().toString());
        ArrayList<ImageModel> models = (ArrayList<ImageModel>) shadowOf(converted).getResultIntent().getSerializableExtra("imageModelList");
        assertEquals("png", models.get(0).getImageType());
        byte[] bytes = Files.readAllBytes(new File(TestSupport.provider.getBaseDir(), models.get(0).getImageName()).toPath());
        // Bytes 1 to 3 of any PNG file spell "PNG"; the decoded output keeps the source's width of
        // 20 and its blue pixels.
        assertEquals("PNG", new String(bytes, 1, 3));
        Bitmap out = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(20, out.getWidth());
        assertEquals(Color.BLUE, out.getPixel(5, 5));
    }

    @Test
    public void convertPromptsForImagesAndForTheFolder() throws Exception {
        // With an empty list, convert only shows a toast.
        SelectedImageActivity empty = SelectedImageTest.open(new ArrayList<>());
        empty.selectedImageBinding.cvPNG.performClick();
        empty.bottomBinding.llConvert.performClick();
        assertEquals("Select image", ShadowToast.getTextOfLatestToast());

        SelectedImageActivity activity = SelectedImageTest.open(picked(red));
        activity.selectedImageBinding.cvPNG.performClick();
        activity.bottomBinding.llConvert.performClick();
        // With no folder saved yet, convert first asks for one; its positive button launches the
        // folder picker.
        AlertDialog folder = (AlertDialog) ShadowDialog.getLatestDialog();
        folder.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent tree = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, tree.getAction());
        // Cancelling the picker stores nothing and starts no conversion.
        answer(activity, Activity.RESULT_CANCELED, null);
        assertNull(AppPref.getSavedUri(context()));
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());

        // On the second try the folder is picked, its tree Uri is stored, and the conversion
        // starts with type "png".
        activity.bottomBinding.llConvert.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        answer(activity, Activity.RESULT_OK, new Intent().setData(TestSupport.treeUri()));
        assertEquals(TestSupport.treeUri().toString(), AppPref.getSavedUri(context()));
        Intent convert = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("png", convert.getStringExtra("imageType"));
    }

    /**
     * Searches the view tree depth-first and returns the first colour wheel found, or null when
     * there is none.
     */
    static ColorPickerView find(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anImageThatCannotBeReadIsSkippedAndTheRestConverted() throws Exception {
        // The unreadable file comes first, so the test also shows that the images after it are
        // still processed.
        ConvertedImagesActivity converted = startConverting(picked(notAnImage(), blue), "png");
        awaitFinish(converted);

        ArrayList<ImageModel> models = (ArrayList<ImageModel>) shadowOf(converted).getResultIntent().getSerializableExtra("imageModelList");
        // Only blue is converted: one record in the result, one output file and one "png" row.
        assertEquals(1, models.size());
        assertEquals(List.of(models.get(0).getImageName()), outputs());
        assertEquals(1, DBHelper.getInstance(context()).daoAccess().getImageModel("png").size());
    }

    @Test
    public void backPressStopsTheConversionAfterTheImageAtHand() throws Exception {
        // While the test thread holds this transaction, the worker's first insert blocks, pausing
        // it after the first file is written.
        DBHelper db = DBHelper.getInstance(context());
        // The worker waits for the database to record its first image.
        db.beginTransaction();
        ConvertedImagesActivity converted = startConverting(picked(red, blue, image("green.png", 10, 10, Color.GREEN)), "png");
        long end = System.currentTimeMillis() + 30000;
        // Waits for that first file without pumping the looper, with a 30-second cap.
        while (outputs().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // The back press comes while the worker is still blocked on its first image.
        converted.onBackPressed();
        assertTrue(converted.isFinishing());
        // Ending the transaction lets the worker finish the image at hand; the loop then waits
        // until isChanged is set.
        db.endTransaction();
        while (!converted.isChanged && System.currentTimeMillis() < end) {
            TestSupport.idle();
            Thread.sleep(20);
        }
        assertTrue(converted.isChanged);
        // Only the first image was written; the other two were never converted.
        assertEquals(1, outputs().size());
    }

    @Test
    public void dialogShowsTheTypeOptionsAndPicksABackgroundColour() {
        SelectedImageActivity activity = SelectedImageTest.open(picked(red));
        activity.selectedImageBinding.cvJPG.performClick();
        assertEquals("JPG", activity.bottomBinding.txtType.getText().toString());
        // JPG opens with quality 80 and shows the background colour row.
        assertEquals("Quality 80", activity.bottomBinding.txtQuality.getText().toString());
        assertEquals(View.VISIBLE, activity.bottomBinding.rlColor.getVisibility());
        // Quality is set to 55 here; after switching to WEBP further down, it still reads 55, so
        // the quality carries across types.
        activity.bottomBinding.seekBar.setProgress(55);
        activity.bottomBinding.rlColor.performClick();

        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView wheel = find(picker.getWindow().getDecorView());
        // The wheel has to be measured and laid out before a touch can map to a colour; a release
        // at (10, 10) then picks the colour the test expects to be red.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 600, 600);
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(Color.RED, activity.bgColor);

        activity.bottomBinding.llCancel.performClick();
        activity.selectedImageBinding.cvWEBP.performClick();
        assertEquals("Quality 55", activity.bottomBinding.txtQuality.getText().toString());
        // WEBP hides the background colour row.
        assertEquals(View.GONE, activity.bottomBinding.rlColor.getVisibility());
    }

    @Test
    public void twoImagesToOnePdf() throws Exception {
        AppPref.setSavedUri(context(), TestSupport.treeUri().toString());
        MainActivity main = convertFromMain(List.of(red, blue), "pdf", "album");

        PdfReader reader = new PdfReader(new File(TestSupport.provider.getBaseDir(), "album.pdf").getAbsolutePath());
        // One page per image, each page the size of its image in pixels: 40x30, then width 20.
        assertEquals(2, reader.getNumberOfPages());
        assertEquals(40, reader.getPageSize(1).getWidth(), 0.01);
        assertEquals(30, reader.getPageSize(1).getHeight(), 0.01);
        assertEquals(20, reader.getPageSize(2).getWidth(), 0.01);
        assertEquals(1, DBHelper.getInstance(context()).daoAccess().getImageModel("pdf").size());
        // After a PDF, main selects tab 4 and its list shows the one new record.
        assertEquals(4, main.mainBinding.tabs.getSelectedTabPosition());
        assertEquals(1, main.pdfFragment.fragmentBinding.rvImage.getAdapter().getItemCount());
    }

    @Test
    public void aPdfThatFailsIsRemovedAndNotReported() throws Exception {
        // The unreadable second image makes the whole PDF fail: the result is cancelled, album.pdf
        // is deleted and no record is added.
        ConvertedImagesActivity converted = startConverting(picked(red, notAnImage()), "pdf");
        awaitFinish(converted);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(converted).getResultCode());
        assertFalse(storedNames().contains("album.pdf"));
        assertEquals(0, DBHelper.getInstance(context()).daoAccess().getImageModel("pdf").size());
    }

    @Test
    public void pdfNeedsAName() {
        // The folder is saved beforehand, so the empty-name check is the only thing that can stop
        // the conversion.
        AppPref.setSavedUri(context(), TestSupport.treeUri().toString());
        SelectedImageActivity activity = SelectedImageTest.open(picked(red));
        activity.selectedImageBinding.cvPDF.performClick();
        assertEquals(View.VISIBLE, activity.bottomBinding.llPDFName.getVisibility());
        activity.bottomBinding.passwordPdf.setChecked(true);
        assertEquals(View.VISIBLE, activity.bottomBinding.passwordView.getVisibility());
        // A name of blanks counts as empty: a toast is shown and nothing is started.
        activity.bottomBinding.etText.setText("  ");
        activity.bottomBinding.llConvert.performClick();
        assertEquals("Enter Pdf name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivityForResult());
    }

    @Test
    public void grayScaleUsesLumaWeightsAndKeepsAlpha() {
        Bitmap src = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        src.setPixel(0, 0, Color.argb(255, 255, 0, 0));
        src.setPixel(1, 0, Color.argb(255, 0, 0, 255));
        Bitmap gray = ConvertedImagesActivity.grayScaleImage(src);
        // Red 255 gives 255 x 0.299 = 76.2, so 76; blue 255 gives 255 x 0.114 = 29.1, so 29.
        assertEquals(Color.argb(255, 76, 76, 76), gray.getPixel(0, 0));
        assertEquals(Color.argb(255, 29, 29, 29), gray.getPixel(1, 0));
        Bitmap half = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        half.setPixel(0, 0, Color.argb(128, 255, 255, 255));
        // An alpha of 128 passes through unchanged; only the colour channels are replaced.
        assertEquals(128, Color.alpha(ConvertedImagesActivity.grayScaleImage(half).getPixel(0, 0)));
    }
}
