/*
 * Builds a default offline map name from its creation instant, formatted in the given time zone
 * (the system default unless passed) and inserted into a localized string resource.
 */
@file:JvmName("DefaultOfflineMapNameKt")

package com.galrotra.offlinemaps.ui

import android.content.Context
import com.galrotra.common.utils.localDateTimeFormat4
import com.galrotra.offlinemaps.R
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.toLocalDateTime

fun Context.defaultOfflineMapName(
    createdAt: Instant,
    timeZone: TimeZone = TimeZone.currentSystemDefault(),
): String {
    val downloadDateTime = createdAt.toLocalDateTime(timeZone)
    val formattedDate = downloadDateTime.format(localDateTimeFormat4)
    return getString(R.string.offline_map_default_name, formattedDate)
}
