/*
 * Wraps the activity_permission layout, which the holder exposes as twenty-three typed child views
 * under a RelativeLayout root. Both inflate overloads create the layout without attaching it,
 * optionally add it to the given parent, and hand the root to bind. bind looks up every child by
 * id in a fixed order and stops at the first one that is absent, so a holder exists only when all
 * of them were found. The children are two ad containers, a btnNext text view, and four parallel
 * sets (camera, location, mic, storage) of btn*Allow, cl*Allow, iv*, mcv* and tvLbl* views.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;

public final class ActivityPermissionBinding implements ViewBinding {
  /**
   * Unlike the fields below, the root is kept private and is reached only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * adLayout and adViewContainer are the two ad containers looked up first by bind.
   */
  @NonNull
  public final RelativeLayout adLayout;

  @NonNull
  public final FrameLayout adViewContainer;

  /**
   * This field opens the btn*Allow group, one image view per topic. The cl*Allow, iv*, mcv* and
   * tvLbl* fields that follow are further groups of four, each with one view for camera, location,
   * mic and storage.
   */
  @NonNull
  public final ImageView btnCameraAllow;

  @NonNull
  public final ImageView btnLocationAllow;

  @NonNull
  public final ImageView btnMicAllow;

  /**
   * btnNext is declared as a TextView, not a Button, so callers treat it through the TextView API.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView btnStorageAllow;

  @NonNull
  public final ConstraintLayout clCameraAllow;

  @NonNull
  public final ConstraintLayout clLocationAllow;

  @NonNull
  public final ConstraintLayout clMicAllow;

  @NonNull
  public final ConstraintLayout clStorageAllow;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMic;

  @NonNull
  public final ImageView ivStorage;

  @NonNull
  public final RelativeLayout mcvCamera;

  @NonNull
  public final RelativeLayout mcvLocation;

  @NonNull
  public final RelativeLayout mcvMic;

  @NonNull
  public final RelativeLayout mcvStorage;

  @NonNull
  public final TextView tvLblCamera1;

  @NonNull
  public final TextView tvLblLoc1;

  @NonNull
  public final TextView tvLblMic;

  @NonNull
  public final TextView tvLblStorage1;

  /**
   * The constructor is private, so bind is the only way to create a holder, and it first checks
   * that every argument is non-null.
   */
  private ActivityPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout adLayout, @NonNull FrameLayout adViewContainer,
      @NonNull ImageView btnCameraAllow, @NonNull ImageView btnLocationAllow,
      @NonNull ImageView btnMicAllow, @NonNull TextView btnNext,
      @NonNull ImageView btnStorageAllow, @NonNull ConstraintLayout clCameraAllow,
      @NonNull ConstraintLayout clLocationAllow, @NonNull ConstraintLayout clMicAllow,
      @NonNull ConstraintLayout clStorageAllow, @NonNull ImageView ivCamera,
      @NonNull ImageView ivLocation, @NonNull ImageView ivMic, @NonNull ImageView ivStorage,
      @NonNull RelativeLayout mcvCamera, @NonNull RelativeLayout mcvLocation,
      @NonNull RelativeLayout mcvMic, @NonNull RelativeLayout mcvStorage,
      @NonNull TextView tvLblCamera1, @NonNull TextView tvLblLoc1, @NonNull TextView tvLblMic,
      @NonNull TextView tvLblStorage1) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.adViewContainer = adViewContainer;
    this.btnCameraAllow = btnCameraAllow;
    this.btnLocationAllow = btnLocationAllow;
    this.btnMicAllow = btnMicAllow;
    this.btnNext = btnNext;
    this.btnStorageAllow = btnStorageAllow;
    this.clCameraAllow = clCameraAllow;
    this.clLocationAllow = clLocationAllow;
    this.clMicAllow = clMicAllow;
    this.clStorageAllow = clStorageAllow;
    this.ivCamera = ivCamera;
    this.ivLocation = ivLocation;
    this.ivMic = ivMic;
    this.ivStorage = ivStorage;
    this.mcvCamera = mcvCamera;
    this.mcvLocation = mcvLocation;
    this.mcvMic = mcvMic;
    this.mcvStorage = mcvStorage;
    this.tvLblCamera1 = tvLblCamera1;
    this.tvLblLoc1 = tvLblLoc1;
    this.tvLblMic = tvLblMic;
    this.tvLblStorage1 = tvLblStorage1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as inflating with no parent and no attachment; the caller must add
    // getRoot() to a view tree or pass it to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the inflated root itself, which is the view
    // bind needs. The caller's flag is applied separately on the next lines.
    View root = inflater.inflate(R.layout.activity_permission, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The ids are checked in the order written, so the reported id is the first missing one in
    // that order. For example, if both btnMicAllow and ivStorage are missing, the message names
    // btnMicAllow.
    missingId: {
      id = R.id.adLayout;
      // findChildViewById returns null when no view with this id is found, which triggers the
      // break.
      RelativeLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.adViewContainer;
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (adViewContainer == null) {
        break missingId;
      }

      id = R.id.btnCameraAllow;
      ImageView btnCameraAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnCameraAllow == null) {
        break missingId;
      }

      id = R.id.btnLocationAllow;
      ImageView btnLocationAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnLocationAllow == null) {
        break missingId;
      }

      id = R.id.btnMicAllow;
      ImageView btnMicAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnMicAllow == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnStorageAllow;
      ImageView btnStorageAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnStorageAllow == null) {
        break missingId;
      }

      id = R.id.clCameraAllow;
      ConstraintLayout clCameraAllow = ViewBindings.findChildViewById(rootView, id);
      if (clCameraAllow == null) {
        break missingId;
      }

      id = R.id.clLocationAllow;
      ConstraintLayout clLocationAllow = ViewBindings.findChildViewById(rootView, id);
      if (clLocationAllow == null) {
        break missingId;
      }

      id = R.id.clMicAllow;
      ConstraintLayout clMicAllow = ViewBindings.findChildViewById(rootView, id);
      if (clMicAllow == null) {
        break missingId;
      }

      id = R.id.clStorageAllow;
      ConstraintLayout clStorageAllow = ViewBindings.findChildViewById(rootView, id);
      if (clStorageAllow == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivLocation;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.ivMic;
      ImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivStorage;
      ImageView ivStorage = ViewBindings.findChildViewById(rootView, id);
      if (ivStorage == null) {
        break missingId;
      }

      id = R.id.mcvCamera;
      RelativeLayout mcvCamera = ViewBindings.findChildViewById(rootView, id);
      if (mcvCamera == null) {
        break missingId;
      }

      id = R.id.mcvLocation;
      RelativeLayout mcvLocation = ViewBindings.findChildViewById(rootView, id);
      if (mcvLocation == null) {
        break missingId;
      }

      id = R.id.mcvMic;
      RelativeLayout mcvMic = ViewBindings.findChildViewById(rootView, id);
      if (mcvMic == null) {
        break missingId;
      }

      id = R.id.mcvStorage;
      RelativeLayout mcvStorage = ViewBindings.findChildViewById(rootView, id);
      if (mcvStorage == null) {
        break missingId;
      }

      id = R.id.tvLblCamera1;
      TextView tvLblCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLblCamera1 == null) {
        break missingId;
      }

      id = R.id.tvLblLoc1;
      TextView tvLblLoc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLblLoc1 == null) {
        break missingId;
      }

      id = R.id.tvLblMic;
      TextView tvLblMic = ViewBindings.findChildViewById(rootView, id);
      if (tvLblMic == null) {
        break missingId;
      }

      id = R.id.tvLblStorage1;
      TextView tvLblStorage1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLblStorage1 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root type
      // throws a ClassCastException here.
      return new ActivityPermissionBinding((RelativeLayout) rootView, adLayout, adViewContainer,
          btnCameraAllow, btnLocationAllow, btnMicAllow, btnNext, btnStorageAllow, clCameraAllow,
          clLocationAllow, clMicAllow, clStorageAllow, ivCamera, ivLocation, ivMic, ivStorage,
          mcvCamera, mcvLocation, mcvMic, mcvStorage, tvLblCamera1, tvLblLoc1, tvLblMic,
          tvLblStorage1);
    }
    // id still holds the value assigned just before the failed lookup, so getResourceName resolves
    // the name of the missing view for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
