/*
 * Gives typed access to the photo edit layout: a bottom navigation bar, an included toolbar and a
 * ViewPager2 under a LinearLayout root. inflate builds the view tree and passes the root to bind.
 * bind looks up the three children in a fixed order and wraps the toolbar include in its own
 * binding. It returns one immutable instance, or throws a NullPointerException naming the first
 * absent ID.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selletra.app.R;

/**
 * Binding for R.layout.activity_photo_edit.
 */
public final class ActivityPhotoEditBinding implements ViewBinding {
  /**
   * Unlike the FrameLayout roots of the other screens, this root is cast to LinearLayout, so a
   * different root type fails in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomNavigationView navigationBottom;

  /**
   * Nested binding over the included toolbar; its child views are reached through this object.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPage;

  private ActivityPhotoEditBinding(@NonNull LinearLayout rootView, @NonNull BottomNavigationView navigationBottom, @NonNull CommonToolbarBinding toolbar, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.navigationBottom = navigationBottom;
    this.toolbar = toolbar;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the root has no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters only; attaching is left to the addView below, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.activity_photo_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoEditBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break names the first missing view. For example, if
    // navigation_bottom is absent, id stays R.id.navigation_bottom and neither toolbar nor
    // view_page is searched.
    missingId: {
      id = R.id.navigation_bottom;
      BottomNavigationView navigationBottom = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottom == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      CommonToolbarBinding binding_toolbar = CommonToolbarBinding.bind(toolbar);

      id = R.id.view_page;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new ActivityPhotoEditBinding((LinearLayout) rootView, navigationBottom, binding_toolbar, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
