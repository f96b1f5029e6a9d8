/*
 * Wraps the fragment_setting layout in one object whose final fields hold its required child
 * views, using the same inflate, bind and constructor path as FragmentSetting1Binding. Many ids
 * are shared with that binding, such as R.id.about_us and R.id.nickname, but each binding resolves
 * them only in its own layout. bind checks the 23 ids one by one and throws a NullPointerException
 * naming the first one absent, so no field is ever null. Callers inflate or bind first and then
 * read the fields; there is no other state.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

/**
 * Instances are immutable, with all views fixed at construction.
 */
public final class FragmentSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final ImageView avatar;

  /**
   * Declared as plain View, so any view class under bottom_divider passes bind; the other fields
   * need a specific class.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout callCenter;

  @NonNull
  public final LinearLayout cancelAccount;

  @NonNull
  public final LinearLayout checkUpdate;

  @NonNull
  public final LinearLayout clearCache;

  @NonNull
  public final TextView expirationData;

  @NonNull
  public final LinearLayout feedback;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView logout;

  @NonNull
  public final ConstraintLayout nameCard;

  @NonNull
  public final ImageView nameCardBackground;

  @NonNull
  public final ConstraintLayout nameCardGuest;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout userAgreement;

  @NonNull
  public final ImageView vip;

  /**
   * Private; it stores what bind found without checking anything again.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutUs,
      @NonNull ImageView avatar, @NonNull View bottomDivider, @NonNull LinearLayout callCenter,
      @NonNull LinearLayout cancelAccount, @NonNull LinearLayout checkUpdate,
      @NonNull LinearLayout clearCache, @NonNull TextView expirationData,
      @NonNull LinearLayout feedback, @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull LinearLayout login,
      @NonNull TextView loginText, @NonNull TextView logout, @NonNull ConstraintLayout nameCard,
      @NonNull ImageView nameCardBackground, @NonNull ConstraintLayout nameCardGuest,
      @NonNull TextView nickname, @NonNull LinearLayout privacyPolicy,
      @NonNull LinearLayout userAgreement, @NonNull ImageView vip) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.avatar = avatar;
    this.bottomDivider = bottomDivider;
    this.callCenter = callCenter;
    this.cancelAccount = cancelAccount;
    this.checkUpdate = checkUpdate;
    this.clearCache = clearCache;
    this.expirationData = expirationData;
    this.feedback = feedback;
    this.guideline = guideline;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.login = login;
    this.loginText = loginText;
    this.logout = logout;
    this.nameCard = nameCard;
    this.nameCardBackground = nameCardBackground;
    this.nameCardGuest = nameCardGuest;
    this.nickname = nickname;
    this.privacyPolicy = privacyPolicy;
    this.userAgreement = userAgreement;
    this.vip = vip;
  }

  /**
   * Always returns the root instance that bind validated.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so no layout params are generated for the root.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed for attachToRoot so the returned view is the layout root; attaching,
    // if requested, is done by hand after this call.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws while the root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view that has these ids below it. A found view of the wrong class throws
   * ClassCastException at its typed local, and a root that is not a ConstraintLayout fails at the
   * cast before the constructor call.
   */
  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.about_us;
      LinearLayout aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // The View type here means this lookup can fail only through a null, never through a class
      // mismatch.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.call_center;
      LinearLayout callCenter = ViewBindings.findChildViewById(rootView, id);
      if (callCenter == null) {
        break missingId;
      }

      id = R.id.cancel_account;
      LinearLayout cancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (cancelAccount == null) {
        break missingId;
      }

      id = R.id.check_update;
      LinearLayout checkUpdate = ViewBindings.findChildViewById(rootView, id);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      LinearLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.expiration_data;
      TextView expirationData = ViewBindings.findChildViewById(rootView, id);
      if (expirationData == null) {
        break missingId;
      }

      id = R.id.feedback;
      LinearLayout feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // Example: if every id up to guideline3 is found but login is missing, id holds R.id.login
      // when the block breaks, and login_text, vip and the others are never looked up.
      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_text;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.name_card;
      ConstraintLayout nameCard = ViewBindings.findChildViewById(rootView, id);
      if (nameCard == null) {
        break missingId;
      }

      id = R.id.name_card_background;
      ImageView nameCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (nameCardBackground == null) {
        break missingId;
      }

      id = R.id.name_card_guest;
      ConstraintLayout nameCardGuest = ViewBindings.findChildViewById(rootView, id);
      if (nameCardGuest == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      LinearLayout privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeeded.
      return new FragmentSettingBinding((ConstraintLayout) rootView, aboutUs, avatar, bottomDivider,
          callCenter, cancelAccount, checkUpdate, clearCache, expirationData, feedback, guideline,
          guideline1, guideline2, guideline3, login, loginText, logout, nameCard,
          nameCardBackground, nameCardGuest, nickname, privacyPolicy, userAgreement, vip);
    }
    // The resource name replaces the raw integer so the message identifies the view by its layout
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is an error rather than a null field; callers that reuse this binding on
    // another layout must catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
