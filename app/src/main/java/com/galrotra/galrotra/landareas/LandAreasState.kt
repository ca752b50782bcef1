/*
 * Holds the land area display models for the feature. Every with* method returns a new state
 * instead of mutating this one. withLandAreas builds fresh displays and discards the current ones,
 * so hidden, blurred, sharing and owner data must be applied again after it.
 */
package com.galrotra.galrotra.landareas

import com.galrotra.core.measurement.UnitSystem
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.collections.immutable.toImmutableList

data class LandAreasState(
    val landAreaDisplays: List<LandAreaDisplay> = emptyList()
) {
    fun withLandAreas(landAreas: List<LandArea>, userId: String, unitSystem: UnitSystem): LandAreasState {
        val displays = landAreas.toDisplay(userId, unitSystem)
        return LandAreasState(displays)
    }

    /**
     * Sets the flag on every display, so a display whose uuid is missing from the list becomes not
     * hidden.
     */
    fun withTheseLandAreasHidden(hiddenLandAreaIds: List<String>): LandAreasState =
        copy(
            landAreaDisplays = landAreaDisplays.map { display ->
                display.copy(allParcelsHidden = hiddenLandAreaIds.contains(display.uuid))
            }
        )

    /**
     * An unknown id yields false here, and collectionId yields null for one.
     */
    fun isHidden(id: String): Boolean = landAreaDisplays.firstOrNull { it.uuid == id }?.allParcelsHidden == true

    fun collectionId(id: String): String? = landAreaDisplays.firstOrNull { it.uuid == id }?.collectionId

    fun withTheseParcelsBlurred(blurredParcelIds: List<String>): LandAreasState =
        copy(
            landAreaDisplays = landAreaDisplays.map {
                it.withTheseParcelsBlurred(blurredParcelIds)
            }
        )

    /**
     * A display with no entry in the map gets null, which clears any earlier sharing list.
     */
    fun withSharedWithUsers(sharedWithInfo: Map<String, List<SharedWithUser>>): LandAreasState =
        copy(
            landAreaDisplays = landAreaDisplays.map {
                it.copy(sharedWithUsers = sharedWithInfo[it.uuid]?.toImmutableList())
            }
        )

    /**
     * The map is keyed by land area uuid. A display with no entry has its ownerInfo reset to null.
     */
    fun withOwnerInfo(ownerInfo: Map<String, OtherAccountInfo>): LandAreasState =
        copy(
            landAreaDisplays = landAreaDisplays.map {
                it.copy(ownerInfo = ownerInfo[it.uuid])
            }
        )
}
