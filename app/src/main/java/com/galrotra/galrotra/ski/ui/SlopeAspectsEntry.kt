/*
 * Renders the slope-aspect destination from the slope_aspects argument, a serialized list of
 * compass directions decoded with the shared backcountry serializer. If decoding fails, the raw
 * string is logged and the result becomes null. Like a missing argument, that null falls back to
 * an empty persistent list, so the screen always gets an immutable list.
 */
package com.galrotra.galrotra.ski.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.util.getBackcountrySerializer
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.core.log.Log
import com.galrotra.galrotra.ski.ui.about.SkiTourAboutSlopeAspect
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString

internal class SlopeAspectsEntry(private val contentType: SkiTourContentType) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        val slopeAspects =
            backStackEntry.arguments
                ?.getString("slope_aspects")
                ?.let { serialized ->
                    try {
                        // The explicit type argument selects the List<SlopeAspectCompassDirection>
                        // deserializer, so input of any other shape throws instead of returning
                        // partial data.
                        getBackcountrySerializer().decodeFromString<List<SlopeAspectCompassDirection>>(serialized)
                    } catch (e: SerializationException) {
                        Log.e("Failed to decode slope aspects: $serialized", e)
                        null
                    } catch (e: IllegalArgumentException) {
                        Log.e("Failed to decode slope aspects: $serialized", e)
                        null
                    }
                }?.toImmutableList() ?: persistentListOf()
        // An empty list here can mean no argument, undecodable input or a truly empty list; all
        // three render the same.
        SkiTourAboutSlopeAspect(
            aspects = slopeAspects,
            contentType = contentType,
        )
    }
}
