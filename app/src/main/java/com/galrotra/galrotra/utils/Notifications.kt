package com.galrotra.galrotra.utils

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short notices to the user. */
object Notifications {
    enum class Duration(val toastLength: Int) {
        SHORT(Toast.LENGTH_SHORT),
        LONG(Toast.LENGTH_LONG),
    }

    /** Shows [message] as a toast for [duration]. */
    fun showInfo(context: Context, @StringRes message: Int, duration: Duration) {
        Toast.makeText(context, message, duration.toastLength).show()
    }
}
