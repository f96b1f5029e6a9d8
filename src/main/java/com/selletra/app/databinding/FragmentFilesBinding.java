/*
 * Binds the fragment_files layout: a ConstraintLayout root holding a RecyclerView list, a nested
 * floatView ConstraintLayout, and text views for a default title, a selected-count title,
 * select-all and cancel. inflate builds the tree and passes it to bind. bind resolves each id in
 * field order and either constructs the binding or throws a NullPointerException naming the first
 * absent id.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

public final class FragmentFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * cancel is a TextView in this layout, while the same R.id.cancel is an ImageView in
   * activity_vip and a Button in the dialogs; each binding's field type follows its own layout.
   */
  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView defaultTitle;

  /**
   * A ConstraintLayout nested under the root and distinct from rootView. Both have the same type,
   * so getRoot() and floatView are not interchangeable.
   */
  @NonNull
  public final ConstraintLayout floatView;

  /**
   * The binding only supplies the RecyclerView; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView selectAll;

  @NonNull
  public final TextView selectedCountTitle;

  private FragmentFilesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView defaultTitle, @NonNull ConstraintLayout floatView,
      @NonNull RecyclerView list, @NonNull TextView selectAll,
      @NonNull TextView selectedCountTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.defaultTitle = defaultTitle;
    this.floatView = floatView;
    this.list = list;
    this.selectAll = selectAll;
    this.selectedCountTitle = selectedCountTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw, with id set to the resource just
    // tried.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // defaultTitle and floatView are written in camelCase in R.id, while the other ids use
      // underscores; the field names are camelCase either way.
      id = R.id.defaultTitle;
      TextView defaultTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultTitle == null) {
        break missingId;
      }

      id = R.id.floatView;
      ConstraintLayout floatView = ViewBindings.findChildViewById(rootView, id);
      if (floatView == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.select_all;
      TextView selectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectAll == null) {
        break missingId;
      }

      id = R.id.selected_count_title;
      TextView selectedCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCountTitle == null) {
        break missingId;
      }

      // Reached only when all six children were found; the root must be a ConstraintLayout for
      // this cast.
      return new FragmentFilesBinding((ConstraintLayout) rootView, cancel, defaultTitle, floatView,
          list, selectAll, selectedCountTitle);
    }
    // Example: a layout without select_all produces a message ending in id/select_all, since the
    // earlier lookups succeed and the block breaks there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
