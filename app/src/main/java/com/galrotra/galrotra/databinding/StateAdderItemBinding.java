/*
 * Binds one row of the state adder list: a FrameLayout root with a switch, a divider and a name
 * label. inflate produces the row from state_adder_item, optionally adds it to parent, and passes
 * it to bind. bind resolves the three children in order and either builds the holder or throws
 * naming the first absent ID.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.divider.MaterialDivider;
import com.galrotra.galrotra.R;

public final class StateAdderItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as SwitchCompat, a CompoundButton, so isChecked and setOnCheckedChangeListener apply
   * despite the field's name.
   */
  @NonNull
  public final SwitchCompat stateAdderCheckbox;

  @NonNull
  public final MaterialDivider stateAdderExtraDivider;

  @NonNull
  public final TextView stateAdderName;

  private StateAdderItemBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat stateAdderCheckbox,
      @NonNull MaterialDivider stateAdderExtraDivider, @NonNull TextView stateAdderName) {
    this.rootView = rootView;
    this.stateAdderCheckbox = stateAdderCheckbox;
    this.stateAdderExtraDivider = stateAdderExtraDivider;
    this.stateAdderName = stateAdderName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, the returned root is not inside parent. A RecyclerView adapter
   * needs this, since the RecyclerView adds rows itself.
   */
  @NonNull
  public static StateAdderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.state_adder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StateAdderItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception naming its ID.
    int id;
    missingId: {
      id = R.id.state_adder_checkbox;
      SwitchCompat stateAdderCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (stateAdderCheckbox == null) {
        break missingId;
      }

      id = R.id.state_adder_extra_divider;
      MaterialDivider stateAdderExtraDivider = ViewBindings.findChildViewById(rootView, id);
      if (stateAdderExtraDivider == null) {
        break missingId;
      }

      id = R.id.state_adder_name;
      TextView stateAdderName = ViewBindings.findChildViewById(rootView, id);
      if (stateAdderName == null) {
        break missingId;
      }

      // The root cast runs last; a root that is not a FrameLayout throws ClassCastException only
      // after all three children were found.
      return new StateAdderItemBinding((FrameLayout) rootView, stateAdderCheckbox,
          stateAdderExtraDivider, stateAdderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
