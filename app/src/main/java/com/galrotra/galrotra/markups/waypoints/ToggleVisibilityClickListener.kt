package com.galrotra.galrotra.markups.waypoints

import android.view.View

/**
 * Each click flips the view's selected state, then runs toggleVisibility once.
 */
internal class ToggleVisibilityClickListener(private val toggleVisibility: () -> Unit) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // Flip the selected state.
        view.setSelected(!view.isSelected)
        // Toggle the visibility.
        toggleVisibility()
    }
}
