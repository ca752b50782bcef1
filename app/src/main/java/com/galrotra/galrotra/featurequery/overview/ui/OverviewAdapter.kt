/*
 * Builds the rows of a queried point's overview as extension functions that append to a mutable
 * list of bottom sheet rows. Each call adds zero or more rows at the end, so the order of the
 * caller's calls is the order of the sections on screen. Most functions add nothing when their
 * input is null or empty. Header-led sections add a title row first and then one row per entry.
 * Dividers appear only where a caller passes endsSection = true.
 */
package com.galrotra.galrotra.featurequery.overview.ui

import android.content.res.Resources
import android.view.LayoutInflater
import com.galrotra.common.elevation.data.ElevationProfile
import com.galrotra.common.geometry.ONXGeometry.ONXPoint
import com.galrotra.galrotra.bottomsheet.divider.BottomSheetRecyclerViewDivider
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewHuntInfo
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewIconStat
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewLandOwner
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetRecyclerViewLayerInfo
import com.galrotra.galrotra.bottomsheet.recycler.fromtiles.empty.FeatureQueryEmptyItem
import com.galrotra.galrotra.bottomsheet.recycler.quickstats.BottomSheetRecyclerViewQuickStats
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.photos.BottomSheetRecyclerViewPhotos
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.technicalrating.BottomSheetRecyclerViewTechnicalRating
import com.galrotra.galrotra.bottomsheet.recycler.text.BottomSheetRecyclerViewText
import com.galrotra.galrotra.bottomsheet.recycler.tips.BottomSheetRecyclerViewTip
import com.galrotra.galrotra.bottomsheet.recycler.title.BottomSheetRecyclerViewTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentConditionsItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitle
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherWeeklyForecast
import com.galrotra.galrotra.common.ActualString
import com.galrotra.galrotra.common.StringGetter
import com.galrotra.galrotra.common.StringResource
import com.galrotra.galrotra.details.quickstats.QuickStat
import com.galrotra.galrotra.discover.recycler.nearbytrail.NearbyTrailItem
import com.galrotra.galrotra.featurequery.LayerInfo
import com.galrotra.galrotra.featurequery.overview.Difficulty
import com.galrotra.galrotra.featurequery.overview.RichContentPlace
import com.galrotra.galrotra.featurequery.overview.TextDisplay
import com.galrotra.galrotra.map.mapbox.layer.LayerCategory
import com.galrotra.galrotra.markups.MarkupModel
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.photo.IViewablePhoto
import com.galrotra.galrotra.trailstatus.TrailStatusBannerDisplayItem
import com.galrotra.galrotra.trailstatus.TrailStatusConditionReportDisplayItem
import com.galrotra.galrotra.utils.AppConstants
import com.galrotra.galrotra.variantconfig.VariantConfigContract.ActivityType
import com.galrotra.galrotra.weather.WeatherCondition
import galrotra.hunt.R

/** A row of the overview: one of the bottom sheet's rows, drawn as the bottom sheet draws it. */
typealias AdapterItem = IBottomSheetRecyclerViewItem

/**
 * The overview's list: the bottom sheet's list and its rows (their kinds' ordinals are the view
 * types the overview's dividers skip by). Each row's action is its own.
 */
@Suppress("UNUSED_PARAMETER")
class Adapter(inflater: LayoutInflater, ui: OverviewUi) : BottomSheetAdapter()

/**
 * Takes a header string resource id. A null, empty or whitespace-only text adds nothing, and
 * isExpandable is handed to the text row unchanged.
 */
private fun MutableList<AdapterItem>.addText(header: Int, text: TextDisplay?, isExpandable: Boolean = true) {
    text?.text?.takeIf { it.isNotBlank() }?.let { add(BottomSheetRecyclerViewText(header, it, isExpandable)) }
}

/** A section's end: a divider after the row when [endsSection]. */
private fun MutableList<AdapterItem>.endSection(endsSection: Boolean) {
    // This is called after the section's row has been added, so the divider lands below that row.
    if (endsSection) add(BottomSheetRecyclerViewDivider())
}

