/*
 * Turns a list of chosen images into new files inside the folder saved in AppPref, either as one
 * image file per source or as a single PDF with one page per image. onCreate reads the list and
 * the output settings from the launching Intent, then starts a background Runnable: MyThread for
 * image files, MyThreadPdf for a PDF. Each Runnable posts progress and previews to the UI thread,
 * writes through the content resolver, and stores an ImageModel for each output through DBHelper.
 * When the Runnable finishes it calls onBackPressed on the UI thread, which sets the stop flags
 * and returns the new models to the caller.
 */
package com.alvonor.imageconverter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.documentfile.provider.DocumentFile;

import com.bumptech.glide.Glide;
import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.databinding.ActivityConvertedImagesBinding;
import com.alvonor.imageconverter.helper.DBHelper;
import com.alvonor.imageconverter.model.ImageModel;
import com.alvonor.imageconverter.model.JImage;
import com.alvonor.imageconverter.utils.AdBackScreenListener;
import com.alvonor.imageconverter.utils.AppConstants;
import com.alvonor.imageconverter.utils.AppPref;
import com.itextpdf.text.Document;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ConvertedImagesActivity extends AppCompatActivity {

    /**
     * Set to true on the UI thread once a worker finishes; only then does onBackPressed attach a
     * result for the caller.
     */
    boolean isChanged = false;
    /**
     * Tells the caller which result extra is filled: imageModel for a PDF, imageModelList for
     * image files.
     */
    boolean isPDF = false;
    /**
     * Written by MyThreadPdf after the PDF is recorded and read on the UI thread; it stays null
     * when the PDF fails.
     */
    ImageModel imageModel;
    /**
     * MyThread appends one model for each image that is written, so images that fail are not in
     * this list.
     */
    ArrayList<ImageModel> imageModelList;
    MyThread myThread;
    DBHelper dbHelper;
    ActivityConvertedImagesBinding convertedBinding;
    Uri pdfUri;
    Image itextImage;
    String pdfName;

    /**
     * Read only by MyThreadPdf, which turns each page to grey before it is added.
     */
    boolean isGrayScale;
    /**
     * Holds the current PDF page bitmap while it passes through the grey and rotation steps.
     */
    Bitmap greyBmp;

    /**
     * Filled from the "imageUriList" extra; MyThread replaces each entry with the file it wrote.
     */
    ArrayList<JImage> JImageUriList;
    /**
     * Output encoding for image files; the PDF path always encodes pages as JPEG instead.
     */
    Bitmap.CompressFormat format;

    /**
     * quality is passed to Bitmap.compress in both paths; bgColor fills behind the image when the
     * output type is "jpg".
     */
    int quality, bgColor;
    String imageType;

    /**
     * myThread is built here rather than in convertImage, so onBackPressed always has a non-null
     * MyThread to stop.
     */
    public ConvertedImagesActivity() {
        this.isGrayScale = false;
        this.myThread = new MyThread();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        convertedBinding = DataBindingUtil.setContentView(ConvertedImagesActivity.this, R.layout.activity_converted_images);

        setUpToolbar();

        JImageUriList = new ArrayList<>();
        imageModelList = new ArrayList<>();
        dbHelper = DBHelper.getInstance(this);

        // Each extra is read only when present, so any missing value keeps the field default:
        // null, 0 or false.
        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            if (getIntent().getExtras().get("imageUriList") != null) {
                JImageUriList = (ArrayList<JImage>) getIntent().getExtras().get("imageUriList");
            }
            if (getIntent().getExtras().get("imageType") != null) {
                imageType = getIntent().getExtras().getString("imageType");
            }
            if (getIntent().getExtras().get("format") != null) {
                format = (Bitmap.CompressFormat) getIntent().getExtras().get("format");
            }
            if (getIntent().getExtras().get("quality") != null) {
                quality = getIntent().getExtras().getInt("quality");
            }
            if (getIntent().getExtras().get("bgColor") != null) {
                bgColor = getIntent().getExtras().getInt("bgColor");
            }
            if (getIntent().getExtras().get("pdfName") != null) {
                pdfName = getIntent().getExtras().getString("pdfName");
            }

            if (getIntent().getExtras().get("isGrayScale") != null) {
                isGrayScale = getIntent().getExtras().getBoolean("isGrayScale");
            }

        }

        try {
            Log.e("TAG", "onCreate: call crate");

            // Exactly "pdf" runs the PDF path and any other value runs the image path; both return
            // at once and do their work on a new thread.
            if (imageType.equals("pdf")) {
                createPDF(pdfName);
            } else {
                convertImage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setUpToolbar() {
        setSupportActionBar(convertedBinding.toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        convertedBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void convertImage() {

        new Thread(myThread).start();
    }

    /**
     * Writes each pixel's grey value into a new bitmap of the same size and config, keeping alpha,
     * and leaves src untouched. The grey value uses weights 0.299, 0.587 and 0.114, so pure red
     * (255, 0, 0) becomes 76 after the cast drops 76.245's fraction. It calls getPixel and
     * setPixel once for each pixel, so the time grows with width times height.
     */
    public static Bitmap grayScaleImage(Bitmap src) {
        Bitmap bmOut = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());

        int width, height;
        height = src.getHeight();
        width = src.getWidth();

        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Get color of current pixel
                int pixel = src.getPixel(x, y);
                // Get alpha
                int alpha = Color.alpha(pixel);
                // Get red
                int red = Color.red(pixel);
                // Get green
                int green = Color.green(pixel);
                // Get blue
                int blue = Color.blue(pixel);
                // Get value of gray
                int gray = (int) ((red * 0.299) + (green * 0.587) + (blue * 0.114));
                // Set new pixel color to output bitmap
                bmOut.setPixel(x, y, Color.argb(alpha, gray, gray, gray));
            }
        }
        return bmOut;
    }

    /**
     * The Runnable is kept in myThreadPdf so onBackPressed can set its stop flag.
     */
    private void createPDF(final String pdfName) {

        myThreadPdf = new MyThreadPdf(pdfName);
        new Thread(myThreadPdf).start();

        Log.e("TAG", "onCreate: call thres");

    }

    MyThreadPdf myThreadPdf;


    /**
     * Never decodes with o, so outWidth and outHeight start at 0, the loop does not run and the
     * file is read at full size.
     */
    private Bitmap decodeFile(File f, int WIDTH, int HEIGHT) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            int scale = 1;
            o.inJustDecodeBounds = true;
            int outWidth = o.outWidth;
            int outHeight = o.outHeight;
            // Halve the size until either side would drop below 512 pixels
            while (outWidth / 2 >= 512 && outHeight / 2 >= 512) {
                outWidth /= 2;
                outHeight /= 2;
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            FileInputStream inputStream = new FileInputStream(f);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Decodes twice through two separate descriptors: the first pass fills only the bounds, the
     * second decodes at the chosen sample size.
     */
    private Bitmap getSampledBitmapFromUri(Uri uri) throws IOException {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (ParcelFileDescriptor bounds = getContentResolver().openFileDescriptor(uri, "r")) {
            BitmapFactory.decodeStream(new FileInputStream(bounds.getFileDescriptor()), null, options);
        }
        // Example: 4000 x 3000 halves to 2000 x 1500 (scale 2), then to 1000 x 750 (scale 4), and
        // stops because 500 is below 512, so the decoder returns about 1000 x 750.
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int scale = 1;
        // Halve the size until either side would drop below 512 pixels
        while (outWidth / 2 >= 512
                && outHeight / 2 >= 512) {
            outWidth /= 2;
            outHeight /= 2;
            scale *= 2;
        }
        BitmapFactory.Options o2 = new BitmapFactory.Options();
        o2.inSampleSize = scale;
        try (ParcelFileDescriptor image = getContentResolver().openFileDescriptor(uri, "r")) {
            return BitmapFactory.decodeFileDescriptor(image.getFileDescriptor(), null, o2);
        }
    }


    /**
     * Decodes at full size, turns the bitmap upright by its EXIF angle, and for "jpg" output lays
     * it over a filled background.
     */
    private Bitmap getBitmapFromUri(Uri uri) throws IOException {
        Bitmap origin;
        try (ParcelFileDescriptor image = getContentResolver().openFileDescriptor(uri, "r")) {
            origin = BitmapFactory.decodeFileDescriptor(image.getFileDescriptor());
        }

        // getPhotoOrientation returns 0 when EXIF cannot be read, so the matrix then leaves the
        // image as it is.
        int galleryRotation = getPhotoOrientation(uri);
        Matrix matrix = new Matrix();
        matrix.postRotate(galleryRotation);
        Bitmap rotatedBitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        // JPEG has no alpha, so the image is drawn over an opaque layer rather than letting
        // transparent pixels be flattened by the encoder.
        if (imageType.equals("jpg")) {
            Bitmap b2 = Bitmap.createBitmap(rotatedBitmap.getWidth(), rotatedBitmap.getHeight(), rotatedBitmap.getConfig());
            b2.eraseColor(Color.WHITE);
            Canvas canvas = new Canvas(b2);
            // drawColor blends over the white erase, so an opaque bgColor replaces the white and a
            // translucent one is mixed with it.
            canvas.drawColor(bgColor);
            canvas.drawBitmap(rotatedBitmap, 0f, 0f, null);
            return b2;
        }
        return rotatedBitmap;
    }

    /**
     * Rotates a bitmap by the EXIF orientation read from filepath; other orientations, such as
     * flips, leave it unchanged. Any rotation goes through rotateImage, which recycles the bitmap
     * passed in, so callers must use only the returned bitmap.
     */
    public Bitmap getBitmap(Bitmap bitmap, Uri filepath) {
        ExifInterface ei = null;

        try {
            // Above API 23 EXIF is read from a content stream; older releases read it from the
            // URI's path.
            if (Build.VERSION.SDK_INT > 23) {
                InputStream ins;
                try {
                    ins = getContentResolver().openInputStream(filepath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ins = null;
                }
                ei = new ExifInterface(ins);
                ins.close();
            } else {
                ei = new ExifInterface(filepath.getPath());
            }
        } catch (final IOException e) {
            e.printStackTrace();
        }
        // Unreadable EXIF leaves ei null, and the bitmap is then kept as it is.
        int orientation = ei == null ? ExifInterface.ORIENTATION_UNDEFINED : ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
        Bitmap bitmap1 = bitmap;
        switch (orientation) {

            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap1 = rotateImage(bitmap, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap1 = rotateImage(bitmap, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap1 = rotateImage(bitmap, 270);
                break;
        }

        return bitmap1;
    }

    /**
     * Returns the image upright by its EXIF orientation; unlike getBitmap, an EXIF read failure
     * here is thrown to the caller.
     */
    private Bitmap rotateImageIfRequired(Bitmap img, Uri selectedImage) throws IOException {

        ExifInterface ei = null;
        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
            InputStream input = null;
            try {
                input = getContentResolver().openInputStream(selectedImage);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            ei = new ExifInterface(input);
        } else {
            ei = new ExifInterface(selectedImage.getPath());
        }
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return rotateImage(img, 90);
            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateImage(img, 180);
            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateImage(img, 270);
            default:
                return img;
        }
    }

    /**
     * Recycles img after the rotated copy is made, so the input bitmap must not be used
     * afterwards.
     */
    private Bitmap rotateImage(Bitmap img, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap rotatedImg = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        img.recycle();

        return rotatedImg;
    }

    /**
     * The stop and result steps run in backScreenAction, the callback given to
     * MainActivity.BackPressedAd. Both workers call this method themselves when they finish, so it
     * serves as the user's back action and as the end of a conversion.
     */
    @Override
    public void onBackPressed() {

        MainActivity.BackPressedAd(this, new AdBackScreenListener() {
            @Override
            public void backScreenAction() {
                // Sets only the flag of the worker that matches imageType; a running worker stops
                // at its next check.
                if (imageType.equalsIgnoreCase("pdf")) {
                    if (myThreadPdf != null)
                        myThreadPdf.setStop(true);
                } else {
                    if (myThread != null)
                        myThread.setStop(true);
                }

                // With no change the activity finishes without calling setResult.
                if (isChanged) {
                    Intent intent = new Intent();
                    intent.putExtra("isChanged", isChanged);
                    intent.putExtra("isPDF", isPDF);
                    if (isPDF) {
                        intent.putExtra("imageModel", imageModel);
                    } else {
                        intent.putExtra("imageModelList", imageModelList);
                    }
                    intent.putExtra("imageType", imageType);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });
    }

    /**
     * Maps EXIF orientation to a clockwise angle in degrees: 0, 90, 180 or 270. Any exception, and
     * any orientation other than these four, leaves the answer at 0.
     */
    public int getPhotoOrientation(Uri uri) {
        int rotate = 0;

        ExifInterface ei = null;
        try {
            if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
                InputStream input = null;
                try {
                    input = getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                ei = new ExifInterface(input);
                input.close();
            } else {
                ei = new ExifInterface(uri.getPath());
            }
            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotate = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Converts every image in JImageUriList to imageType in the saved folder and records each file
     * in the database. It makes one pass: the while loop ends after its body because stop is set
     * at the end.
     */
    class MyThread implements Runnable {
        /**
         * volatile so a value set on the UI thread by onBackPressed is seen by this worker thread.
         */
        private volatile Boolean stop = false;

        public Boolean getStop() {
            return stop;
        }

        @Override
        public void run() {

            while (!stop) {
                DocumentFile documentFileSendDir;
                try {
                    // With no saved folder nothing is written, yet the UI call below still marks
                    // the result as changed and closes the screen.
                    if (AppPref.getSavedUri(ConvertedImagesActivity.this) != null) {
                        documentFileSendDir = DocumentFile.fromTreeUri(ConvertedImagesActivity.this, Uri.parse(AppPref.getSavedUri(ConvertedImagesActivity.this)));
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // UI work is posted through runOnUiThread because views can only
                                // be touched on the main thread.
                                convertedBinding.progress.setProgressMax(JImageUriList.size());
                            }
                        });
                        // position and progressValue are copied into finals so each posted
                        // Runnable shows this step's values; with 10 images the third step shows
                        // "3/10" and progress 3.
                        int progress = 1;
                        // Stopping, as a back press does, ends the loop before the next image.
                        for (int i = 0; i < JImageUriList.size() && !stop; i++) {
                            if (!stop) {
                                Log.e("MyThread", "Called=" + i);
                                final int position = i;
                                final int progressValue = progress;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(ConvertedImagesActivity.this).load(JImageUriList.get(position).getImageUri()).centerCrop().into(convertedBinding.ivImage);
                                        convertedBinding.txtCount.setText(String.format("%d/%d", (position + 1), JImageUriList.size()));
                                        convertedBinding.progress.setProgress(progressValue);
                                    }
                                });
                            }

                            // The current time in milliseconds makes the name, and the extension
                            // is the imageType string as given.
                            DocumentFile fileIMG = documentFileSendDir.createFile("image/*", "IMG_" + System.currentTimeMillis() + "." + imageType);

                            try {
                                // Decoding uses the full-size bitmap with EXIF rotation and, for
                                // "jpg", the filled background.
                                Bitmap bitmap = getBitmapFromUri(JImageUriList.get(i).getImageUri());

                                ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
                                // The whole encoded image is kept in memory before it is written
                                // to the output stream.
                                bitmap.compress(format, quality, bitmapStream);
                                try (OutputStream out = getContentResolver().openOutputStream(fileIMG.getUri())) {
                                    out.write(bitmapStream.toByteArray());
                                    out.flush();
                                }

                                // The list entry now points at the written file, so the preview
                                // and later reads use the output, not the source.
                                JImageUriList.set(i, new JImage(fileIMG.getUri(), fileIMG.getName(), fileIMG.getType()));

                                imageModelList.add(new ImageModel(AppConstants.getUniqueId(), fileIMG.getUri().toString(), fileIMG.getName(), imageType, System.currentTimeMillis()));
                                // The model just added is the list's last entry.
                                dbHelper.daoAccess().addImageModel(imageModelList.get(imageModelList.size() - 1));
                            } catch (Exception e) {
                                // An image that cannot be decoded or written is left out of the
                                // result, its unfinished output is removed, and the rest go on.
                                e.printStackTrace();
                                fileIMG.delete();
                            }
                            progress++;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after both success and failure, so the screen always closes when the worker
                // finishes.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isChanged = true;
                        onBackPressed();
                    }
                });
                stop = true;
            }
        }

        public void setStop(Boolean stop) {
            this.stop = stop;
        }
    }

    /**
     * Builds one PDF in the saved folder with one page per image, then records it as a single
     * ImageModel. Like MyThread, the while loop runs its body once.
     */
    class MyThreadPdf implements Runnable {
        private volatile Boolean stop = false;
        String pdfFileName = "";

        public MyThreadPdf(String pdfFileName) {
            this.pdfFileName = pdfFileName;
        }

        public Boolean getStop() {
            return stop;
        }

        @Override
        public void run() {
            while (!stop) {
                DocumentFile filePdf = null;
                ParcelFileDescriptor pdfDirectory = null;
                try {
                    Document document = new Document();

                    if (AppPref.getSavedUri(ConvertedImagesActivity.this) != null) {
                        DocumentFile documentFileSendDir = DocumentFile.fromTreeUri(ConvertedImagesActivity.this, Uri.parse(AppPref.getSavedUri(ConvertedImagesActivity.this)));

                        // The file name is taken from the activity's pdfName field with ".pdf"
                        // added.
                        filePdf = documentFileSendDir.createFile("application/pdf", pdfName + ".pdf");
                        Log.e("TAG", "run: " + filePdf.getName());
                        pdfDirectory = getContentResolver().openFileDescriptor(filePdf.getUri(), "rw");

                        // PdfWriter writes straight into the descriptor opened in "rw" mode, so
                        // the document must be closed before the descriptor.
                        PdfWriter.getInstance(document, new FileOutputStream(pdfDirectory.getFileDescriptor()));
                        document.open();

                        int progress = 1;
                        for (int i = 0; i < JImageUriList.size(); i++) {
                            // Stopping here skips the remaining images, but the loop still runs to
                            // its end, and the document is closed and recorded with the pages
                            // added so far.
                            if (!stop) {
                                Log.e("MyThread1", "Called=" + i);
                                final int position = i;
                                final int progressValue = progress;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.with(ConvertedImagesActivity.this).load(JImageUriList.get(position).getImageUri()).centerCrop().into(convertedBinding.ivImage);
                                        convertedBinding.txtCount.setText(String.format("%d/%d", (position + 1), JImageUriList.size()));
                                        convertedBinding.progress.setProgress(progressValue);
                                    }
                                });
                                // Pages use the sampled decode, so no side falls below 512 pixels
                                // unless the source was already smaller.
                                Bitmap bitmap1 = getSampledBitmapFromUri(JImageUriList.get(i).getImageUri());

                                // Grey conversion runs before rotation; rotation does not change
                                // pixel values, so the order does not change the result.
                                if (isGrayScale) {
                                    greyBmp = grayScaleImage(bitmap1);
                                } else {
                                    greyBmp = bitmap1;
                                }
                                // getBitmap may recycle the bitmap it is given and return a
                                // rotated copy, so greyBmp is replaced with the result.
                                greyBmp = getBitmap(greyBmp, JImageUriList.get(i).getImageUri());

                                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                // Each page is always JPEG, whatever format was passed in the
                                // Intent.
                                greyBmp.compress(Bitmap.CompressFormat.JPEG, quality, stream);

                                itextImage = Image.getInstance(stream.toByteArray());
                                // The page is set to the bitmap's pixel width and height, read as
                                // points, so the image placed at (0, 0) fills the page.
                                Rectangle rectangle = new Rectangle(greyBmp.getWidth(), greyBmp.getHeight());
                                itextImage.scaleToFit(greyBmp.getWidth(), greyBmp.getHeight());
                                // The page size is set before newPage so that it applies to the
                                // page that receives this image.
                                document.setPageSize(rectangle);
                                itextImage.setAbsolutePosition(0, 0);
                                document.newPage();
                                document.add(itextImage);
                            }

                            progress++;
                        }
                        // Closing the document finishes the PDF bytes; after that the descriptor
                        // can be closed.
                        document.close();
                        pdfDirectory.close();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                convertedBinding.progress.setProgressMax(JImageUriList.size());
                            }
                        });
                        // Only reached when the document closed without an exception, so
                        // imageModel being non-null means a finished PDF.
                        imageModel = new ImageModel(AppConstants.getUniqueId(), filePdf.getUri().toString(), filePdf.getName(), imageType, System.currentTimeMillis());
                        dbHelper.daoAccess().addImageModel(imageModel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e("TAG", "error: " + e.getMessage());
                    // A PDF that fails is closed and removed, and imageModel stays null.
                    try {
                        if (pdfDirectory != null) {
                            pdfDirectory.close();
                        }
                    } catch (IOException ignored) {
                    }
                    if (filePdf != null) {
                        filePdf.delete();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only a recorded PDF is reported back as a change.
                        isChanged = imageModel != null;
                        isPDF = true;
                        onBackPressed();
                    }
                });
                // Setting stop ends the while loop after this one pass and keeps it from running
                // again.
                stop = true;
            }
        }


        public void setStop(Boolean stop) {
            this.stop = stop;
        }
    }

}
