/*
 * Wraps a LinearLayout with one text view, found by ID under the root. inflate builds the tree and
 * calls bind, which returns the binding or throws a NullPointerException naming the text view's ID
 * if it is absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class MyLayersRemoveAllButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView myLayersRemoveAllText;

  private MyLayersRemoveAllButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView myLayersRemoveAllText) {
    this.rootView = rootView;
    this.myLayersRemoveAllText = myLayersRemoveAllText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyLayersRemoveAllButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only yields layout params. Attaching is done below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_layers_remove_all_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyLayersRemoveAllButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.my_layers_remove_all_text;
      TextView myLayersRemoveAllText = ViewBindings.findChildViewById(rootView, id);
      if (myLayersRemoveAllText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for the cast to succeed.
      return new MyLayersRemoveAllButtonBinding((LinearLayout) rootView, myLayersRemoveAllText);
    }
    // id is always the text view's ID here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
