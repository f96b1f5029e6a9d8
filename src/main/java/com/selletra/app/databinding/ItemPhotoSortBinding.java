/*
 * Wraps an inflated item_photo_sort layout, holding its ConstraintLayout root, a RelativeLayout
 * named delete, an ImageView and a TextView named index. The inflate overloads create the tree,
 * optionally attach it to parent, then call bind. bind searches for delete, imageView and index in
 * that order, and stops at the first one missing.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

public final class ItemPhotoSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout delete;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView index;

  private ItemPhotoSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout delete, @NonNull ImageView imageView, @NonNull TextView index) {
    this.rootView = rootView;
    this.delete = delete;
    this.imageView = imageView;
    this.index = index;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoSortBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and its layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The following lines add the root to parent only
    // when the flag is true.
    View root = inflater.inflate(R.layout.item_photo_sort, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoSortBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // delete is checked first, so if it and index are both missing, only delete is reported.
      id = R.id.delete;
      RelativeLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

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

      // Runs only when all three lookups succeeded. The cast requires a ConstraintLayout root.
      return new ItemPhotoSortBinding((ConstraintLayout) rootView, delete, imageView, index);
    }
    // id still holds the failing lookup's id, so the message names the exact absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
