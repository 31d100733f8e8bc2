/*
 * Gives typed access to the eighteen named views of the info_vertical layout, laid out like
 * InfoHorizontalBinding but with plain TextView fields where that class uses VerticalTextView. A
 * caller either inflates through one of the inflate overloads or wraps an existing tree with bind.
 * In both cases bind resolves each id under the root, throws on the first one that is absent, and
 * otherwise passes every view to the private constructor. The fields are final and set once, so a
 * binding stays tied to the view tree it was built from.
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

public final class InfoVerticalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBottomCompassIcon;

  @NonNull
  public final ImageView ivBottomWeatherIcon;

  /**
   * A plain TextView, where InfoHorizontalBinding holds a VerticalTextView under the same id name.
   */
  @NonNull
  public final TextView llBottomAuthorName;

  @NonNull
  public final TextView llBottomCompass;

  @NonNull
  public final TextView llBottomWeather;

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
   * Holds the root FrameLayout, the same object getRoot returns; it is taken from the root rather
   * than found by id.
   */
  @NonNull
  public final FrameLayout rlView;

  @NonNull
  public final TextView tvBottomAddress;

  @NonNull
  public final TextView tvBottomLatLong;

  @NonNull
  public final TextView tvBottomNote;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtWeek;

  @NonNull
  public final TextView txtYear;

  /**
   * Reachable only from bind, which supplies a view for every parameter or throws before calling
   * it.
   */
  private InfoVerticalBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBottomCompassIcon,
      @NonNull ImageView ivBottomWeatherIcon, @NonNull TextView llBottomAuthorName,
      @NonNull TextView llBottomCompass, @NonNull TextView llBottomWeather,
      @NonNull LinearLayout llCustomTemplate, @NonNull LinearLayout llDateView,
      @NonNull LinearLayout llViewCompass, @NonNull LinearLayout llViewWeather,
      @NonNull LinearLayout llWeatherCompass, @NonNull FrameLayout rlView,
      @NonNull TextView tvBottomAddress, @NonNull TextView tvBottomLatLong,
      @NonNull TextView tvBottomNote, @NonNull TextView txtDate, @NonNull TextView txtDateTime,
      @NonNull TextView txtWeek, @NonNull TextView txtYear) {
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
   * Returns the root handed to bind; after inflating without attaching, this is the view the
   * caller adds to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so no layout params come from a parent
   * and the caller must place the root.
   */
  @NonNull
  public static InfoVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from that parent while still returning the root, not the parent.
    View root = inflater.inflate(R.layout.info_vertical, parent, false);
    // When this is true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required child is checked in declaration order; for example, a layout lacking both
   * llViewCompass and tvBottomNote reports llViewCompass, because that check comes first.
   */
  @NonNull
  public static InfoVerticalBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.ivBottomCompassIcon;
      // Returns null rather than throwing when no descendant of rootView has the id, so the check
      // after each lookup is what makes the view required.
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
      TextView llBottomAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (llBottomAuthorName == null) {
        break missingId;
      }

      id = R.id.llBottomCompass;
      TextView llBottomCompass = ViewBindings.findChildViewById(rootView, id);
      if (llBottomCompass == null) {
        break missingId;
      }

      id = R.id.llBottomWeather;
      TextView llBottomWeather = ViewBindings.findChildViewById(rootView, id);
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

      // Uses the root in place of a lookup, so this step cannot break out; a root that is not a
      // FrameLayout fails here with ClassCastException instead of the missing-view message.
      FrameLayout rlView = (FrameLayout) rootView;

      id = R.id.tvBottomAddress;
      TextView tvBottomAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomAddress == null) {
        break missingId;
      }

      id = R.id.tvBottomLatLong;
      TextView tvBottomLatLong = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLatLong == null) {
        break missingId;
      }

      id = R.id.tvBottomNote;
      TextView tvBottomNote = ViewBindings.findChildViewById(rootView, id);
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

      // Every check passed; returning here skips the error path after the block.
      return new InfoVerticalBinding((FrameLayout) rootView, ivBottomCompassIcon,
          ivBottomWeatherIcon, llBottomAuthorName, llBottomCompass, llBottomWeather,
          llCustomTemplate, llDateView, llViewCompass, llViewWeather, llWeatherCompass,
          rlView, tvBottomAddress, tvBottomLatLong, tvBottomNote, txtDate, txtDateTime,
          txtWeek, txtYear);
    }
    // Reached only by a break, with id set to the failed lookup's id; the resource name makes the
    // message readable in a crash log.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so a layout that drops one of these ids fails at bind time
    // rather than later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
