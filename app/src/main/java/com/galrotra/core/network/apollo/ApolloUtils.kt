package com.galrotra.core.network.apollo

import com.apollographql.apollo.ApolloCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.exception.NoDataException
import com.galrotra.core.network.ApiException
import com.galrotra.core.network.ConnectionException
import com.galrotra.core.network.isConnectionFailure

/**
 * Executes the [ApolloCall] and returns its data or throws an exception.
 *
 * @throws ConnectionException If the call results in an [ApolloException] caused by a connection failure.
 * @throws ApiException If the call results in any other [ApolloException] or returns no data.
 * @throws ApolloErrorsException If the response contains GraphQL errors.
 */
suspend fun <D : Operation.Data> ApolloCall<D>.executeThrowing(): D {
    val response = execute()
    // A transport or HTTP failure is checked before GraphQL errors, so a connection failure always
    // surfaces as ConnectionException even if an errors list is also present.
    response.exception?.let { exception ->
        throw if (exception.isConnectionFailure()) {
            ConnectionException(exception)
        } else {
            ApiException(exception)
        }
    }
    // Any non-null errors list throws, even when partial data came back; that partial data is
    // discarded.
    response.errors?.let {
        throw ApolloErrorsException(it.map { error -> error.message })
    }
    // dataOrThrow throws NoDataException when data is null; it is rethrown as ApiException.
    return try {
        response.dataOrThrow()
    } catch (e: NoDataException) {
        throw ApiException(e)
    }
}
