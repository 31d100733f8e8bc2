/*
 * Binds the item_color layout, exposing its RelativeLayout root, an ImageView and a plain View
 * through final fields. inflate builds the tree and calls bind, which requires both children by id
 * and throws naming the first absent one. Only when both are found does the private constructor
 * store them.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemSelect;

  /**
   * Typed as a bare View, so only View methods such as setBackgroundColor are available on it
   * without a cast.
   */
  @NonNull
  public final View vvColor;

  private ItemColorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivItemSelect,
      @NonNull View vvColor) {
    this.rootView = rootView;
    this.ivItemSelect = ivItemSelect;
    this.vvColor = vvColor;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the item root is returned; it is added to parent only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivItemSelect;
      ImageView ivItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivItemSelect == null) {
        break missingId;
      }

      id = R.id.vvColor;
      View vvColor = ViewBindings.findChildViewById(rootView, id);
      if (vvColor == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the top view of item_color is not a
      // RelativeLayout.
      return new ItemColorBinding((RelativeLayout) rootView, ivItemSelect, vvColor);
    }
    // Reached only by a break, so id names whichever of ivItemSelect or vvColor was absent first,
    // checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
