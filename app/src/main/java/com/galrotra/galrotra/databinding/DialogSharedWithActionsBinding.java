/*
 * View binding for the dialog_shared_with_actions layout that exposes its cancel and unshare-all
 * text views under a LinearLayout root. inflate produces the view detached, attaches it when asked
 * and passes it to bind. bind requires both buttons in order, cancel first and then unshare-all,
 * and throws naming the first one missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class DialogSharedWithActionsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout rather than ConstraintLayout, so getRoot returns a LinearLayout to
   * callers.
   */
  private final LinearLayout rootView;

  public final MaterialTextView buttonCancel;

  public final MaterialTextView buttonUnshareAll;

  private DialogSharedWithActionsBinding(LinearLayout rootView,
      MaterialTextView buttonCancel, MaterialTextView buttonUnshareAll) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonUnshareAll = buttonUnshareAll;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogSharedWithActionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_shared_with_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSharedWithActionsBinding bind(View rootView) {
    // On the first missing child view, break out with its ID to report it.
    int id;
    missingId: {
      id = R.id.button_cancel;
      MaterialTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_unshare_all;
      MaterialTextView buttonUnshareAll = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnshareAll == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogSharedWithActionsBinding((LinearLayout) rootView, buttonCancel,
          buttonUnshareAll);
    }
    // With both buttons missing, id still holds button_cancel from the first lookup, so only that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
