/*
 * Holds typed references to a ScrollView-rooted layout with one ShapeableImageView and three
 * TextViews for a title, a subtitle and a message. inflate creates the tree and calls bind. bind
 * looks up the four children in a fixed order and creates the object only when all are found, so
 * each field of an instance is non-null.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import galrotra.hunt.R;

public final class FragmentOnboardingTrialActivatedBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ShapeableImageView purchaseCompleteImage;

  @NonNull
  public final TextView purchaseCompleteMessage;

  @NonNull
  public final TextView purchaseCompleteSubtitle;

  @NonNull
  public final TextView purchaseCompleteTitle;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private FragmentOnboardingTrialActivatedBinding(@NonNull ScrollView rootView,
      @NonNull ShapeableImageView purchaseCompleteImage,
      @NonNull TextView purchaseCompleteMessage, @NonNull TextView purchaseCompleteSubtitle,
      @NonNull TextView purchaseCompleteTitle) {
    this.rootView = rootView;
    this.purchaseCompleteImage = purchaseCompleteImage;
    this.purchaseCompleteMessage = purchaseCompleteMessage;
    this.purchaseCompleteSubtitle = purchaseCompleteSubtitle;
    this.purchaseCompleteTitle = purchaseCompleteTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingTrialActivatedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps the return value the root rather than the
    // parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_onboarding_trial_activated, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingTrialActivatedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.purchase_complete_image;
      // The lookup searches the root's descendants. If a view of another class matches this id,
      // the assignment throws ClassCastException rather than breaking out.
      ShapeableImageView purchaseCompleteImage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompleteImage == null) {
        break missingId;
      }

      id = R.id.purchase_complete_message;
      TextView purchaseCompleteMessage = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompleteMessage == null) {
        break missingId;
      }

      id = R.id.purchase_complete_subtitle;
      TextView purchaseCompleteSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompleteSubtitle == null) {
        break missingId;
      }

      id = R.id.purchase_complete_title;
      TextView purchaseCompleteTitle = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCompleteTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, and a root other than a ScrollView
      // throws ClassCastException here.
      return new FragmentOnboardingTrialActivatedBinding((ScrollView) rootView,
          purchaseCompleteImage, purchaseCompleteMessage, purchaseCompleteSubtitle,
          purchaseCompleteTitle);
    }
    // id names the first view that failed, for example purchase_complete_subtitle when the
    // subtitle and the title are both missing. getResourceName expands it to the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
