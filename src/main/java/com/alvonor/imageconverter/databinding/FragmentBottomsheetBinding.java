/*
 * Holds a final reference to the NavigationView navigationView from the fragment_bottomsheet
 * layout. Static factories build an instance either by inflating that layout or by attaching to a
 * view already inflated from it. Every path ends in a ViewDataBinding helper given
 * R.layout.fragment_bottomsheet, and the field is set once in the constructor, so it can be used
 * only after inflate or bind returns.
 */
package com.alvonor.imageconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.alvonor.imageconverter.R;

public abstract class FragmentBottomsheetBinding extends ViewDataBinding {
  @NonNull
  public final NavigationView navigationView;

  /**
   * Stores the single view the subclass found while mapping the layout.
   */
  protected FragmentBottomsheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NavigationView navigationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationView = navigationView;
  }

  @NonNull
  public static FragmentBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; root gives layout params and, when attachToRoot is true,
    // becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached tree that the caller places itself.
    return ViewDataBinding.<FragmentBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_bottomsheet, null, false, component);
  }

  public static FragmentBottomsheetBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_bottomsheet; the overload below looks the binding up
    // under that layout id and casts it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBottomsheetBinding)bind(component, view, R.layout.fragment_bottomsheet);
  }
}
