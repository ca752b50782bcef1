package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.backcountryskitrails.queries

import com.apollographql.apollo.api.Optional
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueriesOperations
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.supergraph.SnowRouteFavoriteCountQuery
import com.galrotra.supergraph.type.FavoritableTypes

/**
 * The snow routes among the user's favorites: the first [FAVORITES_READ] favorites' snow route ids.
 */
class SnowRouteFavoriteQueriesOperations : FavoriteQueriesOperations {
    override val favoritableType: FavoritableTypes = FavoritableTypes.SnowRoute

    override suspend fun favoriteIds(graphQLClient: GraphQLClient): List<String> =
        graphQLClient.query(SnowRouteFavoriteCountQuery(first = Optional.present(FAVORITES_READ)))
            .dataOrThrow().favoriteConnection?.edges.orEmpty()
            .mapNotNull { it.node?.entity?.onSnowRoute?.id }

    private companion object {
        const val FAVORITES_READ = 500
    }
}
