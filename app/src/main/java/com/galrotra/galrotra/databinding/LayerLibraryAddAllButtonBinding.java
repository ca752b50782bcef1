/*
 * Wraps a LinearLayout holding one text view, reached by a single ID lookup. inflate creates the
 * view tree and passes it to bind, which either returns the binding or throws a
 * NullPointerException naming the ID it could not find.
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

public final class LayerLibraryAddAllButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView layerLibraryAddAllText;

  private LayerLibraryAddAllButtonBinding(@NonNull LinearLayout rootView,
      @NonNull TextView layerLibraryAddAllText) {
    this.rootView = rootView;
    this.layerLibraryAddAllText = layerLibraryAddAllText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayerLibraryAddAllButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here, and attaching happens in the next step.
    // Calling with attachToParent true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.layer_library_add_all_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayerLibraryAddAllButtonBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.layer_library_add_all_text;
      TextView layerLibraryAddAllText = ViewBindings.findChildViewById(rootView, id);
      if (layerLibraryAddAllText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayerLibraryAddAllButtonBinding((LinearLayout) rootView, layerLibraryAddAllText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
