package com.talretro.domain.data

import kotlinx.serialization.Serializable

/**
 * A missing permissions field decodes to an empty list instead of failing.
 */
@Serializable
data class ContentCollectionPermissions(
    val permissions: List<ContentCollectionPermission> = emptyList(),
)
