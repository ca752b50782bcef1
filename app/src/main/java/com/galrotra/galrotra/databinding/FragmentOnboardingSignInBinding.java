/*
 * Holds typed references to the sign-in layout under a ScrollView root: a headline and an image,
 * two TextInputLayout fields each paired with its TextInputEditText, two buttons and a progress
 * bar. inflate creates the tree and passes it to bind. bind looks up nine children in a fixed
 * order and builds the object only when all exist. Otherwise it throws with the name of the first
 * missing id.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import galrotra.hunt.R;

public final class FragmentOnboardingSignInBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button googleSignInButton;

  @NonNull
  public final TextView headline;

  /**
   * The TextInputLayout wrapper; the editable text lives in the separate inputTextEmailEdit view.
   */
  @NonNull
  public final TextInputLayout inputTextEmail;

  @NonNull
  public final TextInputEditText inputTextEmailEdit;

  @NonNull
  public final TextInputLayout inputTextPassword;

  @NonNull
  public final TextInputEditText inputTextPasswordEdit;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button onxSignInButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only creator and each of the nine views is non-null in every instance.
   */
  private FragmentOnboardingSignInBinding(@NonNull ScrollView rootView,
      @NonNull Button googleSignInButton, @NonNull TextView headline,
      @NonNull TextInputLayout inputTextEmail, @NonNull TextInputEditText inputTextEmailEdit,
      @NonNull TextInputLayout inputTextPassword, @NonNull TextInputEditText inputTextPasswordEdit,
      @NonNull ImageView logo, @NonNull Button onxSignInButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.googleSignInButton = googleSignInButton;
    this.headline = headline;
    this.inputTextEmail = inputTextEmail;
    this.inputTextEmailEdit = inputTextEmailEdit;
    this.inputTextPassword = inputTextPassword;
    this.inputTextPasswordEdit = inputTextPasswordEdit;
    this.logo = logo;
    this.onxSignInButton = onxSignInButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root the parent's layout params without attaching it.
    // Attaching is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingSignInBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.google_sign_in_button;
      Button googleSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (googleSignInButton == null) {
        break missingId;
      }

      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.input_text_email;
      // Finding the layout does not find its edit text, so both ids are checked on their own. The
      // search reaches nested views, so the edit text may sit inside the layout.
      TextInputLayout inputTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (inputTextEmail == null) {
        break missingId;
      }

      id = R.id.input_text_email_edit;
      TextInputEditText inputTextEmailEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputTextEmailEdit == null) {
        break missingId;
      }

      id = R.id.input_text_password;
      TextInputLayout inputTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputTextPassword == null) {
        break missingId;
      }

      id = R.id.input_text_password_edit;
      // With both password views missing, id holds input_text_password when the block breaks, so
      // only that first name reaches the message.
      TextInputEditText inputTextPasswordEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputTextPasswordEdit == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.onx_sign_in_button;
      Button onxSignInButton = ViewBindings.findChildViewById(rootView, id);
      if (onxSignInButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs last and throws ClassCastException if the inflated root is not a
      // ScrollView.
      return new FragmentOnboardingSignInBinding((ScrollView) rootView, googleSignInButton, headline,
          inputTextEmail, inputTextEmailEdit, inputTextPassword, inputTextPasswordEdit, logo,
          onxSignInButton, progressBar);
    }
    // getResourceName gives the package:type/entry name, so the message reads like: Missing
    // required view with ID: <package>:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
