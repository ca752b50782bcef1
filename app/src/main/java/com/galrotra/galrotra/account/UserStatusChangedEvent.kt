/*
 * Holds one flag, reload, for a user status change.
 */
package com.galrotra.galrotra.account

data class UserStatusChangedEvent(val reload: Boolean)
