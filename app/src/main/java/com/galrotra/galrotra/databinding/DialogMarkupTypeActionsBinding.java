/*
 * View binding for the dialog_markup_type_actions layout, whose only required child is the actions
 * RecyclerView under a ConstraintLayout root. inflate creates the view detached, adds it to parent
 * on request and calls bind. bind throws naming actions_recycler if that child is absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class DialogMarkupTypeActionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView actionsRecycler;

  private DialogMarkupTypeActionsBinding(ConstraintLayout rootView,
      RecyclerView actionsRecycler) {
    this.rootView = rootView;
    this.actionsRecycler = actionsRecycler;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogMarkupTypeActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params without attaching; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_markup_type_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogMarkupTypeActionsBinding bind(View rootView) {
    // On a missing child view, break out with its ID to report it.
    int id;
    missingId: {
      id = R.id.actions_recycler;
      RecyclerView actionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (actionsRecycler == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogMarkupTypeActionsBinding((ConstraintLayout) rootView, actionsRecycler);
    }
    // Only one lookup exists, so when this line runs, id always names actions_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
