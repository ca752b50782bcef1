/*
 * Keeps the one area markup being drawn or edited and forwards start and stop to a registered
 * listener that handles the drawing. `start` builds a fresh named area and opens the listener in
 * new mode with no points, while `startEditing` reopens an existing area with its stored
 * coordinates. The listener should be set first, because every call to it is skipped while it is
 * null. Coordinate updates go only to the current markup.
 */
package com.galrotra.galrotra.markups.area

import com.galrotra.galrotra.markups.AbstractMarkupManager
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.sketch.LineONXPointDefinitions

object AreaManager : AbstractMarkupManager<Area>() {

    private var interactionListener: AreaManagerInteractionListener? = null

    fun setInteractionListener(listener: AreaManagerInteractionListener) {
        interactionListener = listener
    }

    /**
     * Locks on the singleton, like the other synchronized methods here, so the current markup is
     * not swapped while another of these calls runs.
     */
    @Synchronized
    fun start(userUUID: String): Area {
        val area = Area(MarkupModel.create()).apply {
            setDefaultName()
            this.userUUID = userUUID
        }
        currentMarkup = area
        initGeoJson()
        interactionListener?.start(emptyList(), true, false)
        return area
    }

    @Synchronized
    fun startEditing(area: Area, showOutline: Boolean = false) {
        currentMarkup = area
        objectToRestore = area.uuid
        area.withCoords { coords ->
            interactionListener?.start(coords, false, showOutline)
        }
    }

    @Synchronized
    fun stop() {
        currentMarkup = null
        interactionListener?.stop()
    }

    @Synchronized
    fun updateGeoJson(coordinates: List<LineONXPointDefinitions>?) {
        // Does nothing when no markup is current; a null list clears the geometry instead of
        // leaving the old one.
        currentMarkup?.setGeoJson(coordinates ?: emptyList())
    }

    @Synchronized
    private fun initGeoJson() = updateGeoJson(emptyList())

    /**
     * Gives an empty string when there is no listener, no distance, or a distance of exactly zero.
     */
    val totalLengthString: String
        get() = interactionListener?.distance?.run outerRun@ {
            if (value == 0F) "" else run { getSmartDistanceString() }
        } ?: ""

    val totalAreaString: String
        get() = interactionListener?.squareArea?.run outerRun@ {
            if (value == 0F) "" else run { smartAreaString }
        } ?: ""

    /**
     * Gives false whenever no markup is current.
     */
    fun isCurrentlyEdited(areaUUID: String): Boolean {
        return areaUUID == currentMarkup?.uuid
    }
}
