package com.galrotra.galrotra.sharing.presentation

/**
 * Whether the receive dialog has been presented to the user and, if it has, what the outcome of the dialog was.
 * - NOT_PRESENTED: the dialog has not been presented to the user.
 * - ACCEPTED: the dialog was presented to the user and they accepted it.
 * - DECLINED: the dialog was presented to the user and they declined it.
 */
enum class ReceiveDialogStatus {
    /**
     * Distinct from DECLINED: the user has not answered yet.
     */
    NOT_PRESENTED,
    ACCEPTED,
    DECLINED
}
