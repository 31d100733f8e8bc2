/*
 * Gives typed access to the banner, next button and language list of the activity_language layout.
 * The inflate overloads expand the layout and delegate to bind, which finds the three children by
 * id. Bind stops at the first missing child with a NullPointerException naming it, and otherwise
 * builds the binding around the RelativeLayout root.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;
import com.zipoapps.ads.PhShimmerBannerAdView;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final RecyclerView rvLanguage;

  private ActivityLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull TextView btnNext,
      @NonNull RecyclerView rvLanguage) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnNext = btnNext;
    this.rvLanguage = rvLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent only to get layout params and never attaches during inflation. addView
   * follows only when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rvLanguage;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Unlike a failed lookup, a wrong root
      // type surfaces as ClassCastException, not as the missing-view error.
      return new ActivityLanguageBinding((RelativeLayout) rootView, banner, btnNext, rvLanguage);
    }
    // id still holds the last id tried, so the message names the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
