/*
 * Builds the offroad-route favorite objects by pairing the shared favorite classes with
 * offroad-specific query objects. Both providers take the same dispatcher and GraphQL client, and
 * only the third argument differs. No scope annotation is present, so Dagger creates a new
 * instance for each injection.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.di

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.queries.OffroadRouteFavoritePagingQueries
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.offroadtrails.queries.OffroadRouteFavoriteQueriesOperations
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoritePagerBase
import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils.FavoriteQueryCaller
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient

import dagger.Provides

import kotlinx.coroutines.CoroutineDispatcher

object OffroadRouteFavoriteModule {

    /**
     * The result is exposed as the FavoritableType interface. Offroad-route behaviour comes only
     * from the OffroadRouteFavoriteQueriesOperations instance passed third.
     */
    @Provides
    fun provideFavoriteDatasource(
        ioDispatcher: CoroutineDispatcher,
        graphQLClient: GraphQLClient,
    ): FavoritableType = FavoriteQueryCaller(
        ioDispatcher,
        graphQLClient,
        OffroadRouteFavoriteQueriesOperations()
    )

    /**
     * The concrete FavoritePagerBase is returned. OffroadRouteFavoritePagingQueries decides which
     * offroad-route favorites are fetched page by page.
     */
    @Provides
    fun provideFavoritePager(
        ioDispatcher: CoroutineDispatcher,
        graphQLClient: GraphQLClient,
    ): FavoritePagerBase = FavoritePagerBase(
        ioDispatcher,
        graphQLClient,
        OffroadRouteFavoritePagingQueries()
    )

}
