/*
 * Translates markup permissions between the legacy and the domain permission types, with COPY as
 * the only permission that either direction carries.
 */
package com.galrotra.contentitem.data.localdata.converters

import com.talretro.domain.data.MarkupPermissions
import com.galrotra.common.migration.MarkupPermission

/**
 * Map from a legacy [com.galrotra.common.migration.MarkupPermissions] to a [MarkupPermissions].
 */
fun com.galrotra.common.migration.MarkupPermissions.toNewPermissions(): MarkupPermissions {
    val permissions = mutableListOf<com.talretro.domain.data.MarkupPermission>()

    this.permissions.forEach { permission ->
        when (permission) {
            MarkupPermission.COPY -> permissions += com.talretro.domain.data.MarkupPermission.COPY
        }
    }

    return MarkupPermissions(permissions)
}

/**
 * Map from a [MarkupPermissions] to a legacy [com.galrotra.common.migration.MarkupPermissions].
 */
fun MarkupPermissions.toLegacyPermissions(): com.galrotra.common.migration.MarkupPermissions {
    // Any number of COPY entries collapses to one. For example, a legacy list of COPY, COPY maps
    // forward to two COPY entries but maps back to a single COPY.
    val permissions = if (this.permissions.contains(com.talretro.domain.data.MarkupPermission.COPY)) listOf(MarkupPermission.COPY) else listOf()
    return com.galrotra.common.migration.MarkupPermissions(permissions)
}
