/*
 * Binds the fragment_markup_list layout, whose only named child is an included bottom sheet. bind
 * finds that view by id and wraps it in a FragmentContentListBaseBinding, so callers reach the
 * sheet's children through the nested binding.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class FragmentMarkupListBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  /**
   * Exposed as a nested binding rather than a view, because the bottom sheet is bound by its own
   * binding class.
   */
  public final FragmentContentListBaseBinding bottomSheet;

  private FragmentMarkupListBinding(CoordinatorLayout rootView,
      FragmentContentListBaseBinding bottomSheet) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FragmentMarkupListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_markup_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMarkupListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_sheet;
      // Looked up as a plain View, since only the nested binding needs its concrete children.
      View bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // The child subtree is resolved by the nested binding's bind, not by this class.
      FragmentContentListBaseBinding binding_bottomSheet = FragmentContentListBaseBinding.bind(bottomSheet);

      return new FragmentMarkupListBinding((CoordinatorLayout) rootView, binding_bottomSheet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
