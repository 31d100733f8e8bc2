/*
 * Holds typed references to the views of the activity_template_setting layout, so callers use
 * fields instead of repeated id lookups. Callers either call inflate, which inflates that layout
 * and passes its root to bind, or call bind on a view already inflated from it. bind looks up
 * thirty-five child ids in a fixed order, stops at the first one absent and throws an exception
 * naming it, so a binding exists only when every view was found. The root must be a
 * RelativeLayout, because bind casts it before calling the private constructor.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.telvotia.photo.location.timestamp.video.geotag.R;
import com.telvotia.photo.location.timestamp.video.geotag.utilitys.InfoView;
import com.zipoapps.ads.PhShimmerBannerAdView;

/**
 * Every public field is final and set once by the private constructor, so a binding always points
 * at the views of one inflated layout; showing a fresh layout means creating a new binding through
 * inflate or bind.
 */
public final class ActivityTemplateSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as RelativeLayout to match the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Non-null in any instance, like every field below, because bind returns a binding only after
   * each lookup gave a non-null view.
   */
  @NonNull
  public final PhShimmerBannerAdView banner;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnDelete;

  @NonNull
  public final InfoView infoView;

  @NonNull
  public final ImageView ivAddress;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ImageView ivAuthorForward;

  @NonNull
  public final ImageView ivCompass;

  @NonNull
  public final ImageView ivCustomNote;

  @NonNull
  public final ImageView ivCustomNoteForward;

  @NonNull
  public final ImageView ivCustomStyle;

  @NonNull
  public final ImageView ivCustomStyleForward;

  @NonNull
  public final ImageView ivDateTime;

  @NonNull
  public final ImageView ivLatLong;

  @NonNull
  public final ImageView ivWeather;

  /**
   * Despite the shared ll prefix, the field types differ: most ll fields are TextViews, while
   * llAuthorView, llCustomNoteView and llCustomStyle are ConstraintLayouts and llContentView is a
   * LinearLayout, so check the declared type before calling type-specific methods.
   */
  @NonNull
  public final TextView llAddress;

  @NonNull
  public final TextView llAuthor;

  @NonNull
  public final TextView llAuthorName;

  @NonNull
  public final ConstraintLayout llAuthorView;

  @NonNull
  public final TextView llCompass;

  @NonNull
  public final LinearLayout llContentView;

  @NonNull
  public final TextView llCustomNote;

  @NonNull
  public final TextView llCustomNoteName;

  @NonNull
  public final ConstraintLayout llCustomNoteView;

  @NonNull
  public final ConstraintLayout llCustomStyle;

  /**
   * bind finds this view through R.id.llCustomStyleLable, so renaming that id in the layout means
   * changing the lookup in bind too.
   */
  @NonNull
  public final TextView llCustomStyleLable;

  @NonNull
  public final TextView llDateTime;

  @NonNull
  public final TextView llLatLong;

  @NonNull
  public final TextView llWeather;

  /**
   * Nothing here sets the checked state of svAddress or the other sv toggles, so each starts in
   * whatever state the inflated layout gives it.
   */
  @NonNull
  public final ToggleButton svAddress;

  @NonNull
  public final ToggleButton svCompass;

  @NonNull
  public final ToggleButton svDateTime;

  @NonNull
  public final ToggleButton svLatLong;

  @NonNull
  public final ToggleButton svWeather;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with arguments in declaration order; many arguments share a type such
   * as ImageView or TextView, so swapping two of them compiles but wires each field to the other's
   * view.
   */
  private ActivityTemplateSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull PhShimmerBannerAdView banner, @NonNull MaterialButton btnBack,
      @NonNull MaterialButton btnDelete, @NonNull InfoView infoView, @NonNull ImageView ivAddress,
      @NonNull ImageView ivAuthor, @NonNull ImageView ivAuthorForward,
      @NonNull ImageView ivCompass, @NonNull ImageView ivCustomNote,
      @NonNull ImageView ivCustomNoteForward, @NonNull ImageView ivCustomStyle,
      @NonNull ImageView ivCustomStyleForward, @NonNull ImageView ivDateTime,
      @NonNull ImageView ivLatLong, @NonNull ImageView ivWeather, @NonNull TextView llAddress,
      @NonNull TextView llAuthor, @NonNull TextView llAuthorName,
      @NonNull ConstraintLayout llAuthorView, @NonNull TextView llCompass,
      @NonNull LinearLayout llContentView, @NonNull TextView llCustomNote,
      @NonNull TextView llCustomNoteName, @NonNull ConstraintLayout llCustomNoteView,
      @NonNull ConstraintLayout llCustomStyle, @NonNull TextView llCustomStyleLable,
      @NonNull TextView llDateTime, @NonNull TextView llLatLong, @NonNull TextView llWeather,
      @NonNull ToggleButton svAddress, @NonNull ToggleButton svCompass,
      @NonNull ToggleButton svDateTime, @NonNull ToggleButton svLatLong,
      @NonNull ToggleButton svWeather, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnBack = btnBack;
    this.btnDelete = btnDelete;
    this.infoView = infoView;
    this.ivAddress = ivAddress;
    this.ivAuthor = ivAuthor;
    this.ivAuthorForward = ivAuthorForward;
    this.ivCompass = ivCompass;
    this.ivCustomNote = ivCustomNote;
    this.ivCustomNoteForward = ivCustomNoteForward;
    this.ivCustomStyle = ivCustomStyle;
    this.ivCustomStyleForward = ivCustomStyleForward;
    this.ivDateTime = ivDateTime;
    this.ivLatLong = ivLatLong;
    this.ivWeather = ivWeather;
    this.llAddress = llAddress;
    this.llAuthor = llAuthor;
    this.llAuthorName = llAuthorName;
    this.llAuthorView = llAuthorView;
    this.llCompass = llCompass;
    this.llContentView = llContentView;
    this.llCustomNote = llCustomNote;
    this.llCustomNoteName = llCustomNoteName;
    this.llCustomNoteView = llCustomNoteView;
    this.llCustomStyle = llCustomStyle;
    this.llCustomStyleLable = llCustomStyleLable;
    this.llDateTime = llDateTime;
    this.llLatLong = llLatLong;
    this.llWeather = llWeather;
    this.svAddress = svAddress;
    this.svCompass = svCompass;
    this.svDateTime = svDateTime;
    this.svLatLong = svLatLong;
    this.svWeather = svWeather;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type, so callers get the RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no parent-based layout params and is not
   * attached to anything.
   */
  @NonNull
  public static ActivityTemplateSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException; with
   * false, parent may be null and only shapes the root's layout params.
   */
  @NonNull
  public static ActivityTemplateSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root; with true it would
    // return parent, and bind would then search parent and try to cast it to RelativeLayout.
    // Attaching, when asked, is done by addView below.
    View root = inflater.inflate(R.layout.activity_template_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required id missing from the inflated layout makes this throw, so inflate never returns
    // a partial binding.
    return bind(root);
  }

  /**
   * Works on any view whose subtree came from activity_template_setting; the lookups search below
   * rootView, and nothing is inflated here.
   */
  @NonNull
  public static ActivityTemplateSettingBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block; id then names that view.
    int id;
    // Example: if ivCompass and tvTitle are both missing, the break happens at ivCompass while id
    // is R.id.ivCompass, so the message names ivCompass only; once ivCompass is added, the next
    // run reports tvTitle. Reordering the lookups changes which missing id is reported first.
    missingId: {
      id = R.id.banner;
      // findChildViewById is generic, so the cast to PhShimmerBannerAdView happens at this
      // assignment; a view of another type under this id throws ClassCastException instead of
      // taking the null break, and the same holds for every lookup below.
      PhShimmerBannerAdView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btnBack;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MaterialButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.infoView;
      InfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.ivAddress;
      ImageView ivAddress = ViewBindings.findChildViewById(rootView, id);
      if (ivAddress == null) {
        break missingId;
      }

      id = R.id.ivAuthor;
      ImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.ivAuthorForward;
      ImageView ivAuthorForward = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorForward == null) {
        break missingId;
      }

      id = R.id.ivCompass;
      ImageView ivCompass = ViewBindings.findChildViewById(rootView, id);
      if (ivCompass == null) {
        break missingId;
      }

      id = R.id.ivCustomNote;
      ImageView ivCustomNote = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomNote == null) {
        break missingId;
      }

      id = R.id.ivCustomNoteForward;
      ImageView ivCustomNoteForward = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomNoteForward == null) {
        break missingId;
      }

      id = R.id.ivCustomStyle;
      ImageView ivCustomStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomStyle == null) {
        break missingId;
      }

      id = R.id.ivCustomStyleForward;
      ImageView ivCustomStyleForward = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomStyleForward == null) {
        break missingId;
      }

      id = R.id.ivDateTime;
      ImageView ivDateTime = ViewBindings.findChildViewById(rootView, id);
      if (ivDateTime == null) {
        break missingId;
      }

      id = R.id.ivLatLong;
      ImageView ivLatLong = ViewBindings.findChildViewById(rootView, id);
      if (ivLatLong == null) {
        break missingId;
      }

      id = R.id.ivWeather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.llAddress;
      TextView llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llAuthor;
      TextView llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.llAuthorName;
      TextView llAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorName == null) {
        break missingId;
      }

      id = R.id.llAuthorView;
      ConstraintLayout llAuthorView = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorView == null) {
        break missingId;
      }

      id = R.id.llCompass;
      TextView llCompass = ViewBindings.findChildViewById(rootView, id);
      if (llCompass == null) {
        break missingId;
      }

      id = R.id.llContentView;
      LinearLayout llContentView = ViewBindings.findChildViewById(rootView, id);
      if (llContentView == null) {
        break missingId;
      }

      id = R.id.llCustomNote;
      TextView llCustomNote = ViewBindings.findChildViewById(rootView, id);
      if (llCustomNote == null) {
        break missingId;
      }

      id = R.id.llCustomNoteName;
      TextView llCustomNoteName = ViewBindings.findChildViewById(rootView, id);
      if (llCustomNoteName == null) {
        break missingId;
      }

      id = R.id.llCustomNoteView;
      ConstraintLayout llCustomNoteView = ViewBindings.findChildViewById(rootView, id);
      if (llCustomNoteView == null) {
        break missingId;
      }

      id = R.id.llCustomStyle;
      ConstraintLayout llCustomStyle = ViewBindings.findChildViewById(rootView, id);
      if (llCustomStyle == null) {
        break missingId;
      }

      id = R.id.llCustomStyleLable;
      TextView llCustomStyleLable = ViewBindings.findChildViewById(rootView, id);
      if (llCustomStyleLable == null) {
        break missingId;
      }

      id = R.id.llDateTime;
      TextView llDateTime = ViewBindings.findChildViewById(rootView, id);
      if (llDateTime == null) {
        break missingId;
      }

      id = R.id.llLatLong;
      TextView llLatLong = ViewBindings.findChildViewById(rootView, id);
      if (llLatLong == null) {
        break missingId;
      }

      id = R.id.llWeather;
      TextView llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.svAddress;
      ToggleButton svAddress = ViewBindings.findChildViewById(rootView, id);
      if (svAddress == null) {
        break missingId;
      }

      id = R.id.svCompass;
      ToggleButton svCompass = ViewBindings.findChildViewById(rootView, id);
      if (svCompass == null) {
        break missingId;
      }

      id = R.id.svDateTime;
      ToggleButton svDateTime = ViewBindings.findChildViewById(rootView, id);
      if (svDateTime == null) {
        break missingId;
      }

      id = R.id.svLatLong;
      ToggleButton svLatLong = ViewBindings.findChildViewById(rootView, id);
      if (svLatLong == null) {
        break missingId;
      }

      id = R.id.svWeather;
      ToggleButton svWeather = ViewBindings.findChildViewById(rootView, id);
      if (svWeather == null) {
        break missingId;
      }

      // tvTitle is the last lookup; reaching the constructor below means all thirty-five views
      // were found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; a rootView that is not a RelativeLayout, such as
      // a child view or a container, throws ClassCastException here.
      return new ActivityTemplateSettingBinding((RelativeLayout) rootView, banner, btnBack,
          btnDelete, infoView, ivAddress, ivAuthor, ivAuthorForward, ivCompass, ivCustomNote,
          ivCustomNoteForward, ivCustomStyle, ivCustomStyleForward, ivDateTime, ivLatLong,
          ivWeather, llAddress, llAuthor, llAuthorName, llAuthorView, llCompass, llContentView,
          llCustomNote, llCustomNoteName, llCustomNoteView, llCustomStyle, llCustomStyleLable,
          llDateTime, llLatLong, llWeather, svAddress, svCompass, svDateTime, svLatLong, svWeather,
          tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; an id
    // unknown to these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need not catch it; setup fails at once rather than later through a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
