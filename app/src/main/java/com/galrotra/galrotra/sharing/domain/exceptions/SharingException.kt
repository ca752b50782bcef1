/*
 * Defines the failure cases for joining a shared session: the same session, one's own session, or
 * while another session runs.
 */
package com.galrotra.galrotra.sharing.domain.exceptions

sealed class SharingException(message: String) : Exception(message) {
    class JoinSameSession : SharingException("Cannot join: you are already in this session.")
    class JoinOwnSession : SharingException("Cannot join: you are already in your own session.")
    class JoinExistingSession : SharingException("Cannot join: a session is already in progress.")
}
