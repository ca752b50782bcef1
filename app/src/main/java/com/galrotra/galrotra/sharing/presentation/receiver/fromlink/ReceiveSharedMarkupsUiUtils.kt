package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import com.galrotra.common.wrap
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupItemDisplay
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListDisplay
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupSectionDisplay

/**
 * Converts a [MarkupItemState] object to a [MarkupItemDisplay] object.
 *
 * @return A new [MarkupItemDisplay] object with properties copied from the original [MarkupItemState].
 */
fun MarkupItemState.toMarkupDisplay(): MarkupItemDisplay {
    // Received items are always built unselected, collapsed and not editable, whatever their
    // state. Mileage is always null while isDistanceVisible is true. Name and date pass through
    // wrap(). Only uuid, type and icon are copied unchanged.
    return MarkupItemDisplay(
        uuid = uuid,
        displayName = name.wrap(),
        displayDate = date.wrap(),
        type = type,
        mileage = null,
        icon = icon,
        isSelected = false,
        isExpanded = false,
        isDistanceVisible = true,
        isEditable = false
    )
}

/**
 * Converts a [ReceiveSharedMarkupState] object to a [SharedMarkupDisplay] object.
 *
 * @receiver [ReceiveSharedMarkupState] object containing the shared markup data.
 * @return A [SharedMarkupDisplay] object with properties populated from the [ReceiveSharedMarkupState].
 */
fun ReceiveSharedMarkupState.toDisplay() = SharedMarkupDisplay(
    sharerHeaderDisplay = SharerHeaderDisplay(
        name = shareAuthorState.name,
        profileImageUrl = shareAuthorState.profileImageUrl,
        isCollection = collection != null,
        collectionName = collection?.name
    ),
    markupDisplay = MarkupListDisplay(
        markupSectionDisplays = markups.toMarkupListDisplay()
    ),
    showDialogOnExit = !canCopyContent
)

/**
 * Converts a list of [MarkupItemState] to a list of [MarkupSectionDisplay].
 *
 * This function groups the markup items by their type and then maps each group to a [MarkupSectionDisplay],
 * which contains the grouped markup items. Each section is marked as selected.
 *
 * @return A list of [MarkupSectionDisplay] objects, each containing a list of [MarkupItemDisplay] objects.
 */
fun List<MarkupItemState>.toMarkupListDisplay(): List<MarkupSectionDisplay> = groupBy { it.type }
    .map { (markupType, markups) ->
        MarkupSectionDisplay(
            markupType = markupType,
            isSelected = true,
            markupItemDisplay = markups.map { it.toMarkupDisplay() }
        )
    }
