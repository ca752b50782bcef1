/*
 * Draws the folder (collection) section of a content screen from a list of
 * ContentCollectionDisplay items and a MyContentUiListener. FolderContentSection lays out a header
 * with a title, the item count and an optional view-all link, then MyContentFolderList, then a
 * create-folder button. MyContentFolderList either wraps tiles two per row or scrolls them
 * horizontally, and renders each one through MyContentFolder. Nothing here holds state: every tile
 * reads its display item, and every tap is passed outward through callbacks that
 * FolderContentSection binds to the listener's methods.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.folders

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.galrotra.galrotra.R
import com.galrotra.galrotra.collections.ContentCollection
import com.galrotra.ui.compose.customcomposables.rememberViewInteropNestedScrollConnection
import com.galrotra.ui.compose.theme.BaseWhite
import com.galrotra.ui.compose.theme.BrandTheme
import com.galrotra.ui.compose.theme.Grey100
import com.galrotra.ui.compose.theme.Grey40
import com.galrotra.ui.compose.theme.Grey50
import com.galrotra.ui.compose.theme.Grey80
import com.galrotra.ui.compose.theme.Grey90
import com.galrotra.ui.compose.theme.LocalBrandTypography
import com.galrotra.ui.compose.theme.colors

import java.util.Date

/**
 * Folders sections for My Content
 */
@Composable
fun FolderContentSection(
    modifier: Modifier = Modifier,
    display: List<ContentCollectionDisplay>,
    listener: MyContentUiListener,
) {
    // The outer column places the header, the folder list and the button 8dp apart and centres
    // them horizontally. The vertical padding sits inside the themed background, so the background
    // also covers the padding.
    Column(
        modifier = modifier
            .background(BrandTheme.colors.background)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header row keeps its children 4dp apart and top-aligned, with 14dp below it on top
        // of the column's own 8dp spacing.
        Row(
            modifier = Modifier
                .padding(bottom = 14.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The title uses the same title4 style as the count beside it, so the two read as one
            // heading in different colours.
            Text(
                text = stringResource(id = R.string.content_mode_collections),
                style = LocalBrandTypography.current.title4,
                color = BaseWhite,
            )
            // The count comes from display.size, so three collections format 3 into the
            // markup_section_count string. The test tag lets UI tests find this text.
            Text(
                text = stringResource(id = R.string.markup_section_count, display.size),
                style = LocalBrandTypography.current.title4,
                color = Grey50,
                modifier = Modifier.testTag("FolderCount"),
            )
            // SHOW ALL BUTTON
            if (display.size > 2) {
                // The weighted spacer takes all the width left in the row and pushes the view-all
                // link to the right edge. It exists only inside this branch, so with 0, 1 or 2
                // collections the header stays packed to the left and no link appears. With 3 or
                // more, the link is shown.
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = stringResource(R.string.content_viewAllCollectionsButton_text),
                    style = LocalBrandTypography.current.subtitle3,
                    color = BaseWhite,
                    textDecoration = TextDecoration.Underline,
                    modifier = Modifier
                        .testTag("ViewAll")
                        .clickable {
                            // The whole display list goes to the listener, not just the tiles that
                            // are visible in the row.
                            listener.onViewAllContent(display)
                        },
                )
            }
        }

        // Passing wrap = false selects the horizontally scrolling LazyRow branch. The two
        // callbacks are bound as references to the listener's methods, so tile and eye-icon taps
        // go straight to it.
        MyContentFolderList(
            display = display,
            wrap = false,
            onCollectionClick = listener::onContentClicked,
            onContentVisibilityClicked = listener::onContentVisibilityClicked,
        )

        // The create-folder button is drawn in every case, including when display is empty. The
        // padding comes before the background in the modifier chain, so the rounded primary-colour
        // fill is drawn inside the 20dp top and 10dp bottom margins.
        TextButton(
            modifier = Modifier
                .padding(top = 20.dp, bottom = 10.dp)
                .fillMaxWidth()
                .background(color = BrandTheme.colors.primary, shape = RoundedCornerShape(10.dp))
                .testTag("AddFolderButton"),
            onClick = { listener.onAddFolder() },
            content = {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = {
                        Text(
                            text = stringResource(id = R.string.content_createNewFolderButton_text),
                            style = LocalBrandTypography.current.title5,
                            color = BaseWhite,
                        )
                    },
                )
            },
        )
    }
}

