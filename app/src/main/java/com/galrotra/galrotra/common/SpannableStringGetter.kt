package com.galrotra.galrotra.common

import android.content.Context
import android.text.SpannableString

/**
 * Subclass of wrapped class that retrieves the underlying value from a getter block.
 */

data class SpannableStringGetter(private val getter: Context.() -> SpannableString) : SpannableStringWrapper() {
    /**
     * The getter runs on every call, so the string is rebuilt each time.
     */
    fun value(context: Context): SpannableString = getter.invoke(context)
}
