/*
 * Adapts PrivateLandFavoriteRepository to the FavoritableType contract used for favorites. The id
 * a caller passes in is treated as the graph id unchanged. The favorite check, add, remove and
 * count calls are forwarded to the repository with that id. analyticeType reports the fixed label
 * PrivateLand.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.queries

import com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.privatelands.datasource.PrivateLandFavoriteRepository
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite.FavoritableType

class PrivateLandFavoriteQueries(
    private val privateLandFavoriteRepository: PrivateLandFavoriteRepository,
) : FavoritableType {
    override suspend fun sameAs(gqlId: String): Any {
        error("Currently unimplemented operation for this favorite type.")
    }

    override fun analyticeType(): String = "PrivateLand"

    /**
     * Identity mapping: lookupGraphId("123") returns "123", so its result can be passed straight
     * to isFavorite, addFavorite or removeFavorite.
     */
    override suspend fun lookupGraphId(id: String): String = id

    override suspend fun isFavorite(gqlId: String): Boolean = privateLandFavoriteRepository.isFavorite(id = gqlId)

    override suspend fun addFavorite(gqlId: String) = privateLandFavoriteRepository.addFavorite(id = gqlId)

    override suspend fun removeFavorite(gqlId: String) = privateLandFavoriteRepository.removeFavorite(id = gqlId)

    /**
     * The repository's Pair is returned unchanged; its meaning comes from the repository.
     */
    override suspend fun favoriteCount(): Pair<Int, Boolean> = privateLandFavoriteRepository.favoriteCount()
}
