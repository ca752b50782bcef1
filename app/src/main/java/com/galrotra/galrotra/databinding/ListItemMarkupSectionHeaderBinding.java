/*
 * Gives typed access to a content list section's header: two text views and an expand/collapse
 * image. Both inflate overloads build the header and pass its root to bind. bind finds the three
 * views by ID and stores them in a new instance, or throws if any is absent.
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

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.list_item_markup_section_header: a content list section's header.
 */
public final class ListItemMarkupSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionHeaderTitle;

  @NonNull
  public final TextView sectionHeaderSubtext;

  @NonNull
  public final ImageView sectionHeaderExpandCollapse;

  /**
   * The two TextViews share a type, so their order here must match bind's call, or title and
   * subtext would swap without any error.
   */
  private ListItemMarkupSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sectionHeaderTitle, @NonNull TextView sectionHeaderSubtext,
      @NonNull ImageView sectionHeaderExpandCollapse) {
    this.rootView = rootView;
    this.sectionHeaderTitle = sectionHeaderTitle;
    this.sectionHeaderSubtext = sectionHeaderSubtext;
    this.sectionHeaderExpandCollapse = sectionHeaderExpandCollapse;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMarkupSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMarkupSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. A true attachToParent adds the root by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_markup_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMarkupSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched for. A header lacking section_header_subtext passes
    // the title check, breaks with id set to R.id.section_header_subtext, and the exception names
    // that view; the expand/collapse image is not looked up.
    missingId: {
      id = R.id.section_header_title;
      TextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      id = R.id.section_header_subtext;
      TextView sectionHeaderSubtext = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderSubtext == null) {
        break missingId;
      }

      id = R.id.section_header_expand_collapse;
      ImageView sectionHeaderExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderExpandCollapse == null) {
        break missingId;
      }

      return new ListItemMarkupSectionHeaderBinding((ConstraintLayout) rootView, sectionHeaderTitle,
          sectionHeaderSubtext, sectionHeaderExpandCollapse);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
