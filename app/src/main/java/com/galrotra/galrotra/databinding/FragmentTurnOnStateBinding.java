/*
 * Binds the fragment_turn_on_state view tree, a FrameLayout root that holds a RecyclerView and a
 * MaterialTextView title. inflate creates the views detached, adds them to parent when asked, and
 * then delegates to bind. bind finds the two children in a fixed order and builds the binding only
 * when both exist. If a child is missing, bind throws a NullPointerException whose message carries
 * the resource name of the id it was looking up.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;

import galrotra.hunt.R;

public final class FragmentTurnOnStateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView turnOnStateRecyclerView;

    /**
     * This refers to the root FrameLayout itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final FrameLayout turnOnStateRoot;

    @NonNull
    public final MaterialTextView turnOnStateTitle;

    private FragmentTurnOnStateBinding(
            @NonNull FrameLayout rootView,
            @NonNull RecyclerView turnOnStateRecyclerView,
            @NonNull FrameLayout turnOnStateRoot,
            @NonNull MaterialTextView turnOnStateTitle) {
        this.rootView = rootView;
        this.turnOnStateRecyclerView = turnOnStateRecyclerView;
        this.turnOnStateRoot = turnOnStateRoot;
        this.turnOnStateTitle = turnOnStateTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTurnOnStateBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used here only for layout parameters; when attachToParent is true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.fragment_turn_on_state, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTurnOnStateBinding bind(@NonNull View rootView) {
        int missingId;
        missingId = R.id.turn_on_state_recycler_view;
        // findChildViewById searches the root's descendants and returns null when no view has the
        // id; the result is cast to RecyclerView when it is assigned.
        RecyclerView turnOnStateRecyclerView = ViewBindings.findChildViewById(rootView, R.id.turn_on_state_recycler_view);
        if (turnOnStateRecyclerView != null) {
            // The root is cast only after the recycler view lookup succeeds, so a missing recycler
            // view is reported before a wrong root type would be.
            FrameLayout root = (FrameLayout) rootView;
            // The id is switched before the second lookup; if the title is absent, the message
            // names turn_on_state_title and not the recycler view.
            missingId = R.id.turn_on_state_title;
            MaterialTextView turnOnStateTitle = ViewBindings.findChildViewById(rootView, R.id.turn_on_state_title);
            if (turnOnStateTitle != null) {
                return new FragmentTurnOnStateBinding(root, turnOnStateRecyclerView, root, turnOnStateTitle);
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
