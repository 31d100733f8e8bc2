/*
 * Gives typed access to the views of layout_bottom_sheet: two RecyclerViews, a Slider, several
 * LinearLayout sections, TextViews and plain Views. The inflate overloads build the view hierarchy
 * and pass it into bind. bind looks up each required child by id, throws on the first one missing
 * and passes all of them to the private constructor. The root LinearLayout is stored twice, as
 * rootView for getRoot and as the public layoutContainer field, so both refer to the same object.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import com.telvotia.photo.location.timestamp.video.geotag.R;

public final class LayoutBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView gvBackgroundColor;

  @NonNull
  public final RecyclerView gvTextColor;

  /**
   * Same object as rootView: bind assigns it by casting the root rather than by an id lookup, so
   * it is never null once bind returns.
   */
  @NonNull
  public final LinearLayout layoutContainer;

  @NonNull
  public final LinearLayout llBackgroundView;

  @NonNull
  public final LinearLayout llStyleView;

  @NonNull
  public final LinearLayout llTextView;

  @NonNull
  public final LinearLayout rectangle2;

  /**
   * If the view under this id is of some class other than Slider, the assignment in bind throws
   * ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final Slider sliderOpacity;

  @NonNull
  public final TextView tvBackground;

  @NonNull
  public final TextView tvProgressBar;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewText;

  /**
   * Private, so instances come only from bind, which has checked every argument for null before
   * calling it.
   */
  private LayoutBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView gvBackgroundColor, @NonNull RecyclerView gvTextColor,
      @NonNull LinearLayout layoutContainer, @NonNull LinearLayout llBackgroundView,
      @NonNull LinearLayout llStyleView, @NonNull LinearLayout llTextView,
      @NonNull LinearLayout rectangle2, @NonNull Slider sliderOpacity,
      @NonNull TextView tvBackground, @NonNull TextView tvProgressBar, @NonNull TextView tvText,
      @NonNull View viewBackground, @NonNull View viewText) {
    this.rootView = rootView;
    this.gvBackgroundColor = gvBackgroundColor;
    this.gvTextColor = gvTextColor;
    this.layoutContainer = layoutContainer;
    this.llBackgroundView = llBackgroundView;
    this.llStyleView = llStyleView;
    this.llTextView = llTextView;
    this.rectangle2 = rectangle2;
    this.sliderOpacity = sliderOpacity;
    this.tvBackground = tvBackground;
    this.tvProgressBar = tvProgressBar;
    this.tvText = tvText;
    this.viewBackground = viewBackground;
    this.viewText = viewText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: the root gets no layout params from a container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached in every case. Attachment happens only through the explicit
    // addView, and bind still receives the same root afterwards.
    View root = inflater.inflate(R.layout.layout_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomSheetBinding bind(@NonNull View rootView) {
    // findChildViewById searches below rootView, not rootView itself, which is why the root-level
    // fields are set by casting instead.
    RecyclerView gvBackgroundColor = ViewBindings.findChildViewById(rootView,
        R.id.gvBackgroundColor);
    if (gvBackgroundColor == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gvBackgroundColor);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    RecyclerView gvTextColor = ViewBindings.findChildViewById(rootView, R.id.gvTextColor);
    if (gvTextColor == null) {
      String missingId = rootView.getResources().getResourceName(R.id.gvTextColor);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // If the two earlier lookups pass but the root is not a LinearLayout, this cast throws
    // ClassCastException before any later id is checked.
    LinearLayout layoutContainer = (LinearLayout) rootView;
    LinearLayout llBackgroundView = ViewBindings.findChildViewById(rootView, R.id.llBackgroundView);
    if (llBackgroundView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.llBackgroundView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout llStyleView = ViewBindings.findChildViewById(rootView, R.id.llStyleView);
    if (llStyleView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.llStyleView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout llTextView = ViewBindings.findChildViewById(rootView, R.id.llTextView);
    if (llTextView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.llTextView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The Java field is rectangle2 but the resource id is rectangle_2. Renaming either side must
    // keep this lookup pointing at the matching id.
    LinearLayout rectangle2 = ViewBindings.findChildViewById(rootView, R.id.rectangle_2);
    if (rectangle2 == null) {
      String missingId = rootView.getResources().getResourceName(R.id.rectangle_2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    Slider sliderOpacity = ViewBindings.findChildViewById(rootView, R.id.sliderOpacity);
    if (sliderOpacity == null) {
      String missingId = rootView.getResources().getResourceName(R.id.sliderOpacity);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvBackground = ViewBindings.findChildViewById(rootView, R.id.tvBackground);
    if (tvBackground == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvBackground);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvProgressBar = ViewBindings.findChildViewById(rootView, R.id.tvProgressBar);
    if (tvProgressBar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvProgressBar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView tvText = ViewBindings.findChildViewById(rootView, R.id.tvText);
    if (tvText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    View viewBackground = ViewBindings.findChildViewById(rootView, R.id.viewBackground);
    if (viewBackground == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewBackground);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // viewText is the last check: bind reaches the constructor only when all twelve lookups have
    // passed.
    View viewText = ViewBindings.findChildViewById(rootView, R.id.viewText);
    if (viewText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.viewText);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView is passed both as the root and as layoutContainer, so getRoot() and layoutContainer
    // return the same LinearLayout.
    return new LayoutBottomSheetBinding((LinearLayout) rootView, gvBackgroundColor, gvTextColor,
        layoutContainer, llBackgroundView, llStyleView, llTextView, rectangle2, sliderOpacity,
        tvBackground, tvProgressBar, tvText, viewBackground, viewText);
  }
}
