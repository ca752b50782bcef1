/*
 * Shows the user's saved private-land parcels as a paged list and handles opening or removing each
 * one. FavoritePrivateLandsList reads paged ParcelDto items and connectivity state from
 * FavoritePrivateLandsViewModel and hands them to the shared FavoriteList, which renders each row
 * with PrivateLandListItem. Tapping a row runs itemClicked, which records analytics, zooms the map
 * to the parcel, turns on the private land layer for the parcel's state, and then leaves the My
 * Content screens. Removing a row calls the view model and then refreshes the pager so the list
 * shows the change.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.common.geometry.ONXGeometry
import com.galrotra.markups.data.dto.ParcelDto
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyContentNavigation
import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.content.presentation.contentcollection.rememberMyContentLazyListState
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.favorite.ui.FavoriteList
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.FavoritePrivateLandsViewModel
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.firstValueByKeyOrNull
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.locationString
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.FavoriteEllipsisMenu
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.MenuItem
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.ellipsisLocationShareMenuItem
import com.galrotra.galrotra.discover.discovertrails.asTrailsInteractionListener
import com.galrotra.galrotra.discover.discovertrails.model.TrailsInteractionListener
import com.galrotra.galrotra.utils.getCreateDateTime_Option1
import com.galrotra.galrotra.utils.showAlertDialog
import com.galrotra.geometry.ONXEnvelope
import com.galrotra.geometry.ONXPoint
import com.galrotra.ui.compose.theme.LocalBrandColors
import com.galrotra.ui.compose.theme.LocalBrandTypography

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Entry composable for the saved private lands tab; wires the view model, pager, activity-level
 * map listener and My Content navigation into FavoriteList.
 */
@Composable
fun FavoritePrivateLandsList(modifier: Modifier = Modifier) {
    val viewModel = viewModel<FavoritePrivateLandsViewModel>()
    // Null when the hosting activity cannot act as a trails listener; the zoom step in itemClicked
    // is then skipped through the safe call.
    val trailsInteractionListener: TrailsInteractionListener? =
        LocalContext.current.findMainActivity().asTrailsInteractionListener()

    // Collected as Compose state, so any change to the view model's state recomposes this list.
    val uiState by viewModel.state.collectAsState()

    // Pager
    val pagingItems = viewModel.pagerSource.collectAsLazyPagingItems() as LazyPagingItems<ParcelDto>
    // Passed to itemClicked, which only shows the layer-off dialog when this is non-null.
    val mainActivity = LocalContext.current.findMainActivity()
    val myContentNavigation = LocalMyContentNavigation.current
    // Keyed on the count estimate, so the effect runs once on first composition and again each
    // time the estimate changes, refreshing the pager so rows follow the saved-item count.
    LaunchedEffect(uiState.pagedCountEstimate) {
        launch(Dispatchers.Main) {
            pagingItems.refresh()
        }
    }
    // Scope tied to this composition; work launched from row callbacks is cancelled if the list
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // Several arguments after cardContent are positional: the header image, the key selector that
    // uses each parcel's uuid, and a final false flag, so their order must match FavoriteList's
    // parameter order.
    FavoriteList(
        modifier = modifier,
        navigateAway = {
            myContentNavigation.navigateTo(null)
        },
        refresh = {
            coroutineScope.launch {
                // Pull-to-refresh style reload requested by FavoriteList; reloads every page from
                // the source.
                pagingItems.refresh()
            }
        },
        cardContent = { itemModifier: Modifier, item: ParcelDto ->
            PrivateLandListItem(
                modifier = Modifier,
                uuid = item.uuid,
                title = item.name, // Parcel name
                subtitle =
                    locationString(item.geoJson)
                        ?: item.created.getCreateDateTime_Option1(),
                location = item.envelope.center,
                enabled = true,
                onCardClicked = {
                    coroutineScope.launch {
                        // itemClicked suspends until the parcel lookup, zoom and layer check
                        // finish, so navigation below runs only after that work completes.
                        itemClicked(
                            mainActivity,
                            viewModel,
                            trailsInteractionListener,
                            item,
                        )
                        // Clears the selected My Content destination before exiting, so the next
                        // visit does not reopen this list's sub-screen.
                        myContentNavigation.navigateTo(null)
                        myContentNavigation.exitMyContent()
                    }
                },
                onRemoveSaved = {
                    coroutineScope.launch {
                        // Removal is awaited before refreshing, so the reload sees the item
                        // already gone.
                        viewModel.removeFavorite(
                            uuid = item.uuid,
                            name = item.name,
                            origin = AnalyticsEvent.FavoriteAnalyticsOrigin.MY_CONTENT_FAVORITE_LIST,
                        )

                        // Pager refresh
                        pagingItems.refresh()
                    }
                },
            )
        },
        {
            // Header icon for the list; it uses the same drawable as each row.
            Image(
                painter = painterResource(R.drawable.waypoint_list_icon),
                contentDescription = null,
            )
        },
        scrollState = rememberMyContentLazyListState(tag = "Private lands favorite scroll state"),
        listTitle = R.string.content_saved_private_land,
        pagedGqlItems = pagingItems,
        { it.uuid },
        isConnected = uiState.hasNetworkConnectivity,
        false,
    )
}

