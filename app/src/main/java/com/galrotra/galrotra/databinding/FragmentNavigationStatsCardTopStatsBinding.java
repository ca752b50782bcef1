/*
 * Binds the top stats card layout, which holds a stop button and three text views, to typed
 * fields. bind is the only entry point because the constructor is private. It looks up each child
 * below the given root in a fixed order and returns a filled holder, or throws on the first ID it
 * cannot find, so callers never see a partly filled binding.
 */
package com.galrotra.galrotra.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.galrotra.galrotra.R;

public final class FragmentNavigationStatsCardTopStatsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is a MaterialButton, not a text view. The lookup in bind is typed by the variable
   * it is assigned to, so a view of another class under this ID fails as a ClassCastException, not
   * as the missing-view error.
   */
  @NonNull
  public final MaterialButton fragmentNavigationStop;

  @NonNull
  public final MaterialTextView navigationMainNumericalValue;

  @NonNull
  public final MaterialTextView navigationMainSummaryTypeText;

  @NonNull
  public final MaterialTextView navigationMainSummaryUnit;

  private FragmentNavigationStatsCardTopStatsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton fragmentNavigationStop,
      @NonNull MaterialTextView navigationMainNumericalValue,
      @NonNull MaterialTextView navigationMainSummaryTypeText,
      @NonNull MaterialTextView navigationMainSummaryUnit) {
    this.rootView = rootView;
    this.fragmentNavigationStop = fragmentNavigationStop;
    this.navigationMainNumericalValue = navigationMainNumericalValue;
    this.navigationMainSummaryTypeText = navigationMainSummaryTypeText;
    this.navigationMainSummaryUnit = navigationMainSummaryUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavigationStatsCardTopStatsBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check below skips the return and falls to the error path with id still set
    // to the ID whose lookup returned null.
    missingId: {
      id = R.id.fragment_navigation_stop;
      MaterialButton fragmentNavigationStop = ViewBindings.findChildViewById(rootView, id);
      if (fragmentNavigationStop == null) {
        break missingId;
      }

      id = R.id.navigation_main_numerical_value;
      MaterialTextView navigationMainNumericalValue = ViewBindings.findChildViewById(rootView, id);
      if (navigationMainNumericalValue == null) {
        break missingId;
      }

      id = R.id.navigation_main_summary_type_text;
      MaterialTextView navigationMainSummaryTypeText = ViewBindings.findChildViewById(rootView, id);
      if (navigationMainSummaryTypeText == null) {
        break missingId;
      }

      id = R.id.navigation_main_summary_unit;
      MaterialTextView navigationMainSummaryUnit = ViewBindings.findChildViewById(rootView, id);
      if (navigationMainSummaryUnit == null) {
        break missingId;
      }

      return new FragmentNavigationStatsCardTopStatsBinding((ConstraintLayout) rootView,
          fragmentNavigationStop, navigationMainNumericalValue, navigationMainSummaryTypeText,
          navigationMainSummaryUnit);
    }
    // Example: with the stop button present and navigation_main_numerical_value absent, the second
    // check breaks and id equals R.id.navigation_main_numerical_value. The NullPointerException
    // names that entry, and the remaining two IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
