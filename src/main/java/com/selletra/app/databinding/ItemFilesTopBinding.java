/*
 * Holds direct references to an inflated item_files_top layout: a LinearLayout root and its one
 * ImageView child, noData. inflate creates the view tree, attaches it to parent only when asked,
 * and hands it to bind. bind finds the child by id and throws with the id's name if it is absent.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

public final class ItemFilesTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView noData;

  private ItemFilesTopBinding(@NonNull LinearLayout rootView, @NonNull ImageView noData) {
    this.rootView = rootView;
    this.noData = noData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilesTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilesTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so the root is never attached here. A true value needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_files_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilesTopBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always means no_data was not found under rootView.
    missingId: {
      id = R.id.no_data;
      ImageView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemFilesTopBinding((LinearLayout) rootView, noData);
    }
    // The exception message carries the resource name of no_data, not its numeric value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
