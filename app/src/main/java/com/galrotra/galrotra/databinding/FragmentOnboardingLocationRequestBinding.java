/*
 * Holds typed references to the views of the fragment_onboarding_location_request layout, whose
 * root is a ScrollView. inflate creates that root and hands it to bind. bind searches below it for
 * a header text, a logo image, a Lottie animation view and a reason list, in that order. The first
 * one missing ends the search with a NullPointerException naming its id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galrotra.galrotra.R;

public final class FragmentOnboardingLocationRequestBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so getRoot returns a ScrollView and bind's final cast needs a ScrollView
   * root.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView logo;

  /**
   * Returned as found; which animation plays and when it starts are left to the caller.
   */
  @NonNull
  public final LottieAnimationView lottieLocationAnimation;

  /**
   * Bound without an adapter or layout manager; the list stays empty until the caller provides
   * them.
   */
  @NonNull
  public final RecyclerView reasonList;

  private FragmentOnboardingLocationRequestBinding(@NonNull ScrollView rootView,
      @NonNull TextView headerText, @NonNull ImageView logo,
      @NonNull LottieAnimationView lottieLocationAnimation, @NonNull RecyclerView reasonList) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.logo = logo;
    this.lottieLocationAnimation = lottieLocationAnimation;
    this.reasonList = reasonList;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingLocationRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ScrollView itself; attaching is left to the branch below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_location_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingLocationRequestBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.header_text;
      // findChildViewById skips the root itself, so this id must sit on a descendant of the
      // ScrollView.
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.lottie_location_animation;
      LottieAnimationView lottieLocationAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieLocationAnimation == null) {
        break missingId;
      }

      id = R.id.reason_list;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      // Reached only when all four children exist. If the root is not a ScrollView, the cast
      // throws ClassCastException.
      return new FragmentOnboardingLocationRequestBinding((ScrollView) rootView, headerText, logo,
          lottieLocationAnimation, reasonList);
    }
    // The reported name is the one for the last id tried; a missing reason list yields a message
    // ending in id/reason_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
