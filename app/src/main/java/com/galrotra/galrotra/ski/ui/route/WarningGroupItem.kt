/*
 * Renders the route's warnings as an accordion group inside a lazy-list item, after a spacer and
 * with horizontal padding.
 */
package com.galrotra.galrotra.ski.ui.route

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
import kotlinx.collections.immutable.toImmutableList

@Composable
private fun LazyItemScope.WarningGroupItem(
    warningItems: List<BackcountryAccordionItem>,
    baseState: State<BaseSkiTourDetailsChildState>
): Unit = with(YellowstoneTheme.spacing) {
    Spacer(modifier = Modifier.size(spacing300))
    BackcountryAccordionWarningGroup(
        accordions = warningItems.map { it.toONXAccordionData() }.toImmutableList(),
        modifier = Modifier.padding(horizontal = spacing200),
        isBasicUser = baseState.value.isBasicUser
    )
}
