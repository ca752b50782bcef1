/*
 * Binds the markup share bottom sheet, a LinearLayout root holding two text views. inflate builds
 * the tree from markup_share_bottom_sheet and defers to bind. bind looks up both text views by ID
 * and fails with the resource name of the first one that is absent. The returned object keeps the
 * root and both views in final fields for the caller's lifetime of the sheet.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class MarkupShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView markupShareBottomSheetShare;

  @NonNull
  public final TextView markupShareBottomSheetUnshareWithAll;

  private MarkupShareBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView markupShareBottomSheetShare,
      @NonNull TextView markupShareBottomSheetUnshareWithAll) {
    this.rootView = rootView;
    this.markupShareBottomSheetShare = markupShareBottomSheetShare;
    this.markupShareBottomSheetUnshareWithAll = markupShareBottomSheetUnshareWithAll;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkupShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the root detached while still taking layout params from
    // parent when one is given.
    View root = inflater.inflate(R.layout.markup_share_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. The lookups run in declaration order,
   * share first, then unshare-with-all.
   */
  @NonNull
  public static MarkupShareBottomSheetBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.markup_share_bottom_sheet_share;
      TextView markupShareBottomSheetShare = ViewBindings.findChildViewById(rootView, id);
      if (markupShareBottomSheetShare == null) {
        break missingId;
      }

      id = R.id.markup_share_bottom_sheet_unshare_with_all;
      TextView markupShareBottomSheetUnshareWithAll = ViewBindings.findChildViewById(rootView, id);
      if (markupShareBottomSheetUnshareWithAll == null) {
        break missingId;
      }

      return new MarkupShareBottomSheetBinding((LinearLayout) rootView,
          markupShareBottomSheetShare, markupShareBottomSheetUnshareWithAll);
    }
    // getResourceName yields the package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/markup_share_bottom_sheet_share".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
