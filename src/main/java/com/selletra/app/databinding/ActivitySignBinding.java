/*
 * Gives typed access to the signing screen's views under a FrameLayout root. These are an index
 * label, a bottom bar with a detail panel that holds a close button and a list, two action
 * buttons, a ViewPager2 and two included sections. inflate builds the view tree and passes the
 * root to bind. bind looks up these ten children by ID in a fixed order and wraps the snack bar
 * and toolbar includes in their own bindings. It returns one immutable holder, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selletra.app.R;

/**
 * Binding for R.layout.activity_sign.
 */
public final class ActivitySignBinding implements ViewBinding {
  /**
   * Fixed as a FrameLayout by the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView index;

  @NonNull
  public final LinearLayout navigationBottom;

  /**
   * The detail panel is looked up by ID among all the root's descendants, so its close button and
   * list are found as separate fields as well.
   */
  @NonNull
  public final LinearLayout navigationBottomDetail;

  @NonNull
  public final Button navigationBottomDetailClose;

  @NonNull
  public final RecyclerView navigationBottomDetailList;

  @NonNull
  public final Button seal;

  @NonNull
  public final Button sign;

  /**
   * Nested binding for the included snack bar section; its children are reached through it.
   */
  @NonNull
  public final CommonSnackBarContainerBinding snackBarContainer;

  /**
   * Nested binding for the included toolbar.
   */
  @NonNull
  public final CommonToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewPage;

  private ActivitySignBinding(@NonNull FrameLayout rootView, @NonNull TextView index, @NonNull LinearLayout navigationBottom, @NonNull LinearLayout navigationBottomDetail, @NonNull Button navigationBottomDetailClose, @NonNull RecyclerView navigationBottomDetailList, @NonNull Button seal, @NonNull Button sign, @NonNull CommonSnackBarContainerBinding snackBarContainer, @NonNull CommonToolbarBinding toolbar, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.index = index;
    this.navigationBottom = navigationBottom;
    this.navigationBottomDetail = navigationBottomDetail;
    this.navigationBottomDetailClose = navigationBottomDetailClose;
    this.navigationBottomDetailList = navigationBottomDetailList;
    this.seal = seal;
    this.sign = sign;
    this.snackBarContainer = snackBarContainer;
    this.toolbar = toolbar;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent only supplies layout parameters; the addView below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves it on the first missing view. For
    // example, if navigation_bottom_detail_list is absent, the five lookups after it never run and
    // the exception names that list even if later views are also missing.
    missingId: {
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      id = R.id.navigation_bottom;
      LinearLayout navigationBottom = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottom == null) {
        break missingId;
      }

      id = R.id.navigation_bottom_detail;
      LinearLayout navigationBottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottomDetail == null) {
        break missingId;
      }

      id = R.id.navigation_bottom_detail_close;
      Button navigationBottomDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottomDetailClose == null) {
        break missingId;
      }

      id = R.id.navigation_bottom_detail_list;
      RecyclerView navigationBottomDetailList = ViewBindings.findChildViewById(rootView, id);
      if (navigationBottomDetailList == null) {
        break missingId;
      }

      id = R.id.seal;
      Button seal = ViewBindings.findChildViewById(rootView, id);
      if (seal == null) {
        break missingId;
      }

      id = R.id.sign;
      Button sign = ViewBindings.findChildViewById(rootView, id);
      if (sign == null) {
        break missingId;
      }

      id = R.id.snack_bar_container;
      View snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }
      // Each include root is wrapped right after its null check, so the nested bind never receives
      // a missing view.
      CommonSnackBarContainerBinding binding_snackBarContainer = CommonSnackBarContainerBinding.bind(snackBarContainer);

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

      // Reached only when all ten lookups succeed, so every field of the new instance is non-null.
      return new ActivitySignBinding((FrameLayout) rootView, index, navigationBottom, navigationBottomDetail, navigationBottomDetailClose, navigationBottomDetailList, seal, sign, binding_snackBarContainer, binding_toolbar, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
