/*
 * Shows a list of ImageModel full size. The list and a start position arrive through the Intent,
 * FullViewAdapter pages through them, and a banner ad is loaded. The menu always acts on the page
 * currently on screen. Share passes that image's Uri to AppConstants.shareImage, while delete only
 * sends the model back to the caller through setResult.
 */
package com.alvonor.imageconverter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.adapter.FullViewAdapter;
import com.alvonor.imageconverter.databinding.ActivityViewerBinding;
import com.alvonor.imageconverter.model.ImageModel;
import com.alvonor.imageconverter.utils.AdGlobal;
import com.alvonor.imageconverter.utils.AppConstants;

import java.util.ArrayList;

/**
 * Shows a tab's images full size, starting at the tapped one. Delete does not touch the file: it
 * returns isChanged=true with the shown imageModel, and the tab deletes file and row.
 */
public class ViewerActivity extends AppCompatActivity {

    ActivityViewerBinding viewerBinding;
    ArrayList<ImageModel> imageModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewerBinding = DataBindingUtil.setContentView(this, R.layout.activity_viewer);
        setSupportActionBar(viewerBinding.toolBar);
        // The toolbar arrow goes through onBackPressed, so it leaves the same way system back
        // does, without setting a result.
        viewerBinding.toolBar.setNavigationOnClickListener(v -> onBackPressed());

        // The extra must hold an ArrayList under "imageModelList"; the cast is unchecked, so a
        // list of another element type would only fail later, at get().
        imageModelList = (ArrayList<ImageModel>) getIntent().getSerializableExtra("imageModelList");
        viewerBinding.fullView.setAdapter(new FullViewAdapter(this, imageModelList));
        // With no "position" extra the pager opens on the first image.
        viewerBinding.fullView.setCurrentItem(getIntent().getIntExtra("position", 0));

        AdGlobal.loadBannerAd(this, viewerBinding.frmMainBannerView, viewerBinding.frmShimmer, viewerBinding.bannerView);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.image_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The current page index is read before either branch, so with the third page showing
        // (index 2) both share and delete use imageModelList.get(2).
        ImageModel imageModel = imageModelList.get(viewerBinding.fullView.getCurrentItem());
        if (item.getItemId() == R.id.share) {
            AppConstants.shareImage(this, Uri.parse(imageModel.getImageUri()));
            return true;
        } else if (item.getItemId() == R.id.delete) {
            Intent intent = new Intent();
            intent.putExtra("isChanged", true);
            intent.putExtra("imageModel", imageModel);
            // RESULT_OK plus isChanged tells the caller to act; going back without this leaves the
            // result cancelled.
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
