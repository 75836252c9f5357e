/*
 * Holds final references to four ImageViews (ivImage, ivMenu, ivSelect, ivSelectImage) and the
 * TextView txtDate from the item_all_images layout. Static factories inflate that layout or attach
 * to a view already inflated from it. Each path ends in a ViewDataBinding helper given
 * R.layout.item_all_images, and the constructor sets every field once, so a fresh binding is
 * needed per inflated view.
 */
package com.alvonor.imageconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvonor.imageconverter.R;

public abstract class ItemAllImagesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final TextView txtDate;

  /**
   * Assigns the views in the order the subclass passes them. Four arguments share the ImageView
   * type, so swapping two would compile but point fields at the wrong images.
   */
  protected ItemAllImagesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, ImageView ivMenu, ImageView ivSelect, ImageView ivSelectImage,
      TextView txtDate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivMenu = ivMenu;
    this.ivSelect = ivSelect;
    this.ivSelectImage = ivSelectImage;
    this.txtDate = txtDate;
  }

  @NonNull
  public static ItemAllImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; root supplies layout params and, when attachToRoot is true,
    // becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAllImagesBinding>inflateInternal(inflater, R.layout.item_all_images, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a detached view that the caller must add to a
    // parent.
    return ViewDataBinding.<ItemAllImagesBinding>inflateInternal(inflater, R.layout.item_all_images, null, false, component);
  }

  public static ItemAllImagesBinding bind(@NonNull View view) {
    // Expects a view inflated from item_all_images, since the overload below looks up the binding
    // under that layout id and casts the result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllImagesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemAllImagesBinding)bind(component, view, R.layout.item_all_images);
  }
}
