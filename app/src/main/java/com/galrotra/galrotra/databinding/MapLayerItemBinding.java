/*
 * Binds the map_layer_item view tree, whose ConstraintLayout root holds a settings TextView, a
 * name TextView and a MapLayerThumbnail. inflate builds the tree detached, attaches it to parent
 * only when asked, and passes it to bind. bind looks up the three children in a fixed order,
 * nesting each check inside the one before, and returns a binding only when all three exist. The
 * first failed lookup ends in a NullPointerException whose message names that id's resource.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.customviews.layergriditem.MapLayerThumbnail;

import galrotra.hunt.R;

public final class MapLayerItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView mapLayerItemLayerSettings;

    @NonNull
    public final TextView mapLayerItemName;

    /**
     * This is typed as the custom MapLayerThumbnail; a view with this id of another class fails
     * the cast made when the lookup result is assigned.
     */
    @NonNull
    public final MapLayerThumbnail mapLayerItemThumbnail;

    private MapLayerItemBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView mapLayerItemLayerSettings,
            @NonNull TextView mapLayerItemName,
            @NonNull MapLayerThumbnail mapLayerItemThumbnail) {
        this.rootView = rootView;
        this.mapLayerItemLayerSettings = mapLayerItemLayerSettings;
        this.mapLayerItemName = mapLayerItemName;
        this.mapLayerItemThumbnail = mapLayerItemThumbnail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLayerItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only supplies layout parameters here; with attachToParent true it must be
        // non-null, because addView is called on it.
        View root = inflater.inflate(R.layout.map_layer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapLayerItemBinding bind(@NonNull View rootView) {
        int missingId;
        // missingId moves forward before each lookup; if the settings and name views exist but the
        // thumbnail does not, the message names map_layer_item_thumbnail.
        missingId = R.id.map_layer_item_layer_settings;
        TextView mapLayerItemLayerSettings = ViewBindings.findChildViewById(rootView, R.id.map_layer_item_layer_settings);
        if (mapLayerItemLayerSettings != null) {
            missingId = R.id.map_layer_item_name;
            TextView mapLayerItemName = ViewBindings.findChildViewById(rootView, R.id.map_layer_item_name);
            if (mapLayerItemName != null) {
                missingId = R.id.map_layer_item_thumbnail;
                MapLayerThumbnail mapLayerItemThumbnail = ViewBindings.findChildViewById(rootView, R.id.map_layer_item_thumbnail);
                if (mapLayerItemThumbnail != null) {
                    // The ConstraintLayout cast runs only after all three children are found, so a
                    // root of another type throws ClassCastException here.
                    return new MapLayerItemBinding((ConstraintLayout) rootView, mapLayerItemLayerSettings, mapLayerItemName, mapLayerItemThumbnail);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
