/*
 * Binds the landscape map controls of the main activity to their view models once the activity's
 * lifecycle reaches ON_CREATE. The component registers itself as a lifecycle observer when
 * constructed, and its create handler sets up every control. The basemap button and terrain slider
 * get Compose content, the weather, location and compass buttons get click listeners, and flow or
 * LiveData observers drive visibility and selection. Flows are collected through
 * repeatOnLifecycle, so they are read only while the activity is at least STARTED. A full-map
 * observer hides most controls when bottom navigation is hidden and combines that with the current
 * compass and slider flags.
 */
package com.galrotra.galrotra.landscape

import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.analyticsevents.external.AnalyticsEvent
import com.galrotra.analyticsevents.external.SendAnalyticsEventUseCase
import com.galrotra.galrotra.MainActivity
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.basemaps.ui.BasemapButton
import com.galrotra.galrotra.basemaps.ui.viewmodel.BasemapButtonViewModel
import com.galrotra.galrotra.basemaps.v2.BasemapSelectionViewModel
import com.galrotra.galrotra.bottomnavigation.BottomNavigationViewModel
import com.galrotra.galrotra.compassmode.CompassModeParameters
import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.map.ui.TerrainExaggerationSlider
import com.galrotra.galrotra.milestones.MilestoneChecklistViewModel
import com.galrotra.galrotra.toolbar.ToolbarViewModel
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.galrotra.utils.getLocationPermissionFragment
import com.galrotra.galrotra.weather.WeatherViewModel
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.theme.ThemeRestriction
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import kotlinx.coroutines.launch

/**
 * A newly added lifecycle observer is sent the events it missed, so the setup runs even if this
 * object is built after ON_CREATE. Each setup step skips a control whose binding or view is null.
 */
