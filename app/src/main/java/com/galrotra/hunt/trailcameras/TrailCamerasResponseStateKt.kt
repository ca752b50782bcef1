/*
 * Maps a thrown error from the trail camera GraphQL calls to a response state. A missing host
 * anywhere in the cause chain that is checked becomes offline, and anything else becomes a network
 * error.
 */
@file:JvmName("TrailCamerasResponseStateKt")

package com.galrotra.hunt.trailcameras

import com.apollographql.apollo.exception.ApolloCompositeException
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.exception.ApolloNetworkException

import java.net.UnknownHostException

fun <T> Throwable.handleTrailCamerasApolloException(): TrailCamerasResponseState<T> {
    // A throwable that is not an ApolloException casts to null here and takes the else branch.
    val apolloException = this as? ApolloException
    return when (apolloException) {
        is ApolloNetworkException -> when (apolloException.cause is UnknownHostException) {
            true -> TrailCamerasResponseState.asOffline()
            false -> TrailCamerasResponseState.asNetworkError(apolloException)
        }

        is ApolloCompositeException -> {
            // Only the cause of each suppressed exception is checked, and one match is enough to
            // report offline.
            val unknownHostFailure = apolloException
                .suppressedExceptions
                .firstOrNull { (it.cause is UnknownHostException) }
            when (unknownHostFailure != null) {
                true -> TrailCamerasResponseState.asOffline()
                false -> TrailCamerasResponseState.asNetworkError(apolloException)
            }
        }
        else -> TrailCamerasResponseState.asNetworkError(apolloException)
    }
}
