/*
 * Binds the add-location layout's back and done controls and its four text fields to typed fields.
 * inflate creates the tree, and bind finds each required id in order. It returns a full binding or
 * throws with the first absent id.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;

/**
 * Holds the views of R.layout.activity_map_add_location. bind builds an instance only after
 * finding every required view, so no public field is null.
 */
public final class ActivityMapAddLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnDone;

  /**
   * The title of the location; etLocationA holds its address.
   */
  @NonNull
  public final EditText etHome;

  @NonNull
  public final EditText etLatitude;

  @NonNull
  public final EditText etLocationA;

  @NonNull
  public final EditText etLongitude;

  /**
   * Private, so instances come only from bind, once all six views are found.
   */
  private ActivityMapAddLocationBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull TextView btnDone, @NonNull EditText etHome, @NonNull EditText etLatitude,
      @NonNull EditText etLocationA, @NonNull EditText etLongitude) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.etHome = etHome;
    this.etLatitude = etLatitude;
    this.etLocationA = etLocationA;
    this.etLongitude = etLongitude;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapAddLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapAddLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root comes back for bind; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_map_add_location, parent, false);
    if (attachToParent) {
      // The tree is attached after inflation, so the root bind receives is the layout's own.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapAddLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      // btnDone is bound as a TextView, so any TextView subclass in the layout passes, while
      // another view class throws ClassCastException on assignment.
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.etHome;
      // An AppCompat activity swaps EditText for AppCompatEditText at inflation, and that still
      // passes this EditText assignment.
      EditText etHome = ViewBindings.findChildViewById(rootView, id);
      if (etHome == null) {
        break missingId;
      }

      id = R.id.etLatitude;
      // Lookups follow field order, so with etLatitude and etLongitude both absent the message
      // names etLatitude.
      EditText etLatitude = ViewBindings.findChildViewById(rootView, id);
      if (etLatitude == null) {
        break missingId;
      }

      id = R.id.etLocationA;
      EditText etLocationA = ViewBindings.findChildViewById(rootView, id);
      if (etLocationA == null) {
        break missingId;
      }

      id = R.id.etLongitude;
      EditText etLongitude = ViewBindings.findChildViewById(rootView, id);
      if (etLongitude == null) {
        break missingId;
      }

      // The map is a fragment, not a bound view: the activity finds it through the fragment manager
      // by R.id.map. Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityMapAddLocationBinding((LinearLayout) rootView, btnBack, btnDone, etHome,
          etLatitude, etLocationA, etLongitude);
    }
    // The package-qualified resource name, for example one ending in :id/etHome, points the
    // message at the layout id to restore.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of both inflate overloads, since each ends in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