/** Each layer found at the point: an owner layer as the land owner row, the others as layer info. */
fun MutableList<AdapterItem>.addFeatureQueryAttributes(layerInfos: List<LayerInfo>?) {
    // A null list adds nothing. Rows keep the list's order, one per layer, and a null display name
    // is shown as an empty string.
    layerInfos?.forEach { layerInfo ->
        add(
            if (layerInfo.category == LayerCategory.OWNER) {
                // Only layers in the OWNER category get the land owner row; every other category
                // gets the general layer info row.
                BottomSheetRecyclerViewLandOwner(layerInfo.displayName.orEmpty(), layerInfo.attributes)
            } else {
                BottomSheetRecyclerViewLayerInfo(layerInfo.displayName.orEmpty(), layerInfo.attributes)
            }
        )
    }
}

/** The hunt unit's trip info, as the query card's hunt row. */
fun MutableList<AdapterItem>.addHuntAttributes(tripInfo: LayerInfo?) {
    tripInfo ?: return
    // A missing display name or subtitle becomes an empty string. The thumbnail URL is passed as
    // it is, null included.
    add(BottomSheetRecyclerViewHuntInfo(tripInfo.displayName.orEmpty(), tripInfo.subtitle.orEmpty(), tripInfo.attributes, tripInfo.thumbnailUrl, true))
}

fun MutableList<AdapterItem>.addCoordinateIconStat(coordinates: String?, endsSection: Boolean) {
    // Without coordinates, neither the stat row nor its section divider is added.
    coordinates ?: return
    add(BottomSheetRecyclerViewIconStat(R.drawable.ic_lat_long, R.string.feature_query_lat_long, coordinates))
    endSection(endsSection)
}

fun MutableList<AdapterItem>.addElevationIconStat(elevation: String) {
    // Unlike the other adders, this one takes a non-null string and always adds its row.
    add(BottomSheetRecyclerViewIconStat(R.drawable.ic_elevation, R.string.feature_query_elevation, elevation))
}

fun MutableList<AdapterItem>.addNoInfoAvailable() {
    add(FeatureQueryEmptyItem())
}

/** The trails near the point, each with its distance and its types. */
fun MutableList<AdapterItem>.addNearbyTrailsPreview(trails: List<NearbyTrailItem>?) {
    // Returns with no header at all when there are no trails, so an empty header never shows.
    if (trails.isNullOrEmpty()) return
    add(BottomSheetRecyclerViewTitle(StringResource(R.string.overview_nearby_trails_header), null))
    // Blank parts are dropped before joining. A distance "2 mi" with blank trail types gives "2
    // mi" rather than "2 mi · ", and two blank parts give an empty subtitle.
    trails.forEach { add(BottomSheetRecyclerViewTitle(ActualString(it.trailName), ActualString(listOf(it.distance, it.trailTypes).filter(String::isNotBlank).joinToString(" · ")))) }
}

fun MutableList<AdapterItem>.addTrailStatusBanner(banner: TrailStatusBannerDisplayItem?) {
    banner ?: return
    // The title is the banner's status resource. The subtitle is built from the reported resource
    // together with daysAgo.
    add(BottomSheetRecyclerViewTitle(StringResource(banner.status), StringResource(banner.reported, banner.daysAgo)))
}

fun MutableList<AdapterItem>.addTrailStatusList(reports: List<TrailStatusConditionReportDisplayItem>?) {
    // One row per report, with the subtitle as the reporter's name and the date joined by ", ". A
    // null list adds nothing.
    reports?.forEach { add(BottomSheetRecyclerViewTitle(StringResource(it.status), ActualString("${it.reporterName}, ${it.reportedDate}"))) }
}

