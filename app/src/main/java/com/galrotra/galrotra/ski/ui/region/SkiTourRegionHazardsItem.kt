/*
 * Shows a hazards text inside a warning accordion as one lazy-list block, with a vertical gap
 * above it. The owner builds the class with the hazards text and a State holding the shared child
 * screen state, then calls it like a composable. Reading baseState.value during that call makes
 * the block recompose whenever the state changes.
 */
package com.galrotra.galrotra.ski.ui.region

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.galrotra.backcountry.common.ui.custom.BackcountryAccordionWarningGroup
import com.galrotra.backcountry.common.ui.model.BackcountryAccordionItem
import com.galrotra.backcountry.common.ui.model.toONXAccordionData
import com.galrotra.galrotra.ski.ui.base.state.BaseSkiTourDetailsChildState
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.persistentListOf

private class SkiTourRegionHazardsItem(
    private val hazards: String,
    private val baseState: State<BaseSkiTourDetailsChildState>
) {
    @Composable
    operator fun invoke(
        item: LazyItemScope,
        index: Int
    ) {
        Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300))
        // The single hazards entry becomes a one-element persistent list of accordion data.
        // isBasicUser is read from the latest state on each recomposition, so the group always
        // follows the current user tier.
        BackcountryAccordionWarningGroup(
            accordions = persistentListOf(
                BackcountryAccordionItem.Hazards(hazards).toONXAccordionData()
            ),
            modifier = Modifier.padding(horizontal = YellowstoneTheme.spacing.spacing200),
            isBasicUser = baseState.value.isBasicUser
        )
    }
}
