/*
 * Hilt entry-point fragment whose FragmentContent composes nothing; newInstance ignores its deep
 * link argument and returns a new instance.
 */
package com.galrotra.galrotra.basemaplayers.ui

import androidx.compose.runtime.Composable
import com.galrotra.offroad.deeplink.OffroadDeepLink
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BasemapAndLayersFragment : Hilt_BasemapAndLayersFragment() {
    companion object {
        @Suppress("UNUSED_PARAMETER")
        fun newInstance(deepLink: OffroadDeepLink?) = BasemapAndLayersFragment()
    }

    @Composable
    override fun FragmentContent() {
    }
}
