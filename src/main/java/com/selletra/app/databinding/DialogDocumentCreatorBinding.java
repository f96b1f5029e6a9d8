/*
 * Binds the dialog_document_creator layout, which pairs ok and cancel buttons and two dividers
 * with a title text and an editable documentName field. inflate builds the view tree and passes it
 * to bind, which resolves the six children in field order. Success yields a binding with every
 * field set; the first missing id ends in a NullPointerException carrying that id's resource name.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

public final class DialogDocumentCreatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  @NonNull
  public final TextView documentCreatorTitle;

  /**
   * The one editable field here. The element at document_name must be an EditText or a subclass,
   * or the lookup's implicit cast fails.
   */
  @NonNull
  public final EditText documentName;

  @NonNull
  public final Button ok;

  /**
   * Private; reached only from bind, after every argument has passed its null check.
   */
  private DialogDocumentCreatorBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancel,
      @NonNull View dividerHorizontal, @NonNull View dividerVertical,
      @NonNull TextView documentCreatorTitle, @NonNull EditText documentName, @NonNull Button ok) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.documentCreatorTitle = documentCreatorTitle;
    this.documentName = documentName;
    this.ok = ok;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDocumentCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true and parent is null, parent.addView throws NullPointerException
   * before bind runs.
   */
  @NonNull
  public static DialogDocumentCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent without attaching lets the inflater derive layout params for the root;
    // attaching, if requested, is done separately below.
    View root = inflater.inflate(R.layout.dialog_document_creator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDocumentCreatorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Labeled block: each failed lookup breaks to the throw below, with id still set to that
    // lookup's resource.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.document_creator_title;
      TextView documentCreatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (documentCreatorTitle == null) {
        break missingId;
      }

      id = R.id.document_name;
      EditText documentName = ViewBindings.findChildViewById(rootView, id);
      if (documentName == null) {
        break missingId;
      }

      // ok is looked up last, so it is reported only when every earlier view is present.
      id = R.id.ok;
      Button ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast requires a ConstraintLayout.
      return new DialogDocumentCreatorBinding((ConstraintLayout) rootView, cancel,
          dividerHorizontal, dividerVertical, documentCreatorTitle, documentName, ok);
    }
    // getResourceName maps the integer id back to a readable name, so an absent document_name
    // gives a message ending in id/document_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
