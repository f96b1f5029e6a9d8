/*
 * Holds typed references to a toolbar layout's title and operator text views. inflate builds the
 * view tree and hands it to bind, which looks up each child by ID and either returns a binding
 * over the root or throws, naming the first ID it could not find.
 */
package com.selletra.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selletra.app.R;

/**
 * Binding for R.layout.common_toolbar.
 */
public final class CommonToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final TextView toolbarOperator;

  @NonNull
  public final TextView toolbarTitle;

  private CommonToolbarBinding(@NonNull Toolbar rootView, @NonNull TextView toolbarOperator, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbarOperator = toolbarOperator;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view afterwards makes the result the
    // inflated root rather than the parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.common_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarBinding bind(@NonNull View rootView) {
    int id;
    // When a lookup fails, the block is left with id still holding that ID, so the message below
    // names the first missing view, e.g. toolbar_title when only the operator is found.
    missingId: {
      id = R.id.toolbar_operator;
      TextView toolbarOperator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarOperator == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a Toolbar; any other root type throws
      // ClassCastException here.
      return new CommonToolbarBinding((Toolbar) rootView, toolbarOperator, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
