/*
 * Adds the offline receiver destination to a navigation graph and draws its screen from the
 * activity-scoped sharing state. On entry it copies any shared markups and camera position into
 * the map view model. Header and content actions go back as events to the sharing view model, and
 * back pops the stack.
 */
package com.galrotra.galrotra.sharing.presentation.receiver

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import com.galrotra.galrotra.map.MapViewModel
import com.galrotra.galrotra.sharing.presentation.SharingNavigationComponent
import com.galrotra.galrotra.sharing.presentation.SharingUIEvent
import com.galrotra.galrotra.sharing.presentation.SharingViewModel
import com.galrotra.galrotra.sharing.presentation.composables.CardHeaderContainer
import com.galrotra.galrotra.sharing.presentation.receiver.compose.ReceivedContent
import com.galrotra.galrotra.sharing.util.getMarkups
import com.galrotra.galrotra.utils.getActivity
import com.galrotra.yellowstone.ui.theme.YellowstoneTheme

class ReceiverHomeScreen: SharingNavigationComponent {
  override fun invoke(
    navGraphBuilder: NavGraphBuilder,
    navHostController: NavHostController
  ) {
    // This route string is what navigation matches to reach this destination.
    navGraphBuilder.composable("offline-receiver") { backEntry ->
      // View models are scoped to the hosting activity so they are shared across the sharing flow
      val sharingViewModel = viewModel<SharingViewModel>(LocalContext.current.getActivity() ?: error("Can't find activity"))
      val mapViewModel = viewModel<MapViewModel>(LocalContext.current.getActivity() ?: error("Can't find activity"))
      val state = sharingViewModel.state.collectAsState()
      // Recomputed on each recomposition from the latest collected state.
      val recipientDisplay = state.value.toReceiverHomeDisplay()

      // Keyed on the remembered State holder rather than its value, so this runs once when the
      // screen enters composition and later state changes do not rerun it.
      LaunchedEffect(state) {
        val currentState = state.value
        currentState.sharedPayload?.let {
          // Markups are added only when both the payload and its markups are non-null.
          it.getMarkups()?.let { markups ->
            mapViewModel.addDisplayedMarkups(markups)
          }
        }

        currentState.cameraPosition?.let {
          mapViewModel.requestCameraPosition(it, true)
        }
      }

      BackHandler {
        navHostController.popBackStack()
      }

      YellowstoneTheme {
        // The header action only sends a decline event and does not navigate here.
        Scaffold(
          topBar = {
            CardHeaderContainer(
              onActionButtonClick = {
                sharingViewModel.handleUIEvent(SharingUIEvent.ReceiverDeclinedShare())
              }
            )
          },
          backgroundColor = YellowstoneTheme.colors.backgroundPrimary
        ) {
          // Inner padding from the Scaffold keeps the content clear of the top bar.
          ReceivedContent(
            modifier = Modifier.padding(it),
            display = recipientDisplay,
            event = sharingViewModel::handleUIEvent
          )
        }
      }
    }
  }

  companion object
}
