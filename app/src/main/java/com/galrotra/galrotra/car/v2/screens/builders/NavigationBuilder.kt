/*
 * Turns the car session's state into pieces of the navigation template: action strips whose
 * buttons call into ONXCarContext, the camera observer or the caller, plus an arrival message and
 * a travel estimate. The object holds no state of its own, so each call builds new strips and new
 * actions. The two private helpers make the titled buttons and the icon buttons that the strips
 * share.
 */
package com.galrotra.galrotra.car.v2.screens.builders

import androidx.annotation.DrawableRes
import androidx.car.app.model.Action
import androidx.car.app.model.ActionStrip
import androidx.car.app.model.CarIcon
import androidx.car.app.model.Distance
import androidx.car.app.navigation.model.MessageInfo
import androidx.car.app.navigation.model.NavigationTemplate
import androidx.car.app.navigation.model.RoutingInfo
import androidx.car.app.navigation.model.TravelEstimate
import androidx.car.app.navigation.model.Trip
import androidx.core.graphics.drawable.IconCompat
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.R
import com.galrotra.galrotra.car.v2.debug.AACameraToggleFollowSources
import com.galrotra.galrotra.car.v2.mapbox.observers.CarCameraObserver
import com.galrotra.galrotra.car.v2.screens.travelEstimate
import com.galrotra.galrotra.car.v2.session.onxcarcontext.ONXCarContext
import com.galrotra.galrotra.navigation.routing.data.v2.RoutingSessionV2

/**
 * Builds the car's navigation screen parts: its action strips, the guidance and the arrival.
 */
object NavigationBuilder {

    /** Pan, and follow the user again. */
    fun buildMapActionStrip(context: ONXCarContext, cameraObserver: CarCameraObserver): ActionStrip =
        ActionStrip.Builder()
            .addAction(Action.PAN)
            .addAction(
                iconAction(context, R.drawable.ic_car_compass) {
                    // The compass button can only turn following on, never off. The lambda reads
                    // context.isNavigating when the button is tapped, not when the strip is built,
                    // so the observer gets the navigation state at the moment of the tap.
                    cameraObserver.toggleFollowCameraEnabled(
                        followEnabled = true,
                        isNavigating = context.isNavigating,
                        source = AACameraToggleFollowSources.MAP_ACTION_STRIP,
                    )
                },
            )
            .build()

    /** While navigating: end the navigation. */
    fun buildNavigationActionStrip(context: ONXCarContext, onStopped: () -> Unit): ActionStrip =
        ActionStrip.Builder()
            .addAction(
                Action.Builder()
                    .setTitle(context.carContext.getString(R.string.v2_car_navigation_stop))
                    .setOnClickListener {
                        // Each tap of the stop button first marks navigation inactive on the
                        // context and then runs the caller's onStopped.
                        context.setIsNavigationActive(false)
                        onStopped()
                    }
                    .build(),
            )
            .build()

    /** Not navigating: search, drop a waypoint here, and the preferences. */
    fun buildDefaultActionStrip(context: ONXCarContext, sendAnalyticsEvent: SendAnalyticsEventUseCase): ActionStrip =
        ActionStrip.Builder()
            .addAction(titledAction(context, R.string.v2_car_search) { context.pushToSearchScreen() })
            .addAction(titledAction(context, R.string.v2_car_drop_waypoint) { context.dropWaypointAtCurrentLocation() })
            .addAction(
                titledAction(context, R.string.v2_car_preferences_title) {
                    // Each tap of the preferences button sends InDashAppLaunched and then pushes
                    // the preferences screen. The search button and the waypoint button send no
                    // event.
                    sendAnalyticsEvent(AnalyticsEvent.InDashAppLaunched)
                    context.pushToPreferencesScreen()
                },
            )
            .build()

    /**
     * Fills the arrival string resource with name as its format argument and returns the result as
     * a plain message, with no routing step.
     */
    fun buildArrivedMessage(name: String, context: ONXCarContext): NavigationTemplate.NavigationInfo =
        MessageInfo.Builder(context.carContext.getString(R.string.v2_car_navigation_arrived, name)).build()

    /** The trip's step under way, with the distance to its maneuver. */
    fun getNavigationInfo(trip: Trip, routingSessionV2: RoutingSessionV2): NavigationTemplate.NavigationInfo =
        RoutingInfo.Builder()
            .setCurrentStep(
                trip.steps.first(),
                Distance.create(routingSessionV2.progress?.distanceToManeuver ?: 0.0, Distance.UNIT_METERS),
            )
            .build()

    /**
     * Passes the remaining distance in miles and the remaining time in seconds unchanged to the
     * shared travelEstimate helper.
     */
    fun getTravelEstimate(remainingMiles: Double, timeRemainingInSeconds: Long): TravelEstimate =
        travelEstimate(remainingMiles, timeRemainingInSeconds)

    /**
     * Makes a button with text only. Its label is the string resource title, resolved through the
     * car context at the time the strip is built.
     */
    private fun titledAction(context: ONXCarContext, title: Int, onClick: () -> Unit) = Action.Builder()
        .setTitle(context.carContext.getString(title))
        .setOnClickListener(onClick)
        .build()

    /**
     * Makes a button with an icon and no title, built from a drawable resource. Only the map
     * strip's compass button uses it.
     */
    private fun iconAction(context: ONXCarContext, @DrawableRes icon: Int, onClick: () -> Unit) = Action.Builder()
        .setIcon(CarIcon.Builder(IconCompat.createWithResource(context.carContext, icon)).build())
        .setOnClickListener(onClick)
        .build()
}
