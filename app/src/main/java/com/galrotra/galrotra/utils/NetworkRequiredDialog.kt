package com.galrotra.galrotra.utils

import android.content.Context
import com.galrotra.galrotra.R

/** Tells the user that what they asked for needs a connection. */
fun Context.showNetworkRequiredDialog() {
    showAlertDialog(R.string.network_required_dialog_title, R.string.network_required_dialog_message, android.R.string.ok)
}
