/*
 * Models the outcome of a trail-camera request as a sealed hierarchy with three kinds of result: a
 * success carrying a value, an offline result, or one of three error kinds. The companion
 * functions build each case for any type parameter, so callers can pick the case by function name.
 */
package com.galrotra.hunt.trailcameras

import com.apollographql.apollo.api.Error

sealed class TrailCamerasResponseState<out T> {
    data class Success<out R>(val value: R) : TrailCamerasResponseState<R>()

    companion object {
        fun <T> asSuccess(value: T) = Success(value)
        fun <T> asOffline() = Offline<T>()
        fun <T> asNetworkError(throwable: Throwable?) =
            TrailCamerasError.NetworkError<T>(throwable)
        fun <T> asFormError(throwable: Throwable? = null) =
            TrailCamerasError.FormError<T>(throwable)
        fun <T> asGraphQLError(errors: List<Error>?) =
            TrailCamerasError.GraphQLError<T>(errors.orEmpty())
    }

    class Offline<T>: TrailCamerasResponseState<T>()
    /**
     * Each subclass fills only one of these fields: GraphQLError leaves throwable null, and the
     * other two leave errors empty.
     */
    sealed class TrailCamerasError<T>(
        val throwable: Throwable? = null,
        val errors: List<Error> = emptyList()
    ) : TrailCamerasResponseState<T>() {
        class NetworkError<T>(throwable: Throwable?) : TrailCamerasError<T>(throwable)
        class FormError<T>(throwable: Throwable?) : TrailCamerasError<T>(throwable)
        class GraphQLError<T>(errors: List<Error>) : TrailCamerasError<T>(errors = errors)
    }
}
