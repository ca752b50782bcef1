package com.galrotra.galrotra.toolbar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.galrotra.galrotra.offline.OfflineMapsRepository

/**
 * The main toolbar as the screens set it: its title, mode and height, whether its drawer opens and
 * its logo shows, and whether it shows at all. With the toolbar hidden the map takes the whole
 * screen, bottom navigation included.
 */
class ToolbarViewModel(private val offlineMapsRepository: OfflineMapsRepository) : ViewModel() {
    val title = MutableLiveData<String?>(null)
    val mode = MutableLiveData(ToolbarMode.DEFAULT)
    val height = MutableLiveData<Int>()
    val isToolbarDrawerEnabled = MutableLiveData(true)
    val shouldHideLogo = MutableLiveData(false)

    private val isToolbarVisible = MutableLiveData(true)

    /**
     * Whether the map is full screen, and with it whether the bottom navigation shows.
     */
    val isFullMapEnabled: LiveData<FullMapData> = isToolbarVisible.map { visible ->
        FullMapData(isFullMapEnabled = !visible, isBottomNavigationVisible = visible)
    }

    fun showToolbar() {
        isToolbarVisible.value = true
    }

    fun hideToolbar() {
        isToolbarVisible.value = false
    }

    fun disableToolbarDrawer() {
        isToolbarDrawerEnabled.value = false
    }

    /**
     * Puts the toolbar back as the map shows it: shown, in its default mode, with no title and its
     * drawer; the logo stays hidden when [hideLogo] is set.
     */
    fun resetToolbar(hideLogo: Boolean = false) {
        title.value = null
        mode.value = ToolbarMode.DEFAULT
        isToolbarDrawerEnabled.value = true
        shouldHideLogo.value = hideLogo
        isToolbarVisible.value = true
    }

    data class FullMapData(val isFullMapEnabled: Boolean, val isBottomNavigationVisible: Boolean)
}
