package com.galrotra.galrotra.sharing.presentation

import android.app.Activity
import com.galrotra.galrotra.common.StringWrapper

/**
 * What the app shows of a collaborative folder's share details: a dialog with [title] and
 * [message], and where given, [retryAction] to try again.
 */
data class CollaborativeFolderDetailsState(
    val title: StringWrapper,
    val message: StringWrapper,
    val retryAction: ((Activity) -> Unit)? = null,
)
