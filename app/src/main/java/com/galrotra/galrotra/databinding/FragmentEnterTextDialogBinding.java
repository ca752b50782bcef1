/*
 * Binds the enter-text dialog layout, a FrameLayout root holding a TextInputLayout and a
 * TextInputEditText, to typed fields. The one-argument inflate serves callers with no parent; both
 * inflate forms and bind follow the same path: inflate, look up both children by id, then
 * construct.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrotra.galrotra.R;

public final class FragmentEnterTextDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextInputLayout enterTextDialogText;

  @NonNull
  public final TextInputEditText inputTextDialogText;

  private FragmentEnterTextDialogBinding(@NonNull FrameLayout rootView,
      @NonNull TextInputLayout enterTextDialogText,
      @NonNull TextInputEditText inputTextDialogText) {
    this.rootView = rootView;
    this.enterTextDialogText = enterTextDialogText;
    this.inputTextDialogText = inputTextDialogText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root gets no layout params from a parent, and the
    // caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_enter_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterTextDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in order, so if both children are missing, only enter_text_dialog_text is named
    // in the exception.
    missingId: {
      id = R.id.enter_text_dialog_text;
      TextInputLayout enterTextDialogText = ViewBindings.findChildViewById(rootView, id);
      if (enterTextDialogText == null) {
        break missingId;
      }

      id = R.id.input_text_dialog_text;
      TextInputEditText inputTextDialogText = ViewBindings.findChildViewById(rootView, id);
      if (inputTextDialogText == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the root is some other view type.
      return new FragmentEnterTextDialogBinding((FrameLayout) rootView, enterTextDialogText,
          inputTextDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
