/*
 * Builds RichContentPlaceModel instances by reflection, with neutral values in every field, and
 * then feeds three places to MapQueryContainerFavoriteButtonUseCase. Meanwhile a child coroutine
 * collects the first four values its flow emits. The yield calls let the collector run between the
 * setBookmarkType calls, so each change is seen before the next one. Each emitted value is
 * recorded only as present or null.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.savedcontent.savedTypes.utils

import com.galrotra.supergraph.fragment.RichContentPlaceModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The map query card's favorite button: one for a route of a known kind, none for a place without a route or of no kind. */
class MapQueryContainerFavoriteButtonUseCaseTest {
    // A place of the supergraph with every field at a plain value: only its route is read here
    private fun <T> plain(type: Class<T>): T {
        // Picks the public, non-synthetic constructor with the most parameters, so every field of
        // the generated class receives a value; maxBy fails if a type has no such constructor.
        val constructor = type.constructors.filterNot { it.isSynthetic }.maxBy { it.parameterCount }
        return type.cast(constructor.newInstance(*constructor.parameterTypes.map { plainValue(it) }.toTypedArray()))
    }

    /**
     * Maps each parameter type to a neutral value: empty strings for String and Any, empty
     * collections, zeros, false and an enum's first constant. Any other type becomes a plain
     * instance built the same way, recursively.
     */
    private fun plainValue(type: Class<*>): Any? = when {
        type == String::class.java || type == Any::class.java -> ""
        type == List::class.java -> emptyList<Any>()
        type == Map::class.java -> emptyMap<Any, Any>()
        type == Long::class.javaPrimitiveType || type == java.lang.Long::class.java -> 0L
        type == Boolean::class.javaPrimitiveType || type == java.lang.Boolean::class.java -> false
        type == Int::class.javaPrimitiveType || type == java.lang.Integer::class.java -> 0
        type == Double::class.javaPrimitiveType || type == java.lang.Double::class.java -> 0.0
        type.isEnum -> type.enumConstants.first()
        else -> plain(type)
    }

    /**
     * Only route differs between the places built here, through the data class copy.
     */
    private fun place(route: RichContentPlaceModel.Route?) = plain(RichContentPlaceModel::class.java).copy(route = route)

    /**
     * Both routes are typed OffroadRoute; only the onOffroadRoute part varies, present when
     * offroad is true and null otherwise, and that part decides whether a button appears.
     */
    private fun route(offroad: Boolean) = RichContentPlaceModel.Route(
        "OffroadRoute", "o-1", "Moab Rim", null, null,
        plain(RichContentPlaceModel.OnOffroadRoute::class.java).takeIf { offroad }, null, null, null,
    )

    @Test
    fun `a route of a known kind gets a button, a place without one or of no kind gets none`() = runBlocking {
        val useCase = MapQueryContainerFavoriteButtonUseCase()
        val buttons = mutableListOf<Boolean>()
        // take(4) ends the collection after the starting value and the three set values, which
        // lets join below return.
        val collecting = launch { useCase().take(4).toList().forEach { buttons += it != null } }
        // Lets the collector subscribe and receive the starting value before the first place is
        // set.
        yield()
        useCase.setBookmarkType(place(route(offroad = true)))
        yield()
        useCase.setBookmarkType(place(null))
        yield()
        useCase.setBookmarkType(place(route(offroad = false)))
        collecting.join()
        // Nothing is selected when collecting starts
        assertEquals(listOf(false, true, false, false), buttons)
        // After the last place, one of no kind, the current value is still null.
        assertNull(useCase().first())
    }
}
