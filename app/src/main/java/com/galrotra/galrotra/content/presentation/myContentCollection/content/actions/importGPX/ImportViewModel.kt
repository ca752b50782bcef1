/*
 * Keeps the GPX import's progress as Compose state, collecting the repository's import state for
 * as long as the view model lives and wrapping each value in ImportUi.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection.content.actions.importGPX

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrotra.galrotra.gpx.GpxRepository
import com.galrotra.galrotra.gpx.ImportUi
import javax.inject.Inject
import kotlinx.coroutines.launch

/** My Content's GPX import banner: where the GPX import stands, as [GpxRepository] tells it. */
class ImportViewModel @Inject constructor(gpxRepository: GpxRepository) : ViewModel() {
    /**
     * Holds a default ImportUi until the first emission arrives.
     */
    private val _state = mutableStateOf(ImportUi())
    val state: State<ImportUi> = _state

    init {
        // Collection stops when viewModelScope is cancelled as the view model is cleared.
        viewModelScope.launch { gpxRepository.getImportState().collect { _state.value = ImportUi(it) } }
    }
}
