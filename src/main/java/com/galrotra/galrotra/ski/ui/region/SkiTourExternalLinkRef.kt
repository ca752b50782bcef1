/*
 * Wraps a receiver as a one-argument function reference to onExternalLinkClicked on the analytics
 * view model, so that call can be passed anywhere a (String) -> Unit is expected.
 */
package com.galrotra.galrotra.ski.ui.region

import com.galrotra.galrotra.ski.ui.analytics.SkiTourDetailsAnalyticsViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

private class SkiTourExternalLinkRef(
    receiver: Any
) : FunctionReferenceImpl(
    1,
    receiver,
    SkiTourDetailsAnalyticsViewModel::class.java,
    "onExternalLinkClicked",
    "onExternalLinkClicked(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    /**
     * invoke casts the receiver on every call, so the receiver must be a
     * SkiTourDetailsAnalyticsViewModel, or a ClassCastException is thrown.
     */
    override fun invoke(destination: String) {
        (receiver as SkiTourDetailsAnalyticsViewModel).onExternalLinkClicked(destination)
    }
}
