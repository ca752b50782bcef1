/*
 * Shows the bottom sheet's rows in one RecyclerView list, handing each row to a delegate adapter
 * keyed by its component's ordinal. getItemViewType turns the item's BottomSheetComponent into
 * that ordinal, and onCreateViewHolder and onBindViewHolder look the ordinal up in
 * delegateAdapters and forward the work to it. ListAdapter diffs each submitted list with the
 * callback below, so rows are matched by type and rebound unless their item reports the same
 * content.
 */
package com.galrotra.galrotra.bottomsheet.recycler

import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.bottomsheet.divider.BottomSheetDividerAdapter
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.rides.BottomSheetActivityTypesDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.title.BottomSheetTitleAdapter
import com.galrotra.galrotra.bottomsheet.recycler.text.BottomSheetTextDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.tips.BottomSheetTipDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.button.BottomSheetButtonDelegeteAdapter
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetHuntInfoAdapter
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetIconStatAdapter
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetLandOwnerAdapter
import com.galrotra.galrotra.bottomsheet.recycler.feature_query_v2.BottomSheetLayerInfoAdapter
import com.galrotra.galrotra.bottomsheet.recycler.fromtiles.empty.FeatureQueryEmptyAdapter
import com.galrotra.galrotra.bottomsheet.recycler.misc.loading.FeatureQueryLoadingAdapter
import com.galrotra.galrotra.bottomsheet.recycler.quickstats.BottomSheetQuickStatsDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.photos.BottomSheetPhotosDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.richcontent.technicalrating.BottomSheetTechnicalRatingDelegateAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentConditionsAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitleAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastEmptyAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastLoadingAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherForecastTitleAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesEmptyAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherMoonPhasesTitleAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherWeeklyForecastAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.UpsellBannerAdapter
import com.galrotra.galrotra.bottomsheet.recycler.weather.UpsellFooterAdapter

/**
 * The bottom sheet's list: each row is drawn by the delegate adapter registered for its
 * [IBottomSheetRecyclerViewItem.viewType].
 */
