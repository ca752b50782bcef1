/*
 * Binds a share view whose layout content is inflated straight into a given parent. inflate adds
 * the children of view_markup_share_view to parent and then binds parent itself, so the binding's
 * root is that parent, typed only as View. bind resolves six children in declaration order: two
 * buttons, a divider, two labels and the shared-with list. It throws with the first absent ID's
 * resource name.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class ViewMarkupShareViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever view was passed to bind, with no cast
   * applied.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton shareButton;

  @NonNull
  public final View shareDivider;

  @NonNull
  public final MaterialButton shareEllipsis;

  @NonNull
  public final MaterialTextView shareLabel;

  @NonNull
  public final MaterialTextView shareWithLink;

  @NonNull
  public final RecyclerView sharedWithRecyclerView;

  private ViewMarkupShareViewBinding(@NonNull View rootView,
      @NonNull MaterialButton shareButton, @NonNull View shareDivider,
      @NonNull MaterialButton shareEllipsis, @NonNull MaterialTextView shareLabel,
      @NonNull MaterialTextView shareWithLink, @NonNull RecyclerView sharedWithRecyclerView) {
    this.rootView = rootView;
    this.shareButton = shareButton;
    this.shareDivider = shareDivider;
    this.shareEllipsis = shareEllipsis;
    this.shareLabel = shareLabel;
    this.shareWithLink = shareWithLink;
    this.sharedWithRecyclerView = sharedWithRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMarkupShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at runtime. This check fails with a message
    // naming parent before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to the non-null parent. There is no
    // attachToParent flag here; the content always goes into parent.
    inflater.inflate(R.layout.view_markup_share_view, parent);
    // Binding parent means the lookups run over all of parent's children in order and take the
    // first match. Views with these IDs that were added to parent earlier would therefore be found
    // first.
    return bind(parent);
  }

  @NonNull
  public static ViewMarkupShareViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.share_button;
      MaterialButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.share_divider;
      // Held as plain View, so a view of any type carrying this ID satisfies the lookup.
      View shareDivider = ViewBindings.findChildViewById(rootView, id);
      if (shareDivider == null) {
        break missingId;
      }

      id = R.id.share_ellipsis;
      MaterialButton shareEllipsis = ViewBindings.findChildViewById(rootView, id);
      if (shareEllipsis == null) {
        break missingId;
      }

      id = R.id.share_label;
      MaterialTextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.share_with_link;
      MaterialTextView shareWithLink = ViewBindings.findChildViewById(rootView, id);
      if (shareWithLink == null) {
        break missingId;
      }

      id = R.id.shared_with_recycler_view;
      RecyclerView sharedWithRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sharedWithRecyclerView == null) {
        break missingId;
      }

      // No cast is made, so bind accepts any View as root and fails only through a missing child
      // ID.
      return new ViewMarkupShareViewBinding(rootView, shareButton, shareDivider, shareEllipsis,
          shareLabel, shareWithLink, sharedWithRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
