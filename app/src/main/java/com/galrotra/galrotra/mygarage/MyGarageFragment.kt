/*
 * Hosts the garage Compose screen in a ComposeView wired to MyGarageViewModel. State flows down
 * through toDisplay, screen events go back to handleGarageScreenEvent, and each exit emission pops
 * this fragment off the back stack.
 */
package com.galrotra.galrotra.mygarage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.galrotra.galrotra.mygarage.ui.MyGarageScreen
import com.galrotra.galrotra.mygarage.ui.displaystate.toDisplay
import com.galrotra.ui.compose.theme.BrandTheme
import dagger.hilt.android.AndroidEntryPoint

/** The garage sheet (`MyGarageScreen`) on [MyGarageViewModel]; it closes when the view model exits. */
@AndroidEntryPoint
class MyGarageFragment : Hilt_MyGarageFragment() {
    private val viewModel: MyGarageViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
            // does not outlive the fragment's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                BrandTheme {
                    // Keyed on Unit, the collector starts once per composition. Each exit pops
                    // back to the entry named after this class, that entry included; if no such
                    // entry exists, nothing is popped.
                    LaunchedEffect(Unit) {
                        viewModel.exit.collect {
                            parentFragmentManager.popBackStack(MyGarageFragment::class.java.name, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        }
                    }
                    // Collects only while the lifecycle is at least STARTED.
                    val state by viewModel.garageState.collectAsStateWithLifecycle()
                    MyGarageScreen(display = state.toDisplay(), event = viewModel::handleGarageScreenEvent)
                }
            }
        }
}
