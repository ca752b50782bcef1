package com.galrotra.galrotra.common

/**
 * Abstraction layer that allows us to construct spannable string values regardless of whether we have easy access
 * to a context. A user can provide a custom subclass implementation via [SpannableStringGetter] to handle more
 * complex cases.
 */

sealed class SpannableStringWrapper
