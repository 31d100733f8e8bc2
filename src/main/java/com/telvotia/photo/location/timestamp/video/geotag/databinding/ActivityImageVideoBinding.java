/*
 * Holds typed references to the views of the activity_image_video layout, so callers can reach
 * them without their own findViewById calls. Either inflate overload expands the layout and hands
 * the resulting root to bind. Bind looks up each required child by id, casts it to the field's
 * type, and passes all of them to the private constructor, which makes bind the only route to an
 * instance. The root must be a ConstraintLayout and every listed id must be present, or bind fails
 * before any binding exists. Fields are final and set once, so a binding keeps pointing at the
 * views of the one tree it was built from.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.telvotia.photo.location.timestamp.video.geotag.R;
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.InfoView;
import com.otaliastudios.cameraview.CameraView;
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * Pairs the screen's root with 31 public child references, 30 of them found by id and one,
 * drawerLayout, taken from the root itself.
 */
public final class ActivityImageVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout, and is the same
   * object as drawerLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final ImageView btnFlipCamera;

  @NonNull
  public final ShapeableImageView btnSetting;

  /**
   * Same object as the root: bind assigns rootView itself here instead of searching for a child,
   * so this field and getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout drawerLayout;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout framePreview;

  /**
   * Typed as the app's own InfoView, so the view under this id must be that class or a subclass,
   * or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final InfoView infoView;

  @NonNull
  public final ImageView ivCaptureBorder;

  @NonNull
  public final ImageView ivCaptureInner;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ShapeableImageView ivMyCapture;

  @NonNull
  public final ShapeableImageView ivMyCaptureVideo;

  @NonNull
  public final ImageView ivVideoCaptureBorder;

  @NonNull
  public final ImageView ivVideoCaptureInner;

  @NonNull
  public final ImageView ivVideoStatus;

  @NonNull
  public final TextView lblCameraView;

  /**
   * Held as a plain View, so any view class under this id passes bind's cast.
   */
  @NonNull
  public final View lblImageDivider;

  @NonNull
  public final TextView lblVideoCounter;

  @NonNull
  public final TextView lblVideoView;

  @NonNull
  public final LinearLayout llCameraLabel;

  @NonNull
  public final RelativeLayout llCameraVideo;

  @NonNull
  public final LinearLayout llVideoCounter;

  @NonNull
  public final LinearLayout llVideoLabel;

  @NonNull
  public final RelativeLayout rlCameraCapture;

  @NonNull
  public final RelativeLayout rlCapture;

  @NonNull
  public final FrameLayout rlSetting;

  @NonNull
  public final RelativeLayout rlVideoCapture;

  @NonNull
  public final RelativeLayout tabBackground;

  @NonNull
  public final LinearLayout topHeader;

  @NonNull
  public final CameraView viewFinder;

  /**
   * Private, so instances come only from bind. It stores each argument without checks and relies
   * on bind having already rejected nulls. Many adjacent parameters share a type, so the argument
   * order in bind's return must match this list exactly; a swap would still compile but would tie
   * a field to the wrong view.
   */
  private ActivityImageVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull ImageView btnFlipCamera,
      @NonNull ShapeableImageView btnSetting, @NonNull ConstraintLayout drawerLayout,
      @NonNull FrameLayout frameLayout, @NonNull FrameLayout framePreview,
      @NonNull InfoView infoView, @NonNull ImageView ivCaptureBorder,
      @NonNull ImageView ivCaptureInner, @NonNull ImageView ivFlash, @NonNull ImageView ivMenu,
      @NonNull ShapeableImageView ivMyCapture, @NonNull ShapeableImageView ivMyCaptureVideo,
      @NonNull ImageView ivVideoCaptureBorder, @NonNull ImageView ivVideoCaptureInner,
      @NonNull ImageView ivVideoStatus, @NonNull TextView lblCameraView,
      @NonNull View lblImageDivider, @NonNull TextView lblVideoCounter,
      @NonNull TextView lblVideoView, @NonNull LinearLayout llCameraLabel,
      @NonNull RelativeLayout llCameraVideo, @NonNull LinearLayout llVideoCounter,
      @NonNull LinearLayout llVideoLabel, @NonNull RelativeLayout rlCameraCapture,
      @NonNull RelativeLayout rlCapture, @NonNull FrameLayout rlSetting,
      @NonNull RelativeLayout rlVideoCapture, @NonNull RelativeLayout tabBackground,
      @NonNull LinearLayout topHeader, @NonNull CameraView viewFinder) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnFlipCamera = btnFlipCamera;
    this.btnSetting = btnSetting;
    this.drawerLayout = drawerLayout;
    this.frameLayout = frameLayout;
    this.framePreview = framePreview;
    this.infoView = infoView;
    this.ivCaptureBorder = ivCaptureBorder;
    this.ivCaptureInner = ivCaptureInner;
    this.ivFlash = ivFlash;
    this.ivMenu = ivMenu;
    this.ivMyCapture = ivMyCapture;
    this.ivMyCaptureVideo = ivMyCaptureVideo;
    this.ivVideoCaptureBorder = ivVideoCaptureBorder;
    this.ivVideoCaptureInner = ivVideoCaptureInner;
    this.ivVideoStatus = ivVideoStatus;
    this.lblCameraView = lblCameraView;
    this.lblImageDivider = lblImageDivider;
    this.lblVideoCounter = lblVideoCounter;
    this.lblVideoView = lblVideoView;
    this.llCameraLabel = llCameraLabel;
    this.llCameraVideo = llCameraVideo;
    this.llVideoCounter = llVideoCounter;
    this.llVideoLabel = llVideoLabel;
    this.rlCameraCapture = rlCameraCapture;
    this.rlCapture = rlCapture;
    this.rlSetting = rlSetting;
    this.rlVideoCapture = rlVideoCapture;
    this.tabBackground = tabBackground;
    this.topHeader = topHeader;
    this.viewFinder = viewFinder;
  }

  /**
   * Satisfies ViewBinding by returning the same ConstraintLayout that bind received, which is also
   * drawerLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActivityImageVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, it is passed to inflate only so the root's layout params are built for
   * that container. Attaching is always deferred with attachToRoot false, so inflate returns the
   * layout root that bind needs rather than the parent. With attachToParent true, parent must be
   * non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityImageVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the ids in field order, storing each one in id before the search. When a search returns
   * null, the labeled break leaves id naming the first missing view. Example: if banner and
   * btnFlipCamera are found but btnSetting is not, the block exits with id equal to
   * R.id.btnSetting, and the exception names that resource; no later id is searched.
   */
  @NonNull
  public static ActivityImageVideoBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block by break is the only way to reach the throw below; a complete set of
    // lookups returns from inside it.
    missingId: {
      id = R.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnFlipCamera;
      ImageView btnFlipCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnFlipCamera == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      ShapeableImageView btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      // No lookup here: the root itself fills drawerLayout. The cast throws ClassCastException if
      // the root is not a ConstraintLayout. Because it runs after the first three lookups, a
      // missing banner is reported before a wrong root type.
      ConstraintLayout drawerLayout = (ConstraintLayout) rootView;

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.framePreview;
      FrameLayout framePreview = ViewBindings.findChildViewById(rootView, id);
      if (framePreview == null) {
        break missingId;
      }

      id = R.id.infoView;
      InfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.ivCaptureBorder;
      ImageView ivCaptureBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureBorder == null) {
        break missingId;
      }

      id = R.id.ivCaptureInner;
      ImageView ivCaptureInner = ViewBindings.findChildViewById(rootView, id);
      if (ivCaptureInner == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMyCapture;
      ShapeableImageView ivMyCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCapture == null) {
        break missingId;
      }

      id = R.id.ivMyCaptureVideo;
      ShapeableImageView ivMyCaptureVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMyCaptureVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoCaptureBorder;
      ImageView ivVideoCaptureBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCaptureBorder == null) {
        break missingId;
      }

      id = R.id.ivVideoCaptureInner;
      ImageView ivVideoCaptureInner = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCaptureInner == null) {
        break missingId;
      }

      id = R.id.ivVideoStatus;
      ImageView ivVideoStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoStatus == null) {
        break missingId;
      }

      id = R.id.lblCameraView;
      TextView lblCameraView = ViewBindings.findChildViewById(rootView, id);
      if (lblCameraView == null) {
        break missingId;
      }

      id = R.id.lblImageDivider;
      View lblImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (lblImageDivider == null) {
        break missingId;
      }

      id = R.id.lblVideoCounter;
      TextView lblVideoCounter = ViewBindings.findChildViewById(rootView, id);
      if (lblVideoCounter == null) {
        break missingId;
      }

      id = R.id.lblVideoView;
      TextView lblVideoView = ViewBindings.findChildViewById(rootView, id);
      if (lblVideoView == null) {
        break missingId;
      }

      id = R.id.llCameraLabel;
      LinearLayout llCameraLabel = ViewBindings.findChildViewById(rootView, id);
      if (llCameraLabel == null) {
        break missingId;
      }

      id = R.id.llCameraVideo;
      RelativeLayout llCameraVideo = ViewBindings.findChildViewById(rootView, id);
      if (llCameraVideo == null) {
        break missingId;
      }

      id = R.id.llVideoCounter;
      LinearLayout llVideoCounter = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCounter == null) {
        break missingId;
      }

      id = R.id.llVideoLabel;
      LinearLayout llVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (llVideoLabel == null) {
        break missingId;
      }

      id = R.id.rlCameraCapture;
      RelativeLayout rlCameraCapture = ViewBindings.findChildViewById(rootView, id);
      if (rlCameraCapture == null) {
        break missingId;
      }

      id = R.id.rlCapture;
      RelativeLayout rlCapture = ViewBindings.findChildViewById(rootView, id);
      if (rlCapture == null) {
        break missingId;
      }

      id = R.id.rlSetting;
      FrameLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rlVideoCapture;
      RelativeLayout rlVideoCapture = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoCapture == null) {
        break missingId;
      }

      id = R.id.tabBackground;
      RelativeLayout tabBackground = ViewBindings.findChildViewById(rootView, id);
      if (tabBackground == null) {
        break missingId;
      }

      id = R.id.topHeader;
      LinearLayout topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      CameraView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter; each argument lines up one to one with
      // the constructor's parameter list.
      return new ActivityImageVideoBinding((ConstraintLayout) rootView, banner, btnFlipCamera,
          btnSetting, drawerLayout, frameLayout, framePreview, infoView, ivCaptureBorder,
          ivCaptureInner, ivFlash, ivMenu, ivMyCapture, ivMyCaptureVideo, ivVideoCaptureBorder,
          ivVideoCaptureInner, ivVideoStatus, lblCameraView, lblImageDivider, lblVideoCounter,
          lblVideoView, llCameraLabel, llCameraVideo, llVideoCounter, llVideoLabel, rlCameraCapture,
          rlCapture, rlSetting, rlVideoCapture, tabBackground, topHeader, viewFinder);
    }
    // getResourceName turns the stored id into its qualified package:type/entry name, so the
    // message identifies which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, makes a layout that lacks a required view fail at
    // bind time instead of at first field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
