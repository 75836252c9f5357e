/*
 * Exposes 35 views of the activity_selected_image layout as typed fields, so code reaches them
 * directly instead of looking them up by id. Besides a toolbar, three FrameLayouts, a
 * RecyclerView, a bottom bar with a floating action button, llConvert and rlSemiTransparent, the
 * fields form five parallel groups for JPG, PNG, WEBP, GIF and PDF. Each group has a CardView,
 * LinearLayout, RelativeLayout, ImageView and TextView. inflate builds the tree from the layout
 * and bind wraps an existing tree; both return an instance whose constructor fills these final
 * fields once.
 */
package com.alvonor.imageconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alvonor.imageconverter.R;

public abstract class ActivitySelectedImageBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final CoordinatorLayout bottom;

  @NonNull
  public final BottomAppBar bottomAppBar;

  /**
   * The five format groups share one naming pattern: cv, ll, rl, iv and txt prefixes with the same
   * suffix. Adding or removing a format means changing five fields, five constructor parameters
   * and five slots in the subclass's id table together.
   */
  @NonNull
  public final CardView cvGIF;

  @NonNull
  public final CardView cvJPG;

  @NonNull
  public final CardView cvPDF;

  @NonNull
  public final CardView cvPNG;

  @NonNull
  public final CardView cvWEBP;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frmMainBannerView;

  @NonNull
  public final FrameLayout frmShimmer;

  @NonNull
  public final ImageView ivGIF;

  @NonNull
  public final ImageView ivJPG;

  @NonNull
  public final ImageView ivPDF;

  @NonNull
  public final ImageView ivPNG;

  @NonNull
  public final ImageView ivWEBP;

  /**
   * Held apart from the format groups; its slot in the subclass comes right before the first
   * CardView.
   */
  @NonNull
  public final LinearLayout llConvert;

  @NonNull
  public final LinearLayout llGIF;

  @NonNull
  public final LinearLayout llJPG;

  @NonNull
  public final LinearLayout llPDF;

  @NonNull
  public final LinearLayout llPNG;

  @NonNull
  public final LinearLayout llWEBP;

  @NonNull
  public final RelativeLayout rlGIF;

  @NonNull
  public final RelativeLayout rlJPG;

  @NonNull
  public final RelativeLayout rlPDF;

  @NonNull
  public final RelativeLayout rlPNG;

  /**
   * The only RelativeLayout outside the five format groups.
   */
  @NonNull
  public final RelativeLayout rlSemiTransparent;

  @NonNull
  public final RelativeLayout rlWEBP;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final TextView txtGIF;

  @NonNull
  public final TextView txtJPG;

  @NonNull
  public final TextView txtPDF;

  @NonNull
  public final TextView txtPNG;

  @NonNull
  public final TextView txtWEBP;

  /**
   * Parameters follow alphabetical field order. Neighbours of the same type, such as the five
   * CardViews or five ImageViews, compile in any order, so a swapped argument binds the wrong view
   * without any error.
   */
  protected ActivitySelectedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerView, CoordinatorLayout bottom, BottomAppBar bottomAppBar, CardView cvGIF,
      CardView cvJPG, CardView cvPDF, CardView cvPNG, CardView cvWEBP,
      FloatingActionButton fab, FrameLayout frmMainBannerView, FrameLayout frmShimmer,
      ImageView ivGIF, ImageView ivJPG, ImageView ivPDF, ImageView ivPNG, ImageView ivWEBP,
      LinearLayout llConvert, LinearLayout llGIF, LinearLayout llJPG, LinearLayout llPDF,
      LinearLayout llPNG, LinearLayout llWEBP, RelativeLayout rlGIF, RelativeLayout rlJPG,
      RelativeLayout rlPDF, RelativeLayout rlPNG, RelativeLayout rlSemiTransparent,
      RelativeLayout rlWEBP, RecyclerView rvImage, Toolbar toolBar, TextView txtGIF, TextView txtJPG,
      TextView txtPDF, TextView txtPNG, TextView txtWEBP) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.bottom = bottom;
    this.bottomAppBar = bottomAppBar;
    this.cvGIF = cvGIF;
    this.cvJPG = cvJPG;
    this.cvPDF = cvPDF;
    this.cvPNG = cvPNG;
    this.cvWEBP = cvWEBP;
    this.fab = fab;
    this.frmMainBannerView = frmMainBannerView;
    this.frmShimmer = frmShimmer;
    this.ivGIF = ivGIF;
    this.ivJPG = ivJPG;
    this.ivPDF = ivPDF;
    this.ivPNG = ivPNG;
    this.ivWEBP = ivWEBP;
    this.llConvert = llConvert;
    this.llGIF = llGIF;
    this.llJPG = llJPG;
    this.llPDF = llPDF;
    this.llPNG = llPNG;
    this.llWEBP = llWEBP;
    this.rlGIF = rlGIF;
    this.rlJPG = rlJPG;
    this.rlPDF = rlPDF;
    this.rlPNG = rlPNG;
    this.rlSemiTransparent = rlSemiTransparent;
    this.rlWEBP = rlWEBP;
    this.rvImage = rvImage;
    this.toolBar = toolBar;
    this.txtGIF = txtGIF;
    this.txtJPG = txtJPG;
    this.txtPDF = txtPDF;
    this.txtPNG = txtPNG;
    this.txtWEBP = txtWEBP;
  }

  @NonNull
  public static ActivitySelectedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component shortcut for callers that supply a parent and the attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_selected_image; with attachToRoot true the new tree is added to
    // root, so root must then be non-null.
    return ViewDataBinding.<ActivitySelectedImageBinding>inflateInternal(inflater, R.layout.activity_selected_image, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectedImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component; the resulting view is not attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the tree is built standalone; the caller decides where it goes.
    return ViewDataBinding.<ActivitySelectedImageBinding>inflateInternal(inflater, R.layout.activity_selected_image, null, false, component);
  }

  public static ActivitySelectedImageBinding bind(@NonNull View view) {
    // For a tree that already exists, e.g. one set with setContentView; the default component is
    // supplied.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectedImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind works on the layout id and returns the general type, hence the cast.
    return (ActivitySelectedImageBinding)bind(component, view, R.layout.activity_selected_image);
  }
}
