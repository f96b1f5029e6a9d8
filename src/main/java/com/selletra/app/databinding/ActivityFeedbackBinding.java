/*
 * Binds the feedback form layout, which holds two buttons, three text inputs and an included snack
 * bar section under a FrameLayout root. inflate creates the views and passes the root to bind.
 * bind finds each child by ID in a fixed order and wraps the included section in its own binding.
 * It returns one immutable holder, or throws a NullPointerException naming the first ID it could
 * not find.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

/**
 * Binding for R.layout.activity_feedback.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * The cast in bind fixes this as a FrameLayout, and getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final EditText msg;

  @NonNull
  public final EditText qq;

  @NonNull
  public final CommonSnackBarContainerBinding snackBarContainer;

  @NonNull
  public final Button submit;

  @NonNull
  public final EditText wechat;

  private ActivityFeedbackBinding(@NonNull FrameLayout rootView, @NonNull Button cancel, @NonNull EditText msg, @NonNull EditText qq, @NonNull CommonSnackBarContainerBinding snackBarContainer, @NonNull Button submit, @NonNull EditText wechat) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.msg = msg;
    this.qq = qq;
    this.snackBarContainer = snackBarContainer;
    this.submit = submit;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, leaving the caller to place the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies layout parameters only; the addView below does the
    // attaching and dereferences parent, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's ID. For example, if msg and
    // qq are both absent, the break at msg leaves id = R.id.msg, so only msg is reported.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.msg;
      EditText msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.qq;
      EditText qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.snack_bar_container;
      View snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }
      // snack_bar_container is an include: the found view is wrapped in
      // CommonSnackBarContainerBinding before the remaining lookups run.
      CommonSnackBarContainerBinding binding_snackBarContainer = CommonSnackBarContainerBinding.bind(snackBarContainer);

      id = R.id.submit;
      Button submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.wechat;
      EditText wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new ActivityFeedbackBinding((FrameLayout) rootView, cancel, msg, qq, binding_snackBarContainer, submit, wechat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
