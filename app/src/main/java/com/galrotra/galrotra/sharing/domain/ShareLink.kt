package com.galrotra.galrotra.sharing.domain

/** A share's link: the role it grants and its address. */
data class ShareLink(
    val role: ShareRole,
    val urlString: String,
)
