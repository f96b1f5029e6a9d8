/*
 * Gives typed access to the login layout: three buttons, a title label and an included snack bar
 * section under a FrameLayout root. inflate builds the tree and delegates to bind. bind resolves
 * each child by ID in a fixed order and returns one immutable instance. A missing child makes bind
 * throw a NullPointerException carrying that view's resource name instead.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

/**
 * Binding for R.layout.activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Kept as a FrameLayout because bind casts the root to that type; any other root type raises a
   * ClassCastException before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button callCenter;

  @NonNull
  public final Button loginWx;

  @NonNull
  public final Button loginXm;

  /**
   * Nested binding for the included section; its inner views are reached through this object.
   */
  @NonNull
  public final CommonSnackBarContainerBinding snackBarContainer;

  @NonNull
  public final TextView title;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull Button callCenter, @NonNull Button loginWx, @NonNull Button loginXm, @NonNull CommonSnackBarContainerBinding snackBarContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.callCenter = callCenter;
    this.loginWx = loginWx;
    this.loginXm = loginXm;
    this.snackBarContainer = snackBarContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters, and the false flag keeps attaching for the explicit
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break reports the first missing view in this order.
    // For example, with call_center present and login_wx missing, id is R.id.login_wx; login_xm
    // and the later views are never checked.
    missingId: {
      id = R.id.call_center;
      Button callCenter = ViewBindings.findChildViewById(rootView, id);
      if (callCenter == null) {
        break missingId;
      }

      id = R.id.login_wx;
      Button loginWx = ViewBindings.findChildViewById(rootView, id);
      if (loginWx == null) {
        break missingId;
      }

      id = R.id.login_xm;
      Button loginXm = ViewBindings.findChildViewById(rootView, id);
      if (loginXm == null) {
        break missingId;
      }

      id = R.id.snack_bar_container;
      View snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }
      // The include root is wrapped only once found, before the title lookup runs.
      CommonSnackBarContainerBinding binding_snackBarContainer = CommonSnackBarContainerBinding.bind(snackBarContainer);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed, so every field is non-null.
      return new ActivityLoginBinding((FrameLayout) rootView, callCenter, loginWx, loginXm, binding_snackBarContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
