package com.galrotra.galrotra.markups

import android.content.Context
import com.galrotra.galrotra.utils.getDefaultPreferences
import galrotra.hunt.R
import java.util.Date

/** Keeps now as the time of the last markup download, in the default preferences. */
fun setMarkupSyncDateToNow(context: Context) {
    context.getDefaultPreferences().edit()
        .putLong(context.getString(R.string.pref_markup_sync_date), Date().time)
        .apply()
}

/** The time of the last markup download; null before the first one. */
fun getMarkupSyncDate(context: Context): Date? {
    val key = context.getString(R.string.pref_markup_sync_date)
    val preferences = context.getDefaultPreferences()
    return if (preferences.contains(key)) Date(preferences.getLong(key, 0L)) else null
}
