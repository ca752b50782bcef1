/*
 * A StringWrapper that holds literal text and returns it unchanged, whatever Context is passed.
 */
package com.galrotra.galrotra.common

import android.content.Context

data class ActualString(private val string: String) : StringWrapper() {
    override fun value(context: Context): String = string
}
