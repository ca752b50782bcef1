/*
 * Shows received shared markups over the map as a Compose screen, driven by view models shared
 * with the host activity. While its view is at least STARTED, it forwards each emitted markup list
 * to the map view model and turns each non-null camera request into an animated camera move. On
 * start it closes the side navigation and hides the host toolbar, and on destroy it shows the
 * toolbar again.
 */
package com.galrotra.galrotra.sharing.presentation.receiver.fromlink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.galrotra.galrotra.MainActivityViewModel
import com.galrotra.galrotra.bottomsheet.AbstractBottomSheetFragment.AbstractBottomSheetWithHandleInteractionListener
import com.galrotra.galrotra.bottomsheet.hideToolbar
import com.galrotra.galrotra.bottomsheet.showToolbar
import com.galrotra.galrotra.map.MapViewModel
import kotlinx.coroutines.launch

class ReceiveSharedMarkupsFragment: Hilt_ReceiveSharedMarkupsFragment() {
    /**
     * These are activity-scoped, so the instances are shared with the host activity and its other
     * fragments, which is how the markups reach the map view model.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels()
    private val viewModel: ReceiveSharedMarkupViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()

    override fun onStart() {
        super.onStart()
        mainActivityViewModel.closeSideNavigation()

        getHandleInteractionListener()?.hideToolbar()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val markupList = viewModel.markupList
        val markupOwner = viewLifecycleOwner
        markupOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again from the flow
            // when it returns, so nothing is pushed to the map while the view is stopped.
            markupOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                markupList.collect {
                   mapViewModel.addDisplayedMarkups(it)
                }
            }
        }

        val cameraPositionRequest = viewModel.cameraPositionRequest
        val cameraOwner = viewLifecycleOwner
        cameraOwner.lifecycleScope.launch {
            cameraOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                cameraPositionRequest.collect {
                    // A null request is ignored and leaves the camera where it is.
                    if(it != null) {
                        mapViewModel.requestCameraPosition( cameraPositionRequest = it,
                            animate = true
                        )
                    }
                }
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                ReceiveSharedMarkupsScreen(
                    onBackButtonClicked = mainActivityViewModel::onBackpress
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        getHandleInteractionListener()?.showToolbar()
    }

    private fun getHandleInteractionListener(): AbstractBottomSheetWithHandleInteractionListener? {
        // The safe cast yields null when the host does not implement the listener, which makes the
        // toolbar calls no-ops; requireActivity throws if the fragment is detached.
        return requireActivity() as? AbstractBottomSheetWithHandleInteractionListener
    }


    companion object {
        fun newInstance() = ReceiveSharedMarkupsFragment()
    }
}
