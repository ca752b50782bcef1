/*
 * Gives typed access to a LinearLayout holding one RecyclerView. The inflate overloads build it
 * and pass its root to bind, which finds the list by ID and keeps both views in a new instance.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.offline_map_detail_info: the list of the detail levels'
 * information.
 */
public final class OfflineMapDetailInfoBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to LinearLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mapDetailInfoRecyclerview;

  private OfflineMapDetailInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mapDetailInfoRecyclerview) {
    this.rootView = rootView;
    this.mapDetailInfoRecyclerview = mapDetailInfoRecyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OfflineMapDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OfflineMapDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. A true attachToParent adds the root by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.offline_map_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OfflineMapDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean map_detail_info_recyclerview is missing,
    // and the exception names it.
    missingId: {
      id = R.id.map_detail_info_recyclerview;
      RecyclerView mapDetailInfoRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (mapDetailInfoRecyclerview == null) {
        break missingId;
      }

      return new OfflineMapDetailInfoBinding((LinearLayout) rootView, mapDetailInfoRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
