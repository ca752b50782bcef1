/*
 * Binds a recent-search row made of a leading icon, a close icon and a text view under a
 * ConstraintLayout root. Only bind is offered, so the caller passes an existing view tree. bind
 * resolves the close icon, the icon and then the text, and stops at the first one it cannot find.
 * In that case it throws a NullPointerException naming that id, so a returned binding always has
 * all three views.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class SearchRecentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView searchRecentCloseIcon;

  @NonNull
  public final ImageView searchRecentIcon;

  @NonNull
  public final TextView searchRecentText;

  private SearchRecentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView searchRecentCloseIcon, @NonNull ImageView searchRecentIcon,
      @NonNull TextView searchRecentText) {
    this.rootView = rootView;
    this.searchRecentCloseIcon = searchRecentCloseIcon;
    this.searchRecentIcon = searchRecentIcon;
    this.searchRecentText = searchRecentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchRecentItemBinding bind(@NonNull View rootView) {
    int id;
    // Because the close icon is checked first, a row lacking both icons reports only
    // search_recent_close_icon.
    missingId: {
      id = R.id.search_recent_close_icon;
      ImageView searchRecentCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentCloseIcon == null) {
        break missingId;
      }

      id = R.id.search_recent_icon;
      ImageView searchRecentIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentIcon == null) {
        break missingId;
      }

      id = R.id.search_recent_text;
      TextView searchRecentText = ViewBindings.findChildViewById(rootView, id);
      if (searchRecentText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type makes this cast throw
      // ClassCastException after the three children were found.
      return new SearchRecentItemBinding((ConstraintLayout) rootView, searchRecentCloseIcon,
          searchRecentIcon, searchRecentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
