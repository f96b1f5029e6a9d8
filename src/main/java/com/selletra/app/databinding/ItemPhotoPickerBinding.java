/*
 * Holds typed references to an inflated item_photo_picker layout: a ConstraintLayout root with
 * arrow and imageView ImageViews and subTitle and title TextViews. Both inflate overloads end in
 * bind, which searches for the four children in a fixed order. It returns the filled object only
 * when all four exist, and otherwise throws naming the first absent id. Callers reuse the returned
 * fields instead of searching the tree again.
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

public final class ItemPhotoPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ItemPhotoPickerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView imageView, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.imageView = imageView;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is free for the caller to add anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPhotoPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the LayoutParams here. Whether the root joins parent is decided on the
    // next lines.
    View root = inflater.inflate(R.layout.item_photo_picker, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPhotoPickerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run arrow, imageView, subTitle, title. With imageView and title both absent, only
      // imageView is reported.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subTitle;
      // A child found under this id that is not a TextView triggers ClassCastException, not the
      // missing-id message.
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout.
      return new ItemPhotoPickerBinding((ConstraintLayout) rootView, arrow, imageView, subTitle,
          title);
    }
    // id names the lookup that broke out, so the message points at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
