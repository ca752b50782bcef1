package com.galrotra.galrotra.sharing.domain

import com.galrotra.galrotra.sharing.domain.shareabletypes.ShareableType

/** One item of a [SharePayload]: its kind and the id the sharing service knows it by. */
interface ShareableContent {
    val type: ShareableType
    val identifier: String
}
