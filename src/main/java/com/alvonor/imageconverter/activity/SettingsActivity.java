/*
 * Shows the name of the current save folder and lets the user pick a new one with the system
 * folder picker. The folder is stored as a tree URI string through AppPref, the same value
 * SelectedImageActivity checks before converting.
 */
package com.alvonor.imageconverter.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.documentfile.provider.DocumentFile;

import com.alvonor.imageconverter.MyApp;
import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.databinding.ActivitySettingsBinding;
import com.alvonor.imageconverter.utils.AppPref;
import com.alvonor.imageconverter.utils.BetterActivityResult;

public class SettingsActivity extends AppCompatActivity {

    ActivitySettingsBinding settingsBinding;

    public final BetterActivityResult<Intent, ActivityResult> activityLauncher = BetterActivityResult.registerActivityForResult(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        // The folder name appears only when a URI is stored; otherwise the layout's default text
        // stays.
        if (!TextUtils.isEmpty(AppPref.getSavedUri(SettingsActivity.this))) {
            DocumentFile documentFile = DocumentFile.fromTreeUri(MyApp.getInstance(), Uri.parse(AppPref.getSavedUri(SettingsActivity.this)));
            settingsBinding.txtPath.setText("Folder Name : /" + documentFile.getName());
        }

        setUpToolbar();

        settingsBinding.cvSavePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                intent.putExtra("android.content.extra.SHOW_ADVANCED", true);
                // When a folder is already saved, the picker opens at it.
                if (!TextUtils.isEmpty(AppPref.getSavedUri(SettingsActivity.this))) {
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, Uri.parse(AppPref.getSavedUri(SettingsActivity.this)));
                }
                activityLauncher.launch(intent, result -> {
                    Intent data = result.getData();
                    // A picker result without data leaves the saved folder and label unchanged.
                    if (data != null) {
                        Uri treeUri = data.getData();
                        // The persistable grant lets the app keep writing to this folder after
                        // restarts.
                        getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        AppPref.setSavedUri(SettingsActivity.this, String.valueOf(treeUri));
                        // The name is read back from the value just saved, so the label matches
                        // what later conversions will use.
                        DocumentFile documentFile = DocumentFile.fromTreeUri(MyApp.getInstance(), Uri.parse(AppPref.getSavedUri(SettingsActivity.this)));
                        settingsBinding.txtPath.setText("Folder Name : /" + documentFile.getName());
                        Toast.makeText(SettingsActivity.this,"Your save files destination is changed.",Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    private void setUpToolbar() {
        setSupportActionBar(settingsBinding.toolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        settingsBinding.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
