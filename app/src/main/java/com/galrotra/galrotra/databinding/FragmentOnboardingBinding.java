/*
 * Holds typed references to the views of the fragment_onboarding layout: a footer card, primary
 * and secondary buttons with an explanation text, two ComposeViews and a ViewPager2. inflate
 * creates the ConstraintLayout root and passes it to bind. bind looks up all seven children in a
 * fixed order below the root, and the first missing one ends the search with an exception naming
 * its id. The root is stored only as rootView here, unlike the activity bindings, which also
 * expose it under a second name.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galrotra.galrotra.R;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView footerCard;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView primaryButtonExplanation;

  @NonNull
  public final Button secondaryButton;

  /**
   * Its id is written in camelCase, so the field name keeps the same spelling, and a failure
   * message names id/stateSelectorBadgeView.
   */
  @NonNull
  public final ComposeView stateSelectorBadgeView;

  /**
   * A ComposeView despite the name, so it is given Compose content rather than a click listener
   * like a Button.
   */
  @NonNull
  public final ComposeView upperButton;

  /**
   * The pager gets no adapter in bind; until the caller sets one, it shows no pages.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentOnboardingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView footerCard, @NonNull Button primaryButton,
      @NonNull TextView primaryButtonExplanation, @NonNull Button secondaryButton,
      @NonNull ComposeView stateSelectorBadgeView, @NonNull ComposeView upperButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.footerCard = footerCard;
    this.primaryButton = primaryButton;
    this.primaryButtonExplanation = primaryButtonExplanation;
    this.secondaryButton = secondaryButton;
    this.stateSelectorBadgeView = stateSelectorBadgeView;
    this.upperButton = upperButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root, with the parent used only for layout params;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.footer_card;
      // Every lookup here is required. Making any of these views optional would need a null check
      // here instead of the break.
      CardView footerCard = ViewBindings.findChildViewById(rootView, id);
      if (footerCard == null) {
        break missingId;
      }

      id = R.id.primary_button;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.primary_button_explanation;
      TextView primaryButtonExplanation = ViewBindings.findChildViewById(rootView, id);
      if (primaryButtonExplanation == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // Unlike the other ids in this file, this one is not snake_case, so renaming it in the
      // layout changes both R.id.stateSelectorBadgeView and this field.
      id = R.id.stateSelectorBadgeView;
      ComposeView stateSelectorBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (stateSelectorBadgeView == null) {
        break missingId;
      }

      id = R.id.upper_button;
      ComposeView upperButton = ViewBindings.findChildViewById(rootView, id);
      if (upperButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found. A root of any other type throws
      // ClassCastException rather than the missing-view exception.
      return new FragmentOnboardingBinding((ConstraintLayout) rootView, footerCard, primaryButton,
          primaryButtonExplanation, secondaryButton, stateSelectorBadgeView, upperButton, viewPager);
    }
    // getResourceName turns the failed id into a package:type/entry string; a missing pager gives
    // a message ending in id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
