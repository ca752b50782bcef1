package com.galrotra.galrotra.car.v2.screens

import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.data.CarNavigationRepository
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext

/**
 * Shows a destination (its name and address) and starts navigating to it.
 */
class RoutePreviewScreen(
    private val context: ONXCarContext,
    private val carNavigationRepository: CarNavigationRepository,
    internal val searchResult: CarNavigationDestination,
    private val sendAnalyticsEventUseCase: SendAnalyticsEventUseCase,
    internal val pushedByPhone: Boolean = false,
) : Screen(context.carContext) {

    override fun onGetTemplate(): Template {
        val row = Row.Builder().setTitle(searchResult.title)
        if (searchResult.address.isNotEmpty()) row.addText(searchResult.address)
        return RoutePreviewNavigationTemplate.Builder()
            .setHeader(
                Header.Builder()
                    .setTitle(searchResult.title.ifEmpty { carContext.getString(R.string.v2_car_route_preview_title) })
                    .setStartHeaderAction(Action.BACK)
                    .build(),
            )
            .setItemList(ItemList.Builder().addItem(row.build()).setSelectedIndex(0).setOnSelectedListener { }.build())
            .setNavigateAction(
                Action.Builder()
                    .setTitle(carContext.getString(R.string.v2_car_route_preview_navigate))
                    .setOnClickListener { navigate() }
                    .build(),
            )
            .build()
    }

    private fun navigate() {
        val origin = if (pushedByPhone) "phone" else "in_dash"
        sendAnalyticsEventUseCase(AnalyticsEvent.NavigationRouteRequested(origin = origin, inDash = true, orientation = "landscape"))
        context.startNavigationTo(searchResult.destination)
        screenManager.popToRoot()
    }
}
