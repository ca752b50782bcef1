/*
 * Immutable snapshot of online status and whether the user is basic.
 */
package com.galrotra.galrotra.ski.ui.base.state

data class BaseSkiTourDetailsChildState(
    val isOnline: Boolean,
    val isBasicUser: Boolean
)
