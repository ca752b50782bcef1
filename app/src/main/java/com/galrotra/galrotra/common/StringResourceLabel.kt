package com.galrotra.galrotra.common

import android.content.Context
import androidx.annotation.StringRes

/** A value followed by its unit's label, a string resource: "2.5 mi". */
data class StringResourceLabel(
    @StringRes private val labelRes: Int,
    private val newFormat: String,
) : StringWrapper() {
    override fun value(context: Context): String = "$newFormat ${context.getString(labelRes)}"
}
