/*
 * Builds the feature-query overview by turning each OverviewUiDisplay into a flat list of adapter
 * items shown in a list view. Setup runs once: the adapter, which is given this UI instance, is
 * attached and a divider decoration is configured. Each render call builds a new item list from
 * scratch and submits it, so the order of the add calls sets the on-screen order. Offroad,
 * backcountry and the remaining (hunt) case each take their own branch, with their own attribute
 * subtype and section order. Weather, and hunt-only contained markups, are then appended after
 * whichever branch ran.
 */
package com.galrotra.galrotra.featurequery.overview.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.galrotra.common.asStringWrapper
import com.galrotra.galrotra.databinding.OverviewBinding
import com.galrotra.galrotra.discover.discovertrails.toVisibleOrGone
import com.galrotra.galrotra.featurequery.overview.FeatureQueryAttributes
import com.galrotra.galrotra.featurequery.overview.SkipDividerItemDecoration
import com.galrotra.galrotra.geometry.displayInUsersFormat
import com.galrotra.galrotra.trailstatus.toDisplay
import com.galrotra.galrotra.utils.PresentingNotifyingUiFromBinding
import com.galrotra.galrotra.utils.isBackcountry
import com.galrotra.galrotra.utils.isHunt
import com.galrotra.galrotra.utils.isOffroad
import com.galrotra.ui.context
import com.galrotra.ui.resources
import galrotra.hunt.R

