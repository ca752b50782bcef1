/*
 * Gives typed, final references to the seventeen child views of the fragment_pre_login layout, so
 * callers reach them without repeated lookups. A caller gets an instance from inflate, which
 * builds the layout and hands its root to bind, or by calling bind on a view tree it already has.
 * bind resolves each ID in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. An instance therefore exists only when every field is
 * non-null. All references are set once in the private constructor.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class FragmentPreLoginBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to ConstraintLayout,
   * so the layout's top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alreadyAccountText;

  /**
   * Guidelines are required just like the visible views: bind throws if bottomGuideline,
   * formLeftMargin, formRightMargin or topGuideline is absent, even though callers may never touch
   * them.
   */
  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final Button createAccountButton;

  @NonNull
  public final Guideline formLeftMargin;

  @NonNull
  public final Guideline formRightMargin;

  @NonNull
  public final TextView headline;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView lowerLeftIcon;

  @NonNull
  public final TextView lowerLeftText;

  @NonNull
  public final ImageView lowerRightIcon;

  @NonNull
  public final TextView lowerRightText;

  @NonNull
  public final TextView signInTextButton;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final ImageView upperLeftIcon;

  @NonNull
  public final TextView upperLeftText;

  @NonNull
  public final ImageView upperRightIcon;

  @NonNull
  public final TextView upperRightText;

  /**
   * Private, so the only way to get an instance is through bind, directly or via inflate, which
   * has already checked every argument for null.
   */
  private FragmentPreLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alreadyAccountText, @NonNull Guideline bottomGuideline,
      @NonNull Button createAccountButton, @NonNull Guideline formLeftMargin,
      @NonNull Guideline formRightMargin, @NonNull TextView headline, @NonNull ImageView logo,
      @NonNull ImageView lowerLeftIcon, @NonNull TextView lowerLeftText,
      @NonNull ImageView lowerRightIcon, @NonNull TextView lowerRightText,
      @NonNull TextView signInTextButton, @NonNull Guideline topGuideline,
      @NonNull ImageView upperLeftIcon, @NonNull TextView upperLeftText,
      @NonNull ImageView upperRightIcon, @NonNull TextView upperRightText) {
    this.rootView = rootView;
    this.alreadyAccountText = alreadyAccountText;
    this.bottomGuideline = bottomGuideline;
    this.createAccountButton = createAccountButton;
    this.formLeftMargin = formLeftMargin;
    this.formRightMargin = formRightMargin;
    this.headline = headline;
    this.logo = logo;
    this.lowerLeftIcon = lowerLeftIcon;
    this.lowerLeftText = lowerLeftText;
    this.lowerRightIcon = lowerRightIcon;
    this.lowerRightText = lowerRightText;
    this.signInTextButton = signInTextButton;
    this.topGuideline = topGuideline;
    this.upperLeftIcon = upperLeftIcon;
    this.upperLeftText = upperLeftText;
    this.upperRightIcon = upperRightIcon;
    this.upperRightText = upperRightText;
  }

  /**
   * Returns the same view object that bind received, not a copy, so changes made through it show
   * in the live hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout's own root rather than
    // parent, while parent still supplies layout parameters; attaching is done by hand below so
    // bind always gets that root.
    View root = inflater.inflate(R.layout.fragment_pre_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreLoginBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a check breaks out of the labeled block it still
    // holds the ID that was not found, and the code after the block builds the error from it.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the throw
    // after it; reaching the return means all seventeen lookups succeeded.
    missingId: {
      id = R.id.already_account_text;
      // findChildViewById returns null when the ID is not found below rootView; its result is cast
      // to the declared type, so a view with this ID of an unrelated class fails with
      // ClassCastException instead.
      TextView alreadyAccountText = ViewBindings.findChildViewById(rootView, id);
      if (alreadyAccountText == null) {
        break missingId;
      }

      id = R.id.bottom_guideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.create_account_button;
      Button createAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (createAccountButton == null) {
        break missingId;
      }

      id = R.id.form_left_margin;
      Guideline formLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (formLeftMargin == null) {
        break missingId;
      }

      id = R.id.form_right_margin;
      Guideline formRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (formRightMargin == null) {
        break missingId;
      }

      // Lookups run in constructor-parameter order, so if both headline and logo are missing the
      // message names headline, and logo is never checked.
      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lower_left_icon;
      ImageView lowerLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (lowerLeftIcon == null) {
        break missingId;
      }

      id = R.id.lower_left_text;
      TextView lowerLeftText = ViewBindings.findChildViewById(rootView, id);
      if (lowerLeftText == null) {
        break missingId;
      }

      id = R.id.lower_right_icon;
      ImageView lowerRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (lowerRightIcon == null) {
        break missingId;
      }

      id = R.id.lower_right_text;
      TextView lowerRightText = ViewBindings.findChildViewById(rootView, id);
      if (lowerRightText == null) {
        break missingId;
      }

      id = R.id.sign_in_text_button;
      TextView signInTextButton = ViewBindings.findChildViewById(rootView, id);
      if (signInTextButton == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.upper_left_icon;
      ImageView upperLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (upperLeftIcon == null) {
        break missingId;
      }

      id = R.id.upper_left_text;
      TextView upperLeftText = ViewBindings.findChildViewById(rootView, id);
      if (upperLeftText == null) {
        break missingId;
      }

      id = R.id.upper_right_icon;
      ImageView upperRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (upperRightIcon == null) {
        break missingId;
      }

      id = R.id.upper_right_text;
      TextView upperRightText = ViewBindings.findChildViewById(rootView, id);
      if (upperRightText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all children were found.
      return new FragmentPreLoginBinding((ConstraintLayout) rootView, alreadyAccountText,
          bottomGuideline, createAccountButton, formLeftMargin, formRightMargin, headline, logo,
          lowerLeftIcon, lowerLeftText, lowerRightIcon, lowerRightText, signInTextButton,
          topGuideline, upperLeftIcon, upperLeftText, upperRightIcon, upperRightText);
    }
    // Converts the numeric ID into its full package:type/entry name for the message, for example
    // ending in id/logo when the logo lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block; it signals that the layout no longer
    // contains a view the fields require.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
