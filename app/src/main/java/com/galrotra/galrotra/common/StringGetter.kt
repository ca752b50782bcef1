package com.galrotra.galrotra.common

import android.content.Context

/**
 * Subclass of wrapped class that retrieves the underlying value from a getter block.
 */

data class StringGetter(
    private val stringGetter: Context.() -> String
) : StringWrapper() {
    /**
     * Evaluated on each call with the caller's context; nothing is cached.
     */
    override fun value(context: Context) = stringGetter.invoke(context)
}
