package com.galrotra.galrotra.basemaps.v2.imagery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.basemaps.v2.dao.BasemapImageryPreferencesDao
import com.galrotra.galrotra.basemaps.v2.dao.model.BasemapImageryPreference
import com.galrotra.galrotra.featurequery.richcontent.richcontent.RichContentRepository
import com.galrotra.map.MapMode
import kotlinx.coroutines.launch

/** The basemap's imagery layers for the current map mode. */
class BasemapImageryViewModel(
    private val basemapImageryPreferencesDao: BasemapImageryPreferencesDao,
    private val richContentRepository: RichContentRepository,
) : ViewModel() {

    /** Shows the recent imagery over the basemap, or goes back to the default imagery. */
    fun updateRecentImageryLayerVisibility(visible: Boolean) {
        val mode = richContentRepository.currentModeOrNull ?: MapMode.DIRT
        viewModelScope.launch {
            basemapImageryPreferencesDao.saveSelectedImagery(
                if (visible) BasemapImageryPreference.RECENT else BasemapImageryPreference.DEFAULT, mode
            )
        }
    }
}
