/*
 * Exposes seven views of the activity_viewer layout as typed fields: three FrameLayouts, a
 * ViewPager named fullView, an ImageView, a PDFView from the barteksc pdfviewer library and a
 * toolbar. The static inflate methods build the view tree from R.layout.activity_viewer, and the
 * bind methods wrap a tree that already exists. Each overload without a component argument
 * forwards to its deprecated counterpart with DataBindingUtil's default component.
 */
package com.alvonor.imageconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.github.barteksc.pdfviewer.PDFView;
import com.alvonor.imageconverter.R;

public abstract class ActivityViewerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final FrameLayout frmMainBannerView;

  @NonNull
  public final FrameLayout frmShimmer;

  @NonNull
  public final ViewPager fullView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final Toolbar toolBar;

  /**
   * The three FrameLayout parameters come first and share a type, so a subclass that passes them
   * in the wrong order still compiles but fills the wrong fields.
   */
  protected ActivityViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerView, FrameLayout frmMainBannerView, FrameLayout frmShimmer,
      ViewPager fullView, ImageView ivImage, PDFView pdfView, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.frmMainBannerView = frmMainBannerView;
    this.frmShimmer = frmShimmer;
    this.fullView = fullView;
    this.ivImage = ivImage;
    this.pdfView = pdfView;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout against root; if attachToRoot is true the tree is added to root, which
    // then must not be null.
    return ViewDataBinding.<ActivityViewerBinding>inflateInternal(inflater, R.layout.activity_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the returned root has no parent and no layout params from a
    // container.
    return ViewDataBinding.<ActivityViewerBinding>inflateInternal(inflater, R.layout.activity_viewer, null, false, component);
  }

  public static ActivityViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general binding type for this layout id, so the result is cast.
    return (ActivityViewerBinding)bind(component, view, R.layout.activity_viewer);
  }
}
