/*
 * View binding for the activity_inbox layout that exposes its fragment container, root
 * ConstraintLayout and toolbar as typed fields. Both inflate overloads end in bind, which looks up
 * each required child by ID in a fixed order. It throws on the first child that is absent, so a
 * binding exists only when every view was found.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class ActivityInboxBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainerView;

  public final ConstraintLayout inboxRoot;

  public final Toolbar inboxToolbar;

  private ActivityInboxBinding(ConstraintLayout rootView,
      FragmentContainerView fragmentContainerView, ConstraintLayout inboxRoot,
      Toolbar inboxToolbar) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
    this.inboxRoot = inboxRoot;
    this.inboxToolbar = inboxToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityInboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityInboxBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and then added by hand, so the returned root is the
    // layout itself and not the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_inbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityInboxBinding bind(View rootView) {
    // On the first missing child view, break out with its ID to report it.
    int id;
    missingId: {
      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      // The root doubles as inboxRoot, so no lookup is made for it; the cast fails if the layout
      // root is not a ConstraintLayout.
      ConstraintLayout inboxRoot = (ConstraintLayout) rootView;

      id = R.id.inbox_toolbar;
      Toolbar inboxToolbar = ViewBindings.findChildViewById(rootView, id);
      if (inboxToolbar == null) {
        break missingId;
      }

      return new ActivityInboxBinding((ConstraintLayout) rootView, fragmentContainerView,
          inboxRoot, inboxToolbar);
    }
    // id still holds the lookup that failed: if the container is found but the toolbar is not, the
    // message names the inbox_toolbar resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
