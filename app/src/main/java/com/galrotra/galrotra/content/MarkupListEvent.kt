/*
 * Defines a sealed set of markup list events, so a `when` over MarkupListEvent can be exhaustive
 * without an else branch.
 */
package com.galrotra.galrotra.content

import com.galrotra.galrotra.utils.constants.MarkupType

sealed class MarkupListEvent {
    /**
     * Events with no arguments are objects, so each is one shared instance that can be matched by
     * identity.
     */
    object SharedWithClicked : MarkupListEvent()

    object ResyncClicked : MarkupListEvent()

    object FilterClicked : MarkupListEvent()

    object SortOptionClicked : MarkupListEvent()

    object SelectModeClicked : MarkupListEvent()

    /**
     * These are plain classes, not data classes, so two instances with equal values are not equal.
     */
    class OnlyOnMap(val checked: Boolean) : MarkupListEvent()

    class SelectAllClicked(val checked: Boolean) : MarkupListEvent()

    /**
     * Events about a single item pair its uuid with a MarkupType.
     */
    class OnClickEvent(
        val uuid: String,
        val type: MarkupType
    ) : MarkupListEvent()

    class SectionHeaderClicked(val id: String) : MarkupListEvent()

    class EyeballClicked(val uuid: String, private val type: MarkupType) : MarkupListEvent()

    class CheckChanged(private val checked: Boolean, val uuid: String, val type: MarkupType) : MarkupListEvent()

    class EllipsisClicked(val uuid: String, val type: MarkupType) : MarkupListEvent()
}
