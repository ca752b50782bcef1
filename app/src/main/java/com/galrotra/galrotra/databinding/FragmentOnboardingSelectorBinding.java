/*
 * Binds the fragment_onboarding_selector layout: a ScrollView root holding a header TextView, a
 * logo ImageView and a RecyclerView list. inflate creates the tree detached, optionally adds it to
 * the parent, then calls bind. bind finds each child by id and throws as soon as one is absent, so
 * a returned binding has all three fields non-null.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class FragmentOnboardingSelectorBinding implements ViewBinding {
    private final ScrollView rootView;

    public final TextView headerText;

    public final ImageView logo;

    public final RecyclerView selectorList;

    private FragmentOnboardingSelectorBinding(ScrollView rootView, TextView headerText,
            ImageView logo, RecyclerView selectorList) {
        this.rootView = rootView;
        this.headerText = headerText;
        this.logo = logo;
        this.selectorList = selectorList;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FragmentOnboardingSelectorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the parent, if given, only supplies layout params. When attachToParent is
        // true, parent must be non-null for the addView call below.
        View root = inflater.inflate(R.layout.fragment_onboarding_selector, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOnboardingSelectorBinding bind(@NonNull View rootView) {
        // id always holds the id most recently looked up, so when a lookup fails the exception
        // names that view; e.g. header_text found but logo missing leaves id at R.id.logo and the
        // message names logo.
        int id;
        id = R.id.header_text;
        TextView headerText = ViewBindings.findChildViewById(rootView, id);
        if (headerText != null) {
            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo != null) {
                id = R.id.selector_list;
                RecyclerView selectorList = ViewBindings.findChildViewById(rootView, id);
                if (selectorList != null) {
                    // Reached only when all three lookups succeed; the root must be a ScrollView
                    // or the cast throws ClassCastException.
                    return new FragmentOnboardingSelectorBinding((ScrollView) rootView, headerText, logo, selectorList);
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the error text.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
