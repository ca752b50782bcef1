/*
 * Every call switches to the IO dispatcher before touching the supergraph. isFavorite and
 * favoriteCount fetch the type's whole list of favorite ids again on each call and keep nothing
 * between calls.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType
import com.galrotra.galrotra.retrofit.graphql.GraphQLClient
import com.galrotra.supergraph.AddFavoriteMutation
import com.galrotra.supergraph.RemoveFavoriteMutation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A favorite type on the supergraph: its favorites are read through [operations], added and
 * removed with the favorite mutations. A failed call throws.
 */
class FavoriteQueryCaller(
    private val ioDispatcher: CoroutineDispatcher,
    private val graphQLClient: GraphQLClient,
    private val operations: FavoriteQueriesOperations,
) : FavoritableType {
    /**
     * The analytics name is the favoritable type's raw supergraph value.
     */
    override fun analyticeType(): String = operations.favoritableType.rawValue

    /**
     * Checks membership in the freshly fetched list, so each check costs one round trip and a scan
     * of every favorite id of this type.
     */
    override suspend fun isFavorite(gqlId: String): Boolean = withContext(ioDispatcher) {
        gqlId in operations.favoriteIds(graphQLClient)
    }

    override suspend fun addFavorite(gqlId: String) {
        withContext(ioDispatcher) {
            // Adding sends both the id and the favorite type, while removing sends only the id.
            graphQLClient.mutation(AddFavoriteMutation(gqlId, operations.favoritableType)).dataOrThrow()
        }
    }

    override suspend fun removeFavorite(gqlId: String) {
        withContext(ioDispatcher) {
            graphQLClient.mutation(RemoveFavoriteMutation(gqlId)).dataOrThrow()
        }
    }

    /** The kind's content is known by its supergraph id. */
    override suspend fun sameAs(gqlId: String): Any = gqlId

    /**
     * The kind's own id already is its supergraph id, so the lookup returns its input unchanged.
     */
    override suspend fun lookupGraphId(id: String): String = id

    /**
     * The second value is always false because the count is the size of the full fetched list, so
     * no favorites are left uncounted.
     */
    override suspend fun favoriteCount(): Pair<Int, Boolean> = withContext(ioDispatcher) {
        Pair(operations.favoriteIds(graphQLClient).size, false)
    }
}
