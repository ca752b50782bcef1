/*
 * Serializable wrapper around a markup permission list, empty by default.
 */
package com.talretro.domain.data

import kotlinx.serialization.Serializable

@Serializable
data class MarkupPermissions(
    val permissions: List<MarkupPermission> = emptyList()
)
