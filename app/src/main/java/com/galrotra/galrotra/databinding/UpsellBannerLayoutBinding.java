/*
 * Binds the upsell banner layout, a LinearLayout wrapping one ComposeView into which callers can
 * place Compose content with setContent. inflate builds the tree and calls bind, which requires
 * the banner view and returns the holder.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class UpsellBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView banner;

  private UpsellBannerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ComposeView banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpsellBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, and parent only supplies layout params unless
    // attachToParent asks for the add below.
    View root = inflater.inflate(R.layout.upsell_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpsellBannerLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.banner;
      // With only one lookup, the error path can only ever name banner.
      ComposeView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      return new UpsellBannerLayoutBinding((LinearLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
