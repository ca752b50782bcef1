/*
 * Takes a ToolbarViewModel, made by its generated factory with a lambda supplying the offline-maps
 * repository, through a screen's setup, a full-map hide and a reset. The full-map LiveData is
 * observed throughout.
 */
package com.galrotra.galrotra.toolbar

import com.galrotra.galrotra.account.ViewerRepository_Factory
import com.galrotra.galrotra.api.APIDatasource
import com.galrotra.galrotra.offline.OfflineMapsRepository
import com.galrotra.galrotra.preferences.PreferencesDatasource_Factory
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ToolbarViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val toolbar = ToolbarViewModel_Factory.create {
        OfflineMapsRepository(ViewerRepository_Factory.newInstance(app, PreferencesDatasource_Factory.newInstance(app), APIDatasource(app, OkHttpClient())))
    }.get()

    @Test
    fun aScreenSetsTheToolbarAndHidesItForAFullMapAndResettingPutsItBack() {
        val fullMap = mutableListOf<ToolbarViewModel.FullMapData>()
        // observeForever needs no lifecycle owner, and each emission is appended, so last() is the
        // current full-map state.
        toolbar.isFullMapEnabled.observeForever { fullMap += it }

        toolbar.title.value = "New offline map"
        toolbar.mode.value = ToolbarMode.CREATE_NEW_OFFLINE_MAP
        toolbar.disableToolbarDrawer()
        toolbar.hideToolbar()
        assertEquals(ToolbarViewModel.FullMapData(isFullMapEnabled = true, isBottomNavigationVisible = false), fullMap.last())

        // Reset sets the title to null and restores DEFAULT mode, the drawer, and the full map
        // with bottom navigation; hideLogo = true passes through to shouldHideLogo.
        toolbar.resetToolbar(hideLogo = true)
        assertEquals(null, toolbar.title.value)
        assertEquals(ToolbarMode.DEFAULT, toolbar.mode.value)
        assertEquals(true, toolbar.isToolbarDrawerEnabled.value)
        assertEquals(true, toolbar.shouldHideLogo.value)
        assertEquals(ToolbarViewModel.FullMapData(isFullMapEnabled = false, isBottomNavigationVisible = true), fullMap.last())
    }
}
