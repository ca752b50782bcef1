/*
 * Reads the ids of the user's favorite hike routes with a single query over the first
 * FAVORITES_READ favorites, keeping only hike route entries.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.hiketrails.queries

import com.apollographql.apollo.api.Optional
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueriesOperations
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.supergraph.HikeRouteFavoriteCountQuery
import com.galrotra.supergraph.type.FavoritableTypes

/**
 * The hike routes among the user's favorites: the first [FAVORITES_READ] favorites' hike route ids.
 */
class HikeRouteFavoriteQueriesOperations : FavoriteQueriesOperations {
    override val favoritableType: FavoritableTypes = FavoritableTypes.HikeRoute

    /**
     * There is no paging, so favorites after the first FAVORITES_READ are not read. A missing
     * connection gives an empty list, and entities that are not hike routes are dropped.
     */
    override suspend fun favoriteIds(graphQLClient: GraphQLClient): List<String> =
        graphQLClient.query(HikeRouteFavoriteCountQuery(first = Optional.present(FAVORITES_READ)))
            .dataOrThrow().favoriteConnection?.edges.orEmpty()
            .mapNotNull { it.node?.entity?.onHikeRoute?.id }

    private companion object {
        const val FAVORITES_READ = 500
    }
}
