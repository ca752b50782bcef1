/*
 * Wraps a LinearLayout row with a title, a date, an issuer shown either as a button or as plain
 * text, and a divider, and exposes each as a final field. inflate builds the views from the layout
 * and hands the root to bind. bind looks up every child by ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class InfoItemTextAndDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoItemDate;

  @NonNull
  public final View infoItemDivider;

  @NonNull
  public final Button infoItemIssuer;

  @NonNull
  public final TextView infoItemIssuerTextOnly;

  @NonNull
  public final TextView infoItemTitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private InfoItemTextAndDateBinding(@NonNull LinearLayout rootView, @NonNull TextView infoItemDate,
      @NonNull View infoItemDivider, @NonNull Button infoItemIssuer,
      @NonNull TextView infoItemIssuerTextOnly, @NonNull TextView infoItemTitle) {
    this.rootView = rootView;
    this.infoItemDate = infoItemDate;
    this.infoItemDivider = infoItemDivider;
    this.infoItemIssuer = infoItemIssuer;
    this.infoItemIssuerTextOnly = infoItemIssuerTextOnly;
    this.infoItemTitle = infoItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoItemTextAndDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params for the
    // root. The root is added afterwards only when attachToParent is true, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.info_item_text_and_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoItemTextAndDateBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // A break leaves this block, skips the constructor and falls to the throw below, with id still
    // holding the lookup that failed. For example, if the date view is present but the divider is
    // not, the message names info_item_divider.
    missingId: {
      id = R.id.info_item_date;
      TextView infoItemDate = ViewBindings.findChildViewById(rootView, id);
      if (infoItemDate == null) {
        break missingId;
      }

      id = R.id.info_item_divider;
      View infoItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (infoItemDivider == null) {
        break missingId;
      }

      id = R.id.info_item_issuer;
      Button infoItemIssuer = ViewBindings.findChildViewById(rootView, id);
      if (infoItemIssuer == null) {
        break missingId;
      }

      id = R.id.info_item_issuer_text_only;
      TextView infoItemIssuerTextOnly = ViewBindings.findChildViewById(rootView, id);
      if (infoItemIssuerTextOnly == null) {
        break missingId;
      }

      id = R.id.info_item_title;
      TextView infoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoItemTitle == null) {
        break missingId;
      }

      // The cast needs the given root to be a LinearLayout; any other view type ends in a
      // ClassCastException rather than the missing-view error.
      return new InfoItemTextAndDateBinding((LinearLayout) rootView, infoItemDate, infoItemDivider,
          infoItemIssuer, infoItemIssuerTextOnly, infoItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