open class BottomSheetAdapter :
    ListAdapter<IBottomSheetRecyclerViewItem, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<IBottomSheetRecyclerViewItem>() {
            /**
             * Two rows count as the same row whenever their component types match, so with two
             * rows of one type, such as two TEXT rows, DiffUtil can pair an old row with a new one
             * of that type and then asks areContentsTheSame whether to rebind it.
             */
            override fun areItemsTheSame(
                oldItem: IBottomSheetRecyclerViewItem,
                newItem: IBottomSheetRecyclerViewItem
            ) = oldItem.viewType == newItem.viewType

            /**
             * Delegates to the item; the interface's default answer is false, so an item type that
             * does not override hasSameContent is rebound whenever DiffUtil matches it to an old
             * row, even when nothing changed.
             */
            override fun areContentsTheSame(
                oldItem: IBottomSheetRecyclerViewItem,
                newItem: IBottomSheetRecyclerViewItem
            ) = oldItem.hasSameContent(newItem)
        }
    ) {
    // Keyed by BottomSheetComponent ordinal; both this table and getItemViewType read ordinal at
    // run time, so reordering the enum keeps each pairing. A component with no entry here makes
    // requireNotNull throw IllegalArgumentException when a row of it is created or bound.
    private val delegateAdapters = SparseArrayCompat<BottomSheetDelegateAdapter>().apply {
        put(BottomSheetComponent.LOADING.ordinal, FeatureQueryLoadingAdapter())
        put(BottomSheetComponent.EMPTY.ordinal, FeatureQueryEmptyAdapter())
        put(BottomSheetComponent.BUTTON.ordinal, BottomSheetButtonDelegeteAdapter())
        put(BottomSheetComponent.FEATURE_QUERY_LAND_OWNER.ordinal, BottomSheetLandOwnerAdapter())
        put(BottomSheetComponent.FEATURE_QUERY_GENERIC_LAYER.ordinal, BottomSheetLayerInfoAdapter())
        put(BottomSheetComponent.FEATURE_QUERY_HUNT.ordinal, BottomSheetHuntInfoAdapter())
        put(BottomSheetComponent.ICON_STAT.ordinal, BottomSheetIconStatAdapter())
        put(BottomSheetComponent.QUICK_STATS.ordinal, BottomSheetQuickStatsDelegateAdapter())
        put(BottomSheetComponent.PHOTOS.ordinal, BottomSheetPhotosDelegateAdapter())
        put(BottomSheetComponent.TECHNICAL_RATING.ordinal, BottomSheetTechnicalRatingDelegateAdapter())
        put(BottomSheetComponent.UPSELL_BANNER.ordinal, UpsellBannerAdapter())
        put(BottomSheetComponent.UPSELL_FOOTER.ordinal, UpsellFooterAdapter())
        put(BottomSheetComponent.WEATHER_CURRENT_TITLE.ordinal, BottomSheetWeatherCurrentTitleAdapter())
        put(BottomSheetComponent.WEATHER_CURRENT_CONDITIONS.ordinal, BottomSheetWeatherCurrentConditionsAdapter())
        put(BottomSheetComponent.WEATHER_WEEKLY_FORECAST.ordinal, BottomSheetWeatherWeeklyForecastAdapter())
        put(BottomSheetComponent.WEATHER_FORECAST_TITLE.ordinal, BottomSheetWeatherForecastTitleAdapter())
        put(BottomSheetComponent.WEATHER_FORECAST.ordinal, BottomSheetWeatherForecastAdapter())
        put(BottomSheetComponent.WEATHER_FORECAST_LOADING.ordinal, BottomSheetWeatherForecastLoadingAdapter())
        put(BottomSheetComponent.WEATHER_FORECAST_EMPTY.ordinal, BottomSheetWeatherForecastEmptyAdapter())
        put(BottomSheetComponent.WEATHER_MOON_PHASES_TITLE.ordinal, BottomSheetWeatherMoonPhasesTitleAdapter())
        put(BottomSheetComponent.WEATHER_MOON_PHASES.ordinal, BottomSheetWeatherMoonPhasesAdapter())
        // The moon phases' loading row uses the forecast's loading adapter, as its own instance
        // under its own key.
        put(BottomSheetComponent.WEATHER_MOON_PHASES_LOADING.ordinal, BottomSheetWeatherForecastLoadingAdapter())
        put(BottomSheetComponent.WEATHER_MOON_PHASES_EMPTY.ordinal, BottomSheetWeatherMoonPhasesEmptyAdapter())
        put(BottomSheetComponent.DIVIDER.ordinal, BottomSheetDividerAdapter())
        put(BottomSheetComponent.TEXT.ordinal, BottomSheetTextDelegateAdapter())
        put(BottomSheetComponent.TIP.ordinal, BottomSheetTipDelegateAdapter())
        put(BottomSheetComponent.RIDES.ordinal, BottomSheetActivityTypesDelegateAdapter())
        put(BottomSheetComponent.TITLE.ordinal, BottomSheetTitleAdapter())
    }

    // viewType is the ordinal from getItemViewType; requireNotNull throws IllegalArgumentException
    // when no delegate is registered for it.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        requireNotNull(delegateAdapters.get(viewType)).onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Looks the delegate up again by the row's type; the cast holds only while each delegate's
        // onCreateViewHolder returns a BottomSheetItemViewHolder, and throws ClassCastException
        // otherwise.
        requireNotNull(delegateAdapters.get(getItemViewType(position)))
            .onBindViewHolder(holder as BottomSheetItemViewHolder, getItem(position))
    }

    // Example: a row whose viewType is DIVIDER yields DIVIDER.ordinal, the same key its
    // BottomSheetDividerAdapter was put under.
    override fun getItemViewType(position: Int): Int = getItem(position).viewType.ordinal
}
