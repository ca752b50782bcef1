/*
 * Holds three fixed composable lambdas for the ride details screen: two favorite-heart icon bodies
 * that run in a row scope, and one sized illustration. Each is a val on an object, so it is built
 * once and shared by every caller.
 */
package com.galrotra.galrotra.mygarage.ridedetails.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.R

/**
 * None of the lambdas captures outside state, so one shared instance gives the same output on
 * every call.
 */
internal object `ComposableSingletons$MyGarageRideDetailsKt` {
    /**
     * This slot lambda draws a filled heart for the favorited state and the next draws an
     * outlined heart for the unfavorited state, each with its own content description.
     */
    internal val `lambda$-1711480073`: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Filled.Favorite,
            contentDescription = "Unfavorite",
            modifier = Modifier,
        )
    }

    /**
     * Passes a bare Modifier, so the icon's size comes from Icon's own defaults.
     */
    internal val `lambda$520564789`: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Filled.FavoriteBorder,
            contentDescription = "Favorite",
            modifier = Modifier,
        )
    }

    /**
     * Takes no receiver, so it fits any plain composable slot, and always draws a 130 dp square.
     */
    internal val `lambda$-309832496`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.mygarage_ride_details_null_illustration),
            contentDescription = "",
            modifier = Modifier.size(130.dp),
        )
    }
}
