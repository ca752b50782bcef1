package com.galrotra.galrotra.sharing.data.api.markups

/**
 * Sealed class which represents either a person that has been shared with or a
 * link settings that has been established.
 */
sealed class ShareGrantType