class MainActivityLandscapeUIComponent(
    val basemapSelectionViewModel: BasemapSelectionViewModel,
    val bottomNavigationViewModel: BottomNavigationViewModel,
    private val mainActivity: MainActivity,
    private val mainActivityViewModel: MainActivityViewModel,
    private val mapViewModel: MapViewModel,
    private val send: SendAnalyticsEventUseCase,
    private val toolbarViewModel: ToolbarViewModel,
    private val weatherViewModel: WeatherViewModel,
    private val milestoneChecklistViewModel: MilestoneChecklistViewModel,
) : LifecycleEventObserver {

    init {
        mainActivity.lifecycle.addObserver(this)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // ON_CREATE is sent once per activity instance, so each listener, observer and
            // collector below is attached once.
            Lifecycle.Event.ON_CREATE -> {
                setUpBasemapButton()
                setUpLocationButton()
                setUpAerisWeatherButton()
                setUpCompassModeButton()
                setUp3dExaggerationSlider()
                setUpFullScreenButtons()
            }
            else -> {
                // No action needed for other lifecycle events
            }
        }
    }

    private fun setUp3dExaggerationSlider() {
        // Returns before launching the collector when the binding or slider is missing, so no
        // coroutine is left writing to a view that does not exist.
        val sliderView = mainActivity.mainBinding?.landscapeTerrainExaggerationSlider ?: return

        sliderView.setContent {
            TerrainExaggerationSlider(mapViewModel::setTerrainExaggerationValue)
        }

        // repeatOnLifecycle cancels the collect when the activity drops below STARTED and restarts
        // it on the next start, so the latest flag is applied again after returning from the
        // background.
        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                mapViewModel.show3DExaggerationSlider.collect {
                    sliderView.isVisible = it
                }
            }
        }
    }

    private fun setUpCompassModeButton() {
        // Kept nullable rather than returning early, so the collector still runs and its writes
        // simply do nothing when the button is absent.
        val compassButton = mainActivity.mainBinding?.landscapeCompassModeButton

        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bottomNavigationViewModel.compassModeButtonVisible.collect {
                    compassButton?.isVisible = it
                }
            }
        }

        compassButton?.setOnClickListener {
            mainActivityViewModel.presentCompassModeFragment(CompassModeParameters("fixed heading"))
        }
    }

    private fun setUpLocationButton() {
        val landscapeLocationButton = mainActivity.mainBinding?.landscapeLocationButton
        // The activity is the LiveData owner, so updates reach the button only while the activity
        // is active, and the observer is removed when it is destroyed.
        bottomNavigationViewModel.locationButtonState.observe(mainActivity) { holder ->
            landscapeLocationButton?.apply {
                isSelected = holder.isSelected
                isActivated = holder.isActivated
            }
        }

        mainActivity.lifecycleScope.launch {
            mainActivity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each map view mode is pushed into the bottom navigation view model, which emits
                // the locationButtonState observed above, closing the loop from mode to button
                // appearance.
                mapViewModel.mapViewMode.collect {
                    bottomNavigationViewModel.setLocationButtonState(it)
                }
            }
        }

        landscapeLocationButton?.setOnClickListener {
            // The mode toggles only through the permission fragment's callback; if no such
            // fragment is found, the click has no effect.
            mainActivity.getLocationPermissionFragment()?.doWithLocationPermissions {
                mapViewModel.toggleMapViewMode()
            }
        }
    }

    private fun setUpBasemapButton() {
        mainActivity.mainBinding?.landscapeBasemapButtonCompose?.setContent {
            val context = LocalContext.current
            // Keyed on context, so the activity lookup repeats only when the context changes; it
            // throws if the context chain holds no activity.
            val activity = remember(context) {
                context.getActivity() ?: throw IllegalStateException("Can't find activity")
            }
            // Scoping to the activity returns the same BasemapButtonViewModel instance as other
            // activity-scoped callers.
            val viewModel = viewModel<BasemapButtonViewModel>(activity)
            val buttonState by viewModel.basemapButtonState.collectAsStateWithLifecycle()
            YellowstoneTheme(ThemeRestriction.FORCE_DARK, colors = provideYSColors()) {
                BasemapButton(buttonState, basemapSelectionViewModel::presentBasemapExperience)
            }
        }
    }

    private fun setUpAerisWeatherButton() {
        mainActivity.mainBinding?.landscapeAerisWeatherButton?.setOnClickListener {
            // The weather display flag is set before the analytics event is sent.
            weatherViewModel.aerisWeatherDisplayed.value = true
            // Track WeatherForecastOpened event
            send(AnalyticsEvent.WeatherForecastOpened(AnalyticsEvent.WeatherOrigin.MAP_BUTTON))
        }
    }

    private fun setUpFullScreenButtons() {
        toolbarViewModel.isFullMapEnabled.observe(mainActivity) { fullMapData ->
            mainActivity.mainBinding?.apply {
                val showBottomNavBar = fullMapData.isBottomNavigationVisible
                // Reads current snapshots, so these two flags are applied only when the full-map
                // state changes; later changes to them go through their own collectors.
                val showUiComponent = bottomNavigationViewModel.compassModeButtonVisible.value
                val show3dSliderView = mapViewModel.show3DExaggerationSlider.value
                landscapeAerisWeatherButton?.visibility = if (showBottomNavBar) View.VISIBLE else View.GONE
                landscapeBasemapButtonCompose?.visibility = if (showBottomNavBar) View.VISIBLE else View.GONE
                landscapeLocationButton?.visibility = if (showBottomNavBar) View.VISIBLE else View.GONE

                // Example: bottom navigation visible but compass flag false gives GONE; the button
                // shows only when both are true.
                landscapeCompassModeButton?.visibility = if (showUiComponent && showBottomNavBar) View.VISIBLE else View.GONE

                landscapeTerrainExaggerationSlider?.visibility = if (showBottomNavBar && show3dSliderView) View.VISIBLE else View.GONE
            }
        }
    }
}
