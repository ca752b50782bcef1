/*
 * Holds typed references to the views of the activity_start_trial layout: a spinner, toolbar,
 * barrier, two guidelines, two images, a message text, a progress bar and two buttons. inflate
 * creates the layout root and hands it to bind, and bind can also wrap a root the caller already
 * has. bind looks up each child below the root in a fixed order and stops at the first one it
 * cannot find, reporting that one by resource name. The root is reused as
 * constraintlayoutStartTrial, so that field and getRoot return the same object. Because bind only
 * returns once every lookup succeeds, no field of a returned instance is null.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;
import com.galrotra.galrotra.customviews.spinner.ONXSpinner;

public final class ActivityStartTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ONXSpinner activityAppTrialSpinner;

  /**
   * Found under the id activity_hunt_trial_toolbar; the field name follows that id.
   */
  @NonNull
  public final Toolbar activityHuntTrialToolbar;

  /**
   * Not a separate child: bind assigns the root view here, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout constraintlayoutStartTrial;

  /**
   * Barrier and Guideline are ConstraintLayout helpers, yet they still need ids under the root or
   * bind fails.
   */
  @NonNull
  public final Barrier eliteTrialBarrier;

  /**
   * The misspelled name matches the id eltie_trial_iamge. Renaming the id in the layout changes
   * this field name and breaks callers that use it.
   */
  @NonNull
  public final ImageView eltieTrialIamge;

  @NonNull
  public final Guideline leftGuideline;

  @NonNull
  public final Guideline rightGuideline;

  @NonNull
  public final ImageView startTrialLogo;

  @NonNull
  public final TextView trialMessageText;

  @NonNull
  public final ProgressBar trialProgressBar;

  @NonNull
  public final Button trialPurchaseNow;

  @NonNull
  public final Button trialStartTrialButton;

  private ActivityStartTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ONXSpinner activityAppTrialSpinner, @NonNull Toolbar activityHuntTrialToolbar,
      @NonNull ConstraintLayout constraintlayoutStartTrial, @NonNull Barrier eliteTrialBarrier,
      @NonNull ImageView eltieTrialIamge, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull ImageView startTrialLogo,
      @NonNull TextView trialMessageText, @NonNull ProgressBar trialProgressBar,
      @NonNull Button trialPurchaseNow, @NonNull Button trialStartTrialButton) {
    this.rootView = rootView;
    this.activityAppTrialSpinner = activityAppTrialSpinner;
    this.activityHuntTrialToolbar = activityHuntTrialToolbar;
    this.constraintlayoutStartTrial = constraintlayoutStartTrial;
    this.eliteTrialBarrier = eliteTrialBarrier;
    this.eltieTrialIamge = eltieTrialIamge;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.startTrialLogo = startTrialLogo;
    this.trialMessageText = trialMessageText;
    this.trialProgressBar = trialProgressBar;
    this.trialPurchaseNow = trialPurchaseNow;
    this.trialStartTrialButton = trialStartTrialButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the root is neither attached nor given
    // a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params; passing false returns the root itself. The
    // addView below does the attaching, so a null parent with attachToParent true throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_start_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartTrialBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.activity_app_trial_spinner;
      // Lookup order decides the error message: if both the spinner and the toolbar are missing,
      // the spinner's id is the one reported, because the first break exits the block.
      ONXSpinner activityAppTrialSpinner = ViewBindings.findChildViewById(rootView, id);
      if (activityAppTrialSpinner == null) {
        break missingId;
      }

      id = R.id.activity_hunt_trial_toolbar;
      Toolbar activityHuntTrialToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityHuntTrialToolbar == null) {
        break missingId;
      }

      // Taken from the root, not searched for, so it is placed between the lookups without
      // changing which missing id gets reported.
      ConstraintLayout constraintlayoutStartTrial = (ConstraintLayout) rootView;

      id = R.id.elite_trial_barrier;
      Barrier eliteTrialBarrier = ViewBindings.findChildViewById(rootView, id);
      if (eliteTrialBarrier == null) {
        break missingId;
      }

      id = R.id.eltie_trial_iamge;
      ImageView eltieTrialIamge = ViewBindings.findChildViewById(rootView, id);
      if (eltieTrialIamge == null) {
        break missingId;
      }

      id = R.id.left_guideline;
      Guideline leftGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftGuideline == null) {
        break missingId;
      }

      id = R.id.right_guideline;
      Guideline rightGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightGuideline == null) {
        break missingId;
      }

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

      id = R.id.trial_purchase_now;
      Button trialPurchaseNow = ViewBindings.findChildViewById(rootView, id);
      if (trialPurchaseNow == null) {
        break missingId;
      }

      id = R.id.trial_start_trial_button;
      Button trialStartTrialButton = ViewBindings.findChildViewById(rootView, id);
      if (trialStartTrialButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. That can only
      // happen after all eleven lookups have succeeded.
      return new ActivityStartTrialBinding((ConstraintLayout) rootView, activityAppTrialSpinner,
          activityHuntTrialToolbar, constraintlayoutStartTrial, eliteTrialBarrier, eltieTrialIamge,
          leftGuideline, rightGuideline, startTrialLogo, trialMessageText, trialProgressBar,
          trialPurchaseNow, trialStartTrialButton);
    }
    // id still holds the last id tried, which is the one that failed. Resources.getResourceName
    // returns a package:type/entry string, so a missing progress bar yields a message ending in
    // id/trial_progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
