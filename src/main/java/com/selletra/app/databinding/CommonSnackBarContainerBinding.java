/*
 * Wraps the common_snack_bar_container layout; no child ids are looked up, so the binding exposes
 * only its root. inflate builds the tree, and bind checks and casts that root.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.selletra.app.R;

public final class CommonSnackBarContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private CommonSnackBarContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonSnackBarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonSnackBarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_snack_bar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonSnackBarContainerBinding bind(@NonNull View rootView) {
    // Needed because casting null to ConstraintLayout succeeds silently; without this check, a
    // null root would be stored in the @NonNull field.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a ConstraintLayout; any other view type throws ClassCastException here.
    return new CommonSnackBarContainerBinding((ConstraintLayout) rootView);
  }
}
