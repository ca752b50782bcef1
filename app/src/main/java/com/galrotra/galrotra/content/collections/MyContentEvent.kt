/*
 * A sealed set of events, each carrying the data its handler needs: a markup type, an Intent, a
 * type with a visibility flag, or a collection id.
 */
package com.galrotra.galrotra.content.collections

import android.content.Intent
import com.galrotra.galrotra.utils.constants.MarkupType

sealed class MyContentEvent {
    data class SelectContent(val markupType: MarkupType) : MyContentEvent()

    data class FileSelector(val intent: Intent) : MyContentEvent()

    data class MarkupListView(val markupType: MarkupType) : MyContentEvent()

    data class EllipsisButtonMenu(val markupType: MarkupType, val visible: Boolean) : MyContentEvent()

    data class NavigateToFolderDetail(val collectionId: String) : MyContentEvent()
}
