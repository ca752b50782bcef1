/*
 * Wraps the fragment_technical_rating_card layout, whose root view is itself the RecyclerView
 * exposed as ratingRecycler. inflate builds the layout and passes its root to bind, which checks
 * the root for null and casts it, so the private root and ratingRecycler refer to the same object.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrotra.galrotra.R;

public final class FragmentTechnicalRatingCardBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  public final RecyclerView ratingRecycler;

  private FragmentTechnicalRatingCardBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView ratingRecycler) {
    this.rootView = rootView;
    this.ratingRecycler = ratingRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTechnicalRatingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_technical_rating_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTechnicalRatingCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child is looked up by id. A root that is not a RecyclerView makes this cast throw
    // ClassCastException.
    RecyclerView ratingRecycler = (RecyclerView) rootView;

    return new FragmentTechnicalRatingCardBinding((RecyclerView) rootView, ratingRecycler);
  }
}
