package com.galrotra.galrotra.activitydetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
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
        // Disposes the composition with the view tree's lifecycle, so it does not outlive the
        // fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            ActivityDetailsRootScreen()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs when the fragment is recreated, such as on a configuration change.
        // Shared map and rich content state is reset only when the fragment is actually being
        // removed.
        if (isRemoving) {
            mapRepository.clearHighlightedFeature()
            richContentRepository.clearOverviewScreens()
            mapRepository.setElevationScrubbingInfoBoxVisibility(true)
        }
    }

    companion object {
        fun newInstance() = ActivityDetailsFragment()
    }
}
