/*
 * Gives typed access to an editable horizontal collection row. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up the nested card and the remove button by ID,
 * wraps the card in its own binding and keeps all three in a new instance, or throws if a child is
 * missing.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.list_item_collection_card_horizontal_editable: a collection's row
 * with its remove button.
 */
public final class ListItemCollectionCardHorizontalEditableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding for the included card, built from the view with ID collection_card, so the card's own
   * views are reached through it rather than through this class.
   */
  @NonNull
  public final ListItemCollectionCardHorizontalBinding collectionCard;

  @NonNull
  public final ImageView removeCollectionButton;

  private ListItemCollectionCardHorizontalEditableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ListItemCollectionCardHorizontalBinding collectionCard,
      @NonNull ImageView removeCollectionButton) {
    this.rootView = rootView;
    this.collectionCard = collectionCard;
    this.removeCollectionButton = removeCollectionButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCollectionCardHorizontalEditableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCollectionCardHorizontalEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with false so LayoutInflater can take layout params from it without
    // attaching. The attaching is done below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_collection_card_horizontal_editable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCollectionCardHorizontalEditableBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup fails and breaks out of this block it still
    // holds the ID that was missing.
    missingId: {
      id = R.id.collection_card;
      View collectionCard = ViewBindings.findChildViewById(rootView, id);
      if (collectionCard == null) {
        break missingId;
      }
      ListItemCollectionCardHorizontalBinding binding_collectionCard = ListItemCollectionCardHorizontalBinding.bind(collectionCard);

      id = R.id.remove_collection_button;
      ImageView removeCollectionButton = ViewBindings.findChildViewById(rootView, id);
      if (removeCollectionButton == null) {
        break missingId;
      }

      return new ListItemCollectionCardHorizontalEditableBinding((ConstraintLayout) rootView,
          binding_collectionCard, removeCollectionButton);
    }
    // getResourceName gives the ID's full name, in the form package:id/remove_collection_button,
    // so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
