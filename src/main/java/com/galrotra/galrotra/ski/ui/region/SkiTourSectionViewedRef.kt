/*
 * Wraps a receiver as a one-argument function reference to onSectionViewed on the analytics view
 * model, usable wherever a (String) -> Unit is needed.
 */
package com.galrotra.galrotra.ski.ui.region

import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class SkiTourSectionViewedRef(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    SkiTourDetailsAnalyticsViewModel::class.java,
    "onSectionViewed",
    "onSectionViewed(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    /**
     * The receiver is cast on every call, so passing anything other than
     * SkiTourDetailsAnalyticsViewModel throws ClassCastException.
     */
    override fun invoke(sectionName: String) {
        (receiver as SkiTourDetailsAnalyticsViewModel).onSectionViewed(sectionName)
    }
}
