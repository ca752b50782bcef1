package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.list_item_markup_types: a markup type's row in My Content.
 */
public final class ListItemMarkupTypesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ellipsisButton;

  @NonNull
  public final ImageView eyeballButton;

  @NonNull
  public final TextView sectionHeaderSubtext;

  @NonNull
  public final TextView sectionHeaderTitle;

  private ListItemMarkupTypesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ellipsisButton, @NonNull ImageView eyeballButton,
      @NonNull TextView sectionHeaderSubtext, @NonNull TextView sectionHeaderTitle) {
    this.rootView = rootView;
    this.ellipsisButton = ellipsisButton;
    this.eyeballButton = eyeballButton;
    this.sectionHeaderSubtext = sectionHeaderSubtext;
    this.sectionHeaderTitle = sectionHeaderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMarkupTypesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMarkupTypesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_markup_types, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMarkupTypesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ellipsis_button;
      ImageView ellipsisButton = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisButton == null) {
        break missingId;
      }

      id = R.id.eyeball_button;
      ImageView eyeballButton = ViewBindings.findChildViewById(rootView, id);
      if (eyeballButton == null) {
        break missingId;
      }

      id = R.id.section_header_subtext;
      TextView sectionHeaderSubtext = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderSubtext == null) {
        break missingId;
      }

      id = R.id.section_header_title;
      TextView sectionHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderTitle == null) {
        break missingId;
      }

      return new ListItemMarkupTypesBinding((LinearLayout) rootView, ellipsisButton, eyeballButton,
          sectionHeaderSubtext, sectionHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
