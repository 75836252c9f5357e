/*
 * Abstract base for the main screen's binding. It holds one final, non-null field per view with an
 * id, and all of them are set once in the constructor.
 */
package com.alvonor.imageconverter.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds typed references to the views of R.layout.activity_main, in the order that
 * ActivityMainBindingImpl passes them.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final CoordinatorLayout bottom;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FrameLayout frmMainBannerView;

  @NonNull
  public final FrameLayout frmShimmer;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The parameters run in alphabetical order of the field names, and the Impl must pass views in
   * exactly this order. bannerView, frmMainBannerView and frmShimmer are all FrameLayouts, so
   * swapping two of them would compile but bind the wrong view.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerView, CoordinatorLayout bottom, BottomAppBar bottomAppBar,
      FloatingActionButton fab, FrameLayout frmMainBannerView, FrameLayout frmShimmer,
      LinearLayout llTop, TabLayout tabs, Toolbar toolBar, ViewPager2 viewPager) {
    // The superclass uses _localFieldCount to size its tracking of observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.bottom = bottom;
    this.bottomAppBar = bottomAppBar;
    this.fab = fab;
    this.frmMainBannerView = frmMainBannerView;
    this.frmShimmer = frmShimmer;
    this.llTop = llTop;
    this.tabs = tabs;
    this.toolBar = toolBar;
    this.viewPager = viewPager;
  }
}
