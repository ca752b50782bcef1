/*
 * Models the attribution screen as one of four states and maps a query result onto them. Loading,
 * Offline and Error carry nothing, while Success carries the route's name and the publisher's
 * name, icon and link. The extension turns a possibly absent ONXResult of the attribution query's
 * node into a state. No branch of it produces Offline, so that state has to come from elsewhere.
 */
package com.galrotra.galrotra.activitydetails.attribution.state

import com.galrotra.backcountry.common.domain.getAttributorIcon
import com.galrotra.common.result.Failure
import com.galrotra.common.result.Loading
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.supergraph.ActivityDetailsAttributionQuery
import com.galrotra.ui.compose.customcomposables.ComposeImage

/** The attribution screen of activity details: who published the route. */
sealed interface ActivityDetailsAttributionState {
    data object Loading : ActivityDetailsAttributionState

    data object Offline : ActivityDetailsAttributionState

    data object Error : ActivityDetailsAttributionState

    data class Success(
        val routeName: String?,
        val publisherName: String,
        val publisherIcon: ComposeImage,
        val publisherUrl: String?,
    ) : ActivityDetailsAttributionState
}

/** A route found with its publisher shows it; no result, a failure or no route is an error. */
fun ONXResult<ActivityDetailsAttributionQuery.Node?>?.toActivityDetailsAttributionState(): ActivityDetailsAttributionState =
    when (this) {
        is Loading -> ActivityDetailsAttributionState.Loading
        is Success -> value?.let { node ->
            val publisher = node.publisher?.backcountryPublisherPreviewModel
            // A node without a publisher still counts as Success. Its publisher name becomes
            // empty, its URL becomes null, and its icon is whatever getAttributorIcon returns when
            // called on a null publisher.
            ActivityDetailsAttributionState.Success(node.name, publisher?.name.orEmpty(), publisher.getAttributorIcon(), publisher?.url)
        } ?: ActivityDetailsAttributionState.Error
        is Failure, null -> ActivityDetailsAttributionState.Error
    }
