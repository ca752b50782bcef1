/*
 * Draws one full-height photo viewer screen, with a scaled, paged image underneath and a column
 * over it that stacks a top bar, a caption and a bottom bar. The image, caption and bottom bar all
 * read the same pager state, so they stay on the same page. The state holders are passed in and
 * only read here, so their owner decides when the background alpha and caption expansion change.
 */
package com.galrotra.ui.compose.customcomposables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlinx.collections.immutable.ImmutableList

/**
 * Photo viewer surface content used by [BCPhotoViewer].
 */
@Suppress("LongParameterList", "LongMethod")
internal class BCPhotoViewerSurfaceContent(
    private val modifier: Modifier,
    private val pagerState: PagerState,
    private val photos: ImmutableList<BCPhoto>,
    private val isLocked: Boolean,
    private val backgroundAlphaValue: MutableFloatState,
    private val onViewerClose: () -> Unit,
    private val toggleCaptionExpandedState: () -> Unit,
    private val isCaptionExpanded: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        Surface(modifier = modifier.fillMaxHeight()) {
            // This is placed first inside the Surface so that the overlay column below draws on
            // top of it. isScaled is always true here.
            BCPhotoViewerImage(
                pagerState = pagerState,
                photos = photos,
                isLocked = isLocked,
                isScaled = true,
            )

            // The black tint's alpha comes from backgroundAlphaValue, so 0 leaves the photo fully
            // visible and 1 hides it behind solid black.
            Column(
                modifier = modifier
                    .fillMaxSize()
                    .background(
                        Color.Black.copy(alpha = backgroundAlphaValue.floatValue),
                    ),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                BCPhotoViewerTopBar(
                    onViewerClose = onViewerClose,
                )

                // weight(1f) gives the caption all the height left between the two bars, which
                // keeps the bottom bar at the bottom.
                BCPhotoViewerCaption(
                    modifier = Modifier.weight(1f),
                    toggleCaptionExpandedState = toggleCaptionExpandedState,
                    pagerState = pagerState,
                    photos = photos,
                )

                // The plain Boolean is read from isCaptionExpanded here, so reading .value ties
                // recomposition of this content to changes in that state.
                BCPhotoViewerBottomBar(
                    pagerState = pagerState,
                    isCaptionExpanded = isCaptionExpanded.value,
                )
            }
        }
    }
}
