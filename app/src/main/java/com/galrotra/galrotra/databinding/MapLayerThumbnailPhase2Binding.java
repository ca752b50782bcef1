/*
 * Binds the map_layer_thumbnail_phase2 view tree, whose FrameLayout root holds a
 * ShapeableImageView thumbnail, an AppCompatImageView frame and a ProgressBar. inflate inflates
 * detached, attaches to parent only on request, and then calls bind. bind resolves thumbnail,
 * frame and progress bar in that order, nesting each check, and returns a binding only when all
 * three are present. The first missing child ends bind with a NullPointerException carrying that
 * id's resource name, and the later lookups are skipped.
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

public final class MapLayerThumbnailPhase2Binding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The lookup result is cast to ShapeableImageView when it is assigned, so a view of another
     * class with this id fails in bind with ClassCastException.
     */
    @NonNull
    public final ShapeableImageView mapLayerThumbnail;

    @NonNull
    public final AppCompatImageView mapLayerThumbnailFrame;

    @NonNull
    public final ProgressBar mapLayerThumbnailProgressBar;

    private MapLayerThumbnailPhase2Binding(
            @NonNull FrameLayout rootView,
            @NonNull ShapeableImageView mapLayerThumbnail,
            @NonNull AppCompatImageView mapLayerThumbnailFrame,
            @NonNull ProgressBar mapLayerThumbnailProgressBar) {
        this.rootView = rootView;
        this.mapLayerThumbnail = mapLayerThumbnail;
        this.mapLayerThumbnailFrame = mapLayerThumbnailFrame;
        this.mapLayerThumbnailProgressBar = mapLayerThumbnailProgressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapLayerThumbnailPhase2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is given only for layout parameters; attaching happens through addView below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.map_layer_thumbnail_phase2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MapLayerThumbnailPhase2Binding bind(@NonNull View rootView) {
        int missingId;
        // missingId follows the lookup in progress; if the thumbnail is found but the frame is
        // not, it stays at map_layer_thumbnail_frame and the progress bar is never looked up.
        missingId = R.id.map_layer_thumbnail;
        ShapeableImageView mapLayerThumbnail = ViewBindings.findChildViewById(rootView, R.id.map_layer_thumbnail);
        if (mapLayerThumbnail != null) {
            missingId = R.id.map_layer_thumbnail_frame;
            AppCompatImageView mapLayerThumbnailFrame = ViewBindings.findChildViewById(rootView, R.id.map_layer_thumbnail_frame);
            if (mapLayerThumbnailFrame != null) {
                missingId = R.id.map_layer_thumbnail_progress_bar;
                ProgressBar mapLayerThumbnailProgressBar = ViewBindings.findChildViewById(rootView, R.id.map_layer_thumbnail_progress_bar);
                if (mapLayerThumbnailProgressBar != null) {
                    // The root is cast to FrameLayout only after all three lookups succeed, so a
                    // root of another type throws ClassCastException here.
                    return new MapLayerThumbnailPhase2Binding((FrameLayout) rootView, mapLayerThumbnail, mapLayerThumbnailFrame, mapLayerThumbnailProgressBar);
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
