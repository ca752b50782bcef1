/*
 * Keeps the single line markup being edited and forwards map interaction to an optional
 * LineManagerInteractionListener, which should be set before start. A new line gets a default
 * name, the user id and an empty GeoJSON. An existing line is remembered as objectToRestore and
 * its coordinates are passed to the listener. stop clears currentMarkup. Every listener call is
 * null-safe, so without a listener the markup state still changes but nothing reaches the map.
 */
package com.galrotra.galrotra.markups.line

import com.galrotra.galrotra.markups.AbstractMarkupManager
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.sketch.LineONXPointDefinitions

/*
Holds the state of the line that is currently being edited
 */
object LineManager : AbstractMarkupManager<Line>() {

    private var interactionListener: LineManagerInteractionListener? = null

    fun setInteractionListener(listener: LineManagerInteractionListener) {
        interactionListener = listener
    }

    @Synchronized
    fun start(userUUID: String): Line {
        val newLine = Line(model = MarkupModel.Companion.create()).apply {
            setDefaultName()
            this.userUUID = userUUID
        }
        currentMarkup = newLine
        initGeoJson()
        // A new line has no points yet, so the listener starts with an empty list, isNew true and
        // no outline.
        interactionListener?.start(listOf(), true, false)
        return newLine
    }

    @Synchronized
    fun start(line: Line, showOutline: Boolean = false) {
        currentMarkup = line
        // objectToRestore is set only for existing lines, never in the new-line start.
        objectToRestore = line.uuid
        line.withCoords { coordPoints ->
            interactionListener?.start(coordPoints, false, showOutline)
        }
    }

    @Synchronized
    fun disableEditing() {
        interactionListener?.disableEditing()
    }

    @Synchronized
    fun stop() {
        currentMarkup = null
        interactionListener?.stop()
    }

    @Synchronized
    fun updateGeoJson(coords: List<LineONXPointDefinitions>?) {
        // A null coordinate list is stored as an empty GeoJSON line rather than being skipped.
        currentMarkup?.setGeoJson(coords ?: listOf())
    }

    @Synchronized
    private fun initGeoJson() {
        updateGeoJson(emptyList())
    }

    fun getTotalLengthString(): String {
        // Returns an empty string when there is no listener or the distance is exactly zero.
        return interactionListener?.distance?.let { distance ->
            if (distance.value == 0F) {
                ""
            } else {
                distance.getSmartDistanceString()
            }
        }.orEmpty()
    }

    fun isCurrentlyEdited(lineUUID: String): Boolean {
        return lineUUID == currentMarkup?.uuid
    }

    fun setDistanceChangeListener(listener: (Distance) -> Unit) {
        interactionListener?.setOnDistanceChangedListener(listener)
    }
}
