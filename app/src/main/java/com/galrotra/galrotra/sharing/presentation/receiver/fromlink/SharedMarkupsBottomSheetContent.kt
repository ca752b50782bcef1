package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.ui.compose.customcomposables.ONXModalBottomSheetLayout
import com.galrotra.ui.compose.theme.LocalDarkTheme

import kotlinx.coroutines.CoroutineScope

/**
 * SharedMarkupsBottomSheetContent is a composable function that displays the content of a bottom sheet for received shared markups.
 *
 * @param showDialog A MutableState of Boolean indicating whether the dialog is shown.
 * @param onExit A function to be called when the user exits.
 * @param modalBottomSheetState The state of the modal bottom sheet.
 * @param sharedMarkupDisplay The display state of the shared markup.
 * @param localDensity The local density.
 * @param scope The coroutine scope.
 * @param sharedMarkupEvent A function to be called when a shared markup event occurs.
 * @param showDialogOnExit A MutableState of Boolean indicating whether the dialog is shown on exit.
 * @param cardBottomPadding A MutableState of Dp representing the bottom padding of the card.
 * @param isCollection A Boolean indicating whether the shared markup is a collection.
 * @param onMarkupEvent A function to be called when a markup event occurs.
 */
@Composable
@Suppress("LongParameterList")
internal fun BoxWithConstraintsScope.SharedMarkupsBottomSheetContent(
    showDialog: MutableState<Boolean>,
    onExit: () -> Unit,
    modalBottomSheetState: ModalBottomSheetState,
    sharedMarkupDisplay: SharedMarkupDisplay,
    localDensity: Density,
    scope: CoroutineScope,
    sharedMarkupEvent: (SharedMarkupUiEvent) -> Unit,
    showDialogOnExit: MutableState<Boolean>,
    cardBottomPadding: MutableState<Dp>,
    isCollection: Boolean,
    onMarkupEvent: (event: MarkupUiEvent) -> Unit
) {
    // Alert to indicate to user they can view but not edit the collection
    if (showDialog.value) ViewOnlyAlert(onExit = onExit)
    // Bottom sheet content, list of markups.
    ONXModalBottomSheetLayout(
        isDarkMode = LocalDarkTheme.current,
        sheetState = modalBottomSheetState,
        sheetBackgroundColor = Color.Transparent,
        sheetContent = {
            SheetScaffoldContent(sharedMarkupDisplay, scope, modalBottomSheetState, cardBottomPadding, isCollection, onMarkupEvent).Content(this)
        }
    )

    // Footer buttons for adding individual markups, or an entire collection.
    val isCollectionData = sharedMarkupDisplay.sharerHeaderDisplay.isCollection
    // The footer's measured height is written into cardBottomPadding, the same state handed to the
    // sheet content above, so both read one value. The pixel height is converted with
    // localDensity: a 168 px footer at density 2.0 gives 84.dp. remember(localDensity) keeps one
    // callback instance across recompositions and makes a new one only when density changes. The
    // footer's collection flag comes from the header display (collection != null), not from the
    // isCollection parameter used by the sheet. Emitted after the sheet layout, so it is drawn on
    // top of it in the Box.
    FooterButtons(
        modifier = Modifier.align(Alignment.BottomCenter).onGloballyPositioned(
            remember(localDensity) {
                { coordinates ->
                    cardBottomPadding.value = with(localDensity) { coordinates.size.height.toDp() }
                }
            }
        ),
        sheetState = modalBottomSheetState,
        scope = scope,
        onSharedMarkupEvent = sharedMarkupEvent,
        showDialogOnExit = showDialogOnExit,
        isCollection = isCollectionData
    )
}
