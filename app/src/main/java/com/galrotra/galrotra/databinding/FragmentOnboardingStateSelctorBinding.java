/*
 * Holds typed references to a ScrollView-rooted layout with an ONXSpinner, a logo image, a message
 * text and a progress bar. inflate builds the tree and hands it to bind, which checks each child
 * by id and only then builds the object. The container field is the root itself, so it needs no
 * lookup.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.customviews.spinner.ONXSpinner;

import galrotra.hunt.R;

public final class FragmentOnboardingStateSelctorBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ONXSpinner activityAppTrialSpinner;

  /**
   * The same ScrollView instance as rootView, exposed under a second name.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final ImageView startTrialLogo;

  @NonNull
  public final TextView trialMessageText;

  @NonNull
  public final ProgressBar trialProgressBar;

  private FragmentOnboardingStateSelctorBinding(@NonNull ScrollView rootView,
      @NonNull ONXSpinner activityAppTrialSpinner, @NonNull ScrollView container,
      @NonNull ImageView startTrialLogo, @NonNull TextView trialMessageText,
      @NonNull ProgressBar trialProgressBar) {
    this.rootView = rootView;
    this.activityAppTrialSpinner = activityAppTrialSpinner;
    this.container = container;
    this.startTrialLogo = startTrialLogo;
    this.trialMessageText = trialMessageText;
    this.trialProgressBar = trialProgressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingStateSelctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params. A true attachToParent
    // then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_state_selctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingStateSelctorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_app_trial_spinner;
      // The result is assigned to the declared ONXSpinner type, so a view with this id but another
      // class throws ClassCastException rather than breaking out.
      ONXSpinner activityAppTrialSpinner = ViewBindings.findChildViewById(rootView, id);
      if (activityAppTrialSpinner == null) {
        break missingId;
      }

      // This cast comes before the remaining lookups, so a root that is not a ScrollView fails
      // here even when later children are also missing.
      ScrollView container = (ScrollView) rootView;

      id = R.id.start_trial_logo;
      ImageView startTrialLogo = ViewBindings.findChildViewById(rootView, id);
      if (startTrialLogo == null) {
        break missingId;
      }

      id = R.id.trial_message_text;
      TextView trialMessageText = ViewBindings.findChildViewById(rootView, id);
      if (trialMessageText == null) {
        break missingId;
      }

      id = R.id.trial_progress_bar;
      ProgressBar trialProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (trialProgressBar == null) {
        break missingId;
      }

      return new FragmentOnboardingStateSelctorBinding((ScrollView) rootView,
          activityAppTrialSpinner, container, startTrialLogo, trialMessageText, trialProgressBar);
    }
    // id still holds the first missing view in check order. For example, it is trial_message_text
    // when that view and trial_progress_bar are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
