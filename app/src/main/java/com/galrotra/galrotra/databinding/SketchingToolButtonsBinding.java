package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import galrotra.hunt.R;

/**
 * Holds the views of R.layout.sketching_tool_buttons: the route sketching tools' row, which its one
 * caller (the route create and edit layout, which includes it) binds by its root alone.
 */
public final class SketchingToolButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SketchingToolButtonsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SketchingToolButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sketching_tool_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SketchingToolButtonsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SketchingToolButtonsBinding((LinearLayout) rootView);
  }
}
