/*
 * Checks that the default offline map name shows the creation instant in the given time zone, not
 * UTC: 14:05 UTC shows as 8:05 AM in Denver, six hours behind.
 */
package com.galrotra.offlinemaps.ui

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultOfflineMapNameTest {
    @Test
    fun namesAMapAfterItsCreationTimeInTheGivenZone() {
        val name = RuntimeEnvironment.getApplication().defaultOfflineMapName(Instant.parse("2024-05-01T14:05:00Z"), TimeZone.of("America/Denver"))
        assertEquals("Offline map May 1, 2024 8:05 AM", name)
    }
}
