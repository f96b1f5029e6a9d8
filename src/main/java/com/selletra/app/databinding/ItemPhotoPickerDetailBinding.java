/*
 * Provides typed access to an inflated item_photo_picker_detail layout: a ConstraintLayout root
 * with an ImageView (imageView), a TextView (index) and a RelativeLayout (select). inflate builds
 * the tree, adds it to parent only on request, and passes it to bind. bind looks up the three
 * children in the order imageView, index, select. It either returns an object holding them or
 * throws with the name of the first one missing.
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

public final class ItemPhotoPickerDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView index;

  @NonNull
  public final RelativeLayout select;

  private ItemPhotoPickerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView index, @NonNull RelativeLayout select) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.index = index;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPickerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no parent-derived LayoutParams. The caller decides where to put
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPickerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is passed only so the root's layout_
    // attributes become LayoutParams of parent's type.
    View root = inflater.inflate(R.layout.item_photo_picker_detail, parent, false);
    // Needs a non-null parent when true; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPickerDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id is set before each search, so a break leaves it holding the id that was not found.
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

      // Checked last, so if select and imageView are both missing, the message names imageView.
      id = R.id.select;
      RelativeLayout select = ViewBindings.findChildViewById(rootView, id);
      if (select == null) {
        break missingId;
      }

      // Reached only when all three children exist. It throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemPhotoPickerDetailBinding((ConstraintLayout) rootView, imageView, index,
          select);
    }
    // Uses the resource name rather than the number so the failure message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
