/*
 * Declares how an intent's data string yields a search term or coordinates.
 */
package com.galrotra.common.utils

import android.content.Intent
import com.google.type.LatLng

interface IntentUtils {
    fun getSearchTermFromDataString(dataString: String): String
    suspend fun parseDataStringToLatLng(intent: Intent): Result<LatLng>
}
