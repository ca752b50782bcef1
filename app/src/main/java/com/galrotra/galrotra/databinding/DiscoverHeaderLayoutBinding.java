/*
 * Binds a layout whose ConstraintLayout root holds one image view and one text view, giving
 * callers typed references to both. inflate inflates the layout, optionally adds it to parent,
 * then calls bind. bind returns a binding only if both children are found, and otherwise throws
 * NullPointerException naming the missing ID.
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

public final class DiscoverHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView discoverHeaderImage;

  @NonNull
  public final TextView discoverHeaderText;

  private DiscoverHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static DiscoverHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps parent's layout parameters; the later
    // addView requires parent to be non-null.
    View root = inflater.inflate(R.layout.discover_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverHeaderLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // id always holds the ID of the lookup just tried, so a break leaves it pointing at the
    // missing view; the image is checked first, so if both are missing the image's ID is reported.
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

      // The root is cast to ConstraintLayout only after both lookups succeed; another root type
      // throws ClassCastException.
      return new DiscoverHeaderLayoutBinding((ConstraintLayout) rootView, discoverHeaderImage,
          discoverHeaderText);
    }
    // Resolves the numeric ID to its package:type/entry name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
