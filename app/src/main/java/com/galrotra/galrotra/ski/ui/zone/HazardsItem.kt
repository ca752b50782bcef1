/*
 * Builds a lazy-list item that shows a zone's hazards text as a single warning accordion, after a
 * spacer and inside horizontal padding.
 */
package com.galrotra.galrotra.ski.ui.zone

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

/**
 * Returns the content lambda rather than drawing it, so callers can hand it straight to a lazy
 * list. The basic-user flag is read from baseState inside the lambda, so each composition sees the
 * current state value rather than one captured when the lambda was built.
 */
internal fun hazardsItem(
    hazards: String,
    baseState: State<BaseSkiTourDetailsChildState>,
): @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(YellowstoneTheme.spacing.spacing300))
    BackcountryAccordionWarningGroup(
        persistentListOf(
            BackcountryAccordionItem.Hazards(hazards).toONXAccordionData(),
        ),
        Modifier
            .padding(
                horizontal = YellowstoneTheme.spacing.spacing200,
            ),
        isBasicUser = baseState.value.isBasicUser,
    )
}
