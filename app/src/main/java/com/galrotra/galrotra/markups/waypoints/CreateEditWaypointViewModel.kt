package com.galrotra.galrotra.markups.waypoints

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.galrotra.galrotra.account.ViewerRepository
import com.galrotra.galrotra.markups.MarkupRepository
import com.galrotra.galrotra.sync.Synchronizer

/**
 * The create and edit waypoint screens' view model, made by its assisted factory with its saved
 * state; nothing reads a member of it.
 */
class CreateEditWaypointViewModel(
    val markupRepository: MarkupRepository,
    val synchronizer: Synchronizer,
    val viewerRepository: ViewerRepository,
    val savedStateHandle: SavedStateHandle,
    val appContext: Context,
) : ViewModel()
