/*
 * Pairs each save-waypoint response with the markup that was sent, serialized to JSON by
 * XgpsApiModule.COMMON_GSON, so that failure logs can show the payload.
 */
package com.galrotra.galrotra.markups

import com.galrotra.galrotra.dagger.modules.XgpsApiModule

import io.reactivex.functions.Function

import retrofit2.Response

internal class SaveWaypointMapper(private val markup: APIMarkup) : Function<Response<Void>, Pair<String, Response<Void>>> {
    override fun apply(it: Response<Void>): Pair<String, Response<Void>> {
        return Pair(XgpsApiModule.COMMON_GSON.toJson(markup), it)
    }
}
