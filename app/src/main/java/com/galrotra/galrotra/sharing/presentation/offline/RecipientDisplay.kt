/*
 * Bundles a recipient's id, name, optional picture and share status for display.
 */
package com.galrotra.galrotra.sharing.presentation.offline

import android.net.Uri

data class RecipientDisplay(
    val id: String,
    val name: String,
    val profileImage: Uri?,
    val status: ShareStatus
)
