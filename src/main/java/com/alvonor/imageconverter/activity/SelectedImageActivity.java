/*
 * Shows the images passed in as a three-column grid where they can be reordered, removed or added
 * to, then sends them to ConvertedImagesActivity in a chosen format. Each format card stores its
 * choice in imageType and, for JPG, PNG and WEBP, also in format, and then opens a bottom dialog.
 * The dialog's seek bar, color picker and checkboxes update fields that openConvertActivity later
 * copies into the launch intent. Conversion needs a saved output folder; if none is stored, the
 * folder picker runs first and conversion continues from its result. When the converter reports a
 * change, that result is kept and returned to the caller with code 102 as this screen closes.
 */
package com.alvonor.imageconverter.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.alvonor.imageconverter.Interface.ItemClickListener;
import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.adapter.ImageAdapter;
import com.alvonor.imageconverter.databinding.ActivitySelectedImageBinding;
import com.alvonor.imageconverter.databinding.DialogBottomBinding;
import com.alvonor.imageconverter.model.ImageModel;
import com.alvonor.imageconverter.model.JImage;
import com.alvonor.imageconverter.utils.AdBackScreenListener;
import com.alvonor.imageconverter.utils.AdGlobal;
import com.alvonor.imageconverter.utils.AppPref;
import com.alvonor.imageconverter.utils.BetterActivityResult;
import com.alvonor.imageconverter.utils.SwipeAndDragHelper;

import java.util.ArrayList;

public class SelectedImageActivity extends AppCompatActivity {

