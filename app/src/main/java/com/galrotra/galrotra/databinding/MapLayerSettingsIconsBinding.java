/*
 * Binds the map_layer_settings_icons view tree, a FrameLayout root holding a ShapeableImageView
 * icon, an AppCompatImageView frame and a ProgressBar. inflate creates the tree without attaching
 * it, adds it to parent when the flag is set, and passes it to bind. bind finds icon, frame and
 * progress bar in that order, and each lookup runs only if the one before succeeded. A binding is
 * returned only when all three exist; otherwise a NullPointerException names the id that was being
 * searched.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import galrotra.hunt.R;

public final class MapLayerSettingsIconsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is cast to ShapeableImageView when the lookup result is assigned, so a view with this
     * id of another class throws ClassCastException in bind.
     */
    @NonNull
    public final ShapeableImageView mapLayerIcon;

    @NonNull
    public final AppCompatImageView mapLayerIconFrame;

    @NonNull
    public final ProgressBar mapLayerIconProgressBar;

    private MapLayerSettingsIconsBinding(
            @NonNull FrameLayout rootView,
            @NonNull ShapeableImageView mapLayerIcon,
            @NonNull AppCompatImageView mapLayerIconFrame,
            @NonNull ProgressBar mapLayerIconProgressBar) {
        this.rootView = rootView;
        this.mapLayerIcon = mapLayerIcon;
        this.mapLayerIconFrame = mapLayerIconFrame;
        this.mapLayerIconProgressBar = mapLayerIconProgressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLayerSettingsIconsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate from attaching, so the later addView decides attachment; a
        // true flag with a null parent fails at that call.
        View root = inflater.inflate(R.layout.map_layer_settings_icons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapLayerSettingsIconsBinding bind(@NonNull View rootView) {
        int missingId;
        // The id is recorded before each lookup; for example, if the icon and frame are found but
        // the progress bar is not, the message names map_layer_icon_progress_bar.
        missingId = R.id.map_layer_icon;
        ShapeableImageView mapLayerIcon = ViewBindings.findChildViewById(rootView, R.id.map_layer_icon);
        if (mapLayerIcon != null) {
            missingId = R.id.map_layer_icon_frame;
            AppCompatImageView mapLayerIconFrame = ViewBindings.findChildViewById(rootView, R.id.map_layer_icon_frame);
            if (mapLayerIconFrame != null) {
                missingId = R.id.map_layer_icon_progress_bar;
                ProgressBar mapLayerIconProgressBar = ViewBindings.findChildViewById(rootView, R.id.map_layer_icon_progress_bar);
                if (mapLayerIconProgressBar != null) {
                    // The FrameLayout cast runs only after every child is found, so a root of
                    // another type throws ClassCastException only at this point.
                    return new MapLayerSettingsIconsBinding((FrameLayout) rootView, mapLayerIcon, mapLayerIconFrame, mapLayerIconProgressBar);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
