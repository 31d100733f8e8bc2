/*
 * Binds the item_image_capture layout: a ConstraintLayout root holding a ShapeableImageView and
 * two ImageViews, reachable as final fields. Both inflate overloads end in bind. bind resolves
 * image, ivChose and ivPlay in that order, throws for the first one not found, and only then
 * builds the instance, so no field of a returned binding is null.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.telvotia.photo.location.timestamp.video.geotag.R;

public final class ItemImageCaptureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView from the Material Components library rather than a plain ImageView, so
   * its shape-related setters are available.
   */
  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView ivChose;

  @NonNull
  public final ImageView ivPlay;

  private ItemImageCaptureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView image, @NonNull ImageView ivChose, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.image = image;
    this.ivChose = ivChose;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImageCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImageCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the item root; parent, if given, only
    // supplies layout params unless attachToParent then adds the root to it.
    View root = inflater.inflate(R.layout.item_image_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImageCaptureBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // With all three ids present, control returns from inside the block; a missing one breaks out
    // with id still set to it, so a layout without ivPlay reports ivPlay after image and ivChose
    // were found.
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivChose;
      ImageView ivChose = ViewBindings.findChildViewById(rootView, id);
      if (ivChose == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ItemImageCaptureBinding((ConstraintLayout) rootView, image, ivChose, ivPlay);
    }
    // Converts the failed id into its resource name so the exception message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
