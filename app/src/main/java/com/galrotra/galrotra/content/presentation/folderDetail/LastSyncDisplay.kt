package com.galrotra.galrotra.content.presentation.folderDetail

/** The folder's last sync as its details show it: whether it worked, when, and else its error. */
data class LastSyncDisplay(
    val isSuccess: Boolean,
    val lastSyncDate: String? = null,
    val error: Throwable? = null,
)
