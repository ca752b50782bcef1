/*
 * Binds a FrameLayout root wrapping a single FragmentContainerView for the go mode summary stats
 * content. With only one required child, bind checks it directly and throws at once, without the
 * labeled block used when several lookups share one error path.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class FragmentGoModeSummaryStatsEmbeddedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This class only references the container; it adds no fragment to it.
   */
  @NonNull
  public final FragmentContainerView goModeStatsSummaryContents;

  private FragmentGoModeSummaryStatsEmbeddedBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView goModeStatsSummaryContents) {
    this.rootView = rootView;
    this.goModeStatsSummaryContents = goModeStatsSummaryContents;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoModeSummaryStatsEmbeddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root; attachment follows when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_go_mode_summary_stats_embedded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoModeSummaryStatsEmbeddedBinding bind(@NonNull View rootView) {
    int id = R.id.go_mode_stats_summary_contents;
    FragmentContainerView goModeStatsSummaryContents = ViewBindings.findChildViewById(rootView, id);
    if (goModeStatsSummaryContents == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast happens after the child check, so a wrong root type surfaces as
    // ClassCastException rather than the missing-view error.
    return new FragmentGoModeSummaryStatsEmbeddedBinding((FrameLayout) rootView,
        goModeStatsSummaryContents);
  }
}
