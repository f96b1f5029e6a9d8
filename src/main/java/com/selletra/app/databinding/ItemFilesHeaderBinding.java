/*
 * Wraps an inflated item_files_header layout in an object that holds its root ConstraintLayout and
 * seven child views, so callers reach them without repeated id lookups. Both inflate overloads
 * lead into bind, which looks up each child by id once. bind then either builds the object or
 * throws, naming the first id it could not find. Inflation never lets the inflater attach the
 * root; attaching is a separate step taken before binding.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

public final class ItemFilesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout cameraImport;

  @NonNull
  public final LinearLayout galleryImport;

  @NonNull
  public final ImageView header;

  @NonNull
  public final LinearLayout importLayout;

  @NonNull
  public final LinearLayout pdfImport;

  @NonNull
  public final LinearLayout sealImport;

  @NonNull
  public final Space space;

  private ItemFilesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout cameraImport, @NonNull LinearLayout galleryImport,
      @NonNull ImageView header, @NonNull LinearLayout importLayout,
      @NonNull LinearLayout pdfImport, @NonNull LinearLayout sealImport, @NonNull Space space) {
    this.rootView = rootView;
    this.cameraImport = cameraImport;
    this.galleryImport = galleryImport;
    this.header = header;
    this.importLayout = importLayout;
    this.pdfImport = pdfImport;
    this.sealImport = sealImport;
    this.space = space;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no matching LayoutParams, and the root
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true. parent is still passed
    // so the root's layout_ attributes yield LayoutParams suited to parent's type.
    View root = inflater.inflate(R.layout.item_files_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ItemFilesHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Every lookup shares one failure path. Before each lookup, id is set to the id being sought,
    // so after a break it still names the view that failed. Lookups run in a fixed order: if
    // camera_import and header are both absent, only camera_import is reported.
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

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.import_layout;
      LinearLayout importLayout = ViewBindings.findChildViewById(rootView, id);
      if (importLayout == null) {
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

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ItemFilesHeaderBinding((ConstraintLayout) rootView, cameraImport, galleryImport,
          header, importLayout, pdfImport, sealImport, space);
    }
    // Turns the numeric id into its full name, such as com.selletra.app:id/space, so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
