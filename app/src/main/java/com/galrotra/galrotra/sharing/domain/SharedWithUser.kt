/*
 * Describes one recipient of a share; only uuid is required, and dateTime is private to the class.
 */
package com.galrotra.galrotra.sharing.domain

data class SharedWithUser(
    val uuid: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val displayName: String = "",
    private val dateTime: String = "",
    val photoUrl: String? = null,
    val isContributor: Boolean? = null,
    val isOnline: Boolean = false,
)
