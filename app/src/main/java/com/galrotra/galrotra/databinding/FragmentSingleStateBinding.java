/*
 * Binds the seven child views of the fragment_single_state layout, among them an
 * AutoCompleteTextView, a ProgressBar and a RecyclerView, to typed final fields. inflate builds
 * the layout and passes its root to bind, and bind can also be called on an existing tree. bind
 * looks each ID up in order and throws a NullPointerException naming the first one missing, so a
 * returned instance never holds a null view.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class FragmentSingleStateBinding implements ViewBinding {
  /**
   * Root of the layout; bind requires it to be a ConstraintLayout and getRoot returns it
   * unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button singleStateButton;

  /**
   * Declared as AutoCompleteTextView, so callers can attach a suggestion adapter to it without a
   * cast.
   */
  @NonNull
  public final AutoCompleteTextView singleStateEditText;

  @NonNull
  public final TextView singleStateLabel;

  @NonNull
  public final ImageView singleStateLogo;

  @NonNull
  public final ProgressBar singleStateProgressBar;

  /**
   * Bound as RecyclerView; callers still need to supply its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView singleStateRecycler;

  @NonNull
  public final TextView singleStateSelectText;

  /**
   * Private, so every instance comes from bind with all seven views confirmed present.
   */
  private FragmentSingleStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button singleStateButton, @NonNull AutoCompleteTextView singleStateEditText,
      @NonNull TextView singleStateLabel, @NonNull ImageView singleStateLogo,
      @NonNull ProgressBar singleStateProgressBar, @NonNull RecyclerView singleStateRecycler,
      @NonNull TextView singleStateSelectText) {
    this.rootView = rootView;
    this.singleStateButton = singleStateButton;
    this.singleStateEditText = singleStateEditText;
    this.singleStateLabel = singleStateLabel;
    this.singleStateLogo = singleStateLogo;
    this.singleStateProgressBar = singleStateProgressBar;
    this.singleStateRecycler = singleStateRecycler;
    this.singleStateSelectText = singleStateSelectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root, which bind then
    // searches.
    View root = inflater.inflate(R.layout.fragment_single_state, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingleStateBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, on a break, it identifies the view that was not found.
    int id;
    // Leaving this block by break skips the return and reaches the throw below.
    missingId: {
      id = R.id.single_state_button;
      Button singleStateButton = ViewBindings.findChildViewById(rootView, id);
      if (singleStateButton == null) {
        break missingId;
      }

      id = R.id.single_state_edit_text;
      AutoCompleteTextView singleStateEditText = ViewBindings.findChildViewById(rootView, id);
      if (singleStateEditText == null) {
        break missingId;
      }

      id = R.id.single_state_label;
      TextView singleStateLabel = ViewBindings.findChildViewById(rootView, id);
      if (singleStateLabel == null) {
        break missingId;
      }

      id = R.id.single_state_logo;
      ImageView singleStateLogo = ViewBindings.findChildViewById(rootView, id);
      if (singleStateLogo == null) {
        break missingId;
      }

      id = R.id.single_state_progress_bar;
      ProgressBar singleStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (singleStateProgressBar == null) {
        break missingId;
      }

      id = R.id.single_state_recycler;
      RecyclerView singleStateRecycler = ViewBindings.findChildViewById(rootView, id);
      if (singleStateRecycler == null) {
        break missingId;
      }

      id = R.id.single_state_select_text;
      TextView singleStateSelectText = ViewBindings.findChildViewById(rootView, id);
      if (singleStateSelectText == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's root is another type,
      // even after all children were found.
      return new FragmentSingleStateBinding((ConstraintLayout) rootView, singleStateButton,
          singleStateEditText, singleStateLabel, singleStateLogo, singleStateProgressBar,
          singleStateRecycler, singleStateSelectText);
    }
    // Converts the failing ID into its resource name, for example one ending in
    // id/single_state_recycler, so the error shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
