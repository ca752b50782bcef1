/*
 * Shows a folder's markups in one of three states, checked in order: a centred spinner while
 * either loading flag is set, an empty-state picture with text when no header holds a markup, or
 * else a lazy list of sticky section headers, each followed by its markups when expanded. Header
 * and row actions go out unchanged through the one onMarkupEvent callback, so changes such as
 * expanding a section are made elsewhere and come back as a new display.
 */
package com.galrotra.galrotra.landareas.presentation.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupItem
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupItemDisplay
import com.galrotra.galrotra.content.presentation.compose.ui.MarkupSectionOnlyHeader
import com.galrotra.galrotra.content.presentation.folderDetail.FolderDetailDisplay
import com.galrotra.galrotra.content.presentation.markupList.MarkupUiEvent
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

/**
 * The opt-in is needed because stickyHeader is experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ContentContent(
    display: FolderDetailDisplay,
    onMarkupEvent: (MarkupUiEvent) -> Unit,
) {
    val headers = display.markupDisplay.markupHeaders
    // This is true only if at least one header has a non-empty markups collection, so a list made
    // only of empty headers shows the empty state rather than bare section headers.
    val hasMarkups = headers.any { it.markups.any() }
    when {
        // Loading is checked first, so the spinner shows during a folder sync even when markups
        // are already present.
        display.isInitialLoading || display.isFolderSyncLoading -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // The child's own Center alignment overrides the Box's TopStart content alignment.
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        }

        !hasMarkups -> {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // At 65% of the width, a 400dp-wide screen gives a 260dp column, so the message
                // wraps instead of spanning the screen.
                Column(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(fraction = 0.65f),
                    verticalArrangement = Arrangement.spacedBy(YellowstoneTheme.spacing.spacing400),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // An 85dp icon centred in a 124dp circle leaves 19.5dp of background on each
                    // side.
                    Box(
                        modifier = Modifier
                            .size(124.dp)
                            .background(
                                color = YellowstoneTheme.colors.surfacePrimary,
                                shape = CircleShape,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_land_area_list_item),
                            contentDescription = null,
                            modifier = Modifier.size(85.dp),
                            tint = YellowstoneTheme.colors.iconPrimary,
                        )
                    }
                    // The text carries the empty-state meaning, since the icon above has a null
                    // content description and is decorative.
                    Text(
                        text = stringResource(R.string.land_area_details_tab_content_empty_state),
                        color = YellowstoneTheme.colors.textPrimary,
                        style = YellowstoneTheme.typography.textBody0,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }

        else -> {
            LazyColumn {
                // LazyColumn keys must be unique across all entries, so header types must differ
                // from each other and from every markup uuid.
                display.markupDisplay.markupHeaders.forEach { header ->
                    stickyHeader(
                        key = header.type,
                        contentType = header.type,
                    ) {
                        MarkupSectionOnlyHeader(
                            markupHeader = header,
                            onMarkupEvent = onMarkupEvent,
                        )
                    }

                    // A collapsed header still shows its sticky row but adds no markup rows
                    // beneath it.
                    if (header.expanded) {
                        // Keying by uuid keeps each row's state tied to its markup when the list
                        // changes, and the shared content type lets all markup rows reuse one
                        // another's composition.
                        items(
                            header.markups,
                            key = { it.uuid },
                            contentType = { MarkupItemDisplay::class.java.simpleName },
                        ) { markup ->
                            MarkupItem(markup = markup, onMarkupEvent = onMarkupEvent)
                        }
                    }
                }
            }
        }
    }
}
