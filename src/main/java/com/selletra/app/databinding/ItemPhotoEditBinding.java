/*
 * Wraps an inflated item_photo_edit layout, holding the ConstraintLayout root, an ImageView named
 * imageView and a TextView named index. inflate creates the tree, optionally adds it to parent,
 * then calls bind. bind looks up imageView first and index second, and fails fast on the first one
 * it cannot find.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

public final class ItemPhotoEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView index;

  private ItemPhotoEditBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView index) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.index = index;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is done by hand afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_photo_edit, parent, false);
    // This branch needs a non-null parent. A null one makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoEditBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id about to be sought. A break therefore leaves id
    // naming exactly the child that was absent.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      // Runs only when both children were found. It throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ItemPhotoEditBinding((ConstraintLayout) rootView, imageView, index);
    }
    // The message uses the full resource name of the failing id, for example ending in id/index
    // when the TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
