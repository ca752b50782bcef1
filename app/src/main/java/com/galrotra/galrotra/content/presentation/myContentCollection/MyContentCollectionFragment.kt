/*
 * Hosts My Content in a ComposeView. The injected sections and analytics reach the composition
 * through composition locals, along with a navigation object that the sections call. navigateTo
 * swaps the sections for a custom composable kept in remembered state, and navigateTo(null) brings
 * the sections back. exitMyContent pops the parent fragment manager's back stack.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.galrotra.common.utils.fromSharedPreferences
import com.galrotra.core.measurement.UnitSystem
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyContentNavigation
import com.galrotra.galrotra.content.presentation.contentcollection.LocalMyUnitSystemProvider
import com.galrotra.galrotra.content.presentation.contentcollection.MyContentNavigation
import com.galrotra.galrotra.content.presentation.myContentCollection.content.MyContentEntry
import com.galrotra.galrotra.content.presentation.myContentCollection.content.analytics.MyContentAnalyticsManager
import javax.inject.Inject

/**
 * My Content's screen: its sections ([myContentSections]), or the screen one of them opened in
 * their place until it goes back; exiting closes the screen.
 */
class MyContentCollectionFragment : Fragment() {
    /**
     * lateinit: it must be injected before onCreateView reads it, or the read throws.
     */
    @Inject
    lateinit var myContentSections: Array<MyContentEntry>

    @Inject
    lateinit var myContentAnalyticsManager: MyContentAnalyticsManager

    // The sections' view models come from the activity's graph, as its other screens' do.
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                // Null shows the sections, and a non-null composable replaces them until
                // navigateTo is called with null.
                var customContent by remember { mutableStateOf<(@Composable () -> Unit)?>(null) }
                // Remembered so that the same navigation object is provided across recompositions;
                // its writes to customContent recompose this content.
                val navigation = remember {
                    object : MyContentNavigation {
                        override fun navigateTo(content: (@Composable () -> Unit)?) {
                            customContent = content
                        }

                        override fun exitMyContent() {
                            // Pops the top entry of the parent's back stack, which closes this
                            // screen when it is that entry.
                            parentFragmentManager.popBackStack()
                        }
                    }
                }
                // The unit system is read again from shared preferences each time this content
                // recomposes, such as after navigation changes customContent.
                CompositionLocalProvider(
                    LocalMyContentNavigation provides navigation,
                    LocalMyContentAnalyticsManager provides myContentAnalyticsManager,
                    LocalMyUnitSystemProvider provides UnitSystem.fromSharedPreferences(context),
                ) {
                    MyContentCollection(myContentSections, customContent)
                }
            }
        }
}
