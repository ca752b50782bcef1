/*
 * Binds the map_phase2_sublayer_item view tree, a LinearLayout root holding a name TextView, a
 * MapLayerSettingsIcons thumbnail and a SwitchCompat toggle. inflate builds the tree detached,
 * adds it to parent when asked, and passes it to bind. bind casts the root first, then finds name,
 * thumbnail and switch in that order, stopping at the first null. A missing child ends in a
 * NullPointerException naming its id; on success the root is stored both as rootView and as
 * mapSublayerItem.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.customviews.layergriditem.MapLayerSettingsIcons;

import galrotra.hunt.R;

public final class MapPhase2SublayerItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the root LinearLayout itself, so it is the same object as rootView and as the value
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout mapSublayerItem;

    @NonNull
    public final TextView mapSublayerItemName;

    /**
     * The thumbnail has the custom MapLayerSettingsIcons type; a view with this id of another
     * class fails the cast made when the lookup result is assigned.
     */
    @NonNull
    public final MapLayerSettingsIcons mapSublayerThumbnail;

    @NonNull
    public final SwitchCompat mapSublayerToggleSwitch;

    private MapPhase2SublayerItemBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout mapSublayerItem,
            @NonNull TextView mapSublayerItemName,
            @NonNull MapLayerSettingsIcons mapSublayerThumbnail,
            @NonNull SwitchCompat mapSublayerToggleSwitch) {
        this.rootView = rootView;
        this.mapSublayerItem = mapSublayerItem;
        this.mapSublayerItemName = mapSublayerItemName;
        this.mapSublayerThumbnail = mapSublayerThumbnail;
        this.mapSublayerToggleSwitch = mapSublayerToggleSwitch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapPhase2SublayerItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it;
        // inflating with false leaves attaching to that call.
        View root = inflater.inflate(R.layout.map_phase2_sublayer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapPhase2SublayerItemBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when every child is present.
        LinearLayout mapSublayerItem = (LinearLayout) rootView;
        int missingId;
        // missingId is set before each lookup; if the name and thumbnail are found but the switch
        // is not, the message names map_sublayer_toggle_switch.
        missingId = R.id.map_sublayer_item_name;
        TextView mapSublayerItemName = ViewBindings.findChildViewById(rootView, R.id.map_sublayer_item_name);
        if (mapSublayerItemName != null) {
            missingId = R.id.map_sublayer_thumbnail;
            MapLayerSettingsIcons mapSublayerThumbnail = ViewBindings.findChildViewById(rootView, R.id.map_sublayer_thumbnail);
            if (mapSublayerThumbnail != null) {
                missingId = R.id.map_sublayer_toggle_switch;
                SwitchCompat mapSublayerToggleSwitch = ViewBindings.findChildViewById(rootView, R.id.map_sublayer_toggle_switch);
                if (mapSublayerToggleSwitch != null) {
                    // mapSublayerItem fills both the rootView slot and the mapSublayerItem slot.
                    return new MapPhase2SublayerItemBinding(mapSublayerItem, mapSublayerItem, mapSublayerItemName, mapSublayerThumbnail, mapSublayerToggleSwitch);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
