package com.galrotra.galrotra.ski.ui

import androidx.navigation.NavHostController
import com.galrotra.backcountry.common.ui.model.SkiTourContentType
import com.galrotra.backcountry.common.ui.model.SkiTourRouteType
import com.galrotra.backcountry.common.util.backcountrySerializer
import com.galrotra.backcountry.ski.ui.custom.aspect.SlopeAspectCompassDirection
import com.galrotra.backcountry.ski.ui.model.AtesLevel
import com.galrotra.backcountry.ski.ui.model.SkiTourRoutePromotion
import com.galrotra.geometry.ONXPoint
import com.galrotra.galrotra.ski.ui.model.SkiTourAboutPublisherParams
import com.galrotra.galrotra.ski.ui.model.SkiTourSnotelParams
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import com.galrotra.yellowstone.ui.components.sheet.support.YSBottomSheetState

/*
 * The ski tour details' navigation, as the destinations' entries call it. The arguments go in the
 * order the details' nav host declares them; lists and content types travel encoded with the
 * backcountry serializer, as the entries decode them.
 */

internal fun NavHostController.navigateToAboutPublisher(params: SkiTourAboutPublisherParams) = navigate(
    SkiTourDetailsDestinations.ABOUT_PUBLISHER.routeNameWithArgValues(
        params.kgId,
        backcountrySerializer.encodeToString(SkiTourContentType.serializer(), params.contentType),
        params.publisherName,
    ),
)

internal fun NavHostController.navigateToSnotel(params: SkiTourSnotelParams) =
    navigate(SkiTourDetailsDestinations.SNOTEL.routeNameWithArgValues(params.stationId, params.stationName))

/** A null point sends null for both coordinates. */
internal fun NavHostController.navigateToWeather(point: ONXPoint?) = navigate(
    SkiTourDetailsDestinations.WEATHER.routeNameWithArgValues(point?.latitude?.toString(), point?.longitude?.toString()),
)

internal fun NavHostController.navigateToAboutSlopeAspect(aspects: List<SlopeAspectCompassDirection>) = navigate(
    SkiTourDetailsDestinations.ABOUT_SLOPE_ASPECT.routeNameWithArgValues(
        backcountrySerializer.encodeToString(ListSerializer(SlopeAspectCompassDirection.serializer()), aspects),
    ),
)

/** Only the level's rank travels, as the ATES page reads it. */
internal fun NavHostController.navigateToAboutAtes(atesLevel: AtesLevel) =
    navigate(SkiTourDetailsDestinations.ABOUT_ATES.routeNameWithArgValues(atesLevel.levelRank.toString()))

internal fun NavHostController.navigateToRouteList(zoneIds: List<String>, routeType: SkiTourRouteType) = navigate(
    SkiTourDetailsDestinations.ROUTE_LIST.routeNameWithArgValues(
        backcountrySerializer.encodeToString(ListSerializer(String.serializer()), zoneIds),
        backcountrySerializer.encodeToString(SkiTourRouteType.serializer(), routeType),
    ),
)

// The same, in the form the region overview's entry calls them.
@JvmName("navigateToAboutPublisherWith")
internal fun navigateToAboutPublisher(navController: NavHostController, params: SkiTourAboutPublisherParams) =
    navController.navigateToAboutPublisher(params)

@JvmName("navigateToSnotelWith")
internal fun navigateToSnotel(navController: NavHostController, params: SkiTourSnotelParams) =
    navController.navigateToSnotel(params)

@JvmName("navigateToWeatherWith")
internal fun navigateToWeather(navController: NavHostController, point: ONXPoint?) =
    navController.navigateToWeather(point)

/** The page that explains a route's promotion. */
internal fun NavHostController.navigateToAboutPromotion(promotion: SkiTourRoutePromotion) = navigate(
    when (promotion) {
        SkiTourRoutePromotion.LOW_ANGLE -> SkiTourDetailsDestinations.ABOUT_LOW_ANGLE.baseRouteName
    },
)

internal fun NavHostController.navigateToAboutCes(cesRating: Int) =
    navigate(SkiTourDetailsDestinations.ABOUT_CES.routeNameWithArgValues(cesRating.toString()))

// The same, in the form the route overview's entry calls them.
@JvmName("navigateToAboutPromotionWith")
internal fun navigateToAboutPromotion(navController: NavHostController, promotion: SkiTourRoutePromotion) =
    navController.navigateToAboutPromotion(promotion)

@JvmName("navigateToAboutCesWith")
internal fun navigateToAboutCes(navController: NavHostController, cesRating: Int) = navController.navigateToAboutCes(cesRating)

@JvmName("navigateToAboutSlopeAspectWith")
internal fun navigateToAboutSlopeAspect(navController: NavHostController, aspects: List<SlopeAspectCompassDirection>) =
    navController.navigateToAboutSlopeAspect(aspects)

@JvmName("navigateToAboutAtesWith")
internal fun navigateToAboutAtes(navController: NavHostController, atesLevel: AtesLevel) = navController.navigateToAboutAtes(atesLevel)

@JvmName("navigateToRouteListWith")
internal fun navigateToRouteList(navController: NavHostController, zoneIds: List<String>, routeType: SkiTourRouteType) =
    navController.navigateToRouteList(zoneIds, routeType)

/** The route overview's details button: a sheet at full height goes back to its peek, any other opens in full. */
internal suspend fun runBottomSheetAction(sheetState: YSBottomSheetState) =
    if (sheetState.isFullScreen()) sheetState.peek() else sheetState.expand()
