/*
 * Renders a collections section made of three parts: a header with a title, the number of
 * collections and an optional "view all" link; a horizontal row of stacked-card tiles; and an
 * add-folder button. MyContentCollections builds the header and the button. It hands the same
 * display list and listener to MyContentFolderList, which draws the tiles. Nothing is stored here,
 * and every user action goes out through the listener. Each tile chooses an empty or filled icon
 * depending on whether its collection has entities, and it shows a view-only marker when the
 * viewer does not own the collection.
 */
package com.galrotra.galrotra.content.presentation.compose.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.collections.ContentCollectionDisplay
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.baseWhite
import com.galrotra.ui.compose.theme.colors
import com.galrotra.ui.compose.theme.grey100
import com.galrotra.ui.compose.theme.grey40
import com.galrotra.ui.compose.theme.grey50
import com.galrotra.ui.compose.theme.grey80
import com.galrotra.ui.compose.theme.grey90

/**
 * The column stacks three children, header, tile row and button, with 8dp between them. Each child
 * keeps its own extra padding on top of that spacing.
 */
@Composable
@Suppress("LongMethod")
internal fun MyContentCollections(
    modifier: Modifier = Modifier,
    display: List<ContentCollectionDisplay>,
    listener: MyContentUiListener
) {
    // The background comes before the padding, so the theme colour also fills the 16dp vertical
    // padding.
    Column(
        modifier = modifier
            .background(BrandTheme.colors.background)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The 14dp bottom padding adds to the column's 8dp spacing, so the header sits 22dp above
        // the tiles.
        Row(
            Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 14.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                text = stringResource(id = R.string.content_mode_collections),
                color = baseWhite,
                style = LocalBrandTypography.current.title4
            )
            // The count comes from display.size. With 5 collections the resource gets 5, and an
            // empty list gives 0.
            Text(
                text = stringResource(id = R.string.markup_section_count, display.size),
                color = grey50,
                style = LocalBrandTypography.current.title4
            )
            // The link appears only with more than two collections. Three collections show it, and
            // two or fewer hide it.
            if (display.size > 2) {
                // The weighted spacer takes all the leftover width. This pushes the link to the
                // row's end while the title and count stay at the start.
                Spacer(Modifier.weight(1f))
                Text(
                    text = stringResource(id = R.string.content_viewAllCollectionsButton_text),
                    modifier = Modifier.clickable { listener.onViewAllContent() },
                    color = baseWhite,
                    textDecoration = TextDecoration.Underline,
                    style = LocalBrandTypography.current.subtitle3

                )
            }
        }

        // The tiles get the full list so that each click can report the total number of
        // collections.
        MyContentFolderList(display, listener)

        // Padding is applied before the background. The rounded primary fill therefore covers only
        // the inner area and leaves 20dp side margins, while the tap area is the padded bounds.
        TextButton(
            onClick = {
                listener.onAddFolder()
            },
            modifier = Modifier
                .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 10.dp)
                .fillMaxWidth()
                .background(BrandTheme.colors.primary, RoundedCornerShape(10.dp))
        ) {

            Text(text = "Add folder", modifier = Modifier)
        }
    }

}

/**
 * Draws one tile per element, in list order. A click reports the collection's uuid, the size of
 * the whole list and whether the viewer owns the collection.
 */
@Composable
@Suppress("LongMethod")
internal fun MyContentFolderList(
    display: List<ContentCollectionDisplay>,
    listener: MyContentUiListener
) {
    // The row is 90% of the parent's width, with 12dp between tiles. Its scrolling goes through
    // the connection from rememberViewInteropNestedScrollConnection.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth(0.9f)
            .nestedScroll(
                rememberViewInteropNestedScrollConnection()
            ),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // No key is passed, so Compose identifies each tile by its position in the list.
        items(display) { collection ->
            val iconId = if (collection.listItem.entities.isEmpty()) {
                // A collection with no entities gets the empty-collection icon.
                R.drawable.ic_collection_empty
            } else {
                R.drawable.ic_collection
            }

            // The box is 158x192 and each card is 152x186, so the back card at TopEnd and the
            // front card at BottomStart are offset 6dp both ways. The click covers the whole box,
            // including the visible edge of the back card.
            Box(
                modifier = Modifier
                    .width(158.dp)
                    .height(192.dp)
                    .clickable {
                        // The second argument is the total list size, not this tile's index.
                        listener.onContentClicked(collection.listItem.uuid, display.size, collection.viewerOwned)
                    }
            ) {
                // Back card, offset behind the front one so the item looks like a stack
                Card(
                    modifier = Modifier
                        .width(152.dp)
                        .height(186.dp)
                        .align(Alignment.TopEnd),
                    shape = RoundedCornerShape(5.dp),
                    backgroundColor = grey100,
                    elevation = 1.dp
                ) {
                }

                // This card is declared after the back card and has the higher elevation, so it
                // draws on top.
                Card(
                    modifier = Modifier
                        .width(152.dp)
                        .height(186.dp)
                        .align(Alignment.BottomStart),
                    shape = RoundedCornerShape(5.dp),
                    backgroundColor = grey90,
                    elevation = 2.dp
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The icon sits centred in a full-width band of grey80 across the top of
                        // the card.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(grey80),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Image(
                                painter = painterResource(id = iconId),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(vertical = 14.dp),
                            )
                        }
                        // SpaceBetween puts the name at the top of the remaining area and the
                        // count row at its bottom edge.
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 14.dp, vertical = 8.dp),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Names are capped at two lines with an ellipsis, so a long name
                            // cannot push the count row off the card.
                            Text(
                                text = collection.listItem.name,
                                color = baseWhite,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = LocalBrandTypography.current.title5,
                            )
                            Row(
                                Modifier.fillMaxWidth(),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.Bottom
                            ) {
                                // The subtitle uses the number of entities. An empty collection
                                // shows 0 here and also gets the empty icon above.
                                Text(
                                    text = stringResource(
                                        id = R.string.collection_listItem_subtitle,
                                        collection.listItem.entities.size
                                    ),
                                    color = grey40,
                                    style = LocalBrandTypography.current.subtitle3,
                                )
                                // The view-only marker appears only when the viewer does not own
                                // the collection. The row's SpaceBetween places it at the right
                                // end, across from the count.
                                if (!collection.viewerOwned) {
                                    Image(
                                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_view_only),
                                        contentDescription = null
                                    )
                                }

                            }
                        }
                    }

                }
            }
        }
    }
}
