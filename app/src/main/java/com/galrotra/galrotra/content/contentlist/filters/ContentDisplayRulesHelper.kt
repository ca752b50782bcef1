package com.galrotra.galrotra.content.contentlist.filters

import android.content.Context
import com.google.common.primitives.Booleans
import com.galrotra.galrotra.common.StringResource
import com.galrotra.common.utils.isNotNullNorBlank
import com.galrotra.galrotra.content.presentation.contentFilter.ContentFilter
import com.galrotra.galrotra.R
import com.galrotra.galrotra.content.contentlist.filters.rules.Rule
import com.galrotra.galrotra.utils.createDateTime_Option1
import com.galrotra.galrotra.utils.formatted_hour
import com.galrotra.galrotra.utils.isToday
import com.galrotra.galrotra.utils.isYesterday
import com.galrotra.galrotra.utils.toCalendar
import kotlinx.coroutines.flow.StateFlow
import java.util.Date

/**
 * Will tell you how many content filters are currently on
 */
fun ContentFilter.filterCount(): Int {
    // Each of the five filters counts once, so the result is 0 to 5; sharedByUser counts only when
    // it is neither null nor blank.
    return Booleans.countTrue(
        sharedByUser.isNotNullNorBlank(),
        sharedWithMeOnly,
        hasPhotoOnly,
        waypointTypesIncluded != null,
        waypointColorsIncluded != null
    )
}

/**
 * Returns last sync/updated string using a [Context].
 * Null is the same as empty string, just easy to request it without needing a null check.
 *
 * @param context Context
 *
 * @return String. May be empty.
 */
fun Date?.lastSyncString(context: Context): String {
    // A null date gives an empty string, never null. The default isUpdate = true always picks the
    // "last updated" wording.
    return this?.getSyncStringResource()
        ?.value(context)
            ?: ""
}

/**
 * Generates a string resource for last sync/update. Has relevant text depending
 * on if it happened today, yesterday or before that.
 * - Note, requires a context to be resolved. So prefer to call [lastSyncString]
 * on the Date object instead of this util.
 *
 * @param isUpdate this string will vary a little depending on whether it's for an update time or sync time.
 *
 * @return - StringResource. will never be null
 */

private fun Date.getSyncStringResource(isUpdate: Boolean = true): StringResource {
    val calendar = toCalendar()

    // Today is checked before yesterday. Any other date, earlier or later, falls through to the
    // full date-time format.
    return when {
        calendar.isToday() -> {
            val todayResourceId = if (isUpdate) {
                R.string.syncing_last_updated_today
            } else {
                R.string.syncing_last_sync_today
            }
            // Only the hour is formatted, since the resource text already says "today".
            StringResource(todayResourceId, String.format(formatted_hour, calendar.getTime()))
        }
        calendar.isYesterday() -> {
            val yesterdayResourceId = if (isUpdate) {
                R.string.syncing_last_updated_yesterday
            } else {
                R.string.syncing_last_sync_yesterday
            }
            StringResource(yesterdayResourceId, String.format(formatted_hour, calendar.getTime()))
        }
        else -> {
            val otherResourceId = if (isUpdate) {
                R.string.syncing_last_updated
            } else {
                R.string.syncing_last_sync
            }
            StringResource(otherResourceId, String.format(createDateTime_Option1, calendar.getTime()))
        }

    }
}

/**
 * Are we currently filtering by collection?
 * @return true if so
 */
fun StateFlow<List<Rule>>.filteringByCollectionRule(): Boolean {
    // Reads only the flow's current value, so the result does not update when the rules change.
    return value.filteringByCollectionRule()
}

/**
 * Are we currently filtering by collection?
 * @return true if so
 */
fun List<Rule>?.filteringByCollectionRule(): Boolean {
    // A null or empty list gives false; any Rule.Collection anywhere in the list gives true.
    val rule = this?.firstOrNull {
        it is Rule.Collection
    }

    return (rule != null && rule is Rule.Collection)
}
