/*
 * Binds a search result header made of one text view inside a FrameLayout root. inflate creates
 * the header and passes the inflated root to bind. bind returns the binding, or throws a
 * NullPointerException naming the text view's id when it is absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class SearchResultHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView searchResultHeaderText;

  private SearchResultHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView searchResultHeaderText) {
    this.rootView = rootView;
    this.searchResultHeaderText = searchResultHeaderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the call returns the header root rather than the parent, which bind
    // then casts; attaching happens separately only when requested.
    View root = inflater.inflate(R.layout.search_result_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.search_result_header_text;
      TextView searchResultHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultHeaderText == null) {
        break missingId;
      }

      // The cast assumes the header root is a FrameLayout and throws ClassCastException for any
      // other view type.
      return new SearchResultHeaderBinding((FrameLayout) rootView, searchResultHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
