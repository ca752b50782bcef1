/*
 * Turns Apollo GraphQL responses into ONXResult values and logs every exception and GraphQL error
 * under a message from the caller. The suspend function wraps one query call and the Flow
 * extension wraps a stream of responses. Both hand each response to the private mapAndLogErrors,
 * and both turn thrown exceptions into Failure.
 */
package com.galrotra.backcountry.common.data.util

import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.MutableExecutionOptions
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.cache.normalized.FetchPolicy
import com.apollographql.apollo.cache.normalized.fetchPolicy
import com.galrotra.common.result.Failure
import com.galrotra.common.result.ONXResult
import com.galrotra.common.result.Success
import com.galrotra.core.log.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

fun <T> MutableExecutionOptions<T>.networkFirstIfOnlinePolicy(isOnline: Boolean): T =
    fetchPolicy(if (isOnline) FetchPolicy.NetworkFirst else FetchPolicy.CacheOnly)

suspend fun <D : Operation.Data, R> queryAndMapLoggingErrors(
    query: suspend () -> ApolloResponse<D>,
    errorMessage: String,
    mapData: D.() -> R,
): ONXResult<R> {
    return try {
        mapAndLogErrors(query(), errorMessage, mapData)
    } catch (e: Exception) {
        Log.e(errorMessage, e)
        Failure(e)
    }
}

fun <D : Operation.Data, R> Flow<ApolloResponse<D>>.mapAndLogErrors(
    errorMessage: String,
    mapData: D.() -> R,
): Flow<ONXResult<R>> {
    return this.map { response ->
        mapAndLogErrors(response, errorMessage, mapData)
    }.catch { exception ->
        Log.e(errorMessage, exception)
        // After an upstream exception this one Failure is emitted and the flow completes.
        emit(Failure(exception))
    }
}

private fun <D : Operation.Data, R> mapAndLogErrors(
    response: ApolloResponse<D>,
    errorMessage: String,
    mapData: D.() -> R,
): ONXResult<R> {
    val exception = response.exception
    if (exception != null) {
        Log.e(errorMessage, exception)
    }

    val errors = response.errors
    if (errors != null) {
        for (error in errors) {
            Log.e(errorMessage + ": " + error.message)
        }
    }

    val data = response.data
    if (data != null) {
        // Mapped data wins even when errors or an exception were logged. If mapData returns null,
        // control falls through to the failure cases.
        mapData(data)?.let {
            return Success(it)
        }
    }

    // Failure order is the response exception first, then the first GraphQL error message, then a
    // generic "data is null" message.
    if (exception != null) {
        return Failure(exception)
    }

    val errorMessageFromGraph = response.errors?.firstOrNull()?.message
    if (errorMessageFromGraph != null) {
        return Failure(errorMessageFromGraph)
    }

    return Failure(errorMessage + ": data is null")
}
