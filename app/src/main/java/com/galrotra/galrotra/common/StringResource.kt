/*
 * Resolves a string resource against a Context, formatting it with the stored arguments when there
 * are any.
 */
package com.galrotra.galrotra.common

import android.content.Context
import androidx.annotation.StringRes

data class StringResource(
    @StringRes private val resourceId: Int,
    private val formatArgs: List<Any> = emptyList(),
) : StringWrapper() {
    /** The resource with the arguments its format takes. */
    constructor(@StringRes resourceId: Int, vararg formatArgs: Any) : this(resourceId, formatArgs.toList())

    /**
     * With no arguments getString does no formatting; StringResource(id, 3) stores [3] and calls
     * getString(id, 3).
     */
    override fun value(context: Context): String =
        if (formatArgs.isEmpty()) context.getString(resourceId) else context.getString(resourceId, *formatArgs.toTypedArray())
}
