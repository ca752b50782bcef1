/*
 * Implements the trailhead calls on an Apollo client. Each method builds one generated query with
 * its filter or id and returns the client's response flow unchanged. No state is kept, so calls
 * are independent, and the request runs only when the returned flow is collected.
 */
package com.galrotra.backcountry.trailhead.data.api

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import com.apollographql.apollo.api.Optional
import com.galrotra.supergraph.TrailheadBikeRoutesQueryByIdQuery
import com.galrotra.supergraph.TrailheadDetailsQueryByIdQuery
import com.galrotra.supergraph.TrailheadHikeRoutesQueryByIdQuery
import com.galrotra.supergraph.TrailheadSkiRoutesQueryByIdQuery
import com.galrotra.supergraph.type.StringsFilter
import com.galrotra.supergraph.type.TrailheadFilter
import kotlinx.coroutines.flow.Flow

class TrailheadApiGraphQL(
    private val apolloClient: ApolloClient
) : TrailheadApi {

    /**
     * Only the id field of the filter is set. Optional.present marks it as sent, and input fields
     * left at their defaults are absent from the filter.
     */
    override fun getTrailheadDetails(id: String): Flow<ApolloResponse<TrailheadDetailsQueryByIdQuery.Data>> {
        return apolloClient.query(TrailheadDetailsQueryByIdQuery(TrailheadFilter(id = Optional.present(id)))).toFlow()
    }

    /**
     * Nests the list as the EQ value of a strings filter on identifiers. An empty list is still
     * sent as a present value.
     */
    override fun getTrailheadDetails(identifiers: List<String>): Flow<ApolloResponse<TrailheadDetailsQueryByIdQuery.Data>> {
        return apolloClient.query(
            TrailheadDetailsQueryByIdQuery(
                TrailheadFilter(
                    identifiers = Optional.present(
                        StringsFilter(
                            EQ = Optional.present(
                                identifiers
                            )
                        )
                    )
                )
            )
        ).toFlow()
    }

    /**
     * The route queries take the id directly as a variable rather than through a filter object.
     */
    override fun getTrailheadBikeRoutes(id: String): Flow<ApolloResponse<TrailheadBikeRoutesQueryByIdQuery.Data>> {
        return apolloClient.query(TrailheadBikeRoutesQueryByIdQuery(id = id)).toFlow()
    }

    override fun getTrailheadHikeRoutes(id: String): Flow<ApolloResponse<TrailheadHikeRoutesQueryByIdQuery.Data>> {
        return apolloClient.query(TrailheadHikeRoutesQueryByIdQuery(id = id)).toFlow()
    }

    override fun getTrailheadSkiRoutes(id: String): Flow<ApolloResponse<TrailheadSkiRoutesQueryByIdQuery.Data>> {
        return apolloClient.query(TrailheadSkiRoutesQueryByIdQuery(id = id)).toFlow()
    }
}
