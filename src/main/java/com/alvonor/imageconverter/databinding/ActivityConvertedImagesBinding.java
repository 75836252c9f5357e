/*
 * Exposes four views from the activity_converted_images layout as typed fields: an image, a
 * CircularProgressBar, a toolbar and a count text. The static inflate methods build the view tree
 * from that layout, and the bind methods wrap a tree that already exists; both return this type
 * with its fields pointing straight at the views. Each overload without a component argument
 * forwards to its deprecated counterpart and supplies DataBindingUtil's default component.
 */
package com.alvonor.imageconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvonor.imageconverter.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public abstract class ActivityConvertedImagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView txtCount;

  /**
   * A subclass finds the views in the inflated tree and passes them in; the base constructor takes
   * the component, the root and the count of observed fields before the fields are set.
   */
  protected ActivityConvertedImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, CircularProgressBar progress, Toolbar toolBar, TextView txtCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.progress = progress;
    this.toolBar = toolBar;
    this.txtCount = txtCount;
  }

  @NonNull
  public static ActivityConvertedImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertedImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_converted_images against root; with attachToRoot
    // false the new view takes root's layout params but is not added to it, and root may be null.
    return ViewDataBinding.<ActivityConvertedImagesBinding>inflateInternal(inflater, R.layout.activity_converted_images, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConvertedImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConvertedImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root view has no parent and no container
    // layout params until the caller adds it, for example with setContentView.
    return ViewDataBinding.<ActivityConvertedImagesBinding>inflateInternal(inflater, R.layout.activity_converted_images, null, false, component);
  }

  public static ActivityConvertedImagesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConvertedImagesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the given layout id, so the result is cast
    // down to this type.
    return (ActivityConvertedImagesBinding)bind(component, view, R.layout.activity_converted_images);
  }
}
