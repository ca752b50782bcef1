package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.galrotra.sharing.domain.ErrorSelectionReason

/**
 * What saving a folder's edit would do: the markups and routes of other users it would add or
 * remove (which the viewer may not file), the error that makes, the rest it adds and removes, and
 * whether saving is offered.
 */
data class EditContentReport(
    val fileBySharedUserErrorSelectionReason: ErrorSelectionReason = ErrorSelectionReason.NONE,
    val protectedMarkupsForAdditionBySharedUser: List<String> = emptyList(),
    val protectedMarkupsForRemovalBySharedUser: List<String> = emptyList(),
    val unprotectedMarkupsAndRoutes: UnprotectedMarkupsAndRoutes = UnprotectedMarkupsAndRoutes(),
    val showSaveButton: Boolean,
) {
    val errorSelectionReason: ErrorSelectionReason get() = fileBySharedUserErrorSelectionReason
    val protectedRoutesAndMarkupsToAdd: List<String> get() = protectedMarkupsForAdditionBySharedUser
    val protectedRoutesAndMarkupsToRemove: List<String> get() = protectedMarkupsForRemovalBySharedUser
    val protectedRoutesAndMarkups: List<String> get() = protectedRoutesAndMarkupsToAdd + protectedRoutesAndMarkupsToRemove
}
