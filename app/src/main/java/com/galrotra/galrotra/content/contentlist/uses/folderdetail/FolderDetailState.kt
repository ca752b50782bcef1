package com.galrotra.galrotra.content.contentlist.uses.folderdetail

import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.content.presentation.folderDetail.FolderContentVisibility
import com.galrotra.galrotra.content.presentation.folderDetail.LastSyncDisplay
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.galrotra.people.OtherAccountInfo
import java.util.Date

/** A folder's details screen: the folder, who it is shared with, its last sync and its switches. */
data class FolderDetailState(
    val folderId: String = "",
    val folderName: String = "",
    val hasContent: Boolean = false,
    val showCollaborationInfo: Boolean = false,
    val canEdit: Boolean = false,
    val isOnServer: Boolean = false,
    val sharedWithUsers: List<SharedWithUser> = emptyList(),
    val shareAuthor: OtherAccountInfo? = null,
    val markupColorMap: Map<String, Date?> = emptyMap(),
    val totalCount: Int = 0,
    val viewerOwnedCollection: Boolean = false,
    val viewerId: String? = null,
    val isFolderSyncLoading: Boolean = false,
    val lastSyncDisplay: LastSyncDisplay? = null,
    val initialLoad: Boolean = true,
    val toggleState: FolderContentVisibility? = null,
    val folderContentVisibility: FolderContentVisibility? = null,
    val shouldExit: Boolean = false,
)

/** The folder list's rules: the user's filters ([contentTypeFilter]) and the folder's own ([markupTypes]). */
data class FolderRuleState(
    val contentTypeFilter: List<Rule> = emptyList(),
    val markupTypes: List<Rule> = emptyList(),
    val isActionSelection: Boolean = false,
)

/** The dialog a folder's details show. */
sealed class FolderDialogState {
    class UpgradeModalDialog : FolderDialogState()
}

/** A confirmed dialog's payloads. */
data class FolderDialogDeleteFolder(val collectionId: String, val isFromShare: Boolean)

data class TextEntryDialogPayload(val currentValue: String)

data object UpgradeDialog
