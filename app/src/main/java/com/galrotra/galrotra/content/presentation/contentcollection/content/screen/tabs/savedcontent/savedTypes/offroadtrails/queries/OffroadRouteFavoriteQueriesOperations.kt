/*
 * Reads the ids of the user's favorite offroad routes by running the all-favorites paging query
 * once, with first set to FAVORITES_READ and no cursor.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.queries

import com.apollographql.apollo.api.Optional
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueriesOperations
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.supergraph.OffroadRouteAllFavoritesQuery
import com.galrotra.supergraph.type.FavoritableTypes

/**
 * The offroad routes among the user's favorites: the first [FAVORITES_READ] favorites' offroad route ids.
 */
class OffroadRouteFavoriteQueriesOperations : FavoriteQueriesOperations {
    override val favoritableType: FavoritableTypes = FavoritableTypes.OffroadRoute

    /**
     * Only one page is read, so favorites beyond the first FAVORITES_READ are left out. Null edges
     * and entities that are not offroad routes are skipped, and a missing connection gives an
     * empty list.
     */
    override suspend fun favoriteIds(graphQLClient: GraphQLClient): List<String> =
        graphQLClient.query(OffroadRouteAllFavoritesQuery(first = Optional.present(FAVORITES_READ)))
            .dataOrThrow().favoriteConnection?.edges.orEmpty()
            .mapNotNull { it?.node?.entity?.onOffroadRoute?.offroadRouteFavoriteModel?.id }

    private companion object {
        const val FAVORITES_READ = 500
    }
}
