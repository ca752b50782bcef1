package com.galrotra.galrotra.sharing.presentation.receiver

import android.net.Uri
import com.galrotra.galrotra.sharing.domain.ReceivedShareInfo

/** What the receiver's dialog shows of a share: who sent it, by name and picture (null while unknown). */
data class ReceiverHomeDisplay(val senderName: String? = null, val senderImage: Uri? = null)

/** A share sent nearby names no sender profile, so its sender shows as unnamed. */
fun ReceivedShareInfo?.toReceiverHomeDisplay() = ReceiverHomeDisplay()
