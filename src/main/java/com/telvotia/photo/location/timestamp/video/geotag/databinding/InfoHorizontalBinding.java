/*
 * Wraps the view tree of the info_horizontal layout so callers can reach its eighteen named views
 * through typed final fields instead of repeated lookups. The two inflate overloads build the tree
 * and hand it to bind. bind looks up each child by id, stops at the first one that is absent and
 * throws, and otherwise passes every view to the private constructor. Because bind is the only
 * caller of that constructor, no field of a returned instance is null. The root FrameLayout is
 * held privately and returned by getRoot.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.VerticalTextView;

public final class InfoHorizontalBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object as rlView, since bind
   * uses the view it was given for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBottomCompassIcon;

  @NonNull
  public final ImageView ivBottomWeatherIcon;

  /**
   * Declared as VerticalTextView, unlike the field of the same name in InfoVerticalBinding, which
   * is a plain TextView; code meant to work with both bindings can only use what the two types
   * share.
   */
  @NonNull
  public final VerticalTextView llBottomAuthorName;

  @NonNull
  public final VerticalTextView llBottomCompass;

  @NonNull
  public final VerticalTextView llBottomWeather;

  @NonNull
  public final LinearLayout llCustomTemplate;

  @NonNull
  public final LinearLayout llDateView;

  @NonNull
  public final LinearLayout llViewCompass;

  @NonNull
  public final LinearLayout llViewWeather;

  @NonNull
  public final LinearLayout llWeatherCompass;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot refer to
   * the same FrameLayout.
   */
  @NonNull
  public final FrameLayout rlView;

  @NonNull
  public final VerticalTextView tvBottomAddress;

  @NonNull
  public final VerticalTextView tvBottomLatLong;

  @NonNull
  public final VerticalTextView tvBottomNote;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtWeek;

  @NonNull
  public final TextView txtYear;

  /**
   * Only bind calls this, after every lookup has succeeded, so all arguments are non-null by the
   * time they are stored.
   */
  private InfoHorizontalBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBottomCompassIcon, @NonNull ImageView ivBottomWeatherIcon,
      @NonNull VerticalTextView llBottomAuthorName, @NonNull VerticalTextView llBottomCompass,
      @NonNull VerticalTextView llBottomWeather, @NonNull LinearLayout llCustomTemplate,
      @NonNull LinearLayout llDateView, @NonNull LinearLayout llViewCompass,
      @NonNull LinearLayout llViewWeather, @NonNull LinearLayout llWeatherCompass,
      @NonNull FrameLayout rlView, @NonNull VerticalTextView tvBottomAddress,
      @NonNull VerticalTextView tvBottomLatLong, @NonNull VerticalTextView tvBottomNote,
      @NonNull TextView txtDate, @NonNull TextView txtDateTime, @NonNull TextView txtWeek,
      @NonNull TextView txtYear) {
    this.rootView = rootView;
    this.ivBottomCompassIcon = ivBottomCompassIcon;
    this.ivBottomWeatherIcon = ivBottomWeatherIcon;
    this.llBottomAuthorName = llBottomAuthorName;
    this.llBottomCompass = llBottomCompass;
    this.llBottomWeather = llBottomWeather;
    this.llCustomTemplate = llCustomTemplate;
    this.llDateView = llDateView;
    this.llViewCompass = llViewCompass;
    this.llViewWeather = llViewWeather;
    this.llWeatherCompass = llWeatherCompass;
    this.rlView = rlView;
    this.tvBottomAddress = tvBottomAddress;
    this.tvBottomLatLong = tvBottomLatLong;
    this.tvBottomNote = tvBottomNote;
    this.txtDate = txtDate;
    this.txtDateTime = txtDateTime;
    this.txtWeek = txtWeek;
    this.txtYear = txtYear;
  }

  /**
   * Returns the FrameLayout passed to bind; after the no-parent inflate overload, this is the view
   * the caller must add to a container or set as content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout params from XML are not
   * applied and the caller must place getRoot() itself.
   */
  @NonNull
  public static InfoHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root rather than the parent,
    // while a non-null parent still lets the root receive layout params built from its XML
    // attributes.
    View root = inflater.inflate(R.layout.info_horizontal, parent, false);
    // Attaching is done by hand after inflation; parent must be non-null when attachToParent is
    // true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works the same on a detached or a newly attached root, since every lookup searches only
    // under that root.
    return bind(root);
  }

  /**
   * Looks up seventeen child views in a fixed order, each one required; the first absent id
   * decides the report, so if both txtWeek and txtYear are missing the message names txtWeek.
   */
  @NonNull
  public static InfoHorizontalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivBottomCompassIcon;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; the check below turns that null into the break.
      ImageView ivBottomCompassIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomCompassIcon == null) {
        break missingId;
      }

      id = R.id.ivBottomWeatherIcon;
      ImageView ivBottomWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomWeatherIcon == null) {
        break missingId;
      }

      id = R.id.llBottomAuthorName;
      VerticalTextView llBottomAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAuthorName == null) {
        break missingId;
      }

      id = R.id.llBottomCompass;
      VerticalTextView llBottomCompass = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCompass == null) {
        break missingId;
      }

      id = R.id.llBottomWeather;
      VerticalTextView llBottomWeather = ViewBindings.findChildViewById(rootView, id);
      if (llBottomWeather == null) {
        break missingId;
      }

      id = R.id.llCustomTemplate;
      LinearLayout llCustomTemplate = ViewBindings.findChildViewById(rootView, id);
      if (llCustomTemplate == null) {
        break missingId;
      }

      id = R.id.llDateView;
      LinearLayout llDateView = ViewBindings.findChildViewById(rootView, id);
      if (llDateView == null) {
        break missingId;
      }

      id = R.id.llViewCompass;
      LinearLayout llViewCompass = ViewBindings.findChildViewById(rootView, id);
      if (llViewCompass == null) {
        break missingId;
      }

      id = R.id.llViewWeather;
      LinearLayout llViewWeather = ViewBindings.findChildViewById(rootView, id);
      if (llViewWeather == null) {
        break missingId;
      }

      id = R.id.llWeatherCompass;
      LinearLayout llWeatherCompass = ViewBindings.findChildViewById(rootView, id);
      if (llWeatherCompass == null) {
        break missingId;
      }

      // The root is used here in place of a lookup, so this step can never break out; a root that
      // is not a FrameLayout fails with ClassCastException instead of the missing-view message.
      FrameLayout rlView = (FrameLayout) rootView;

      id = R.id.tvBottomAddress;
      VerticalTextView tvBottomAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAddress == null) {
        break missingId;
      }

      id = R.id.tvBottomLatLong;
      VerticalTextView tvBottomLatLong = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLatLong == null) {
        break missingId;
      }

      id = R.id.tvBottomNote;
      VerticalTextView tvBottomNote = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomNote == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDateTime;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txtWeek;
      TextView txtWeek = ViewBindings.findChildViewById(rootView, id);
      if (txtWeek == null) {
        break missingId;
      }

      id = R.id.txtYear;
      TextView txtYear = ViewBindings.findChildViewById(rootView, id);
      if (txtYear == null) {
        break missingId;
      }

      // Every lookup succeeded, so returning here skips the error path after the labeled block.
      return new InfoHorizontalBinding((FrameLayout) rootView, ivBottomCompassIcon,
          ivBottomWeatherIcon, llBottomAuthorName, llBottomCompass, llBottomWeather,
          llCustomTemplate, llDateView, llViewCompass, llViewWeather, llWeatherCompass,
          rlView, tvBottomAddress, tvBottomLatLong, tvBottomNote, txtDate, txtDateTime,
          txtWeek, txtYear);
    }
    // Reached only through a break, with id still holding the first missing view's id;
    // getResourceName turns it into a readable name, for example one ending in id/tvBottomNote.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so inflating a layout that lacks one of
    // these ids crashes at bind time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
