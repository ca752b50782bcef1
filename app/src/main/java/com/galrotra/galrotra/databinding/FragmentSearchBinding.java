/*
 * Ties the search screen to typed fields: a CoordinatorLayout holding a progress bar, a results
 * RecyclerView, an AppBarLayout, a TabLayout and a SearchView. inflate builds it from
 * R.layout.fragment_search and hands the root to bind. bind finds each child by ID and reuses the
 * root for fragmentSearchRoot. It then either returns the holder or throws, naming the first ID
 * not found.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galrotra.galrotra.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ProgressBar fragmentSearchLoading;

  @NonNull
  public final RecyclerView fragmentSearchRecyclerview;

  /**
   * This field refers to the same object as rootView and getRoot, so changes made through either
   * reference affect one view.
   */
  @NonNull
  public final CoordinatorLayout fragmentSearchRoot;

  @NonNull
  public final AppBarLayout searchTypeParent;

  @NonNull
  public final TabLayout searchTypeTabLayout;

  @NonNull
  public final SearchView searchWidget;

  private FragmentSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ProgressBar fragmentSearchLoading,
      @NonNull RecyclerView fragmentSearchRecyclerview,
      @NonNull CoordinatorLayout fragmentSearchRoot, @NonNull AppBarLayout searchTypeParent,
      @NonNull TabLayout searchTypeTabLayout, @NonNull SearchView searchWidget) {
    this.rootView = rootView;
    this.fragmentSearchLoading = fragmentSearchLoading;
    this.fragmentSearchRecyclerview = fragmentSearchRecyclerview;
    this.fragmentSearchRoot = fragmentSearchRoot;
    this.searchTypeParent = searchTypeParent;
    this.searchTypeTabLayout = searchTypeTabLayout;
    this.searchWidget = searchWidget;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root, not parent, is returned and passed to bind.
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check breaks here with id left on the failing ID, which the error path turns
    // into a resource name.
    missingId: {
      id = R.id.fragment_search_loading;
      ProgressBar fragmentSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchLoading == null) {
        break missingId;
      }

      id = R.id.fragment_search_recyclerview;
      RecyclerView fragmentSearchRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSearchRecyclerview == null) {
        break missingId;
      }

      // The root view itself is the fragment_search_root view.
      CoordinatorLayout fragmentSearchRoot = (CoordinatorLayout) rootView;

      // The cast just above has no check of its own, so a root that is not a CoordinatorLayout
      // throws ClassCastException before this lookup. findChildViewById searches only descendants,
      // which is why the root is taken by cast rather than looked up.
      id = R.id.search_type_parent;
      AppBarLayout searchTypeParent = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeParent == null) {
        break missingId;
      }

      id = R.id.search_type_tab_layout;
      TabLayout searchTypeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchTypeTabLayout == null) {
        break missingId;
      }

      id = R.id.search_widget;
      SearchView searchWidget = ViewBindings.findChildViewById(rootView, id);
      if (searchWidget == null) {
        break missingId;
      }

      return new FragmentSearchBinding((CoordinatorLayout) rootView, fragmentSearchLoading,
          fragmentSearchRecyclerview, fragmentSearchRoot, searchTypeParent, searchTypeTabLayout,
          searchWidget);
    }
    // Example: with the loading bar and RecyclerView found but search_type_parent not found, id
    // was set to R.id.search_type_parent before the break. The message therefore names that entry
    // rather than the RecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
