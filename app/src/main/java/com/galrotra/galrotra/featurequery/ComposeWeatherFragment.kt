/*
 * Hosts the weather screen in a Hilt-injected fragment whose Compose content is driven by the
 * location held in MapQueryViewModel. The view model comes from viewModels, so it is scoped to
 * this fragment, and FragmentContent collects featureQueryLocation with lifecycle awareness,
 * recomposing whenever it changes.
 */
package com.galrotra.galrotra.featurequery

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.featurequery.richcontent.MapQueryViewModel
import com.galrotra.galrotra.weather.ui.ComposeWeather
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.ui.customviews.ONXProgressCircle
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ComposeWeatherFragment : Hilt_ComposeWeatherFragment() {

    private val mapQueryViewModel by viewModels<MapQueryViewModel>()

    companion object {
        // Takes no arguments because the location is read from the view model, not from fragment
        // arguments.
        fun newInstance(): ComposeWeatherFragment {
            return ComposeWeatherFragment()
        }
    }

    @Composable
    override fun FragmentContent() {
        val weatherLocation by mapQueryViewModel.featureQueryLocation.collectAsStateWithLifecycle()
        YellowstoneTheme(colors = provideYSColors()){
            // A spinner is shown for as long as the collected location is null.
            if (weatherLocation == null) {
                ONXProgressCircle(
                    modifier = androidx.compose.ui.Modifier.padding(top = YellowstoneTheme.spacing.spacing500)
                )
            } else {
                // The !! is needed because weatherLocation is a delegated local, which Kotlin
                // cannot smart-cast even after the null check above.
                ComposeWeather(weatherLocation!!)
            }
        }
    }

}
