/*
 * Renders the land areas part of a content collection as a composable entry. It reads the loading
 * and enabled state from a screen-scoped view model. It returns early when disabled and draws a
 * skeleton while loading. Taps in the section go through a listener that forwards them to that
 * view model and to two activity-scoped land area view models. A launched effect initialises the
 * screen view model and turns its navigation events into calls that open the land areas fragment
 * on the main activity.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content.screen.tabs.createdcontent.landareas

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.galrotra.galrotra.content.presentation.contentcollection.findMainActivity
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEntry
import com.galrotra.galrotra.content.presentation.contentcollection.content.utils.model.MyContentEvent
import com.galrotra.galrotra.landareas.LandAreaDisplay
import com.galrotra.galrotra.landareas.LandAreaMainComponentViewModel
import com.galrotra.galrotra.landareas.LandAreasOrigin
import com.galrotra.galrotra.landareas.LandAreasUIEvent
import com.galrotra.galrotra.landareas.LandAreasViewModel
import com.galrotra.galrotra.utils.getActivity

internal class LandAreasEntry : MyContentEntry {

    @Composable
    override operator fun invoke(modifier: Modifier) {
        val context = LocalContext.current
        val mainActivity = context.findMainActivity()
        // With no owner given, this view model is scoped to the nearest view model store owner in
        // composition, not to the activity.
        val viewModel = viewModel<ContentLandAreasViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        val isEnabledState by viewModel.isEnabled().collectAsStateWithLifecycle()

        // Both flows are collected before this check, so a change in the enabled state recomposes.
        // While disabled, nothing below enters composition, including the launched effect, so
        // re-enabling starts it again and calls init again.
        if (isEnabledState.not()) return // hide when not enabled

        // No return follows, so the skeleton is drawn in addition to the section at the end, not
        // in place of it.
        if (state.isLoading) {
            LandAreaPreviewSkeletonLoader()
        }

        // The lookup reruns only when the context changes. If getActivity returns null,
        // composition fails with the exception.
        val mainComponentContext = remember(context) {
            context.getActivity()
                ?: throw IllegalStateException("Can't find activity")
        }

        // Scoped to the activity rather than this composable, so the instance is shared with other
        // screens of the same activity.
        val landAreaMainComponentViewModel = viewModel<LandAreaMainComponentViewModel>(viewModelStoreOwner = mainComponentContext)

        // Repeats the lookup above to get the store owner for the land areas view model.
        val landAreaContext = remember(context) {
            context.getActivity()
                ?: throw IllegalStateException("Can't find activity")
        }

        val landAreasViewModel = viewModel<LandAreasViewModel>(viewModelStoreOwner = landAreaContext)

        // Rebuilt on every recomposition and passed to the section.
        val uiListener = object : LandAreasUiListener {
            override fun onViewAllContent(landAreas: List<LandAreaDisplay>) {
                viewModel.viewAllLandAreasClicked(landAreas)
            }

            override fun onContentClicked(landAreaId: String, collectionId: String?, parcelCount: Int, viewerOwned: Boolean) {
                // The tap point is cleared before the tapped area is highlighted, and the screen
                // view model is told last.
                landAreaMainComponentViewModel.updateTapPoint(point = null)
                landAreaMainComponentViewModel.addLandAreaHighlight(landAreaId = landAreaId)
                viewModel.landAreaClicked(landAreaId, collectionId)
            }

            override fun onAddLandArea() {
                viewModel.createEditLandAreasClicked()
            }

            override fun onContentVisibilityClicked(id: String, count: Int) {
                viewModel.showAllContentInThisLandArea(id, count)
                // hideAll is false, so only this land area's id is sent, tagged as coming from the
                // preview list.
                landAreasViewModel.handleUIEvent(
                    landAreasUiEvent = LandAreasUIEvent.HideOnMap(
                        landAreaId = id,
                        hideAll = false,
                        origin = LandAreasOrigin.PREVIEW_LIST,
                    ),
                )
            }
        }

        //region setup

        LaunchedEffect(Unit) {
            // Init runs before collection starts. The Unit key keeps this effect from restarting
            // on recomposition.
            viewModel.init()
            viewModel.event.collect { event ->
                when (event) {
                    is MyContentEvent.NavigateToLandAreaDetail -> {
                        // The info card opening is recorded before the fragment is shown for the
                        // same id.
                        landAreasViewModel.handleInfoCardOpenedEvent(
                            obid = event.landAreaId,
                            origin = LandAreasOrigin.PREVIEW_LIST,
                        )
                        // The safe calls skip navigation when the main activity or its component
                        // is null.
                        mainActivity?.landAreaMainComponent?.showLandAreasFragment(event.landAreaId)
                    }
                    is MyContentEvent.NavigateToAllLandAreasScreen -> {
                        // With no id, the fragment opens without a selected land area.
                        mainActivity?.landAreaMainComponent?.showLandAreasFragment()
                    }
                    is MyContentEvent.NavigateToLandAreaCreateEditScreen -> {
                        // Opens the fragment in create mode.
                        mainActivity?.landAreaMainComponent?.showLandAreasFragment(isCreateMode = true)
                    }
                    else -> {
                        // do nothing
                    }
                }
            }
        }

        //endregion

        LandAreaSection(
            modifier = modifier,
            state = state,
            uiListener = uiListener,
        )
    }
}
