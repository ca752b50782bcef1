/*
 * Keeps the note's remaining-character label up to date as the user types; only onTextChanged does
 * any work, and the other two callbacks do nothing.
 */
package com.galrotra.galrotra.markups.waypoints

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.galrotra.galrotra.R
import galrotra.hunt.R as HuntR

/**
 * A watcher that updates the character count TextView.
 */
internal class CharacterCountWatcher(
    private val observer: WaypointObserver,
    private val characterLimit: Int
) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Show the remaining character count.
        (observer.fragment.view?.findViewById<TextView?>(R.id.fragment_edit_waypoint_character_count))?.apply {
            text = observer.fragment.getString(
                HuntR.string.edit_markup_character_limit, characterLimit - observer.fragment.noteCharCount
            )
        }
    }

    override fun afterTextChanged(editable: Editable?) = Unit
}
