/*
 * Gives typed access to one content row: a checkbox, icon views, title and subtitle, a photo
 * preview with its count, share details and two image controls. The inflate overloads build the
 * row and pass its root to bind. bind looks up sixteen child views by ID in a fixed order and
 * hands them to the private constructor, which keeps them as public final fields. A row missing
 * any of them fails in bind, not later when a field is used.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.list_item_markup: one content row.
 */
public final class ListItemMarkupBinding implements ViewBinding {
  /**
   * Root of the row, returned by getRoot. bind casts its argument to ConstraintLayout, so a root
   * of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eyeballButton;

  @NonNull
  public final CheckBox markupCheckbox;

  @NonNull
  public final ImageView markupEllipsisButton;

  @NonNull
  public final ImageView markupIcon;

  @NonNull
  public final ImageView markupIconBackground;

  @NonNull
  public final ImageView markupIconBorder;

  @NonNull
  public final FrameLayout markupIconContainer;

  @NonNull
  public final TextView markupPhotoCount;

  @NonNull
  public final ImageView markupPhotoPreview;

  @NonNull
  public final FrameLayout markupPhotosContainer;

  @NonNull
  public final ImageView markupShareFolderImage;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility sets that of every view
   * it references in the layout, so those views can be shown or hidden together through this one
   * field.
   */
  @NonNull
  public final Group markupShareInfoGroup;

  @NonNull
  public final ImageView markupShareProfileImage;

  @NonNull
  public final TextView markupShareSharedBy;

  @NonNull
  public final TextView markupSubtitle;

  @NonNull
  public final TextView markupTitle;

  /**
   * Arguments are positional and many share a type. A swapped pair of ImageViews or TextViews
   * would still compile but put views in the wrong fields, so bind's call must keep this exact
   * order.
   */
  private ListItemMarkupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eyeballButton, @NonNull CheckBox markupCheckbox,
      @NonNull ImageView markupEllipsisButton, @NonNull ImageView markupIcon,
      @NonNull ImageView markupIconBackground, @NonNull ImageView markupIconBorder,
      @NonNull FrameLayout markupIconContainer, @NonNull TextView markupPhotoCount,
      @NonNull ImageView markupPhotoPreview, @NonNull FrameLayout markupPhotosContainer,
      @NonNull ImageView markupShareFolderImage, @NonNull Group markupShareInfoGroup,
      @NonNull ImageView markupShareProfileImage, @NonNull TextView markupShareSharedBy,
      @NonNull TextView markupSubtitle, @NonNull TextView markupTitle) {
    this.rootView = rootView;
    this.eyeballButton = eyeballButton;
    this.markupCheckbox = markupCheckbox;
    this.markupEllipsisButton = markupEllipsisButton;
    this.markupIcon = markupIcon;
    this.markupIconBackground = markupIconBackground;
    this.markupIconBorder = markupIconBorder;
    this.markupIconContainer = markupIconContainer;
    this.markupPhotoCount = markupPhotoCount;
    this.markupPhotoPreview = markupPhotoPreview;
    this.markupPhotosContainer = markupPhotosContainer;
    this.markupShareFolderImage = markupShareFolderImage;
    this.markupShareInfoGroup = markupShareInfoGroup;
    this.markupShareProfileImage = markupShareProfileImage;
    this.markupShareSharedBy = markupShareSharedBy;
    this.markupSubtitle = markupSubtitle;
    this.markupTitle = markupTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMarkupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMarkupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. When attachToParent is true the root is
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_item_markup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMarkupBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching and breaks on null. Only the first missing view is
    // reported, and the lookups after it never run.
    missingId: {
      id = R.id.eyeball_button;
      ImageView eyeballButton = ViewBindings.findChildViewById(rootView, id);
      if (eyeballButton == null) {
        break missingId;
      }

      id = R.id.markup_checkbox;
      CheckBox markupCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (markupCheckbox == null) {
        break missingId;
      }

      id = R.id.markup_ellipsis_button;
      ImageView markupEllipsisButton = ViewBindings.findChildViewById(rootView, id);
      if (markupEllipsisButton == null) {
        break missingId;
      }

      id = R.id.markup_icon;
      ImageView markupIcon = ViewBindings.findChildViewById(rootView, id);
      if (markupIcon == null) {
        break missingId;
      }

      id = R.id.markup_icon_background;
      ImageView markupIconBackground = ViewBindings.findChildViewById(rootView, id);
      if (markupIconBackground == null) {
        break missingId;
      }

      id = R.id.markup_icon_border;
      ImageView markupIconBorder = ViewBindings.findChildViewById(rootView, id);
      if (markupIconBorder == null) {
        break missingId;
      }

      id = R.id.markup_icon_container;
      // The lookup's result type comes from the variable. A view with this ID that is not a
      // FrameLayout therefore fails here with ClassCastException rather than being treated as
      // missing.
      FrameLayout markupIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (markupIconContainer == null) {
        break missingId;
      }

      id = R.id.markup_photo_count;
      TextView markupPhotoCount = ViewBindings.findChildViewById(rootView, id);
      if (markupPhotoCount == null) {
        break missingId;
      }

      id = R.id.markup_photo_preview;
      ImageView markupPhotoPreview = ViewBindings.findChildViewById(rootView, id);
      if (markupPhotoPreview == null) {
        break missingId;
      }

      id = R.id.markup_photos_container;
      FrameLayout markupPhotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (markupPhotosContainer == null) {
        break missingId;
      }

      id = R.id.markup_share_folder_image;
      ImageView markupShareFolderImage = ViewBindings.findChildViewById(rootView, id);
      if (markupShareFolderImage == null) {
        break missingId;
      }

      id = R.id.markup_share_info_group;
      // A Group is a child of the ConstraintLayout like any other view, so the same descendant
      // search finds it by its ID.
      Group markupShareInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (markupShareInfoGroup == null) {
        break missingId;
      }

      id = R.id.markup_share_profile_image;
      ImageView markupShareProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (markupShareProfileImage == null) {
        break missingId;
      }

      id = R.id.markup_share_shared_by;
      TextView markupShareSharedBy = ViewBindings.findChildViewById(rootView, id);
      if (markupShareSharedBy == null) {
        break missingId;
      }

      id = R.id.markup_subtitle;
      TextView markupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (markupSubtitle == null) {
        break missingId;
      }

      id = R.id.markup_title;
      TextView markupTitle = ViewBindings.findChildViewById(rootView, id);
      if (markupTitle == null) {
        break missingId;
      }

      return new ListItemMarkupBinding((ConstraintLayout) rootView, eyeballButton, markupCheckbox,
          markupEllipsisButton, markupIcon, markupIconBackground, markupIconBorder,
          markupIconContainer, markupPhotoCount, markupPhotoPreview, markupPhotosContainer,
          markupShareFolderImage, markupShareInfoGroup, markupShareProfileImage,
          markupShareSharedBy, markupSubtitle, markupTitle);
    }
    // Example: if markup_photo_count is absent, seven lookups pass and id holds
    // R.id.markup_photo_count at the break. The exception message then ends in
    // id/markup_photo_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
