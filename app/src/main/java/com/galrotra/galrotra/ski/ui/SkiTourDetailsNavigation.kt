/*
 * Each function moves the nav controller from receiver to first parameter and forwards to the
 * NavHostController extension of the same name, returning whatever that extension returns. JvmName
 * gives each a With-suffixed JVM name, keeping it apart from the extension, whose JVM form has the
 * same name and parameter types. runBottomSheetAction is the odd one out: it works on the sheet
 * state, not the nav controller.
 */
package com.galrotra.galrotra.ski.ui

import androidx.navigation.NavHostController
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePromotion
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState
import kotlinx.collections.immutable.ImmutableList

/*
 * The ski tour details' navigation (the root screen's), in the form the destinations' entries call
 * it: the nav controller first.
 */

@JvmName("navigateToAboutPublisherWith")
internal fun navigateToAboutPublisher(navController: NavHostController, params: SkiTourAboutPublisherParams) =
    navController.navigateToAboutPublisher(params)

@JvmName("navigateToSnotelWith")
internal fun navigateToSnotel(navController: NavHostController, params: SkiTourSnotelParams) =
    navController.navigateToSnotel(params)

/**
 * point may be null and is forwarded unchanged, so the null case is left to the weather
 * destination.
 */
@JvmName("navigateToWeatherWith")
internal fun navigateToWeather(navController: NavHostController, point: ONXPoint?) =
    navController.navigateToWeather(point)

@JvmName("navigateToAboutPromotionWith")
internal fun navigateToAboutPromotion(navController: NavHostController, promotion: SkiTourRoutePromotion) =
    navController.navigateToAboutPromotion(promotion)

/**
 * The rating is a bare Int, passed on without any range check at this layer.
 */
@JvmName("navigateToAboutCesWith")
internal fun navigateToAboutCes(navController: NavHostController, cesRating: Int) = navController.navigateToAboutCes(cesRating)

@JvmName("navigateToAboutSlopeAspectWith")
internal fun navigateToAboutSlopeAspect(navController: NavHostController, aspects: ImmutableList<SlopeAspectCompassDirection>) =
    navController.navigateToAboutSlopeAspect(aspects)

@JvmName("navigateToAboutAtesWith")
internal fun navigateToAboutAtes(navController: NavHostController, atesLevel: AtesLevel) = navController.navigateToAboutAtes(atesLevel)

/**
 * The only forwarder with two arguments; the zone id list and the route type go on in that order,
 * an empty list included.
 */
@JvmName("navigateToRouteListWith")
internal fun navigateToRouteList(navController: NavHostController, zoneIds: ImmutableList<String>, routeType: SkiTourRouteType) =
    navController.navigateToRouteList(zoneIds, routeType)

/** The route overview's details button: a sheet at full height goes back to its peek, any other opens in full. */
internal suspend fun runBottomSheetAction(sheetState: YSBottomSheetState) =
    if (sheetState.isFullScreen()) sheetState.peek() else sheetState.expand()
