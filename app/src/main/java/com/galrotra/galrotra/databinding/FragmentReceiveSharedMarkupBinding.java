/*
 * Binds the eight child views of the fragment_receive_shared_markup layout to typed final fields:
 * two Material buttons, texts, two linear containers and a shapeable image. inflate builds the
 * layout and passes its root to bind; bind can also wrap a tree inflated elsewhere. bind checks
 * each ID in turn and throws a NullPointerException naming the first one missing, so a returned
 * instance always has every field set.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import galrotra.hunt.R;

public final class FragmentReceiveSharedMarkupBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the root it receives to ConstraintLayout before
   * storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are MaterialButton, a Material Components class, so the layout must declare that
   * class or a subclass for these IDs.
   */
  @NonNull
  public final MaterialButton markupShareAcceptButton;

  @NonNull
  public final TextView markupShareReceiveExplanation;

  /**
   * The header and info LinearLayouts are containers, yet they are required like the leaf views:
   * bind throws if either ID is missing.
   */
  @NonNull
  public final LinearLayout markupShareReceiveHeader;

  @NonNull
  public final LinearLayout markupShareReceiveInfo;

  @NonNull
  public final TextView markupShareReceiveMessage;

  /**
   * Typed as ShapeableImageView, so a plain ImageView with this ID would fail with
   * ClassCastException in bind.
   */
  @NonNull
  public final ShapeableImageView markupShareReceiveProfilePicture;

  @NonNull
  public final TextView markupShareReceiveTitle;

  @NonNull
  public final MaterialButton markupShareRejectButton;

  /**
   * Private; only bind calls it, after every lookup has returned a non-null view.
   */
  private FragmentReceiveSharedMarkupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton markupShareAcceptButton,
      @NonNull TextView markupShareReceiveExplanation,
      @NonNull LinearLayout markupShareReceiveHeader, @NonNull LinearLayout markupShareReceiveInfo,
      @NonNull TextView markupShareReceiveMessage,
      @NonNull ShapeableImageView markupShareReceiveProfilePicture,
      @NonNull TextView markupShareReceiveTitle,
      @NonNull MaterialButton markupShareRejectButton) {
    this.rootView = rootView;
    this.markupShareAcceptButton = markupShareAcceptButton;
    this.markupShareReceiveExplanation = markupShareReceiveExplanation;
    this.markupShareReceiveHeader = markupShareReceiveHeader;
    this.markupShareReceiveInfo = markupShareReceiveInfo;
    this.markupShareReceiveMessage = markupShareReceiveMessage;
    this.markupShareReceiveProfilePicture = markupShareReceiveProfilePicture;
    this.markupShareReceiveTitle = markupShareReceiveTitle;
    this.markupShareRejectButton = markupShareRejectButton;
  }

  /**
   * Returns the same root object given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReceiveSharedMarkupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root, not parent; attaching
    // happens explicitly below.
    View root = inflater.inflate(R.layout.fragment_receive_shared_markup, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReceiveSharedMarkupBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves it holding the ID that could not be found.
    int id;
    // A break from this labeled block jumps to the error after it; the return inside is reached
    // only if all eight views were found.
    missingId: {
      id = R.id.markup_share_accept_button;
      MaterialButton markupShareAcceptButton = ViewBindings.findChildViewById(rootView, id);
      if (markupShareAcceptButton == null) {
        break missingId;
      }

      id = R.id.markup_share_receive_explanation;
      TextView markupShareReceiveExplanation = ViewBindings.findChildViewById(rootView, id);
      if (markupShareReceiveExplanation == null) {
        break missingId;
      }

      id = R.id.markup_share_receive_header;
      LinearLayout markupShareReceiveHeader = ViewBindings.findChildViewById(rootView, id);
      if (markupShareReceiveHeader == null) {
        break missingId;
      }

      id = R.id.markup_share_receive_info;
      LinearLayout markupShareReceiveInfo = ViewBindings.findChildViewById(rootView, id);
      if (markupShareReceiveInfo == null) {
        break missingId;
      }

      id = R.id.markup_share_receive_message;
      TextView markupShareReceiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (markupShareReceiveMessage == null) {
        break missingId;
      }

      id = R.id.markup_share_receive_profile_picture;
      ShapeableImageView markupShareReceiveProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (markupShareReceiveProfilePicture == null) {
        break missingId;
      }

      id = R.id.markup_share_receive_title;
      TextView markupShareReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (markupShareReceiveTitle == null) {
        break missingId;
      }

      id = R.id.markup_share_reject_button;
      MaterialButton markupShareRejectButton = ViewBindings.findChildViewById(rootView, id);
      if (markupShareRejectButton == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout fails with ClassCastException if the layout uses a
      // different root type.
      return new FragmentReceiveSharedMarkupBinding((ConstraintLayout) rootView,
          markupShareAcceptButton, markupShareReceiveExplanation, markupShareReceiveHeader,
          markupShareReceiveInfo, markupShareReceiveMessage, markupShareReceiveProfilePicture,
          markupShareReceiveTitle, markupShareRejectButton);
    }
    // Resolves the missing numeric ID to its resource name, for example one ending in
    // id/markup_share_receive_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
