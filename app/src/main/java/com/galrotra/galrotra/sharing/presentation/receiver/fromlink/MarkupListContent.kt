package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListUI
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent

/**
 * Adds the scrollable column holding the shared markup list.
 *
 * @param isCollection Boolean stating whether or not the share is a collection; the markup list is only shown when it is not.
 * @param sharedMarkupDisplay Object containing the data needed to populate the markup list
 * @param onMarkupEvent callback for markup list UI events
 */
internal class MarkupListContent(
    private val isCollection: Boolean,
    private val sharedMarkupDisplay: SharedMarkupDisplay,
    private val onMarkupEvent: (MarkupUiEvent) -> Unit
) {
    @Composable
    fun Content(paddingValues: PaddingValues) {
        // The scroll position is remembered across recompositions but resets if this Column leaves
        // composition. The Scaffold padding comes after verticalScroll, so it sits inside the
        // scrolling content and keeps the list clear of the header and card background.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(paddingValues)
                .testTag("ReceiveMarkupShareBaseColumn"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // For a collection this Column stays empty, while the header and card background still
            // show.
            if (!isCollection) MarkupListUI(
                markupListDisplay = sharedMarkupDisplay.markupDisplay,
                onMarkupEvent = onMarkupEvent
            )
        }
    }
}
