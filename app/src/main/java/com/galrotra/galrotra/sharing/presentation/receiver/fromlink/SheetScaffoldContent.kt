package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Generates the bottom sheet scaffold with a header, card background and body
 *
 * **Info**
 * For more information on the individual components please see:
 * @see [SharerHeaderContent]
 * @see [CardBackground]
 * @see [MarkupListContent]
 *
 * @param sharedMarkupDisplay Shared Markups display model see [SharedMarkupDisplay]
 * @param scope coroutine scope for running coroutines used to hide the modal bottom sheet
 * @param modalBottomSheetState State of the modal bottom sheet
 * @param cardBottomPadding height of the space below the card
 * @param isCollection Boolean stating whether or not the share is a collection.
 * @param onMarkupEvent callback for markup list UI events
 */

internal class SheetScaffoldContent(
    private val sharedMarkupDisplay: SharedMarkupDisplay,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val cardBottomPadding: MutableState<Dp>,
    private val isCollection: Boolean,
    private val onMarkupEvent: (MarkupUiEvent) -> Unit
) {
    @Composable
    fun Content(layoutScope: ColumnScope) {
        // Scaffold measures topBar and bottomBar first and passes their sizes to content as
        // paddingValues, which insets the markup list between the header and the card background.
        // The bottom bar's height comes from cardBottomPadding, so a new measured height changes
        // the list's bottom inset. The helper objects are rebuilt on every recomposition and hold
        // only their constructor arguments.
        Scaffold(
            topBar = {
                SharerHeaderContent(
                    sharedMarkupDisplay,
                    scope,
                    modalBottomSheetState
                ).Content()
            },
            bottomBar = {
                CardBackground(cardBottomPadding).Content()
            },
            content = { paddingValues ->
                MarkupListContent(isCollection, sharedMarkupDisplay, onMarkupEvent)
                    .Content(paddingValues)
            }
        )
    }
}
