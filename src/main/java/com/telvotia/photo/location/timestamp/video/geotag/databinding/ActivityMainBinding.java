/*
 * Binds the views of the activity_main layout to typed final fields. Both inflate overloads feed
 * the inflated root into bind, which resolves fifteen children by id in declaration order. Bind
 * then hands them, with the RelativeLayout root, to the private constructor. Any absent id aborts
 * bind with a NullPointerException naming that id, so no partly filled binding is ever returned.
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
import androidx.constraintlayout.helper.widget.Flow;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.telvotia.photo.location.timestamp.video.geotag.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Cast from the view given to bind and returned by getRoot; it is not among the fifteen children
   * looked up by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView banner;

  /**
   * A ConstraintLayout Flow helper. It is found like any child view, so it must carry this id in
   * the layout even though its job is positioning other referenced views.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llPhotoCamera;

  @NonNull
  public final LinearLayout llSaveImage;

  @NonNull
  public final LinearLayout llSaveVideo;

  @NonNull
  public final LinearLayout llSelectPhoto;

  @NonNull
  public final LinearLayout llSettings;

  @NonNull
  public final LinearLayout llTemplate;

  @NonNull
  public final LinearLayout llVideoCamera;

  @NonNull
  public final LinearLayout llViewMap;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores references only. Nine LinearLayout parameters sit in a row here, so only the argument
   * order in bind keeps each of those fields tied to its own id.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull Flow flow, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivPremium, @NonNull LinearLayout llLocation,
      @NonNull LinearLayout llPhotoCamera, @NonNull LinearLayout llSaveImage,
      @NonNull LinearLayout llSaveVideo, @NonNull LinearLayout llSelectPhoto,
      @NonNull LinearLayout llSettings, @NonNull LinearLayout llTemplate,
      @NonNull LinearLayout llVideoCamera, @NonNull LinearLayout llViewMap,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.banner = banner;
    this.flow = flow;
    this.frameLayout = frameLayout;
    this.ivPremium = ivPremium;
    this.llLocation = llLocation;
    this.llPhotoCamera = llPhotoCamera;
    this.llSaveImage = llSaveImage;
    this.llSaveVideo = llSaveVideo;
    this.llSelectPhoto = llSelectPhoto;
    this.llSettings = llSettings;
    this.llTemplate = llTemplate;
    this.llVideoCamera = llVideoCamera;
    this.llViewMap = llViewMap;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to place getRoot() in a
   * hierarchy.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false so inflate returns the layout root that bind expects. The later
   * addView attaches it only when asked, which requires a non-null parent.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id before searching, so on a null result the break carries exactly that
   * id out. For example, with banner, flow and frameLayout present but ivPremium absent, the
   * message names R.id.ivPremium and no later id is searched.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivPremium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llPhotoCamera;
      LinearLayout llPhotoCamera = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoCamera == null) {
        break missingId;
      }

      id = R.id.llSaveImage;
      LinearLayout llSaveImage = ViewBindings.findChildViewById(rootView, id);
      if (llSaveImage == null) {
        break missingId;
      }

      id = R.id.llSaveVideo;
      LinearLayout llSaveVideo = ViewBindings.findChildViewById(rootView, id);
      if (llSaveVideo == null) {
        break missingId;
      }

      id = R.id.llSelectPhoto;
      LinearLayout llSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llSelectPhoto == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayout llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.llTemplate;
      LinearLayout llTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llTemplate == null) {
        break missingId;
      }

      id = R.id.llVideoCamera;
      LinearLayout llVideoCamera = ViewBindings.findChildViewById(rootView, id);
      if (llVideoCamera == null) {
        break missingId;
      }

      id = R.id.llViewMap;
      LinearLayout llViewMap = ViewBindings.findChildViewById(rootView, id);
      if (llViewMap == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout is the only type check on the root itself. A different
      // root class throws ClassCastException only after all fifteen lookups succeed.
      return new ActivityMainBinding((RelativeLayout) rootView, banner, flow, frameLayout,
          ivPremium, llLocation, llPhotoCamera, llSaveImage, llSaveVideo, llSelectPhoto, llSettings,
          llTemplate, llVideoCamera, llViewMap, tvTitle, viewPager);
    }
    // Resolves the stored id to its full resource name for the error text, which identifies the
    // first required view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
