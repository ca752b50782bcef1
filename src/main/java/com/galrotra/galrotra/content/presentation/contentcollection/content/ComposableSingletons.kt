/*
 * Holds fixed composable lambdas as singletons. The first lambda builds a top-aligned,
 * start-aligned column with one row entry for every MarkupType value, then ends with a spacer.
 * Each row entry gets fixed counts, the feature flag set to on, and a listener that does nothing.
 * The other lambdas take a RowScope receiver, and each shows a single text label read from string
 * resources.
 */
package com.galrotra.galrotra.content.presentation.contentcollection.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrotra.common.migration.MarkupType
import com.galrotra.galrotra.R

object ComposableSingletons {
    internal val lambda1: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The entries come in enum declaration order, so adding a MarkupType value adds a row
            // here with no other change. Every row gets the same counts, 500 and 100.
            MarkupType.entries.forEach { markupType ->
                MarkupMyContentRowEntry(
                    modifier = Modifier.fillMaxWidth(),
                    markupType = markupType,
                    polynomialMarkupCount = 500,
                    pointsMarkupCount = 100,
                    isFeatureEnabled = true,
                    // Listener that ignores all events
                    listener = object : MyContentListener {
                        override fun onItemClicked() {}

                        override fun onSelectContent() {}

                        override fun onSetVisibility(visible: Boolean) {}
                    }
                )
            }
            // The spacer sits inside the Column after the loop, so it adds 16dp below the last
            // entry only.
            Spacer(modifier = Modifier.size(16.dp))
        }
    }
    /**
     * Text comes from stringResource when the lambda is composed, so the label follows the current
     * locale and configuration.
     */
    internal val lambda2: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.content_none_selected))
    }
    internal val lambda3: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.hide_all))
    }
    internal val lambda4: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.show_all))
    }
    internal val lambda5: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.show_all))
    }
    internal val lambda6: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.hide_all))
    }
    internal val lambda7: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.content_none_selected))
    }
}
