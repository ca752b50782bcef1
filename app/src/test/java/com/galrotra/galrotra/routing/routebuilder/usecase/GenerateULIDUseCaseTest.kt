/*
 * Checks the ids from GenerateULIDUseCase: 26 characters from the Crockford base32 alphabet,
 * different on two calls, with a leading timestamp between clock reads taken before and after.
 */
package com.galrotra.galrotra.routing.routebuilder.usecase

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class GenerateULIDUseCaseTest {
    private val crockford = "0123456789ABCDEFGHJKMNPQRSTVWXYZ"

    @Test
    fun generatesATimeOrderedUniqueIdWithTheCurrentTimeInItsFirstTenCharacters() {
        val before = System.currentTimeMillis()
        val first = GenerateULIDUseCase()()
        val second = GenerateULIDUseCase()()
        val after = System.currentTimeMillis()

        assertEquals(26, first.length)
        assertTrue(first.all { it in crockford })
        assertNotEquals(first, second)
        // Decodes the first ten characters as base-32 digits, most significant first: each step
        // multiplies by 32 and adds the character's index in the alphabet.
        val time = first.take(10).fold(0L) { acc, c -> acc * 32 + crockford.indexOf(c) }
        assertTrue(time in before..after)
    }
}
