/*
 * Binds the views of the activity_vip layout into typed public fields, so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each child id in a fixed order, wraps the snack bar container in its own
 * CommonSnackBarContainerBinding, and passes everything to the private constructor. The result is
 * either a binding whose fields are all non-null or a NullPointerException naming the first id
 * that was not found, so a half-filled binding never escapes. The root must be a ConstraintLayout
 * for the final cast to succeed.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It stays private and is handed out only through getRoot, which
   * narrows the ViewBinding return type from View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Container paired with the alipaySelectStatus image below; wechat and wechatSelectStatus at the
   * end of the field list form the same container-plus-image pair.
   */
  @NonNull
  public final LinearLayout alipay;

  @NonNull
  public final ImageView alipaySelectStatus;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final LinearLayout payCategory;

  /**
   * A nested binding rather than a raw view: bind finds the snack_bar_container view and wraps it,
   * so code reaches that view through snackBarContainer.getRoot().
   */
  @NonNull
  public final CommonSnackBarContainerBinding snackBarContainer;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView upgradeNow;

  /**
   * First of three parallel groups. Each vipN container comes with OriginalPrice, PresentPrice and
   * PriceUnit text views plus Rect and Status images, and vip2 and vip3 repeat this six-field
   * shape exactly.
   */
  @NonNull
  public final RelativeLayout vip1;

  @NonNull
  public final TextView vip1OriginalPrice;

  @NonNull
  public final TextView vip1PresentPrice;

  @NonNull
  public final TextView vip1PriceUnit;

  @NonNull
  public final ImageView vip1Rect;

  @NonNull
  public final ImageView vip1Status;

  @NonNull
  public final RelativeLayout vip2;

  @NonNull
  public final TextView vip2OriginalPrice;

  @NonNull
  public final TextView vip2PresentPrice;

  @NonNull
  public final TextView vip2PriceUnit;

  @NonNull
  public final ImageView vip2Rect;

  @NonNull
  public final ImageView vip2Status;

  @NonNull
  public final RelativeLayout vip3;

  @NonNull
  public final TextView vip3OriginalPrice;

  @NonNull
  public final TextView vip3PresentPrice;

  @NonNull
  public final TextView vip3PriceUnit;

  @NonNull
  public final ImageView vip3Rect;

  @NonNull
  public final ImageView vip3Status;

  @NonNull
  public final LinearLayout wechat;

  @NonNull
  public final ImageView wechatSelectStatus;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument
   * before this constructor stores them.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout alipay,
      @NonNull ImageView alipaySelectStatus, @NonNull ImageView cancel,
      @NonNull LinearLayout payCategory, @NonNull CommonSnackBarContainerBinding snackBarContainer,
      @NonNull TextView subTitle, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle,
      @NonNull ImageView upgradeNow, @NonNull RelativeLayout vip1,
      @NonNull TextView vip1OriginalPrice, @NonNull TextView vip1PresentPrice,
      @NonNull TextView vip1PriceUnit, @NonNull ImageView vip1Rect, @NonNull ImageView vip1Status,
      @NonNull RelativeLayout vip2, @NonNull TextView vip2OriginalPrice,
      @NonNull TextView vip2PresentPrice, @NonNull TextView vip2PriceUnit,
      @NonNull ImageView vip2Rect, @NonNull ImageView vip2Status, @NonNull RelativeLayout vip3,
      @NonNull TextView vip3OriginalPrice, @NonNull TextView vip3PresentPrice,
      @NonNull TextView vip3PriceUnit, @NonNull ImageView vip3Rect, @NonNull ImageView vip3Status,
      @NonNull LinearLayout wechat, @NonNull ImageView wechatSelectStatus) {
    this.rootView = rootView;
    this.alipay = alipay;
    this.alipaySelectStatus = alipaySelectStatus;
    this.cancel = cancel;
    this.payCategory = payCategory;
    this.snackBarContainer = snackBarContainer;
    this.subTitle = subTitle;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.upgradeNow = upgradeNow;
    this.vip1 = vip1;
    this.vip1OriginalPrice = vip1OriginalPrice;
    this.vip1PresentPrice = vip1PresentPrice;
    this.vip1PriceUnit = vip1PriceUnit;
    this.vip1Rect = vip1Rect;
    this.vip1Status = vip1Status;
    this.vip2 = vip2;
    this.vip2OriginalPrice = vip2OriginalPrice;
    this.vip2PresentPrice = vip2PresentPrice;
    this.vip2PriceUnit = vip2PriceUnit;
    this.vip2Rect = vip2Rect;
    this.vip2Status = vip2Status;
    this.vip3 = vip3;
    this.vip3OriginalPrice = vip3OriginalPrice;
    this.vip3PresentPrice = vip3PresentPrice;
    this.vip3PriceUnit = vip3PriceUnit;
    this.vip3Rect = vip3Rect;
    this.vip3Status = vip3Status;
    this.wechat = wechat;
    this.wechatSelectStatus = wechatSelectStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller decides where the returned root goes.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView on it.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from parent. The actual attaching is left to the explicit addView below, so those params
    // apply in both cases.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the fresh tree whether or not it was attached, so a layout missing an id fails
    // here with the named exception.
    return bind(root);
  }

  /**
   * Also usable on an activity_vip tree inflated elsewhere. Lookups run in field order, and the
   * first null ends the search.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block gives a single failure exit. Any failed lookup breaks out past the return
    // with id still holding the failing resource, and only a full run reaches the constructor.
    missingId: {
      id = R.id.alipay;
      LinearLayout alipay = ViewBindings.findChildViewById(rootView, id);
      if (alipay == null) {
        break missingId;
      }

      id = R.id.alipay_select_status;
      ImageView alipaySelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (alipaySelectStatus == null) {
        break missingId;
      }

      // cancel is an ImageView here, while the same R.id.cancel is bound as a Button in the dialog
      // layouts and as a TextView in fragment_files. The element in this layout must be an
      // ImageView, or the assignment from the generic lookup throws ClassCastException.
      id = R.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.pay_category;
      LinearLayout payCategory = ViewBindings.findChildViewById(rootView, id);
      if (payCategory == null) {
        break missingId;
      }

      // Looked up as a plain View first; the typed wrapper is built only after the null check has
      // passed.
      id = R.id.snack_bar_container;
      View snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }
      // CommonSnackBarContainerBinding.bind casts this view to ConstraintLayout, so the view at
      // snack_bar_container must be one, or a ClassCastException results here.
      CommonSnackBarContainerBinding binding_snackBarContainer = CommonSnackBarContainerBinding.bind(snackBarContainer);

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.upgrade_now;
      ImageView upgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (upgradeNow == null) {
        break missingId;
      }

      // Order matters only for the error message: if vip1 and vip3 were both absent, the exception
      // would name vip1, because the block stops at the first null.
      id = R.id.vip1;
      RelativeLayout vip1 = ViewBindings.findChildViewById(rootView, id);
      if (vip1 == null) {
        break missingId;
      }

      id = R.id.vip1_original_price;
      TextView vip1OriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (vip1OriginalPrice == null) {
        break missingId;
      }

      id = R.id.vip1_present_price;
      TextView vip1PresentPrice = ViewBindings.findChildViewById(rootView, id);
      if (vip1PresentPrice == null) {
        break missingId;
      }

      id = R.id.vip1_price_unit;
      TextView vip1PriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (vip1PriceUnit == null) {
        break missingId;
      }

      id = R.id.vip1_rect;
      ImageView vip1Rect = ViewBindings.findChildViewById(rootView, id);
      if (vip1Rect == null) {
        break missingId;
      }

      id = R.id.vip1_status;
      ImageView vip1Status = ViewBindings.findChildViewById(rootView, id);
      if (vip1Status == null) {
        break missingId;
      }

      id = R.id.vip2;
      RelativeLayout vip2 = ViewBindings.findChildViewById(rootView, id);
      if (vip2 == null) {
        break missingId;
      }

      id = R.id.vip2_original_price;
      TextView vip2OriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (vip2OriginalPrice == null) {
        break missingId;
      }

      id = R.id.vip2_present_price;
      TextView vip2PresentPrice = ViewBindings.findChildViewById(rootView, id);
      if (vip2PresentPrice == null) {
        break missingId;
      }

      id = R.id.vip2_price_unit;
      TextView vip2PriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (vip2PriceUnit == null) {
        break missingId;
      }

      id = R.id.vip2_rect;
      ImageView vip2Rect = ViewBindings.findChildViewById(rootView, id);
      if (vip2Rect == null) {
        break missingId;
      }

      id = R.id.vip2_status;
      ImageView vip2Status = ViewBindings.findChildViewById(rootView, id);
      if (vip2Status == null) {
        break missingId;
      }

      id = R.id.vip3;
      RelativeLayout vip3 = ViewBindings.findChildViewById(rootView, id);
      if (vip3 == null) {
        break missingId;
      }

      id = R.id.vip3_original_price;
      TextView vip3OriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (vip3OriginalPrice == null) {
        break missingId;
      }

      id = R.id.vip3_present_price;
      TextView vip3PresentPrice = ViewBindings.findChildViewById(rootView, id);
      if (vip3PresentPrice == null) {
        break missingId;
      }

      id = R.id.vip3_price_unit;
      TextView vip3PriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (vip3PriceUnit == null) {
        break missingId;
      }

      id = R.id.vip3_rect;
      ImageView vip3Rect = ViewBindings.findChildViewById(rootView, id);
      if (vip3Rect == null) {
        break missingId;
      }

      id = R.id.vip3_status;
      ImageView vip3Status = ViewBindings.findChildViewById(rootView, id);
      if (vip3Status == null) {
        break missingId;
      }

      id = R.id.wechat;
      LinearLayout wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }

      id = R.id.wechat_select_status;
      ImageView wechatSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (wechatSelectStatus == null) {
        break missingId;
      }

      // The rootView cast is checked only here. A root that is not a ConstraintLayout throws
      // ClassCastException even after every child was found.
      return new ActivityVipBinding((ConstraintLayout) rootView, alipay, alipaySelectStatus, cancel,
          payCategory, binding_snackBarContainer, subTitle, toolbar, toolbarTitle, upgradeNow,
          vip1, vip1OriginalPrice, vip1PresentPrice, vip1PriceUnit, vip1Rect, vip1Status, vip2,
          vip2OriginalPrice, vip2PresentPrice, vip2PriceUnit, vip2Rect, vip2Status, vip3,
          vip3OriginalPrice, vip3PresentPrice, vip3PriceUnit, vip3Rect, vip3Status, wechat,
          wechatSelectStatus);
    }
    // Reached only through a break. getResourceName turns the integer id into its
    // package:type/entry name, so an absent upgrade_now gives a message ending in id/upgrade_now.
    String missingId = rootView.getResources().getResourceName(id);
    // The message, not the exception type, identifies which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
