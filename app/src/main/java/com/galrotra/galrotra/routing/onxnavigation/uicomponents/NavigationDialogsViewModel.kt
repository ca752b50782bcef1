package com.galrotra.galrotra.routing.onxnavigation.uicomponents

import androidx.lifecycle.ViewModel
import com.galrotra.map.NavigateToOrigin
import com.galrotra.map.NavigateToPoint
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The navigation dialogs the activity shows. A screen asks for the dialog in which the user picks
 * how to navigate to a point; the activity shows the request it holds.
 */
class NavigationDialogsViewModel : ViewModel() {
    private val _userNavChoiceDialog = MutableStateFlow<UserNavChoiceRequest?>(null)
    val userNavChoiceDialog: StateFlow<UserNavChoiceRequest?> = _userNavChoiceDialog.asStateFlow()

    fun showUserNavChoiceDialog(navigateToPoint: NavigateToPoint, origin: NavigateToOrigin) {
        _userNavChoiceDialog.value = UserNavChoiceRequest(navigateToPoint, origin)
    }

    /** Where to navigate and which screen asked. */
    data class UserNavChoiceRequest(val navigateToPoint: NavigateToPoint, val origin: NavigateToOrigin)
}
