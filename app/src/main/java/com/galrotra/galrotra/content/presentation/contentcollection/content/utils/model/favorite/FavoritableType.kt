package com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.favorite

/**
 * One kind of content the user can save as a favorite, by its supergraph id.
 */
interface FavoritableType {
    /** The kind's name in the favorite analytics events. */
    fun analyticeType(): String

    suspend fun isFavorite(gqlId: String): Boolean

    suspend fun addFavorite(gqlId: String)

    suspend fun removeFavorite(gqlId: String)

    /** The saved content under [gqlId]. */
    suspend fun sameAs(gqlId: String): Any

    /** The supergraph id of the content with the kind's own [id]. */
    suspend fun lookupGraphId(id: String): String

    /** How many favorites of the kind there are, and whether more than those counted. */
    suspend fun favoriteCount(): Pair<Int, Boolean>
}
