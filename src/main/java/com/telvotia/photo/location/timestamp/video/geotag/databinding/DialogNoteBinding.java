/*
 * Gives typed access to the dialog_note layout, an EditText plus two TextViews. inflate inflates
 * the layout and hands its root to bind, which finds etDescription, lblCancel and lblOkay under it
 * in that order. Only when all three exist does bind build the binding, with the root cast to
 * LinearLayout.
 */
package com.telvotia.photo.location.timestamp.video.geotag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvotia.photo.location.timestamp.video.geotag.R;

public final class DialogNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDescription;

  @NonNull
  public final TextView lblCancel;

  @NonNull
  public final TextView lblOkay;

  /**
   * Private, so every instance comes from bind and each field is non-null.
   */
  private DialogNoteBinding(@NonNull LinearLayout rootView, @NonNull EditText etDescription,
      @NonNull TextView lblCancel, @NonNull TextView lblOkay) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.lblCancel = lblCancel;
    this.lblOkay = lblOkay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or addView throws NullPointerException.
   */
  @NonNull
  public static DialogNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root, not parent; with true, bind would
    // search parent and cast it instead.
    View root = inflater.inflate(R.layout.dialog_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block; id then names that view.
    int id;
    missingId: {
      id = R.id.etDescription;
      // The generic lookup casts at this assignment, so a view of another type under this id
      // throws ClassCastException rather than taking the null branch.
      EditText etDescription = ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.lblCancel;
      TextView lblCancel = ViewBindings.findChildViewById(rootView, id);
      if (lblCancel == null) {
        break missingId;
      }

      id = R.id.lblOkay;
      TextView lblOkay = ViewBindings.findChildViewById(rootView, id);
      if (lblOkay == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new DialogNoteBinding((LinearLayout) rootView, etDescription, lblCancel, lblOkay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
