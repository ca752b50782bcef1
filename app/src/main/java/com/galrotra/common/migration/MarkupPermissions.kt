package com.galrotra.common.migration

/**
 * The permissions a legacy markup carries.
 */
data class MarkupPermissions(
    val permissions: List<MarkupPermission>,
)
