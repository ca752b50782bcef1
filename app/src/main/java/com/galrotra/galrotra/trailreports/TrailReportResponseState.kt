package com.galrotra.galrotra.trailreports

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.exception.ApolloNetworkException
import timber.log.Timber

/** What a trail report call gave: its value, the supergraph's errors, or why it failed. */
sealed class TrailReportResponseState<out T> {
    data class Success<T>(val value: T?) : TrailReportResponseState<T>()

    data class GraphQLError(val errors: List<Error>?) : TrailReportResponseState<Nothing>()

    /** The supergraph couldn't be reached. */
    data class Offline(val error: Throwable) : TrailReportResponseState<Nothing>()

    data class Failed(val error: Throwable) : TrailReportResponseState<Nothing>()

    companion object {
        fun <T> asSuccess(value: T?): TrailReportResponseState<T> = Success(value)

        fun <T> asGraphQLError(errors: List<Error>?): TrailReportResponseState<T> = GraphQLError(errors)
    }
}

/** A failed trail report call as its state: offline when the network failed, failed otherwise. */
fun <T> handleTrailReportsApolloException(error: Throwable): TrailReportResponseState<T> {
    Timber.e(error)
    return if (error is ApolloNetworkException) TrailReportResponseState.Offline(error) else TrailReportResponseState.Failed(error)
}
