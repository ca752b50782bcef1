/*
 * Lays out a horizontal, scrollable strip of My Content entries and is itself an entry, so entries
 * can nest. Each child entry is composed in its own lazy item, in list order, with 16dp gaps and
 * centred vertically.
 */
package com.galrotra.galrotra.content.presentation.myContentCollection.content.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galrotra.galrotra.content.presentation.myContentCollection.content.MyContentEntry

/**
 * List of actions for My Content.
 */
class MyContentActionsEntry(
    private val entries: List<MyContentEntry>,
) : MyContentEntry {
    @Composable
    override operator fun invoke(modifier: Modifier) {
        LazyRow(
            modifier = modifier
                .padding(horizontal = 20.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each child gets the caller's modifier as passed in, not the padded one used for the
            // row.
            for (entry in entries) {
                item {
                    entry(modifier)
                }
            }
        }
    }
}
