package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.bikeroutes.queries

import com.apollographql.apollo.api.Optional
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueriesOperations
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.supergraph.BikeRouteFavoriteCountQuery
import com.galrotra.supergraph.type.FavoritableTypes

/**
 * The bike routes among the user's favorites: the first [FAVORITES_READ] favorites' bike route ids.
 */
class BikeRouteFavoriteQueriesOperations : FavoriteQueriesOperations {
    override val favoritableType: FavoritableTypes = FavoritableTypes.BikeRoute

    override suspend fun favoriteIds(graphQLClient: GraphQLClient): List<String> =
        graphQLClient.query(BikeRouteFavoriteCountQuery(first = Optional.present(FAVORITES_READ)))
            .dataOrThrow().favoriteConnection?.edges.orEmpty()
            .mapNotNull { it.node?.entity?.onBikeRoute?.id }

    private companion object {
        const val FAVORITES_READ = 500
    }
}
