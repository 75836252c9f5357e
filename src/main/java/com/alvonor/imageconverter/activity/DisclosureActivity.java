package com.alvonor.imageconverter.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alvonor.imageconverter.R;
import com.alvonor.imageconverter.utils.AppPref;

/**
 * The terms, shown from the splash until they are accepted. Accepting stores it and opens Main.
 */
public class DisclosureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclosure);
        findViewById(R.id.btnAccept).setOnClickListener(v -> {
            AppPref.setTermsAccept(DisclosureActivity.this, true);
            startActivity(new Intent(DisclosureActivity.this, MainActivity.class));
            finish();
        });
    }
}
