package com.galrotra.galrotra.content.contentlist.shared.system.contextmenu

import androidx.lifecycle.ViewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarketingOrigin
import com.galrotra.analyticsevents.external.AnalyticsEvent.MarkupCrudOrigin
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.markups.MarkupEventManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The analytics of a content item's context menu: its actions, a go-to and a navigation started from it. */
@HiltViewModel
class ContextMenuAnalyticsViewModel @Inject constructor(
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    private val markupEventManager: MarkupEventManager,
) : ViewModel() {

    fun send(event: AnalyticsEvent) = sendAnalyticsEventUseCase(event)

    /** A go-to started from the menu; the event names the markup's origin ([crudOrigin]). */
    fun goToStarted(crudOrigin: MarkupCrudOrigin, marketingOrigin: MarketingOrigin) =
        send(AnalyticsEvent.GoToStarted(crudOrigin.value))

    /** A navigation asked for from the menu of [marketingOrigin], in [landscapeMode] or not. */
    fun navigationRequested(marketingOrigin: MarketingOrigin, crudOrigin: MarkupCrudOrigin, landscapeMode: Boolean) =
        markupEventManager.navigationRequested(
            origin = marketingOrigin,
            firstResultName = null,
            layerInfo = null,
            latLong = "",
            isLandscapeMode = landscapeMode,
        )
}
