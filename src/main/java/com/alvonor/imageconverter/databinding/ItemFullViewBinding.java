/*
 * Holds a final reference to the PhotoView ivImage from the item_full_view layout. Static
 * factories produce an instance by inflating that layout or by attaching to a view already
 * inflated from it. Every path ends in a ViewDataBinding helper given R.layout.item_full_view, and
 * the field is set once in the constructor, so it is usable only after inflate or bind returns.
 */
package com.alvonor.imageconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.alvonor.imageconverter.R;

public abstract class ItemFullViewBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView ivImage;

  /**
   * Stores the one view that the subclass located while mapping the layout.
   */
  protected ItemFullViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
  }

  @NonNull
  public static ItemFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFullViewBinding>inflateInternal(inflater, R.layout.item_full_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFullViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root stays detached until the caller adds it.
    return ViewDataBinding.<ItemFullViewBinding>inflateInternal(inflater, R.layout.item_full_view, null, false, component);
  }

  public static ItemFullViewBinding bind(@NonNull View view) {
    // Expects a view inflated from item_full_view; the overload below looks the binding up under
    // that id and casts it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFullViewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFullViewBinding)bind(component, view, R.layout.item_full_view);
  }
}
