/*
 * Binds the fragment_onboarding_single_state_selctor layout: two ONXSpinner instances, a logo, a
 * message text and a progress bar inside a ScrollView root. The root is also exposed as container.
 * inflate builds the tree and bind resolves the five children in order, throwing on the first one
 * absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.spinner.ONXSpinner;

public final class FragmentOnboardingSingleStateSelctorBinding implements ViewBinding {
  private final ScrollView rootView;

  /**
   * Two separate spinners with distinct ids; both must be present in the layout for bind to
   * succeed.
   */
  public final ONXSpinner activityAppTrialSpinner;

  public final ONXSpinner activityAppTwoStateTrialSpinner;

  /**
   * The same object as rootView, since the root carries the container id.
   */
  public final ScrollView container;

  public final ImageView startTrialLogo;

  public final TextView trialMessageText;

  public final ProgressBar trialProgressBar;

  private FragmentOnboardingSingleStateSelctorBinding(ScrollView rootView,
      ONXSpinner activityAppTrialSpinner,
      ONXSpinner activityAppTwoStateTrialSpinner, ScrollView container,
      ImageView startTrialLogo, TextView trialMessageText,
      ProgressBar trialProgressBar) {
    this.rootView = rootView;
    this.activityAppTrialSpinner = activityAppTrialSpinner;
    this.activityAppTwoStateTrialSpinner = activityAppTwoStateTrialSpinner;
    this.container = container;
    this.startTrialLogo = startTrialLogo;
    this.trialMessageText = trialMessageText;
    this.trialProgressBar = trialProgressBar;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentOnboardingSingleStateSelctorBinding inflate(
      LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the ScrollView root is returned; it is added to the parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_single_state_selctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentOnboardingSingleStateSelctorBinding bind(View rootView) {
    int id;
    // Lookup order is the two spinners, the logo, the message and the progress bar. If
    // trial_message_text and trial_progress_bar were both missing, the exception would name
    // trial_message_text.
    missingId: {
      id = R.id.activity_app_trial_spinner;
      ONXSpinner activityAppTrialSpinner = ViewBindings.findChildViewById(rootView, id);
      if (activityAppTrialSpinner == null) {
        break missingId;
      }

      id = R.id.activity_app_two_state_trial_spinner;
      ONXSpinner activityAppTwoStateTrialSpinner = ViewBindings.findChildViewById(rootView, id);
      if (activityAppTwoStateTrialSpinner == null) {
        break missingId;
      }

      // A cast rather than a lookup, so it never breaks the block. id keeps the two-state
      // spinner's id until the logo lookup overwrites it.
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

      // The cast requires a ScrollView root; another root type throws ClassCastException.
      return new FragmentOnboardingSingleStateSelctorBinding((ScrollView) rootView,
          activityAppTrialSpinner, activityAppTwoStateTrialSpinner, container, startTrialLogo,
          trialMessageText, trialProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
