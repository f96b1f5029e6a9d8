/*
 * Wraps an inflated item_sign_detail layout whose root is itself an ImageView with no child views
 * to look up. inflate builds the view, attaches it to parent only on request, and passes it to
 * bind. bind only checks for null and casts.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selletra.app.R;

public final class ItemSignDetailBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemSignDetailBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is decided on the next lines. A true flag with a null parent throws
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_sign_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignDetailBinding bind(@NonNull View rootView) {
    // The one check bind can make, since there are no child ids to look up. A null rootView gives
    // a NullPointerException whose message is just "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not an ImageView.
    return new ItemSignDetailBinding((ImageView) rootView);
  }
}
