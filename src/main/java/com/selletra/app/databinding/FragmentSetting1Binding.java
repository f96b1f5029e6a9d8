/*
 * Wraps the fragment_setting1 layout in one object whose final fields hold each required child
 * view, so callers reach the views without repeated lookups. Both inflate overloads end in bind,
 * which looks up every id in a fixed order and passes the results to the private constructor, so
 * that is the only path to an instance. The first id that bind cannot find stops the work and is
 * reported in a NullPointerException, so a returned binding never holds a null view. Callers
 * inflate or bind first and then read the fields or getRoot; nothing else is stored.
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
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * it was built from for its whole life.
 */
public final class FragmentSetting1Binding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final ImageView avatar;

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

  /**
   * The four guidelines are required like any other view, so removing one from the layout makes
   * bind throw even if no code reads the field.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView integral;

  @NonNull
  public final ConstraintLayout integralLayout;

  @NonNull
  public final ImageView integralShop;

  @NonNull
  public final LinearLayout login;

  @NonNull
  public final TextView logout;

  @NonNull
  public final ImageView medal;

  @NonNull
  public final ConstraintLayout nameCard;

  @NonNull
  public final ImageView nameCardBackground;

  /**
   * nameCard, nameCardFunctionalMember and nameCardGuest must all be present together; bind
   * rejects a layout that carries only some of them.
   */
  @NonNull
  public final ConstraintLayout nameCardFunctionalMember;

  @NonNull
  public final ConstraintLayout nameCardGuest;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final LinearLayout privacyPolicy;

  @NonNull
  public final LinearLayout shareApp;

  @NonNull
  public final LinearLayout userAgreement;

  /**
   * Private, so only bind creates instances; it stores the arguments with no checks of its own and
   * relies on bind having already rejected every null.
   */
  private FragmentSetting1Binding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout aboutUs,
      @NonNull ImageView avatar, @NonNull LinearLayout callCenter,
      @NonNull LinearLayout cancelAccount, @NonNull LinearLayout checkUpdate,
      @NonNull LinearLayout clearCache, @NonNull TextView expirationData,
      @NonNull LinearLayout feedback, @NonNull Guideline guideline, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull TextView integral,
      @NonNull ConstraintLayout integralLayout, @NonNull ImageView integralShop,
      @NonNull LinearLayout login, @NonNull TextView logout, @NonNull ImageView medal,
      @NonNull ConstraintLayout nameCard, @NonNull ImageView nameCardBackground,
      @NonNull ConstraintLayout nameCardFunctionalMember,
      @NonNull ConstraintLayout nameCardGuest, @NonNull TextView nickname,
      @NonNull LinearLayout privacyPolicy, @NonNull LinearLayout shareApp,
      @NonNull LinearLayout userAgreement) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.avatar = avatar;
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
    this.integral = integral;
    this.integralLayout = integralLayout;
    this.integralShop = integralShop;
    this.login = login;
    this.logout = logout;
    this.medal = medal;
    this.nameCard = nameCard;
    this.nameCardBackground = nameCardBackground;
    this.nameCardFunctionalMember = nameCardFunctionalMember;
    this.nameCardGuest = nameCardGuest;
    this.nickname = nickname;
    this.privacyPolicy = privacyPolicy;
    this.shareApp = shareApp;
    this.userAgreement = userAgreement;
  }

  /**
   * Returns the same ConstraintLayout instance on every call, namely the view that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout params are not generated
   * from any parent.
   */
  @NonNull
  public static FragmentSetting1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent the addView
   * call throws.
   */
  @NonNull
  public static FragmentSetting1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root itself rather than the
    // parent. The parent, when given, still lets the inflater build layout params for the root,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_setting1, parent, false);
    // Attaching happens before bind, so if bind then throws, the root has already been added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate. Each local's declared type is inferred as the
   * generic result of findChildViewById, so a view found under the right id but of another class
   * fails with ClassCastException rather than being treated as missing. If all 26 lookups succeed,
   * rootView is cast to ConstraintLayout, and that cast fails the same way when the root is some
   * other view.
   */
  @NonNull
  public static FragmentSetting1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below, because the
    // normal end of the block returns.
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

      // Example: if about_us and avatar are found but call_center is not, id holds
      // R.id.call_center at the break, the message names call_center, and the later lookups never
      // run.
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

      id = R.id.integral;
      TextView integral = ViewBindings.findChildViewById(rootView, id);
      if (integral == null) {
        break missingId;
      }

      id = R.id.integral_layout;
      ConstraintLayout integralLayout = ViewBindings.findChildViewById(rootView, id);
      if (integralLayout == null) {
        break missingId;
      }

      id = R.id.integral_shop;
      ImageView integralShop = ViewBindings.findChildViewById(rootView, id);
      if (integralShop == null) {
        break missingId;
      }

      id = R.id.login;
      LinearLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.medal;
      ImageView medal = ViewBindings.findChildViewById(rootView, id);
      if (medal == null) {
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

      id = R.id.name_card_functional_member;
      ConstraintLayout nameCardFunctionalMember = ViewBindings.findChildViewById(rootView, id);
      if (nameCardFunctionalMember == null) {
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

      id = R.id.share_app;
      LinearLayout shareApp = ViewBindings.findChildViewById(rootView, id);
      if (shareApp == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      LinearLayout userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // This point is reached only when every lookup returned non-null, so each constructor
      // argument honours its @NonNull mark.
      return new FragmentSetting1Binding((ConstraintLayout) rootView, aboutUs, avatar, callCenter,
          cancelAccount, checkUpdate, clearCache, expirationData, feedback, guideline, guideline1,
          guideline2, guideline3, integral, integralLayout, integralShop, login, logout, medal,
          nameCard, nameCardBackground, nameCardFunctionalMember, nameCardGuest, nickname,
          privacyPolicy, shareApp, userAgreement);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is an error, never a null result, which keeps the @NonNull return true; a
    // caller that must tolerate a different layout has to catch this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
