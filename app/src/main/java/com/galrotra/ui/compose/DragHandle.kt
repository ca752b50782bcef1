/*
 * Draws a small grey rounded bar centered at the top of a column, used as a drag handle.
 */
package com.galrotra.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.galrotra.ui.R
import com.galrotra.ui.compose.theme.Grey70

@Composable
fun ColumnScope.DragHandle() {
    // Being a ColumnScope extension is what makes align(CenterHorizontally) available. Height and
    // top padding both use the xxsmall spacing dimension, while width is fixed at 35dp. The
    // testTag lets UI tests find the handle.
    Box(
        Modifier
            .padding(top = dimensionResource(R.dimen.onx_spacing_xxsmall))
            .width(35.dp)
            .height(dimensionResource(R.dimen.onx_spacing_xxsmall))
            .background(color = Grey70, shape = RoundedCornerShape(5.dp))
            .align(Alignment.CenterHorizontally)
            .testTag("DragHandle")
    )
}
