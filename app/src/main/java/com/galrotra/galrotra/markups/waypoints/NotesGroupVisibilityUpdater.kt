package com.galrotra.galrotra.markups.waypoints

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.transition.TransitionManager
import com.galrotra.galrotra.R

/**
 * Shows the Notes Group when the notes view is selected and hides it otherwise,
 * animating the change within the main content.
 */
internal class NotesGroupVisibilityUpdater(
    private val notesEditText : TextView,
    private val observer : WaypointObserver,
    private val waypoint : Waypoint
) : () -> Unit {
    override fun invoke() {
        // The transition must begin before the visibility change so the scroll content animates
        // the group appearing or vanishing.
        TransitionManager.beginDelayedTransition(
            observer.fragment.requireView().findViewById<ScrollView>(R.id.fragment_edit_waypoint_main_content))
        // requireView throws if this runs after the fragment's view is destroyed.
        observer.fragment.requireView().findViewById<Group>(R.id.fragment_edit_waypoint_notes_group)
            ?.visibility = if (notesEditText.isSelected) View.VISIBLE else View.GONE
    }
}
