package com.galrotra.galrotra.sharing.presentation.receiver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController
import com.galrotra.galrotra.sharing.presentation.SharingNavModule
import com.galrotra.galrotra.sharing.presentation.SharingReceiverNavHost

/** The receiver's screens for a share from nearby (their home first), over the map. */
class SharingReceiverFragment : Fragment() {

    // Set by the members injector where the app's Hilt graph injects the fragment.
    @JvmField
    var navHost: SharingReceiverNavHost = SharingNavModule.provideSharingNavHost(ReceiverHomeScreen())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { navHost(rememberNavController()) }
        }
}
