/*
 * Lists markup permissions; unlike collection permissions, these entries have no JSON alternative
 * names.
 */
package com.talretro.domain.data

enum class MarkupPermission {
    COPY,
    READ,
    DELETE,
    UPDATE,
    SHARE,
}
