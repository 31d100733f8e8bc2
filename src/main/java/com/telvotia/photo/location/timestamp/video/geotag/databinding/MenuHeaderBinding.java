/*
 * Binds the menu_header layout: a LinearLayout root containing ten LinearLayout entries
 * (menuCamera through menuVersion) and the TextView tvMenuVersion. Callers get an instance from
 * inflate, which creates the hierarchy and calls bind, or from bind directly on an already
 * inflated view. bind resolves all eleven children by id, in field order, and throws a
 * NullPointerException naming the first id that is missing. getRoot supplies the root for
 * insertion into a container.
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

public final class MenuHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout menuCamera;

  @NonNull
  public final LinearLayout menuGallery;

  @NonNull
  public final LinearLayout menuLocation;

  @NonNull
  public final LinearLayout menuMyCapture;

  @NonNull
  public final LinearLayout menuMyCaptureVideo;

  @NonNull
  public final LinearLayout menuPp;

  @NonNull
  public final LinearLayout menuRate;

  @NonNull
  public final LinearLayout menuSetting;

  @NonNull
  public final LinearLayout menuShare;

  @NonNull
  public final LinearLayout menuVersion;

  @NonNull
  public final TextView tvMenuVersion;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, so all eleven fields
   * are set and non-null.
   */
  private MenuHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout menuCamera,
      @NonNull LinearLayout menuGallery, @NonNull LinearLayout menuLocation,
      @NonNull LinearLayout menuMyCapture, @NonNull LinearLayout menuMyCaptureVideo,
      @NonNull LinearLayout menuPp, @NonNull LinearLayout menuRate,
      @NonNull LinearLayout menuSetting, @NonNull LinearLayout menuShare,
      @NonNull LinearLayout menuVersion, @NonNull TextView tvMenuVersion) {
    this.rootView = rootView;
    this.menuCamera = menuCamera;
    this.menuGallery = menuGallery;
    this.menuLocation = menuLocation;
    this.menuMyCapture = menuMyCapture;
    this.menuMyCaptureVideo = menuMyCaptureVideo;
    this.menuPp = menuPp;
    this.menuRate = menuRate;
    this.menuSetting = menuSetting;
    this.menuShare = menuShare;
    this.menuVersion = menuVersion;
    this.tvMenuVersion = tvMenuVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout reference that bind received as rootView.
    return rootView;
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container and no attachment, so the caller
    // adds getRoot() wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. When it is true, addView attaches the root,
    // and parent must then be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.menu_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuHeaderBinding bind(@NonNull View rootView) {
    // Field names are camelCase while resource ids use underscores; for example, menuCamera comes
    // from the id menu_camera. Keep each pair in step when renaming.
    LinearLayout menuCamera = ViewBindings.findChildViewById(rootView, R.id.menu_camera);
    if (menuCamera == null) {
      // getResourceName turns the integer id into its full name for the message, in the form
      // "<package>:id/menu_camera".
      String missingId = rootView.getResources().getResourceName(R.id.menu_camera);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout menuGallery = ViewBindings.findChildViewById(rootView, R.id.menu_gallery);
    if (menuGallery == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menu_gallery);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout menuLocation = ViewBindings.findChildViewById(rootView, R.id.menu_location);
    if (menuLocation == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menu_location);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout menuMyCapture = ViewBindings.findChildViewById(rootView, R.id.menu_my_capture);
    if (menuMyCapture == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menu_my_capture);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // If the layout dropped menu_my_capture_video, bind stops here with "Missing required view
    // with ID: <package>:id/menu_my_capture_video", after the four earlier lookups have succeeded.
    LinearLayout menuMyCaptureVideo = ViewBindings.findChildViewById(rootView,
        R.id.menu_my_capture_video);
    if (menuMyCaptureVideo == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menu_my_capture_video);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout menuPp = ViewBindings.findChildViewById(rootView, R.id.menu_pp);
    if (menuPp == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menu_pp);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout menuRate = ViewBindings.findChildViewById(rootView, R.id.menu_rate);
    if (menuRate == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menu_rate);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout menuSetting = ViewBindings.findChildViewById(rootView, R.id.menu_setting);
    if (menuSetting == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menu_setting);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout menuShare = ViewBindings.findChildViewById(rootView, R.id.menu_share);
    if (menuShare == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menu_share);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout menuVersion = ViewBindings.findChildViewById(rootView, R.id.menu_version);
    if (menuVersion == null) {
      String missingId = rootView.getResources().getResourceName(R.id.menu_version);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Unlike the ten LinearLayout entries, this field is a TextView. A view of a non-TextView
    // class under this id fails with ClassCastException at this assignment rather than with the
    // missing-view error.
    TextView tvMenuVersion = ViewBindings.findChildViewById(rootView, R.id.tvMenuVersion);
    if (tvMenuVersion == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvMenuVersion);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root of menu_header to be a LinearLayout; otherwise ClassCastException
    // is thrown after all lookups have already succeeded.
    return new MenuHeaderBinding((LinearLayout) rootView, menuCamera, menuGallery, menuLocation,
        menuMyCapture, menuMyCaptureVideo, menuPp, menuRate, menuSetting, menuShare, menuVersion,
        tvMenuVersion);
  }
}
