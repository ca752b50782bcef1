/*
 * Inflates the share-grants layout, whose root is a ScrollView holding a RecyclerView list and a
 * toolbar. Either inflate form ends in bind, which requires both children and throws
 * NullPointerException naming the first absent one. Callers read the two public fields; the list
 * is where items for this screen are placed.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class ActivityShareGrantsForMarkupBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final RecyclerView shareGrantsForMarkupList;

  @NonNull
  public final Toolbar shareGrantsForMarkupToolbar;

  private ActivityShareGrantsForMarkupBinding(@NonNull ScrollView rootView,
      @NonNull RecyclerView shareGrantsForMarkupList,
      @NonNull Toolbar shareGrantsForMarkupToolbar) {
    this.rootView = rootView;
    this.shareGrantsForMarkupList = shareGrantsForMarkupList;
    this.shareGrantsForMarkupToolbar = shareGrantsForMarkupToolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareGrantsForMarkupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareGrantsForMarkupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root; attaching is done
    // separately so the returned root is always the layout's own root; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_share_grants_for_markup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareGrantsForMarkupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The list is looked up before the toolbar, so when both are absent the error names
      // share_grants_for_markup_list.
      id = R.id.share_grants_for_markup_list;
      RecyclerView shareGrantsForMarkupList = ViewBindings.findChildViewById(rootView, id);
      if (shareGrantsForMarkupList == null) {
        break missingId;
      }

      // Reusing id for each lookup means that after a break it still names the view that was not
      // found.
      id = R.id.share_grants_for_markup_toolbar;
      Toolbar shareGrantsForMarkupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shareGrantsForMarkupToolbar == null) {
        break missingId;
      }

      // Casting to ScrollView means the layout root must be a ScrollView; a different root throws
      // ClassCastException even when both children exist.
      return new ActivityShareGrantsForMarkupBinding((ScrollView) rootView, shareGrantsForMarkupList,
          shareGrantsForMarkupToolbar);
    }
    // Only reached after a break; the full resource name of id makes the missing view easy to find
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
