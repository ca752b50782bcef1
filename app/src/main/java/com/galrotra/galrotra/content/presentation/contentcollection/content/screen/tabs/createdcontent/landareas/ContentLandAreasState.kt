/*
 * Extension functions that derive new ContentLandAreasState values through copy rather than
 * changing the receiver. withUpdateLandAreas turns a land-area result into the display list, the
 * view-all flag, the count subtext and the loading flag. The other functions map over the current
 * landAreaDisplays, matching entries by uuid. They must therefore run after the list is set,
 * because withLandAreas replaces the whole list and does not carry over values set on the old one.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas

import com.galrotra.common.StringResource
import com.galrotra.common.StringWrapper
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.landareas.domain.model.LandArea
import com.galrotra.galrotra.R
import com.galrotra.galrotra.landareas.LandAreaDisplay
import com.galrotra.galrotra.landareas.toDisplay
import com.galrotra.galrotra.people.OtherAccountInfo
import com.galrotra.galrotra.sharing.domain.SharedWithUser
import kotlinx.collections.immutable.toImmutableList

fun ContentLandAreasState.withLandAreasCreationEnabled(enabled: Boolean): ContentLandAreasState = copy(landAreasCreationEnabled = enabled)

/**
 * Loading only sets isLoading and keeps the previous displays. Failure clears the list but leaves
 * isLoading, showViewAll and the subtext as they were. On Success with 3 areas, showViewAll is
 * true and the subtext is parentheses formatted with "3". With 2 areas it is false, and a null
 * value counts as 0.
 */
fun ContentLandAreasState.withUpdateLandAreas(
    result: ONXResult<List<LandArea>>,
    userId: String,
    unitSystem: UnitSystem
) = when (result) {
    is Loading -> copy(isLoading = true)
    is Failure -> withLandAreas(
        landAreas = emptyList()
    )
    is Success -> withLandAreas(
        landAreas = result.value.orEmpty().toDisplay(userId, unitSystem)
    ).withViewAllVisibility(
        visible = result.value.orEmpty().size >= 3
    ).withLandAreasSubtext(
        text = StringResource(
            R.string.parentheses,
            result.value.orEmpty().size.toString()
        )
    ).copy(isLoading = false)
}

/**
 * Every display's flag is recomputed, so an id missing from the list resets that display to not
 * hidden.
 */
fun ContentLandAreasState.withTheseLandAreasHidden(hiddenLandAreaIds: List<String>) = copy(
    landAreaDisplays = landAreaDisplays.map {
        it.copy(
            allParcelsHidden = it.uuid in hiddenLandAreaIds
        )
    }
)

fun ContentLandAreasState.withLandAreas(landAreas: List<LandAreaDisplay>) = copy(
    landAreaDisplays = landAreas,
)

fun ContentLandAreasState.withViewAllVisibility(visible: Boolean) = copy(
    showViewAll = visible
)

fun ContentLandAreasState.withLandAreasSubtext(text: StringWrapper) = copy(
    landAreasSubtext = text
)

fun ContentLandAreasState.withSharedWithUsers(
    sharedWithInfo: Map<String, List<SharedWithUser>>
) = copy(
    landAreaDisplays = landAreaDisplays.map { display ->
        val sharedWith = sharedWithInfo[display.uuid]
        // A uuid with no entry in the map sets sharedWithUsers to null, which clears any earlier
        // value; ownerInfo below behaves the same way.
        display.copy(sharedWithUsers = sharedWith?.toImmutableList())
    }
)

fun ContentLandAreasState.withOwnerInfo(
    ownerInfo: Map<String, OtherAccountInfo>
) = copy(
    landAreaDisplays = landAreaDisplays.map { display ->
        display.copy(ownerInfo = ownerInfo[display.uuid])
    }
)
