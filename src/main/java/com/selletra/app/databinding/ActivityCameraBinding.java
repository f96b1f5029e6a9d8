/*
 * Gives typed access to the camera screen's views under a FrameLayout root: a bottom bar, three
 * buttons, a count label, a preview surface, a thumbnail and an included snack bar section.
 * inflate builds the view tree and passes the root to bind. bind looks up these eight children in
 * a fixed order and returns one immutable holder, wrapping the included section in its own
 * binding. If a child is missing, bind instead throws a NullPointerException naming the first
 * absent ID.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

/**
 * Binding for R.layout.activity_camera.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Declared as FrameLayout because bind casts the root to that type; a root of any other type
   * fails with a ClassCastException there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cameraBottom;

  @NonNull
  public final Button cameraCapture;

  @NonNull
  public final Button cameraClose;

  @NonNull
  public final TextView cameraCount;

  /**
   * Exposed as a plain SurfaceView reference; this class only stores it and does nothing with its
   * surface.
   */
  @NonNull
  public final SurfaceView cameraHolder;

  @NonNull
  public final Button cameraNext;

  @NonNull
  public final ImageView cameraThumbnail;

  /**
   * Nested binding for the included section; use it to reach the container's own child views.
   */
  @NonNull
  public final CommonSnackBarContainerBinding snackBarContainer;

  private ActivityCameraBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cameraBottom, @NonNull Button cameraCapture, @NonNull Button cameraClose, @NonNull TextView cameraCount, @NonNull SurfaceView cameraHolder, @NonNull Button cameraNext, @NonNull ImageView cameraThumbnail, @NonNull CommonSnackBarContainerBinding snackBarContainer) {
    this.rootView = rootView;
    this.cameraBottom = cameraBottom;
    this.cameraCapture = cameraCapture;
    this.cameraClose = cameraClose;
    this.cameraCount = cameraCount;
    this.cameraHolder = cameraHolder;
    this.cameraNext = cameraNext;
    this.cameraThumbnail = cameraThumbnail;
    this.snackBarContainer = snackBarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout parameters and stays detached until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters and false stops the inflater from attaching, so the
    // addView below decides; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being looked up, so a break leaves it naming the first
    // missing view. For example, if camera_count is absent, the four lookups after it never run,
    // and the exception reports camera_count even if later views are also missing.
    missingId: {
      id = R.id.camera_bottom;
      LinearLayout cameraBottom = ViewBindings.findChildViewById(rootView, id);
      if (cameraBottom == null) {
        break missingId;
      }

      id = R.id.camera_capture;
      Button cameraCapture = ViewBindings.findChildViewById(rootView, id);
      if (cameraCapture == null) {
        break missingId;
      }

      id = R.id.camera_close;
      Button cameraClose = ViewBindings.findChildViewById(rootView, id);
      if (cameraClose == null) {
        break missingId;
      }

      id = R.id.camera_count;
      TextView cameraCount = ViewBindings.findChildViewById(rootView, id);
      if (cameraCount == null) {
        break missingId;
      }

      id = R.id.camera_holder;
      SurfaceView cameraHolder = ViewBindings.findChildViewById(rootView, id);
      if (cameraHolder == null) {
        break missingId;
      }

      id = R.id.camera_next;
      Button cameraNext = ViewBindings.findChildViewById(rootView, id);
      if (cameraNext == null) {
        break missingId;
      }

      id = R.id.camera_thumbnail;
      ImageView cameraThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cameraThumbnail == null) {
        break missingId;
      }

      id = R.id.snack_bar_container;
      View snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }
      // Wrapped only after the null check, once the include root is known to exist.
      CommonSnackBarContainerBinding binding_snackBarContainer = CommonSnackBarContainerBinding.bind(snackBarContainer);

      // Reached only when all eight lookups succeed, so every field of the new instance is
      // non-null.
      return new ActivityCameraBinding((FrameLayout) rootView, cameraBottom, cameraCapture, cameraClose, cameraCount, cameraHolder, cameraNext, cameraThumbnail, binding_snackBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
