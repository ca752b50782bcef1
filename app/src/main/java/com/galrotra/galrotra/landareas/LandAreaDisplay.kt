package com.galrotra.galrotra.landareas

import com.galrotra.common.geometry.SquareArea
import com.galrotra.common.geometry.squareMetersToSquareArea
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import com.galrotra.landareas.domain.model.LandArea
import kotlinx.collections.immutable.ImmutableList

/**
 * One land area as the lists show it: its name, its parcels (sections) and their total area in the
 * user's unit system, whether the viewer created it, whether all its parcels are hidden on the map,
 * which parcels are blurred, whom it is shared with and who owns it.
 */
data class LandAreaDisplay(
    val uuid: String,
    val name: String,
    val collectionId: String?,
    val parcelIds: List<String>,
    val area: SquareArea?,
    val viewerOwned: Boolean,
    val allParcelsHidden: Boolean = false,
    val blurredParcelIds: List<String> = emptyList(),
    val sharedWithUsers: ImmutableList<SharedWithUser>? = null,
    val ownerInfo: OtherAccountInfo? = null,
) {
    val parcelCount: Int get() = parcelIds.size

    /** Only this land area's own parcels among the ids are blurred; the others are not. */
    fun withTheseParcelsBlurred(blurredParcelIds: List<String>): LandAreaDisplay =
        copy(blurredParcelIds = parcelIds.filter { it in blurredParcelIds })
}

/**
 * The sections' areas (square meters) are summed; a land area whose sections give no area has none.
 * A land area with no creator counts as the viewer's own.
 */
fun LandArea.toDisplay(userId: String, unitSystem: UnitSystem): LandAreaDisplay = LandAreaDisplay(
    uuid = ulid,
    name = name,
    collectionId = collectionId,
    parcelIds = sections.mapNotNull { it.uuid },
    area = sections.mapNotNull { it.area }.takeIf { it.isNotEmpty() }?.sum()?.squareMetersToSquareArea(unitSystem),
    viewerOwned = createdBy == null || createdBy == userId,
)

fun List<LandArea>.toDisplay(userId: String, unitSystem: UnitSystem): List<LandAreaDisplay> =
    map { it.toDisplay(userId, unitSystem) }
