/*
 * Gives typed access to the dialog_loading_images layout, with one ImageView and one TextView.
 * inflate inflates that layout and passes its root to bind. bind looks up ivLoader, then
 * lblCancel, under that root and throws an exception naming the first absent id, so a returned
 * binding always holds both views. The root must be a LinearLayout, because bind casts it.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;

public final class DialogLoadingImagesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLoader;

  @NonNull
  public final TextView lblCancel;

  private DialogLoadingImagesBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLoader,
      @NonNull TextView lblCancel) {
    this.rootView = rootView;
    this.ivLoader = ivLoader;
    this.lblCancel = lblCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent makes addView throw NullPointerException; with
   * false, parent only supplies layout params.
   */
  @NonNull
  public static DialogLoadingImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout root, not parent, is what reaches bind.
    View root = inflater.inflate(R.layout.dialog_loading_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingImagesBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block; id then names that view.
    int id;
    missingId: {
      id = R.id.ivLoader;
      ImageView ivLoader = ViewBindings.findChildViewById(rootView, id);
      if (ivLoader == null) {
        break missingId;
      }

      id = R.id.lblCancel;
      // lblCancel is checked only after ivLoader was found, so when both are missing the error
      // names ivLoader.
      TextView lblCancel = ViewBindings.findChildViewById(rootView, id);
      if (lblCancel == null) {
        break missingId;
      }

      return new DialogLoadingImagesBinding((LinearLayout) rootView, ivLoader, lblCancel);
    }
    // getResourceName gives the id's package:type/name form; an id unknown to these resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
