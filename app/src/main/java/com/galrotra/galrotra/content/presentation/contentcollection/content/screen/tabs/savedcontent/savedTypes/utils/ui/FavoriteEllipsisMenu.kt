/*
 * Builds a saved item's overflow menu: an icon button that opens a dropdown of MenuItem entries,
 * and a helper that makes the share-location entry. Whether the menu is open lives in the
 * composable's own remembered state. Choosing an entry closes the menu before its action runs.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.galrotra.galrotra.content.R
import com.mapbox.geojson.Point

/** The ellipsis button of a saved item; a tap opens its menu of [itemCollection]. */
@Composable
fun FavoriteEllipsisMenu(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    itemCollection: List<MenuItem>,
) {
    // Remembered at this call site, so the menu stays open or closed across recompositions but
    // starts closed each time it enters the composition.
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        IconButton(onClick = { expanded = true }, enabled = enabled) {
            Icon(Icons.Default.MoreVert, contentDescription = stringResource(R.string.content_item_menu_cd))
        }
        // A tap outside the menu or the back button closes it through onDismissRequest.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Entries appear in the list's order, and an empty list opens an empty dropdown.
            itemCollection.forEach { item ->
                DropdownMenuItem(
                    text = item.leadingContent,
                    onClick = {
                        expanded = false
                        item.onClick()
                    },
                )
            }
        }
    }
}

/**
 * The menu entry that shares a saved item's location (its latitude and longitude) through the
 * system's share sheet; none when the item has no location.
 */
@Composable
fun ellipsisLocationShareMenuItem(itemTypeForAnalytics: String, point: Point?): MenuItem? {
    // With no point there is nothing to share, so callers get no entry at all.
    point ?: return null
    // Read during composition because a composition local cannot be read inside the click lambda.
    val context = LocalContext.current
    // The shared text is latitude, then longitude: a point at latitude 44.5 and longitude -110.2
    // sends "44.5, -110.2". The chooser has no title, and NEW_TASK lets it start from a context
    // that need not be an activity.
    return MenuItem(
        leadingContent = { Text(stringResource(R.string.content_item_share_location)) },
        onClick = {
            val send = Intent(Intent.ACTION_SEND)
                .setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "${point.latitude()}, ${point.longitude()}")
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        },
    )
}
