/*
 * Holds typed references to an inflated item_sign layout: a ConstraintLayout root, an ImageView,
 * and a nested WidgetResizeableImageViewBinding for the included resizeable widget. bind finds
 * imageView, then the widget's root view by id, and passes that view to
 * WidgetResizeableImageViewBinding.bind. Building the nested object validates the widget's own
 * children as well. A failure at either level ends in a NullPointerException naming the missing
 * id.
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

public final class ItemSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Nested binding for the view under widget_resizeable. Its fields reach the widget's delete,
   * rotate, image and border views.
   */
  @NonNull
  public final WidgetResizeableImageViewBinding widgetResizeable;

  private ItemSignBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull WidgetResizeableImageViewBinding widgetResizeable) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.widgetResizeable = widgetResizeable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. Attaching happens below, so binding runs on a tree
    // that may already be in parent.
    View root = inflater.inflate(R.layout.item_sign, parent, false);
    // A true flag requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.widget_resizeable;
      // Looked up as a plain View because its typed children are resolved by the nested bind on
      // the next line.
      View widgetResizeable = ViewBindings.findChildViewById(rootView, id);
      if (widgetResizeable == null) {
        break missingId;
      }
      // Throws its own NullPointerException if a child inside the widget is missing, so the
      // message may name an id such as resizeable_rotate rather than one from this layout. It also
      // casts the view to DraggableLayout.
      WidgetResizeableImageViewBinding binding_widgetResizeable = WidgetResizeableImageViewBinding.bind(widgetResizeable);

      // The root cast requires a ConstraintLayout.
      return new ItemSignBinding((ConstraintLayout) rootView, imageView, binding_widgetResizeable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
