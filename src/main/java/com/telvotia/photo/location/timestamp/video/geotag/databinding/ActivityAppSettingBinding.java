/*
 * Binds the settings layout's views to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up each required id in turn and either returns the binding or throws,
 * naming the absent id.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;

/**
 * Holds the views of R.layout.activity_app_setting. bind builds an instance only after finding
 * every required view, so no public field is null.
 */
public final class ActivityAppSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView language;

  @NonNull
  public final LinearLayout menuLanguage;

  @NonNull
  public final SwitchCompat menuSound;

  /**
   * Private, because bind is the only caller, so every instance holds views that passed their
   * lookups.
   */
  private ActivityAppSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView language, @NonNull LinearLayout menuLanguage,
      @NonNull SwitchCompat menuSound) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.language = language;
    this.menuLanguage = menuLanguage;
    this.menuSound = menuSound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root element's layout_ attributes are not applied, as there is nothing
    // to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root comes back for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_app_setting, parent, false);
    if (attachToParent) {
      // Added after inflation, so the root handed to bind is the layout itself and not parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      // The lookup is generic, so a view with this id but another class throws ClassCastException
      // on assignment rather than taking the missing-id branch.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      id = R.id.menuLanguage;
      LinearLayout menuLanguage = ViewBindings.findChildViewById(rootView, id);
      if (menuLanguage == null) {
        break missingId;
      }

      id = R.id.menuSound;
      // Lookups run in field order, so with both menuLanguage and menuSound absent the message
      // names menuLanguage.
      SwitchCompat menuSound = ViewBindings.findChildViewById(rootView, id);
      if (menuSound == null) {
        break missingId;
      }

      // The settings fragment container is not bound: the activity names it by
      // R.id.ph_settings_fragment_container. Throws ClassCastException if rootView is not a
      // LinearLayout.
      return new ActivityAppSettingBinding((LinearLayout) rootView, btnBack, language, menuLanguage,
          menuSound);
    }
    // getResourceName yields a package:id/entry name, so the message ends in something like
    // :id/btnBack.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
