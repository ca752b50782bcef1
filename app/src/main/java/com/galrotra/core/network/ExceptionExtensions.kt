/*
 * Reports whether an exception, or any Exception in its cause chain, is one of the listed network
 * failure types. The recursion stops at a null cause or at a cause that is not an Exception, such
 * as an Error.
 */
package com.galrotra.core.network

import com.apollographql.apollo.exception.ApolloNetworkException
import com.apollographql.apollo.exception.OfflineException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal fun Exception.isConnectionFailure(): Boolean =
    this is ApolloNetworkException ||
        this is ConnectException ||
        this is ConnectionException ||
        this is OfflineException ||
        this is SocketException ||
        this is SocketTimeoutException ||
        this is UnknownHostException ||
        (cause as? Exception)?.isConnectionFailure() == true
