/*
 * Binds the dialog_text_input layout, exposing the text field and its wrapping input layout.
 * inflate creates and optionally attaches the tree, then bind finds both children by id and throws
 * naming the first one it cannot find.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrotra.galrotra.R;

public final class DialogTextInputBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The editable field and the TextInputLayout around it are looked up separately by id, so both
   * must exist in the layout for bind to succeed.
   */
  public final TextInputEditText inputEdittext;

  public final TextInputLayout inputLayout;

  private DialogTextInputBinding(ConstraintLayout rootView,
      TextInputEditText inputEdittext, TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.inputEdittext = inputEdittext;
    this.inputLayout = inputLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogTextInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws from addView; with false, the parent only
    // shapes layout params.
    View root = inflater.inflate(R.layout.dialog_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogTextInputBinding bind(View rootView) {
    int id;
    // input_edittext is checked before input_layout, so if both are missing the message names
    // input_edittext.
    missingId: {
      id = R.id.input_edittext;
      TextInputEditText inputEdittext = ViewBindings.findChildViewById(rootView, id);
      if (inputEdittext == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; the cast fails otherwise.
      return new DialogTextInputBinding((ConstraintLayout) rootView, inputEdittext, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