    ActivitySelectedImageBinding selectedImageBinding;
    /**
     * This same list object is handed to the adapter, so adding or removing items here and then
     * calling notifyDataSetChanged is enough to refresh the grid.
     */
    ArrayList<JImage> JImageUriList;
    ImageAdapter imageAdapter;
    /**
     * The key the dialog's switch branches on, and the type sent to the converter; a result from
     * the converter can overwrite it.
     */
    String imageType = "jpg";
    /**
     * Only the JPG, PNG and WEBP cards assign this, so after a GIF or PDF choice it keeps
     * whichever value was set last.
     */
    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    /**
     * Starts at 80 and persists between dialog openings, because each new seek bar is set from it
     * rather than the other way round.
     */
    int quality = 80;
    /**
     * Persists between dialog openings like quality; it is shown as the tint of the dialog's color
     * swatch.
     */
    int bgColor = Color.parseColor("#e4ecee");
    DialogBottomBinding bottomBinding;
    /**
     * One Dialog instance is reused; each openConvertDialog call only swaps in a newly inflated
     * content view.
     */
    Dialog dialog;
    /**
     * Created as a field initializer so it exists before onCreate runs; the folder picker, the
     * converter and the image picker in this class all go through it.
     */
    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);
    /**
     * Set from the converter's result; onBackPressed sets a result for the caller only when this
     * is true.
     */
    boolean isChanged = false;
    /**
     * Decides whether onBackPressed returns the single imageModel or the imageModelList.
     */
    boolean isPDF = false;
    ImageModel imageModel;
    ArrayList<ImageModel> imageModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        selectedImageBinding = DataBindingUtil.setContentView(this, R.layout.activity_selected_image);
        setUpToolbar();
        // init must run before setAdapter, because the adapter is built around the list that init
        // fills.
        init();
        setAdapter();
        onClick();

        AdGlobal.loadBannerAd(
                SelectedImageActivity.this,
                selectedImageBinding.frmMainBannerView,
                selectedImageBinding.frmShimmer,
                selectedImageBinding.bannerView
        );

    }

    private void setUpToolbar() {
        setSupportActionBar(selectedImageBinding.toolBar);
        // setSupportActionBar has just installed the toolbar, so the action bar is not null here.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        selectedImageBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    private void init() {
        JImageUriList = new ArrayList<>();
        dialog = new Dialog(SelectedImageActivity.this);
        imageModelList = new ArrayList<>();
        // Each level is checked in turn; without an "images" extra the list stays empty and the
        // grid starts blank.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().get("images") != null) {
            // This unchecked cast replaces the empty list created above.
            JImageUriList = (ArrayList<JImage>) getIntent().getExtras().get("images");
        }
    }

    private void setAdapter() {
        selectedImageBinding.rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new ImageAdapter(SelectedImageActivity.this, JImageUriList, new ItemClickListener() {
            @Override
            public void onClick(int position) {
                // The removed position shifts every later item, so the whole grid is refreshed
                // instead of a single row.
                JImageUriList.remove(position);
                imageAdapter.notifyDataSetChanged();
            }
        });
        SwipeAndDragHelper swipeAndDragHelper = new SwipeAndDragHelper(imageAdapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(swipeAndDragHelper);
        // The adapter keeps the touch helper that drives swipe and drag, and the helper calls back
        // into the adapter.
        imageAdapter.setTouchHelper(touchHelper);
        selectedImageBinding.rvImage.setAdapter(imageAdapter);
        // Attached after the adapter is set, so the helper starts with the list already populated.
        touchHelper.attachToRecyclerView(selectedImageBinding.rvImage);
    }

    private void onClick() {
        // Each format card records the chosen type before opening the dialog, because
        // openConvertDialog reads imageType to lay itself out.
        selectedImageBinding.cvJPG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = "jpg";
                format = Bitmap.CompressFormat.JPEG;
                openConvertDialog();
            }
        });
        selectedImageBinding.cvPNG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = "png";
                format = Bitmap.CompressFormat.PNG;
                openConvertDialog();
            }
        });
        selectedImageBinding.cvWEBP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = "webp";
                format = Bitmap.CompressFormat.WEBP;
                openConvertDialog();
            }
        });
        selectedImageBinding.cvGIF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GIF and PDF set only imageType.
                imageType = "gif";
                openConvertDialog();
            }
        });
        selectedImageBinding.cvPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = "pdf";
                openConvertDialog();
            }
        });

        selectedImageBinding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format panel and the dim overlay are always shown or hidden together, and
                // the icon switches between add and close to match.
                if (selectedImageBinding.llConvert.getVisibility() == View.VISIBLE) {
                    selectedImageBinding.fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
                    selectedImageBinding.llConvert.setVisibility(View.GONE);
                    selectedImageBinding.rlSemiTransparent.setVisibility(View.GONE);
                } else {
                    selectedImageBinding.fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
                    selectedImageBinding.llConvert.setVisibility(View.VISIBLE);
                    selectedImageBinding.rlSemiTransparent.setVisibility(View.VISIBLE);
                }
            }
        });

        selectedImageBinding.rlSemiTransparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the dim overlay closes the panel in the same way the fab does when the
                // panel is open.
                if (selectedImageBinding.rlSemiTransparent.getVisibility() == View.VISIBLE) {
                    selectedImageBinding.fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
                    selectedImageBinding.llConvert.setVisibility(View.GONE);
                    selectedImageBinding.rlSemiTransparent.setVisibility(View.GONE);

                }
            }
        });

    }

    private void openConvertDialog() {
        // A new binding is inflated on every call, so the checkboxes, name field and visibility
        // rules start from the layout defaults each time, and bottomBinding always points at the
        // dialog now on screen.
        bottomBinding = DataBindingUtil.inflate(LayoutInflater.from(SelectedImageActivity.this), R.layout.dialog_bottom, null, false);
        dialog.setContentView(bottomBinding.getRoot());

        Window window = dialog.getWindow();
        if (window != null) {
            // Full width, bottom gravity and a transparent window background make the dialog sit
            // along the bottom edge of the screen.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);

        bottomBinding.ivColor.setColorFilter(bgColor);

        // Opening the dialog also closes the format panel and overlay, just as a second fab tap
        // would.
        selectedImageBinding.fab.setImageDrawable(getResources().getDrawable(R.drawable.ic_add));
        selectedImageBinding.llConvert.setVisibility(View.GONE);
        selectedImageBinding.rlSemiTransparent.setVisibility(View.GONE);

        // Only "jpg" keeps the background color row visible. "png", "webp" and "gif" hide it, and
        // "pdf" also shows the quality label, seek bar, name field and password toggle.
        switch (imageType) {
            case "jpg":
                bottomBinding.txtType.setText(getResources().getString(R.string.jpg));
                break;
            case "png":
                bottomBinding.txtType.setText(getResources().getString(R.string.png));
                bottomBinding.rlColor.setVisibility(View.GONE);
                break;
            case "webp":
                bottomBinding.txtType.setText(getResources().getString(R.string.webp));
                bottomBinding.rlColor.setVisibility(View.GONE);
                break;
            case "gif":
                bottomBinding.txtType.setText(getResources().getString(R.string.gif));
                bottomBinding.rlColor.setVisibility(View.GONE);
                break;
            case "pdf":
                bottomBinding.txtType.setText(getResources().getString(R.string.pdf));
                bottomBinding.rlColor.setVisibility(View.GONE);
                bottomBinding.txtQuality.setVisibility(View.VISIBLE);
                bottomBinding.seekBar.setVisibility(View.VISIBLE);
                bottomBinding.llPDFName.setVisibility(View.VISIBLE);
                // The toggle is reset before its listener is attached, so the reset does not fire
                // the listener; the password view starts hidden and then follows the toggle.
                bottomBinding.passwordPdf.setChecked(false);
                bottomBinding.passwordView.setVisibility(bottomBinding.passwordPdf.isChecked() ? View.VISIBLE : View.GONE);
                bottomBinding.passwordPdf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        bottomBinding.passwordView.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                    }
                });
                break;
            default:
                break;
        }

        // The label is the quality string followed by the number; with the default, the number
        // shown is 80.
        bottomBinding.txtQuality.setText(String.format("%s %d", getResources().getString(R.string.quality), quality));
        bottomBinding.seekBar.setProgress(quality);
        bottomBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every seek bar move writes straight to the field, so the value carries over to
                // the next dialog and into the next conversion.
                quality = seekBar.getProgress();
                bottomBinding.txtQuality.setText(String.format("%s %d", getResources().getString(R.string.quality), quality));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        bottomBinding.rlColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBGColorDialog();
            }
        });

        bottomBinding.llConvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three checks come in order: the list must not be empty, a save folder must
                // already be stored, and for PDF the name must not be blank.
                if (JImageUriList.size() > 0) {
                    if (AppPref.getSavedUri(SelectedImageActivity.this) != null) {
                        if (imageType.equals("pdf")) {
                            // The name is trimmed only for this check; a name made only of spaces
                            // is rejected, and the dialog stays open so it can be fixed.
                            if (!bottomBinding.etText.getText().toString().trim().isEmpty()) {
                                openConvertActivity();
                            } else {
                                Toast.makeText(SelectedImageActivity.this,"Enter Pdf name",Toast.LENGTH_SHORT).show();
                            }
                        } else
                            openConvertActivity();
                    } else {
                        // This local builder is named dialog, so it hides the Dialog field inside
                        // this branch; the dialog dismissed in the button callback is the
                        // callback's own DialogInterface parameter.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(SelectedImageActivity.this);
                        dialog.setTitle("Set folder to save");
                        dialog.setMessage("Set your folder to save your generated documents. Note: You can also change it from settings.");
                        dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                                // When the folder is picked, the same checks as the stored-folder
                                // path run, so a blank PDF name still stops conversion.
                                activityLauncher.launch(intent, result -> {
                                    Intent resultData = result.getData();
                                    // If the picker returns no data intent, nothing is saved and
                                    // conversion does not start.
                                    if (resultData != null) {
                                        Uri treeUri = resultData.getData();
                                        // A persistable read and write grant keeps the folder
                                        // usable after the app restarts, which is what lets later
                                        // conversions skip this prompt.
                                        getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                        AppPref.setSavedUri(SelectedImageActivity.this, String.valueOf(treeUri));
                                        if (imageType.equals("pdf")) {
                                            if (!bottomBinding.etText.getText().toString().trim().isEmpty()) {
                                                openConvertActivity();
                                            } else {
                                                Toast.makeText(SelectedImageActivity.this,"Enter Pdf name",Toast.LENGTH_SHORT).show();
                                            }
                                        } else
                                            openConvertActivity();
                                    }
                                });
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }

                } else {
                    Toast.makeText(SelectedImageActivity.this, "Select image", Toast.LENGTH_SHORT).show();
                    // Here dialog is the field, so the bottom dialog closes after the toast.
                    dialog.dismiss();
                }
            }
        });


        bottomBinding.llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void openBGColorDialog() {
        // The picker opens at the current bgColor; only the positive button commits a new color,
        // and live selection changes nothing.
        ColorPickerDialogBuilder
                .with(SelectedImageActivity.this)
                .setTitle("Select Color")
                .initialColor(bgColor)
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                .density(12)
                .setOnColorSelectedListener(new OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(int selectedColor) {

                    }
                })
                .setPositiveButton("ok", new ColorPickerClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                        bgColor = selectedColor;
                        // The swatch in the open dialog is retinted at once, so the new color
                        // shows before conversion.
                        bottomBinding.ivColor.setColorFilter(bgColor);
                    }
                })
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .build()
                .show();
    }


    private void openConvertActivity() {
        Intent intent = new Intent(SelectedImageActivity.this, ConvertedImagesActivity.class);
        // Every option is read at launch time: the grayscale flag comes from the dialog currently
        // bound, and the PDF name is sent as typed, without trimming.
        intent.putExtra("imageUriList", JImageUriList);
        intent.putExtra("imageType", imageType);
        intent.putExtra("quality", quality);
        intent.putExtra("format", format);
        intent.putExtra("bgColor", bgColor);
        intent.putExtra("isGrayScale", bottomBinding.greyScale.isChecked());
        if (imageType.equals("pdf")) {
            intent.putExtra("pdfName", bottomBinding.etText.getText().toString());
        }
        // If the result has a data intent, its flags are stored; a change also replaces imageType
        // and stores either the single imageModel or, when that extra is absent, the
        // imageModelList.
        activityLauncher.launch(intent, result -> {
            Intent data = result.getData();
            if (data != null) {
                isChanged = data.getExtras().getBoolean("isChanged");
                isPDF = data.getExtras().getBoolean("isPDF");
                if (isChanged) {
                    imageType = data.getExtras().getString("imageType");
                    if (data.getExtras().get("imageModel") != null)
                        imageModel = (ImageModel) data.getExtras().get("imageModel");
                    else
                        imageModelList = (ArrayList<ImageModel>) data.getExtras().get("imageModelList");
                }

                // After a result with data, this screen closes through onBackPressed from the ad
                // callback, so the stored results go back to the caller. Without data, the screen
                // stays open.
                MainActivity.BackPressedAd(SelectedImageActivity.this, new AdBackScreenListener() {
                    @Override
                    public void backScreenAction() {
                        SelectedImageActivity.this.onBackPressed();
                    }
                });
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_image_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The add item opens the system document picker limited to images, with multiple selection
        // allowed.
        if (id == R.id.add) {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            activityLauncher.launch(Intent.createChooser(intent, "Select Picture"), result -> {
                Intent data = result.getData();
                if (data != null) {
                    openSelectedImage(data);
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }

    private void openSelectedImage(Intent data) {
        // A multi-selection comes back as ClipData and a single pick as getData; either way the
        // new images go to the end of the list, after the current order.
        if (data.getClipData() != null) {
            ClipData mClipData = data.getClipData();
            for (int i = 0; i < mClipData.getItemCount(); i++) {
                ClipData.Item item = mClipData.getItemAt(i);
                Uri uri = item.getUri();
                JImageUriList.add(new JImage(uri));
            }
        } else if (data.getData() != null) {
            Uri mImageUri = data.getData();
            JImageUriList.add(new JImage(mImageUri));
        }

        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // A result with code 102 is set only when the converter reported a change; otherwise the
        // screen just finishes with no result set.
        if (isChanged) {
            Intent intent = new Intent();
            intent.putExtra("isChanged", isChanged);
            intent.putExtra("isPDF", isPDF);
            // Only one of the two models is sent, chosen by isPDF, matching what the converter's
            // result stored.
            if (isPDF) {
                intent.putExtra("imageModel", imageModel);
            } else {
                intent.putExtra("imageModelList", imageModelList);
            }
            intent.putExtra("imageType", imageType);
            setResult(102, intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared dialog may still be showing, so it is dismissed to keep its window from
        // outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
