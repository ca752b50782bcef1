package com.galrotra.galrotra.common

import android.content.Context

/**
 * Abstraction layer that allows us to construct string values regardless of whether we have easy access
 * to a context. Has the default subclass [StringResource] to support retrieval via resource id, or
 * a user can provide a custom subclass implementation via [StringGetter] to handle more complex cases.
 */

sealed class StringWrapper {
    /**
     * Sealed, so subclasses must stay in this package and module; each resolves text from a
     * Context.
     */
    abstract fun value(context: Context): String
}
