/*
 * Wraps a layout made of a single TextView: the root and the public title field are the same
 * object. bind checks for null and casts, with no child lookups.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import galrotra.hunt.R;

public final class DiscoverBackcountrySectionTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView title;

  private DiscoverBackcountrySectionTitleBinding(@NonNull TextView rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverBackcountrySectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent's layout parameters apply; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.discover_backcountry_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverBackcountrySectionTitleBinding bind(@NonNull View rootView) {
    // Gives a NullPointerException with the message rootView for a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException; on success title and
    // getRoot return the same view.
    TextView title = (TextView) rootView;

    return new DiscoverBackcountrySectionTitleBinding((TextView) rootView, title);
  }
}
