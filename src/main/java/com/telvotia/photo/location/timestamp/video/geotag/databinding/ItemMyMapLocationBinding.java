/*
 * Wraps the item_my_map_location layout, whose LinearLayout root holds three TextViews:
 * txtLatLong, txtLocation and txtLocationType. Both inflate overloads inflate the layout and hand
 * the result to bind. bind resolves each child by id and builds the instance, and getRoot then
 * returns the LinearLayout so a caller can place it in a list or container.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;

public final class ItemMyMapLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtLatLong;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtLocationType;

  private ItemMyMapLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView txtLatLong,
      @NonNull TextView txtLocation, @NonNull TextView txtLocationType) {
    this.rootView = rootView;
    this.txtLatLong = txtLatLong;
    this.txtLocation = txtLocation;
    this.txtLocationType = txtLocationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMapLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMapLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the inflater from attaching, so addView below is the only way the
    // root gets attached. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_my_map_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMapLocationBinding bind(@NonNull View rootView) {
    // Children are resolved in field order, and the first missing one aborts with an exception.
    // For example, a layout lacking txtLocation yields the message "Missing required view with ID:
    // <package>:id/txtLocation", and txtLocationType is never checked.
    TextView txtLatLong = ViewBindings.findChildViewById(rootView, R.id.txtLatLong);
    if (txtLatLong == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtLatLong);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView txtLocation = ViewBindings.findChildViewById(rootView, R.id.txtLocation);
    if (txtLocation == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtLocation);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView txtLocationType = ViewBindings.findChildViewById(rootView, R.id.txtLocationType);
    if (txtLocationType == null) {
      String missingId = rootView.getResources().getResourceName(R.id.txtLocationType);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be a LinearLayout, or this cast throws ClassCastException.
    return new ItemMyMapLocationBinding((LinearLayout) rootView, txtLatLong, txtLocation,
        txtLocationType);
  }
}
