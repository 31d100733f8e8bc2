/*
 * Binds the cluster layout's back button, list and title to typed fields. inflate builds the tree,
 * and bind resolves the ids one by one, returning the binding or throwing with the first id it
 * could not resolve.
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
 * Holds the views of R.layout.activity_map_cluster. bind builds an instance only after finding
 * every required view, so no public field is null.
 */
public final class ActivityMapClusterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RecyclerView rvClusterView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reached only from bind, with all three views found.
   */
  private ActivityMapClusterBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull RecyclerView rvClusterView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvClusterView = rvClusterView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapClusterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root comes back for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_cluster, parent, false);
    if (attachToParent) {
      // Added after inflating, so bind sees the layout root and not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapClusterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rvClusterView;
      // A view with this id that is not a RecyclerView fails the assignment with
      // ClassCastException rather than being treated as missing.
      RecyclerView rvClusterView = ViewBindings.findChildViewById(rootView, id);
      if (rvClusterView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // tvTitle is checked last, so if it and rvClusterView are both missing the message names
      // rvClusterView.
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityMapClusterBinding((LinearLayout) rootView, btnBack, rvClusterView,
          tvTitle);
    }
    // Resolves to a package-qualified name ending in the id entry, such as :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