/**
 * One row: a clickable icon-and-text area and a trailing ellipsis menu; the passed modifier is
 * applied to the menu, not to the row.
 */
@Composable
private fun PrivateLandListItem(
    modifier: Modifier = Modifier,
    uuid: String, // The parcel UUID in String representation
    title: String, // The parcel name
    subtitle: String,
    location: ONXGeometry.ONXPoint,
    enabled: Boolean,
    onCardClicked: (uuid: String) -> Unit,
    onRemoveSaved: (uuid: String) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the clickable area take all width left after the menu, so taps anywhere
        // on the text open the parcel while the menu keeps its own size.
        Row(
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 6.dp)
                .clickable { onCardClicked(uuid) },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = Modifier.size(32.dp),
                painter = painterResource(R.drawable.waypoint_list_icon),
                contentDescription = null,
            )
            Column(
                modifier = Modifier.padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The name is clipped to a single line with an ellipsis; the subtitle below has no
                // line limit and may wrap.
                Text(
                    text = title,
                    color = LocalBrandColors.current.onBackground,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = LocalBrandTypography.current.title6,
                )
                Text(
                    text = subtitle,
                    color = LocalBrandColors.current.onBackground,
                    style = LocalBrandTypography.current.metaData1Light,
                )
            }
        }

        // listOfNotNull drops any null entry, so the menu shows only the items that were built.
        FavoriteEllipsisMenu(
            modifier = modifier,
            enabled = enabled,
            itemCollection = listOfNotNull(
                MenuItem(
                    leadingContent = {
                        Icon(
                            imageVector = Icons.Default.Bookmark,
                            contentDescription = stringResource(
                                com.galrotra.galrotra.content.R.string.content_content_item_remove_from_saved_cd,
                            ),
                        )
                    },
                    onClick = {
                        onRemoveSaved(uuid)
                    },
                ),
                ellipsisLocationShareMenuItem(
                    itemTypeForAnalytics = "PrivateLand",
                    point = Point.fromLngLat(location.longitude, location.latitude),
                ),
            ),
        )
    }
}

/**
 * Runs the steps that follow a row tap, in order: analytics, parcel zoom, then enabling the state
 * layer. The layer step runs even when the parcel lookup or its location returns null.
 */
private suspend fun itemClicked(
    mainActivity: MainActivity?,
    viewModel: FavoritePrivateLandsViewModel,
    trailsInteractionListener: TrailsInteractionListener?,
    item: ParcelDto,
) {
    // Analytics
    viewModel.favoriteViewedSuccess(uuid = item.uuid, name = item.name)

    // Look up the parcel and zoom to it
    viewModel.parcel(item.uuid)?.let { parcel ->
        val location = viewModel.parcelLocation(parcel)
        // Zoom happens only when both the parcel and its location resolve; otherwise the map is
        // left as is.
        if (location != null)
            // ONXPoint is built latitude first; the envelope is built from its bottom-left corner
            // (bottom, left) to its top-right corner (top, right).
            trailsInteractionListener?.zoomAndQueryPrivateProperty(
                ONXPoint(location.latitude, location.longitude),
                parcel.envelope.let { ONXEnvelope(ONXPoint(it.bottom, it.left), ONXPoint(it.top, it.right)) },
                true,
            )
    }

    // Enable the private land layer for the parcel's state
    val state: String =
        Feature.fromJson(item.geoJson.toString()).properties()
            ?.firstValueByKeyOrNull { key -> key == "state" }
            ?: ""
    // The state comes from the first "state" property of the parcel's GeoJSON feature and falls
    // back to an empty string when no such key exists.
    val successful = viewModel.autoEnableStatePrivateLandLayer(state)
    // The dialog appears only when the layer could not be enabled and an activity was found;
    // otherwise a failure is silent.
    if (!successful && mainActivity != null) {
        mainActivity.showAlertDialog(
            title = R.string.content_private_land_layer_off_title,
            message = R.string.content_private_land_layer_off_message,
            positiveButton = R.string.content_private_land_layer_off_dismiss,
        )
    }
}
