/*
 * Gives typed access to an inflated widget_resizeable_image_view layout whose root is a
 * DraggableLayout. It holds delete, rotate and image ImageViews plus two ConstraintLayouts:
 * resizeableView and resizeableViewBorder. bind looks up the children by id in a fixed order and
 * builds the object only if all are found. Otherwise it throws naming the first missing id.
 * ItemSignBinding calls the same bind on the view it finds under widget_resizeable, so any missing
 * id here also surfaces from that outer bind.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;
import com.selletra.app.view.widget.DraggableLayout;

public final class WidgetResizeableImageViewBinding implements ViewBinding {
  @NonNull
  private final DraggableLayout rootView;

  @NonNull
  public final ImageView resizeableDel;

  /**
   * Always the same object as the root: bind fills it by casting rootView, not by a child lookup.
   */
  @NonNull
  public final DraggableLayout resizeableDraggableLayout;

  @NonNull
  public final ImageView resizeableImageView;

  @NonNull
  public final ImageView resizeableRotate;

  @NonNull
  public final ConstraintLayout resizeableView;

  @NonNull
  public final ConstraintLayout resizeableViewBorder;

  private WidgetResizeableImageViewBinding(@NonNull DraggableLayout rootView,
      @NonNull ImageView resizeableDel, @NonNull DraggableLayout resizeableDraggableLayout,
      @NonNull ImageView resizeableImageView, @NonNull ImageView resizeableRotate,
      @NonNull ConstraintLayout resizeableView, @NonNull ConstraintLayout resizeableViewBorder) {
    this.rootView = rootView;
    this.resizeableDel = resizeableDel;
    this.resizeableDraggableLayout = resizeableDraggableLayout;
    this.resizeableImageView = resizeableImageView;
    this.resizeableRotate = resizeableRotate;
    this.resizeableView = resizeableView;
    this.resizeableViewBorder = resizeableViewBorder;
  }

  @Override
  @NonNull
  public DraggableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetResizeableImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetResizeableImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. parent only supplies the LayoutParams type.
    View root = inflater.inflate(R.layout.widget_resizeable_image_view, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetResizeableImageViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // resizeable_del is checked first, so it is reported ahead of any other missing child.
      id = R.id.resizeable_del;
      ImageView resizeableDel = ViewBindings.findChildViewById(rootView, id);
      if (resizeableDel == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field. The cast runs only after resizeable_del
      // was found, and throws ClassCastException if the root is not a DraggableLayout.
      DraggableLayout resizeableDraggableLayout = (DraggableLayout) rootView;

      id = R.id.resizeable_image_view;
      ImageView resizeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (resizeableImageView == null) {
        break missingId;
      }

      id = R.id.resizeable_rotate;
      ImageView resizeableRotate = ViewBindings.findChildViewById(rootView, id);
      if (resizeableRotate == null) {
        break missingId;
      }

      id = R.id.resizeable_view;
      // A found view that is not a ConstraintLayout fails with ClassCastException, not with the
      // missing-id message.
      ConstraintLayout resizeableView = ViewBindings.findChildViewById(rootView, id);
      if (resizeableView == null) {
        break missingId;
      }

      id = R.id.resizeable_view_border;
      ConstraintLayout resizeableViewBorder = ViewBindings.findChildViewById(rootView, id);
      if (resizeableViewBorder == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root is passed twice, once as rootView and
      // once as resizeableDraggableLayout.
      return new WidgetResizeableImageViewBinding((DraggableLayout) rootView, resizeableDel,
          resizeableDraggableLayout, resizeableImageView, resizeableRotate, resizeableView,
          resizeableViewBorder);
    }
    // id holds the last id set before the break, so the message names the absent child, such as
    // com.selletra.app:id/resizeable_view_border.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
