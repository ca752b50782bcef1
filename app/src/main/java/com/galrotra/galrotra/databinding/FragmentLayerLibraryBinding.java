/*
 * Binds the layer library layout, whose NestedScrollView root contains a RecyclerView. bind looks
 * up the RecyclerView by id and exposes the root twice: through getRoot and as
 * fragmentLayerLibraryRoot.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

public final class FragmentLayerLibraryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView fragmentLayerLibraryContainer;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than searching for
   * it.
   */
  @NonNull
  public final NestedScrollView fragmentLayerLibraryRoot;

  private FragmentLayerLibraryBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView fragmentLayerLibraryContainer,
      @NonNull NestedScrollView fragmentLayerLibraryRoot) {
    this.rootView = rootView;
    this.fragmentLayerLibraryContainer = fragmentLayerLibraryContainer;
    this.fragmentLayerLibraryRoot = fragmentLayerLibraryRoot;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLayerLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the inflated scroll view itself; parent, if given, only shapes
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_layer_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLayerLibraryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup that can fail, the break path always reports
    // fragment_layer_library_container.
    missingId: {
      id = R.id.fragment_layer_library_container;
      RecyclerView fragmentLayerLibraryContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayerLibraryContainer == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants, not the root itself, so this field
      // is taken by casting rootView directly.
      NestedScrollView fragmentLayerLibraryRoot = (NestedScrollView) rootView;

      return new FragmentLayerLibraryBinding((NestedScrollView) rootView,
          fragmentLayerLibraryContainer, fragmentLayerLibraryRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
