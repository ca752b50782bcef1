/*
 * View binding for the activity_web layout that gives typed access to a progress bar, a WebView
 * and a toolbar inside a ConstraintLayout root. The inflate overloads build the view without
 * attaching it, optionally add it to a parent, and pass it to bind. bind throws a
 * NullPointerException naming the first required child it cannot find.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class ActivityWebBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ProgressBar activityWebProgress;

  public final WebView activityWebWebview;

  public final Toolbar webToolbar;

  private ActivityWebBinding(ConstraintLayout rootView,
      ProgressBar activityWebProgress, WebView activityWebWebview,
      Toolbar webToolbar) {
    this.rootView = rootView;
    this.activityWebProgress = activityWebProgress;
    this.activityWebWebview = activityWebWebview;
    this.webToolbar = webToolbar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityWebBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflated root comes back to bind rather than the parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWebBinding bind(View rootView) {
    // On the first missing child view, break out with its ID to report it.
    int id;
    missingId: {
      id = R.id.activity_web_progress;
      ProgressBar activityWebProgress = ViewBindings.findChildViewById(rootView, id);
      if (activityWebProgress == null) {
        break missingId;
      }

      id = R.id.activity_web_webview;
      // findChildViewById only matches by ID and relies on a generic cast, so a view of another
      // class under this ID fails with ClassCastException at this assignment.
      WebView activityWebWebview = ViewBindings.findChildViewById(rootView, id);
      if (activityWebWebview == null) {
        break missingId;
      }

      id = R.id.web_toolbar;
      Toolbar webToolbar = ViewBindings.findChildViewById(rootView, id);
      if (webToolbar == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeed; the root cast assumes the layout root
      // is a ConstraintLayout.
      return new ActivityWebBinding((ConstraintLayout) rootView, activityWebProgress,
          activityWebWebview, webToolbar);
    }
    // If the progress bar is missing, id still equals activity_web_progress, so the two later
    // lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
