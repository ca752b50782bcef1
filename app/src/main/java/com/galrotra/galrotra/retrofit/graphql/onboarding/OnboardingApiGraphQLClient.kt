/*
 * Queries the supergraph for the onboarding pages on the Apollo client it is given, with one
 * request per call.
 */
package com.galrotra.galrotra.retrofit.graphql.onboarding

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.galrotra.supergraph.OnboardingResponseQuery

/**
 * Fetches the onboarding pages from the supergraph.
 */
class OnboardingApiGraphQLClient(private val apolloClient: ApolloClient) {
    /**
     * A failed fetch is not thrown here; the caller finds it in the response's exception.
     */
    suspend fun fetchOnboardingPages(): ApolloResponse<OnboardingResponseQuery.Data> =
        apolloClient.query(OnboardingResponseQuery()).execute()
}
