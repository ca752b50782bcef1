package com.galrotra.locationsharing.domain.repository

/**
 * A session error that the user is prompted about rather than shown as a failure.
 */
sealed class PromptException : LocationSharingError() {
    /**
     * The session ended, was left, or the user was removed from it: [sourceError] says which.
     */
    class EarlyAccess(val sourceError: LocationSharingError) : PromptException()
}
