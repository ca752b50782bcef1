package com.galrotra.galrotra.content.presentation.compose.ui

import com.galrotra.common.StringWrapper
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.content.markups.MarkupThumbnail

/** A markup list as [MarkupListUI] shows it: one section a kind of markup. */
data class MarkupListDisplay(
    val markupSectionDisplays: List<MarkupSectionDisplay>,
) {
    val markupHeaders: List<MarkupSectionDisplay> get() = markupSectionDisplays
}

/** The rows of one kind of markup, under its header; a collapsed section shows only its header. */
data class MarkupSectionDisplay(
    val markupType: MarkupType,
    val isSelected: Boolean,
    val markupItemDisplay: List<MarkupItemDisplay>,
    val expanded: Boolean = true,
) {
    val type: MarkupType get() = markupType
    val markups: List<MarkupItemDisplay> get() = markupItemDisplay
}

/** One row of a markup list: its name and date, the distance when shown, and its thumbnail. */
data class MarkupItemDisplay(
    val uuid: String,
    val displayName: StringWrapper,
    val displayDate: StringWrapper,
    val type: MarkupType,
    val mileage: StringWrapper?,
    val icon: MarkupThumbnail?,
    val isSelected: Boolean,
    val isExpanded: Boolean,
    val isDistanceVisible: Boolean,
    val isEditable: Boolean,
)
