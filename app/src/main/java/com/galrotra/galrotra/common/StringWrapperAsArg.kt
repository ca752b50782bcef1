package com.galrotra.galrotra.common

import android.content.Context
import androidx.annotation.StringRes

/** A string resource whose format arguments are other texts, each resolved when this one is. */
data class StringWrapperAsArg(
    @StringRes private val resourceId: Int,
    private val args: List<StringWrapper>,
) : StringWrapper() {
    constructor(@StringRes resourceId: Int, vararg args: StringWrapper) : this(resourceId, args.toList())

    override fun value(context: Context): String =
        context.getString(resourceId, *args.map { it.value(context) }.toTypedArray())
}
