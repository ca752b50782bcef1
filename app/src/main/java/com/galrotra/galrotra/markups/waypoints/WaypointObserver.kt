/*
 * Fills the edit-waypoint screen each time the observed waypoint emits. A null waypoint is
 * reported to the fragment's listener as invalid input; otherwise the listener is asked to
 * temporarily hide it, and its data is pushed into the fragment's views, from icon list position
 * through notes, photos, sharing and color. Click, text and color callbacks are helper objects
 * that receive this observer and the waypoint. Each view lookup goes through fragment.view, so a
 * step whose view is missing does nothing.
 */
package com.galrotra.galrotra.markups.waypoints

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.customviews.WaypointColorPicker
import com.galrotra.galrotra.customviews.clearableedittext.ClearableEditText
import com.galrotra.galrotra.markups.MarkupShareSectionFragment
import com.galrotra.galrotra.markups.photos.PhotoMarkupJoin
import com.galrotra.galrotra.utils.getCreatedDateTime_Option1
import com.galrotra.galrotra.utils.photoDialogFragment
import com.galrotra.common.utils.isNotNullNorBlank
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import galrotra.hunt.R

/**
 * Populates the edit waypoint views from the observed waypoint.
 */
internal class WaypointObserver(val fragment: EditWaypointFragment) : Observer<Waypoint?> {

