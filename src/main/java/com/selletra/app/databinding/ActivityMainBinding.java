/*
 * Gives typed access to the main screen's views under a FrameLayout root: four import entries, an
 * import panel, a content container, three navigation controls and an included snack bar section.
 * inflate builds the view tree and hands the root to bind. bind resolves these ten children by ID
 * in a fixed order and wraps the included section in its own binding. It returns one immutable
 * holder, or throws a NullPointerException naming the first ID it could not find.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

/**
 * Binding for R.layout.activity_main.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout, a type the cast in bind guarantees.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cameraImport;

  @NonNull
  public final LinearLayout galleryImport;

  @NonNull
  public final LinearLayout importLayout;

  /**
   * A FrameLayout found by ID among the root's descendants, so it is a separate view from rootView
   * even though both share the type.
   */
  @NonNull
  public final FrameLayout mainContainer;

  @NonNull
  public final RadioButton mainNavigationFiles;

  /**
   * Typed as a plain Button, unlike the two RadioButton navigation fields, so no checked state is
   * available through this reference.
   */
  @NonNull
  public final Button mainNavigationImport;

  @NonNull
  public final RadioButton mainNavigationSetting;

  @NonNull
  public final LinearLayout pdfImport;

  @NonNull
  public final LinearLayout sealImport;

  /**
   * Nested binding for the included section; the container's children are reached through it.
   */
  @NonNull
  public final CommonSnackBarContainerBinding snackBarContainer;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout cameraImport, @NonNull LinearLayout galleryImport, @NonNull LinearLayout importLayout, @NonNull FrameLayout mainContainer, @NonNull RadioButton mainNavigationFiles, @NonNull Button mainNavigationImport, @NonNull RadioButton mainNavigationSetting, @NonNull LinearLayout pdfImport, @NonNull LinearLayout sealImport, @NonNull CommonSnackBarContainerBinding snackBarContainer) {
    this.rootView = rootView;
    this.cameraImport = cameraImport;
    this.galleryImport = galleryImport;
    this.importLayout = importLayout;
    this.mainContainer = mainContainer;
    this.mainNavigationFiles = mainNavigationFiles;
    this.mainNavigationImport = mainNavigationImport;
    this.mainNavigationSetting = mainNavigationSetting;
    this.pdfImport = pdfImport;
    this.sealImport = sealImport;
    this.snackBarContainer = snackBarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters for the root, and the root stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout parameters only; the inflater does not attach, and the addView
    // below calls parent directly, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so a break leaves it on the missing view. For example, with nine
    // views present and only seal_import absent, all earlier lookups succeed, snack_bar_container
    // is never searched, and the exception names seal_import.
    missingId: {
      id = R.id.camera_import;
      LinearLayout cameraImport = ViewBindings.findChildViewById(rootView, id);
      if (cameraImport == null) {
        break missingId;
      }

      id = R.id.gallery_import;
      LinearLayout galleryImport = ViewBindings.findChildViewById(rootView, id);
      if (galleryImport == null) {
        break missingId;
      }

      id = R.id.import_layout;
      LinearLayout importLayout = ViewBindings.findChildViewById(rootView, id);
      if (importLayout == null) {
        break missingId;
      }

      id = R.id.main_container;
      // Declared FrameLayout in the lookup, so the found view must be of that type for the
      // assignment to hold.
      FrameLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.main_navigation_files;
      RadioButton mainNavigationFiles = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationFiles == null) {
        break missingId;
      }

      id = R.id.main_navigation_import;
      Button mainNavigationImport = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationImport == null) {
        break missingId;
      }

      id = R.id.main_navigation_setting;
      RadioButton mainNavigationSetting = ViewBindings.findChildViewById(rootView, id);
      if (mainNavigationSetting == null) {
        break missingId;
      }

      id = R.id.pdf_import;
      LinearLayout pdfImport = ViewBindings.findChildViewById(rootView, id);
      if (pdfImport == null) {
        break missingId;
      }

      id = R.id.seal_import;
      LinearLayout sealImport = ViewBindings.findChildViewById(rootView, id);
      if (sealImport == null) {
        break missingId;
      }

      id = R.id.snack_bar_container;
      View snackBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackBarContainer == null) {
        break missingId;
      }
      // The included view is wrapped only after its null check, just before construction.
      CommonSnackBarContainerBinding binding_snackBarContainer = CommonSnackBarContainerBinding.bind(snackBarContainer);

      // Reached only when all ten lookups succeed; the root cast also requires a FrameLayout.
      return new ActivityMainBinding((FrameLayout) rootView, cameraImport, galleryImport, importLayout, mainContainer, mainNavigationFiles, mainNavigationImport, mainNavigationSetting, pdfImport, sealImport, binding_snackBarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
