/*
 * Binds the video capture list layout's views to typed fields. inflate produces the view tree, and
 * bind resolves each required id in turn. It returns the binding or throws with the first id that
 * is absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;

/**
 * Holds the views of R.layout.activity_map_my_capture_video. bind builds an instance only after
 * finding every required view, so no public field is null.
 */
public final class ActivityMapMyCaptureVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvNotFound;

  /**
   * Private, so only bind constructs it, after all four lookups succeed.
   */
  private ActivityMapMyCaptureVideoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnDelete, @NonNull RecyclerView recycler,
      @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.recycler = recycler;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapMyCaptureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapMyCaptureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root comes back for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_my_capture_video, parent, false);
    if (attachToParent) {
      // Attached after inflation, so bind searches the layout root and not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapMyCaptureVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      // A btnDelete that is not an ImageView in the layout throws ClassCastException here instead
      // of counting as missing.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.recycler;
      // With recycler and tvNotFound both absent, field order makes the message name recycler.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityMapMyCaptureVideoBinding((LinearLayout) rootView, btnBack, btnDelete,
          recycler, tvNotFound);
    }
    // The package-qualified name, for example one ending in :id/btnDelete, identifies which id to
    // restore in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates through both inflate overloads, each of which returns bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
