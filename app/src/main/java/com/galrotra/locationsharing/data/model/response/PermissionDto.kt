package com.galrotra.locationsharing.data.model.response

/**
 * A member's permission in a session. The app names none, so no raw value maps to one.
 */
enum class PermissionDto {
    ;

    companion object {
        fun fromRawOrNull(raw: String): PermissionDto? = entries.firstOrNull { it.name == raw }
    }
}