    override fun onChanged(waypoint: Waypoint?) {
        if (waypoint == null) {
            // The waypoint doesn't exist; let the listener handle the invalid input.
            fragment.interactionListener?.handleInvalidInput()
        } else {
            // Temporarily hide this waypoint while it is being edited.
            fragment.interactionListener?.temporarilyHide(waypoint)

            val icon = waypoint.icon
            // A null or blank icon leaves the adapter's selection as it is. A position below zero
            // means the icon is not in the adapter, so no scrolling is attempted.
            if (icon.isNotNullNorBlank()) {
                fragment.waypointIconAdapter.setSelectedIcon(icon)
                val position = fragment.waypointIconAdapter.getItemPosition(icon)
                if (position >= 0) {
                    val recyclerView = fragment.view?.findViewById<RecyclerView>(
                        R.id.fragment_edit_waypoint_recyclerview
                    )
                    val layoutManager = recyclerView?.layoutManager
                    if (layoutManager is LinearLayoutManager) {
                        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                        val last = layoutManager.findLastCompletelyVisibleItemPosition()
                        // If the selected item is already in range, leave things as they are.
                        if (position < first || position > last) {
                            // The item is out of view so center it
                            val delta = last - first
                            val vantagePoint = delta / 2
                            val positionToScrollTo = position + vantagePoint
                            if (positionToScrollTo <= fragment.waypointIconAdapter.itemCount - 1) {
                                layoutManager.scrollToPosition(positionToScrollTo)
                            } else {
                                layoutManager.scrollToPosition(fragment.waypointIconAdapter.itemCount - 1)
                            }
                        }
                    }
                }
            }

            fragment.view?.findViewById<ClearableEditText>(R.id.fragment_edit_waypoint_name)?.apply {
                append(waypoint.name)
            }
            fragment.view?.findViewById<EditText>(R.id.fragment_edit_waypoint_notes)?.apply {
                append(waypoint.notes ?: "")
            }

            fragment.view?.findViewById<TextView>(R.id.fragment_edit_waypoint_timestamp)
                ?.apply {
                    text = getCreatedDateTime_Option1(waypoint)
                }

            // CoordinatesBinder receives the point and this observer. The coordinates view gets
            // LinkMovementMethod so that links in its text respond to taps.
            waypoint.fetchOnxPoint(CoordinatesBinder(this))
            fragment.view?.findViewById<TextView>(R.id.fragment_edit_waypoint_coords)?.apply {
                movementMethod = LinkMovementMethod.getInstance()
            }

            val context = fragment.context
            // The share button is shown and given its click listener only while the fragment has a
            // context; otherwise it is hidden with no listener set.
            fragment.view?.findViewById<TextView>(R.id.fragment_edit_waypoint_share)?.apply {
                visibility = if (fragment.context == null) {
                    View.GONE
                } else {
                    fragment.view?.findViewById<TextView>(R.id.fragment_edit_waypoint_share)
                        ?.setOnClickListener(ShareCoordinatesClickListener(this@WaypointObserver, waypoint))
                    View.VISIBLE
                }
            }
            fragment.view?.findViewById<Group>(R.id.fragment_edit_waypoint_manage_photos_group)?.apply {
                visibility = if (fragment.context != null) {
                    // The group is made visible at once. The photo query runs on the IO scheduler,
                    // its result is delivered on the main thread to WaypointPhotosCallback, and
                    // errors go to IgnoredErrorHandler.
                    PhotoMarkupJoin
                        .fetchPhotosNotRemovedAndDisplayableForMarkup(uuid = waypoint.uuid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeBy(
                            onError = IgnoredErrorHandler,
                            onSuccess = WaypointPhotosCallback(this@WaypointObserver, waypoint),
                        )
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            fragment.view?.findViewById<TextView>(R.id.fragment_edit_waypoint_manage_photos)?.setOnClickListener(
                PhotoEllipsisClickListener(this, waypoint)
            )

            fragment.view?.findViewById<Group>(R.id.fragment_edit_waypoint_sharing_group)
                ?.apply {
                    if (context != null) {
                        // replace swaps out whatever fragment already sits in the container, so
                        // each emission leaves a single share section for the current waypoint.
                        // commit schedules the transaction rather than running it immediately.
                        val fragmentManager = fragment.childFragmentManager
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(
                            R.id.fragment_edit_waypoint_share_section_container,
                            MarkupShareSectionFragment.newInstance(waypoint)
                        )
                        transaction.commit()
                        visibility = View.VISIBLE
                    } else {
                        visibility = View.GONE
                    }
                }

            fragment.view?.findViewById<TextView>(R.id.fragment_edit_waypoint_notes_label)
                ?.apply {
                    // The label toggles the notes section on click. When the waypoint already has
                    // non-blank notes, the label is marked selected and the same visibility update
                    // runs once, as if the label had been clicked.
                    val action = NotesGroupVisibilityUpdater(this, this@WaypointObserver, waypoint)
                    setOnClickListener(ToggleVisibilityClickListener(action))
                    if (waypoint.notes.isNotNullNorBlank()) {
                        isSelected = true
                        action()
                    }
                }

            fragment.resources.getInteger(R.integer.markup_note_character_limit).let { limit ->
                // Update the character counter
                fragment.view
                    ?.findViewById<TextView>(R.id.fragment_edit_waypoint_character_count)?.apply {
                        // Shows the characters remaining, e.g. a limit of 500 with 120 counted
                        // gives 380. The count comes from fragment.noteCharCount.
                        text = fragment.getString(
                            R.string.edit_markup_character_limit,
                            limit - fragment.noteCharCount
                        )
                    }

                // Register the text watcher after the note text has been set.
                fragment.view?.findViewById<EditText>(R.id.fragment_edit_waypoint_notes)
                    ?.apply {
                        addTextChangedListener(CharacterCountWatcher(this@WaypointObserver, limit))
                    }
            }

            // The picker's initial color is resolved from the waypoint using the context, and the
            // change handler is attached only after it. Both steps are skipped when the fragment
            // has no context.
            if (context != null) {
                fragment.view
                    ?.findViewById<WaypointColorPicker>(R.id.fragment_edit_waypoint_color_picker)
                    ?.setSelectedColor(waypoint.getBackgroundColor(context))
                fragment.view
                    ?.findViewById<WaypointColorPicker>(R.id.fragment_edit_waypoint_color_picker)
                    ?.onColorChanged = ColorPickedHandler(this@WaypointObserver, waypoint)
            }

            // A missing arguments bundle or missing flag counts as false, so the photo dialog
            // opens only when the caller set ShowPhotoDialog to true. A null photoDialogFragment
            // shows nothing.
            if (fragment.arguments?.getBoolean("ShowPhotoDialog") == true) {
                fragment.photoDialogFragment?.show()
            }
        }
    }
}
