/*
 * Builds the user's content collection screen: it sends an opened event to the analytics manager,
 * then fills a column with either caller-supplied custom content or a scrolling list of sections.
 * The list pins a FilterCard header, draws each section with animated placement and adds a divider
 * after every AllMyContentRowEntry. AnimatedContent switches between the two views whenever
 * customContent changes between null and non-null.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.galrotra.content.presentation.contentcollection.rememberMyContentLazyListState
import com.galrotra.galrotra.content.presentation.myContentCollection.content.AllMyContentRowEntry
import com.galrotra.galrotra.content.presentation.myContentCollection.content.MyContentEntry
import com.galrotra.galrotra.featurequery.overview.compose.Divider
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandColors
import com.galrotra.ui.compose.theme.grey90

@Composable
fun MyContentCollection(myContentSections: Array<MyContentEntry>, customContent: (@Composable () -> Unit)?) {
    // Called before the theme so the event is tied to the screen itself, not to which of the two
    // views is showing.
    analyticsMyContentOpenedEvent()

    BrandTheme(true) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalBrandColors.current.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            CustomContentOrMyContentSections(customContent) {
                LazyColumn(
                    modifier = Modifier.nestedScroll(rememberViewInteropNestedScrollConnection()),
                    state = rememberMyContentLazyListState("MyContentCollection scroll state"),
                ) {
                    // The sticky header keeps the FilterCard pinned at the top while sections
                    // scroll beneath it.
                    stickyHeader {
                        FilterCard()
                    }
                    // Each entry is itself a composable, invoked with its item modifier so that
                    // position changes animate.
                    items(myContentSections) { section ->
                        section(Modifier.animateItemPlacement())
                        if (section is AllMyContentRowEntry) {
                            Divider(grey90)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun analyticsMyContentOpenedEvent() {
    val myContentAnalyticsManager = LocalMyContentAnalyticsManager.current
    // Keyed on Unit, the send runs once when this enters composition, not on each recomposition.
    LaunchedEffect(Unit) {
        myContentAnalyticsManager.send(AnalyticsEvent.MyContentOpened)
    }
}

// Shows the custom content when present, otherwise the regular sections.
@Composable
private fun CustomContentOrMyContentSections(
    emittedContent: (@Composable () -> Unit)?,
    myContentSections: @Composable () -> Unit,
) {
    // The target is a Boolean, so swapping one non-null custom lambda for another does not
    // animate.
    AnimatedContent(targetState = emittedContent != null) { hasEmittedContent ->
        when {
            // The safe call matters because during the exit animation the old true state may still
            // render after emittedContent has become null.
            hasEmittedContent -> emittedContent?.invoke()
            else -> myContentSections()
        }
    }
}
