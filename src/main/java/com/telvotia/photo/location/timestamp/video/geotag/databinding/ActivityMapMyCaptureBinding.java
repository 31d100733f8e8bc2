/*
 * Binds the capture list layout's views to typed fields. inflate builds the tree, and bind
 * resolves each required id in order. It yields the finished binding or throws with the first id
 * it did not find.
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
 * Holds the views of R.layout.activity_map_my_capture. bind builds an instance only after finding
 * every required view, so no public field is null.
 */
public final class ActivityMapMyCaptureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView lblDelete;

  @NonNull
  public final TextView lblShare;

  @NonNull
  public final RecyclerView recycler;

  /**
   * The bar holding lblDelete and lblShare. The activity shows it while photos are selected and
   * reads its visibility as the selection-mode flag.
   */
  @NonNull
  public final LinearLayout saveLbl;

  @NonNull
  public final TextView tvNotFound;

  /**
   * Private, because bind is its only caller, once all six views are found.
   */
  private ActivityMapMyCaptureBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView lblDelete, @NonNull TextView lblShare, @NonNull RecyclerView recycler,
      @NonNull LinearLayout saveLbl, @NonNull TextView tvNotFound) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.lblDelete = lblDelete;
    this.lblShare = lblShare;
    this.recycler = recycler;
    this.saveLbl = saveLbl;
    this.tvNotFound = tvNotFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapMyCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapMyCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root comes back for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_my_capture, parent, false);
    if (attachToParent) {
      // Added only after inflating, so bind works on the layout root instead of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapMyCaptureBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.lblDelete;
      // lblDelete and lblShare are bound as TextView, so any TextView subclass passes, while
      // another class throws ClassCastException on assignment.
      TextView lblDelete = ViewBindings.findChildViewById(rootView, id);
      if (lblDelete == null) {
        break missingId;
      }

      // Lookups go in field order, so with lblDelete and lblShare both absent the message names
      // lblDelete.
      id = R.id.lblShare;
      TextView lblShare = ViewBindings.findChildViewById(rootView, id);
      if (lblShare == null) {
        break missingId;
      }

      id = R.id.recycler;
      // A RecyclerView is required here as well, and a different class under this id throws rather
      // than being reported missing.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.saveLbl;
      // saveLbl must be a LinearLayout in the layout, because another container under this id
      // fails this assignment.
      LinearLayout saveLbl = ViewBindings.findChildViewById(rootView, id);
      if (saveLbl == null) {
        break missingId;
      }

      id = R.id.tvNotFound;
      TextView tvNotFound = ViewBindings.findChildViewById(rootView, id);
      if (tvNotFound == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityMapMyCaptureBinding((LinearLayout) rootView, btnBack, lblDelete, lblShare,
          recycler, saveLbl, tvNotFound);
    }
    // Gives the package-qualified name for the exception text, for example one ending in
    // :id/saveLbl.
    String missingId = rootView.getResources().getResourceName(id);
    // Reaches callers of both inflate overloads, since each returns bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
