/*
 * Builds a one-row route preview for searchResult. On the navigate action it logs the request,
 * starts navigation to the destination and returns to the root screen. The row's distance is the
 * straight-line miles from the current location, worked out again each time the template is built.
 * pushedByPhone only decides the analytics origin.
 */
package com.galrotra.galrotra.car.v2.screens

import android.text.SpannableString
import android.text.Spanned
import androidx.car.app.Screen
import androidx.car.app.model.Distance
import androidx.car.app.model.DistanceSpan
import androidx.car.app.model.Action
import androidx.car.app.model.Header
import androidx.car.app.model.ItemList
import androidx.car.app.model.Row
import androidx.car.app.model.Template
import androidx.car.app.navigation.model.RoutePreviewNavigationTemplate
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.common.geometry.toPoint
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.data.CarNavigationRepository
import com.galrotra.galrotra.car.v2.data.search.CarNavigationDestination
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.mapbox.turf.TurfConstants
import com.mapbox.turf.TurfMeasurement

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
        // The host asks each row for a distance: the straight line from here (none known: 0).
        val miles = carNavigationRepository.getCurrentLocation()?.toPoint()
            ?.let { TurfMeasurement.distance(it, searchResult.destination, TurfConstants.UNIT_MILES) } ?: 0.0
        // The DistanceSpan covers only the first of the two leading spaces (index 0 to 1), so the
        // host draws the distance in place of that space, ahead of the address; a destination 3.2
        // miles away shows that distance, then the address.
        val text = SpannableString("  ${searchResult.address}").apply {
            setSpan(DistanceSpan.create(Distance.create(miles, Distance.UNIT_MILES)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        val row = Row.Builder().setTitle(searchResult.title).addText(text)
        // An empty title falls back to the generic route preview string in the header, while the
        // row keeps the empty title.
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
        // Analytics records the request before navigation starts; inDash and orientation are the
        // same whatever the origin.
        sendAnalyticsEventUseCase(AnalyticsEvent.NavigationRouteRequested(origin = origin, inDash = true, orientation = "landscape"))
        context.startNavigationTo(searchResult.destination)
        // popToRoot removes this preview and any other screens above the root once navigation has
        // started.
        screenManager.popToRoot()
    }
}
