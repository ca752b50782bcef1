/*
 * Binds a search example row holding a single text view under a ConstraintLayout root. Only bind
 * exists here, so the caller supplies a view tree it already built. bind returns the binding, or
 * throws a NullPointerException naming the text view's id when it cannot be found.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class SearchExampleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView searchResultExampleText;

  private SearchExampleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView searchResultExampleText) {
    this.rootView = rootView;
    this.searchResultExampleText = searchResultExampleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchExampleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before the search so that, if the lookup fails, the code after the block
      // can name it in the exception.
      id = R.id.search_result_example_text;
      TextView searchResultExampleText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultExampleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the supplied root is not a ConstraintLayout.
      return new SearchExampleItemBinding((ConstraintLayout) rootView, searchResultExampleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
