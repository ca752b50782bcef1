/*
 * Binds the map_collection_item view tree, a ConstraintLayout root that contains a chevron image
 * and primary and secondary TextViews. bind finds the chevron, the primary text and the secondary
 * text in that order. It stops at the first lookup that returns null and throws a
 * NullPointerException naming that id. On success the root is stored twice in the binding, as
 * rootView and as mapCollectionItemRoot. inflate creates the tree without attaching it, adds it to
 * parent when asked, and then calls bind.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class MapCollectionItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView mapCollectionItemChevron;

    @NonNull
    public final TextView mapCollectionItemPrimaryText;

    /**
     * This is the root view itself, not a child; bind passes the same ConstraintLayout for this
     * field and for rootView.
     */
    @NonNull
    public final ConstraintLayout mapCollectionItemRoot;

    @NonNull
    public final TextView mapCollectionItemSecondaryText;

    private MapCollectionItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView mapCollectionItemChevron,
            @NonNull TextView mapCollectionItemPrimaryText,
            @NonNull ConstraintLayout mapCollectionItemRoot,
            @NonNull TextView mapCollectionItemSecondaryText) {
        this.rootView = rootView;
        this.mapCollectionItemChevron = mapCollectionItemChevron;
        this.mapCollectionItemPrimaryText = mapCollectionItemPrimaryText;
        this.mapCollectionItemRoot = mapCollectionItemRoot;
        this.mapCollectionItemSecondaryText = mapCollectionItemSecondaryText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapCollectionItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.map_collection_item, parent, false);
        // A true flag needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapCollectionItemBinding bind(@NonNull View rootView) {
        int missingId;
        // missingId always holds the id of the latest lookup; if the chevron and primary text are
        // found but the secondary text is not, it ends as map_collection_item_secondary_text.
        missingId = R.id.map_collection_item_chevron;
        // findChildViewById returns null when no descendant has the id; a view with the id but of
        // another class fails the cast made when the result is assigned to AppCompatImageView.
        AppCompatImageView mapCollectionItemChevron = ViewBindings.findChildViewById(rootView, R.id.map_collection_item_chevron);
        if (mapCollectionItemChevron != null) {
            missingId = R.id.map_collection_item_primary_text;
            TextView mapCollectionItemPrimaryText = ViewBindings.findChildViewById(rootView, R.id.map_collection_item_primary_text);
            if (mapCollectionItemPrimaryText != null) {
                // The root is cast only after the first two children are found, so a root of the
                // wrong type throws ClassCastException only past that point.
                ConstraintLayout root = (ConstraintLayout) rootView;
                missingId = R.id.map_collection_item_secondary_text;
                TextView mapCollectionItemSecondaryText = ViewBindings.findChildViewById(rootView, R.id.map_collection_item_secondary_text);
                if (mapCollectionItemSecondaryText != null) {
                    // root fills both the rootView slot and the mapCollectionItemRoot slot.
                    return new MapCollectionItemBinding(root, mapCollectionItemChevron, mapCollectionItemPrimaryText, root, mapCollectionItemSecondaryText);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
