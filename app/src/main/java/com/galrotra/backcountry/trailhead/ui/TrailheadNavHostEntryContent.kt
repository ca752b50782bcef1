/*
 * Serializes the trailhead keys to a string and, once that succeeds, launches navigation to the
 * trailhead route with it. If there are no keys or encoding fails, an error prompt is shown
 * instead.
 */
package com.galrotra.backcountry.trailhead.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.galrotra.backcountry.common.ui.custom.BackcountryErrorCta
import com.galrotra.backcountry.common.util.getBackcountrySerializer
import com.galrotra.backcountry.trailhead.domain.model.TrailheadKeys
import com.galrotra.core.log.Log
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString

@Composable
fun AnimatedContentScope.TrailheadNavHostEntryContent(
    trailheadKeys: TrailheadKeys?,
    exitFlow: () -> Unit,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
) {
    // Keyed on trailheadKeys, so encoding reruns only when an unequal keys value arrives. A
    // SerializationException is logged and becomes null rather than propagating.
    val encodedTrailheadKeys = remember(trailheadKeys) {
        trailheadKeys?.let {
            try {
                getBackcountrySerializer().encodeToString(it)
            } catch (e: SerializationException) {
                Log.e("Failed to encode trailhead keys", e)
                null
            }
        }
    }
    // Null here means either no keys or failed encoding; both show the error prompt, whose button
    // calls exitFlow.
    if (encodedTrailheadKeys == null) {
        BackcountryErrorCta(
            false,
            onRetry = exitFlow
        )
    } else {
        // Keyed on the encoded string, so recomposition alone does not relaunch navigation. A new
        // string cancels the running effect and starts another.
        LaunchedEffect(encodedTrailheadKeys) {
            launchTrailheadRoute(
                navController = navController,
                encodedTrailheadKeys = encodedTrailheadKeys,
            )
        }
    }
}
