/*
 * Gives typed, final references to the seventeen views of the dialog_bottom layout, plus static
 * factories that produce an instance either by inflating that layout or by attaching to a view
 * already inflated from it. Every factory ends in a ViewDataBinding helper given
 * R.layout.dialog_bottom, so this type and that layout id must stay in step. The constructor fills
 * the fields once, and inflate or bind has to return before any field is read.
 */
package com.alvonor.imageconverter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alvonor.imageconverter.R;

public abstract class DialogBottomBinding extends ViewDataBinding {
  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView eyeOnOff;

  @NonNull
  public final SwitchCompat greyScale;

  @NonNull
  public final ImageView ivColor;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llConvert;

  @NonNull
  public final LinearLayout llPDFName;

  @NonNull
  public final LinearLayout passLayout;

  @NonNull
  public final EditText password;

  @NonNull
  public final SwitchCompat passwordPdf;

  @NonNull
  public final LinearLayout passwordView;

  @NonNull
  public final RelativeLayout rlColor;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView txtClear;

  @NonNull
  public final TextView txtConvert;

  @NonNull
  public final TextView txtQuality;

  @NonNull
  public final TextView txtType;

  /**
   * Stores each view handed over by the subclass in the matching final field. The argument order
   * must match the subclass's call exactly: several arguments share a type (two EditText, two
   * SwitchCompat, two ImageView, five LinearLayout, four TextView), so a swap would still compile
   * but would point fields at the wrong views.
   */
  protected DialogBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etText, ImageView eyeOnOff, SwitchCompat greyScale, ImageView ivColor,
      LinearLayout llCancel, LinearLayout llConvert, LinearLayout llPDFName, LinearLayout passLayout,
      EditText password, SwitchCompat passwordPdf, LinearLayout passwordView,
      RelativeLayout rlColor, SeekBar seekBar, TextView txtClear, TextView txtConvert,
      TextView txtQuality, TextView txtType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.eyeOnOff = eyeOnOff;
    this.greyScale = greyScale;
    this.ivColor = ivColor;
    this.llCancel = llCancel;
    this.llConvert = llConvert;
    this.llPDFName = llPDFName;
    this.passLayout = passLayout;
    this.password = password;
    this.passwordPdf = passwordPdf;
    this.passwordView = passwordView;
    this.rlColor = rlColor;
    this.seekBar = seekBar;
    this.txtClear = txtClear;
    this.txtConvert = txtConvert;
    this.txtQuality = txtQuality;
    this.txtType = txtType;
  }

  /**
   * Fills in the process-wide default component so callers need not pass one. root supplies layout
   * params and, when attachToRoot is true, also becomes the parent of the inflated tree.
   */
  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dialog_bottom through the library helper, which also maps the views and
   * builds the concrete binding instance.
   */
  @NonNull
  @Deprecated
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogBottomBinding>inflateInternal(inflater, R.layout.dialog_bottom, root, attachToRoot, component);
  }

  /**
   * Uses the default component and then the null-parent path below, so the returned root is not
   * attached anywhere.
   */
  @NonNull
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means the caller must add the returned root view to a
    // container or window itself.
    return ViewDataBinding.<DialogBottomBinding>inflateInternal(inflater, R.layout.dialog_bottom, null, false, component);
  }

  /**
   * Expects a view inflated from dialog_bottom, because the overload below looks the binding up
   * under that layout id and casts the result.
   */
  public static DialogBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogBottomBinding)bind(component, view, R.layout.dialog_bottom);
  }
}
