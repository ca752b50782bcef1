/*
 * Draws the footer of the share-receive sheet as a row with a decline button and an accept button
 * of equal width. Each click launches a coroutine on the given scope to hide the modal bottom
 * sheet. Without waiting for that hide to finish, it then reports one event to
 * onSharedMarkupEvent. isCollection chooses between the collection and the markups variant. Only
 * the accept path also sets showDialogOnExit to true.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.R
import com.galrotra.ui.compose.customcomposables.buttons.ONXPrimaryButtonLarge
import com.galrotra.ui.compose.customcomposables.buttons.ONXSecondaryButtonLarge
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.dimens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * All inputs are fixed at construction, and the scope must stay active while the buttons are
 * shown, or the launched hide calls are cancelled before running.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class FooterButtonsContent(
    private val modifier: Modifier,
    private val scope: CoroutineScope,
    private val isCollection: Boolean,
    private val onSharedMarkupEvent: (SharedMarkupUiEvent) -> Unit,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val showDialogOnExit: MutableState<Boolean>
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Padding comes after background in the chain, so the background color also fills the
        // padded area.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(BrandTheme.colors.background)
                .padding(
                    start = BrandTheme.dimens.cardPadding,
                    top = BrandTheme.dimens.medium,
                    end = BrandTheme.dimens.cardPadding,
                    bottom = BrandTheme.dimens.medium
                ),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons use weight(1f), so they split the width left after the 10dp gap evenly;
            // for example, 330dp of inner width gives each button 160dp.
            ONXSecondaryButtonLarge(
                buttonText = stringResource(id = R.string.share_markup_receive_reject),
                onClick = {
                    scope.launch {
                        // hide() suspends until the sheet finishes closing, so it is launched
                        // rather than called from the non-suspending click lambda.
                        modalBottomSheetState.hide()
                    }
                    if (isCollection) {
                        // Exactly one decline event is sent per click: the collection one for a
                        // collection share, otherwise the markups one.
                        onSharedMarkupEvent(SharedMarkupUiEvent.DeclineCollectionClicked)
                    } else {
                        onSharedMarkupEvent(SharedMarkupUiEvent.DeclineMarkupsClicked)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .height(BrandTheme.dimens.minTouchTargetSize)
                    .testTag("DeclineShareButton")
            )

            ONXPrimaryButtonLarge(
                text = stringResource(id = R.string.share_markup_receive_accept),
                onClick = {
                    // Remember that the user accepted so a dialog can be shown when leaving the screen
                    showDialogOnExit.value = true
                    scope.launch {
                        // This follows the same launch-and-continue order as decline, so the
                        // accept event below is sent while the sheet may still be closing.
                        modalBottomSheetState.hide()
                    }
                    if (isCollection) {
                        onSharedMarkupEvent(SharedMarkupUiEvent.AcceptCollectionClicked)
                    } else {
                        onSharedMarkupEvent(SharedMarkupUiEvent.AcceptMarkupsClicked)
                    }
                },
                modifier = Modifier
                    .weight(1f)
                    .height(BrandTheme.dimens.minTouchTargetSize)
                    .testTag("AcceptShareButton")
            )
        }
    }
}
