package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.supergraph.type.FavoritableTypes

/**
 * The supergraph operations of one favorite type.
 */
interface FavoriteQueriesOperations {
    val favoritableType: FavoritableTypes

    /** The ids of this type among the user's favorites. */
    suspend fun favoriteIds(graphQLClient: GraphQLClient): List<String>
}
