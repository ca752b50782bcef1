/*
 * Wraps a ConstraintLayout row with a title, a subtext and two MaterialButtons, an eyeball button
 * and an ellipsis button. inflate creates the views and calls bind, which looks each child up by
 * ID and keeps them in final fields. The lookups run ellipsis, eyeball, subtext, then title. The
 * first one not found ends the block, and its ID is reported in a NullPointerException.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class ListItemMarkupTypesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton ellipsisButton;

  @NonNull
  public final MaterialButton eyeballButton;

  @NonNull
  public final MaterialTextView sectionHeaderSubtext;

  @NonNull
  public final MaterialTextView sectionHeaderTitle;

  /**
   * Only bind calls this, after each lookup has returned a view, so no field is null.
   */
  private ListItemMarkupTypesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton ellipsisButton, @NonNull MaterialButton eyeballButton,
      @NonNull MaterialTextView sectionHeaderSubtext,
      @NonNull MaterialTextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.ellipsisButton = ellipsisButton;
    this.eyeballButton = eyeballButton;
    this.sectionHeaderSubtext = sectionHeaderSubtext;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMarkupTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given a parent, the inflater builds fitting layout params without attaching. addView
    // attaches the root only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_markup_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMarkupTypesBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // If the layout has both buttons but lacks section_header_subtext, the third check breaks out
    // with id set to that ID, and section_header_title is never looked up.
    missingId: {
      id = R.id.ellipsis_button;
      MaterialButton ellipsisButton = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisButton == null) {
        break missingId;
      }

      id = R.id.eyeball_button;
      MaterialButton eyeballButton = ViewBindings.findChildViewById(rootView, id);
      if (eyeballButton == null) {
        break missingId;
      }

      id = R.id.section_header_subtext;
      MaterialTextView sectionHeaderSubtext = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderSubtext == null) {
        break missingId;
      }

      id = R.id.section_header_title;
      MaterialTextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ListItemMarkupTypesBinding((ConstraintLayout) rootView, ellipsisButton,
          eyeballButton, sectionHeaderSubtext, sectionHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
