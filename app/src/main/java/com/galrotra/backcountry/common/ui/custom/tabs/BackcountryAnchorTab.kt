package com.galrotra.backcountry.common.ui.custom.tabs

import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * One section of a card's anchored content: the [label] of its tab and the section itself.
 */
data class BackcountryAnchorTab(
    @StringRes val label: Int,
    val content: @Composable () -> Unit,
)

private const val ANCHOR_TABS_KEY = "backcountry_anchor_tabs"

/**
 * Adds a row of tabs that stays on top while the sections below it scroll, then each tab's section
 * as an item of the list. A tab scrolls [lazyListState] to its section, the tab of the section at
 * the top is the selected one, and each section, when it first comes into view, reports its label
 * to [onSectionViewed].
 */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.backcountryAnchorTabs(
    tabs: ImmutableList<BackcountryAnchorTab>,
    lazyListState: LazyListState,
    onSectionViewed: (String) -> Unit,
) {
    stickyHeader(key = ANCHOR_TABS_KEY) {
        val scope = rememberCoroutineScope()
        val headerIndex by remember(lazyListState) {
            derivedStateOf {
                lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == ANCHOR_TABS_KEY }?.index
            }
        }
        val selected by remember(lazyListState, tabs) {
            derivedStateOf {
                val index = headerIndex ?: return@derivedStateOf 0
                val top = lazyListState.layoutInfo.visibleItemsInfo.firstOrNull { it.index > index }?.index
                ((top ?: index + 1) - index - 1).coerceIn(0, tabs.lastIndex.coerceAtLeast(0))
            }
        }
        ScrollableTabRow(
            selectedTabIndex = selected,
            containerColor = YellowstoneTheme.colors.backgroundPrimary,
            contentColor = YellowstoneTheme.colors.textPrimary,
            edgePadding = YellowstoneTheme.spacing.spacing200,
        ) {
            tabs.forEachIndexed { position, tab ->
                Tab(
                    selected = position == selected,
                    onClick = {
                        headerIndex?.let { scope.launch { lazyListState.animateScrollToItem(it + 1 + position) } }
                    },
                    text = { Text(stringResource(tab.label), style = YellowstoneTheme.typography.textBody1Bold) },
                )
            }
        }
    }
    tabs.forEach { tab ->
        item(key = "$ANCHOR_TABS_KEY:${tab.label}") {
            val name = stringResource(tab.label)
            var viewed by rememberSaveable(name) { mutableStateOf(false) }
            LaunchedEffect(name) {
                if (!viewed) {
                    viewed = true
                    onSectionViewed(name)
                }
            }
            tab.content()
        }
    }
}
