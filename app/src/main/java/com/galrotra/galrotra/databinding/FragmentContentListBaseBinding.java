/*
 * Binds the content list's base layout by its root alone, with no child views looked up. inflate
 * builds the layout, and bind wraps the root, which must be a FrameLayout.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.fragment_content_list_base: the content list's sheet, which its one
 * caller (the markup list's layout, which includes it) binds by its root alone.
 */
public final class FragmentContentListBaseBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentContentListBaseBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContentListBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContentListBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_content_list_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContentListBaseBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is caught here with the
    // parameter's name instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of another type fails this cast with ClassCastException.
    return new FragmentContentListBaseBinding((FrameLayout) rootView);
  }
}
