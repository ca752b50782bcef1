package com.galrotra.galrotra.details.quickstats

import android.content.Context
import com.galrotra.galrotra.common.StringWrapper

/**
 * A stat of a place: its [header], its value ([body]) and the unit or note after it
 * ([headerSuffix]).
 */
data class QuickStat(
    val header: StringWrapper,
    val body: StringWrapper,
    val headerSuffix: StringWrapper?,
) {
    val quickStatDataWrapper = QuickStatDataWrapper(body, headerSuffix)
}

/**
 * The value and its descriptor, resolved against a context when shown.
 */
data class QuickStatDataWrapper(val body: StringWrapper, val suffix: StringWrapper?) {
    operator fun invoke(context: Context) = QuickStatData(body.value(context), suffix?.value(context))
}

data class QuickStatData(val importantData: String, val descriptor: String?)
