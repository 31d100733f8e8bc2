/*
 * Holds typed references to the views of the item_marker_layout resource: the FrameLayout root and
 * its RoundedCornerImageView child imageSrc. Callers either inflate the layout through one of the
 * inflate overloads, which both end in bind, or pass an already inflated view straight to bind.
 * bind stops with an exception when imageSrc is absent, so a returned instance always has both
 * fields set.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.RoundedCornerImageView;

public final class ItemMarkerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundedCornerImageView imageSrc;

  @NonNull
  public final FrameLayout root;

  private ItemMarkerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RoundedCornerImageView imageSrc, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.imageSrc = imageSrc;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarkerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the inflater only takes layout params
    // from parent. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_marker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarkerLayoutBinding bind(@NonNull View rootView) {
    RoundedCornerImageView imageSrc = ViewBindings.findChildViewById(rootView, R.id.imageSrc);
    if (imageSrc == null) {
      String missingId = rootView.getResources().getResourceName(R.id.imageSrc);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast rather than looked up, so rootView must itself be a FrameLayout. root and
    // rootView therefore end up as the same object.
    FrameLayout root = (FrameLayout) rootView;

    return new ItemMarkerLayoutBinding((FrameLayout) rootView, imageSrc, root);
  }
}
