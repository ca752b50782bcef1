/*
 * Shows a received share of markups or a collection in a modal bottom sheet, with a header naming
 * the sharer, a list and footer buttons. The route composable collects the view model's state with
 * lifecycle awareness, maps it to a display model and passes the view model's two event handlers
 * to the stateless UI. That UI opens the sheet once on entry, turns Back into a hide-and-decline
 * action while the sheet is showing, and keeps two saveable flags. The sheet content, the footer
 * and the exit effect share these flags to decide whether the view-only alert appears before the
 * screen exits. The header's title, subtitle and explanation text depend on whether the share is a
 * collection.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupListDisplay
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupSectionDisplay
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.galrotra.gpx.ui.markupItemDisplays
import com.galrotra.ui.R
import com.galrotra.ui.compose.customcomposables.ProfileHeader
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalDarkTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens
import com.galrotra.ui.compose.theme.grey70
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ReceiveSharedMarkupsScreen(
    onExit: (() -> Unit)? = null,
    viewModel: ReceiveSharedMarkupViewModel = viewModel()
) {
    // Each new state triggers a recomposition, and toDisplay() maps it again on every pass, so the
    // UI below only ever sees the display model.
    val state by viewModel.state.collectAsStateWithLifecycle()
    SharedMarkupsUi(
        display = state.toDisplay(),
        onMarkupEvent = viewModel::onMarkupEvent,
        onSharedMarkupEvent = viewModel::onReceiveSharedMarkupEvent,
        onExit = onExit
    )
}

@Composable
private fun SharedMarkupsUi(
    display: SharedMarkupDisplay,
    onMarkupEvent: (MarkupUiEvent) -> Unit,
    onSharedMarkupEvent: (SharedMarkupUiEvent) -> Unit,
    onExit: (() -> Unit)? = null
) {
    // Tied to this composition, so the show and hide coroutines launched from it are cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val isCollection = display.sharerHeaderDisplay.isCollection
    // rememberSaveable keeps both flags across configuration changes; the same MutableState
    // objects go to the sheet content and the exit effect, so a write in one place is seen in the
    // other.
    val showDialog = rememberSaveable { mutableStateOf(false) }
    val showDialogOnExit = rememberSaveable { mutableStateOf(false) }
    // The sheet starts Hidden, so the first composition registers no exit effect; the effect
    // appears only after the LaunchedEffect below has opened the sheet.
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)

    // The effect is registered only once the sheet has left Hidden, so it is disposed when the
    // sheet returns to Hidden or the screen leaves composition: then the view-only dialog shows
    // for an accepted share that can't be copied, else the screen exits.
    if (sheetState.currentValue != ModalBottomSheetValue.Hidden) {
        DisposableEffect(Unit) {
            SharedMarkupsDisposable(showDialogOnExit, display, showDialog, onExit)
        }
    }

    // Keyed on Unit, so the sheet is opened once per entry into composition, not on each state
    // update.
    LaunchedEffect(Unit) {
        scope.launch {
            sheetState.show()
        }
    }

    // Back is intercepted only while the sheet is not Hidden; once it is Hidden, the press falls
    // through to the next handler.
    BackHandler(enabled = sheetState.currentValue != ModalBottomSheetValue.Hidden) {
        scope.launch {
            // HideAndDeclineSheet returns a callable that is invoked at once inside the coroutine,
            // so hiding and declining run off the main composition pass.
            HideAndDeclineSheet(sheetState, isCollection, onSharedMarkupEvent)()
        }
    }
    val density = LocalDensity.current
    // Plain remember, not saveable: the padding restarts at 0.dp after recreation, and the content
    // writes and reads it through this shared MutableState.
    val cardBottomPadding = remember { mutableStateOf(0.dp) }
    BrandTheme {
        // Filling the maximum height gives the sheet content constraints equal to the whole
        // available height.
        BoxWithConstraints(modifier = Modifier.fillMaxHeight()) {
            SharedMarkupsBottomSheetContent(
                showDialog,
                ViewOnlyAlertExitAction(onExit),
                sheetState,
                display,
                density,
                scope,
                onSharedMarkupEvent,
                showDialogOnExit,
                cardBottomPadding,
                isCollection,
                onMarkupEvent
            )
        }
    }
}

@Composable
internal fun FooterButtons(
    sheetState: ModalBottomSheetState,
    scope: CoroutineScope,
    onSharedMarkupEvent: (SharedMarkupUiEvent) -> Unit,
    showDialogOnExit: MutableState<Boolean>,
    isCollection: Boolean,
    modifier: Modifier
) {
    BrandTheme(darkTheme = LocalDarkTheme.current) {
        // The buttons fade in and out with sheetState.isVisible, so they are absent while the
        // sheet is Hidden.
        AnimatedVisibility(
            modifier = modifier,
            visible = sheetState.isVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The FooterButtonsContent built from these arguments becomes the receiver, and its
            // Content() draws the buttons.
            with(
                FooterButtonsContent(
                    modifier,
                    scope,
                    isCollection,
                    onSharedMarkupEvent,
                    sheetState,
                    showDialogOnExit
                )
            ) { Content() }
        }
    }
}

@Composable
internal fun ViewOnlyAlert(
    modifier: Modifier = Modifier,
    onExit: (() -> Unit)? = null
) {
    // Both outside dismissal and the OK button only call onExit; the caller's state decides
    // whether the dialog stays composed, so with a null onExit neither action removes it.
    AlertDialog(
        onDismissRequest = { onExit?.invoke() },
        confirmButton = {
            TextButton(onClick = { onExit?.invoke() }) {
                Text(text = stringResource(id = R.string.ok))
            }
        },
        modifier = modifier,
        title = {
            Text(text = stringResource(id = com.galrotra.galrotra.R.string.share_view_only_title))
        },
        text = {
            Text(text = stringResource(id = com.galrotra.galrotra.R.string.share_view_only_message))
        },
        shape = RoundedCornerShape(12.dp),
        backgroundColor = BrandTheme.colors.surface
    )
}

@Composable
internal fun SharedMarkupsHeader(display: SharerHeaderDisplay, onCardClose: () -> Unit) {
    // A null or blank name, such as "  ", falls back to the generic user string, so the header
    // never shows an empty sharer.
    val sharerName = display.name.let {
        if (it.isNullOrBlank())
            stringResource(id = R.string.user)
        else it
    }

    // A collection is titled by its collection name, which may be null; orEmpty() at the
    // ProfileHeader call then turns it into an empty header.
    val name = if (display.isCollection) {
        display.collectionName
    } else {
        sharerName
    }

    // For a collection, the subtitle is the sharer name, a space and the folder blurb; a blank
    // sharer gives the user fallback followed by the blurb. A single markup shows only the markup
    // blurb.
    val profileSubHtml = if (display.isCollection) {
        "$sharerName ${stringResource(id = com.galrotra.galrotra.R.string.share_folder_receive_blurb)}"
    } else {
        stringResource(id = com.galrotra.galrotra.R.string.share_markup_receive_blurb)
    }

    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = dimensionResource(id = R.dimen.onx_spacing_medium))
        ) {
            // Drag handle of the sheet
            Box(
                Modifier
                    .padding(top = dimensionResource(id = R.dimen.onx_spacing_xxsmall))
                    .width(35.dp)
                    .height(dimensionResource(id = R.dimen.onx_spacing_xxsmall))
                    .background(grey70, RoundedCornerShape(5.dp))
                    .align(Alignment.TopCenter)
            )

            // The 20.dp end padding and the positive x offset together move the button toward the
            // right edge; offset shifts the drawing without changing the space the button takes in
            // the layout.
            IconButton(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.onx_spacing_small),
                        end = 20.dp
                    )
                    .align(Alignment.TopEnd)
                    .offset(x = dimensionResource(id = R.dimen.onx_spacing_medium)),
                onClick = { onCardClose.invoke() }
            ) {
                closeIcon()
            }
        }
        // The test tag lets UI tests find the sharer header.
        ProfileHeader(
            modifier = Modifier
                .padding(start = BrandTheme.dimens.cardPadding, end = BrandTheme.dimens.cardPadding, bottom = 12.dp)
                .testTag("ShareOriginUserName"),
            imageUrl = display.profileImageUrl,
            header = name.orEmpty(),
            subHeaderHtml = profileSubHtml,
            fallbackImageId = R.drawable.ic_onx_profile,
        )
        // The explanation text is centred, with xxlarge horizontal padding and 16.dp above and
        // below.
        Text(
            modifier = Modifier
                .padding(
                    start = BrandTheme.dimens.xxlarge,
                    top = 16.dp,
                    end = BrandTheme.dimens.xxlarge,
                    bottom = 16.dp
                )
                .fillMaxWidth(),
            text = if (display.isCollection) {
                stringResource(id = com.galrotra.galrotra.R.string.share_collection_receive_explanation)
            } else {
                stringResource(id = com.galrotra.galrotra.R.string.share_markup_receive_explanation)
            },
            textAlign = TextAlign.Center,
            color = BrandTheme.colors.onBackground,
            style = BrandTheme.typography.title6
        )
    }
}

/**
 * Groups items by type in first-seen order, one section per type; items of types A, B, A give
 * section A with the first and third items and section B with the second. Each section gets true
 * as its second argument.
 */
private val markupDisplay =
    MarkupListDisplay(markupItemDisplays.groupBy {
        it.type
    }.map { (type, list) -> MarkupSectionDisplay(type, true, list) })

/**
 * Fixed header values with a literal name, built from positional arguments.
 */
private val sharerHeaderDisplay =
    SharerHeaderDisplay("Test Name", null, false)
