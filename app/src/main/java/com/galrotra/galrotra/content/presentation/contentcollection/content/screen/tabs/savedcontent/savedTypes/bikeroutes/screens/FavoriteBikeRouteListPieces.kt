package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.screens

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.galrotra.backcountry.R as BackcountryR
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.ui.EllipsisMenuText

/** The saved bike routes list's picture when none are saved. */
@Composable
internal fun favoriteBikeRouteListContent() {
    Image(painter = painterResource(BackcountryR.drawable.ic_mtb_mode), contentDescription = null)
}

/** The bike route card's menu entry that takes it out of the saved routes. */
@Composable
internal fun favoriteBikeRouteCardMenuIcon() {
    EllipsisMenuText(R.string.remove_from_saved)
}
