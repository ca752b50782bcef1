package com.galrotra.common.migration

/**
 * A permission of the legacy markup model: COPY lets a user other than the owner copy a markup.
 */
enum class MarkupPermission {
    COPY,
}