/**
 * General folder in collection section
 */
@Composable
fun MyContentFolder(
    collection: ContentCollectionDisplay,
    count: Int,
    onCollectionClick: (String, Int, Boolean) -> Unit,
    onContentVisibilityClicked: (String, Int) -> Unit,
) {
    // A collection with no entities gets the empty-folder icon; any other collection gets the
    // regular one.
    val iconId = if (collection.listItem.entities.isEmpty()) R.drawable.ic_collection_empty else R.drawable.ic_collection

    // The box is 158 by 214dp while each card is 152 by 208dp. That 6dp gap lets the back card sit
    // at the top end and the front card at the bottom start, giving a stacked-folder look. The
    // clickable covers the whole box, both cards included.
    Box(
        modifier = Modifier
            .width(158.dp)
            .height(214.dp)
            .clickable {
                // The second argument is count, which is the size of the whole list passed to
                // MyContentFolderList, not this collection's entity count. The third argument
                // tells the receiver whether the viewer owns the collection.
                onCollectionClick(collection.listItem.uuid, count, collection.viewerOwned)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The back card has empty content and only 1dp of elevation. The front card, declared
        // later with 2dp, is drawn over it, leaving just a 6dp edge visible at the top and right.
        Card(
            modifier = Modifier
                .width(152.dp)
                .height(208.dp)
                .align(Alignment.TopEnd),
            shape = RoundedCornerShape(5.dp),
            backgroundColor = Grey100,
            elevation = 1.dp,
            content = {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.BottomEnd,
                    content = {},
                )
            },
        )

        // The front card holds an icon band at the top and a details column below it. SpaceBetween
        // in that column keeps the name at the top and the role and count line at the bottom.
        Card(
            modifier = Modifier
                .width(152.dp)
                .height(208.dp)
                .align(Alignment.BottomStart),
            shape = RoundedCornerShape(5.dp),
            backgroundColor = Grey90,
            elevation = 2.dp,
            content = {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(Grey80),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top,
                            content = {
                                Image(
                                    modifier = Modifier.padding(vertical = 14.dp),
                                    painter = painterResource(iconId),
                                    contentDescription = null,
                                )
                            },
                        )

                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(horizontal = 14.dp, vertical = 8.dp),
                            verticalArrangement = Arrangement.SpaceBetween,
                            horizontalAlignment = Alignment.Start,
                            content = {
                                Text(
                                    text = collection.listItem.name,
                                    modifier = Modifier.testTag("Collection-${collection.listItem.name}"),
                                    style = LocalBrandTypography.current.title5,
                                    color = BaseWhite,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 2,
                                    minLines = 2,
                                )

                                Row(
                                    horizontalArrangement = Arrangement.Start,
                                    verticalAlignment = Alignment.Top,
                                    content = {

                                        Column(
                                            verticalArrangement = Arrangement.Top,
                                            horizontalAlignment = Alignment.Start,
                                            content = {
                                                if (!collection.viewerOwned) {
                                                    // This label appears only for collections the viewer
                                                    // does not own. It reads as contributor when
                                                    // canBeModified is true and as view-only otherwise;
                                                    // owned collections show no role line.
                                                    Text(
                                                        text = stringResource(if (collection.canBeModified) R.string.collections_contributor else R.string.collections_view_only),
                                                        style = LocalBrandTypography.current.subtitle3,
                                                        color = Grey40,
                                                    )
                                                }

                                                Row(
                                                    modifier = Modifier.fillMaxWidth(),
                                                    horizontalArrangement = Arrangement.SpaceBetween,
                                                    verticalAlignment = Alignment.Bottom,
                                                    content = {
                                                        Text(
                                                            text = stringResource(
                                                                R.string.collection_listItem_subtitle,
                                                                collection.listItem.entities.size,
                                                            ),
                                                            style = LocalBrandTypography.current.subtitle3,
                                                            color = Grey40,
                                                            modifier = Modifier.testTag("CollectionCountText"),
                                                        )

                                                        if (collection.allContentsHidden) {

                                                            // The eye-off icon is shown only when
                                                            // allContentsHidden is true, and it has its own
                                                            // clickable apart from the tile's. Its callback
                                                            // receives the collection's entity count rather than
                                                            // the list-wide count that a tap on the tile sends.
                                                            Image(
                                                                imageVector = ImageVector.vectorResource(
                                                                    R.drawable.ic_eye_off,
                                                                ),
                                                                contentDescription = null,
                                                                modifier = Modifier
                                                                    .testTag("HiddenContentIcon")
                                                                    .clickable {
                                                                        // The uuid and entities.size are read from the same
                                                                        // listItem, so a collection holding 5 entities
                                                                        // reports 5 here.
                                                                        onContentVisibilityClicked(
                                                                            collection.listItem.uuid,
                                                                            collection.listItem.entities.size,
                                                                        )
                                                                    },
                                                            )
                                                        }
                                                    },
                                                )
                                            },
                                        )
                                    },
                                )
                            },
                        )
                    },
                )
            },
        )
    }
}

