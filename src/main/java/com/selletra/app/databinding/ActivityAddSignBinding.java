/*
 * Wraps the add-sign layout, a FrameLayout root holding a clear button, a pad image and two
 * included sections, the snack bar container and the toolbar. inflate creates the tree and
 * delegates to bind. bind finds each child by ID in a fixed order and gives each included section
 * its own nested binding. It stops at the first absent view and throws a NullPointerException with
 * that view's resource name.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

/**
 * Binding for R.layout.activity_add_sign.
 */
public final class ActivityAddSignBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button clear;

  @NonNull
  public final ImageView pad;

  /**
   * Nested binding over the included container; its children are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final CommonSnackBarContainerBinding snackBarContainer;

  @NonNull
  public final CommonToolbarBinding toolbar;

  private ActivityAddSignBinding(@NonNull FrameLayout rootView, @NonNull Button clear, @NonNull ImageView pad, @NonNull CommonSnackBarContainerBinding snackBarContainer, @NonNull CommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.clear = clear;
    this.pad = pad;
    this.snackBarContainer = snackBarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters here; any attaching happens in the next step,
    // which calls addView on parent directly.
    View root = inflater.inflate(R.layout.activity_add_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddSignBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it on the view that was not found.
    // For example, with clear present and pad absent, id stays R.id.pad and the two include
    // lookups after it never run.
    missingId: {
      id = R.id.clear;
      Button clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.pad;
      ImageView pad = ViewBindings.findChildViewById(rootView, id);
      if (pad == null) {
        break missingId;
      }

      id = R.id.snack_bar_container;
      View snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }
      // The include's root is bound only after its null check, so the nested bind is never handed
      // a missing view.
      CommonSnackBarContainerBinding binding_snackBarContainer = CommonSnackBarContainerBinding.bind(snackBarContainer);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      return new ActivityAddSignBinding((FrameLayout) rootView, clear, pad, binding_snackBarContainer, binding_toolbar);
    }
    // getResourceName gives a package:type/entry string, so the message ends with something like a
    // package name followed by id/pad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
