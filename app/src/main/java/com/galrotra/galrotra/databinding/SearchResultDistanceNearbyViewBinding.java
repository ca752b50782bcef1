/*
 * Binds an already-inflated view whose root is a ConstraintLayout holding two TextViews and a
 * divider View. There is no inflate method, so callers inflate the layout themselves and pass its
 * root to bind. bind looks up each child by id in a fixed order and throws on the first one it
 * cannot find.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class SearchResultDistanceNearbyViewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final TextView searchResultDistanceAway;

    public final TextView searchResultLocation;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    public final View verticalDivider;

    private SearchResultDistanceNearbyViewBinding(ConstraintLayout rootView,
            TextView searchResultDistanceAway, TextView searchResultLocation, View verticalDivider) {
        this.rootView = rootView;
        this.searchResultDistanceAway = searchResultDistanceAway;
        this.searchResultLocation = searchResultLocation;
        this.verticalDivider = verticalDivider;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchResultDistanceNearbyViewBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the failure message names the first missing child;
        // e.g. with only the distance text present, id is left at R.id.search_result_location.
        int id;
        id = R.id.search_result_distance_away;
        TextView searchResultDistanceAway = ViewBindings.findChildViewById(rootView, id);
        if (searchResultDistanceAway != null) {
            id = R.id.search_result_location;
            TextView searchResultLocation = ViewBindings.findChildViewById(rootView, id);
            if (searchResultLocation != null) {
                id = R.id.vertical_divider;
                View verticalDivider = ViewBindings.findChildViewById(rootView, id);
                if (verticalDivider != null) {
                    // The root must be a ConstraintLayout, else this cast throws
                    // ClassCastException.
                    return new SearchResultDistanceNearbyViewBinding((ConstraintLayout) rootView, searchResultDistanceAway, searchResultLocation, verticalDivider);
                }
            }
        }
        // Resolves the failing numeric id to its resource name for the error text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
