package com.galrotra.galrotra.featurequery

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrotra.galrotra.BaseFragment
import com.galrotra.galrotra.R
import com.galrotra.galrotra.bottomsheet.recycler.BottomSheetAdapter
import com.galrotra.galrotra.bottomsheet.recycler.IBottomSheetRecyclerViewItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentConditionsItem
import com.galrotra.galrotra.bottomsheet.recycler.weather.BottomSheetWeatherCurrentTitle
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.galrotra.markups.calculateDistance
import com.galrotra.galrotra.preferences.PreferencesDatasource
import com.galrotra.galrotra.utils.getApiComponent
import com.galrotra.galrotra.utils.isOffroad
import com.galrotra.galrotra.weather.WeatherCondition
import javax.inject.Inject

/**
 * Abstract base fragment for child fragments embedded within [MapQueryOverviewFragment].
 *
 * The subclass of this abstract class should implement only [updateCombinedList].
 */
abstract class QueryChildFragment(layoutId: Int? = null) : BaseFragment(layoutId), IQueryCardFragment {

    @Inject
    lateinit var preferencesDatasource: PreferencesDatasource

    val viewModel by viewModels<MapQueryViewModel> { injectingViewModelFactory.create(this) }

    val bottomSheetAdapter = BottomSheetAdapter()

    /**
     * Injection runs right after super.onAttach and before anything touches viewModel, because the
     * lazy viewModel factory depends on injected members.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().application.getApiComponent().inject(this)
        // The host activity must implement ProvidesQueryCardInteractionListener, otherwise
        // attaching throws.
        val child =
            context as? ProvidesQueryCardInteractionListener
                ?: throw RuntimeException("$context must implement ProvidesQueryCardInteractionListener")
        child.provideQueryCardInteractionListener()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val recycler = view.findViewById<RecyclerView>(R.id.fragment_map_query_child_recycler)
        recycler?.apply {
            adapter = bottomSheetAdapter
            layoutManager =
                object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
                    // immediately after onLayoutCompleted,
                    // if the first item isn't fully visible,
                    // scroll back to the top of the list
                    override fun onLayoutCompleted(state: RecyclerView.State?) {
                        super.onLayoutCompleted(state)
                        // The result is -1 when no item is fully visible, so the list only scrolls
                        // when a later item is the first fully visible one.
                        if (findFirstCompletelyVisibleItemPosition() > 0) {
                            smoothScrollToPosition(
                                this@QueryChildFragment.view?.findViewById<RecyclerView>(R.id.fragment_map_query_child_recycler),
                                null,
                                0,
                            )
                        }
                    }
                }
        }

        if (!isOffroad()) {
            // Weather is observed only outside offroad mode. Null emissions leave the list
            // unchanged.
            viewModel.nearestWeatherCondition.observe(viewLifecycleOwner) { weatherCondition: WeatherCondition? ->
                weatherCondition?.let {
                    updateCombinedList()
                }
            }
        }
    }

    /**
     * Returns an action that switches the parent [MapQueryOverviewFragment] to the WEATHER tab.
     */
    private fun getSwitchToWeatherTab(): (() -> Unit) =
        {
            (parentFragment as? MapQueryOverviewFragment)?.setCurrentTab(FeatureQueryStatePagerAdapter.FragmentType.WEATHER)
        }

    /**
     * Builds a title row and a conditions row from the nearest weather, or returns an empty list
     * when there is none yet.
     */
    val weatherList: List<IBottomSheetRecyclerViewItem>
        get() {
        val nearestWeather = viewModel.nearestWeatherCondition.value
        val nearestWeatherCondition =
            nearestWeather?.let {
                // The distance stays null when the queried point or the weather point is missing.
                // The title still shows.
                val distance =
                    viewModel.basicData.value?.queriedPoint?.let { queriedPoint ->
                        nearestWeather.onXPoint?.let { onXPoint ->
                            calculateDistance(
                                listOf(queriedPoint, onXPoint),
                                preferencesDatasource.userUnitFormatPreference,
                            )
                        }
                    }
                // Tapping the conditions row switches the parent to the WEATHER tab. It does
                // nothing when the parent is not a MapQueryOverviewFragment.
                val action = getSwitchToWeatherTab()
                listOf(
                    BottomSheetWeatherCurrentTitle(nearestWeather, true, distance),
                    BottomSheetWeatherCurrentConditionsItem(nearestWeather, true, action),
                )
            }
        return nearestWeatherCondition.orEmpty()
    }

    // region QueryCardFragment
    // delegate to the parent fragment, since this lives inside it.
    override fun setCardTitle(title: CharSequence) {
        (parentFragment as? IQueryCardFragment)?.setCardTitle(title)
    }

    override fun setCardSubtitle(subtitle: CharSequence) {
        (parentFragment as? IQueryCardFragment)?.setCardSubtitle(subtitle)
    }
    // endregion

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called again each time a non-null nearest weather condition arrives.
     */
    abstract fun updateCombinedList()
}
