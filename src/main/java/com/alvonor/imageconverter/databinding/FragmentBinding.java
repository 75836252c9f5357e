/*
 * Holds final references to the RecyclerView rvImage and the TextView txtNoImage from the fragment
 * layout. Static factories either inflate that layout or attach to a view already inflated from
 * it. Each factory ends in a ViewDataBinding helper given R.layout.fragment, and the two fields
 * are set once in the constructor, so they are valid only after inflate or bind returns.
 */
package com.alvonor.imageconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonor.imageconverter.R;

public abstract class FragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView txtNoImage;

  /**
   * Keeps the two views that the subclass located after mapping the layout.
   */
  protected FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvImage, TextView txtNoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvImage = rvImage;
    this.txtNoImage = txtNoImage;
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers of this overload need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBinding>inflateInternal(inflater, R.layout.fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the caller must add the returned root to a
    // container.
    return ViewDataBinding.<FragmentBinding>inflateInternal(inflater, R.layout.fragment, null, false, component);
  }

  public static FragmentBinding bind(@NonNull View view) {
    // Expects a view inflated from R.layout.fragment, since the overload below looks the binding
    // up under that id and casts it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBinding)bind(component, view, R.layout.fragment);
  }
}
