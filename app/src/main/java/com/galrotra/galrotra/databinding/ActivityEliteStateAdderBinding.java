/*
 * Binds the activity_elite_state_adder layout. inflate creates the view tree, and bind looks up
 * the container FrameLayout and the fab button, throwing if either is absent. The FrameLayout root
 * is kept and returned by getRoot.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.galrotra.galrotra.R;

public final class ActivityEliteStateAdderBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final ExtendedFloatingActionButton fab;

  private ActivityEliteStateAdderBinding(FrameLayout rootView,
      FrameLayout container, ExtendedFloatingActionButton fab) {
    this.rootView = rootView;
    this.container = container;
    this.fab = fab;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityEliteStateAdderBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must be false; the root then gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static ActivityEliteStateAdderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand returns the layout root itself. When a
    // parent is given, it still supplies layout params. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_elite_state_adder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEliteStateAdderBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id holding the first
    // missing view's id for the error message.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.fab;
      ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      return new ActivityEliteStateAdderBinding((FrameLayout) rootView, container, fab);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the
    // missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
