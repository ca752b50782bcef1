package com.galrotra.galrotra.content

import com.galrotra.galrotra.content.markups.MarkupThumbnail
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.utils.constants.MarkupType

/**
 * A markup's row as [MarkupItem] shows it: its name and date, the user who shared it, its icon or
 * photos, whether it is checked, shown on the map and checkable; a row that is not checkable has
 * its menu button.
 */
data class MarkupItemDisplay(
    val uuid: String,
    val name: String,
    val date: String,
    val type: MarkupType,
    val author: OtherAccountInfo?,
    val icon: MarkupThumbnail?,
    val selected: Boolean,
    val visible: Boolean,
    val isSelectable: Boolean,
    val showEllipsisButton: Boolean = !isSelectable,
)

/** A section of markups of one [type] under its header, its rows shown while [expanded]. */
data class MarkupHeaderDisplay(
    val type: MarkupType,
    val markups: List<MarkupItemDisplay>,
    val expanded: Boolean,
)
