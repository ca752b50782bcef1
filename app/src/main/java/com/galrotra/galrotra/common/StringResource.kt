package com.galrotra.galrotra.common

import android.content.Context
import androidx.annotation.StringRes

data class StringResource(
    @StringRes private val resourceId: Int
) : StringWrapper() {
    /**
     * Resolved against the passed context's resources on every call, never cached.
     */
    override fun value(context: Context): String = context.getString(resourceId)
}