/** The conditions reported, under their header. */
fun MutableList<AdapterItem>.addConditions(resources: Resources, conditions: List<TrailStatusConditionReportDisplayItem>?) {
    if (conditions.isNullOrEmpty()) return
    // The header is resolved right away through resources and wrapped as an ActualString, while
    // the other headers here pass a StringResource.
    add(BottomSheetRecyclerViewTitle(ActualString(resources.getString(R.string.overview_conditions_header)), null))
    addTrailStatusList(conditions)
}

/** The elevation gain and loss along the profile, in metres. */
fun MutableList<AdapterItem>.addElevationProfile(profile: ElevationProfile?) {
    profile ?: return
    // "%.0f" rounds to whole metres, so a gain of 123.6 shows as "124 m". A missing gain or loss
    // shows as "0 m" rather than hiding its row.
    add(BottomSheetRecyclerViewIconStat(R.drawable.ic_elevation_gain_white, R.string.overview_elevation_gain, "%.0f m".format(profile.elevationGain ?: 0.0)))
    add(BottomSheetRecyclerViewIconStat(R.drawable.ic_elevation_loss_white, R.string.overview_elevation_loss, "%.0f m".format(profile.elevationLoss ?: 0.0)))
}

fun MutableList<AdapterItem>.addQuickStats(quickStats: List<QuickStat>?) {
    // All the stats go into a single row, and an empty list adds none.
    quickStats?.takeIf { it.isNotEmpty() }?.let { add(BottomSheetRecyclerViewQuickStats(it)) }
}

/** The activities allowed, by name, under the activities header. */
fun MutableList<AdapterItem>.addActivities(activities: List<ActivityType>?) {
    if (activities.isNullOrEmpty()) return
    // The lambda resolves each activity's string resource when the subtitle is read, joined with
    // the default ", ", so two activities show as "A, B".
    add(BottomSheetRecyclerViewTitle(StringResource(R.string.rich_content_activities_header), StringGetter { activities.joinToString { getString(it.value) } }))
}

/**
 * A null list counts as not a snow trail.
 */
fun isSnowTrail(activities: List<ActivityType>?): Boolean = activities?.contains(ActivityType.SNOWMOBILING) == true

fun MutableList<AdapterItem>.addBestTime(resources: Resources, bestTime: String?) {
    // Shown as a tip with the calendar icon, while addBackcountryBestTime shows the same text as a
    // text row that does not expand.
    bestTime?.let { add(BottomSheetRecyclerViewTip(R.string.rich_content_tip_best_time, it, R.drawable.ic_calendar)) }
}

fun MutableList<AdapterItem>.addBackcountryBestTime(bestTime: String?) {
    bestTime?.let { add(BottomSheetRecyclerViewText(R.string.rich_content_tip_best_time, it, false)) }
}

fun MutableList<AdapterItem>.addSubmittedBy(submittedBy: String?, endsSection: Boolean) {
    // Without a name, neither the tip nor its divider is added.
    submittedBy ?: return
    add(BottomSheetRecyclerViewTip(R.string.rich_content_tip_submitted_by, submittedBy, R.drawable.ic_submitted_by))
    endSection(endsSection)
}

fun MutableList<AdapterItem>.addPhotos(photos: List<IViewablePhoto>?) {
    photos?.takeIf { it.isNotEmpty() }?.let { add(BottomSheetRecyclerViewPhotos(it)) }
}

fun MutableList<AdapterItem>.addSpecialConsiderations(text: String?) {
    // Unlike addText, this adds the row even for a blank string; only null is skipped.
    text?.let { add(BottomSheetRecyclerViewText(R.string.overview_special_considerations_header, it, false)) }
}

/**
 * All the text sections below go through addText. Overview, description, need to know, history,
 * and flora and fauna use the default isExpandable = true; the rest pass false.
 */
fun MutableList<AdapterItem>.addOverview(text: TextDisplay?) = addText(R.string.overview_header, text)

fun MutableList<AdapterItem>.addDescription(text: TextDisplay?) = addText(R.string.overview_description_header, text)

fun MutableList<AdapterItem>.addNeedToKnow(text: TextDisplay?) = addText(R.string.overview_need_to_know_header, text)

