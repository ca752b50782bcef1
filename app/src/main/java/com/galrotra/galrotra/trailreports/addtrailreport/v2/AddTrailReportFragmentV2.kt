/*
 * Hosts this add-trail-report flow inside a Hilt-injected fragment, drawing its Compose content
 * inside YellowstoneTheme with the provideYSColors palette, and newInstance creates it with no
 * arguments.
 */
package com.galrotra.galrotra.trailreports.addtrailreport.v2

import androidx.compose.runtime.Composable
import com.galrotra.ui.compose.utils.provideYSColors
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AddTrailReportFragmentV2 : Hilt_AddTrailReportFragmentV2() {

    @Composable
    override fun FragmentContent() {
        YellowstoneTheme(colors = provideYSColors()) {
        }
    }

    companion object {
        fun newInstance(): AddTrailReportFragmentV2 = AddTrailReportFragmentV2()
    }
}
