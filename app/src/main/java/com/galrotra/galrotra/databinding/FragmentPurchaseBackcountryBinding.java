/*
 * Gives typed, final access to the nineteen child views of the fragment_purchase_backcountry
 * layout: images, texts, buttons and guidelines. inflate builds the layout, optionally adds it to
 * a parent, and passes the root to bind; bind can also be called on an existing tree. bind looks
 * up each ID in a fixed order, and the first ID that is not found aborts the whole binding with a
 * NullPointerException naming it. Because of that check the constructor only ever receives
 * non-null views, and every public field keeps the reference it got there.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import galrotra.hunt.R;

public final class FragmentPurchaseBackcountryBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts its argument to ConstraintLayout, so the
   * layout must use one at the top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names follow the view IDs in camel case: BC_purchase_background becomes
   * BCPurchaseBackground and benefit_1 becomes benefit1, so renaming an ID in the layout changes
   * the field callers must use.
   */
  @NonNull
  public final ImageView BCPurchaseBackground;

  @NonNull
  public final TextView andText;

  @NonNull
  public final TextView backcountryPurchaseFragmentTitle;

  /**
   * benefit1 to benefit3 and checkmark1 to checkmark3 are separate fields, not an array; each is
   * required on its own, so removing any single one of these views from the layout makes bind
   * throw.
   */
  @NonNull
  public final TextView benefit1;

  @NonNull
  public final TextView benefit2;

  @NonNull
  public final TextView benefit3;

  @NonNull
  public final ImageView checkmark1;

  @NonNull
  public final ImageView checkmark2;

  @NonNull
  public final ImageView checkmark3;

  @NonNull
  public final Button learnMore;

  @NonNull
  public final ImageView onxBackcountryLogo;

  @NonNull
  public final Button privacyPolicy;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final Button purchasePremiumButton;

  /**
   * The three guidelines are required like any other view: bind fails if screenCenterGuideline,
   * screenLeftMargin or screenRightMargin is missing.
   */
  @NonNull
  public final Guideline screenCenterGuideline;

  @NonNull
  public final Guideline screenLeftMargin;

  @NonNull
  public final Guideline screenRightMargin;

  @NonNull
  public final Button termsAndConditions;

  /**
   * Private, so instances come only from bind, which has confirmed each argument exists.
   */
  private FragmentPurchaseBackcountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView BCPurchaseBackground, @NonNull TextView andText,
      @NonNull TextView backcountryPurchaseFragmentTitle, @NonNull TextView benefit1,
      @NonNull TextView benefit2, @NonNull TextView benefit3, @NonNull ImageView checkmark1,
      @NonNull ImageView checkmark2, @NonNull ImageView checkmark3, @NonNull Button learnMore,
      @NonNull ImageView onxBackcountryLogo, @NonNull Button privacyPolicy,
      @NonNull TextView productPrice, @NonNull TextView productTitle,
      @NonNull Button purchasePremiumButton, @NonNull Guideline screenCenterGuideline,
      @NonNull Guideline screenLeftMargin, @NonNull Guideline screenRightMargin,
      @NonNull Button termsAndConditions) {
    this.rootView = rootView;
    this.BCPurchaseBackground = BCPurchaseBackground;
    this.andText = andText;
    this.backcountryPurchaseFragmentTitle = backcountryPurchaseFragmentTitle;
    this.benefit1 = benefit1;
    this.benefit2 = benefit2;
    this.benefit3 = benefit3;
    this.checkmark1 = checkmark1;
    this.checkmark2 = checkmark2;
    this.checkmark3 = checkmark3;
    this.learnMore = learnMore;
    this.onxBackcountryLogo = onxBackcountryLogo;
    this.privacyPolicy = privacyPolicy;
    this.productPrice = productPrice;
    this.productTitle = productTitle;
    this.purchasePremiumButton = purchasePremiumButton;
    this.screenCenterGuideline = screenCenterGuideline;
    this.screenLeftMargin = screenLeftMargin;
    this.screenRightMargin = screenRightMargin;
    this.termsAndConditions = termsAndConditions;
  }

  /**
   * Returns the exact view passed to bind, the same object the fields were looked up under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPurchaseBackcountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the call returns the layout's root instead of parent; parent,
    // if given, only supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.fragment_purchase_backcountry, parent, false);
    // attachToParent true with a null parent fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when attachToParent is true and a view is missing, the root is
    // already in parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static FragmentPurchaseBackcountryBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the view that was not found.
    int id;
    // Any break leaves this block and goes to the throw below; only a full run of successful
    // lookups reaches the return.
    missingId: {
      id = R.id.BC_purchase_background;
      // findChildViewById yields null when no view with this ID exists below rootView, which is
      // the case each check catches.
      ImageView BCPurchaseBackground = ViewBindings.findChildViewById(rootView, id);
      if (BCPurchaseBackground == null) {
        break missingId;
      }

      id = R.id.and_text;
      TextView andText = ViewBindings.findChildViewById(rootView, id);
      if (andText == null) {
        break missingId;
      }

      id = R.id.backcountry_purchase_fragment_title;
      TextView backcountryPurchaseFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (backcountryPurchaseFragmentTitle == null) {
        break missingId;
      }

      id = R.id.benefit_1;
      TextView benefit1 = ViewBindings.findChildViewById(rootView, id);
      if (benefit1 == null) {
        break missingId;
      }

      id = R.id.benefit_2;
      TextView benefit2 = ViewBindings.findChildViewById(rootView, id);
      if (benefit2 == null) {
        break missingId;
      }

      id = R.id.benefit_3;
      TextView benefit3 = ViewBindings.findChildViewById(rootView, id);
      if (benefit3 == null) {
        break missingId;
      }

      id = R.id.checkmark_1;
      ImageView checkmark1 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark1 == null) {
        break missingId;
      }

      id = R.id.checkmark_2;
      ImageView checkmark2 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark2 == null) {
        break missingId;
      }

      id = R.id.checkmark_3;
      ImageView checkmark3 = ViewBindings.findChildViewById(rootView, id);
      if (checkmark3 == null) {
        break missingId;
      }

      // learnMore, privacyPolicy, purchasePremiumButton and termsAndConditions are looked up as
      // Button; a view with one of these IDs that is not a Button throws ClassCastException at the
      // assignment rather than the missing-view error.
      id = R.id.learn_more;
      Button learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.onx_backcountry_logo;
      ImageView onxBackcountryLogo = ViewBindings.findChildViewById(rootView, id);
      if (onxBackcountryLogo == null) {
        break missingId;
      }

      id = R.id.privacy_policy;
      Button privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.purchase_premium_button;
      Button purchasePremiumButton = ViewBindings.findChildViewById(rootView, id);
      if (purchasePremiumButton == null) {
        break missingId;
      }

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

      // Last lookup; if it succeeds, all nineteen views were found and the constructor can run.
      id = R.id.terms_and_conditions;
      Button termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException if the layout's root is some other
      // type, even though every child was found.
      return new FragmentPurchaseBackcountryBinding((ConstraintLayout) rootView,
          BCPurchaseBackground, andText, backcountryPurchaseFragmentTitle, benefit1, benefit2,
          benefit3, checkmark1, checkmark2, checkmark3, learnMore, onxBackcountryLogo,
          privacyPolicy, productPrice, productTitle, purchasePremiumButton, screenCenterGuideline,
          screenLeftMargin, screenRightMargin, termsAndConditions);
    }
    // Turns the numeric ID into its full resource name, for example one ending in id/and_text when
    // that lookup failed, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of inflate as well; callers do not need to declare or catch
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
