/*
 * Shows GPX import status as a My Content entry: it reads the import state from an ImportViewModel
 * and passes it to ImportProgress, which draws nothing while the state is DEFAULT.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection.content.actions.importGPX

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galrotra.galrotra.content.presentation.myContentCollection.content.MyContentEntry
import com.galrotra.galrotra.timber.d

class ImportProgressEntry : MyContentEntry {

    @Composable
    override operator fun invoke(modifier: Modifier) {
        val importViewModel = viewModel<ImportViewModel>()
        val state = importViewModel.state

        // Runs on each composition, so every state the entry is drawn with gets logged.
        d("MyContent: ImportGPXProgress update state to: ${state.value.importState.name}")

        ImportProgress(
            modifier = Modifier.fillMaxWidth(),
            state = state.value.importState
        )
    }
}
