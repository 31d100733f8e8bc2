/*
 * Wraps the activity_my_map layout so its views can be used as typed fields. Either inflate call
 * builds the layout, optionally adds it to a parent, and passes the root to bind. bind looks up
 * the banner ad view and the two image views by id, then either returns a holder for them or
 * throws naming the first id it could not find.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class ActivityMyMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivMapType;

  private ActivityMyMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull ImageView btnBack,
      @NonNull ImageView ivMapType) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.ivMapType = ivMapType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's layout parameters are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_my_map, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivMapType;
      ImageView ivMapType = ViewBindings.findChildViewById(rootView, id);
      if (ivMapType == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // fails with a ClassCastException.
      return new ActivityMyMapBinding((ConstraintLayout) rootView, banner, btnBack, ivMapType);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