/**
 * List of folders in Collection.
 *
 * if [wrap] is true, the layout should break after a certain number of items and wrap to a new row.
 * If false, the layout should scroll horizontally.
 *
 * @param wrap: Boolean - used to determine if the layout should wrap or scroll horizontally.
 */
@Composable
fun MyContentFolderList(
    display: List<ContentCollectionDisplay>,
    wrap: Boolean,
    onCollectionClick: (String, Int, Boolean) -> Unit,
    onContentVisibilityClicked: (String, Int) -> Unit,
) {
    // The wrap branch gives a grid-like layout that grows vertically; the other branch keeps every
    // tile on one scrolling line.
    if (wrap) {
        // use FlowRow to wrap content as needed
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = 2,
        ) {
            // Each tile is wrapped in a column with 12dp of vertical padding to space the rows.
            // With maxItemsInEachRow = 2 and SpaceBetween, a pair is pushed to both edges, so 5
            // collections form rows of 2, 2 and 1.
            for (collection in display) {
                // wrapContentSize keeps each column at the tile's own 158dp width, so the two
                // tiles in a row do not stretch to fill it.
                Column(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(vertical = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        MyContentFolder(
                            collection = collection,
                            count = display.size,
                            onCollectionClick = onCollectionClick,
                            onContentVisibilityClicked = onContentVisibilityClicked,
                        )
                    },
                )
            }
        }
    } else {

        // The nestedScroll modifier hooks the row's scrolling into the connection returned by
        // rememberViewInteropNestedScrollConnection, so scroll deltas pass through that
        // connection. Tiles are 12dp apart.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .nestedScroll(rememberViewInteropNestedScrollConnection()),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // No key is given to items, so items are tracked by their position in display rather
            // than by uuid.
            items(display) { collection ->

                MyContentFolder(
                    collection = collection,
                    count = display.size,
                    onCollectionClick = onCollectionClick,
                    onContentVisibilityClicked = onContentVisibilityClicked,
                )
            }
        }
    }
}

/**
 * A single sample item whose long name runs past the two-line limit, which exercises the ellipsis.
 * Because it is not viewer-owned, can be modified and has all contents hidden, it also shows the
 * contributor label and the eye-off icon. Its empty entity list selects the empty-folder icon.
 */
private val myContentFolders = listOf(
    ContentCollectionDisplay(
        listItem = ContentCollection(
            uuid = "",
            name = "Multiline Folder Name extends past two lines",
            privacy = "",
            createdAt = Date(),
            updatedAt = Date(),
            viewerStateRaw = "",
            isDeletable = false,
            entities = emptyList(),
            viewerStateEntitled = "",
        ),
        canBeModified = true,
        viewerOwned = false,
        allContentsHidden = true,
    ),
)
