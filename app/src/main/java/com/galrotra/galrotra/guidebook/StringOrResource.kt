package com.galrotra.galrotra.guidebook

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import android.text.format.DateUtils
import java.time.ZonedDateTime

/** A text a guidebook display shows: one it was given, or a string resource of the app. */
sealed interface StringOrResource {
    data class Text(val value: String) : StringOrResource

    data class Resource(@StringRes val id: Int) : StringOrResource
}

/** [value] as a text, or the resource [fallback] when there is none. */
fun toStringOrResource(value: String?, @StringRes fallback: Int): StringOrResource =
    value?.let { StringOrResource.Text(it) } ?: StringOrResource.Resource(fallback)

@Composable
fun StringOrResource.asString(): String = when (this) {
    is StringOrResource.Text -> value
    is StringOrResource.Resource -> stringResource(id)
}

/** How long before [now] this time (the server's, in UTC) was, as "5 minutes ago"; null for none. */
fun ZonedDateTime?.utcToRecencyDisplay(now: ZonedDateTime): String? = this?.let {
    DateUtils.getRelativeTimeSpanString(
        it.toInstant().toEpochMilli(),
        now.toInstant().toEpochMilli(),
        DateUtils.MINUTE_IN_MILLIS,
    ).toString()
}
