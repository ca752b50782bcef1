/*
 * Binds the membership screen layout to typed references for its texts, buttons, image, list,
 * progress indicator and guidelines. inflate creates the layout and passes it to bind, which
 * resolves eleven ids in a fixed order and either builds the holder or throws for the first one
 * missing. The fields are final and set once by the private constructor, so a binding refers to
 * the same views for its whole lifetime.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class FragmentGetMembershipBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentGetMembershipCompare;

  @NonNull
  public final ProgressBar fragmentGetMembershipLoading;

  @NonNull
  public final ImageView fragmentGetMembershipLogo;

  @NonNull
  public final Button fragmentGetMembershipPrivacy;

  @NonNull
  public final RecyclerView fragmentGetMembershipRecycler;

  @NonNull
  public final TextView fragmentGetMembershipSubtitle;

  @NonNull
  public final Button fragmentGetMembershipTerms;

  @NonNull
  public final TextView fragmentGetMembershipTitle;

  /**
   * The three Guideline fields are ConstraintLayout positioning helpers; bind treats them as
   * required, just like the visible views.
   */
  @NonNull
  public final Guideline screenCenterGuideline;

  @NonNull
  public final Guideline screenLeftMargin;

  @NonNull
  public final Guideline screenRightMargin;

  /**
   * Only bind calls this constructor, passing views it has already checked for null, which is what
   * backs the NonNull annotations here.
   */
  private FragmentGetMembershipBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentGetMembershipCompare,
      @NonNull ProgressBar fragmentGetMembershipLoading,
      @NonNull ImageView fragmentGetMembershipLogo,
      @NonNull Button fragmentGetMembershipPrivacy,
      @NonNull RecyclerView fragmentGetMembershipRecycler,
      @NonNull TextView fragmentGetMembershipSubtitle,
      @NonNull Button fragmentGetMembershipTerms,
      @NonNull TextView fragmentGetMembershipTitle,
      @NonNull Guideline screenCenterGuideline,
      @NonNull Guideline screenLeftMargin,
      @NonNull Guideline screenRightMargin) {
    this.rootView = rootView;
    this.fragmentGetMembershipCompare = fragmentGetMembershipCompare;
    this.fragmentGetMembershipLoading = fragmentGetMembershipLoading;
    this.fragmentGetMembershipLogo = fragmentGetMembershipLogo;
    this.fragmentGetMembershipPrivacy = fragmentGetMembershipPrivacy;
    this.fragmentGetMembershipRecycler = fragmentGetMembershipRecycler;
    this.fragmentGetMembershipSubtitle = fragmentGetMembershipSubtitle;
    this.fragmentGetMembershipTerms = fragmentGetMembershipTerms;
    this.fragmentGetMembershipTitle = fragmentGetMembershipTitle;
    this.screenCenterGuideline = screenCenterGuideline;
    this.screenLeftMargin = screenLeftMargin;
    this.screenRightMargin = screenRightMargin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGetMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated view itself instead of parent;
    // parent is still used to derive the root's layout params.
    View root = inflater.inflate(R.layout.fragment_get_membership, parent, false);
    // Passing true with a null parent dereferences null here, so attaching requires a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view exception is thrown after the view has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentGetMembershipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block to the shared error path; id then holds the id
    // of the missing view.
    missingId: {
      id = R.id.fragment_get_membership_compare;
      Button fragmentGetMembershipCompare = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetMembershipCompare == null) {
        break missingId;
      }

      id = R.id.fragment_get_membership_loading;
      ProgressBar fragmentGetMembershipLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetMembershipLoading == null) {
        break missingId;
      }

      id = R.id.fragment_get_membership_logo;
      ImageView fragmentGetMembershipLogo = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetMembershipLogo == null) {
        break missingId;
      }

      id = R.id.fragment_get_membership_privacy;
      Button fragmentGetMembershipPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetMembershipPrivacy == null) {
        break missingId;
      }

      id = R.id.fragment_get_membership_recycler;
      // This class only finds the RecyclerView; it sets neither an adapter nor a layout manager.
      RecyclerView fragmentGetMembershipRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetMembershipRecycler == null) {
        break missingId;
      }

      id = R.id.fragment_get_membership_subtitle;
      TextView fragmentGetMembershipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetMembershipSubtitle == null) {
        break missingId;
      }

      id = R.id.fragment_get_membership_terms;
      Button fragmentGetMembershipTerms = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetMembershipTerms == null) {
        break missingId;
      }

      id = R.id.fragment_get_membership_title;
      TextView fragmentGetMembershipTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentGetMembershipTitle == null) {
        break missingId;
      }

      // Guideline lookups come last, so a layout missing both a button and a guideline reports the
      // button.
      id = R.id.screen_center_guideline;
      Guideline screenCenterGuideline = ViewBindings.findChildViewById(rootView, id);
      if (screenCenterGuideline == null) {
        break missingId;
      }

      id = R.id.screen_left_margin;
      Guideline screenLeftMargin = ViewBindings.findChildViewById(rootView, id);
      if (screenLeftMargin == null) {
        break missingId;
      }

      id = R.id.screen_right_margin;
      Guideline screenRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (screenRightMargin == null) {
        break missingId;
      }

      return new FragmentGetMembershipBinding((ConstraintLayout) rootView,
          fragmentGetMembershipCompare, fragmentGetMembershipLoading, fragmentGetMembershipLogo,
          fragmentGetMembershipPrivacy, fragmentGetMembershipRecycler, fragmentGetMembershipSubtitle,
          fragmentGetMembershipTerms, fragmentGetMembershipTitle, screenCenterGuideline,
          screenLeftMargin, screenRightMargin);
    }
    // Example: if screen_right_margin is absent, the first ten lookups pass, id is
    // R.id.screen_right_margin, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
