/*
 * Binds the dialog_notice layout, whose root is a LinearLayout holding agree and disagree buttons
 * and a notice text. inflate builds the tree and hands it to bind. bind finds the three children
 * in order and either returns a fully filled binding or throws a NullPointerException naming the
 * first missing id.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

public final class DialogNoticeBinding implements ViewBinding {
  /**
   * Unlike DialogAlertBinding and DialogDocumentCreatorBinding, this root is a LinearLayout, and
   * getRoot returns that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button agree;

  @NonNull
  public final TextView dialogNoticeContent;

  @NonNull
  public final Button disagree;

  private DialogNoticeBinding(@NonNull LinearLayout rootView, @NonNull Button agree,
      @NonNull TextView dialogNoticeContent, @NonNull Button disagree) {
    this.rootView = rootView;
    this.agree = agree;
    this.dialogNoticeContent = dialogNoticeContent;
    this.disagree = disagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root its layout params; an attach request then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks here to the throw, carrying the id of the view that was not found.
    missingId: {
      id = R.id.agree;
      Button agree = ViewBindings.findChildViewById(rootView, id);
      if (agree == null) {
        break missingId;
      }

      id = R.id.dialog_notice_content;
      TextView dialogNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogNoticeContent == null) {
        break missingId;
      }

      id = R.id.disagree;
      Button disagree = ViewBindings.findChildViewById(rootView, id);
      if (disagree == null) {
        break missingId;
      }

      // The cast makes a LinearLayout root a precondition. Example: with agree and the content
      // text present but disagree missing, the block breaks at disagree and the message ends in
      // id/disagree.
      return new DialogNoticeBinding((LinearLayout) rootView, agree, dialogNoticeContent, disagree);
    }
    // Only breaks reach this line, so id always holds the resource of the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
