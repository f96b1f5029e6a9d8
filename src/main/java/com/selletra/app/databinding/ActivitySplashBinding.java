/*
 * Gives typed access to the splash layout, whose FrameLayout root holds a single countdown label.
 * inflate builds the tree and passes its root to bind. bind finds the label and returns both views
 * in one immutable instance, or throws if the label is absent.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

/**
 * Binding for R.layout.activity_splash.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * The cast in bind makes this a FrameLayout, so another root type fails with a
   * ClassCastException before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView splashCountdown;

  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull TextView splashCountdown) {
    this.rootView = rootView;
    this.splashCountdown = splashCountdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root has no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; any attaching is done by the addView below, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.splash_countdown;
      TextView splashCountdown = ViewBindings.findChildViewById(rootView, id);
      if (splashCountdown == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, splashCountdown);
    }
    // Reached only when splash_countdown is missing, since id was set to it just before the
    // lookup; the message ends with that ID's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
