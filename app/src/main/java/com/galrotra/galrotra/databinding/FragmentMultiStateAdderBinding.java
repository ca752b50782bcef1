/*
 * Binds the fragment_multi_state_adder layout: the FrameLayout root, which doubles as
 * eliteStateAdderRoot, and an included multi-state selection bound through
 * MultiStateSelectionBinding. Only search_multi_state is looked up, so it is the only view that
 * can trigger the missing-view error.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class FragmentMultiStateAdderBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed under its layout id name.
   */
  public final FrameLayout eliteStateAdderRoot;

  public final MultiStateSelectionBinding searchMultiState;

  private FragmentMultiStateAdderBinding(FrameLayout rootView,
      FrameLayout eliteStateAdderRoot,
      MultiStateSelectionBinding searchMultiState) {
    this.rootView = rootView;
    this.eliteStateAdderRoot = eliteStateAdderRoot;
    this.searchMultiState = searchMultiState;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentMultiStateAdderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_multi_state_adder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMultiStateAdderBinding bind(View rootView) {
    int id;
    missingId: {
      // Taken by casting the root instead of by lookup, so it can never be missing and needs no
      // null check.
      FrameLayout eliteStateAdderRoot = (FrameLayout) rootView;

      id = R.id.search_multi_state;
      View searchMultiState = ViewBindings.findChildViewById(rootView, id);
      if (searchMultiState == null) {
        break missingId;
      }
      // The found view is passed to the nested binding, which resolves the selection's own
      // children.
      MultiStateSelectionBinding binding_searchMultiState = MultiStateSelectionBinding.bind(searchMultiState);

      return new FragmentMultiStateAdderBinding((FrameLayout) rootView, eliteStateAdderRoot,
          binding_searchMultiState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
