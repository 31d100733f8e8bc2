/*
 * Binds the item_language layout, whose root is a MaterialCardView holding two ImageViews, a
 * LinearLayout and a TextView. The inflate overloads build the tree and pass it to bind. bind
 * checks imgFlag, ivCheck, llMainHeader and tvContent in that order and throws naming the first
 * one not found. When all four are present, the private constructor stores them in final fields,
 * and getRoot hands back the card itself.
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

import com.google.android.material.card.MaterialCardView;
import com.telvotia.photo.location.timestamp.video.geotag.R;

public final class ItemLanguageBinding implements ViewBinding {
  /**
   * Private so callers reach the card only through getRoot, which returns it typed as
   * MaterialCardView.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout llMainHeader;

  @NonNull
  public final TextView tvContent;

  private ItemLanguageBinding(@NonNull MaterialCardView rootView, @NonNull ImageView imgFlag,
      @NonNull ImageView ivCheck, @NonNull LinearLayout llMainHeader, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.ivCheck = ivCheck;
    this.llMainHeader = llMainHeader;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the card's layout params from XML are not applied until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the card itself because attachToRoot is false; with attachToParent true, parent must
    // be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // For example, a layout whose header lacks llMainHeader passes the imgFlag and ivCheck checks,
    // then breaks with id set to llMainHeader.
    missingId: {
      id = R.id.imgFlag;
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.llMainHeader;
      LinearLayout llMainHeader = ViewBindings.findChildViewById(rootView, id);
      if (llMainHeader == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a MaterialCardView, before any
      // field is stored.
      return new ItemLanguageBinding((MaterialCardView) rootView, imgFlag, ivCheck, llMainHeader,
          tvContent);
    }
    // Runs only after a break, so id is the first missing view's id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
