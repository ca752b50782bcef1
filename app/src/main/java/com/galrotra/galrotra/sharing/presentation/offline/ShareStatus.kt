/*
 * Enumerates share states: none yet, waiting, succeeded or failed.
 */
package com.galrotra.galrotra.sharing.presentation.offline

enum class ShareStatus{
    NONE,
    WAITING,
    SUCCESS,
    FAILURE
}
