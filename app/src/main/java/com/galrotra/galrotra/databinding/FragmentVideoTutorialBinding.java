/*
 * Binds the fragment_video_tutorial layout, whose root is itself a ComposeView, exposed both as
 * the root and as composeContainer. bind does no child lookups, only a null check and a cast.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.galrotra.galrotra.R;

public final class FragmentVideoTutorialBinding implements ViewBinding {
  private final ComposeView rootView;

  public final ComposeView composeContainer;

  private FragmentVideoTutorialBinding(ComposeView rootView,
      ComposeView composeContainer) {
    this.rootView = rootView;
    this.composeContainer = composeContainer;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  public static FragmentVideoTutorialBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_video_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVideoTutorialBinding bind(View rootView) {
    // With no child lookups, nothing else would catch a null root, so it is rejected here with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container and the root are one object. A root that is not a ComposeView throws
    // ClassCastException.
    ComposeView composeContainer = (ComposeView) rootView;

    return new FragmentVideoTutorialBinding((ComposeView) rootView, composeContainer);
  }
}
