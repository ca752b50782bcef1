package com.galrotra.galrotra.people

import com.galrotra.galrotra.data.fetchShareAuthors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * People: the other users whose names the app keeps (the authors of what is shared with the
 * viewer), stored once each and found by their ids.
 */
@RunWith(RobolectricTestRunner::class)
class PeopleTest {
    @Test
    fun authorsAreKeptOnceEachAndFoundByTheirIds() = runBlocking {
        OtherAccountInfo.createAndSave("user-1", "Ana", "Lopez", "")
        OtherAccountInfo.createAndSave("user-2", "Bo", "Nilsson", "https://example.com/bo.png")
        // Saved again with a new name: the one row changes
        OtherAccountInfo.createAndSave("user-1", "Ana", "Lopez Ruiz", "")

        val authors = fetchShareAuthors(listOf("user-1", "user-3")).value!!
        assertEquals(listOf("user-1"), authors.map { it.uuid })
        assertEquals("Ana L", authors.single().displayName)
        assertEquals("Ana Lopez Ruiz", authors.single().displayNameFull)
        assertEquals(2, fetchShareAuthors(listOf("user-1", "user-2")).value!!.size)
    }
}
