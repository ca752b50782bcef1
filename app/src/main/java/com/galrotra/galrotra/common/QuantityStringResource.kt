package com.galrotra.galrotra.common

import android.content.Context
import androidx.annotation.PluralsRes

/** A plurals resource in the form for [quantity], with its format arguments. */
data class QuantityStringResource(
    @PluralsRes private val resourceId: Int,
    private val quantity: Int,
    private val formatArgs: List<Any> = emptyList(),
) : StringWrapper() {
    constructor(@PluralsRes resourceId: Int, quantity: Int, vararg formatArgs: Any) : this(resourceId, quantity, formatArgs.toList())

    override fun value(context: Context): String =
        context.resources.getQuantityString(resourceId, quantity, *formatArgs.toTypedArray())
}

/** Several texts as one, with [separator] between them. */
data class JoinedString(
    private val parts: List<StringWrapper>,
    private val separator: String = "",
) : StringWrapper() {
    override fun value(context: Context): String = parts.joinToString(separator) { it.value(context) }
}
