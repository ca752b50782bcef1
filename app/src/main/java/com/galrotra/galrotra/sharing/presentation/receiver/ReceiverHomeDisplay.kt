package com.galrotra.galrotra.sharing.presentation.receiver

import android.net.Uri
import com.galrotra.galrotra.sharing.presentation.SharingState
import com.galrotra.galrotra.sharing.presentation.receiver.fromlink.ReceiveSharedMarkupState

/** Who a received share comes from, as the receiver's card shows it; a null name shows as no name. */
data class ReceiverHomeDisplay(
    val senderName: String?,
    val senderImage: Uri?,
)

/** A share from a link: its author, once fetched. */
fun ReceiveSharedMarkupState.toReceiverHomeDisplay() = ReceiverHomeDisplay(
    senderName = shareAuthorState.name,
    senderImage = shareAuthorState.profileImageUrl?.let(Uri::parse),
)

/** A share from nearby: its payload names no sender, so the card shows no name. */
@Suppress("UnusedReceiverParameter")
fun SharingState.toReceiverHomeDisplay() = ReceiverHomeDisplay(senderName = null, senderImage = null)
