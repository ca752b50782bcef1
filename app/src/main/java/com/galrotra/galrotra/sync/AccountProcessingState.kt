package com.galrotra.galrotra.sync

/**
 * What the synchronizer is doing with the signed-in account.
 */
enum class AccountProcessingState {
    IDLE,
}
