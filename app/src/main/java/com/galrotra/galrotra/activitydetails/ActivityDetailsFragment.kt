/*
 * Shows the activity details screen as Compose content inside a Hilt-injected fragment. Its one
 * argument, a boolean set by newInstance, is read at composition to decide whether trail reports
 * open first. When the fragment is finally removed, it clears the highlighted map feature and the
 * overview screens and shows the elevation scrubbing info box again.
 */
package com.galrotra.galrotra.activitydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.galrotra.galrotra.activitydetails.ui.ActivityDetailsRootScreen
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.galrotra.map.MapRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ActivityDetailsFragment : Hilt_ActivityDetailsFragment() {

    @Inject
    lateinit var mapRepository: MapRepository

    @Inject
    lateinit var richContentRepository: RichContentRepository

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed, not when
        // the view is detached.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // A missing bundle or key gives false, so the card opens normally.
            ActivityDetailsRootScreen(openTrailReports = arguments?.getBoolean(TRAIL_REPORTS_KEY) == true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup runs only on real removal, not on a configuration change.
        if (isRemoving) {
            mapRepository.clearHighlightedFeature()
            richContentRepository.clearOverviewScreens()
            mapRepository.setElevationScrubbingInfoBoxVisibility(true)
        }
    }

    companion object {
        private const val TRAIL_REPORTS_KEY = "trail_reports"

        /** The card, opened on its trail reports when [openTrailReports] (a trail reports link). */
        fun newInstance(openTrailReports: Boolean = false) =
            ActivityDetailsFragment().apply { arguments = bundleOf(TRAIL_REPORTS_KEY to openTrailReports) }
    }
}
