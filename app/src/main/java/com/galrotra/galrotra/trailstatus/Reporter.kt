/*
 * Holds a report author's identity, avatar and current-user flag.
 */
package com.galrotra.galrotra.trailstatus

data class Reporter(
    val uuid: String,
    val name: String,
    val avatarUrl: String,
    val isCurrentUser: Boolean
)
