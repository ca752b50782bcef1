package com.galrotra.galrotra.sharing.data.api.markups

/**
 * An object which represents a share link.
 */
object ShareGrantLink : ShareGrantType()
