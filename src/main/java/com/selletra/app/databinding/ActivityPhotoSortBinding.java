package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

/**
 * Binding for R.layout.activity_photo_sort.
 */
public final class ActivityPhotoSortBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonSnackBarContainerBinding snackBarContainer;

  @NonNull
  public final CommonToolbarBinding toolbar;

  private ActivityPhotoSortBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CommonSnackBarContainerBinding snackBarContainer, @NonNull CommonToolbarBinding toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.snackBarContainer = snackBarContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.snack_bar_container;
      View snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }
      CommonSnackBarContainerBinding binding_snackBarContainer = CommonSnackBarContainerBinding.bind(snackBarContainer);

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      return new ActivityPhotoSortBinding((FrameLayout) rootView, recyclerView, binding_snackBarContainer, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
