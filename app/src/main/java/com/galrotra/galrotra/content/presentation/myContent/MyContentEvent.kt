/*
 * Sealed set of one-off screen events, each carrying what its handler needs. These are a
 * file-selector Intent, a MarkupType for list, selection or ellipsis-menu actions, a collection id
 * for folder navigation, or nothing for the import dialog.
 */
package com.galrotra.galrotra.content.presentation.myContent

import android.content.Intent
import com.galrotra.common.migration.MarkupType

internal sealed class MyContentEvent {
    data class FileSelector(
        val intent: Intent
    ): MyContentEvent()

    data class MarkupListView(
        val markupType: MarkupType,
    ): MyContentEvent()

    data class SelectContent(
        val markupType: MarkupType,
    ): MyContentEvent()

    data class EllipsisButtonMenu(
        val markupType: MarkupType,
        val visible: Boolean,
    ): MyContentEvent()

    object ShowImportFileTypeDialog: MyContentEvent()

    data class NavigateToFolderDetail(
        val collectionId: String
    ): MyContentEvent()
}
