/*
 * Compares a collection's current markup and route selection with its starting contents. Any
 * addition or removal of an item owned or shared by someone other than the viewer is marked as
 * protected. generateReport fetches the viewer id once and runs the markup and route extractors
 * against it. It then merges markup uuids and route ids into one add list and one remove list.
 * Those lists decide the error reason, which alone decides whether saving is offered, and they are
 * also excluded from the unprotected change lists.
 */
package com.galrotra.galrotra.content.presentation.editFolder

import com.galrotra.markups.data.entity.Markup
import com.galrotra.galrotra.account.usecases.GetUserIDUseCase
import com.galrotra.galrotra.content.domain.useCase.routes.FetchRoutesSelectedByFolderUseCase
import com.galrotra.galrotra.content.temproutesolution.dataclasses.RouteSelectData
import com.galrotra.galrotra.sharing.domain.ErrorSelectionReason
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class EditContentReportGenerator(
    private val getUserIDUseCase: GetUserIDUseCase,
    private val fetchRoutesSelectedByFolderUseCase: FetchRoutesSelectedByFolderUseCase,
    private val ioDispatcher: CoroutineDispatcher
) {

    suspend fun generateReport(
        collectionId: String?,
        markups: List<Markup>,
        selectedMarkupIds: List<String>,
        initialSelectedCollectionMarkups: List<Markup>
    ): EditContentReport {
        // Without a collection id no use case is called, and the report only hides saving.
        if (collectionId == null) return EditContentReport(showSaveButton = false)

        // All four protection extractors use this one id, so markups and routes are judged against
        // the same viewer.
        val userId = getUserIDUseCase()

        val protectedMarkupsForAddition = extractProtectedMarkupsForAddition(
            userId,
            markups,
            selectedMarkupIds,
            initialSelectedCollectionMarkups
        )

        val protectedMarkupsForRemoval = extractProtectedMarkupsForRemoval(
            userId,
            markups,
            selectedMarkupIds,
            initialSelectedCollectionMarkups
        )

        // Only the route fetch is moved to the IO dispatcher; the markup extraction above runs on
        // the caller's context.
        val routeSelectData = withContext(ioDispatcher) {
            fetchRoutesSelectedByFolderUseCase(collectionId)
        }

        val protectedRoutesToAdd = extractProtectedRoutesToAdd(userId, routeSelectData)
        val protectedRoutesToRemove = extractProtectedRoutesToRemove(userId, routeSelectData)

        // Markup uuids and route ids share one string list from here on, so the error reason and
        // the later exclusion by contains() treat both kinds alike.
        val routesToAdd = protectedMarkupsForAddition + protectedRoutesToAdd
        val routesToRemove = protectedMarkupsForRemoval + protectedRoutesToRemove

        val unprotectedMarkupsAndRoutes = extractUnprotectedMarkupsAndRoutes(
            allProtectedRoutesAndMarkups = routesToAdd + routesToRemove,
            markups = markups,
            selectedMarkupsUuid = selectedMarkupIds,
            selectedCollectionMarkups = initialSelectedCollectionMarkups,
            routeSelectData = routeSelectData
        )

        val errorSelectionReason = getErrorSelectionReason(
            routesToAdd,
            routesToRemove
        )

        // Saving is offered only when both protected lists are empty, that is, when the reason is
        // NONE.
        return EditContentReport(
            fileBySharedUserErrorSelectionReason = errorSelectionReason,
            protectedMarkupsForAdditionBySharedUser = routesToAdd,
            protectedMarkupsForRemovalBySharedUser = routesToRemove,
            unprotectedMarkupsAndRoutes = unprotectedMarkupsAndRoutes,
            showSaveButton = errorSelectionReason == ErrorSelectionReason.NONE,

        )
    }

    /**
     * A markup is a protected addition when it is selected now, was not in the collection
     * initially, and its userUUID differs from the viewer's. Example: initial [m1, m2] and
     * selected [m2, m3], with m3 owned by another user, gives [m3]. Selected ids with no entry in
     * markups are never reported.
     */
    private fun extractProtectedMarkupsForAddition(
        viewerId: String,
        markups: List<Markup>,
        selectedMarkupsUuid: List<String>,
        selectedCollectionMarkups: List<Markup>
    ): List<String> = markups
        .filter { it.uuid in selectedMarkupsUuid } // markups available and selected by the user
        .filterNot { markup -> markup.uuid in selectedCollectionMarkups.map { it.uuid } } // markups available by user but not initially included in the collection
        .filter { it.userUUID != viewerId }
        .map { it.uuid }


    /**
     * Removed ids are looked up in markups to read their owner, so a removed markup missing from
     * markups is not reported. With initial [m1, m2] and selected [m2, m3], only m1 can be
     * reported.
     */
    private fun extractProtectedMarkupsForRemoval(
        viewerId: String,
        markups: List<Markup>,
        selectedMarkupsUuid: List<String>,
        selectedCollectionMarkups: List<Markup>
    ): List<String> {
        // List of markups initially included in collection but removed from it
        val removedSelectedCollectionMarkups =
            selectedCollectionMarkups.map { it.uuid } - selectedMarkupsUuid.toSet()
        return markups
            .filter { it.uuid in removedSelectedCollectionMarkups }
            .filter { it.userUUID != viewerId }
            .map { it.uuid }
    }

    /**
     * Uses the first routeDescs entry with a matching id. A null sharedUserId, or a route absent
     * from routeDescs, makes the chain yield null, and == true turns that into "not protected".
     */
    private fun extractProtectedRoutesToAdd(
        viewerId: String,
        routeSelectData: RouteSelectData
    ): List<String> = routeSelectData.routeSelectedInFolder
        .filter { routeId ->
            val isSelectedRouteProtectedBySharedUser =
                routeSelectData.routeDescs.firstOrNull { it.id == routeId }?.sharedUserId?.let { sharedUserId ->
                    sharedUserId != viewerId
                } == true
            !routeSelectData.originalRoutesSelectedInFolder.contains(routeId) &&
                    isSelectedRouteProtectedBySharedUser
        }

    /**
     * Mirrors the addition check, starting from the original selection and keeping only routes no
     * longer selected.
     */
    private fun extractProtectedRoutesToRemove(
        viewerId: String,
        routeSelectData: RouteSelectData
    ): List<String> = routeSelectData.originalRoutesSelectedInFolder
        .filter { routeId ->
            val isOriginalRouteProtectedBySharedUser = routeSelectData.routeDescs
                .firstOrNull { it.id == routeId }?.sharedUserId?.let { sharedUserId ->
                    sharedUserId != viewerId
                } == true
            !routeSelectData.routeSelectedInFolder.contains(routeId) &&
                    isOriginalRouteProtectedBySharedUser
        }

    /**
     * Both lists non-empty gives MIXED. With one protected addition and no removals the result is
     * ADD.
     */
    private fun getErrorSelectionReason(
        protectedMarkupsForAdditionBySharedUser: List<String>,
        protectedMarkupsForRemovalBySharedUser: List<String>
    ) = when {
        protectedMarkupsForAdditionBySharedUser.isNotEmpty() && protectedMarkupsForRemovalBySharedUser.isNotEmpty() -> ErrorSelectionReason.MIXED
        protectedMarkupsForRemovalBySharedUser.isNotEmpty() -> ErrorSelectionReason.REMOVE
        protectedMarkupsForAdditionBySharedUser.isNotEmpty() -> ErrorSelectionReason.ADD
        else -> ErrorSelectionReason.NONE
    }

    /**
     * Applies the same added and removed set differences as the extractors, but without the owner
     * check, and drops every id found in the protected list.
     */
    private fun extractUnprotectedMarkupsAndRoutes(
        allProtectedRoutesAndMarkups: List<String>,
        markups: List<Markup>,
        selectedMarkupsUuid: List<String>,
        selectedCollectionMarkups: List<Markup>,
        routeSelectData: RouteSelectData
    ): UnprotectedMarkupsAndRoutes {
        if (allProtectedRoutesAndMarkups.isEmpty()) UnprotectedMarkupsAndRoutes()

        // Selected ids without a matching markup drop out here, so they appear in neither markup
        // list.
        val selectedMarkups = markups.filter { it.uuid in selectedMarkupsUuid }
        val markupsToAdd = selectedMarkups
            .filterNot { selectedCollectionMarkups.map { markup -> markup.uuid }.contains(it.uuid) }
            .filterNot { allProtectedRoutesAndMarkups.contains(it.uuid) }

        // Removals come from the initial collection's Markup objects, so a removed markup is
        // listed even when markups lacks it.
        val markupsToRemove = selectedCollectionMarkups
            .filterNot { selectedMarkups.map { markup -> markup.uuid }.contains(it.uuid) }
            .filterNot { allProtectedRoutesAndMarkups.contains(it.uuid) }

        val routesToAdd = routeSelectData.routeSelectedInFolder
            .filterNot { routeSelectData.originalRoutesSelectedInFolder.contains(it) }
            .filterNot { allProtectedRoutesAndMarkups.contains(it) }

        val routesToRemove =
            routeSelectData.originalRoutesSelectedInFolder
                .filterNot { routeSelectData.routeSelectedInFolder.contains(it) }
                .filterNot { allProtectedRoutesAndMarkups.contains(it) }

        return UnprotectedMarkupsAndRoutes(
            markupsToAdd = markupsToAdd,
            markupsToRemove = markupsToRemove,
            routesToAdd = routesToAdd,
            routesToRemove = routesToRemove
        )
    }
}