class OverviewUi(
    inflater: LayoutInflater,
    parent: ViewGroup,
) : PresentingNotifyingUiFromBinding<OverviewUiDisplay, OverviewUiListener, OverviewBinding>(
    OverviewBinding.inflate(inflater, parent, false)
) {

    /**
     * Property initializers and init blocks run in declaration order, so this adapter already
     * exists when the init block below attaches it.
     */
    private val adapter = Adapter(inflater, this)

    init {
        binding.list.adapter = adapter
        binding.list.addItemDecoration(
            SkipDividerItemDecoration(context).apply {
                // The skip rules and the drawable are set only when the drawable resolves; if
                // getDrawable returns null, the decoration is still added but with none of these
                // rules.
                ContextCompat.getDrawable(context, R.drawable.overview_item_divider)?.let {
                    // Item types that get no divider after them or between each other
                    skipDividerAfter(9)
                    skipDividerAfter(17)
                    skipDividerBetween(18, 18)
                    skipDividerBetween(18, 10)
                    skipDividerBetween(10, 10)
                    skipDividerBetween(11, 12)
                    skipDividerBetween(12, 12)
                    skipDividerAfter(20)
                    setDrawable(it)
                }
            }
        )
    }

    /**
     * Jumps straight to the first item, without animation.
     */
    fun scrollToTop() {
        binding.list.scrollToPosition(0)
    }

    /**
     * Nothing from an earlier render is kept: progress visibility follows display.loading, and the
     * full item list is rebuilt on every call.
     */
    override fun render(display: OverviewUiDisplay) {
        binding.progress.visibility = display.loading.toVisibleOrGone()
        val items = mutableListOf<AdapterItem>()
        // The as? cast yields null when the display holds another attributes subtype, and every
        // attribute-based item is then left out. Without a rich content place, first layer info
        // leads, coordinates follow and remaining layer info closes the list; with one,
        // coordinates move below the elevation profile.
        if (isOffroad()) {
            val attributes = (display.featureQueryAttributes as? FeatureQueryAttributes.OffRoadFeatureAttributes)
            val richContentPlace = display.richContentPlace
            if (richContentPlace == null) {
                attributes?.firstLayerInfo?.let {
                    items.addFeatureQueryAttributes(listOf(it))
                }
                items.addCoordinateIconStat(display.featureQueryBasicData?.queriedPoint?.displayInUsersFormat(context), true)
                // Comparing with true means null attributes never add the nearby trails preview;
                // only present but empty attributes do.
                if (attributes?.isEmpty() == true) {
                    items.addNearbyTrailsPreview(display.featureQueryNearbyTrails)
                }
            }
            // The calls from here on run whether or not richContentPlace is null, in which case
            // they receive null arguments.
            items.addTrailStatusBanner(display.trailStatusState?.trailStatusBanner?.toDisplay())
            items.addElevationProfile(display.elevationProfile)
            if (richContentPlace != null) {
                items.addCoordinateIconStat(display.featureQueryBasicData?.queriedPoint?.displayInUsersFormat(context), true)
            }
            items.addQuickStats(richContentPlace?.quickStatCollection)
            items.addActivities(richContentPlace?.activities)
            items.addBestTime(resources, richContentPlace?.bestTime)
            items.addSubmittedBy(richContentPlace?.submittedBy, true)
            items.addPhotos(richContentPlace?.photoCollection)
            items.addSpecialConsiderations(richContentPlace?.specialConsiderations)
            items.addOverview(richContentPlace?.overview)
            items.addDescription(richContentPlace?.description)
            items.addDifficulty(richContentPlace?.difficulty)
            items.addTechnicalRating(richContentPlace?.technicalRating)
            items.addTrailStatusList(display.trailStatusState?.reports?.toDisplay())
            items.addNeedToKnow(richContentPlace?.needToKnow)
            items.addGettingThere(richContentPlace?.accessDescription)
            items.addHistory(richContentPlace?.history)
            items.addFeatures(richContentPlace?.features)
            if (richContentPlace == null) {
                items.addFeatureQueryAttributes(attributes?.remainingLayerInfo)
            }
        } else if (isBackcountry()) {
            val attributes = (display.featureQueryAttributes as? FeatureQueryAttributes.BackcountryFeatureAttributes)
            val richContentPlace = display.richContentPlace
            if (richContentPlace == null) {
                attributes?.firstLayerInfo?.let {
                    items.addFeatureQueryAttributes(listOf(it))
                }
                items.addCoordinateIconStat(display.featureQueryBasicData?.queriedPoint?.displayInUsersFormat(context), true)
                if (attributes?.isEmpty() == true) {
                    items.addNearbyTrailsPreview(display.featureQueryNearbyTrails)
                }
            }
            if (richContentPlace != null) {
                // The summary prefers the overview and falls back to the description. Because of
                // this, description is added again below only when an overview existed. Example:
                // overview null and description "X" shows "X" once, in the stat collection.
                val summaryDescription = richContentPlace.overview ?: richContentPlace.description
                items.addOverviewStatCollection(
                    summaryDescription,
                    richContentPlace.quickStatCollection,
                    isSnowTrail(richContentPlace.activities),
                    richContentPlace,
                    resources.getString(R.string.no_overview_text),
                    display.loading
                )
            }
            // The difficulty quick stat is dropped by matching its header against the difficulty
            // header string wrapper. The result is null when there is no rich content place.
            val quickStatCollection = richContentPlace?.quickStatCollection?.filterNot { quickStat ->
                quickStat.header == R.string.quick_stats_difficulty_header.asStringWrapper()
            }
            items.addQuickStats(quickStatCollection)
            items.addElevationProfile(display.elevationProfile)
            items.addActivities(richContentPlace?.activities)
            if (richContentPlace != null && richContentPlace.overview != null) {
                items.addDescription(richContentPlace.description)
            }
            items.addFeatures(richContentPlace?.features)
            items.addHistory(richContentPlace?.history)
            items.addPros(richContentPlace?.pros)
            items.addCons(richContentPlace?.cons)
            items.addFloraAndFauna(richContentPlace?.floraAndFauna)
            items.addAccessDescription(richContentPlace?.accessDescription)
            items.addBackcountryBestTime(richContentPlace?.bestTime)
            items.addConditions(resources, display.conditionsHistory)
            // The flag is true only with no conditions history; the coordinate flag below also
            // needs submittedBy to be null or empty. Example: with two conditions entries, both
            // flags are false.
            items.addSubmittedBy(richContentPlace?.submittedBy, display.conditionsHistory.isNullOrEmpty())
            if (richContentPlace != null) {
                items.addCoordinateIconStat(display.featureQueryBasicData?.queriedPoint?.displayInUsersFormat(context), display.conditionsHistory.isNullOrEmpty() && richContentPlace.submittedBy.isNullOrEmpty())
            }
            items.addPhotos(richContentPlace?.photoCollection)
            // Unlike the offroad branch, remaining layer info is added only when it is non-null
            // and non-empty.
            if (richContentPlace == null && attributes?.remainingLayerInfo.isNullOrEmpty().not()) {
                items.addFeatureQueryAttributes(attributes?.remainingLayerInfo)
            }
        } else {
            // Any case that is neither offroad nor backcountry lands here. Empty attributes give a
            // no-info item plus coordinates; null attributes add nothing from this branch.
            val attributes = (display.featureQueryAttributes as? FeatureQueryAttributes.HuntFeatureAttributes)
            if (attributes?.isEmpty() == true) {
                items.addNoInfoAvailable()
                items.addCoordinateIconStat(display.featureQueryBasicData?.queriedPoint?.displayInUsersFormat(context), true)
            } else if (attributes != null) {
                // Destructuring takes the first three components of HuntFeatureAttributes in
                // declaration order, so reordering its properties would change what each name
                // holds.
                val (regulationAndSeasonLayerInfo, mapLayerInfos, tripInfo) = attributes
                if (regulationAndSeasonLayerInfo != null) {
                    items.addFeatureQueryAttributes(listOf(regulationAndSeasonLayerInfo))
                }
                items.addCoordinateIconStat(display.featureQueryBasicData?.queriedPoint?.displayInUsersFormat(context), true)
                val altitude = display.featureQueryBasicData?.queriedPoint?.altitude
                // If altitude is fractional, toLong drops the fraction. So 0.7 becomes 0 and is
                // hidden, while 1234.9 is shown as "1234".
                if (altitude != null && altitude.toLong() > 0) {
                    items.addElevationIconStat(altitude.toLong().toString())
                }
                items.addFeatureQueryAttributes(mapLayerInfos)
                items.addHuntAttributes(tripInfo)
            }
        }
        // Weather comes after every branch's items. The title also receives the unit format and
        // the current location.
        if (display.showWeather) {
            items.addWeatherTitle(display.unitFormat, display.weatherCondition, display.featureQueryBasicData?.currentLocation)
            items.addWeather(display.weatherCondition)
        }
        // This check is separate from the branches above, so contained markups are added only when
        // isHunt is true.
        if (isHunt()) {
            items.addMyContent(display.containedMarkups)
        }
        adapter.submitList(items)
    }
}
