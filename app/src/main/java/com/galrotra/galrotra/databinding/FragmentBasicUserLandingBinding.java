/*
 * Wraps the fragment_basic_user_landing layout, whose ConstraintLayout root holds one ComposeView
 * that callers fill with composable content. inflate creates the root and passes it to bind. bind
 * finds the compose_container child and throws NullPointerException naming that id if it is
 * absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class FragmentBasicUserLandingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child reference. Content set on it through Compose lives inside this view, not in the
   * layout.
   */
  @NonNull
  public final ComposeView composeContainer;

  private FragmentBasicUserLandingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView composeContainer) {
    this.rootView = rootView;
    this.composeContainer = composeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasicUserLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root because false is passed; attaching is done separately, so parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_basic_user_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasicUserLandingBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing it is reported by resource name.
    int id;
    missingId: {
      id = R.id.compose_container;
      ComposeView composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException after the child lookup has already succeeded.
      return new FragmentBasicUserLandingBinding((ConstraintLayout) rootView, composeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