fun MutableList<AdapterItem>.addGettingThere(text: TextDisplay?) = addText(R.string.getting_there_header, text, false)

fun MutableList<AdapterItem>.addAccessDescription(text: TextDisplay?) = addText(R.string.rich_content_text_block_access_description, text, false)

fun MutableList<AdapterItem>.addHistory(text: TextDisplay?) = addText(R.string.history_header, text)

fun MutableList<AdapterItem>.addFeatures(text: TextDisplay?) = addText(R.string.rich_content_text_block_features, text, false)

fun MutableList<AdapterItem>.addPros(text: TextDisplay?) = addText(R.string.rich_content_text_block_pros, text, false)

fun MutableList<AdapterItem>.addCons(text: TextDisplay?) = addText(R.string.rich_content_text_block_cons, text, false)

fun MutableList<AdapterItem>.addFloraAndFauna(text: TextDisplay?) = addText(R.string.overview_flora_and_fauna_header, text)

fun MutableList<AdapterItem>.addDifficulty(difficulty: Difficulty?) {
    // The rating string is shown as given, in a text row that does not expand.
    difficulty?.let { add(BottomSheetRecyclerViewText(R.string.difficulty_header, it.rating, false)) }
}

/** The technical rating bar; this overview offers no more about it. */
fun MutableList<AdapterItem>.addTechnicalRating(rating: Int?) {
    rating?.let { add(BottomSheetRecyclerViewTechnicalRating(it) {}) }
}

/**
 * The place's summary (the [noOverviewText] while there is none and nothing loads) with its quick
 * stats; a snow trail's summary is kept short until tapped.
 */
fun MutableList<AdapterItem>.addOverviewStatCollection(
    summary: TextDisplay?,
    quickStats: List<QuickStat>?,
    isSnowTrail: Boolean,
    @Suppress("UNUSED_PARAMETER") place: RichContentPlace,
    noOverviewText: String,
    loading: Boolean,
) {
    // A non-blank summary wins. Otherwise noOverviewText is shown, but only when not loading. With
    // a blank summary and loading = true, no text row is added, yet the quick stats still are.
    val text = summary?.text?.takeIf { it.isNotBlank() } ?: noOverviewText.takeUnless { loading }
    // isSnowTrail is passed as the row's isExpandable flag.
    text?.let { add(BottomSheetRecyclerViewText(R.string.overview_header, it, isSnowTrail)) }
    addQuickStats(quickStats)
}

/** The nearest weather station's name and its distance from where the user is. */
fun MutableList<AdapterItem>.addWeatherTitle(unitFormat: AppConstants.UnitFormat, condition: WeatherCondition?, currentLocation: ONXPoint?) {
    condition ?: return
    // The distance is null when either the user's location or the station's point is unknown;
    // otherwise it is measured along the two-point list in the given unit format.
    val distance = currentLocation?.let { from -> condition.onXPoint?.let { calculateDistance(listOf(from, it), unitFormat) } }
    add(BottomSheetWeatherCurrentTitle(condition, true, distance))
}

fun MutableList<AdapterItem>.addWeather(condition: WeatherCondition?) {
    condition ?: return
    add(BottomSheetWeatherCurrentConditionsItem(condition, true))
    // The current conditions row is added for any condition, but the weekly forecast only when it
    // has forecast days.
    if (condition.forecastDays.isNotEmpty()) add(BottomSheetWeatherWeeklyForecast(condition = condition))
}

/** The user's own content at the point, by name. */
fun MutableList<AdapterItem>.addMyContent(markups: List<MarkupModel>?) {
    if (markups.isNullOrEmpty()) return
    // A header followed by one title row per markup, using only its name; a null or empty list
    // adds neither.
    add(BottomSheetRecyclerViewTitle(StringResource(R.string.overview_my_content_header), null))
    markups.forEach { add(BottomSheetRecyclerViewTitle(ActualString(it.name), null)) }
}
