package com.galrotra.core.network.apollo

import com.galrotra.core.network.ApiException

/**
 * A GraphQL response that carried errors; [messages] holds each error's message.
 */
class ApolloErrorsException(val messages: List<String>) : ApiException(messages.joinToString("; "))
