/*
 * Gives typed access to the content list's header row, with dividers, count and selector text
 * views, selection controls, a map-only switch, resync views and an offline image. The inflate
 * overloads build the row and pass its root to bind. bind finds sixteen child views by ID in the
 * order shown and passes them to the private constructor, which holds them as public final fields.
 * If any is missing, bind throws and no instance is made.
 */
package com.galrotra.galrotra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrotra.galrotra.R;

/**
 * Holds the views of R.layout.list_item_markup_list_header: the content list's header row.
 */
public final class ListItemMarkupListHeaderBinding implements ViewBinding {
  /**
   * Root of the header, returned by getRoot. bind casts its argument to ConstraintLayout, so
   * another root type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under bulk_actions_divider1 satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View bulkActionsDivider1;

  @NonNull
  public final View bulkActionsDivider2;

  @NonNull
  public final TextView filterExpandedCount;

  @NonNull
  public final LinearLayout filterExpandedGroup;

  @NonNull
  public final TextView filterSelector;

  @NonNull
  public final TextView listingCount;

  /**
   * The view with this ID must be a SwitchCompat or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SwitchCompat markupsShowMapOnlySwitch;

  /**
   * A ConstraintLayout Group whose visibility is applied to every view it references. It is a
   * separate field from the switch above, and changing one does not change the other object.
   */
  @NonNull
  public final Group markupsShowMapOnlySwitchGroup;

  @NonNull
  public final ImageView offlineIndicator;

  @NonNull
  public final View resyncBg;

  @NonNull
  public final ProgressBar resyncProgress;

  @NonNull
  public final ImageView resyncSelector;

  @NonNull
  public final TextView resyncStatus;

  @NonNull
  public final CheckBox selectAllToggle;

  @NonNull
  public final TextView selectButton;

  @NonNull
  public final TextView sortSelector;

  /**
   * Arguments are positional and several share a type (three Views, six TextViews). Swapping two
   * of the same type would compile but bind the wrong views, so bind's call must keep this order.
   */
  private ListItemMarkupListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bulkActionsDivider1, @NonNull View bulkActionsDivider2,
      @NonNull TextView filterExpandedCount, @NonNull LinearLayout filterExpandedGroup,
      @NonNull TextView filterSelector, @NonNull TextView listingCount,
      @NonNull SwitchCompat markupsShowMapOnlySwitch, @NonNull Group markupsShowMapOnlySwitchGroup,
      @NonNull ImageView offlineIndicator, @NonNull View resyncBg,
      @NonNull ProgressBar resyncProgress, @NonNull ImageView resyncSelector,
      @NonNull TextView resyncStatus, @NonNull CheckBox selectAllToggle,
      @NonNull TextView selectButton, @NonNull TextView sortSelector) {
    this.rootView = rootView;
    this.bulkActionsDivider1 = bulkActionsDivider1;
    this.bulkActionsDivider2 = bulkActionsDivider2;
    this.filterExpandedCount = filterExpandedCount;
    this.filterExpandedGroup = filterExpandedGroup;
    this.filterSelector = filterSelector;
    this.listingCount = listingCount;
    this.markupsShowMapOnlySwitch = markupsShowMapOnlySwitch;
    this.markupsShowMapOnlySwitchGroup = markupsShowMapOnlySwitchGroup;
    this.offlineIndicator = offlineIndicator;
    this.resyncBg = resyncBg;
    this.resyncProgress = resyncProgress;
    this.resyncSelector = resyncSelector;
    this.resyncStatus = resyncStatus;
    this.selectAllToggle = selectAllToggle;
    this.selectButton = selectButton;
    this.sortSelector = sortSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemMarkupListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemMarkupListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params. A true attachToParent adds the root by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.list_item_markup_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemMarkupListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID and breaks on null, so after a break id names the first
    // missing view and no later lookups run.
    missingId: {
      id = R.id.bulk_actions_divider1;
      View bulkActionsDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionsDivider1 == null) {
        break missingId;
      }

      id = R.id.bulk_actions_divider2;
      View bulkActionsDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (bulkActionsDivider2 == null) {
        break missingId;
      }

      id = R.id.filter_expanded_count;
      TextView filterExpandedCount = ViewBindings.findChildViewById(rootView, id);
      if (filterExpandedCount == null) {
        break missingId;
      }

      id = R.id.filter_expanded_group;
      // Typed as LinearLayout, so the view with ID filter_expanded_group must be one, or the
      // assignment throws ClassCastException.
      LinearLayout filterExpandedGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterExpandedGroup == null) {
        break missingId;
      }

      id = R.id.filter_selector;
      TextView filterSelector = ViewBindings.findChildViewById(rootView, id);
      if (filterSelector == null) {
        break missingId;
      }

      id = R.id.listing_count;
      TextView listingCount = ViewBindings.findChildViewById(rootView, id);
      if (listingCount == null) {
        break missingId;
      }

      id = R.id.markups_show_map_only_switch;
      SwitchCompat markupsShowMapOnlySwitch = ViewBindings.findChildViewById(rootView, id);
      if (markupsShowMapOnlySwitch == null) {
        break missingId;
      }

      id = R.id.markups_show_map_only_switch_group;
      Group markupsShowMapOnlySwitchGroup = ViewBindings.findChildViewById(rootView, id);
      if (markupsShowMapOnlySwitchGroup == null) {
        break missingId;
      }

      id = R.id.offline_indicator;
      ImageView offlineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (offlineIndicator == null) {
        break missingId;
      }

      id = R.id.resync_bg;
      View resyncBg = ViewBindings.findChildViewById(rootView, id);
      if (resyncBg == null) {
        break missingId;
      }

      id = R.id.resync_progress;
      ProgressBar resyncProgress = ViewBindings.findChildViewById(rootView, id);
      if (resyncProgress == null) {
        break missingId;
      }

      id = R.id.resync_selector;
      ImageView resyncSelector = ViewBindings.findChildViewById(rootView, id);
      if (resyncSelector == null) {
        break missingId;
      }

      id = R.id.resync_status;
      TextView resyncStatus = ViewBindings.findChildViewById(rootView, id);
      if (resyncStatus == null) {
        break missingId;
      }

      id = R.id.select_all_toggle;
      CheckBox selectAllToggle = ViewBindings.findChildViewById(rootView, id);
      if (selectAllToggle == null) {
        break missingId;
      }

      id = R.id.select_button;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.sort_selector;
      TextView sortSelector = ViewBindings.findChildViewById(rootView, id);
      if (sortSelector == null) {
        break missingId;
      }

      return new ListItemMarkupListHeaderBinding((ConstraintLayout) rootView, bulkActionsDivider1,
          bulkActionsDivider2, filterExpandedCount, filterExpandedGroup, filterSelector,
          listingCount, markupsShowMapOnlySwitch, markupsShowMapOnlySwitchGroup, offlineIndicator,
          resyncBg, resyncProgress, resyncSelector, resyncStatus, selectAllToggle, selectButton,
          sortSelector);
    }
    // Example: with resync_status absent, twelve lookups pass and the message ends in
    // id/resync_status. select_all_toggle and the views after it are never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
