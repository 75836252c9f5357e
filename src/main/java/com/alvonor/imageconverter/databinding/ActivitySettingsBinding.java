/*
 * Abstract base for the settings screen's binding, with one final view field per id.
 */
package com.alvonor.imageconverter.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds typed references to the views of R.layout.activity_settings.
 */
public abstract class ActivitySettingsBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvSavePath;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView txtPath;

  /**
   * The view parameters follow alphabetical field order: cvSavePath, toolBar, txtPath.
   */
  protected ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvSavePath, Toolbar toolBar, TextView txtPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvSavePath = cvSavePath;
    this.toolBar = toolBar;
    this.txtPath = txtPath;
  }
}
