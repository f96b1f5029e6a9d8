/*
 * Wraps one inflated item_files view, keeping its seven required child views in final fields.
 * inflate creates the view and passes it to bind, and bind checks each id in turn, so a binding
 * exists only once every view was found.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

/**
 * Immutable once built; no state is kept beyond the views themselves.
 */
public final class ItemFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox check;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TextView state;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView time;

  private ItemFilesBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox check,
      @NonNull Guideline guideline, @NonNull TextView name, @NonNull ImageView send,
      @NonNull TextView state, @NonNull ImageView thumbnail, @NonNull TextView time) {
    this.rootView = rootView;
    this.check = check;
    this.guideline = guideline;
    this.name = name;
    this.send = send;
    this.state = state;
    this.thumbnail = thumbnail;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Passing a parent with false lets the
   * inflater build layout params for the root without adding it to that parent.
   */
  @NonNull
  public static ItemFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order. A view with the right id but the wrong class throws
   * ClassCastException, and a root that is not a ConstraintLayout fails the cast at the end.
   */
  @NonNull
  public static ItemFilesBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.check;
      CheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Example: if check, guideline, name and send are found but state is not, id equals
      // R.id.state at the break and thumbnail and time are not looked up.
      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new ItemFilesBinding((ConstraintLayout) rootView, check, guideline, name, send, state,
          thumbnail, time);
    }
    // The resource name makes the exception identify the view by name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
