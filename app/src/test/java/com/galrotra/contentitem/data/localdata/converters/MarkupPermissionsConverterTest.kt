/*
 * Converts markup permissions between the domain type and the legacy migration type, in both
 * directions.
 */
package com.galrotra.contentitem.data.localdata.converters

import com.talretro.domain.data.MarkupPermission.COPY
import com.talretro.domain.data.MarkupPermission.READ
import com.talretro.domain.data.MarkupPermission.SHARE
import com.talretro.domain.data.MarkupPermission.UPDATE
import com.talretro.domain.data.MarkupPermissions
import org.junit.Assert.assertEquals
import org.junit.Test
import com.galrotra.common.migration.MarkupPermission as LegacyPermission
import com.galrotra.common.migration.MarkupPermissions as LegacyPermissions

class MarkupPermissionsConverterTest {
    @Test
    fun onlyCopyCrossesToTheLegacyPermissionsAndOnlyOnce() {
        // Going to the legacy form keeps only COPY, and keeps it once: READ, COPY, SHARE, COPY
        // becomes a single COPY, and a list without COPY becomes empty. Going back keeps
        // duplicates as they are.
        assertEquals(LegacyPermissions(listOf(LegacyPermission.COPY)), MarkupPermissions(listOf(READ, COPY, SHARE, COPY)).toLegacyPermissions())
        assertEquals(LegacyPermissions(emptyList()), MarkupPermissions(listOf(READ, UPDATE)).toLegacyPermissions())
        assertEquals(MarkupPermissions(listOf(COPY, COPY)), LegacyPermissions(listOf(LegacyPermission.COPY, LegacyPermission.COPY)).toNewPermissions())
    }
}
