/*
 * Binds the saved-locations layout's views, including a Material FloatingActionButton, to typed
 * fields under a RelativeLayout root. inflate builds the tree, and bind looks up each required id
 * in order. It returns the full binding or throws with the first id it could not find.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.telvotia.photo.location.timestamp.video.geotag.R;

/**
 * Holds the views of R.layout.activity_map_my_location. bind builds an instance only after finding
 * every required view, so no public field is null.
 */
public final class ActivityMapMyLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Shown while locations are selected; the activity reads its visibility as the selection-mode
   * flag.
   */
  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final FloatingActionButton fabAdd;

  @NonNull
  public final RecyclerView rvMyLocation;

  @NonNull
  public final TextView tvNotFound;

  /**
   * Private, so bind alone calls it, once all five views are found.
   */
  private ActivityMapMyLocationBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnDelete, @NonNull FloatingActionButton fabAdd,
      @NonNull RecyclerView rvMyLocation, @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.fabAdd = fabAdd;
    this.rvMyLocation = rvMyLocation;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapMyLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unapplied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapMyLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root comes back for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_my_location, parent, false);
    if (attachToParent) {
      // Added after inflating, so bind receives the RelativeLayout root itself.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapMyLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      // btnDelete must be an ImageView, and another class under this id throws instead of being
      // reported missing.
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.fabAdd;
      // Requires a FloatingActionButton, or a subclass of it, under this id, and any other class
      // throws ClassCastException on assignment.
      FloatingActionButton fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.rvMyLocation;
      // Field order decides the report, so with rvMyLocation and tvNotFound both absent the
      // message names rvMyLocation.
      RecyclerView rvMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvMyLocation == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityMapMyLocationBinding((RelativeLayout) rootView, btnBack, btnDelete, fabAdd,
          rvMyLocation, tvNotFound);
    }
    // Returns a package-qualified name for the message, for example one ending in :id/fabAdd.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaches callers of both inflate overloads, which return bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
