/*
 * Holds typed references to an image view and a text view that sit below a ConstraintLayout root,
 * so callers can reach them without their own lookups. inflate builds the view tree and hands it
 * to bind, and bind can also be called directly on a tree that is already inflated. bind is the
 * only path to the private constructor, so every instance holds all three views non-null.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class DiscoverOffroadSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discoverHeaderImage;

  @NonNull
  public final TextView discoverHeaderText;

  private DiscoverOffroadSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView discoverHeaderImage, @NonNull TextView discoverHeaderText) {
    this.rootView = rootView;
    this.discoverHeaderImage = discoverHeaderImage;
    this.discoverHeaderText = discoverHeaderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverOffroadSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params for the root
    // without adding it. Attaching is left to addView below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.discover_offroad_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverOffroadSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the error path. id keeps the ID of the
    // lookup that failed, so with the image present and the text missing the message names
    // discover_header_text.
    missingId: {
      id = R.id.discover_header_image;
      ImageView discoverHeaderImage = ViewBindings.findChildViewById(rootView, id);
      if (discoverHeaderImage == null) {
        break missingId;
      }

      id = R.id.discover_header_text;
      TextView discoverHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (discoverHeaderText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new DiscoverOffroadSectionTitleBinding((ConstraintLayout) rootView, discoverHeaderImage,
          discoverHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
