/*
 * Binds the multi-state selection screen: a ConstraintLayout with a recycler list, header logo and
 * text, a constraint Group, a swipe-refresh container, a search view and a subtitle. Only bind is
 * offered here, so the caller must already have inflated multi_state_selection and pass its root.
 * bind checks seven IDs in field order and throws on the first missing one, naming it by resource
 * name. Otherwise it returns a holder whose fields never change.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class MultiStateSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView eliteStateAdderRecycler;

  @NonNull
  public final ImageView headerLogo;

  @NonNull
  public final TextView headerText;

  /**
   * A constraint Group is a helper view found by ID like the others, so it must be present in the
   * layout or bind fails, even though it only groups other views.
   */
  @NonNull
  public final Group headerTextGroup;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final SearchView search;

  @NonNull
  public final TextView subtitle;

  private MultiStateSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView eliteStateAdderRecycler, @NonNull ImageView headerLogo,
      @NonNull TextView headerText, @NonNull Group headerTextGroup,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull SearchView search,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.eliteStateAdderRecycler = eliteStateAdderRecycler;
    this.headerLogo = headerLogo;
    this.headerText = headerText;
    this.headerTextGroup = headerTextGroup;
    this.refreshLayout = refreshLayout;
    this.search = search;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the root of an inflated multi_state_selection layout. If that root is not a
   * ConstraintLayout, the cast at the end throws ClassCastException, and this happens only after
   * all seven lookups succeed.
   */
  @NonNull
  public static MultiStateSelectionBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception naming its ID.
    int id;
    // Each step sets id before its lookup so that, on a break, id still holds the ID that failed.
    // For example, with refresh_layout absent, the four earlier lookups succeed, search and
    // subtitle are never tried, and the error names refresh_layout.
    missingId: {
      id = R.id.elite_state_adder_recycler;
      RecyclerView eliteStateAdderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (eliteStateAdderRecycler == null) {
        break missingId;
      }

      id = R.id.header_logo;
      ImageView headerLogo = ViewBindings.findChildViewById(rootView, id);
      if (headerLogo == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_text_group;
      Group headerTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerTextGroup == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new MultiStateSelectionBinding((ConstraintLayout) rootView, eliteStateAdderRecycler,
          headerLogo, headerText, headerTextGroup, refreshLayout, search, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
