/*
 * View binding for the activity_modify_account layout that holds its container FrameLayout and its
 * toolbar. inflate creates the view detached, attaches it only on request and hands it to bind.
 * bind checks the container and then the toolbar by ID and throws, naming the first one missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class ActivityModifyAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FrameLayout modifyAccountsContainer;

  public final Toolbar modifyAccountsToolbar;

  private ActivityModifyAccountBinding(ConstraintLayout rootView,
      FrameLayout modifyAccountsContainer, Toolbar modifyAccountsToolbar) {
    this.rootView = rootView;
    this.modifyAccountsContainer = modifyAccountsContainer;
    this.modifyAccountsToolbar = modifyAccountsToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityModifyAccountBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView keeps the inflated root as the
    // value passed to bind; a null parent with attachToParent true throws in addView.
    View root = inflater.inflate(R.layout.activity_modify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityModifyAccountBinding bind(View rootView) {
    // On the first missing child view, break out with its ID to report it.
    int id;
    missingId: {
      id = R.id.modify_accounts_container;
      FrameLayout modifyAccountsContainer = ViewBindings.findChildViewById(rootView, id);
      if (modifyAccountsContainer == null) {
        break missingId;
      }

      id = R.id.modify_accounts_toolbar;
      Toolbar modifyAccountsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (modifyAccountsToolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // both children were found.
      return new ActivityModifyAccountBinding((ConstraintLayout) rootView,
          modifyAccountsContainer, modifyAccountsToolbar);
    }
    // getResourceName turns the failed numeric ID into its package:type/name form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
