/*
 * Wraps a LinearLayout with an upgrade button and a text view, both found by ID under the root.
 * inflate produces the root and delegates to bind, which checks the button first and then the
 * text. bind throws a NullPointerException naming whichever is absent first, so a layout missing
 * both reports only the button.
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

public final class LayerLibraryUpgradeButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button layerLibraryUpgradeButton;

  @NonNull
  public final TextView layerLibraryUpgradeText;

  private LayerLibraryUpgradeButtonBinding(@NonNull LinearLayout rootView,
      @NonNull Button layerLibraryUpgradeButton, @NonNull TextView layerLibraryUpgradeText) {
    this.rootView = rootView;
    this.layerLibraryUpgradeButton = layerLibraryUpgradeButton;
    this.layerLibraryUpgradeText = layerLibraryUpgradeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerLibraryUpgradeButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent size
    // the root. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.layer_library_upgrade_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerLibraryUpgradeButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layer_library_upgrade_button;
      Button layerLibraryUpgradeButton = ViewBindings.findChildViewById(rootView, id);
      if (layerLibraryUpgradeButton == null) {
        break missingId;
      }

      id = R.id.layer_library_upgrade_text;
      TextView layerLibraryUpgradeText = ViewBindings.findChildViewById(rootView, id);
      if (layerLibraryUpgradeText == null) {
        break missingId;
      }

      return new LayerLibraryUpgradeButtonBinding((LinearLayout) rootView, layerLibraryUpgradeButton,
          layerLibraryUpgradeText);
    }
    // Reached only through a break, so id holds the last ID tried, which is the missing one;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
