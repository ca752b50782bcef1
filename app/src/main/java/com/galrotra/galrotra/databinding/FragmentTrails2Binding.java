/*
 * Wraps the fragment_trails_2 view tree and gives typed access to its ConstraintLayout root, a
 * RecyclerView and a ProgressBar. inflate builds the tree and passes it to bind. bind finds each
 * required child by id and returns a binding that holds them all, or throws a NullPointerException
 * naming the first id it could not find. The private constructor sets every field once, so a
 * binding never changes which views it points to.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class FragmentTrails2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This is the layout root itself, the same object as rootView, because bind passes root for
     * both arguments.
     */
    @NonNull
    public final ConstraintLayout fragmentTrailsRoot;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final ProgressBar progress;

    private FragmentTrails2Binding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout fragmentTrailsRoot,
            @NonNull RecyclerView list,
            @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.fragmentTrailsRoot = fragmentTrailsRoot;
        this.list = list;
        this.progress = progress;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTrails2Binding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false means parent only supplies layout parameters, and the addView below
        // does the attaching; a true flag therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_trails_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTrails2Binding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than with the missing-view message.
        ConstraintLayout root = (ConstraintLayout) rootView;
        // missingId is set before each lookup so the single throw below names the view that
        // failed; for example, if list is found but progress is not, the message names
        // R.id.progress.
        int missingId;
        missingId = R.id.list;
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list != null) {
            missingId = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
            if (progress != null) {
                return new FragmentTrails2Binding(root, root, list, progress);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
