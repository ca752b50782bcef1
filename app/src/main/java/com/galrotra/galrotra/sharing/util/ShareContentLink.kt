package com.galrotra.galrotra.sharing.util

import android.app.Activity
import android.content.Intent

/** Opens the system's share sheet with [contentLink] as the text to share. */
fun Activity.shareContentLink(contentLink: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, contentLink)
    startActivity(Intent.createChooser(send, null))
}
