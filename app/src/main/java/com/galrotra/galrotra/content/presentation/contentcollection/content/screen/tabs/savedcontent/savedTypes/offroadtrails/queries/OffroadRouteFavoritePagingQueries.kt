/*
 * Reads one page of favorite offroad routes for the shared pager and returns it as a FavoritePage.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.queries

import com.apollographql.apollo.api.Optional
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoritePage
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoritePagingQueries
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.supergraph.OffroadRouteAllFavoritesQuery

/** The user's favourite offroad routes, a page at a time, as their favourite models. */
class OffroadRouteFavoritePagingQueries : FavoritePagingQueries {
    override suspend fun page(graphQLClient: GraphQLClient, first: Int, after: String?): FavoritePage {
        // A null after is sent as absent, so reading starts at the first favorite; dataOrThrow
        // throws on a failed call.
        val connection = graphQLClient.query(
            OffroadRouteAllFavoritesQuery(first = Optional.present(first), after = Optional.presentIfNotNull(after))
        ).dataOrThrow().favoriteConnection
        // Favorites that are not offroad routes are dropped, so a page may hold fewer than first
        // items. A missing connection or page info gives an empty, final page.
        return FavoritePage(
            connection?.edges.orEmpty().mapNotNull { it?.node?.entity?.onOffroadRoute?.offroadRouteFavoriteModel },
            connection?.pageInfo?.endCursor,
            connection?.pageInfo?.hasNextPage == true,
        )
    }
}
