/*
 * Renders the remove_from_saved string resource through EllipsisMenuText, so this menu entry uses
 * the same text composable as the other ellipsis menu entries.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.snowmobiletrails.screens

import androidx.compose.runtime.Composable
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.EllipsisMenuText

@Composable
internal fun FavoriteSnowmobileRouteListRemoveFromSaved() {
    EllipsisMenuText(R.string.remove_from_saved)
}
