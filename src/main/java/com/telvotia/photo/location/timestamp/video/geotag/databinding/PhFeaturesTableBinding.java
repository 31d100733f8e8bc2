/*
 * Provides typed references to the ph_features_table layout. Its root is a ScrollView holding
 * basicText, premiumText and five numbered pairs, each an ImageView check and an AppCompatTextView
 * label. The inflate overloads create the hierarchy and pass it to bind. bind resolves the twelve
 * children by id in field order and aborts with a NullPointerException that names the first absent
 * id; otherwise it casts the root and calls the private constructor. The root appears twice, as
 * the private rootView behind getRoot and as the public scroll field, and both are the same
 * ScrollView.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;

public final class PhFeaturesTableBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView basicText;

  @NonNull
  public final ImageView feature1Check;

  @NonNull
  public final AppCompatTextView feature1Text;

  @NonNull
  public final ImageView feature2Check;

  @NonNull
  public final AppCompatTextView feature2Text;

  @NonNull
  public final ImageView feature3Check;

  @NonNull
  public final AppCompatTextView feature3Text;

  @NonNull
  public final ImageView feature4Check;

  @NonNull
  public final AppCompatTextView feature4Text;

  @NonNull
  public final ImageView feature5Check;

  @NonNull
  public final AppCompatTextView feature5Text;

  @NonNull
  public final TextView premiumText;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ScrollView scroll;

  /**
   * Argument order must match the call at the end of bind. Several parameters share a type, such
   * as the five ImageView checks, so swapping two of the same type would still compile and would
   * bind the wrong view.
   */
  private PhFeaturesTableBinding(@NonNull ScrollView rootView, @NonNull TextView basicText,
      @NonNull ImageView feature1Check, @NonNull AppCompatTextView feature1Text,
      @NonNull ImageView feature2Check, @NonNull AppCompatTextView feature2Text,
      @NonNull ImageView feature3Check, @NonNull AppCompatTextView feature3Text,
      @NonNull ImageView feature4Check, @NonNull AppCompatTextView feature4Text,
      @NonNull ImageView feature5Check, @NonNull AppCompatTextView feature5Text,
      @NonNull TextView premiumText, @NonNull ScrollView scroll) {
    this.rootView = rootView;
    this.basicText = basicText;
    this.feature1Check = feature1Check;
    this.feature1Text = feature1Text;
    this.feature2Check = feature2Check;
    this.feature2Text = feature2Text;
    this.feature3Check = feature3Check;
    this.feature3Text = feature3Text;
    this.feature4Check = feature4Check;
    this.feature4Text = feature4Text;
    this.feature5Check = feature5Check;
    this.feature5Text = feature5Text;
    this.premiumText = premiumText;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PhFeaturesTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created unattached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhFeaturesTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. With attachToParent true, addView attaches the root and requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.ph_features_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhFeaturesTableBinding bind(@NonNull View rootView) {
    // findChildViewById skips the root itself and searches its descendants, so the root's own id
    // could never satisfy these lookups; the root is cast instead further down.
    TextView basicText = ViewBindings.findChildViewById(rootView, R.id.basic_text);
    if (basicText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.basic_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Each feature's check and text are looked up back to back, from ids such as feature_1_check
    // and feature_1_text. A missing feature_3_text, for example, is reported only after features 1
    // and 2 and feature_3_check have all resolved.
    ImageView feature1Check = ViewBindings.findChildViewById(rootView, R.id.feature_1_check);
    if (feature1Check == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature_1_check);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The AppCompatTextView type is enforced when the lookup result is assigned. A view under this
    // id that is not an AppCompatTextView or one of its subclasses throws ClassCastException
    // rather than the missing-view error.
    AppCompatTextView feature1Text = ViewBindings.findChildViewById(rootView, R.id.feature_1_text);
    if (feature1Text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature_1_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView feature2Check = ViewBindings.findChildViewById(rootView, R.id.feature_2_check);
    if (feature2Check == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature_2_check);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatTextView feature2Text = ViewBindings.findChildViewById(rootView, R.id.feature_2_text);
    if (feature2Text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature_2_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView feature3Check = ViewBindings.findChildViewById(rootView, R.id.feature_3_check);
    if (feature3Check == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature_3_check);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatTextView feature3Text = ViewBindings.findChildViewById(rootView, R.id.feature_3_text);
    if (feature3Text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature_3_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView feature4Check = ViewBindings.findChildViewById(rootView, R.id.feature_4_check);
    if (feature4Check == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature_4_check);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatTextView feature4Text = ViewBindings.findChildViewById(rootView, R.id.feature_4_text);
    if (feature4Text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature_4_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView feature5Check = ViewBindings.findChildViewById(rootView, R.id.feature_5_check);
    if (feature5Check == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature_5_check);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    AppCompatTextView feature5Text = ViewBindings.findChildViewById(rootView, R.id.feature_5_text);
    if (feature5Text == null) {
      String missingId = rootView.getResources().getResourceName(R.id.feature_5_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // premiumText is the last id checked, so reaching the cast below means all twelve children
    // were found.
    TextView premiumText = ViewBindings.findChildViewById(rootView, R.id.premium_text);
    if (premiumText == null) {
      String missingId = rootView.getResources().getResourceName(R.id.premium_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must itself be a ScrollView. The same reference is stored as scroll and, through
    // the constructor, as rootView.
    ScrollView scroll = (ScrollView) rootView;

    // The first argument repeats the root cast so that getRoot can return a ScrollView without
    // another cast.
    return new PhFeaturesTableBinding((ScrollView) rootView, basicText, feature1Check, feature1Text,
        feature2Check, feature2Text, feature3Check, feature3Text, feature4Check, feature4Text,
        feature5Check, feature5Text, premiumText, scroll);
  }
}
